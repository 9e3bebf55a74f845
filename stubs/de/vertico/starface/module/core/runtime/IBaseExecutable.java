// Stand-in for the PBX module API's executable module function.
package de.vertico.starface.module.core.runtime;

public interface IBaseExecutable {
    void execute(IRuntimeEnvironment context) throws Exception;
}
