// Stand-in for the runtime's map value interface, which is not shipped here.
package io.ballerina.runtime.internal.values;

import java.util.Map;

/**
 * A map value of the runtime, implemented by the record values.
 */
public interface MapValue<K, V> extends Map<K, V> {
}
