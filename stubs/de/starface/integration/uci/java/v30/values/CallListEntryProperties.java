// Stand-in for the PBX's call list properties to order by.
package de.starface.integration.uci.java.v30.values;

public enum CallListEntryProperties {
    startTime
}
