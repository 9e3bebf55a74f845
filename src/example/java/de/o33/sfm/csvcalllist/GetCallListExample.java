/*
 * Runs the call list function by hand against an in-memory call list and prints what it returns.
 * Two calls are stored for account 7. A runtime environment is built that hands out a logger and
 * that call list. The function's input fields are set, `execute` runs, and each call found is
 * printed as one map of strings.
 */
package de.o33.sfm.csvcalllist;

import de.starface.bo.CallListBusinessObject;
import de.starface.integration.uci.java.v30.types.CallListEntry;
import de.starface.integration.uci.java.v30.values.CallListEntryDirection;
import de.starface.integration.uci.java.v30.values.CallListEntryResult;
import de.vertico.starface.module.core.runtime.ComponentProvider;
import de.vertico.starface.module.core.runtime.IRuntimeEnvironment;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

import java.util.Date;
import java.util.Map;

/**
 * Plays the PBX's part: fills the call list service, sets the inputs, runs the module function and
 * prints each call it hands back.
 */
public class GetCallListExample {

    public static void main(String[] args) throws Exception {
        // Any type asked of the provider below gets this same object, so the function reads these
        // two calls.
        CallListBusinessObject callListBo = new CallListBusinessObject();
        callListBo.addEntry(7, new CallListEntry("c1", new Date(60_000L), "+4930111", "201", "Support", 42,
                false, null, CallListEntryDirection.INBOUND, CallListEntryResult.ANSWERED));
        callListBo.addEntry(7, new CallListEntry("c2", new Date(120_000L), "201", "+4989222", "Callback", 0,
                true, "sales", CallListEntryDirection.OUTBOUND, CallListEntryResult.NOT_ANSWERED));

        IRuntimeEnvironment context = new IRuntimeEnvironment() {
            @Override
            public Logger getLog() {
                return LogManager.getLogger(GetCallList.class);
            }

            @Override
            public ComponentProvider provider() {
                return type -> callListBo;
            }
        };

        GetCallList function = new GetCallList();
        function.accountId = 7;
        function.startAfter = 0L;
        // Both stored calls, at 60 and 120 seconds after the epoch, lie in this window from 0 up
        // to now.
        function.startBefore = System.currentTimeMillis();
        // An empty restriction means no group filter. The test shows that leaving it null is
        // reported as a configuration error instead.
        function.groupRestriction = "";
        function.execute(context);
        // `objList` is filled by `execute`, so it is read only after that call.
        for (Map<String, String> call : function.objList) {
            System.out.println(call);
        }
    }
}
