/*
 * Offers a skin whose string-resource name arrives as a navigation argument, and applies it when
 * the positive button is pressed. The name is resolved to a string resource id, then to the Skin
 * constant whose skinNameRes equals that id; analytics is logged and the rest of the work
 * continues in lifecycleScope.
 */
package cz.talsator.clones.ui.start

import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.navArgs
import cz.talsator.clones.base.BaseFragment
import cz.talsator.clones.base.CustomDialogBuilder
import cz.talsator.clones.helpers.AnalyticsTracker
import cz.talsator.clones.ui.skins.Skin
import cz.talsator.clones.ui.skins.SkinViewModel
import cz.talsator.nancybabymonitor.R
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import cz.talsator.annie2.logging.Logger

class NewSkinDialog : BaseFragment() {

    private val skinsViewModel: SkinViewModel by viewModel()
    private val dialogViewModel: NewSkinDialogArgs by navArgs()

    override fun onCreateDialog(savedInstanceState: Bundle?): AlertDialog {
        return CustomDialogBuilder(requireContext())
            .setTitle(R.string.skin_firebase_title)
            .setMessage(R.string.skin_firebase_subtitle)
            .setPositiveButton(R.string.alert_skin_button) {
                // getIdentifier returns 0 when no string resource has this name, which the check
                // below reports as an unknown skin.
                val skinRes = resources.getIdentifier(dialogViewModel.skin, "string", requireContext().packageName)
                if (skinRes != 0) {
                    // A resolved id that no Skin uses falls through without logging or saving
                    // anything.
                    Skin.values().firstOrNull { it.skinNameRes == skinRes }?.let { skin ->
                        AnalyticsTracker.logEventWithParam("click_skin", "skin", skin.name)
                        // saveSkin suspends on the preferences, so it runs in lifecycleScope;
                        // the screen is then recreated so that the skin applies.
                        lifecycleScope.launch { ApplySkinCoroutine(skin) }
                    }
                } else Logger.d("Unknown skin ${dialogViewModel.skin}!")
            }
            .create()
    }

    internal fun skinsViewModelOf(): SkinViewModel = skinsViewModel
}
