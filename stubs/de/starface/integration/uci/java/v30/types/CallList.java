// Stand-in for the PBX's call list, as its call list service returns it.
package de.starface.integration.uci.java.v30.types;

import java.util.List;

public class CallList {
    private final List<CallListEntry> entries;

    public CallList(List<CallListEntry> entries) {
        this.entries = entries;
    }

    public List<CallListEntry> getEntries() {
        return entries;
    }
}
