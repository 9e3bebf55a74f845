// Stand-in for the PBX module API's function visibility.
package de.vertico.starface.module.core.model;

public enum Visibility {
    Private
}
