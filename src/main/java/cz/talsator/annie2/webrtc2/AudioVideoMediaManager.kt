/*
 * Owns the local camera and microphone for WebRTC: it builds the audio and video tracks on demand
 * from the shared PeerConnectionFactory and switches device audio routing and camera capture on
 * and off through token counting. The first audio token saves the AudioManager mode and
 * speakerphone state. It then enters communication mode, uses the speakerphone unless a wired or
 * USB headset is present, registers the headset receiver and requests audio focus. The last
 * released token restores the saved state. Video capture starts on the first video token and stops
 * on the last, and acquireVideo also returns motion scores read from the video track. close
 * disposes the capturer, sources, helper and tracks; switchCamera and setTorch suspend until the
 * callback objects they pass the continuation to resume it.
 */
package cz.talsator.annie2.webrtc2

import android.annotation.SuppressLint
import android.content.Context
import android.content.IntentFilter
import android.hardware.camera2.CameraManager
import android.media.AudioDeviceInfo
import android.media.AudioManager
import android.os.Build

import androidx.core.content.ContextCompat
import androidx.media.AudioAttributesCompat
import androidx.media.AudioFocusRequestCompat
import androidx.media.AudioManagerCompat

import cz.talsator.annie2.coroutines.AppDispatchers
import cz.talsator.annie2.motiondetection.MotionDetector

import java.io.Closeable
import java.util.UUID

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.shareIn

import leakcanary.AppWatcher

import org.webrtc.AudioSource
import org.webrtc.AudioTrack
import org.webrtc.Camera2Enumerator
import org.webrtc.CameraVideoCapturer
import org.webrtc.EglBase
import org.webrtc.MediaConstraints
import org.webrtc.PeerConnectionFactory
import org.webrtc.SurfaceTextureHelper
import org.webrtc.VideoSource
import org.webrtc.VideoTrack

import timber.log.Timber

