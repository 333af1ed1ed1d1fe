/*
 * Navigation listener that sets the ActionBar's home-as-up and title flags for one chosen
 * destination and turns the title back on everywhere else.
 */
package cz.talsator.clones.support;

import android.os.Bundle;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.navigation.NavController;
import androidx.navigation.NavDestination;

final class ToolbarNavListener implements NavController.OnDestinationChangedListener {

    final AppCompatActivity activity;
    /**
     * Id of the one destination that gets showHomeAsUp and showTitle, taken from the parentId
     * constructor argument.
     */
    final int destinationId;
    final boolean showHomeAsUp;
    final boolean showTitle;

    ToolbarNavListener(AppCompatActivity activity, int parentId, boolean showHomeAsUp, boolean showTitle) {
        this.activity = activity;
        this.destinationId = parentId;
        this.showHomeAsUp = showHomeAsUp;
        this.showTitle = showTitle;
    }

    @Override
    public final void onDestinationChanged(NavController controller, NavDestination destination, Bundle arguments) {
        // Example: with showHomeAsUp false and showTitle false, both are turned off on arriving at
        // destinationId.
        if (destination.getId() == destinationId) {
            ActionBar actionBar = activity.getSupportActionBar();
            if (actionBar != null) {
                actionBar.setDisplayHomeAsUpEnabled(showHomeAsUp);
                actionBar.setDisplayShowTitleEnabled(showTitle);
            }
        } else {
            // Only the title is reset here. Home-as-up keeps whatever was last set, for example
            // false from the chosen destination.
            ActionBar actionBar = activity.getSupportActionBar();
            if (actionBar != null) {
                actionBar.setDisplayShowTitleEnabled(true);
            }
        }
    }
}
