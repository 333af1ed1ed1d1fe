package cz.talsator.clones.ui.pairing

import org.robolectric.annotation.Config
import android.app.Application
import android.content.Context
import arrow.core.Either
import com.google.gson.Gson
import cz.talsator.annie2.cache.Annie2RestApi
import cz.talsator.annie2.data.AccountManager
import cz.talsator.annie2.di.MqttQualifiers
import cz.talsator.annie2.messaging.MessagingClient
import cz.talsator.annie2.messaging.model.MessageResponse
import cz.talsator.annie2.messaging.model.PairingResponse
import cz.talsator.annie2.messaging.model.PairingSubtype
import cz.talsator.annie2.messaging.model.PlatformType
import cz.talsator.annie2.network.RestModule
import cz.talsator.annie2.rest.annie2.model.Capabilities
import cz.talsator.annie2.rest.annie2.model.User
import cz.talsator.annie2.storage.SecureStorage
import cz.talsator.annie2.testing.Backend
import cz.talsator.annie2.testing.Broker
import cz.talsator.annie2.testing.KeyStoreStandIn
import cz.talsator.annie2.types.DeviceId
import cz.talsator.clones.errors.ErrorMessageMapper
import cz.talsator.nancybabymonitor.R
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.core.qualifier.named
import org.koin.dsl.koinApplication
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper
import java.util.UUID

