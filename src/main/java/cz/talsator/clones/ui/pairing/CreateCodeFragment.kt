/*
 * Shows a pairing code as a row of digit views and turns pairing events into navigation. It
 * observes streams from CreateCodeViewModel and from a PairingResultViewModel shared through Koin.
 * Each event either navigates (error dialog, start, pairing dialog, finish) or pops back after
 * setting "nancyParentPaired" in the previous back-stack entry's saved state. The binding exists
 * only between onCreateView and onDestroyView, so observers reach layout views through binding?.
 * and do nothing to the layout once it is null.
 */
package cz.talsator.clones.ui.pairing

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import cz.talsator.annie2.messaging.model.Pairing
import cz.talsator.annie2.types.DeviceId
import cz.talsator.clones.binding.CreateCodeBinding
import cz.talsator.clones.binding.PairingNumberBinding
import cz.talsator.clones.support.setLoading
import cz.talsator.nancybabymonitor.R
import kotlin.math.roundToInt
import kotlinx.coroutines.launch
import cz.talsator.annie2.logging.logDebug
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class CreateCodeFragment : Fragment() {

    /**
     * Obtained with Koin's sharedViewModel, so a result set on this instance from another fragment
     * of the same activity reaches the observer below.
     */
    private val codeViewModel: PairingResultViewModel by sharedViewModel()
    internal val pairingViewModel: CreateCodeViewModel by viewModel()
    private val navArgs: CreateCodeFragmentArgs by navArgs()

    private var binding: CreateCodeBinding? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val navController = findNavController()

        // With fromStart true the previous entry is flagged and popped; otherwise the
        // finish_pairing destination is opened. The !! throws if there is no previous back-stack
        // entry.
        pairingViewModel.goBack.observe(viewLifecycleOwner) {
            if (navArgs.fromStart) {
                navController.previousBackStackEntry!!.savedStateHandle.set("nancyParentPaired", true)
                navController.popBackStack()
            } else {
                navController.navigate(R.id.finish_pairing)
            }
        }
        pairingViewModel.close.observe(viewLifecycleOwner, PairedResultObserver(navController))
        pairingViewModel.pairedDevices.observe(viewLifecycleOwner, PairingMapObserver(navController))
        codeViewModel.result.observe(viewLifecycleOwner, object : Observer<Pair<DeviceId, Boolean>?> {
            override fun onChanged(pair: Pair<DeviceId, Boolean>?) {
                if (pair != null) {
                    // The value is cleared before it is handled, so a re-attached observer does
                    // not handle the same pair again; the null check skips the change caused by
                    // this reset.
                    codeViewModel.result.value = null
                    viewLifecycleOwner.lifecycleScope.launch {
                        ApprovePairingContinuation(pair)
                    }
                }
            }
        })

        pairingViewModel.message.observe(viewLifecycleOwner) { sequence ->
            val numberViews = sequence.toList().map {
                PairingNumberBinding.inflate(
                    LayoutInflater.from(requireContext()),
                    binding?.constraintLayout,
                    false
                ).also { binding ->
                    binding.numberText.text = "$it"
                    // ConstraintSet addresses views only by id, and every inflated digit layout
                    // would otherwise share the same id.
                    binding.root.id = View.generateViewId()
                }.root.also {
                    // Inflation passed attachToRoot false, so the view gets the layout's params
                    // but is added only here.
                    binding?.constraintLayout?.addView(it)
                }.id
            }
            // center all child views of the ConstraintLayout
            logDebug(numberViews.toString())

            // Cloning copies the constraints of every current child, including the digits just
            // added, so applyTo keeps the existing layout.
            val constraintSet = ConstraintSet()
            constraintSet.clone(binding?.constraintLayout)
            // The digits are packed together horizontally between the parent's start and the
            // guideline's end, or the parent's end when no binding exists, following the layout
            // direction.
            constraintSet.createHorizontalChainRtl(
                ConstraintSet.PARENT_ID,
                ConstraintSet.START,
                binding?.guideline?.id ?: ConstraintSet.PARENT_ID,
                ConstraintSet.END,
                numberViews.toIntArray(),
                null,
                ConstraintSet.CHAIN_PACKED
            )

            val margin =
                resources.getDimension(R.dimen.margin_padding_tiny).roundToInt()

            // Every digit is tied to the first digit's top and bottom so the row shares one
            // vertical position. Margins on both sides make each gap twice the margin.
            numberViews.forEach {
                constraintSet.connect(it, ConstraintSet.TOP, numberViews[0], ConstraintSet.TOP)
                constraintSet.connect(
                    it,
                    ConstraintSet.BOTTOM,
                    numberViews[0],
                    ConstraintSet.BOTTOM
                )
                constraintSet.setMargin(it, ConstraintSet.START, margin)
                constraintSet.setMargin(it, ConstraintSet.END, margin)
            }

            // The first digit and the texts above and below it are connected both ways, which
            // chains createCodeText, the digit row and bodyText vertically.
            binding?.let { binding ->
                constraintSet.connect(
                    numberViews[0],
                    ConstraintSet.TOP,
                    binding.createCodeText.id,
                    ConstraintSet.BOTTOM
                )
                constraintSet.connect(
                    binding.createCodeText.id,
                    ConstraintSet.BOTTOM,
                    numberViews[0],
                    ConstraintSet.TOP
                )
                constraintSet.connect(
                    binding.bodyText.id,
                    ConstraintSet.TOP,
                    numberViews[0],
                    ConstraintSet.BOTTOM
                )
                constraintSet.connect(
                    numberViews[0],
                    ConstraintSet.BOTTOM,
                    binding.bodyText.id,
                    ConstraintSet.TOP
                )
            }
            constraintSet.applyTo(binding?.constraintLayout)
        }
        // Every child of the layout, the digits included, is hidden while loading is true and
        // shown again when it becomes false.
        pairingViewModel.loading.observe(viewLifecycleOwner) { loading ->
            binding?.constraintLayout?.let { layout ->
                (0 until layout.childCount).forEach { index ->
                    layout.getChildAt(index).isVisible = !loading
                }
            }
            setLoading(loading)
        }
        // Each emitted message opens the error dialog with that message as its argument.
        pairingViewModel.messages.observe(viewLifecycleOwner, viewLifecycleOwner.lifecycleScope) {
            navController.navigate(CreateCodeDirectionsHolder.directions.toErrorDialog(it))
        }
        pairingViewModel.events.observe(viewLifecycleOwner, viewLifecycleOwner.lifecycleScope) {
            navController.navigate(CreateCodeDirectionsHolder.directions.toStartFragment())
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = CreateCodeBinding.inflate(inflater, container, false).also {
        binding = it
    }.root

    /**
     * The binding is cleared so callbacks that run after the view is gone see null.
     */
    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    /**
     * Opens a pairing dialog for a map entry only while the current destination is
     * create_code_fragment. After the first navigation the dialog is normally current, so the
     * remaining entries of the same map are skipped.
     */
    private class PairingMapObserver(
        private val navController: NavController
    ) : Observer<Map<DeviceId, Pairing>> {
        override fun onChanged(pairing: Map<DeviceId, Pairing>) {
            pairing.forEach { (id, pairing) ->
                navController.currentDestination
                    ?.takeIf { it.id == R.id.create_code_fragment }
                    ?.run {
                        navController.navigate(PairingDialogAction(id, pairing))
                    }
            }
        }
    }

    /**
     * Handles the close event exactly like the fromStart branch of goBack, and throws through !!
     * when there is no previous entry.
     */
    private class PairedResultObserver(
        private val navController: NavController
    ) : Observer<Unit> {
        override fun onChanged(any: Unit) {
            navController.previousBackStackEntry!!.savedStateHandle.set("nancyParentPaired", true)
            navController.popBackStack()
        }
    }
}
