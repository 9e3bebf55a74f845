// Stand-in for the PBX's sort order.
package de.starface.integration.uci.java.v30.values;

public enum OrderDirection {
    ASCENDING, DESCENDING
}
