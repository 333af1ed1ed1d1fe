package cz.talsator.clones

import android.content.ContentProvider
import android.content.Context
import android.content.pm.PackageManager
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.navigation.findNavController
import android.content.res.Resources
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CameraManager
import android.media.AudioRecord
import android.net.wifi.WifiManager
import cz.talsator.annie2.testing.Backend
import cz.talsator.annie2.testing.Broker
import cz.talsator.annie2.testing.KeyStoreStandIn
import cz.talsator.clones.ui.MainActivity
import cz.talsator.nancybabymonitor.R
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.LooperMode
import org.robolectric.shadows.ShadowAudioRecord
import org.robolectric.shadows.ShadowCameraCharacteristics
import org.robolectric.shadows.ShadowWifiManager
import org.webrtc.audio.JavaAudioDeviceModule
import java.nio.ByteBuffer
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit

/**
 * The program's start (README): starts the backend stand-in and an MQTT broker on loopback, lets
 * Robolectric create App (HostedApp) as a phone would, launches MainActivity and prints the visible views with
 * their ids and texts. `-Dscreen=<navigation id>` then opens that destination and prints it too.
 *
 *     mvn -B test -Dtest=StartApp [-Dscreen=settings]
 */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(application = HostedApp::class)
class StartApp {

    @Test
    fun start() {
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        settle()
        val activity = controller.get()
        println("=== ${activity.javaClass.simpleName}")
        printViews(activity.window.decorView)
        System.getProperty("screen")?.takeIf { it.isNotBlank() }?.let { screen ->
            val id = activity.resources.getIdentifier(screen, "id", activity.packageName)
            require(id != 0) { "no navigation id named $screen" }
            activity.findNavController(R.id.nav_host).navigate(id)
            settle()
            println("=== $screen")
            printViews(activity.window.decorView)
        }
    }

    /** Lets the app's coroutines (network on loopback, then the main thread) run for a while. */
    private fun settle() {
        repeat(30) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(100)
        }
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun printViews(view: View, depth: Int = 0) {
        if (!view.isShown) return
        val id = if (view.id != View.NO_ID && (view.id ushr 24) != 0) runCatching { view.resources.getResourceEntryName(view.id) }.getOrNull() else null
        val text = (view as? TextView)?.text?.takeIf { it.isNotEmpty() }
        if (id != null || text != null) {
            println("  ".repeat(depth) + view.javaClass.simpleName + (id?.let { " #$it" } ?: "") + (text?.let { " \"$it\"" } ?: ""))
        }
        if (view is ViewGroup) for (i in 0 until view.childCount) printViews(view.getChildAt(i), depth + 1)
    }
}

/**
 * App with its hosts: the backend stand-in (on a free loopback port, which the base URL setting is
 * pointed at) and an MQTT broker start before App.onCreate runs, as they would already be up for a
 * phone. They stay up for the rest of the JVM.
 */
class HostedApp : App() {

    private var pointed: Resources? = null

    override fun onCreate() {
        pointed = startHosts(this).context(baseContext).resources
        // A new process: no crash handler yet (an earlier test's App put one in this JVM), and the manifest's content
        // providers are created before App.onCreate, as a phone does (the crash screen's library installs its handler in one).
        Thread.setDefaultUncaughtExceptionHandler(null)
        packageManager.getPackageInfo(packageName, PackageManager.GET_PROVIDERS).providers?.forEach {
            Robolectric.setupContentProvider(Class.forName(it.name).asSubclass(ContentProvider::class.java), it.authority)
        }
        // A phone has a back and a front camera.
        val cameras = shadowOf(getSystemService(CameraManager::class.java))
        for ((id, facing) in listOf("0" to CameraCharacteristics.LENS_FACING_BACK, "1" to CameraCharacteristics.LENS_FACING_FRONT)) {
            val characteristics = ShadowCameraCharacteristics.newCameraCharacteristics()
            shadowOf(characteristics).set(CameraCharacteristics.LENS_FACING, facing)
            shadowOf(characteristics).set(CameraCharacteristics.REQUEST_AVAILABLE_CAPABILITIES, intArrayOf())
            cameras.addCamera(id, characteristics)
        }
        // and one microphone, which AudioRecord reads too.
        Microphone().let { ShadowAudioRecord.setSourceProvider(it); JavaAudioDeviceModule.setOtherReader(it) }
        super.onCreate()
    }

    // The test's process ends here: its crash handler goes with it, so that what an ended test left running can't end
    // a later test's JVM.
    override fun onTerminate() {
        Thread.setDefaultUncaughtExceptionHandler(null)
        super.onTerminate()
    }

    override fun getResources(): Resources = pointed ?: super.getResources()

    companion object {
        private var backend: Backend? = null
        private var broker: Broker? = null

        fun startHosts(context: Context): Backend {
            KeyStoreStandIn.install()
            backend?.let { return it }
            // The broker on a free loopback port; the backend names it in v1/settings.
            val mqtt = Broker.start().also { broker = it }
            return Backend.start(context).also {
                it.server.setMqttBroker("localhost", mqtt.port)
                backend = it
            }
        }
    }
}

/**
 * The phone's microphone as its AudioRecords read it: while one records, it hears what the stand-in microphone records
 * (JavaAudioDeviceModule.pushSamples), and a read waits for the samples that fill it, as a phone's blocking read does.
 */
private class Microphone : ShadowAudioRecord.AudioRecordSourceProvider, JavaAudioDeviceModule.SamplesReadyCallback {
    private val records = ConcurrentHashMap<AudioRecord, Recording>()

    private class Recording(val record: AudioRecord) : ShadowAudioRecord.AudioRecordSource {
        val heard = LinkedBlockingQueue<ByteBuffer>()
        private var current: ByteBuffer = ByteBuffer.allocate(0)

        override fun readInDirectBuffer(buffer: ByteBuffer, sizeInBytes: Int, isBlocking: Boolean): Int {
            buffer.clear().limit(sizeInBytes)
            while (buffer.hasRemaining() && record.recordingState == AudioRecord.RECORDSTATE_RECORDING) {
                if (!current.hasRemaining()) current = heard.poll(100, TimeUnit.MILLISECONDS) ?: continue
                val count = minOf(buffer.remaining(), current.remaining())
                buffer.put(current.array(), current.position(), count)
                current.position(current.position() + count)
            }
            return buffer.position()
        }
    }

    override fun get(record: AudioRecord): ShadowAudioRecord.AudioRecordSource = records.getOrPut(record) { Recording(record) }

    override fun onWebRtcAudioRecordSamplesReady(samples: JavaAudioDeviceModule.AudioSamples) {
        records.values.removeIf { it.record.state != AudioRecord.STATE_INITIALIZED }
        for (recording in records.values) if (recording.record.recordingState == AudioRecord.RECORDSTATE_RECORDING) recording.heard += ByteBuffer.wrap(samples.data)
    }
}

/**
 * The phone's Wi-Fi multicast lock, which device discovery logs: Robolectric's has no binder, so its toString would
 * fail. Every run has it (src/test/resources/robolectric.properties).
 */
@Implements(WifiManager.MulticastLock::class)
class PrintableMulticastLock : ShadowWifiManager.ShadowMulticastLock() {
    @Implementation
    override fun toString() = "MulticastLock"
}
