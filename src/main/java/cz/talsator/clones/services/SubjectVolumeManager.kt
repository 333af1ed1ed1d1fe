/*
 * Keeps one bar chart per subject, each guarded by its own mutex, and runs its work in a scope on
 * the Default dispatcher. Every read or write of a chart goes through withLockedChartData, which
 * waits on the subject's lock and then passes the subject's entry in chartDataBySubject to the
 * block. Subject setup is launched in this scope, so close cancels it with any other running work.
 */
package cz.talsator.clones.services

import android.content.Context
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.BarDataSet
import cz.talsator.annie2.types.SubjectId
import java.io.Closeable
import java.util.UUID
import kotlin.math.max
import kotlin.math.min
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.SendChannel
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import timber.log.Timber
import kotlin.time.Duration.Companion.seconds

class SubjectVolumeManager(internal val context: Context) : BarData(), Closeable, CoroutineScope by CoroutineScope(Dispatchers.Default) {
    companion object {
        val updateInterval = 5.seconds
    }

    /**
     * Used from several threads, so it is only touched inside synchronized(locksBySubject), which
     * keeps exactly one mutex per subject.
     */
    internal val locksBySubject = mutableMapOf<SubjectId, Mutex>()
    /**
     * withLockedChartData throws on the non-null assertion if a subject has no entry here when its
     * lock is acquired.
     */
    internal val chartDataBySubject = mutableMapOf<SubjectId, BarData>()
    internal val volumeChannels = mutableMapOf<SubjectId, SendChannel<VolumeState>>()

    /**
     * Builds one stacked bar: the part up to the threshold, shifted by 100, then the excess above
     * it. For example, volume -40 and threshold -60 give [40, 20], and volume -70 gives [30, 0].
     */
    internal fun computeVolumeRange(volume: Byte, threshold: Byte): FloatArray {
        return floatArrayOf(
                // Lower of volume and threshold, raised by 100
                min(volume.toFloat(), threshold.toFloat()) + 100,
                // Amount by which the volume exceeds the threshold, never negative
                max(0f, volume.toFloat() - min(volume.toFloat(), threshold.toFloat()))
        )
    }

    override fun close() {
        cancel()
    }

    suspend fun addVolume(uuid: SubjectId, volume: Byte, threshold: Byte) = withLockedChartData(uuid) { chartData ->
        Timber.v("addVolume($volume)")

        val rangeArray = computeVolumeRange(volume, threshold)
        Timber.v("$volume -> ${rangeArray.contentToString()}")

        (chartData.getDataSetByIndex(0) as BarDataSet).apply {
            Timber.v("$this")
            val entries = this.values

            // A bar with y 0 counts as an empty slot; when none is left, the window scrolls left
            // by one bar.
            if (entries.none { it.y == 0f }) {
                Timber.v("Shift")
                // Goes from first to last, so each bar copies its right neighbour before that
                // neighbour is overwritten, and the last bar takes the new range.
                entries.forEachIndexed { idx, bar ->
                    Timber.v("$idx $bar")
                    bar.setVals(if (idx < entryCount - 1) {
                        getEntryForIndex(idx + 1).yVals
                    } else rangeArray)
                    Timber.v("$idx $bar")
                }
            } else {
                Timber.v("Insert")
                entries.first { it.y == 0f }.setVals(rangeArray)
            }

            Timber.v("$this")
        }
    }

    suspend fun withChartData(uuid: UUID, block: (BarData) -> Unit) {
        withLockedChartData(SubjectId(uuid), block)
    }

    suspend fun sendVolume(uuid: UUID, volume: Byte) = withLockedChartData(SubjectId(uuid), ThresholdChartUpdater(this, volume))

    fun launchSubjectUpdate(subjectId: UUID) {
        launch(block = SubjectVolumeSetup(this, SubjectId(subjectId)))
    }

    /**
     * True only when the subject has a channel that is still open and accepts the state without
     * suspending.
     */
    fun offerVolumeState(subjectId: UUID, volumeState: VolumeState) =
            volumeChannels[SubjectId(subjectId)]?.takeUnless { it.isClosedForSend }?.offer(volumeState) == true

    suspend fun withLockedChartData(uuid: SubjectId, block: (BarData) -> Unit) {
        lockOf(uuid).withLock {
            chartDataBySubject[uuid]!!.let { chartData ->
                block(chartData)
            }
        }
    }

    /** The subject's lock. A newly created lock starts out already locked; the first setup opens it. */
    internal fun lockOf(uuid: SubjectId): Mutex =
        synchronized(locksBySubject) { locksBySubject.getOrPut(uuid) { Mutex(true) } }
}
