// Stand-in for the PBX's call result filter and value.
package de.starface.integration.uci.java.v30.values;

public enum CallListEntryResult {
    ANSWERED, NOT_ANSWERED, BOTH
}
