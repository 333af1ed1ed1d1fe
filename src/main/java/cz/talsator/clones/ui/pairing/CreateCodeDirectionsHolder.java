/*
 * Holds one shared CreateCodeFragmentDirections instance for callers to reuse.
 */
package cz.talsator.clones.ui.pairing;

public abstract class CreateCodeDirectionsHolder {
    public static final CreateCodeFragmentDirections directions = new CreateCodeFragmentDirections(null);
}
