/*
 * Seek bar with a floating hint that names the LOW, MEDIUM or HIGH level of the current position
 * and follows the thumb. Callers work in volume units from -100 to 0, while the bar works in
 * progress from 0 to 100; the two convert by adding or subtracting 100. The listener installed in
 * init only updates the hint. setProgressListeners replaces it with one that also reports volumes,
 * and setCurrentVolume shows a second value as secondary progress.
 */
package cz.talsator.clones.ui.widget

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.SeekBar
import androidx.annotation.ColorRes
import androidx.constraintlayout.widget.ConstraintLayout
import cz.talsator.clones.binding.SeekBarBinding
import cz.talsator.nancybabymonitor.R

class VolumeSlider @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    enum class VolumeLevel(val textRes: Int, @ColorRes val backgroundColorRes: Int) {
        LOW_VOLUME(R.string.noise_sensitivity_level_low, R.color.volume_low),
        MEDIUM_VOLUME(R.string.noise_sensitivity_level_medium, R.color.volume_medium),
        HIGH_VOLUME(R.string.noise_sensitivity_level_high, R.color.volume_high);

        companion object {
            // Splits the 0..100 progress range evenly between the levels
            fun levelForVolume(volume: Int): VolumeLevel {
                val levels = values()
                // With three levels: 33 gives 99/100 = 0 (LOW), 34 gives 1 (MEDIUM), 67 gives 2
                // (HIGH), and 100 gives 3, which is capped to the last index.
                return levels[(volume.coerceIn(0, 100) * levels.size / 100).coerceAtMost(levels.lastIndex)]
            }
        }
    }

    /**
     * Each dimension is read once, on first use, and truncated to whole pixels.
     */
    private val smallPadding: Int by lazy { context.resources.getDimension(R.dimen.volume_slider_margin_small).toInt() }
    private val largePadding: Int by lazy { context.resources.getDimension(R.dimen.volume_slider_margin_large).toInt() }
    private val hugePadding: Int by lazy { context.resources.getDimension(R.dimen.volume_slider_margin_huge).toInt() }
    private val highProgressStart: Int by lazy { context.resources.getInteger(R.integer.volume_slider_high_progress_start) }
    private lateinit var viewBinding: SeekBarBinding

    // Maps seek bar progress 0..100 to volume -100..0
    private fun toVolumeLevel(progress: Int?): Int {
        // A null seek bar counts as progress 0, that is, volume -100; progress 40 becomes -60.
        return (progress?.coerceIn(0, 100) ?: 0) - 100
    }

    init {
        initBinding()
    }

    private fun initBinding() {
        viewBinding = SeekBarBinding.inflate(LayoutInflater.from(context), this, true)
        bindSeekBar()
    }

    private fun bindSeekBar() {
        viewBinding.apply {
            seekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
                override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                    setSeekBarText(progress)
                }

                override fun onStartTrackingTouch(seekBar: SeekBar?) {}

                override fun onStopTrackingTouch(seekBar: SeekBar?) {}
            })
        }
    }

    private fun setSeekBarText(progress: Int) {
        viewBinding.apply {
            val thumb = seekBar.thumb
            val bounds = thumb.bounds
            val seekBarHint = this.seekBarHint
            val lp = seekBarHint.layoutParams as ConstraintLayout.LayoutParams
            // Places the hint relative to the thumb's left edge. The offset switches from small to
            // large at highProgressStart, and to huge from 97 to 100.
            lp.setMargins(
                bounds.left - when {
                    progress < highProgressStart -> smallPadding
                    progress in 97..100 -> hugePadding
                    else -> largePadding
                },
                0,
                0,
                0
            )

            val level = VolumeLevel.levelForVolume(progress)
            seekBarHint.setText(level.textRes)
            seekBarHint.backgroundTintList = ColorStateList(
                arrayOf(intArrayOf(android.R.attr.state_enabled)),
                intArrayOf(
                    seekBarHint.resources.getColor(level.backgroundColorRes, null)
                )
            )
            seekBarHint.layoutParams = lp

            seekBarHint.visibility = View.VISIBLE
        }

    }

    fun setProgressListeners(onProgressChanged: (Int) -> Unit, onStopTrackingTouch: (Int) -> Unit) {
        viewBinding.apply {
            // A SeekBar holds only one change listener, so this replaces the one from bindSeekBar
            // and must repeat setSeekBarText to keep the hint moving.
            seekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
                override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                    setSeekBarText(progress)
                    onProgressChanged.invoke(toVolumeLevel(seekBar?.progress))
                }

                override fun onStartTrackingTouch(seekBar: SeekBar?) {
                }

                override fun onStopTrackingTouch(seekBar: SeekBar?) {
                    onStopTrackingTouch.invoke(toVolumeLevel(seekBar?.progress))
                }
            })
        }
    }

    fun setVolume(volume: Int) {
        // Example: volume -30 gives progress 70, and values below -100 are raised to -100 first.
        // setSeekBarText is called directly so the hint is placed even when the progress is
        // unchanged and no change callback fires.
        val progress = 100 + volume.coerceAtLeast(-100)
        viewBinding.seekBar.progress = progress.coerceIn(0, 100)
        setSeekBarText(progress)
    }

    fun setCurrentVolume(volume: Byte) {
        val progress = 100 + volume.coerceAtLeast(-100)
        // Example: -128 is raised to -100 and shows as secondary progress 0; the hint and the
        // listeners are not involved.
        viewBinding.seekBar.secondaryProgress = progress.coerceIn(0, 100)
    }
}
