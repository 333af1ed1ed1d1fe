/*
 * Keeps one NavActionsFactory instance in a static field, created when this class first loads.
 */
package cz.talsator.clones.ui.parent;

import kotlin.jvm.internal.DefaultConstructorMarker;

public abstract class NavigationHolder {
	public static final NavActionsFactory navActions = new NavActionsFactory((DefaultConstructorMarker) null);
}
