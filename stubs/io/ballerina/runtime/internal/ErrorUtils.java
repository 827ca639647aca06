// Stand-in for the runtime's error utilities, which are not shipped here.
package io.ballerina.runtime.internal;

/**
 * Makes the runtime's errors.
 */
public class ErrorUtils {

    public static RuntimeException createCancelledFutureError() {
        return new RuntimeException("future is already cancelled");
    }
}
