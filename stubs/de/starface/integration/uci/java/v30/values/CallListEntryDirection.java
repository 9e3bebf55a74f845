// Stand-in for the PBX's call direction filter and value.
package de.starface.integration.uci.java.v30.values;

public enum CallListEntryDirection {
    INBOUND, OUTBOUND, BOTH
}
