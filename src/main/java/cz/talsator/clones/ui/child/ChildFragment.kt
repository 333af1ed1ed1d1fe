/*
 * Builds the child monitor screen from its binding and hands each control to a listener class.
 * Those classes reach back into the fragment through the companion accessors. Torch and motion
 * observers are attached again each time the shared view model's device state changes. The binding
 * exists only between onCreateView and onDestroyView.
 */
package cz.talsator.clones.ui.child

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.findNavController
import cz.talsator.clones.binding.ChildFragmentBinding
import cz.talsator.clones.ui.widget.CheckableImageButton
import cz.talsator.nancybabymonitor.R
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

/**
 * The child unit's monitor screen: torch, camera switch, video preview and the motion-detection
 * icon. The service is bound by ChildActivity; this screen follows the unit's state.
 */
class ChildFragment : Fragment() {

    /**
     * Shared with the hosting activity, so other fragments there see the same instance and it
     * outlives this view.
     */
    private val viewModel: ChildMonitorViewModel by sharedViewModel()
    /**
     * Set in onCreateView and cleared in onDestroyView; onViewCreated returns early if it is null.
     */
    private var binding: ChildFragmentBinding? = null

    /**
     * Runs in the view model's scope, so the torch request is not cancelled when this view is
     * destroyed.
     */
    private val torchCheckListener: (CheckableImageButton, Boolean) -> Unit = { _, isChecked ->
        viewModel.viewModelScope.launch { viewModel.toggleTorch(isChecked) }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without this, onCreateOptionsMenu is not called and the settings item never appears.
        setHasOptionsMenu(true)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = ChildFragmentBinding.inflate(inflater, container, false).also { binding = it }.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = binding ?: return
        binding.cameraSwitchButton.isEnabled = false
        binding.cameraSwitchButton.setOnClickListener(CameraSwitchClickListener(binding, this))
        binding.videoButton.setOnCheckedChangeListener(VideoVisibilityListener(binding, this))
        binding.torchButton.setOnCheckedChangeListener(torchCheckListener)
        binding.torchOverlayButton.setOnClickListener(ChildFragmentStopListener(this))
        binding.motionAnimation.setOnClickListener(MotionDetectionClickListener(this))

        // Holds the cleanup for the previous state's torch observer and motion collection. A new
        // device state therefore never leaves the old ones attached alongside the new.
        var detachPrevious: (() -> Unit)? = null
        viewModel.deviceState.observe(viewLifecycleOwner) { state ->
            detachPrevious?.invoke()
            detachPrevious = null
            // A null state only detaches the old observers; nothing new is attached until a
            // non-null state arrives.
            state ?: return@observe
            val torchObserver = TorchBrightnessObserver(binding, this, state)
            state.torch.observe(viewLifecycleOwner, torchObserver)
            val motionJob = state.motionDetectionStatus
                .onEach { status -> updateMotionIcon(status, binding, requireContext()) }
                .launchIn(viewLifecycleOwner.lifecycleScope)
            detachPrevious = {
                state.torch.removeObserver(torchObserver)
                motionJob.cancel()
            }
        }
        (requireActivity() as ChildActivity).registerSubject(viewModel.subject.uuid!!.uuid, findNavController())
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.child_menu, menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean =
        if (item.itemId == R.id.child_monitor_settings) {
            findNavController().navigate(ChildFragmentStatics.instance.navController)
            true
        } else {
            super.onOptionsItemSelected(item)
        }

    override fun onDestroyView() {
        // The sink is removed only while the video toggle is checked. This must happen before the
        // binding is dropped, because videoRenderer is reached through it.
        binding?.let { if (it.videoButton.isChecked) viewModel.removeVideoSink(it.videoRenderer) }
        binding = null
        super.onDestroyView()
    }

    /**
     * Called by the video toggle once the view model knows whether video streams: the toolbar
     * tint follows it.
     */
    private fun onVideoVisibility(@Suppress("UNUSED_PARAMETER") visible: Boolean) {
        (activity as? ChildActivity)?.updateToolbar()
    }

    /**
     * JvmStatic accessors let the separate listener classes use this instance's private view
     * model, torch listener and video callback.
     */
    companion object {
        @JvmStatic
        fun getViewModel(fragment: ChildFragment) = fragment.viewModel

        @JvmStatic
        fun getTorchCheckListener(fragment: ChildFragment) = fragment.torchCheckListener

        @JvmStatic
        fun updateVideoVisibility(fragment: ChildFragment, visible: Boolean) = fragment.onVideoVisibility(visible)
    }
}
