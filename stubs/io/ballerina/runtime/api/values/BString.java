// Stand-in for the runtime's string value, which is not shipped here: only what the records call.
package io.ballerina.runtime.api.values;

/**
 * A string value of the runtime, used as the key of record values.
 */
public interface BString {

    String getValue();
}
