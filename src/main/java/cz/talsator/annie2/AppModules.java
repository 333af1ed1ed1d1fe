package cz.talsator.annie2;

public abstract class AppModules {
    /**
     * Built once at class load, so every getAppModule call returns the same module.
     */
    private static final n.e.c.l.a koinModule = n.e.d.b.b(false, false, AppModule.INSTANCE, 3, null);

    public static final n.e.c.l.a getAppModule() {
        return koinModule;
    }
}
