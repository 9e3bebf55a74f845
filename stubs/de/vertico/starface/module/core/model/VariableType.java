// Stand-in for the PBX module API's variable types.
package de.vertico.starface.module.core.model;

public enum VariableType {
    STARFACE_ACCOUNT, DATE_TIME, STRING, NUMBER, BOOLEAN, LIST
}
