/*
 * Creates its n.e.c.l.a once at class initialization from HelpersModuleDefinition; getModule hands
 * back that one shared object.
 */
package cz.talsator.clones.di;

public abstract class HelpersModule {
    private static final n.e.c.l.a module;

    static {
        n.e.c.l.a helpersModule = n.e.d.b.b(false, false, HelpersModuleDefinition.INSTANCE, 3, null);
        module = helpersModule;
    }

    public static final n.e.c.l.a getModule() {
        return module;
    }
}
