/*
 * Base fragment for a monitor settings screen: it inflates the settings layout, keeps the binding
 * only between onCreateView and onDestroyView, and wires the alert switches and the threshold
 * slider. On view creation it first starts view-scoped coroutines for the noise chart and
 * threshold updates, then attaches the switch listeners, and only after both clears the flag that
 * marks switch changes as coming from code. Subclasses supply the chart, threshold and sync
 * operations and the motion-detection listener. They call updateSwitches to push state into the
 * switches while that flag is raised.
 */
package cz.talsator.clones.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.core.graphics.Insets
import com.github.mikephil.charting.charts.BarChart
import cz.talsator.clones.binding.MonitorSettingsBinding
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.actor
import kotlinx.coroutines.launch

abstract class BaseMonitorSettingsFragment : Fragment() {
    private var binding: MonitorSettingsBinding? = null

    // True while switch states are set from code, so their listeners can ignore those changes.
    private var updatingSwitches = true

    /**
     * Suspend hooks that subclasses implement; none of them is called directly from this class.
     */
    abstract suspend fun renderBarChart(barChart: BarChart)

    abstract val checkedChangeListener: CompoundButton.OnCheckedChangeListener

    abstract suspend fun setThresholdValue(thresholdValue: Int)

    abstract suspend fun applyCurrentThreshold(currentThresholdValue: Byte)

    abstract suspend fun syncSettings()

    /**
     * Does nothing once the view is gone or when the scroll view's layout params carry no margins;
     * subclasses may override it.
     */
    protected open fun applyWindowInsets(insets: Insets) {
        val scrollView = binding?.scrollView

        scrollView?.layoutParams?.let { layoutParams ->
            if (layoutParams is ViewGroup.MarginLayoutParams) {
                // Only the top margin is replaced, with insets.top. The other three margins are
                // kept.
                layoutParams.setMargins(
                    layoutParams.leftMargin,
                    insets.top,
                    layoutParams.rightMargin,
                    layoutParams.bottomMargin
                )
            }
        }
    }

    /**
     * Exposes the flag to subclasses as read-only; only this class changes it.
     */
    protected val isUpdatingSwitches: Boolean
        get() = updatingSwitches

    protected val settingsBinding: MonitorSettingsBinding?
        get() = binding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) = MonitorSettingsBinding.inflate(inflater, container, false).also {
        binding = it
    }.rootView

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        observeViewModel()
        setListeners()
        // The flag stays true until both steps above are done, so any change callback fired during
        // setup still sees it raised.
        updatingSwitches = false
    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    protected fun updateSwitches(
        batteryCharging: Boolean,
        batteryLowLevel: Boolean,
        childDisconnect: Boolean,
        childAwake: Boolean,
        mobileDataWarning: Boolean
    ) {
        // Does nothing after the view is destroyed; otherwise it raises the flag around all five
        // assignments; the motion-detection switch is left unchanged.
        binding?.let { b ->
            updatingSwitches = true
            b.disconnectsFromChargingSwitch.isChecked = batteryCharging
            b.lowBatterySwitch.isChecked = batteryLowLevel
            b.disconnectsMonitoringSwitch.isChecked = childDisconnect
            b.noiseSwitch.isChecked = childAwake
            b.mobileDataWarningSwitch.isChecked = mobileDataWarning
            updatingSwitches = false
        }
    }

    private fun observeViewModel() {
        // Local non-null copy, so the coroutine, actor and slider listeners below all capture this
        // view's binding.
        val binding = binding ?: return

        // Runs in the view lifecycle scope, so it is cancelled when the view is destroyed.
        viewLifecycleOwner.lifecycleScope.launch { UpdateNoiseChart(binding) }

        // CONFLATED keeps only the newest Byte: if slider values 10, 20 and 30 arrive while the
        // actor is busy, it next receives just 30.
        val channel = viewLifecycleOwner.lifecycleScope.actor<Byte>(capacity = Channel.CONFLATED) {
            ThresholdChartActor(binding, channel)
        }

        // The slider gets two callbacks: one built around the actor channel, the other around the
        // binding and this fragment.
        binding.thresholdSlider.setProgressListeners(
            ThresholdOfferLambda(channel), LifecycleLaunchLambda(binding, this@BaseMonitorSettingsFragment))

    }

    private fun setListeners() {
        binding?.let { b ->
            b.disconnectsFromChargingSwitch.setOnCheckedChangeListener(ToggleLaunchListener(this))
            b.lowBatterySwitch.setOnCheckedChangeListener(SwitchLaunchListener(this))
            b.disconnectsMonitoringSwitch.setOnCheckedChangeListener(CheckboxLaunchListener(this))
            b.noiseSwitch.setOnCheckedChangeListener(OptionLaunchListener(this))
            b.mobileDataWarningSwitch.setOnCheckedChangeListener(FlagLaunchListener(this))
            // Motion detection uses the subclass listener, which must already be available when
            // onViewCreated runs.
            b.motionDetectionSwitch.setOnCheckedChangeListener(checkedChangeListener)
        }
    }
}
