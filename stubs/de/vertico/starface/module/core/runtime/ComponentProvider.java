// Stand-in for the PBX's provider of its components, such as business objects.
package de.vertico.starface.module.core.runtime;

public interface ComponentProvider {
    Object fetch(Class<?> type);
}
