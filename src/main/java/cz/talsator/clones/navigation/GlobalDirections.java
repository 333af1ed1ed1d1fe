package cz.talsator.clones.navigation;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import cz.talsator.nancybabymonitor.R;

/**
 * The global action of the parent activity's graph: back to the grid of monitored children.
 */
public final class GlobalDirections {
	private GlobalDirections() {
	}

	public static NavDirections globalAction() {
		return new ActionOnlyNavDirections(R.id.parent_global_action);
	}
}
