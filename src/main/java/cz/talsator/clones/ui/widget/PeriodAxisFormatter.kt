package cz.talsator.clones.ui.widget

import com.github.mikephil.charting.formatter.ValueFormatter
import cz.talsator.clones.services.SubjectVolumeManager
import org.joda.time.Duration
import org.joda.time.PeriodType
import kotlin.math.roundToLong
import kotlin.time.Duration.Companion.seconds

class PeriodAxisFormatter internal constructor() : ValueFormatter() {

   override fun getFormattedValue(value: Float): String {
      // The axis value counts bars, each one SubjectVolumeManager's update interval long, so
      // together they give the duration that is printed.
      val duration = value.roundToLong().seconds * SubjectVolumeManager.updateInterval.inWholeSeconds.toDouble()
      val period = Duration(duration.inWholeMilliseconds).toPeriod(PeriodType.time())
      // The shared AXIS_FORMATTER from NoiseChartView is used, so labels match that chart's
      // format.
      return NoiseChartView.AXIS_FORMATTER.print(period)
   }
}
