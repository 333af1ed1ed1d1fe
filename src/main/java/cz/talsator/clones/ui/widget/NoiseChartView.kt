package cz.talsator.clones.ui.widget

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import androidx.annotation.ColorRes
import cz.talsator.clones.AttrIds
import cz.talsator.clones.support.getColorCompat
import cz.talsator.nancybabymonitor.R
import h.f.a.a.d.o_2
import n.d.a.e0.f0
import n.d.a.e0.o0

class NoiseChartView @JvmOverloads constructor(
    context: Context,
    private val attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : h.f.a.a.c.a(context, attrs, defStyleAttr) {
    /**
     * configureChart runs first, so the x-axis setup chosen by the style attribute is applied on
     * top of its defaults rather than being reset by them.
     */
    init {
        configureChart()
        applyStyleAttributes()
    }

    companion object {
        private val durationFormatter = o0().apply {
            x()
            g()
            m(":")
            w(2)
            k()
        }.y()

        /**
         * Every chart shares the single formatter built once in the companion object.
         */
        val formatter: f0
            get() = durationFormatter
    }

    private fun applyStyleAttributes() {
        // The typed array is recycled in finally, even if a read throws. The x-axis labels are
        // configured unless the attribute is explicitly false.
        context.obtainStyledAttributes(attrs, AttrIds.styleableIds, 0, 0).apply {
            try {
                if (getBoolean(R.styleable.NoiseChartView_showXAxisLabel, true)) {
                    configureXAxis()
                }
            } finally {
                recycle()
            }
        }
    }

    private fun configureChart() {
        setLogEnabled(false)

        val legend = legend
        legend.g(false)

        val axisLeft = axisLeft
        axisLeft.g(false)

        val axisRight = axisRight
        axisRight.g(false)

        val xAxis = xAxis
        xAxis.g(false)

        description = null

        noDataText = context.getString(R.string.no_chart_data_available)
        noDataTextTypeface = Typeface.DEFAULT_BOLD
        noDataTextColor = context.getColorCompat(R.color.parent_audio_text_2)

        isTouchEnabled = false
        isHardwareAccelerationEnabled = true

        configureLeftAxis()
    }

    private fun configureXAxis() {
        val xAxis = xAxis
        xAxis.g(true)
        xAxis.I(false)
        xAxis.K(2, true)

        val labelColor = context.getColorCompat(R.color.monitor_settings_text)

        xAxis.h(labelColor)
        xAxis.E(labelColor)
        xAxis.i(Typeface.DEFAULT_BOLD)
        xAxis.F(2f)
        xAxis.R(true)
        xAxis.S(o_2.BOTTOM)
        xAxis.N(PeriodAxisFormatter())
    }

    private fun configureLeftAxis() {
        this.axisLeft.apply {
            H(0)
            G(100)
        }
    }

    /**
     * Overrides the no-data text color set in configureChart.
     */
    fun setNoDataColor(@ColorRes colorRes: Int) {
        noDataTextColor = context.getColorCompat(colorRes)
    }
}
