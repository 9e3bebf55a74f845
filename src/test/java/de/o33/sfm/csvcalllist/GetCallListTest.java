/*
 * Checks the call list function through a helper that plays the PBX. The helper stores five calls,
 * four for account 1 and one for account 2. It sends the function's log to an in-memory buffer,
 * fixes the time window and runs `execute`. Each test sets its own inputs before calling the
 * helper. It then compares `objList` with the expected maps and the captured log text with the
 * expected log.
 */
package de.o33.sfm.csvcalllist;

import de.starface.bo.CallListBusinessObject;
import de.starface.integration.uci.java.v30.types.CallListEntry;
import de.starface.integration.uci.java.v30.values.CallListEntryDirection;
import de.starface.integration.uci.java.v30.values.CallListEntryResult;
import de.starface.integration.uci.java.v30.values.OrderDirection;
import de.vertico.starface.module.core.runtime.ComponentProvider;
import de.vertico.starface.module.core.runtime.IRuntimeEnvironment;
import org.apache.logging.log4j.Level;
import org.apache.logging.log4j.Logger;
import org.apache.logging.log4j.simple.SimpleLogger;
import org.apache.logging.log4j.util.PropertiesUtil;
import org.junit.jupiter.api.Test;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.stream.Collectors;

import static org.junit.jupiter.api.Assertions.assertEquals;

class GetCallListTest {

    /**
     * Holds everything the function logs, so a test can assert exactly which lines were written,
     * or that none were.
     */
    private final ByteArrayOutputStream logged = new ByteArrayOutputStream();

    /** Runs the function as the PBX does, over calls of accounts 1 and 2, logging into {@link #logged}. */
    private void run(GetCallList function) throws Exception {
        CallListBusinessObject callListBo = new CallListBusinessObject();
        callListBo.addEntry(1, new CallListEntry("c1", new Date(2000), "+4930111", "201", "Support", 30,
                false, null, CallListEntryDirection.INBOUND, CallListEntryResult.ANSWERED));
        callListBo.addEntry(1, new CallListEntry("c2", new Date(3000), "202", "+4989222", "Callback", 0,
                true, "sales", null, CallListEntryResult.NOT_ANSWERED));
        callListBo.addEntry(1, call("c3", 4000));
        callListBo.addEntry(1, call("c4", 500));
        callListBo.addEntry(2, call("c5", 2500));
        // With log name, date and context map switched off, each line reads as the level, a space
        // and the message. The error test relies on this "ERROR " prefix.
        Logger log = new SimpleLogger("test", Level.ALL, false, false, false, false, null, null,
                new PropertiesUtil(new Properties()), new PrintStream(logged, true));
        // The window is exclusive at both ends in the stub. So c4, at 500, falls out, while c1, c2
        // and c3, at 2000, 3000 and 4000, stay in. c5 belongs to account 2 and is never returned
        // for account 1.
        function.startAfter = 1000L;
        function.startBefore = 10_000L;
        function.execute(new IRuntimeEnvironment() {
            @Override
            public Logger getLog() {
                return log;
            }

            @Override
            public ComponentProvider provider() {
                return type -> callListBo;
            }
        });
    }

    /**
     * Filler call that only gives an id and a start time. It is outbound and answered, with a
     * duration of 1.
     */
    private static CallListEntry call(String id, long start) {
        return new CallListEntry(id, new Date(start), "1", "2", "", 1, false, null,
                CallListEntryDirection.OUTBOUND, CallListEntryResult.ANSWERED);
    }

    /**
     * Takes alternating keys and values. An odd count of arguments throws when the last key has no
     * value.
     */
    private static Map<String, String> map(String... keysAndValues) {
        Map<String, String> map = new HashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            map.put(keysAndValues[i], keysAndValues[i + 1]);
        }
        return map;
    }

    @Test
    void listsTheMatchingCallsOfTheAccountInOrder() throws Exception {
        GetCallList function = new GetCallList();
        function.accountId = 1;
        function.groupRestriction = "";
        function.orderDirection = OrderDirection.DESCENDING;
        // Descending order gives c3, c2, c1. The offset of 1 drops c3, which leaves c2 and then
        // c1.
        function.countOffset = 1;
        run(function);

        // The maps are compared by content. A HashMap allows the null value that c1 has for
        // groupId. c2 has no direction, and it is still expected, with incoming as "false".
        assertEquals(Arrays.asList(
                map("id", "c2", "startTime", "3000", "callerNumber", "202", "calledNumber", "+4989222",
                        "callDescription", "Callback", "duration", "0", "groupCall", "true", "groupId", "sales",
                        "incoming", "false", "answered", "false"),
                map("id", "c1", "startTime", "2000", "callerNumber", "+4930111", "calledNumber", "201",
                        "callDescription", "Support", "duration", "30", "groupCall", "false", "groupId", null,
                        "incoming", "true", "answered", "true")), function.objList);
        // A valid configuration writes nothing to the log.
        assertEquals("", logged.toString());
    }

    @Test
    void invalidConfigurationLogsOneErrorBlockAndSkipsTheQuery() throws Exception {
        GetCallList function = new GetCallList();
        function.accountId = 1;
        // groupRestriction is left null here. Together with the negative limit, this gives exactly
        // two error lines in one block.
        function.countLimit = -1;
        run(function);

        String dashes = "-----------------------------------------------------";
        List<String> expected = Arrays.asList(" ", dashes, "Errors in module configuration detected:",
                " - Invalid group restriction provided! groupRestriction == null",
                " - Invalid count limit provided! countLimit == -1",
                " ", "Please revise module configuration.", dashes, " ");
        // Every line of the block, blank ones included, must match in order.
        assertEquals(expected.stream().map(line -> "ERROR " + line).collect(Collectors.toList()),
                Arrays.asList(logged.toString().split(System.lineSeparator())));
        // The list stays empty because no query is run once the configuration is found invalid.
        assertEquals(Arrays.asList(), function.objList);
    }
}
