// Stand-in for the runtime's type descriptor value, which is not shipped here.
package io.ballerina.runtime.internal.values;

import io.ballerina.runtime.api.types.Type;

/**
 * A value that describes a type.
 */
public class TypedescValue {

    private final Type describedType;

    public TypedescValue(Type describedType) {
        this.describedType = describedType;
    }

    public Type getDescribedType() {
        return describedType;
    }
}
