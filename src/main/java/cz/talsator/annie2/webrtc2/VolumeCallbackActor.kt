package cz.talsator.annie2.webrtc2

import java.nio.ByteBuffer

import kotlin.time.ExperimentalTime
import kotlin.time.TimeSource

import kotlinx.coroutines.channels.ActorScope
import kotlinx.coroutines.channels.consumeEach

internal object VolumeCallbackActor {
    @OptIn(ExperimentalTime::class)
    suspend operator fun invoke(input: ActorScope<ByteBuffer>) {

        val timeSource = TimeSource.Monotonic

        // Backdated by twice the interval so the first buffer already triggers a send.
        var lastSendMark = timeSource.markNow() - VolumeCallback.referenceAmplitude * 2

        input.consumeEach { byteBuffer ->

            val shortBuffer = byteBuffer.asShortBuffer()
            // Clamping to -120..0 keeps the value within Byte range for toByte().
            val level = VolumeCallback.computePowerDb(shortBuffer).coerceIn(-120.0, 0.0)

            VolumeCallback.history.add(level)

            VolumeCallback.levelCallbackA.K(level.toByte())

            // Sends the average of all levels since the last send, then starts a new window.
            if (lastSendMark.elapsedNow() > VolumeCallback.referenceAmplitude) {
                val average = VolumeCallback.history.average().toByte()
                VolumeCallback.levelCallbackB.K(average)

                lastSendMark = timeSource.markNow()
                VolumeCallback.history.clear()
            }
        }
    }
}
