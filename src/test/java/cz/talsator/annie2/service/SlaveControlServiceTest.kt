/*
 * Builds a minimal BaseAnnieService subclass under Robolectric and registers the Koin definitions
 * it looks up (group, device id, ICE servers, messenger, discovery, Gson, REST API), each as a
 * completed or pending deferred. A parent messenger on the same in-process broker subscribes to
 * battery status for a subject. The test creates the service, starts a session for that subject,
 * sends a fake battery broadcast and waits for the published status. Last, it sends a CLOSE start
 * command and checks that the service flagged a stop and stopped itself. Waiting goes through
 * onMain, which idles Robolectric's main looper so that queued main-thread work runs.
 */
package cz.talsator.annie2.service

import org.robolectric.annotation.Config
import android.app.Application
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Intent
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CameraManager
import android.os.BatteryManager
import android.os.Looper
import com.google.gson.Gson
import cz.talsator.annie2.cache.Annie2RestApi
import cz.talsator.annie2.coroutines.AppDispatchers
import cz.talsator.annie2.core.service.BaseAnnieService
import cz.talsator.annie2.core2.devicediscovery.DeviceDiscoveryManager
import cz.talsator.annie2.devicediscovery.DeviceDiscovery
import cz.talsator.annie2.di.MqttQualifiers
import cz.talsator.annie2.di2.StreamScopeManager
import cz.talsator.annie2.discovery.DiscoveryQualifiers
import cz.talsator.annie2.messaging.MessagingClient
import cz.talsator.annie2.messaging.model.BatteryState
import cz.talsator.annie2.messaging.model.BatteryStatus
import cz.talsator.annie2.messaging.model.StatusSubtype
import cz.talsator.annie2.mqtt.DeviceMessenger
import cz.talsator.annie2.mqtt.MqttClient
import cz.talsator.annie2.testing.Broker
import cz.talsator.annie2.types.DeviceId
import cz.talsator.annie2.types.GroupId
import cz.talsator.annie2.types.SubjectId
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import androidx.lifecycle.lifecycleScope
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.core.qualifier.TypeQualifier
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowCameraCharacteristics
import org.webrtc.PeerConnection
import java.util.UUID

