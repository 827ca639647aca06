// Stand-in for the runtime's mapping constructor entry, which is not shipped here.
package io.ballerina.runtime.api.values;

/**
 * One key and its value of a mapping constructor.
 */
public class BMapInitialValueEntry {

    public final Object key;

    public final Object value;

    public BMapInitialValueEntry(Object key, Object value) {
        this.key = key;
        this.value = value;
    }
}
