/*
 * Base for the start screen's fragments: it inflates the start layout, builds the options menu
 * from StartViewModel state, opens the purchase screen for the cart item and sends other menu
 * items to the navigation graph. Both view models come from Koin's sharedViewModel, so they are
 * shared with the host activity rather than owned by this fragment. The view binding exists only
 * between onCreateView and onDestroyView. The menu field is filled only once the menu coroutine
 * has run.
 */
package cz.talsator.clones.ui.start

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.ui.NavigationUI
import cz.talsator.clones.binding.FragmentStartBinding
import cz.talsator.clones.helpers.PermissionHelper
import cz.talsator.clones.helpers.AnalyticsTracker
import cz.talsator.clones.support.instances
import cz.talsator.clones.support.setLoading
import cz.talsator.clones.ui.pairing.NotificationPermissionDialog
import cz.talsator.clones.ui.settings.TrialSettingsViewModel
import cz.talsator.nancybabymonitor.R
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

abstract class BaseStartFragment : Fragment() {

    /**
     * Nullable so the view hierarchy can be released in onDestroyView; subclasses read it through
     * binding, which is null outside the view's lifetime.
     */
    private var viewBinding: FragmentStartBinding? = null
    /**
     * Assigned inside the coroutine in onCreateOptionsMenu, so reading it before that coroutine
     * runs throws UninitializedPropertyAccessException.
     */
    protected lateinit var menu: Menu
    internal val viewModel: StartViewModel by sharedViewModel()
    private val settingsViewModel by sharedViewModel<TrialSettingsViewModel>()

    override fun onAttach(context: Context) {
        // Without this call the menu callbacks below are never invoked for this fragment.
        setHasOptionsMenu(true)
        super.onAttach(context)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) = FragmentStartBinding.inflate(inflater, container, false).let {
        viewBinding = it
        it.root
    }

    override fun onDestroyView() {
        viewBinding = null
        super.onDestroyView()
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        // Runs in the view's lifecycle scope, so the menu work is cancelled when the view is
        // destroyed; the returned Deferred is not kept.
        viewLifecycleOwner.lifecycleScope.async {
            // The loading indicator stays on while any registered job is still running
            if (instances.isEmpty()) setLoading(true)
            instances.add(this)
            // The finally block unregisters this job even on failure or cancellation, so the
            // loading state can still be turned off.
            try {
                this@BaseStartFragment.menu = menu
                inflater.inflate(R.menu.menu, menu)
                // The settings item is visible by default and is hidden only when the view model
                // reports no group with devices.
                if (!viewModel.hasGroupWithDevices()) {
                    this@BaseStartFragment.menu.findItem(R.id.settings).isVisible = false
                }
                this@BaseStartFragment.menu.findItem(R.id.cart).apply {
                    if (viewModel.accountExpired()) {
                        setIcon(R.drawable.ic_cart_alert)
                    } else {
                        setIcon(R.drawable.ic_cart)
                    }
                }
            } finally {
                instances.remove(this)
                if (instances.isEmpty()) setLoading(false)
            }
        }
    }

    /**
     * The cart item is handled here and consumed; any other item navigates to the destination with
     * the same id, and falls back to super when no such destination exists.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean =
        if (item.itemId == R.id.cart) {
            AnalyticsTracker.logEvent("click_cart")
            // A coroutine is needed because openCart suspends while it awaits the settings values.
            viewLifecycleOwner.lifecycleScope.launch {
                openCart()
            }
            true
        } else {
            NavigationUI.onNavDestinationSelected(item, findNavController()) || super.onOptionsItemSelected(item)
        }

    /**
     * Runs the callback at once when all extra permissions are granted; otherwise the permission
     * dialog gets the callback through SkinsDialogLauncher. When the fragment is detached and has
     * no context, nothing happens.
     */
    protected fun ensurePairedThen(startMonitoringCallback: () -> Unit) {
        context?.let {
            if (PermissionHelper.hasAllExtraPermissions(it)) {
                startMonitoringCallback()
            } else {
                NotificationPermissionDialog(
                    SkinsDialogLauncher(
                        this@BaseStartFragment,
                        startMonitoringCallback
                    ),
                    EmptyCallback.INSTANCE
                ).show(childFragmentManager, null)
            }
        }
    }

    /**
     * Suspends until the foreign purchase ids and the remote skin list are available, then passes
     * them as arrays, together with the other settings values and four fixed flags, as arguments
     * of the purchase action.
     */
    protected suspend fun openCart() {
        findNavController().navigate(
            StartDirections.actions.toPurchaseAction(
                settingsViewModel.foreignPurchaseIds.await().toTypedArray(),
                settingsViewModel.remoteSkinList.await().toTypedArray(),
                settingsViewModel.getRefreshDelay(),
                settingsViewModel.getRefreshedTrialPeriod(),
                settingsViewModel.fetchForeignPurchases(getString(R.string.foreignPurchases)),
                settingsViewModel.isTrialDisabled(),
                true,
                true,
                true,
                false
            )
        )
    }

    protected val binding: FragmentStartBinding?
        get() = viewBinding
}
