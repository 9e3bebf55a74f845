// Stand-in for one call of the PBX's call list.
package de.starface.integration.uci.java.v30.types;

import de.starface.integration.uci.java.v30.values.CallListEntryDirection;
import de.starface.integration.uci.java.v30.values.CallListEntryResult;

import java.util.Date;

public class CallListEntry {
    private final String id;
    private final Date startTime;
    private final String callerNumber;
    private final String calledNumber;
    private final String callDescription;
    private final int duration;
    private final boolean groupCall;
    private final String groupId;
    private final CallListEntryDirection direction;
    private final CallListEntryResult result;

    public CallListEntry(String id, Date startTime, String callerNumber, String calledNumber,
                         String callDescription, int duration, boolean groupCall, String groupId,
                         CallListEntryDirection direction, CallListEntryResult result) {
        this.id = id;
        this.startTime = startTime;
        this.callerNumber = callerNumber;
        this.calledNumber = calledNumber;
        this.callDescription = callDescription;
        this.duration = duration;
        this.groupCall = groupCall;
        this.groupId = groupId;
        this.direction = direction;
        this.result = result;
    }

    public String getId() {
        return id;
    }

    public Date getStartTime() {
        return startTime;
    }

    public String getCallerNumber() {
        return callerNumber;
    }

    public String getCalledNumber() {
        return calledNumber;
    }

    public String getCallDescription() {
        return callDescription;
    }

    public int getDuration() {
        return duration;
    }

    public boolean isGroupCall() {
        return groupCall;
    }

    public String getGroupId() {
        return groupId;
    }

    public CallListEntryDirection getDirection() {
        return direction;
    }

    public CallListEntryResult getResult() {
        return result;
    }
}
