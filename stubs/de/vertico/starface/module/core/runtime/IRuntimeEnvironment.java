// Stand-in for the runtime environment the PBX hands to a module function.
package de.vertico.starface.module.core.runtime;

import org.apache.logging.log4j.Logger;

public interface IRuntimeEnvironment {
    Logger getLog();

    ComponentProvider provider();
}
