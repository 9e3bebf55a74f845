// Stand-in for the PBX's call list service: keeps each account's calls in memory and filters them.
package de.starface.bo;

import de.starface.integration.uci.java.v30.types.CallList;
import de.starface.integration.uci.java.v30.types.CallListEntry;
import de.starface.integration.uci.java.v30.values.CallListEntryDirection;
import de.starface.integration.uci.java.v30.values.CallListEntryProperties;
import de.starface.integration.uci.java.v30.values.CallListEntryResult;
import de.starface.integration.uci.java.v30.values.OrderDirection;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;
import java.util.stream.Stream;

public class CallListBusinessObject {
    private final Map<Integer, List<CallListEntry>> callsByAccount = new HashMap<>();

    public void addEntry(int accountId, CallListEntry entry) {
        callsByAccount.computeIfAbsent(accountId, id -> new ArrayList<>()).add(entry);
    }

    // The PSTN-prefix flag and the three trailing flags only change how the PBX formats numbers;
    // this stand-in keeps the numbers as stored. Start time is the only property to order by.
    public CallList getCallList(Integer accountId, Date startBefore, Date startAfter,
                                CallListEntryDirection direction, CallListEntryResult result, String group,
                                CallListEntryProperties orderBy, OrderDirection orderDirection, Integer offset,
                                Integer limit, Boolean withPstnPrefix, boolean flag1, boolean flag2,
                                boolean flag3) {
        Comparator<CallListEntry> order = Comparator.comparing(CallListEntry::getStartTime);
        Stream<CallListEntry> calls = callsByAccount.getOrDefault(accountId, new ArrayList<>()).stream()
                .filter(e -> e.getStartTime().after(startAfter) && e.getStartTime().before(startBefore))
                .filter(e -> direction == CallListEntryDirection.BOTH || direction == e.getDirection())
                .filter(e -> result == CallListEntryResult.BOTH || result == e.getResult())
                .filter(e -> group == null || group.isEmpty() || group.equals(e.getGroupId()))
                .sorted(orderDirection == OrderDirection.DESCENDING ? order.reversed() : order)
                .skip(offset == null || offset < 0 ? 0 : offset);
        // A limit of 0 or less means no limit.
        if (limit != null && limit > 0) {
            calls = calls.limit(limit);
        }
        return new CallList(calls.collect(Collectors.toList()));
    }
}
