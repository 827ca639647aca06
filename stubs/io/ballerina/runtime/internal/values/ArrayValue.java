// Stand-in for the runtime's array value, which is not shipped here.
package io.ballerina.runtime.internal.values;

import java.util.ArrayList;

/**
 * An array value holding its members in order.
 */
public class ArrayValue extends ArrayList<Object> {
}
