/*
 * Checks three record value classes through the Map interface they implement: the open record,
 * ErrorDetail and FullErrorDetails. Each test builds a value with the helpers below, which
 * construct it and then run its static $init on a new Strand, or calls populateInitialValues on a
 * bare value. The assertions fix the key order, which fields are always present, the types they
 * accept, which removals are refused, and what freezing changes. The last test drives the
 * ErrorDetail initializer directly with a hand-built saved frame to check how it resumes.
 */
package ballerina.log._2;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import ballerina.log._2.frames.$frame$ErrorDetail$gen$$0046$0060init$0062;

import io.ballerina.runtime.api.types.Type;
import io.ballerina.runtime.api.utils.StringUtils;
import io.ballerina.runtime.api.values.BMapInitialValueEntry;
import io.ballerina.runtime.api.values.BString;
import io.ballerina.runtime.internal.scheduling.Strand;
import io.ballerina.runtime.internal.values.ArrayValue;
import io.ballerina.runtime.internal.values.MapValue;
import io.ballerina.runtime.internal.values.TypedescValue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;

class RecordValuesTest {

    /**
     * Type declares no methods, so one empty anonymous class can serve as the type of every value
     * built here.
     */
    private static final Type TYPE = new Type() { };

    private static BString key(String name) {
        return StringUtils.fromString(name);
    }

    /**
     * fromString makes keys that are equal by text, so fresh arrays from this helper compare equal
     * to getKeys in assertArrayEquals.
     */
    private static BString[] keys(String... names) {
        return Arrays.stream(names).map(StringUtils::fromString).toArray(BString[]::new);
    }

    private static $value$$anonType$_1<BString, Object> openRecord() {
        $value$$anonType$_1<BString, Object> value = new $value$$anonType$_1<>(TYPE);
        $value$$anonType$_1.$init(new Strand(), value);
        return value;
    }

    /**
     * ErrorDetail is built from a TypedescValue here and from a bare Type elsewhere; both
     * constructors lead to the same described type.
     */
    private static $value$ErrorDetail<BString, Object> errorDetail() {
        $value$ErrorDetail<BString, Object> value =
                new $value$ErrorDetail<>(new TypedescValue(TYPE));
        $value$ErrorDetail.$init(new Strand(), value);
        return value;
    }

    private static $value$FullErrorDetails<BString, Object> fullErrorDetails() {
        $value$FullErrorDetails<BString, Object> value = new $value$FullErrorDetails<>(TYPE);
        $value$FullErrorDetails.$init(new Strand(), value);
        return value;
    }

    /**
     * Collects keys in entrySet iteration order, so it can be checked against the order getKeys
     * reports.
     */
    private static List<Object> entryKeys(Map<BString, Object> value) {
        List<Object> keys = new ArrayList<>();
        for (Map.Entry<BString, Object> entry : value.entrySet()) {
            keys.add(entry.getKey());
        }
        return keys;
    }

    @Test
    void openRecordStoresEntriesInInsertionOrder() {
        $value$$anonType$_1<BString, Object> value = openRecord();
        value.put(key("b"), 1);
        value.put(key("a"), 2);
        value.put(key("c"), 3);

        assertEquals(2, value.get(key("a")));
        assertTrue(value.containsKey(key("c")));
        // remove returns the old value, 2, and the remaining keys keep their insertion order, b
        // then c.
        assertEquals(2, value.remove(key("a")));
        assertFalse(value.containsKey(key("a")));
        assertArrayEquals(keys("b", "c"), value.getKeys());
        assertEquals(2, value.size());
    }

    @Test
    void errorDetailListsFixedFieldsFirst() {
        $value$ErrorDetail<BString, Object> value = errorDetail();
        ArrayValue stackTrace = new ArrayValue();
        value.put(key("code"), 7);
        value.put(key("stackTrace"), stackTrace);
        value.put(key("detail"), "d");
        value.put(key("message"), "m");

        assertEquals("m", value.get(key("message")));
        assertSame(stackTrace, value.get(key("stackTrace")));
        assertEquals(7, value.get(key("code")));
        // The puts ran as code, stackTrace, detail, message, but the fixed fields come back in
        // declared order with code after them.
        BString[] order = keys("message", "detail", "stackTrace", "code");
        assertArrayEquals(order, value.getKeys());
        assertEquals(Arrays.asList((Object[]) order), entryKeys(value));
        // values() follows the same order as the keys, so each value lines up with its key by
        // position.
        assertEquals(Arrays.asList("m", "d", stackTrace, 7), new ArrayList<>(value.values()));
        assertEquals(4, value.size());
    }

