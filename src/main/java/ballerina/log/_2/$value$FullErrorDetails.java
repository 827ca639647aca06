/*
 * Defines a map value for full error details that keeps causes, message, detail and stackTrace in
 * four Java fields and routes any other key to the inherited MapValueImpl storage. Key-based
 * methods cast the key to BString and switch on its string value, falling back to super with the
 * original key for names that are not fields. The four fields are always treated as present: size
 * adds four, containsKey answers true for them, the entry, value and key views list them first,
 * and removing them throws. Its $init runs the ErrorDetail initializer and then its own on the
 * same strand and map.
 */
package ballerina.log._2;

import ballerina.log._2.frames.$frame$FullErrorDetails$gen$$0046$0060init$0062;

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

public class $value$FullErrorDetails<K, V> extends MapValueImpl<K, V> implements MapValue<K, V> {

    /**
     * Holds the causes list, and putValue casts any value stored under causes to ArrayValue, so a
     * value of another type fails there.
     */
    ArrayValue causes;

    /**
     * Kept here rather than in the inherited storage, and separate from $value$ErrorDetail's field
     * of the same name, since this class extends MapValueImpl directly.
     */
    Object message;

    Object detail;

    ArrayValue stackTrace;


    // Resumable initializer: restores its frame on resume and saves it again when the strand yields.
    public static Object FullErrorDetails$gen$$0046$0060init$0062(Strand strand, MapValue $__self){
        Object
 result = null;
        int state = 0;
        boolean again = true;
            String yieldLocation = null;
            String yieldStatus = null;

        int invocation;
            
    // A non-positive resumeIndex marks a fresh call, which takes and increments the strand's
    // invocation counter. A positive index means the strand is resuming, so this call pops its
    // saved frame and decrements the index.
    if (strand.resumeIndex <= 0) {
      invocation = strand.functionInvocation++;
    } else {

        strand.resumeIndex--;
      $frame$FullErrorDetails$gen$$0046$0060init$0062 frame0 = ($frame$FullErrorDetails$gen$$0046$0060init$0062) strand.frames.pop();
                    result =

       frame0.result;
                    $__self =
       frame0.$__self;
            state = frame0.state;
              invocation = frame0.functionInvocation;
    }

    // Cancellation overrides any restored state and is checked once per call, before the state
    // switch.
    if (strand.cancel) {
      throw ErrorUtils.createCancelledFutureError();
    }
  
loop:
            while (again) {
                again = false;
        // State 0, where every fresh call starts, returns null with no frame pushed, and restored
        // states 1 and 2 break out and return result. The default branch saves result, $__self,
        // state, the invocation id and the yield fields into a new frame for a later resume.
        switch (state) {
                case 0:
return null;
case 1:
                


    
case 2:
                

                break;
                default:
        $frame$FullErrorDetails$gen$$0046$0060init$0062 frame0  = new $frame$FullErrorDetails$gen$$0046$0060init$0062();
                    frame0.result =
                result;
                    frame0.$__self =
                $__self;
            frame0.state = state;
              frame0.functionInvocation = invocation; 
            frame0.yieldLocation = yieldLocation;
            frame0.yieldStatus = yieldStatus;
                    strand.frames.push(frame0);
        
    // This pairs with the decrement on resume: pushing one frame raises the index by one, so one
    // later call pops that frame.
    strand.resumeIndex++;
  
break loop;}
            }

    return 
                    result;
}
                    @Override
    public V get(Object key) {

        // The cast fails with ClassCastException for keys of any other type and with
        // NullPointerException for null, before any lookup.
        String keyName = ((BString) key).getValue();
                return (V) get(keyName, key);
                    }
    public Object get(String key , Object $keyNameValue) {

        
            switch (key) {
                case "causes":
                    return this.causes;
case "message":
                    return this.message;
case "detail":
                    return this.detail;
case "stackTrace":
                    return this.stackTrace;
                    
        }
        
    // Names that match no field reach the inherited get with the caller's key object, not the
    // extracted string.
    return super.get($keyNameValue);
    }

