package cz.talsator.annie2.cache;

public final class FlagHolder {
    /**
     * This is the sole instance; the private constructor stops any other from being made.
     */
    static final FlagHolder INSTANCE = new FlagHolder();

    private FlagHolder() {}
}
