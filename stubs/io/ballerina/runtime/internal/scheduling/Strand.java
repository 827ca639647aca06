// Stand-in for the runtime's strand, which is not shipped here: only the fields the initializers
// use.
package io.ballerina.runtime.internal.scheduling;

import java.util.Stack;

/**
 * A strand of execution. Suspended calls keep their frames on it, and resumeIndex counts the
 * frames still to be popped when it resumes.
 */
public class Strand {

    public Stack<Object> frames = new Stack<>();

    public int resumeIndex;

    public int functionInvocation;

    public boolean cancel;
}
