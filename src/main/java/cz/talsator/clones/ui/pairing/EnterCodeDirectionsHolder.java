/*
 * Holds one shared EnterCodeFragmentDirections instance for callers to reuse.
 */
package cz.talsator.clones.ui.pairing;

public abstract class EnterCodeDirectionsHolder {
    public static final EnterCodeFragmentDirections directions = new EnterCodeFragmentDirections(null);
}
