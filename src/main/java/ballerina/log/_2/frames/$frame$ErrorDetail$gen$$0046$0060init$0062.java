package ballerina.log._2.frames;

import io.ballerina.runtime.internal.values.MapValue;

/**
 * Saved frame of the ErrorDetail initializer, kept on the strand while it is suspended.
 */
public class $frame$ErrorDetail$gen$$0046$0060init$0062 {

    public Object result;

    public MapValue $__self;

    public int state;

    public int functionInvocation;

    public String yieldLocation;

    public String yieldStatus;
}
