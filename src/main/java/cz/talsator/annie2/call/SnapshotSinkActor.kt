/*
 * Turns each received WebRTC video frame into a JPEG snapshot and uploads it. Each frame is
 * converted to I420, rotated upright, repacked as NV21 and compressed at quality 80. The sink's
 * REST API then supplies an upload URL, and the JPEG is PUT there. On success, the JPEG's MD5 hex
 * digest is sent to the router for the sink's subject. Frames are dropped while the sink has no
 * subject id, and each failure is logged so the loop moves on to the next frame.
 */
package cz.talsator.annie2.call

import timber.log.Timber

import android.graphics.ImageFormat
import android.graphics.Rect
import android.graphics.YuvImage
import arrow.core.Either
import com.google.firebase.perf.network.FirebasePerfOkHttpClient
import cz.talsator.annie2.rest.result.UnknownError
import cz.talsator.annie2.types.SubjectId
import java.io.ByteArrayOutputStream
import java.nio.ByteBuffer
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.channels.consumeEach
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.apache.commons.codec.digest.DigestUtils
import org.webrtc.VideoFrame
import org.webrtc.YuvHelper

class SnapshotSinkActor(
    private val sink: RemoteVideoSink
) {
    suspend fun run(frames: ReceiveChannel<VideoFrame>) {
        frames.consumeEach { frame ->
            try {
                val srcI420Buffer = frame.buffer.toI420()
                // The I420 copy is used from here on, so the frame is released early and the copy
                // is released once repacking is done.
                frame.release()

                // The buffer is sized to the sum of the three plane capacities, so a tightly
                // packed 640x480 frame gives 307200 + 76800 + 76800 = 460800 bytes.
                val dstBuffer = ByteBuffer.allocateDirect(
                    srcI420Buffer.dataY.capacity()
                        + srcI420Buffer.dataU.capacity()
                        + srcI420Buffer.dataV.capacity()
                )
                // The offsets below assume the rotated Y, U and V planes lie back to back in
                // dstBuffer, in that order.
                YuvHelper.I420Rotate(
                    srcI420Buffer.dataY, srcI420Buffer.strideY,
                    srcI420Buffer.dataU, srcI420Buffer.strideU,
                    srcI420Buffer.dataV, srcI420Buffer.strideV,
                    dstBuffer, srcI420Buffer.width, srcI420Buffer.height,
                    frame.rotation
                )

                // U starts right after Y, so in the 640x480 example uPos is 307200 and vPos is
                // 384000.
                val uPos = srcI420Buffer.dataY.capacity()
                // vPos is where the V plane starts in dstBuffer, right after the U plane, and the
                // V bytes are read starting there.
                val vPos = uPos + srcI420Buffer.dataU.capacity()

                dstBuffer.rewind()
                val dstBytes = ByteArray(dstBuffer.capacity())
                // Only the Y plane is copied as it is, and the loop below fills the chroma half.
                dstBuffer.get(dstBytes, 0, srcI420Buffer.dataY.capacity())

                // Interleave the chroma samples (V first, then U) after the Y plane as NV21 expects
                repeat(srcI420Buffer.dataV.capacity()) { i ->
                    dstBytes[srcI420Buffer.dataY.capacity() + i * 2] = dstBuffer.get(vPos+i)
                    // Each index i fills two bytes, so the loop writes twice the V capacity, which
                    // covers both chroma planes when U and V are the same size.
                    dstBytes[srcI420Buffer.dataY.capacity() + (i * 2) + 1] = dstBuffer.get(uPos+i)
                }
                srcI420Buffer.release()

                // The rotated width and height match the rotation applied above, and a null
                // strides argument makes rows be read as packed.
                val yuvImage = YuvImage(
                    dstBytes,
                    ImageFormat.NV21,
                    frame.rotatedWidth, frame.rotatedHeight,
                    null
                )
                // With no subject id the frame is dropped after conversion and before any upload.
                val subjectId = sink.subjectId ?: return@consumeEach
                val baos = ByteArrayOutputStream()
                yuvImage.compressToJpeg(
                    Rect(0, 0, yuvImage.width, yuvImage.height),
                    80,
                    baos
                )


                // Right carries the upload target, whose url is used, and Left carries an error
                // marker that is only logged.
                when (val result = sink.restApi.await().getSubjectSnapshot(subjectId)) {
                    is Either.Right -> {
                        val data = result.value
                        Timber.d(data.toString())
                        val httpClient = sink.httpClient.await()
                        val upReq = Request.Builder()
                        upReq.url(data.url)
                        val requestBody = baos.toByteArray().toRequestBody("image/jpeg".toMediaType())
                        upReq.put(requestBody)
                        val uploadRequest = upReq.build()
                        val uploadResp = FirebasePerfOkHttpClient.execute(httpClient.newCall(uploadRequest))
                        // use closes the response either way, and only a 2xx status goes on to
                        // notify the router.
                        if (uploadResp.use { it.isSuccessful }) {
                            val router = sink.deviceDiscovery.await().await()
                            // The digest is of the same JPEG bytes that were uploaded.
                            val md5 = DigestUtils.md5Hex(baos.toByteArray())
                            router.sendSnapshot(SubjectId(subjectId), md5)
                        }
                    }
                    is Either.Left -> {
                        when (val marker = result.value) {
                            is UnknownError -> Timber.w(marker.throwable)
                            else -> Timber.w(marker.toString())
                        }
                    }
                }
            } catch (e: Throwable) {
                // Catching here keeps one failing frame from ending the consume loop.
                Timber.w(e)
            }
        }
    }
}
