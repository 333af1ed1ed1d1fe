package cz.talsator.clones.services

import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.BarDataSet

class ThresholdChartUpdater(
    private val volumeManager: SubjectVolumeManager,
    private val threshold: Byte,
) {
    fun applyThreshold(chartData: BarData) {
        (chartData.getDataSetByIndex(0) as BarDataSet).values.forEach { barEntry ->
            barEntry.run {
                // Entries whose c() is not positive stay unchanged. For example, 130 becomes 30
                // before computeVolumes.
                if (c() > 0) {
                    p(
                        volumeManager.computeVolumes(
                            c().minus(100).toInt().toByte(),
                            threshold
                        )
                    )
                }
            }
        }
    }
}
