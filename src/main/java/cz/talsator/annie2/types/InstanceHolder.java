/*
 * Holds one instance, created on class initialization; Converter's begun field touches it.
 */
package cz.talsator.annie2.types;

public final class InstanceHolder {
    static final InstanceHolder INSTANCE = new InstanceHolder();

    private InstanceHolder() {
    }
}
