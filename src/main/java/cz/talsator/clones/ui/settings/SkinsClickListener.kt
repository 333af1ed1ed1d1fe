/*
 * On each click, logs a skin-settings analytics event, then navigates to the skins destination
 * through the clicked view's navigation controller.
 */
package cz.talsator.clones.ui.settings

import android.view.View
import androidx.navigation.Navigation
import cz.talsator.clones.helpers.AnalyticsTracker
import cz.talsator.nancybabymonitor.R

internal object SkinsClickListener : View.OnClickListener {
    override fun onClick(v: View?) {
        AnalyticsTracker.logEvent("click_skin_settings")
        Navigation.createNavigateOnClickListener(R.id.skins_action).onClick(v)
    }
}
