/*
 * Builds its n.e.c.l.a once, at class initialization, from DataModuleDefinition, and getModule
 * returns that same object every call.
 */
package cz.talsator.clones.di;

public abstract class DataModule {
    private static final n.e.c.l.a module;

    static {
        n.e.c.l.a dataModule = n.e.d.b.b(false, false, DataModuleDefinition.INSTANCE, 3, null);
        module = dataModule;
    }

    public static final n.e.c.l.a getModule() {
        return module;
    }
}
