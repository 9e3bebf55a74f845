/*
 * Fetches one account's call list through the STARFACE CallListBusinessObject and turns each entry
 * into a map of strings in the output list. execute converts the two epoch-millisecond inputs to
 * Dates, then checks every input with paramsValid, which logs each problem it finds. If any check
 * fails, execute logs the closing lines of the error block and returns without a query. Otherwise
 * it passes the inputs, plus three trailing false flags, to getCallList and adds one map per entry
 * to objList. objList is created once with the instance, so a second execute on the same instance
 * appends to the earlier results.
 */
package de.o33.sfm.csvcalllist;

import de.starface.bo.CallListBusinessObject;
import de.starface.integration.uci.java.v30.types.CallList;
import de.starface.integration.uci.java.v30.types.CallListEntry;
import de.starface.integration.uci.java.v30.values.CallListEntryDirection;
import de.starface.integration.uci.java.v30.values.CallListEntryProperties;
import de.starface.integration.uci.java.v30.values.CallListEntryResult;
import de.starface.integration.uci.java.v30.values.OrderDirection;
import de.vertico.starface.module.core.model.VariableType;
import de.vertico.starface.module.core.model.Visibility;
import de.vertico.starface.module.core.runtime.IBaseExecutable;
import de.vertico.starface.module.core.runtime.IRuntimeEnvironment;
import de.vertico.starface.module.core.runtime.annotations.Function;
import de.vertico.starface.module.core.runtime.annotations.InputVar;
import de.vertico.starface.module.core.runtime.annotations.OutputVar;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

@Function(name = "GetCallList", visibility = Visibility.Private)
public class GetCallList implements IBaseExecutable {

    /* ---------------------------------------------------------- */
    /* ---------------------- INPUT ARGS ------------------------ */
    /* ---------------------------------------------------------- */
    @InputVar(type = VariableType.STARFACE_ACCOUNT)
    public Integer accountId = -1;

    /**
     * Both date inputs are milliseconds since the epoch; the default 0 becomes the epoch instant
     * itself once execute wraps it in a Date.
     */
    @InputVar(type = VariableType.DATE_TIME)
    public Long startBefore = 0L;

    @InputVar(type = VariableType.DATE_TIME)
    public Long startAfter = 0L;

    @InputVar
    public CallListEntryDirection directionRestriction = CallListEntryDirection.BOTH;

    @InputVar
    public CallListEntryResult resultRestriction = CallListEntryResult.BOTH;

    /**
     * Unlike the other inputs this has no default, so it stays null unless configured, and
     * paramsValid then rejects the run.
     */
    @InputVar(type = VariableType.STRING)
    public String groupRestriction;

    @InputVar
    public  CallListEntryProperties orderProperty = CallListEntryProperties.startTime;

    @InputVar
    public  OrderDirection orderDirection = OrderDirection.ASCENDING;

    /**
     * Only null or negative values are rejected, so the default 0 passes validation.
     */
    @InputVar(type = VariableType.NUMBER)
    public Integer countOffset = 0;

    /**
     * As with the offset, null or negative values fail validation and 0 is accepted.
     */
    @InputVar(type = VariableType.NUMBER)
    public Integer countLimit = 0;

    /**
     * Forwarded unchanged as the pstn argument of getCallList.
     */
    @InputVar(type = VariableType.BOOLEAN)
    public Boolean withPstnPrefix = false;


    /* ---------------------------------------------------------- */
    /* -------------------- OUTPUT ARGS ------------------------- */
    /* ---------------------------------------------------------- */

    @OutputVar(label = "Object List", type = VariableType.LIST)
    public List<Map<String, String>> objList = new LinkedList<>();



