// Stand-in for the runtime's map value storage, which is not shipped here: only what the records
// call, plus freeze().
package io.ballerina.runtime.internal.values;

import io.ballerina.runtime.api.types.Type;
import io.ballerina.runtime.api.values.BMapInitialValueEntry;

import java.util.LinkedHashMap;

/**
 * Ordered map storage for map and record values. Every write goes through putValue, which the
 * record values override to keep their fixed fields in Java fields.
 */
public class MapValueImpl<K, V> extends LinkedHashMap<K, V> implements MapValue<K, V> {

    private final Type type;

    private boolean frozen;

    public MapValueImpl(Type type) {
        this.type = type;
    }

    public MapValueImpl(TypedescValue typedesc) {
        this(typedesc.getDescribedType());
    }

    @Override
    public V put(K key, V value) {
        validateFreezeStatus();
        return putValue(key, value);
    }

    protected V putValue(K key, V value) {
        return super.put(key, value);
    }

    protected void populateInitialValues(BMapInitialValueEntry[] initialValues) {
        for (BMapInitialValueEntry entry : initialValues) {
            putValue((K) entry.key, (V) entry.value);
        }
    }

    /**
     * Makes this value read-only: later changes fail in validateFreezeStatus.
     */
    public void freeze() {
        frozen = true;
    }

    protected void validateFreezeStatus() {
        if (frozen) {
            throw new IllegalStateException("modification not allowed on a read-only value");
        }
    }
}
