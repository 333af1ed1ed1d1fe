/*
 * Creates its n.e.c.l.a once at class initialization from UiViewModelModuleDefinition; getModule
 * returns that single object each time.
 */
package cz.talsator.clones.di;

public abstract class UiModule {
    private static final n.e.c.l.a module;

    static {
        n.e.c.l.a uiModule = n.e.d.b.b(false, false, UiViewModelModuleDefinition.INSTANCE, 3, null);
        module = uiModule;
    }

    public static final n.e.c.l.a getModule() {
        return module;
    }
}