    @Test
    void fullErrorDetailsListsCausesFirst() {
        $value$FullErrorDetails<BString, Object> value = fullErrorDetails();
        ArrayValue causes = new ArrayValue();
        value.put(key("code"), 7);
        value.put(key("message"), "m");
        value.put(key("causes"), causes);

        assertSame(causes, value.get(key("causes")));
        // causes comes before the four ErrorDetail fields even though it was put last.
        BString[] order = keys("causes", "message", "detail", "stackTrace", "code");
        assertArrayEquals(order, value.getKeys());
        assertEquals(Arrays.asList((Object[]) order), entryKeys(value));
        // detail and stackTrace were never put, yet they appear as null values and count toward
        // the size of 5: fixed fields are always present.
        assertEquals(Arrays.asList(causes, "m", null, null, 7), new ArrayList<>(value.values()));
        assertEquals(5, value.size());
    }

    @Test
    void populateInitialValuesFillsFieldsAndMap() {
        ArrayValue causes = new ArrayValue();
        BMapInitialValueEntry[] entries = {
            new BMapInitialValueEntry(key("code"), 7),
            new BMapInitialValueEntry(key("message"), "m")
        };

        $value$$anonType$_1<BString, Object> open = new $value$$anonType$_1<>(TYPE);
        // The open record keeps the entries in the order given: code, then message.
        open.populateInitialValues(entries);
        assertArrayEquals(keys("code", "message"), open.getKeys());

        $value$ErrorDetail<BString, Object> detail = new $value$ErrorDetail<>(TYPE);
        detail.populateInitialValues(entries);
        assertEquals("m", detail.get(key("message")));
        assertEquals(7, detail.get(key("code")));
        // Only message and code were given, but the size is 4 because detail and stackTrace are
        // counted too.
        assertEquals(4, detail.size());

        $value$FullErrorDetails<BString, Object> full = new $value$FullErrorDetails<>(TYPE);
        full.populateInitialValues(new BMapInitialValueEntry[] {
            new BMapInitialValueEntry(key("causes"), causes), entries[0], entries[1]
        });
        assertSame(causes, full.get(key("causes")));
        assertEquals("m", full.get(key("message")));
        assertEquals(7, full.get(key("code")));
        assertEquals(5, full.size());
    }

    @Test
    void initTakesInvocationNumbersFromTheStrand() {
        Strand open = new Strand();
        $value$$anonType$_1.$init(open, new $value$$anonType$_1<>(TYPE));
        // A fresh strand starts at 0, so each value records how many invocation numbers its
        // initializer took: 1 for the first two records and 2 for FullErrorDetails.
        assertEquals(1, open.functionInvocation);

        Strand detail = new Strand();
        $value$ErrorDetail.$init(detail, new $value$ErrorDetail<>(TYPE));
        assertEquals(1, detail.functionInvocation);

        Strand full = new Strand();
        $value$FullErrorDetails.$init(full, new $value$FullErrorDetails<>(TYPE));
        assertEquals(2, full.functionInvocation);
        // The run leaves no frames behind and resumeIndex at 0, so a normal run never looks
        // suspended.
        assertTrue(full.frames.isEmpty());
        assertEquals(0, full.resumeIndex);
    }

    @Test
    void keysOfAnotherTypeAreRefusedBeforeTheFreezeCheck() {
        // Casting to a raw Map lets a String key through the compiler; each operation must then
        // fail with ClassCastException.
        Map<Object, Object> open = ($value$$anonType$_1) openRecord();
        Map<Object, Object> detail = ($value$ErrorDetail) errorDetail();
        for (Map<Object, Object> value : Arrays.asList(open, detail)) {
            assertThrows(ClassCastException.class, () -> value.put("message", 1));
            assertThrows(ClassCastException.class, () -> value.get("message"));
            assertThrows(ClassCastException.class, () -> value.containsKey("message"));
            assertThrows(ClassCastException.class, () -> value.remove("message"));
        }

        $value$$anonType$_1<BString, Object> frozen = openRecord();
        frozen.put(key("a"), 1);
        frozen.freeze();
        Map<Object, Object> untyped = ($value$$anonType$_1) frozen;
        // On a frozen value a String key still fails with ClassCastException, so the key type is
        // checked before the freeze check.
        assertThrows(ClassCastException.class, () -> untyped.remove("a"));
        // With a proper key the freeze check fails, and the entry stays, as the next line
        // confirms.
        assertThrows(IllegalStateException.class, () -> frozen.remove(key("a")));
        assertEquals(1, frozen.get(key("a")));
    }

