/*
 * Empty class. Its public constructor ignores the marker.
 */
package cz.talsator.clones.ui.parent;

final class ParentFragmentDefaults {

    private ParentFragmentDefaults() {
    }

    public ParentFragmentDefaults(kotlin.jvm.internal.DefaultConstructorMarker marker) {
        this();
    }
}
