/*
 * Produces the default navigation request by delegating to GlobalDirections.globalAction. Code
 * outside this class creates it through the DefaultConstructorMarker constructor, which
 * NavigationHolder uses for its shared instance.
 */
package cz.talsator.clones.ui.parent;

import androidx.navigation.NavDirections;

import cz.talsator.clones.navigation.GlobalDirections;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class NavActionsFactory {
	private NavActionsFactory() {
	}

	public final NavDirections defaultAction() {
		return GlobalDirections.globalAction();
	}

	public NavActionsFactory(DefaultConstructorMarker defaultConstructorMarker) {
		this();
	}
}