/** The child unit's service: it starts in the foreground, publishes the unit's state and stops on CLOSE. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SlaveControlServiceTest {

    /** The smallest child unit service: the app's ChildService adds its screens and snapshots. */
    class UnitService : BaseAnnieService() {
        override val statusText = "childService"
        /**
         * serviceIntent targets this class, while launchIntent is an empty Intent.
         */
        override val serviceIntent: Intent get() = Intent(this, UnitService::class.java)
        override val launchIntent: Intent get() = Intent()
        override fun createNotificationChannel() = foregroundCompat.createNotificationChannel(
            NotificationChannel("Core 2 default notification channel", "Monitoring", NotificationManager.IMPORTANCE_LOW)
        )
    }

    private val gson = Gson()
    private val group = UUID.randomUUID()
    private val broker = Broker.start()
    /**
     * Every messenger made by device() lands here, and stop() closes each one.
     */
    private val messengers = mutableListOf<DeviceMessenger>()

    @After
    fun stop() {
        // Koin is stopped first, then the messengers, then the broker they connect to.
        stopKoin()
        messengers.forEach { it.close() }
        broker.close()
    }

    private fun device(id: DeviceId): DeviceMessenger = runBlocking {
        // The device UUID is also the MQTT client id, keeping ids distinct on the shared broker.
        DeviceMessenger(id, "annie", gson, MqttClient(broker.url, id.uuid.toString()), AppDispatchers).also {
            it.connect()
            messengers += it
        }
    }

    /** Runs the main looper until [value] yields something. */
    private fun <T> onMain(value: () -> T?): T {
        // Gives up after 15 s of wall-clock time.
        val end = System.currentTimeMillis() + 15_000
        while (System.currentTimeMillis() < end) {
            // Idling the main looper runs everything posted to it, such as lifecycleScope work and
            // broadcast receivers, before the value is checked.
            shadowOf(Looper.getMainLooper()).idle()
            // Returns the first non-null value; otherwise sleeps 20 ms and tries again, and ends
            // with AssertionError rather than a hang.
            value()?.let { return it }
            Thread.sleep(20)
        }
        throw AssertionError("Timed out")
    }

    @Test
    fun slaveServiceStartsPublishesItsStateAndStopsOnClose() {
        val context = RuntimeEnvironment.getApplication()
        val camera = ShadowCameraCharacteristics.newCameraCharacteristics()
        // One front-facing camera with no extra capabilities is registered in the CameraManager
        // shadow.
        shadowOf(camera).set(CameraCharacteristics.LENS_FACING, CameraCharacteristics.LENS_FACING_FRONT)
        shadowOf(camera).set(CameraCharacteristics.REQUEST_AVAILABLE_CAPABILITIES, intArrayOf())
        shadowOf(context.getSystemService(CameraManager::class.java)).addCamera("0", camera)
        val childId = DeviceId(UUID.randomUUID())
        val child = device(childId)
        // As the app's modules join them: the group, this device, the messenger, the discovery and the stream module.
        stopKoin()
        startKoin {
            androidContext(context)
            modules(StreamScopeManager.koinModule, module {
                // Each definition is an already completed CompletableDeferred, so awaiting it
                // returns at once.
                single<Deferred<GroupId>>(GroupId.qualifier()) { CompletableDeferred(GroupId(group)) }
                single<Deferred<DeviceId>>(MqttQualifiers.localDeviceId) { CompletableDeferred(childId) }
                single<Deferred<List<PeerConnection.IceServer>>>(StreamScopeManager.iceQualifier) { CompletableDeferred(emptyList()) }
                single<Deferred<MessagingClient>>(MqttQualifiers.mqtt) { CompletableDeferred(child) }
                single<Deferred<DeviceDiscovery>>(DiscoveryQualifiers.DEVICE_DISCOVERY) {
                    // DeviceDiscoveryManager shares the child's messenger, and its fourth argument
                    // is resolved by get() from the definitions in this module.
                    CompletableDeferred(DeviceDiscoveryManager(group, childId, child, get(), "3.19.0"))
                }
                single { gson }
                // This deferred is never completed, so anything that awaits the REST API stays
                // suspended for the whole test.
                single<Deferred<Annie2RestApi>>(TypeQualifier(Annie2RestApi::class)) { CompletableDeferred() }
            })
        }
        // The subject id is random and distinct from the child's device id.
        val subject = SubjectId(UUID.randomUUID())
        val parent = device(DeviceId(UUID.randomUUID()))
        val batteries = Channel<BatteryStatus>(Channel.UNLIMITED)
        // Each battery status is decoded from its JSON data and queued in an unbounded channel, so
        // the callback never suspends.
        parent.subscribeToStatus(group, subject, StatusSubtype.BATTERY) { batteries.send(gson.fromJson(it.data, BatteryStatus::class.java)) }

        // create() runs onCreate, and the next line checks that it already put the service in the
        // foreground.
        val controller = Robolectric.buildService(UnitService::class.java).create()
        val service = controller.get()
        assertNotNull(shadowOf(service).lastForegroundNotification)

        // startSession runs on the service's lifecycleScope, and onMain waits until the session
        // property is set.
        service.lifecycleScope.launch { service.startSession(group, subject.uuid) }
        onMain { service.session }
        // Level 45 on a scale of 50 is 45 × 100 / 50 = 90 percent, and BATTERY_STATUS_CHARGING is
        // expected to come out as STATE_CHARGING.
        context.sendBroadcast(
            Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_STATUS, BatteryManager.BATTERY_STATUS_CHARGING)
                .putExtra(BatteryManager.EXTRA_LEVEL, 45)
                .putExtra(BatteryManager.EXTRA_SCALE, 50)
        )
        // tryReceive does not suspend, so onMain can poll the channel while it turns the looper.
        assertEquals(BatteryStatus(90, BatteryState.STATE_CHARGING), onMain { batteries.tryReceive().getOrNull() })

        // Delivers a CLOSE action through onStartCommand with flags 0 and start id 1.
        controller.withIntent(Intent(context, UnitService::class.java).setAction("CLOSE")).startCommand(0, 1)
        assertTrue(service.stopRequested.value)
        // Robolectric's shadow records whether the service called stopSelf.
        assertTrue(shadowOf(service).isStoppedBySelf)
    }
}
