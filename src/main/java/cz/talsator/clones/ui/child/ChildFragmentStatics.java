/*
 * Holds one ChildNavigation instance, created once when this class loads.
 */
package cz.talsator.clones.ui.child;

public abstract class ChildFragmentStatics {
    public static final ChildNavigation instance = new ChildNavigation(null);
}
