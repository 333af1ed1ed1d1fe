/*
 * A suspend function object that, when run in a coroutine scope, makes sure a subject has a chart
 * and an input channel in its SubjectVolumeManager. The first run for a subject builds a 30-bar
 * empty chart. An actor channel is added whenever the subject has none. The actor gathers volume
 * samples and, once per updateInterval, writes the latest one to the manager along with the
 * threshold of the sample that closed the interval. Only the first setup opens the subject's lock.
 */
package cz.talsator.clones.services

import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.data.BarEntry
import cz.talsator.annie2.types.SubjectId
import cz.talsator.nancybabymonitor.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.SendChannel
import kotlinx.coroutines.channels.actor
import kotlinx.coroutines.channels.consumeEach
import timber.log.Timber
import kotlin.time.ExperimentalTime
import kotlin.time.TimeSource

@OptIn(ExperimentalTime::class)
class SubjectVolumeSetup(
    private val volumeManager: SubjectVolumeManager,
    private val subjectId: SubjectId,
) : suspend (CoroutineScope) -> Unit {
    /**
     * With unlimited capacity, senders never suspend: samples queue until the actor takes them.
     * The actor lives in the given scope and ends when that scope is cancelled or the channel is
     * closed.
     */
    private fun CoroutineScope.produceChannel(): SendChannel<VolumeState> = actor(capacity = Channel.UNLIMITED) {
        val valuesEverySixSeconds = ArrayList<Byte>()
        var mark = TimeSource.Monotonic.markNow()
        consumeEach { incomingPcm ->
            valuesEverySixSeconds += incomingPcm.volume
            Timber.d("volumes chart values = $valuesEverySixSeconds")
            // Time is checked only when a sample arrives. For example, with samples 40, 55 and 70,
            // where the interval has run out by the time 70 arrives, the manager gets 70 with 70's
            // threshold, and the buffer and the mark start over. If no samples arrive, nothing is
            // written.
            if (mark.elapsedNow() >= SubjectVolumeManager.updateInterval) {
                volumeManager.addVolume(
                    uuid = subjectId,
                    volume = valuesEverySixSeconds.lastOrNull() ?: 0,
                    threshold = incomingPcm.threshold
                )
                valuesEverySixSeconds.clear()
                mark = TimeSource.Monotonic.markNow()
            }
        }
    }

    override suspend fun invoke(scope: CoroutineScope) {
        volumeManager.run {
            // Created locked and unlocked only at the end of the first setup, after the chart and
            // channel exist.
            val lock = lockOf(subjectId)
            val firstSetup = chartDataBySubject[subjectId] == null
            if (firstSetup) {
                val entries = ArrayList<BarEntry>(30)
                // Bars x = 0 to 29 start as two stacked zeros, one colour for each stack part.
                repeat(30) { entries += BarEntry(it.toFloat(), floatArrayOf(0f, 0f)) }
                val initialChart = BarDataSet(entries, null).also { set ->
                    set.setDrawValues(false)
                    set.setColors(
                        intArrayOf(
                            R.color.chart_inactive,
                            R.color.chart_active
                        ), context
                    )
                }
                chartDataBySubject[subjectId] = BarData(initialChart)
            }
            // The channel is checked apart from the chart, so a later setup can add a channel for
            // a subject that already has a chart.
            if (volumeChannels[subjectId] == null) {
                volumeChannels[subjectId] = scope.produceChannel()
            }
            // Only the first setup opens the lock; a repeated one would unlock another holder's lock.
            if (firstSetup && lock.isLocked) {
                lock.unlock()
            }
        }
    }
}
