/*
 * Keeps one ParentNavActions instance in a static field, created when this class first loads.
 */
package cz.talsator.clones.ui.parent;

import kotlin.jvm.internal.DefaultConstructorMarker;

public abstract class NavActionsHolder {
	public static final ParentNavActions actions = new ParentNavActions((DefaultConstructorMarker) null);
}
