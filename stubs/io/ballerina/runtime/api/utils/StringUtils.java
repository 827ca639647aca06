// Stand-in for the runtime's string utilities, which are not shipped here: only what the records
// call.
package io.ballerina.runtime.api.utils;

import io.ballerina.runtime.api.values.BString;

/**
 * Makes string values from Java strings.
 */
public class StringUtils {

    /**
     * Returns a BString equal to any other BString of the same text, so that keys made twice meet
     * in a map.
     */
    public static BString fromString(String value) {
        return new StringValue(value);
    }

    private static final class StringValue implements BString {

        private final String value;

        StringValue(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }

        @Override
        public boolean equals(Object other) {
            return other instanceof BString && value.equals(((BString) other).getValue());
        }

        @Override
        public int hashCode() {
            return value.hashCode();
        }

        @Override
        public String toString() {
            return value;
        }
    }
}
