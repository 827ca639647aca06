/*
 * Builds a FullErrorDetails record value, runs its initializer on a fresh strand, then fills four
 * fields through the Map interface and prints one field, the whole value and its size. The last
 * step tries to remove a field, expects UnsupportedOperationException, and reports it instead of
 * letting it end the program.
 */
import ballerina.log._2.$value$FullErrorDetails;

import io.ballerina.runtime.api.types.Type;
import io.ballerina.runtime.api.utils.StringUtils;
import io.ballerina.runtime.api.values.BString;
import io.ballerina.runtime.internal.scheduling.Strand;
import io.ballerina.runtime.internal.values.ArrayValue;

/**
 * Does the runtime's part: creates a FullErrorDetails record value, initializes it on a strand,
 * then reads and writes it through the map interface.
 */
public class Example {

    public static void main(String[] args) {
        Strand strand = new Strand();
        Type type = new Type() { };
        $value$FullErrorDetails<BString, Object> details = new $value$FullErrorDetails<>(type);
        // The value must be initialized before it is used; the tests expect this call to leave the
        // strand with functionInvocation 2 and no saved frames.
        $value$FullErrorDetails.$init(strand, details);

        ArrayValue stackTrace = new ArrayValue();
        stackTrace.add("connect:12");
        details.put(StringUtils.fromString("message"), "connection refused");
        details.put(StringUtils.fromString("detail"), "port 8080");
        details.put(StringUtils.fromString("stackTrace"), stackTrace);
        // The tests expect code to be listed after causes, message, detail and stackTrace,
        // whatever order the puts run in.
        details.put(StringUtils.fromString("code"), 111);

        System.out.println("message: " + details.get(StringUtils.fromString("message")));
        System.out.println("value: " + details);
        System.out.println("size: " + details.size());
        try {
            details.remove(StringUtils.fromString("message"));
        } catch (UnsupportedOperationException e) {
            System.out.println("removing message is refused: " + e.getClass().getSimpleName());
        }
    }
}
