// Stand-in for the runtime's type, which is not shipped here: values are created with one.
package io.ballerina.runtime.api.types;

/**
 * The type of a value.
 */
public interface Type {
}
