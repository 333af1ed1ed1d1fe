package cz.talsator.clones.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import cz.talsator.clones.binding.FragmentMonitorSettingsBinding
import d.h.f.f_2
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.produce
import kotlinx.coroutines.launch

abstract class BaseMonitorSettingsFragment : Fragment() {
    private var binding: FragmentMonitorSettingsBinding? = null

    // True while switch states are set from code, so their listeners can ignore those changes.
    private var updatingSwitches = true

    abstract suspend fun renderBarChart(barChart: h.f.a.a.c.a)

    abstract fun getCheckedChangeListener(): CompoundButton.OnCheckedChangeListener

    abstract suspend fun setThresholdValue(thresholdValue: Int)

    abstract suspend fun applyCurrentThreshold(currentThresholdValue: Byte)

    abstract suspend fun syncSettings()

    protected open fun applyWindowInsets(insets: f_2) {
        val scrollView = binding?.scrollView

        scrollView?.layoutParams?.let { layoutParams ->
            if (layoutParams is ViewGroup.MarginLayoutParams) {
                // Only the top margin is replaced, with insets.b. The other three margins are
                // kept.
                layoutParams.setMargins(
                    layoutParams.leftMargin,
                    insets.b,
                    layoutParams.rightMargin,
                    layoutParams.bottomMargin
                )
            }
        }
    }

    protected val isUpdatingSwitches: Boolean
        get() = updatingSwitches

    protected val settingsBinding: FragmentMonitorSettingsBinding?
        get() = binding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) = FragmentMonitorSettingsBinding.inflate(inflater, container, false).also {
        binding = it
    }.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        observeViewModel()
        setListeners()
        // Cleared only after the listeners are attached, so switch changes made during view setup
        // are treated as coming from code.
        updatingSwitches = false
    }

    override fun onDestroyView() {
        // Cleared before super so the destroyed view hierarchy is not held after onDestroyView.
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
        // Does nothing once the view is destroyed. The flag brackets the assignments so the switch
        // listeners ignore these changes.
        binding?.let { b ->
            updatingSwitches = true
            b.swDisconnectsFromCharging.isChecked = batteryCharging
            b.swLowBattery.isChecked = batteryLowLevel
            b.swDisconnectsMonitoring.isChecked = childDisconnect
            b.swNoise.isChecked = childAwake
            b.swMobileDataWarning.isChecked = mobileDataWarning
            updatingSwitches = false
        }
    }

    private fun observeViewModel() {
        val binding = binding ?: return

        // Runs in the view lifecycle scope, so it is cancelled when the view is destroyed.
        viewLifecycleOwner.lifecycleScope.launch(block = UpdateNoiseChart(binding, this@BaseMonitorSettingsFragment))

        // With a conflated channel only the latest slider value is kept, so the actor skips stale
        // intermediate thresholds.
        val channel = viewLifecycleOwner.lifecycleScope.produce(
            capacity = Channel.CONFLATED,
            block = ThresholdChartActor(binding, this@BaseMonitorSettingsFragment))

        binding.thresholdSlider.setOnChangeListener(
            ThresholdOfferLambda(channel), LifecycleLaunchLambda(binding, this@BaseMonitorSettingsFragment))

    }

    private fun setListeners() {
        binding?.let { b ->
            b.swDisconnectsFromCharging.setOnCheckedChangeListener(ToggleLaunchListener(this))
            b.swLowBattery.setOnCheckedChangeListener(SwitchLaunchListener(this))
            b.swDisconnectsMonitoring.setOnCheckedChangeListener(CheckboxLaunchListener(this))
            b.swNoise.setOnCheckedChangeListener(OptionLaunchListener(this))
            b.swMobileDataWarning.setOnCheckedChangeListener(FlagLaunchListener(this))
            b.motionDetectionSwitch.setOnCheckedChangeListener(getCheckedChangeListener())
        }
    }
}
