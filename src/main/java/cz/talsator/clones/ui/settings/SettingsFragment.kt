/*
 * Shows the settings screen and sends each button to a navigation destination. The binding is set
 * in onCreateView, used in onViewCreated for listeners and visibility, and cleared in
 * onDestroyView. The account button waits for two lists from the trial settings view model before
 * it builds its subscription directions, and the fragment also observes a Boolean result under
 * "startMonCart" on the current back stack entry.
 */
package cz.talsator.clones.ui.settings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ScrollView
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.Navigation
import androidx.navigation.fragment.findNavController
import cz.talsator.clones.binding.SettingsBinding
import cz.talsator.clones.ui.skins.SkinViewModel
import cz.talsator.clones.ui.subjects.Mode
import cz.talsator.nancybabymonitor.R
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.getSharedViewModel
import org.koin.androidx.viewmodel.ext.android.getViewModel

class SettingsFragment : Fragment() {

    /**
     * Built on first access, and only the main thread touches it. The ViewModel is scoped to this
     * fragment, so it outlives view recreation; the skins one is shared with the activity.
     */
    private val viewModelHolder = lazy(LazyThreadSafetyMode.NONE) {
        getViewModel<TrialSettingsViewModel>()
    }

    private val skinsHolder = lazy(LazyThreadSafetyMode.NONE) {
        getSharedViewModel<SkinViewModel>()
    }

    /**
     * Held only while the view exists: set in onCreateView and cleared in onDestroyView.
     */
    private var binding: SettingsBinding? = null

    private val skins
        get() = skinsHolder.value

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // onCreateView runs before this callback, so the binding is already set here.
        binding?.let {
            it.accountButton.setOnClickListener {
                // Launched in the view's lifecycle scope, so if the view is destroyed before both
                // lists arrive, the awaits are cancelled and no navigation happens.
                viewLifecycleOwner.lifecycleScope.launch {
                    findNavController().navigate(
                        SettingsNavDirectionsHolder.navDirections.toSubscriptionDirections(
                            viewModel.foreignPurchaseIds.await().toTypedArray(),
                            viewModel.remoteSkinList.await().toTypedArray(),
                            viewModel.getRefreshDelay(),
                            viewModel.getRefreshedTrialPeriod(),
                            viewModel.fetchForeignPurchases(getString(
                                R.string.foreignPurchases)),
                            viewModel.isTrialDisabled(),
                            true,
                            true,
                            true,
                            false
                        )
                    )
                }
            }
            it.devicesButton.setOnClickListener(
                Navigation.createNavigateOnClickListener(R.id.devices_action))
            it.feedbackButton.setOnClickListener(
                Navigation.createNavigateOnClickListener(R.id.feedback_action))
            it.aboutButton.setOnClickListener(
                Navigation.createNavigateOnClickListener(R.id.about_action))
            it.skinsButton.setOnClickListener(SkinsClickListener)
            it.subjectsButton.setOnClickListener(
                Navigation.createNavigateOnClickListener(
                    SettingsNavDirectionsHolder.navDirections.toModeDirections(Mode.EDIT)))
            // Devices and subjects keep their listeners but are hidden; the skins button shows
            // only when the skin view model reports multiple skins.
            it.devicesButton.isVisible = false
            it.subjectsButton.isVisible = false
            it.skinsButton.isVisible = skins.hasMultipleSkins()
        }

        // The !! throws if the controller has no current entry; the saved state handle of that
        // entry is where a destination opened from here can leave a result.
        val entryId = findNavController().currentBackStackEntry!!
        with( entryId ) {
            // Observed with the view's lifecycle owner, so the observer is removed when the view
            // is destroyed and added again when it is recreated.
            savedStateHandle.getLiveData<Boolean?>("startMonCart").observe(viewLifecycleOwner,
                MonCartResultObserver(this@SettingsFragment))
        }

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): ScrollView {
        binding = SettingsBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onDestroyView() {
        // Cleared before super, so the fragment keeps no view references while it sits on the back
        // stack.
        binding = null
        super.onDestroyView()
    }

    private val viewModel: TrialSettingsViewModel
        get() = viewModelHolder.value

}
