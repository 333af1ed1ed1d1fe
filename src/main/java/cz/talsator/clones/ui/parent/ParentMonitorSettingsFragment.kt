/*
 * Settings screen for one monitored subject: it builds a ParentViewModel from the navigation
 * arguments, and each time that model's monitorState yields a new ConnectionStateHolder it binds
 * the holder's LiveData and motion flow to the switches, slider and chart. User actions go the
 * other way, with the motion switch, threshold slider and notification switches calling the view
 * model through the base class's hooks. While attached it sets pictureInPictureSuppressed on the
 * host, which must be a ParentActivity or the casts throw.
 */
package cz.talsator.clones.ui.parent

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.CompoundButton
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.navArgs
import com.github.mikephil.charting.charts.BarChart
import cz.talsator.annie2.childmaster.statushandlers.ConnectionStateHolder
import cz.talsator.annie2.messaging.model.MotionState
import cz.talsator.annie2.types.DeviceId
import cz.talsator.clones.base.BaseMonitorSettingsFragment
import cz.talsator.clones.helpers.AnalyticsTracker
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import androidx.lifecycle.Observer
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.parametersOf

class ParentMonitorSettingsFragment : BaseMonitorSettingsFragment() {

    private val settingsViewModel: ParentMonitorSettingsFragmentArgs by navArgs()

    /**
     * Created on first use with the subject and, when the argument is present, the device id
     * wrapped in DeviceId; a missing id is passed as null.
     */
    private val monitorViewModel: ParentViewModel by lazy(LazyThreadSafetyMode.NONE) {
        getViewModel(parameters = {
            parametersOf(settingsViewModel.subject, settingsViewModel.deviceId?.let { DeviceId(it) })
        })
    }

    override val checkedChangeListener = object : CompoundButton.OnCheckedChangeListener {
        override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
            timber.log.Timber.d("Motion detection $isChecked")
            AnalyticsTracker.logEvent(
                if (isChecked) "motion_detection_on" else "motion_detection_off"
            )

            // Launched in the view model's scope, so the call is not cancelled when this view is
            // destroyed.
            monitorViewModel.viewModelScope.launch {
                monitorViewModel.setFlashlightEnabled(isChecked)
            }
        }
    }

    // Binds the subject's state to the settings controls for the lifetime of the view.
    private fun observeSubjectState(subjectState: ConnectionStateHolder): Job {
        // These observers are tied to the view lifecycle, so they stop when the view is destroyed
        // even though the holder outlives it.
        subjectState.notificationsSettings.observe(viewLifecycleOwner, Observer { data ->
            updateSwitches(data.batteryCharging, data.batteryLowLevel, data.childDisconnect, data.childAwake, data.mobileDataWarning)
        })
        subjectState.audioThreshold.observe(viewLifecycleOwner, Observer { volume ->
            settingsBinding?.thresholdSlider?.setVolume(volume.toInt())
        })
        subjectState.audioLevel.observe(viewLifecycleOwner, Observer { level ->
            settingsBinding?.thresholdSlider?.setCurrentVolume(level)
            // Redrawn after each level so the noise chart shows the new reading.
            settingsBinding?.noiseChart?.invalidate()
        })
        // Every motion state except OFF shows the switch as checked; the listener is detached
        // meanwhile, so the change made in code is not sent back.
        return subjectState.motionStatus.onEach { status ->
            settingsBinding?.motionDetectionSwitch?.apply {
                setOnCheckedChangeListener(null)
                isChecked = status.state != MotionState.OFF
                setOnCheckedChangeListener(checkedChangeListener)
            }
        }.launchIn(viewLifecycleOwner.lifecycleScope)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // distinctUntilChanged keeps an equal holder emitted twice from being bound a second time.
        monitorViewModel.monitorState
            .distinctUntilChanged()
            .observe(viewLifecycleOwner) { subject ->
                observeSubjectState(subject)
            }

        (requireActivity() as ParentActivity).windowInsets?.let {
            // Applies the system-bar insets the activity already holds, so padding is set before
            // this view's own listener runs.
            applyWindowInsets(it.getInsets(WindowInsetsCompat.Type.systemBars()))
        }
        ViewCompat.setOnApplyWindowInsetsListener(view) { view, windowInsetsCompat ->
            applyWindowInsets(windowInsetsCompat.getInsets(WindowInsetsCompat.Type.systemBars()))
            // Returned unconsumed so child views still receive the insets.
            windowInsetsCompat
        }
    }

    override suspend fun renderBarChart(barChart: BarChart) {
        monitorViewModel.updateChart(barChart)
    }

    override suspend fun setThresholdValue(thresholdValue: Int) {
        AnalyticsTracker.logEvent("settings_parent_unit_threshold")
        // toByte keeps only the low eight bits: 100 stays 100, but 200 becomes -56.
        monitorViewModel.setMotionThreshold(thresholdValue.toByte())
    }

    override suspend fun applyCurrentThreshold(currentThresholdValue: Byte) {
        monitorViewModel.setSoundThreshold(currentThresholdValue)
    }

    override suspend fun syncSettings() {
        // Skipped while the switches are being set from incoming settings, so those changes made
        // in code are not sent back as user edits.
        if (isUpdatingSwitches) return
        settingsBinding?.run {
            // Sends all five switch states together in this fixed order; no call is made when the
            // binding is null.
            monitorViewModel.updateDeviceStatus(
                disconnectsFromChargingSwitch.isChecked,
                lowBatterySwitch.isChecked,
                disconnectsMonitoringSwitch.isChecked,
                noiseSwitch.isChecked,
                mobileDataWarningSwitch.isChecked
            )
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        (requireActivity() as ParentActivity).pictureInPictureSuppressed = true
    }

    override fun onDetach() {
        (requireActivity() as ParentActivity).pictureInPictureSuppressed = false
        // Cleared before super.onDetach while the fragment still has its activity, since
        // requireActivity throws once it is detached.
        super.onDetach()
    }
}
