/*
 * Defines a map value whose entries all live in the inherited MapValueImpl storage. Every
 * key-based operation first casts the key to BString, so a key of another type, or a null key,
 * fails with an exception before the map is touched. entrySet, values and getKeys return new
 * collections instead of live views, and clear always throws. The static $init runs the resumable
 * initializer on a strand. That initializer may pop a saved frame when it starts and push a new
 * one when it stops in a later state.
 */
package ballerina.log._2;

import ballerina.log._2.frames.$frame$$anonType$_1$gen$$0046$0060init$0062;

import io.ballerina.runtime.api.types.Type;
import io.ballerina.runtime.api.values.BMapInitialValueEntry;
import io.ballerina.runtime.api.values.BString;
import io.ballerina.runtime.internal.ErrorUtils;
import io.ballerina.runtime.internal.scheduling.Strand;
import io.ballerina.runtime.internal.values.MapValue;
import io.ballerina.runtime.internal.values.MapValueImpl;
import io.ballerina.runtime.internal.values.TypedescValue;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class $value$$anonType$_1<K, V> extends MapValueImpl<K, V> implements MapValue<K, V> {

    // Resumable initializer: restores its frame on resume and saves it again when the strand yields.
    public static Object $anonType$_1$gen$$0046$0060init$0062(Strand strand, MapValue $__self){
        Object
 result = null;
        int state = 0;
        boolean again = true;
            String yieldLocation = null;
            String yieldStatus = null;

        int invocation;
            
    // A resumeIndex of zero or less marks a fresh call, which takes the strand's current
    // functionInvocation as its id and then increments the counter. Otherwise the frame on top of
    // strand.frames is popped, its locals are restored and resumeIndex drops by one.
    if (strand.resumeIndex <= 0) {
      invocation = strand.functionInvocation++;
    } else {

        strand.resumeIndex--;
      $frame$$anonType$_1$gen$$0046$0060init$0062 frame0 = ($frame$$anonType$_1$gen$$0046$0060init$0062) strand.frames.pop();
                    result =

       frame0.result;
                    $__self =
       frame0.$__self;
            state = frame0.state;
              invocation = frame0.functionInvocation;
    }

    // Cancellation is checked after any restore, so a cancelled strand throws here even on resume,
    // with its frame already popped.
    if (strand.cancel) {
      throw ErrorUtils.createCancelledFutureError();
    }
  
loop:
            while (again) {
                again = false;
        // A fresh call starts in state 0 and returns null at once without pushing a frame. A
        // restored state of 1 or 2 leaves the switch and returns result, and any other state saves
        // a frame. Example: resuming with resumeIndex 1 and a saved state of 3 pops the frame,
        // dropping the index to 0, then pushes a new frame and raises the index back to 1.
        switch (state) {
                case 0:
return null;
case 1:
                


    
case 2:
                

                break;
                default:
        $frame$$anonType$_1$gen$$0046$0060init$0062 frame0  = new $frame$$anonType$_1$gen$$0046$0060init$0062();
                    frame0.result =
                result;
                    frame0.$__self =
                $__self;
            frame0.state = state;
              frame0.functionInvocation = invocation; 
            frame0.yieldLocation = yieldLocation;
            frame0.yieldStatus = yieldStatus;
                    strand.frames.push(frame0);
        
    // The raised resumeIndex makes the next call of this initializer pop the frame just pushed
    // instead of starting a fresh invocation.
    strand.resumeIndex++;
  
break loop;}
            }

    return 
                    result;
}
                    @Override
    public V get(Object key) {

        // rejects keys that are not BString
        ((BString) key).getValue();
                return super.get(key);
                    }
                    
    @Override
    protected V putValue(K key, V value) {

        // rejects keys that are not BString
        ((BString) key).getValue();
                return super.putValue(key, value);
                    }
                    
    @Override
    public Set<Map.Entry<K, V>> entrySet() {
        // A separate LinkedHashSet keeps the inherited iteration order, and adding to or removing
        // from it does not change the map.
        Set<Map.Entry<K, V>> entries = new LinkedHashSet<>();
        entries.addAll(super.entrySet());
        
        return entries;
    }
                
    @Override
    public boolean containsKey(Object key) {

        // rejects keys that are not BString
        ((BString) key).getValue();
                return super.containsKey(key);
                    }
                    
    @Override
    public Collection<V> values() {
        // Same copying approach as entrySet: edits to the new list do not reach the map.
        List<V> values = new ArrayList<>();
        values.addAll(super.values());
        
        return values;
    }
                
    @Override
    public int size() {
        return super.size();
    }
                
    @Override
    public void clear() {

        // Clearing is refused whatever the map holds, including when it is empty.
        throw new UnsupportedOperationException();
            }
                    
    @Override
    public V remove(Object key) {

        // rejects keys that are not BString
        ((BString) key).getValue();
                // The key cast runs before validateFreezeStatus, so a bad key fails first, before
                // the freeze check is reached.
                super.validateFreezeStatus();
                
        return super.remove(key);
    }
                
    public K[] getKeys() {
        Set<K> keys = new LinkedHashSet<>();
        keys.addAll(super.keySet());
        
        // toArray fills a BString[] of exactly keys.size() slots, so an empty map yields a
        // zero-length array.
        return keys.toArray((K[]) new BString[keys.size()]);
    }
                

    @Override
    protected void populateInitialValues(BMapInitialValueEntry[] initialValues) {
        super.populateInitialValues(initialValues);
    }
                  
    public $value$$anonType$_1(TypedescValue type) {
        super(type);
    }
  
    public $value$$anonType$_1(Type type) {
        super(type);
    }  
                
    public static void $init(Strand strand, MapValue $__self){
        
        // The initializer's return value is dropped, and $init does nothing else.
        $anonType$_1$gen$$0046$0060init$0062(strand, $__self);
    }
}