    @Override
    public void execute(IRuntimeEnvironment context) throws Exception {
        // The Long fields are unboxed here, so a value of 1000 becomes a Date one second after the
        // epoch.
        Date startBefore = new Date(this.startBefore);
        Date startAfter = new Date(this.startAfter);
        // When validation fails, these lines close the error block that paramsValid opened with
        // its header and list, so both must keep this order in the log. The query is then skipped.
        if (!paramsValid(context, accountId, startBefore, startAfter, directionRestriction, resultRestriction,
                groupRestriction, orderProperty, orderDirection, countOffset, countLimit, withPstnPrefix)) {
            context.getLog().error(" ");
            context.getLog().error("Please revise module configuration.");
            context.getLog().error("-----------------------------------------------------");
            context.getLog().error(" ");
            return;
        }

        // The business object comes from the runtime's provider on every run and is cast to the
        // requested class.
        CallListBusinessObject callListBo = (CallListBusinessObject) context.provider()
                .fetch(CallListBusinessObject.class);
        // Arguments follow getCallList's parameter order, so reordering the inputs here would
        // silently swap restrictions of the same type.
        CallList uciCallList = callListBo.getCallList(accountId, startBefore, startAfter, directionRestriction,
                resultRestriction, groupRestriction, orderProperty, orderDirection, countOffset, countLimit,
                withPstnPrefix, false, false, false);

        for (CallListEntry uciCallInfo : uciCallList.getEntries()) {
            // HashMap accepts null values, so a field the entry leaves null is stored as null
            // rather than omitted.
            Map<String, String> entry = new HashMap<>();
            entry.put("id", uciCallInfo.getId());
            // The start time goes out as epoch milliseconds, the same unit as the startBefore and
            // startAfter inputs.
            entry.put("startTime", String.valueOf(uciCallInfo.getStartTime().getTime()));
            entry.put("callerNumber", uciCallInfo.getCallerNumber());
            entry.put("calledNumber", uciCallInfo.getCalledNumber());
            entry.put("callDescription", uciCallInfo.getCallDescription());
            entry.put("duration", String.valueOf(uciCallInfo.getDuration()));
            entry.put("groupCall", String.valueOf(uciCallInfo.isGroupCall()));
            entry.put("groupId", uciCallInfo.getGroupId());
            // Calling equals on the constant maps a null or any non-INBOUND direction to "false"
            // instead of throwing.
            entry.put("incoming", String.valueOf(CallListEntryDirection.INBOUND.equals(uciCallInfo.getDirection())));
            // Same pattern: only ANSWERED gives "true", and a null result gives "false".
            entry.put("answered", String.valueOf(CallListEntryResult.ANSWERED.equals(uciCallInfo.getResult())));

            objList.add(entry);
        }
    }


    /**
     * Check if the provided parameters are sane and log every problem found.
     * If this method returns <code>false</code>, this indicates at least one configuration error.
     * @return whether everything seems to be okay.
     */
    private boolean paramsValid(IRuntimeEnvironment context, Integer accountId, Date startBefore, Date startAfter,
                                CallListEntryDirection dir, CallListEntryResult result, String group,
                                CallListEntryProperties orderBy, OrderDirection orderDir, Integer countOffset,
                                Integer countLimit, Boolean pstnTransform) {
        // Every check adds to this list instead of returning early, so one run reports all
        // configuration problems at once.
        List<String> errors = new ArrayList<>();
        // The field default of -1 fails this check, so an account must be configured before the
        // query can run.
        if (accountId == null) {
            errors.add("Account-ID must not be null!");
        } else if (accountId < 0) {
            errors.add("Invalid Account-ID: " + accountId);
        }

        if (startBefore == null) {
            errors.add("Invalid end date provided! startBefore == null");
        }

        if (startAfter == null) {
            errors.add("Invalid start date provided! startAfter == null");
        }

        if (dir == null) {
            errors.add("Invalid direction restriction provided! directionRestriction == null");
        }

        if (result == null) {
            errors.add("Invalid result restriction provided! resultRestriction == null");
        }

        if (group == null) {
            errors.add("Invalid group restriction provided! groupRestriction == null");
        }

        if (orderBy == null) {
            errors.add("Invalid order property provided! orderProperty == null");
        }

        if (orderDir == null) {
            errors.add("Invalid order direction provided! orderDirection == null");
        }

        if (countOffset == null) {
            errors.add("Invalid count offset provided! countOffset == null");
        } else if (countOffset < 0) {
            errors.add("Invalid count offset provided! countOffset == " + countOffset);
        }

        if (countLimit == null) {
            errors.add("Invalid count limit provided! countLimit == null");
        } else if (countLimit < 0) {
            errors.add("Invalid count limit provided! countLimit == " + countLimit);
        }

        if (pstnTransform == null) {
            errors.add("Invalid flag withPstnPrefix provided! withPstnPrefix == null");
        }

        // Only the opening of the error block is logged here; execute writes the closing lines
        // after this method returns false.
        if (errors.size() > 0) {
            context.getLog().error(" ");
            context.getLog().error("-----------------------------------------------------");
            context.getLog().error("Errors in module configuration detected:");
            errors.forEach(error -> context.getLog().error(" - " + error));
        }

        // True only when no check added an error; for example, a negative offset alone yields one
        // entry and false.
        return errors.size() == 0;
    }
}
