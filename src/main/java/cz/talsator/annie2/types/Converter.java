package cz.talsator.annie2.types;

public interface Converter<I,O> {
    /**
     * Evaluated once at interface initialization and always true.
     */
    public static final boolean begun = begin();

    O convert(I input);

    // Touches InstanceHolder so that it is initialized together with this interface.
    static boolean begin() {
        InstanceHolder instanceHolder = InstanceHolder.INSTANCE;
        return true;
    }
}
