package cz.talsator.clones.services

import android.content.Context
import com.github.mikephil.charting.data.BarDataSet
import cz.talsator.annie2.types.SubjectId
import java.io.Closeable
import kotlin.math.max
import kotlin.math.min
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.m4.c1
import kotlinx.coroutines.q1
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import q.a.d_2

class SubjectVolumeManager(private val context: Context) : h.f.a.a.e.a(), Closeable, CoroutineScope by CoroutineScope(q1.a()) {
    companion object {
        private val defaultScale = kotlin.v0.f_2.g(5)
    }

    private val locksBySubject = mutableMapOf<SubjectId, Mutex>()
    private val chartDataBySubject = mutableMapOf<SubjectId, h.f.a.a.e.a>()
    private val volumeChannels = mutableMapOf<SubjectId, c1<VolumeState>>()

    /**
     * Example: volume 30 with threshold 20 gives [120, 10], and volume 10 with threshold 20 gives
     * [110, 0].
     */
    private fun computeVolumeRange(volume: Byte, threshold: Byte): FloatArray {
        return floatArrayOf(
                // Lower of volume and threshold, raised by 100
                min(volume.toFloat(), threshold.toFloat()) + 100,
                // Amount by which the volume exceeds the threshold, never negative
                max(0f, volume.toFloat() - min(volume.toFloat(), threshold.toFloat()))
        )
    }

    /**
     * Cancelling the scope also stops any coroutines started by launchSubjectUpdate.
     */
    override fun close() {
        cancel()
    }

    suspend fun addVolume(uuid: SubjectId, volume: Byte, threshold: Byte) = withLockedChartData(uuid) { chartData ->
        d_2.i("addVolume($volume)")

        val rangeArray = computeVolumeRange(volume, threshold)
        d_2.i("$volume -> ${rangeArray.contentToString()}")

        (chartData.g(0) as BarDataSet).apply {
            d_2.i("$this")
            val entries = this.values

            // A bar with y == 0 counts as empty. When none is empty, every bar moves one slot left
            // and the new range fills the last one. Going left to right reads each next bar before
            // it is overwritten.
            if (entries.none { it.y == 0f }) {
                d_2.i("Shift")
                entries.forEachIndexed { idx, bar ->
                    d_2.i("$idx $bar")
                    bar.setVals(if (idx < entryCount - 1) {
                        getEntryForIndex(idx + 1).yVals
                    } else rangeArray)
                    d_2.i("$idx $bar")
                }
            } else {
                d_2.i("Insert")
                // Always finds a bar here, since the check above saw at least one empty one.
                entries.first { it.y == 0f }.setVals(rangeArray)
            }

            d_2.i("$this")
        }
    }

    suspend fun withChartData(uuid: SubjectId, block: (h.f.a.a.e.a) -> Unit) {
        withLockedChartData(uuid, block)
    }

    suspend fun sendVolume(uuid: SubjectId, volume: Byte) = withLockedChartData(uuid, ThresholdChartUpdater(this, volume))

    fun launchSubjectUpdate(subjectId: SubjectId) {
        launch(block = SubjectVolumeSetup(this, subjectId))
    }

    /**
     * True only when a channel exists for the subject, G() is false and offer accepts the state.
     */
    fun offerVolumeState(subjectId: SubjectId, volumeState: VolumeState) =
            volumeChannels[subjectId]?.takeUnless { it.G() }?.offer(volumeState) == true

    /**
     * Chart data must already be stored for this uuid, or the non-null assertion below throws.
     */
    suspend fun withLockedChartData(uuid: SubjectId, block: (h.f.a.a.e.a) -> Unit) {
        // A newly created lock starts out already locked
        if (locksBySubject[uuid] == null) locksBySubject[uuid] = Mutex(true)
        locksBySubject[uuid].let { mutex ->
            mutex?.withLock {
                chartDataBySubject[uuid]!!.let { chartData ->
                    block(chartData)
                }
            }
        }
    }
}
