/*
 * Screen where the user types a pairing code and the app reacts to the outcome. The typed text
 * reaches the view model through CodeInputWatcher. Streams from EnterCodeViewModel then drive
 * navigation: a pairing or refresh result pops back to the previous screen, a message opens the
 * error dialog, an event opens the start screen, and a decline shows a fixed error. Each branch
 * that leaves this screen, except the pairing and refresh ones, first turns off the loading state.
 */
package cz.talsator.clones.ui.pairing

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import cz.talsator.clones.binding.EnterCodeBinding
import cz.talsator.clones.support.setLoading
import cz.talsator.nancybabymonitor.R
import cz.talsator.annie2.logging.Logger
import org.koin.androidx.viewmodel.ext.android.viewModel

class EnterCodeFragment : Fragment() {

    /**
     * Non-null only between onCreateView and onDestroyView, so the safe calls below skip UI setup
     * when there is no view.
     */
    private var binding: EnterCodeBinding? = null
    // Also used by the code submission in SubmitCodeCoroutine.kt
    internal val viewModel: EnterCodeViewModel by viewModel()
    /**
     * Lazy because reading resources needs an attached context; it is first read in onViewCreated.
     */
    internal val codeLength by lazy { resources.getInteger(R.integer.pairing_code_length) }
    private val navArgs: EnterCodeFragmentArgs by navArgs()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        viewModel.refreshEvents.observe(viewLifecycleOwner, Observer {
            try {
                val navController = findNavController()
                // A refresh only returns to the previous screen when this screen was opened with
                // fromStart set; otherwise the event is ignored.
                if (navArgs.fromStart) {
                    navController.previousBackStackEntry!!.savedStateHandle.set("nancyChildPaired", true)
                    navController.popBackStack()
                }
            } catch (ex: IllegalArgumentException) {
                Logger.error(ex)
            }
        })
        viewModel.pairedEvents.observe(viewLifecycleOwner, Observer {
            val navController = findNavController()
            // Sets the flag on the previous entry's saved state so that screen can read it after
            // the pop; the `!!` requires a previous entry to exist.
            navController.previousBackStackEntry!!.savedStateHandle.set("nancyChildPaired", true)
            navController.popBackStack()
        })
        // Builds one underscore per code digit, for example a length of 4 gives "_ _ _ _" once
        // trim removes the trailing space.
        binding?.inputLayout?.hint = "_ ".repeat(codeLength).trim()
        binding?.inputLayout?.editText?.addTextChangedListener(CodeInputWatcher(this))
        viewModel.messages.observeIn(viewLifecycleOwner, viewLifecycleOwner.lifecycleScope) {
            setLoading(false)
            try {
                findNavController().navigate(EnterCodeDirectionsHolder.directions.toErrorDialog(it))
            } catch (ex: IllegalArgumentException) {
                Logger.error(ex)
            }
        }
        viewModel.events.observeIn(viewLifecycleOwner, viewLifecycleOwner.lifecycleScope) {
            setLoading(false)
            findNavController().navigate(EnterCodeDirectionsHolder.directions.toStartFragment())
        }
        viewModel.declined.observe(viewLifecycleOwner, Observer { declined ->
            if (declined) {
                setLoading(false)
                findNavController().navigate(EnterCodeDirectionsHolder.directions.toErrorDialog(getString(R.string.pairing_declined_message)))
            }
        })
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) = EnterCodeBinding.inflate(inflater, container, false).also {
        binding = it
    }.root

    override fun onDestroyView() {
        // Dropped here so the destroyed view hierarchy is not held after the view goes away.
        binding = null
        super.onDestroyView()
    }

}
