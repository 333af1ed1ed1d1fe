/*
 * Holds one Koin Module, built from ApiModuleDefinition when the class loads, and returns that
 * same instance to every getModule caller.
 */
package cz.talsator.annie2.network;

import org.koin.core.module.Module;
import org.koin.dsl.ModuleKt;

public final class RestModule {
    public static final RestModule INSTANCE = new RestModule();

    private static final Module module = ModuleKt.module$default(false, false, ApiModuleDefinition.INSTANCE, 3, null);

    private RestModule() {
    }

    public final Module getModule() {
        return module;
    }
}
