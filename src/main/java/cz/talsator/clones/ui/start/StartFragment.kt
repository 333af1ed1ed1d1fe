package cz.talsator.clones.ui.start

import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import cz.talsator.clones.PairingDirectionsHolder
import cz.talsator.clones.support.setLoading
import cz.talsator.clones.ui.pairing.PairingViewModel
import cz.talsator.clones.ui.subjects.Mode
import cz.talsator.nancybabymonitor.R
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * The start screen: this device watches (parent) or is watched (child). Without a paired device
 * either role pairs first; with one it opens the monitoring of the group's child.
 */
class StartFragment : BaseStartFragment() {

    private val pairingViewModel: PairingViewModel by viewModel()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val navController = findNavController()
        val savedState = navController.currentBackStackEntry!!.savedStateHandle

        // Results of the pairing screens and of the account screen, each reset once handled.
        savedState.getLiveData<Boolean>("nancyChildPaired").observe(viewLifecycleOwner) { paired ->
            if (paired) {
                setLoading(true)
                viewLifecycleOwner.lifecycleScope.launch { SetLoadingTrueCoroutine() }
                savedState.set("nancyChildPaired", false)
            }
        }
        savedState.getLiveData<Boolean>("nancyParentPaired").observe(viewLifecycleOwner) { paired ->
            if (paired) {
                setLoading(true)
                viewLifecycleOwner.lifecycleScope.launch { ResetLoadingCoroutine() }
                savedState.set("nancyParentPaired", false)
            }
        }
        savedState.getLiveData<Boolean>("startMonCart").observe(viewLifecycleOwner) { start ->
            if (start) {
                getParentView()?.performClick()
                savedState.set("startMonCart", false)
            }
        }

        viewModel.groupSubjects.observe(viewLifecycleOwner) { subjects ->
            if (!subjects.isNullOrEmpty()) {
                setLoading(false)
                viewModel.clearSubjects()
                NavigateToDeviceCoroutine(subjects)
            }
        }
        viewModel.userSubjects.observe(viewLifecycleOwner) { subjects ->
            if (!subjects.isNullOrEmpty()) {
                setLoading(false)
                viewModel.clearSubjects()
                NavigateToSubjectCoroutine(subjects)
            }
        }
        viewModel.pendingFlag.observe(viewLifecycleOwner) { pending ->
            if (pending == true) {
                // Reset once handled, so the start screen shown again after the promo does not reopen it.
                viewModel._pendingFlag.value = false
                navController.navigate(PairingDirectionsHolder.pairingDirections.promoteFeatureAction())
            }
        }

        getParentView()?.setOnClickListener(ParentModeOption(this))
        view.findViewById<View>(R.id.child)?.setOnClickListener(ChildModeOption(this))
        binding?.addDeviceButton?.setOnClickListener { navController.navigate(R.id.add_dialog) }
        binding?.unpairButton?.setOnClickListener {
            viewLifecycleOwner.lifecycleScope.launch {
                viewModel.logout()
                navController.navigate(PairingDirectionsHolder.pairingDirections.pairingAction())
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            OnViewCreatedCoroutine()
            // The permission intro is shown until it has been gone through once.
            if (!viewModel.checkRemotePreference()) {
                navController.navigate(StartDirections.actions.onboardingAction())
                return@launch
            }
            // Same version code as the one the onboarding stores as the last changelog seen.
            viewModel.selectDevice(1052140407)
            val paired = viewModel.hasGroupWithDevices()
            binding?.nancyUnpairGroup?.isVisible = paired
            if (paired) {
                binding?.pairedWithText?.text = getString(R.string.start_paired_with, viewModel.getPairName() ?: "")
            }
            // The remote skin alert offers its skin once: the last one shown is stored.
            val skinAlert = viewModel.getSkinAlert()
            if (skinAlert.isEnabled && skinAlert.skin != viewModel.loadStoredString()) {
                viewModel.saveString(skinAlert.skin)
                navController.navigate(StartDirections.actions.newSkinAction(skinAlert.skin))
            }
        }
    }

    private fun getParentView(): View? = view?.findViewById(R.id.parent)

    /** Pairs first when the group has no other device, then opens the role's monitoring. */
    internal fun handleNancyFlow(mode: Mode) {
        viewLifecycleOwner.lifecycleScope.launch {
            setLoading(true)
            val paired = viewModel.hasGroupWithDevices()
            when {
                paired && mode == Mode.PARENT -> ResetLoadingCoroutine()
                paired && mode == Mode.CHILD -> SetLoadingTrueCoroutine()
                else -> {
                    // A new user has no account yet: the pairing screen's anonymous sign-up makes the group the code is for.
                    if (mode == Mode.PARENT && !viewModel.hasGroup()) pairingViewModel.registerAnonymousUser()
                    setLoading(false)
                    findNavController().navigate(
                        if (mode == Mode.PARENT) StartDirections.actions.createCodeAction(true)
                        else StartDirections.actions.enterCodeAction(true)
                    )
                }
            }
        }
    }

    internal class ParentModeOption(val fragment: StartFragment) : View.OnClickListener {
        override fun onClick(view: View) = fragment.choose(Mode.PARENT)
    }

    internal class ChildModeOption(val fragment: StartFragment) : View.OnClickListener {
        override fun onClick(view: View) = fragment.choose(Mode.CHILD)
    }

    private fun choose(mode: Mode) = ensurePairedThen { handleNancyFlow(mode) }
}
