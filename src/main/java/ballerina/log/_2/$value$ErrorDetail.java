/*
 * Defines an error-detail map value that keeps the keys message, detail and stackTrace in three
 * Java fields and sends any other key to the inherited MapValueImpl storage. Each key-based
 * operation casts the key to BString, takes its string value and switches on it. The three names
 * go to the fields, and everything else falls back to super with the original key object. The
 * fields always count as present, so size, containsKey, entrySet, values and getKeys report all
 * three even when a field is null, and removing them is refused. The static $init runs the
 * resumable initializer on a strand.
 */
package ballerina.log._2;

import ballerina.log._2.frames.$frame$ErrorDetail$gen$$0046$0060init$0062;

import io.ballerina.runtime.api.types.Type;
import io.ballerina.runtime.api.utils.StringUtils;
import io.ballerina.runtime.api.values.BMapInitialValueEntry;
import io.ballerina.runtime.api.values.BString;
import io.ballerina.runtime.internal.ErrorUtils;
import io.ballerina.runtime.internal.scheduling.Strand;
import io.ballerina.runtime.internal.values.ArrayValue;
import io.ballerina.runtime.internal.values.MapValue;
import io.ballerina.runtime.internal.values.MapValueImpl;
import io.ballerina.runtime.internal.values.TypedescValue;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class $value$ErrorDetail<K, V> extends MapValueImpl<K, V> implements MapValue<K, V> {

    /**
     * Backing slot for the message key, read by get, entrySet and values instead of the inherited
     * storage.
     */
    Object message;

    Object detail;

    /**
     * Typed ArrayValue, so putValue casts anything stored under stackTrace, and a value that is
     * not an ArrayValue fails with ClassCastException.
     */
    ArrayValue stackTrace;


    // Resumable initializer: restores its frame on resume and saves it again when the strand yields.
    public static Object ErrorDetail$gen$$0046$0060init$0062(Strand strand, MapValue $__self){
        Object
 result = null;
        int state = 0;
        boolean again = true;
            String yieldLocation = null;
            String yieldStatus = null;

        int invocation;
            
    // A non-positive resumeIndex means a fresh call, which takes a new invocation id from the
    // strand counter. Otherwise the call consumes one saved frame and restores result, $__self,
    // state and the invocation id from it.
    if (strand.resumeIndex <= 0) {
      invocation = strand.functionInvocation++;
    } else {

        strand.resumeIndex--;
      $frame$ErrorDetail$gen$$0046$0060init$0062 frame0 = ($frame$ErrorDetail$gen$$0046$0060init$0062) strand.frames.pop();
                    result =

       frame0.result;
                    $__self =
       frame0.$__self;
            state = frame0.state;
              invocation = frame0.functionInvocation;
    }

    // This is checked after the restore, so a cancelled strand throws here even on resume, after
    // its frame has been popped.
    if (strand.cancel) {
      throw ErrorUtils.createCancelledFutureError();
    }
  
loop:
            while (again) {
                again = false;
        // Fresh calls begin in state 0 and return null without saving anything. A restored state
        // of 1 or 2 exits and returns result. Any other state pushes a new frame and bumps
        // resumeIndex so the next call resumes from that frame.
        switch (state) {
                case 0:
return null;
case 1:
                


    
case 2:
                

                break;
                default:
        $frame$ErrorDetail$gen$$0046$0060init$0062 frame0  = new $frame$ErrorDetail$gen$$0046$0060init$0062();
                    frame0.result =
                result;
                    frame0.$__self =
                $__self;
            frame0.state = state;
              frame0.functionInvocation = invocation; 
            frame0.yieldLocation = yieldLocation;
            frame0.yieldStatus = yieldStatus;
                    strand.frames.push(frame0);
        
    strand.resumeIndex++;
  
break loop;}
            }

    return 
                    result;
}
                    @Override
    public V get(Object key) {

        // A non-BString key throws ClassCastException here, and a null key throws
        // NullPointerException, both before the field switch.
        String keyName = ((BString) key).getValue();
                return (V) get(keyName, key);
                    }
    /**
     * Dispatches on the plain string, while the caller's key object is kept as $keyNameValue so
     * the fallback lookup uses the same key that was passed in.
     */
    public Object get(String key , Object $keyNameValue) {

        
            switch (key) {
                case "message":
                    return this.message;
case "detail":
                    return this.detail;
case "stackTrace":
                    return this.stackTrace;
                    
        }
        
    // Example: get on key "code" matches no case, so it is looked up in the inherited storage
    // under the original BString key.
    return super.get($keyNameValue);
    }

    @Override
    protected V putValue(K key, V value) {

        String keyName = ((BString) key).getValue();
                return (V) putValue(keyName, key, value);
                    }
    /**
     * Field keys return the previous field value and never reach the inherited storage, so this
     * method never adds an inherited entry under these three names.
     */
    protected Object putValue(String key , Object $keyNameValue, Object value) {

        
            switch (key) {
                case "message":
                    Object message = this.message;
                    this.message = value;

                    return message;case "detail":
                    Object detail = this.detail;
                    this.detail = value;

                    return detail;case "stackTrace":
                    ArrayValue stackTrace = this.stackTrace;
                    this.stackTrace = (ArrayValue) value;

                    return stackTrace;
                    
        }
        
    // Any other key is cast back to K and V and stored through the inherited putValue.
    return super.putValue((K) $keyNameValue, (V) value);
    }

    @Override
    public Set<Map.Entry<K, V>> entrySet() {
        // Field entries are added first, each as a new SimpleEntry holding a fresh BString key and
        // the field's current value, so setValue on such an entry does not write back to the
        // field. Inherited entries follow in their own order.
        Set<Map.Entry<K, V>> entries = new LinkedHashSet<>();
        addEntry(entries);
        entries.addAll(super.entrySet());
        return entries;
    }
                
    private void addEntry(Set<Map.Entry<K, V>> entries) {
        entries.add(new AbstractMap.SimpleEntry(StringUtils.fromString("message"), this.message));
        entries.add(new AbstractMap.SimpleEntry(StringUtils.fromString("detail"), this.detail));
        entries.add(new AbstractMap.SimpleEntry(StringUtils.fromString("stackTrace"), this.stackTrace));
    }

    @Override
    public boolean containsKey(Object key) {

        String keyName = ((BString) key).getValue();
                return containsKey(keyName, key);
                    }
    /**
     * Returns true for the three field names whatever their values, including null.
     */
    public boolean containsKey(String key , Object $keyNameValue) {

        
            switch (key) {
                case "message":
                    return true;
case "detail":
                    return true;
case "stackTrace":
                    return true;
                    
        }
        
    return super.containsKey($keyNameValue);
    }

    @Override
    public Collection<V> values() {
        List<V> values = new ArrayList<>();
        // Field values come first in the order message, detail, stackTrace, matching entrySet and
        // getKeys, and the inherited values follow.
        values(values);
        values.addAll(super.values());
        return values;
    }
                
    private void values(Collection values) {
        values.add(this.message);
        values.add(this.detail);
        values.add(this.stackTrace);
    }

    @Override
    public int size() {
        int size = super.size();
        
        // The three fields always count. Example: with two extra keys in the inherited storage,
        // size returns 2 + 3 = 5, and an instance with no extra keys reports 3.
        size += 3;
        
        return size;
    }
                
    @Override
    public void clear() {

        throw new UnsupportedOperationException();
            }
                    
    @Override
    public V remove(Object key) {

        String keyName = ((BString) key).getValue();
                // The order is key cast, then the freeze check, then the field switch, so any
                // failure from validateFreezeStatus comes before the UnsupportedOperationException
                // thrown for field keys.
                super.validateFreezeStatus();
                return (V) remove(keyName, key);
    }
    protected Object remove(String key , Object $keyNameValue) {

        
            // The three field keys can never be removed, and only other keys reach the inherited
            // remove.
            switch (key) {
                case "message":
                    throw new UnsupportedOperationException();
case "detail":
                    throw new UnsupportedOperationException();
case "stackTrace":
                    throw new UnsupportedOperationException();
                    
        }
        
    return super.remove($keyNameValue);
    }

    public K[] getKeys() {
        Set<K> keys = new LinkedHashSet<>();
        // Field names go in first so they lead the array, and the LinkedHashSet drops any later
        // key equal to one already added.
        getKeys(keys);
        keys.addAll(super.keySet());
        
        return keys.toArray((K[]) new BString[keys.size()]);
    }
                
    private void getKeys(Set<K> keys) {
        keys.add((K) StringUtils.fromString("message"));
        keys.add((K) StringUtils.fromString("detail"));
        keys.add((K) StringUtils.fromString("stackTrace"));
    }

    @Override
    protected void populateInitialValues(BMapInitialValueEntry[] initialValues) {
        super.populateInitialValues(initialValues);
    }
                  
    public $value$ErrorDetail(TypedescValue type) {
        super(type);
    }
  
    public $value$ErrorDetail(Type type) {
        super(type);
    }  
                
    public static void $init(Strand strand, MapValue $__self){
        
        // Runs only this type's own initializer, and $value$FullErrorDetails.$init calls this
        // before running its own.
        ErrorDetail$gen$$0046$0060init$0062(strand, $__self);
    }
}
