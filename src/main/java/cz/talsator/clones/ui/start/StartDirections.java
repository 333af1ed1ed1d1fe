/*
 * Exposes one shared StartFragmentDirections instance through the static field actions.
 */
package cz.talsator.clones.ui.start;

public abstract class StartDirections {
    public static final StartFragmentDirections actions = new StartFragmentDirections(null);
}
