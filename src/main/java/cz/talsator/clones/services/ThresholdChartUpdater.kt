/*
 * Recomputes every bar of a chart's first data set for one threshold, in the form of a (BarData)
 * -> Unit action.
 */
package cz.talsator.clones.services

import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.BarDataSet

class ThresholdChartUpdater(
    private val volumeManager: SubjectVolumeManager,
    private val threshold: Byte,
) : (BarData) -> Unit {
    override fun invoke(chartData: BarData) = applyThreshold(chartData)

    fun applyThreshold(chartData: BarData) {
        (chartData.getDataSetByIndex(0) as BarDataSet).values.forEach { barEntry ->
            barEntry.run {
                // Entries whose y is not positive stay unchanged. For example, 130 becomes 30
                // before computeVolumeRange.
                if (y > 0) {
                    // The 100 offset is removed before the range is computed. toByte wraps
                    // differences outside -128..127; for example, y = 300 gives 200, which becomes
                    // -56.
                    setVals(
                        volumeManager.computeVolumeRange(
                            y.minus(100).toInt().toByte(),
                            threshold
                        )
                    )
                }
            }
        }
    }
}
