/*
 * Holds one Module. EMPTY is a shared holder whose module is null.
 */
package app.holder;

import modules.Module;

public final class ModuleHolder {

    public static final ModuleHolder EMPTY = new ModuleHolder(null);

    public final Module module;

    public ModuleHolder(Module module) {
        this.module = module;
    }
}
