/*
 * An actor body that turns raw audio buffers into sound levels. Each buffer's 16-bit samples
 * become a power value clamped to -120..0 dB, which goes straight to the primary listener and into
 * the meter's history. Once more than one period has passed since the last report, the history
 * average goes to the secondary listener and the history is cleared.
 */
package cz.talsator.annie2.webrtc2

import java.nio.ByteBuffer

import kotlin.time.Duration.Companion.milliseconds
import kotlin.time.ExperimentalTime
import kotlin.time.TimeSource

import kotlinx.coroutines.channels.ActorScope
import kotlinx.coroutines.channels.consumeEach

internal class VolumeCallbackActor : suspend (ActorScope<ByteBuffer>) -> Unit {
    @OptIn(ExperimentalTime::class)
    override suspend fun invoke(input: ActorScope<ByteBuffer>) {
        val meter = AudioLevelMeter.INSTANCE
        val period = AudioLevelMeter.getPeriod(meter).milliseconds
        @Suppress("UNCHECKED_CAST")
        val history = AudioLevelMeter.getHistory(meter) as MutableList<Double>

        val timeSource = TimeSource.Monotonic

        // Starts two periods in the past so the very first buffer already triggers an averaged
        // report.
        var lastSendMark = timeSource.markNow() - period * 2

        input.consumeEach { byteBuffer ->

            val shortBuffer = byteBuffer.asShortBuffer()
            val level = meter.computePowerDb(shortBuffer).coerceIn(-120.0, 0.0)

            history.add(level)

            meter.primaryLevelListener(level.toInt().toByte())

            if (lastSendMark.elapsedNow() > period) {
                // toInt truncates toward zero, e.g. an average of -42.7 is reported as -42.
                val average = history.average().toInt().toByte()
                meter.secondaryLevelListener(average)

                lastSendMark = timeSource.markNow()
                history.clear()
            }
        }
    }
}
