/*
 * Settings screen of the child unit. It mirrors the live state of the connected unit into its
 * controls and sends user changes back through the shared ChildMonitorViewModel. Each time
 * deviceState emits a different SlaveStateStore, the observers and the motion collection of the
 * previous store are removed before new ones are attached, so only the current store drives the
 * switches. Overrides of BaseMonitorSettingsFragment hooks, such as threshold changes, bar chart
 * rendering and switch syncing, each forward to a view model call. System bar insets are applied
 * once from the activity's current insets and again whenever new insets are dispatched.
 */
package cz.talsator.clones.ui.child

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.Observer
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.github.mikephil.charting.charts.BarChart
import cz.talsator.annie2.core2.subject.slave.internal.SlaveStateStore
import cz.talsator.annie2.messaging.model.MotionState
import cz.talsator.clones.base.BaseMonitorSettingsFragment
import cz.talsator.clones.support.windowBackground
import cz.talsator.clones.helpers.AnalyticsTracker
import cz.talsator.nancybabymonitor.R
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import timber.log.Timber

class ChildMonitorSettingsFragment : BaseMonitorSettingsFragment() {

    /**
     * sharedViewModel returns the activity-scoped instance, so this fragment shares its state with
     * the activity's other screens.
     */
    private val viewModel: ChildMonitorViewModel by sharedViewModel()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // distinctUntilChanged drops an emission equal to the previous one, so observers are
        // rebuilt only when the store actually changes.
        viewModel.deviceState.distinctUntilChanged().observe(viewLifecycleOwner, Observer {
            observeSlaveSubjectState(it)
        })

        (requireActivity() as ChildActivity).getInsets()?.getInsets(WindowInsetsCompat.Type.systemBars())?.let { insets ->
            applyWindowInsets(insets)
        }

        ViewCompat.setOnApplyWindowInsetsListener(view) { _, insets ->
            applyWindowInsets(insets.getInsets(WindowInsetsCompat.Type.systemBars()))
            // The insets are returned unconsumed, so child views still receive them.
            insets
        }
        (requireActivity() as ChildActivity).registerSubject(viewModel.subject.uuid!!.uuid, findNavController())
    }

    /**
     * Undo action for the currently attached store, or null when no store is attached.
     */
    private var detachPrevious: (() -> Unit)? = null

    private fun observeSlaveSubjectState(it: SlaveStateStore?) {
        // A new state (after the unit reconnects) replaces the observers of the one before.
        detachPrevious?.invoke()
        detachPrevious = null
        it?.let { state ->
            state.audioLevel.observe(viewLifecycleOwner, ChildMonitorAudioLevelObserver(this))
            state.audioThreshold.observe(viewLifecycleOwner, ChildMonitorVolumeObserver(this))
            state.notificationsControl.observe(viewLifecycleOwner, NotificationsControlObserver(this))
            // Collection runs in the view lifecycle scope and stops when the view is destroyed;
            // the job is kept so that a state change can cancel it earlier.
            val motionJob = state.motionDetectionStatus.onEach {
                settingsBinding?.motionDetectionSwitch?.let { motionSwitch ->
                    // Detach the listener so the programmatic change is not reported as a user toggle
                    motionSwitch.setOnCheckedChangeListener(null)
                    // Any motion state other than OFF shows the switch as on.
                    motionSwitch.isChecked = it.state != MotionState.OFF
                    motionSwitch.setOnCheckedChangeListener(checkedChangeListener)
                }
            }.launchIn(viewLifecycleOwner.lifecycleScope)
            // Captured now so that the cleanup removes observers from the owner they were
            // registered with, instead of reading viewLifecycleOwner later.
            val owner = viewLifecycleOwner
            detachPrevious = {
                state.audioLevel.removeObservers(owner)
                state.audioThreshold.removeObservers(owner)
                state.notificationsControl.removeObservers(owner)
                motionJob.cancel()
            }
        }
    }

    override suspend fun renderBarChart(barChart: BarChart) {
        viewModel.sendPushMessage(barChart)
    }

    /**
     * The getter returns one stored listener, so the motion switch is reset to the same object
     * after each programmatic change.
     */
    override val checkedChangeListener: CompoundButton.OnCheckedChangeListener
        get() = motionListener
    private val motionListener = CompoundButton.OnCheckedChangeListener { _, isChecked ->
        Timber.d("Motion detection $isChecked")
        AnalyticsTracker.logEvent(
            if (isChecked)
                "motion_detection_on"
            else
                "motion_detection_off"
        )
        // Runs in the view model scope, so the change finishes even if the view is destroyed
        // meanwhile.
        viewModel.viewModelScope.launch {
            viewModel.setMotionDetection(isChecked)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): NestedScrollView {
        // The window background is set before the base class inflates the view.
        windowBackground(R.drawable.background)
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override suspend fun setThresholdValue(value: Int) {
        AnalyticsTracker.logEvent("setting_child_unit_threshold")
        // toByte keeps only the low 8 bits of the value, so 100 is sent as 100 but 200 is sent as
        // -56.
        viewModel.sendCommand(value.toByte())
    }

    override suspend fun applyCurrentThreshold(currentThresholdValue: Byte) {
        viewModel.sendDeviceCommand(currentThresholdValue)
    }

    override suspend fun syncSettings() {
        // Nothing is sent while isUpdatingSwitches is true.
        if (!isUpdatingSwitches) {
            settingsBinding?.apply {
                // The arguments are positional, so this switch order must match the parameter
                // order of sendNotificationsControl.
                viewModel.sendNotificationsControl(
                    disconnectsFromChargingSwitch.isChecked,
                    lowBatterySwitch.isChecked,
                    disconnectsMonitoringSwitch.isChecked,
                    noiseSwitch.isChecked,
                    mobileDataWarningSwitch.isChecked
                )
            }
        }
    }

    companion object {
        /**
         * These static entry points expose settingsBinding and updateSwitches to code that holds a
         * reference to the fragment.
         */
        @JvmStatic
        fun bindingOf(fragment: ChildMonitorSettingsFragment) = fragment.settingsBinding

        @JvmStatic
        fun applySettings(
            fragment: ChildMonitorSettingsFragment,
            batteryCharging: Boolean,
            batteryLowLevel: Boolean,
            childDisconnect: Boolean,
            childAwake: Boolean,
            mobileDataWarning: Boolean
        ) = fragment.updateSwitches(batteryCharging, batteryLowLevel, childDisconnect, childAwake, mobileDataWarning)
    }
}
