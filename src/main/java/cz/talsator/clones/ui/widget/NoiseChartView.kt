/*
 * Bar chart with the legend, the value axes, the description and touch input turned off, and a
 * left-axis range fixed at 0 to 100. configureChart runs first and disables the x axis.
 * applyStyleAttributes then re-enables the x axis and styles it at the bottom unless the
 * showXAxisLabel attribute is false, so the order of the two init calls matters.
 */
package cz.talsator.clones.ui.widget

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import androidx.annotation.ColorRes
import cz.talsator.clones.AttrIds
import cz.talsator.clones.support.getColorCompat
import cz.talsator.nancybabymonitor.R
import com.github.mikephil.charting.charts.BarChart
import com.github.mikephil.charting.components.XAxis
import org.joda.time.format.PeriodFormatter
import org.joda.time.format.PeriodFormatterBuilder

class NoiseChartView @JvmOverloads constructor(
    context: Context,
    private val attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : BarChart(context, attrs, defStyleAttr) {
    init {
        configureChart()
        applyStyleAttributes()
    }

    companion object {
        /**
         * Prints a period as hours, a colon and at least two minute digits, with zero fields
         * included: 1 hour 5 minutes gives 1:05, and an empty period gives 0:00.
         */
        private val durationFormatter = PeriodFormatterBuilder().apply {
            printZeroAlways()
            appendHours()
            appendSeparator(":")
            minimumPrintedDigits(2)
            appendMinutes()
        }.toFormatter()

        val AXIS_FORMATTER: PeriodFormatter
            get() = durationFormatter
    }

    private fun applyStyleAttributes() {
        context.obtainStyledAttributes(attrs, AttrIds.styleableIds, 0, 0).apply {
            try {
                if (getBoolean(R.styleable.NoiseChartView_showXAxisLabel, true)) {
                    configureXAxis()
                }
            } finally {
                // Recycled in finally so the typed array is released even if reading the attribute
                // fails.
                recycle()
            }
        }
    }

    private fun configureChart() {
        setLogEnabled(false)

        val legend = legend
        legend.isEnabled = false

        val axisLeft = axisLeft
        axisLeft.isEnabled = false

        val axisRight = axisRight
        axisRight.isEnabled = false

        val xAxis = xAxis
        xAxis.isEnabled = false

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
        xAxis.isEnabled = true
        xAxis.setDrawGridLines(false)
        // Forces exactly two labels, one at each end of the range, and avoiding first/last
        // clipping keeps them inside the chart.
        xAxis.setLabelCount(2, true)

        val labelColor = context.getColorCompat(R.color.monitor_settings_text)

        xAxis.textColor = labelColor
        xAxis.setAxisLineColor(labelColor)
        xAxis.typeface = Typeface.DEFAULT_BOLD
        xAxis.setAxisLineWidth(2f)
        xAxis.setAvoidFirstLastClipping(true)
        xAxis.position = XAxis.XAxisPosition.BOTTOM
        xAxis.valueFormatter = PeriodAxisFormatter()
    }

    private fun configureLeftAxis() {
        this.axisLeft.apply {
            // Fixed bounds keep bar heights on the same scale across data sets even though the
            // axis itself is hidden.
            axisMinimum = 0f
            axisMaximum = 100f
        }
    }

    fun setNoDataColor(@ColorRes colorRes: Int) {
        noDataTextColor = context.getColorCompat(colorRes)
    }
}