    @Test
    void fixedFieldsArePresentTypedAndNotRemovable() {
        $value$ErrorDetail<BString, Object> value = errorDetail();
        assertTrue(value.containsKey(key("message")));
        // message counts as present before any put, with a null value; code is absent until it is
        // put.
        assertNull(value.get(key("message")));
        assertFalse(value.containsKey(key("code")));

        assertNull(value.put(key("message"), "first"));
        // put returns the previous value: null the first time, then first.
        assertEquals("first", value.put(key("message"), "second"));

        ArrayValue stackTrace = new ArrayValue();
        value.put(key("stackTrace"), stackTrace);
        // stackTrace takes only an ArrayValue; a String fails and the earlier array stays in
        // place.
        assertThrows(ClassCastException.class, () -> value.put(key("stackTrace"), "not an array"));
        assertSame(stackTrace, value.get(key("stackTrace")));

        $value$FullErrorDetails<BString, Object> full = fullErrorDetails();
        assertThrows(ClassCastException.class, () -> full.put(key("causes"), "not an array"));
        assertNull(full.get(key("causes")));
        // causes stays null after the rejected put, and a fixed field cannot be removed.
        assertThrows(UnsupportedOperationException.class, () -> full.remove(key("causes")));

        value.put(key("code"), 7);
        assertThrows(UnsupportedOperationException.class, () -> value.remove(key("detail")));
        // code is not fixed, so removing it works and returns 7.
        assertEquals(7, value.remove(key("code")));
        assertFalse(value.containsKey(key("code")));
        // clear is refused, since it would have to remove the fixed fields.
        assertThrows(UnsupportedOperationException.class, value::clear);

        value.freeze();
        // Once frozen, removing a fixed field fails with IllegalStateException rather than
        // UnsupportedOperationException, and message keeps second.
        assertThrows(IllegalStateException.class, () -> value.remove(key("message")));
        assertEquals("second", value.get(key("message")));
    }

    @Test
    void entrySetAndValuesAreCopies() {
        $value$$anonType$_1<BString, Object> open = openRecord();
        $value$ErrorDetail<BString, Object> detail = errorDetail();
        for (Map<BString, Object> value : Arrays.<Map<BString, Object>>asList(open, detail)) {
            value.put(key("code"), 7);
            int size = value.size();
            assertEquals(size, value.entrySet().size());
            assertEquals(size, value.values().size());
            // Clearing the returned collections must leave the map untouched, so both are copies.
            value.entrySet().clear();
            value.values().clear();
            assertEquals(size, value.size());
            assertEquals(7, value.get(key("code")));
        }
    }

    @Test
    void initializerStopsWhenCancelledAndResumesFromItsFrame() {
        Strand cancelled = new Strand();
        // The strand is marked cancelled before the call, so $init throws a RuntimeException whose
        // message mentions cancelled.
        cancelled.cancel = true;
        RuntimeException error = assertThrows(RuntimeException.class,
                () -> $value$ErrorDetail.$init(cancelled, errorDetail()));
        assertTrue(error.getMessage().contains("cancelled"));

        $value$ErrorDetail<BString, Object> self = errorDetail();
        Strand strand = new Strand();
        // A frame with state 1 and resumeIndex 1 makes the call resume from that frame instead of
        // starting anew.
        strand.frames.push(frame(self, 1));
        strand.resumeIndex = 1;
        // The null second argument is not what the result comes from: the call returns saved, the
        // result stored in the frame.
        assertEquals("saved", $value$ErrorDetail.ErrorDetail$gen$$0046$0060init$0062(strand, null));
        assertTrue(strand.frames.isEmpty());
        assertEquals(0, strand.resumeIndex);
        // The frame is popped and resumeIndex drops to 0, while functionInvocation stays at 0
        // rather than taking the 9 from the frame.
        assertEquals(0, strand.functionInvocation);

        // State 5 is a state the initializer does not resume from.
        strand.frames.push(frame(self, 5));
        strand.resumeIndex = 1;
        assertEquals("saved", $value$ErrorDetail.ErrorDetail$gen$$0046$0060init$0062(strand, null));
        // The call still returns saved, and resumeIndex stays 1 because the frame is pushed back.
        assertEquals(1, strand.resumeIndex);
        $frame$ErrorDetail$gen$$0046$0060init$0062 saved =
                ($frame$ErrorDetail$gen$$0046$0060init$0062) strand.frames.pop();
        assertTrue(strand.frames.isEmpty());
        assertEquals(5, saved.state);
        assertSame(self, saved.$__self);
        assertEquals("saved", saved.result);
        // The frame comes back with its state, self, result and invocation number unchanged.
        assertEquals(9, saved.functionInvocation);
    }

    /**
     * saved and 9 are marker values, so the assertions can tell which values came back from the
     * frame.
     */
    private static $frame$ErrorDetail$gen$$0046$0060init$0062 frame(MapValue self, int state) {
        $frame$ErrorDetail$gen$$0046$0060init$0062 frame =
                new $frame$ErrorDetail$gen$$0046$0060init$0062();
        frame.result = "saved";
        frame.$__self = self;
        frame.state = state;
        frame.functionInvocation = 9;
        return frame;
    }
}