    @Override
    protected V putValue(K key, V value) {

        String keyName = ((BString) key).getValue();
                return (V) putValue(keyName, key, value);
                    }
    /**
     * Example: putValue("causes", list) returns the old causes array and stores list in the field,
     * leaving the inherited map untouched, while putValue("code", v) goes to the inherited
     * putValue instead.
     */
    protected Object putValue(String key , Object $keyNameValue, Object value) {

        
            switch (key) {
                case "causes":
                    ArrayValue causes = this.causes;
                    this.causes = (ArrayValue) value;

                    return causes;case "message":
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
        
    return super.putValue((K) $keyNameValue, (V) value);
    }

    @Override
    public Set<Map.Entry<K, V>> entrySet() {
        Set<Map.Entry<K, V>> entries = new LinkedHashSet<>();
        // The four field entries go first, built as detached SimpleEntry objects with new BString
        // keys, so setValue on them leaves the fields unchanged. Inherited entries follow.
        addEntry(entries);
        entries.addAll(super.entrySet());
        return entries;
    }
                
    private void addEntry(Set<Map.Entry<K, V>> entries) {
        entries.add(new AbstractMap.SimpleEntry(StringUtils.fromString("causes"), this.causes));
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
     * Returns true for the four field names even when a field is null, since their presence is
     * fixed and does not depend on the value.
     */
    public boolean containsKey(String key , Object $keyNameValue) {

        
            switch (key) {
                case "causes":
                    return true;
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
        // Values follow the same order as getKeys and entrySet: causes, message, detail,
        // stackTrace, then inherited values. A null field still adds a null element.
        values(values);
        values.addAll(super.values());
        return values;
    }
                
    private void values(Collection values) {
        values.add(this.causes);
        values.add(this.message);
        values.add(this.detail);
        values.add(this.stackTrace);
    }

    @Override
    public int size() {
        int size = super.size();
        
        // Example: one extra key in the inherited storage gives 1 + 4 = 5, and an instance with no
        // extra keys reports 4.
        size += 4;
        
        return size;
    }
                
    @Override
    public void clear() {

        // Clearing is refused whatever the map holds, since the four field keys could not be
        // removed anyway.
        throw new UnsupportedOperationException();
            }
                    
    @Override
    public V remove(Object key) {

        String keyName = ((BString) key).getValue();
                // The freeze check runs after the key cast but before the field switch, so it
                // applies to field and non-field keys alike.
                super.validateFreezeStatus();
                return (V) remove(keyName, key);
    }
    protected Object remove(String key , Object $keyNameValue) {

        
            // Field keys always throw UnsupportedOperationException, and only other keys are
            // passed on to the inherited remove.
            switch (key) {
                case "causes":
                    throw new UnsupportedOperationException();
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
        getKeys(keys);
        keys.addAll(super.keySet());
        
        // The result is a BString[] sized to the merged key count, led by the four field names.
        return keys.toArray((K[]) new BString[keys.size()]);
    }
                
    private void getKeys(Set<K> keys) {
        keys.add((K) StringUtils.fromString("causes"));
        keys.add((K) StringUtils.fromString("message"));
        keys.add((K) StringUtils.fromString("detail"));
        keys.add((K) StringUtils.fromString("stackTrace"));
    }

    @Override
    protected void populateInitialValues(BMapInitialValueEntry[] initialValues) {
        // Passes the initial entries straight to the inherited handling, with no extra work here.
        super.populateInitialValues(initialValues);
    }
                  
    public $value$FullErrorDetails(TypedescValue type) {
        super(type);
    }
  
    public $value$FullErrorDetails(Type type) {
        super(type);
    }  
              
    public static void $init(Strand strand, MapValue $__self){
        // The ErrorDetail initializer runs first, then this type's own, both on the same strand
        // and $__self, and each may push its own frame onto the strand's frame stack.
        $value$ErrorDetail.$init(strand, $__self);
        FullErrorDetails$gen$$0046$0060init$0062(strand, $__self);
    }
}