@Suppress("JoinDeclarationAndAssignment")
class AudioVideoMediaManager(
    private val appContext: Context,
    private val peerConnectionFactory: PeerConnectionFactory,
    private val eglBase: EglBase,
) : CoroutineScope, Closeable {

    private val scope = CoroutineScope(AppDispatchers.defaultDispatcher)

    /**
     * Built once on the first acquireAudio and reused, so releaseAudio abandons the same request
     * object; releaseAudio checks isInitialized so a release before any acquire doesn't throw.
     */
    private lateinit var audioFocusRequest: AudioFocusRequestCompat
    private var capturing: Boolean = false

    private var audioSource: AudioSource? = null
    private var audioTrackOrNull: AudioTrack? = null

    private var videoSource: VideoSource? = null
    private var videoTrackOrNull: VideoTrack? = null

    private var surfaceTextureHelper: SurfaceTextureHelper? = null

    /**
     * Logical ids first, then on API 28+ the physical ids behind each logical camera, e.g. logical
     * ["0","1"] with "0" backed by {"2","3"} gives ["0","1","2","3"]; this order is the cycle
     * switchCamera follows.
     */
    val cameraIds: List<String> = ContextCompat.getSystemService(
        appContext,
        CameraManager::class.java
    )?.let { manager ->
        val logicalCameras = manager.cameraIdList.asIterable()
        val physicalCameras = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            logicalCameras.flatMap { logicalId ->
                manager.getCameraCharacteristics(logicalId).physicalCameraIds
            }
        } else {
            emptyList()
        }
        logicalCameras + physicalCameras
    } ?: emptyList()

    /**
     * Prefers the first front-facing id; with no cameras at all first() throws, so construction
     * needs at least one camera id.
     */
    var currentCameraId: String = cameraIds.firstOrNull { cameraId ->
        Camera2Enumerator(appContext).isFrontFacing(cameraId)
    } ?: cameraIds.first()
        private set

    private val audioManager: AudioManager = appContext.getSystemService(Context.AUDIO_SERVICE) as AudioManager

    /**
     * Declared before cameraCapturer on purpose: initializers run in order, so createCapturer
     * overwrites this default with the real facing of currentCameraId.
     */
    private var frontFacing: Boolean = true

    /**
     * Depends on currentCameraId already being set, which the declaration order guarantees.
     */
    private var cameraCapturer: CameraVideoCapturer? = createCapturer()

    /**
     * Snapshot taken at construction and refreshed by each first acquireAudio, so releaseAudio
     * restores what was active before voice setup.
     */
    private var savedAudioMode: Int = audioManager.mode
    private var savedSpeakerphoneOn: Boolean = audioManager.isSpeakerphoneOn

    override val coroutineContext: CoroutineContext
        get() = scope.coroutineContext

    private val headsetReceiver = HeadsetReceiver(this)

    private val focusChangeListener: AudioManager.OnAudioFocusChangeListener = AudioFocusListener.INSTANCE

    /**
     * Sets, so acquiring twice with the same token counts once and a single release drops it.
     */
    private val audioTokens = mutableSetOf<Any>()
    private val videoTokens = mutableSetOf<Any>()

    private val motionDetector = MotionDetector()

    /**
     * Calling getVideoTrack here creates the texture helper, video source and track during
     * construction, and initializes the capturer already created above. WhileSubscribed(0, 0)
     * stops scoring as soon as the last collector leaves.
     */
    private val volumeFlow: SharedFlow<Double> = motionDetector.motionScores(getVideoTrack())
        .shareIn(this, SharingStarted.WhileSubscribed(0, 0))

    val isFrontFacing: Boolean
        get() = frontFacing

    fun isFrontFacing2(): Boolean = frontFacing

    /** Sound levels (dB, -120..0) of the recorded samples, one averaged value per [AudioLevelMeter] period. */
    val audioLevels: Flow<Byte> = callbackFlow {
        // Only one secondary listener exists, so a second collector replaces the first one's; if
        // the buffer is full, trySend drops the level instead of blocking the caller.
        AudioLevelMeter.INSTANCE.setSecondaryLevelListener { level -> trySend(level) }
        // Swaps in a no-op so the meter stops sending into the closed channel.
        awaitClose { AudioLevelMeter.INSTANCE.setSecondaryLevelListener {} }
    }

    @Suppress("DEPRECATION")
    @SuppressLint("InlinedApi")
    private fun isWiredHeadsetConnected(): Boolean {
        // True when any output is a wired headset, wired headphones or a USB headset; acquireAudio
        // turns the speakerphone off in that case.
        return audioManager.getDevices(AudioManager.GET_DEVICES_OUTPUTS).any { audioDeviceInfo ->
            audioDeviceInfo.type in intArrayOf(
                AudioDeviceInfo.TYPE_WIRED_HEADSET,
                AudioDeviceInfo.TYPE_WIRED_HEADPHONES,
                AudioDeviceInfo.TYPE_USB_HEADSET,
            )
        }
    }

    private fun createCapturer(): CameraVideoCapturer {
        Timber.d("createCapturer()")

        val enumerator = Camera2Enumerator(appContext)
        // Side effect: keeps frontFacing in step with the camera being opened.
        frontFacing = enumerator.isFrontFacing(currentCameraId)
        val cameraVideoCapturer = enumerator.createCapturer(currentCameraId, null)

        return cameraVideoCapturer
    }

    fun getVideoTrack(): VideoTrack {
        if (videoTrackOrNull == null) {
            // The helper and video source must exist before initialize, otherwise the capturer
            // would get a null capturerObserver. This check-then-create isn't synchronized.
            surfaceTextureHelper =
                SurfaceTextureHelper.create("CaptureThread", eglBase.eglBaseContext)
            videoSource = peerConnectionFactory.createVideoSource(cameraCapturer?.isScreencast == true)

            cameraCapturer?.initialize(surfaceTextureHelper, appContext, videoSource?.capturerObserver)

            videoTrackOrNull = peerConnectionFactory.createVideoTrack("local", videoSource)
            Timber.i("VideoTrack created")
        }
        return videoTrackOrNull!!
    }

    fun getAudioTrack(): AudioTrack {
        if (audioTrackOrNull == null) {
            audioSource = peerConnectionFactory.createAudioSource(EMPTY_CONSTRAINTS)
            // A random id each time a track is created; the video track instead always uses
            // "local".
            audioTrackOrNull = peerConnectionFactory.createAudioTrack(UUID.randomUUID().toString(), audioSource)
            Timber.i("AudioTrack created")
        }
        return audioTrackOrNull!!
    }

    @Synchronized
    fun acquireAudio(token: Any) {
        Timber.d("Audio streams +: $token")

        // Only the first holder configures audio. For example, acquire(a) on an empty set sets it
        // up, and a later acquire(b) only adds b.
        if (audioTokens.isEmpty()) {
            savedAudioMode = audioManager.mode
            savedSpeakerphoneOn = audioManager.isSpeakerphoneOn

            // setup for voice.
            audioManager.mode = AudioManager.MODE_IN_COMMUNICATION

            // Speakerphone when no headset is connected, earpiece or headset otherwise.
            audioManager.isSpeakerphoneOn = !isWiredHeadsetConnected()
            Timber.d("Speakerphone ${audioManager.isSpeakerphoneOn}")

            appContext.registerReceiver(
                headsetReceiver,
                IntentFilter(AudioManager.ACTION_HEADSET_PLUG)
            )

            if (!::audioFocusRequest.isInitialized) {
                audioFocusRequest = AudioFocusRequestCompat.Builder(AudioManagerCompat.AUDIOFOCUS_GAIN).apply {
                    setOnAudioFocusChangeListener(focusChangeListener)
                    setWillPauseWhenDucked(false)
                    setAudioAttributes(
                        AudioAttributesCompat.Builder().apply {
                            setContentType(AudioAttributesCompat.CONTENT_TYPE_SPEECH)
                            setUsage(AudioAttributesCompat.USAGE_VOICE_COMMUNICATION)
                            setFlags(0)
                        }.build()
                    )
                }.build()
            }
            AudioManagerCompat.requestAudioFocus(
                audioManager,
                audioFocusRequest
            )
        }
        audioTokens += token
        Timber.d("Audio streams +: $audioTokens")
    }

    /**
     * The motion detector is closed first so it stops reading the track. The capturer is stopped
     * and disposed before the video source and texture helper it was initialized with, and the
     * video track goes last. Audio tokens and audio mode are left as they are.
     */
    override fun close() {
        Timber.d("close")

        // LeakCanary reports this instance if it is still reachable some time after close.
        AppWatcher.objectWatcher.watch(this, "Audio Video Media Manager")

        motionDetector.close()

        audioSource?.dispose()
        audioSource = null
        Timber.v("Disposed audio source")

        audioTrackOrNull?.dispose()
        audioTrackOrNull = null
        Timber.v("Disposed audio track")

        cameraCapturer?.stopCapture()
        cameraCapturer?.dispose()
        cameraCapturer = null
        Timber.v("Disposed local capturer")

        videoSource?.dispose()
        videoSource = null
        Timber.v("Disposed video source")

        surfaceTextureHelper?.dispose()
        surfaceTextureHelper = null
        Timber.v("Disposed surface texture helper")

        videoTrackOrNull?.dispose()
        videoTrackOrNull = null
        Timber.v("Closed and disposed")
    }

    @Synchronized
    fun releaseAudio(token: Any, force: Boolean = false) {
        Timber.d("Audio streams -: $token")
        audioTokens.remove(token)
        // force tears down audio setup even while other tokens are held, e.g. tokens {a, b} with
        // releaseAudio(a, true) empties the set.
        if (force) audioTokens.clear()
        if (audioTokens.isEmpty()) {
            // deactivate voice settings
            audioManager.mode = savedAudioMode
            audioManager.isSpeakerphoneOn = savedSpeakerphoneOn
            Timber.d("Speakerphone ${audioManager.isSpeakerphoneOn}")
            // Throws IllegalArgumentException if the receiver isn't registered, e.g. a release
            // with no prior acquire; that case is only logged.
            try {
                appContext.unregisterReceiver(headsetReceiver)
            } catch (ex: IllegalArgumentException) {
                Timber.v(ex)
            }
            if (::audioFocusRequest.isInitialized) {
                AudioManagerCompat.abandonAudioFocusRequest(audioManager, audioFocusRequest)
            }
        }
        Timber.d("Audio streams -: $audioTokens")
    }

    fun acquireVideo(token: Any): SharedFlow<Double> {
        startVideoCapture(token)
        return volumeFlow
    }

    fun startVideoCapture(token: Any) {
        if (videoTokens.isEmpty()) {
            // Capture starts only for the first token; later tokens just join the set.
            cameraCapturer!!.startCapture(Int.MAX_VALUE, Int.MAX_VALUE, Int.MAX_VALUE)
        }
        videoTokens += token
        Timber.d("Video streams +: $videoTokens")
    }

    fun bindVideoToJob(token: Any, job: Job) {
        // The job is cancelled first, then this token's video hold is released, which may stop
        // capture.
        job.cancel()
        releaseVideo(token)
    }

    fun releaseVideo(token: Any, force: Boolean = false) {
        videoTokens.remove(token)
        if (force) videoTokens.clear()
        if (videoTokens.isEmpty()) {
            // Reached whenever the set is empty after removal, including for a token that was
            // never added.
            cameraCapturer!!.stopCapture()
        }
        Timber.d("Video streams -: $videoTokens")
    }

    suspend fun switchCamera(): Boolean {
        return suspendCoroutine { cont ->
            try {
                val nextCameraId: String
                run {
                    val size: Int = cameraIds.size
                    val currentCameraIndex: Int = cameraIds.indexOf(currentCameraId)
                    // Cycles with wraparound. With 3 ids and the current one at index 2, (2 + 1) %
                    // 3 = 0 picks the first; an id missing from the list gives indexOf -1, so
                    // index 0.
                    nextCameraId = cameraIds[(currentCameraIndex + 1) % size]
                }

                // currentCameraId isn't changed here; it only changes through setCurrentCameraId.
                cameraCapturer!!.switchCamera(CameraSwitchCallback(nextCameraId, cont, this), nextCameraId)

            } catch (ex: Throwable) {
                Timber.w(ex)
                cont.resumeWithException(ex)
            }
        }
    }

    suspend fun setTorch(on: Boolean) {
        return suspendCoroutine { cont ->
            try {
                cameraCapturer!!.torch(on, TorchCallback(cont, this, on))
            } catch (ex: Throwable) {
                Timber.w(ex)
                cont.resumeWithException(ex)
            }
        }
    }

    companion object {
        private val EMPTY_CONSTRAINTS = MediaConstraints()

        /**
         * Static accessors that let code outside the class write this manager's private state.
         */
        @JvmStatic
        fun setFrontFacing(manager: AudioVideoMediaManager, frontFacing: Boolean) {
            manager.frontFacing = frontFacing
        }

        @JvmStatic
        fun setCurrentCameraId(manager: AudioVideoMediaManager, cameraId: String) {
            manager.currentCameraId = cameraId
        }

        @JvmStatic
        fun setCapturing(manager: AudioVideoMediaManager, capturing: Boolean) {
            manager.capturing = capturing
        }

        @JvmStatic
        fun getAudioManager(manager: AudioVideoMediaManager): AudioManager = manager.audioManager
    }
}
