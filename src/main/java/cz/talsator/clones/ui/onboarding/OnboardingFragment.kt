/*
 * Shows the onboarding pager, which cannot be skipped, and closes it either from the finish button
 * or when the pager completes, logging a different analytics event for each path. Both paths end
 * in closeOnBoarding, which stores the onboarding preferences, hides the action bar and navigates
 * back. When extra permissions are missing, completion first asks for them and closes through
 * either callback.
 */
package cz.talsator.clones.ui.onboarding

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import cz.talsator.clones.base.BaseViewPagerFragment
import cz.talsator.clones.helpers.AnalyticsTracker
import cz.talsator.clones.helpers.PermissionHelper
import cz.talsator.clones.support.setLoading
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel

class OnboardingFragment : BaseViewPagerFragment() {

    private val preferencesViewModel by viewModel<OnboardingPreferencesViewModel>()

    init {
        setSkippable(false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        setLoading(false)
        setPagerAdapter(OnboardingAdapter())
        super.onViewCreated(view, savedInstanceState)
    }

    override fun onFinishClicked() {
        AnalyticsTracker.logEvent("skip_onboarding")
        closeOnBoarding()
    }

    override fun close() {
        AnalyticsTracker.logEvent("onboarding_done")
        val ctx = context
        // Without an attached context nothing happens, so the onboarding stays open.
        if (ctx != null) {
            if (!PermissionHelper.hasAllExtraPermissions(ctx)) {
                runWithPermission(
                    { closeOnBoarding() },
                    { closeOnBoarding() }
                )
            }
            else {
                closeOnBoarding()
            }
        }
    }

    private fun closeOnBoarding() {
        lifecycleScope.launch {
            // Marks the onboarding as done for this build version.
            preferencesViewModel.setBuildVersion(1052140407)
            (activity as AppCompatActivity?)?.supportActionBar?.hide()
            // findNavController throws IllegalStateException when no NavController is found, such
            // as after detaching; the exception is logged instead of crashing.
            try {
                findNavController().navigateUp()
            } catch (e: IllegalStateException) {
                timber.log.Timber.w(e)
            }
        }
    }
}
