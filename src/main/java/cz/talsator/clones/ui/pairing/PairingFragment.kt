/*
 * Entry screen of the pairing flow, offering create code, enter code, login, register and skip.
 * The create and enter cards log an analytics event before navigating. On each view creation it
 * also asks PairingViewModel whether to start a session and, if so, jumps straight to code
 * creation while removing this screen from the back stack. The binding is held only while the view
 * exists.
 */
package cz.talsator.clones.ui.pairing

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.Navigation
import androidx.navigation.fragment.findNavController
import androidx.navigation.navOptions
import cz.talsator.clones.binding.PairingBinding
import cz.talsator.clones.helpers.AnalyticsTracker
import cz.talsator.clones.support.setLoading
import cz.talsator.nancybabymonitor.R
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel

class PairingFragment : Fragment() {

    private var binding: PairingBinding? = null
    private val viewModel: PairingViewModel by viewModel()

    /**
     * Exposes the private view model to other code in this module.
     */
    internal fun peekViewModel() = viewModel

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Clears any loading state left from an earlier screen when this view appears.
        setLoading(false)
        binding?.createCard?.setOnClickListener {
            AnalyticsTracker.logEvent("start_pairing_create_code")
            findNavController().navigate(PairingNavActionsHolder.navActions.createCodeAction())
        }
        binding?.enterCard?.setOnClickListener {
            AnalyticsTracker.logEvent("start_pairing_enter_code")
            findNavController().navigate(PairingNavActionsHolder.navActions.enterCodeAction())
        }
        // Both buttons use the same login action; the Boolean argument is false for login and true
        // for register.
        binding?.loginButton?.setOnClickListener(Navigation.createNavigateOnClickListener(PairingNavActionsHolder.navActions.loginAction(false)))
        binding?.registerButton?.setOnClickListener(Navigation.createNavigateOnClickListener(PairingNavActionsHolder.navActions.loginAction(true)))
        // Tied to the view lifecycle, so the navigation below does not run once the view is
        // destroyed.
        viewLifecycleOwner.lifecycleScope.launch {
            val startSession = viewModel.startSessionAsync().await()
            if (startSession) {
                findNavController().navigate(PairingNavActionsHolder.navActions.createCodeAction(), navOptions {
                    // Inclusive pop removes this screen as well, so back from code creation does
                    // not land here again.
                    popUpTo(R.id.pairing_fragment) {
                        inclusive = true
                    }
                })
            }
        }
        binding?.skipPairingButton?.setOnClickListener {
            // Runs the continue-as-free-user step in the view's lifecycle scope.
            viewLifecycleOwner.lifecycleScope.launch { ContinueFreeUserContinuation(this@PairingFragment).invokeSuspend() }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) = PairingBinding.inflate(inflater, container, false).also {
        binding = it
    }.root

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

}