/**
 * Pairing through the app's view models, REST layer and MQTT messenger against the backend stand-in and a
 * running broker: this app is one device of the pair, the test plays the other one.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PairingJobsTest {
    private val gson = Gson()
    private lateinit var app: Application
    private lateinit var context: Context
    private lateinit var backend: Backend
    private lateinit var broker: Broker
    private lateinit var rests: Deferred<Annie2RestApi>
    private lateinit var rest: Annie2RestApi
    private lateinit var storage: SecureStorage
    private val messengers = mutableListOf<MessagingClient>()

    @Before
    fun setUp() = runBlocking {
        KeyStoreStandIn.install()
        app = RuntimeEnvironment.getApplication()
        backend = Backend.start(app)
        broker = Broker.start(USER, PASSWORD)
        context = backend.context(app)
        val koin = startKoin {
            androidContext(context)
            properties(mapOf("apiKey" to app.getString(R.string.api_key), "User-Agent" to "test"))
            modules(RestModule.module, module { single { SecureStorage(androidContext()) } })
        }.koin
        rests = koin.get(named<Annie2RestApi>())
        rest = rests.await()
        storage = koin.get()
    }

    @After
    fun tearDown() {
        messengers.forEach { it.close() }
        stopKoin()
        broker.close()
        backend.close()
    }

    /** The other device of the pair, registered with the backend by the test. */
    private suspend fun otherDevice(name: String): DeviceId =
        rest.createDevice("Pixel", name, Capabilities(emptyList(), emptySet())).uuid

    /** The parent's anonymous account and group, signed in as the parent, and a pairing code for it. */
    private suspend fun parentWithCode(parent: DeviceId): Pair<User, String> {
        val user = (rest.updateUser(parent.uuid, false, true, false, "secret", "${UUID.randomUUID()}@anonymous-user.anonymous") as Either.Right).value
        storage.writeValue("accessToken", user.token.accessToken)
        storage.writeValue("refreshToken", user.token.refreshToken)
        val code = (rest.createPairingCode(user.groupUUID.uuid, parent.uuid) as Either.Right).value.code
        return user to code
    }

    private fun messenger(id: DeviceId): MessagingClient = runBlocking {
        val mqtt = koinApplication {
            properties(mapOf("baseTopic" to "annie"))
            modules(MqttQualifiers.mqttModule, module {
                single<Deferred<DeviceId>>(MqttQualifiers.localDeviceId) { CompletableDeferred(id) }
                single<Deferred<String>>(MqttQualifiers.mqttUrl) { CompletableDeferred(broker.url) }
                single<Deferred<String>>(MqttQualifiers.clientId) { CompletableDeferred(id.uuid.toString()) }
                single<Deferred<CharSequence>>(MqttQualifiers.username) { CompletableDeferred(USER) }
                single<Deferred<CharSequence>>(MqttQualifiers.password) { CompletableDeferred(PASSWORD) }
                single { gson }
            })
        }
        val messenger = mqtt.koin.get<Deferred<MessagingClient>>(MqttQualifiers.MESSENGER).await()
        mqtt.unloadModules(MqttQualifiers.mqttModule)
        messengers += messenger
        messenger
    }

    private fun accountManager() = AccountManager(context, rests, storage, Capabilities(emptyList(), emptySet()))

    /** Runs the main looper, where the view models work, until the condition holds. */
    private fun until(what: String, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        while (!condition()) {
            assertTrue("timed out waiting for $what", System.currentTimeMillis() < end)
            ShadowLooper.idleMainLooper()
            Thread.sleep(20)
        }
    }

    private suspend fun groupDevices(user: User) =
        (rest.getDevices(user.groupUUID).first() as Either.Right).value.devices.map { it.uuid }.toSet()

    @Test
    fun aParentsCodeIsConsumedByThisChildAndBothEndUpInOneGroup() = runBlocking {
        val parent = otherDevice("Parent")
        val (parentUser, code) = parentWithCode(parent)
        val accounts = accountManager()
        val child = accounts.deviceId.await()
        val group = parentUser.groupUUID.uuid

        // The parent device answers the child's request and waits for its acknowledgement.
        val parentMqtt = messenger(parent)
        val acknowledged = CompletableDeferred<Unit>()
        parentMqtt.subscribeToInfo(group, true) { message: MessageResponse ->
            when (message.subtype) {
                PairingSubtype.REQUEST.toString() -> parentMqtt.registerSubject(group, "Parent", true, "3.19.0", PlatformType.ANDROID)
                PairingSubtype.RESPONSE_ACK.toString() -> acknowledged.complete(Unit)
            }
        }

        val viewModel = EnterCodeViewModel(accounts, rests, storage, CompletableDeferred(messenger(child)), gson, ErrorMessageMapper(app))
        viewModel.redeemCode(code)
        until("the child's acknowledgement") { acknowledged.isCompleted && viewModel.errorEvents.value == Unit }

        // This device is signed in to the parent's group, which now lists both devices.
        assertEquals(parentUser.groupUUID, accounts.getUser(force = true)!!.groupUUID)
        assertEquals(setOf(parent, child), groupDevices(parentUser))
    }

    @Test
    fun thisParentsCodeIsConsumedByAChildThatIsThenApproved() = runBlocking {
        val accounts = accountManager()
        val parent = accounts.deviceId.await()
        val (parentUser, _) = parentWithCode(parent)
        val group = parentUser.groupUUID.uuid
        val viewModel = CreateCodeViewModel(accounts, rests, storage, CompletableDeferred(messenger(parent)), gson, ErrorMessageMapper(app))
        until("the code on screen") { viewModel.message.value != null }

        // The child consumes the shown code and asks the parent over MQTT.
        val child = otherDevice("Child")
        assertTrue(rest.redeemCode(viewModel.message.value!!, child) is Either.Right)
        val childMqtt = messenger(child)
        val answer = CompletableDeferred<PairingResponse>()
        childMqtt.subscribeToInfo(group, true) { message: MessageResponse ->
            if (message.subtype == PairingSubtype.RESPONSE.toString()) {
                answer.complete(gson.fromJson(message.data, PairingResponse::class.java))
                childMqtt.fetchDeviceInfo(group)
            }
        }
        childMqtt.registerDevice(group, "Child phone", "3.19.0", PlatformType.ANDROID)
        until("the child's request") { viewModel.pairedDevices.value?.containsKey(child) == true }

        // The parent approves it, as its pairing dialog does.
        viewModel.deleteDeclinedDevice(child.uuid, true)
        until("the acknowledgement") { viewModel.goBack.value == Unit }

        assertTrue(answer.await().accepted)
        assertEquals(setOf(parent, child), groupDevices(parentUser))
    }

    @Test
    fun aWrongCodeIsRefusedWithItsMessageAndNothingJoins() = runBlocking {
        val parent = otherDevice("Parent")
        val (parentUser, code) = parentWithCode(parent)
        val viewModel = EnterCodeViewModel(accountManager(), rests, storage, CompletableDeferred(messenger(DeviceId(UUID.randomUUID()))), gson, ErrorMessageMapper(app))
        val messages = mutableListOf<String>()
        val screen = object : LifecycleOwner {
            val registry = LifecycleRegistry(this).apply { currentState = Lifecycle.State.RESUMED }
            override fun getLifecycle() = registry
        }
        viewModel.messages.observe(screen, GlobalScope) { messages += it }

        val wrong = if (code == "000000") "000001" else "000000"
        viewModel.redeemCode(wrong)
        until("the error message") { messages.isNotEmpty() }

        assertEquals(listOf(app.getString(R.string.apiErrorCode_404)), messages)
        assertEquals(setOf(parent), groupDevices(parentUser))
    }

    private companion object {
        const val USER = "mqtt-user"
        const val PASSWORD = "mqtt-password"
    }
}
