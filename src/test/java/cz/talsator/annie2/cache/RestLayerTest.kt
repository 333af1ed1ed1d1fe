/*
 * Tests the REST layer against a Backend. setUp starts Koin with only RestModule and a
 * SecureStorage, awaits the Annie2RestApi that Koin provides as a Deferred, and builds an
 * AccountManager on that same Deferred and storage. signUp registers the device and an anonymous
 * user and stores the user's tokens. The tests then check device registration and user caching, a
 * token refresh after expiry, failures on Either's Left side, and a refused purchase check.
 */
package cz.talsator.annie2.cache

import org.robolectric.annotation.Config
import android.app.Application
import arrow.core.Either
import cz.talsator.annie2.data.AccountManager
import cz.talsator.annie2.network.RestModule
import cz.talsator.annie2.rest.annie2.model.Capabilities
import cz.talsator.annie2.rest.annie2.model.User
import cz.talsator.annie2.rest.result.HttpError
import cz.talsator.annie2.rest.result.NetworkError
import cz.talsator.annie2.storage.SecureStorage
import cz.talsator.annie2.testing.Backend
import cz.talsator.annie2.testing.KeyStoreStandIn
import java.util.UUID
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.GlobalContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.core.qualifier.named
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The app's REST layer (Koin RestModule -> Annie2RestHelper -> OkHttp/Retrofit) against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class RestLayerTest {
    private lateinit var backend: Backend
    private lateinit var rest: Annie2RestApi
    private lateinit var storage: SecureStorage
    /**
     * Built on the same Deferred API and storage as rest, so the tokens signUp writes are seen by
     * both.
     */
    private lateinit var accounts: AccountManager

    @Before
    fun setUp() = runBlocking {
        // Installed before Koin can build SecureStorage.
        KeyStoreStandIn.install()
        val app: Application = RuntimeEnvironment.getApplication()
        backend = Backend.start(app)
        val koin = startKoin {
            androidContext(backend.context(app))
            properties(mapOf("apiKey" to app.getString(cz.talsator.nancybabymonitor.R.string.api_key), "User-Agent" to "test"))
            // Only RestModule and a SecureStorage are loaded, none of the app's other modules.
            modules(RestModule.module, module { single { SecureStorage(androidContext()) } })
        }.koin
        val restApi = koin.get<Deferred<Annie2RestApi>>(named<Annie2RestApi>())
        rest = restApi.await()
        storage = koin.get()
        // Built by hand from the same Deferred and storage that Koin holds, with an empty
        // Capabilities.
        accounts = AccountManager(app, restApi, storage, Capabilities(emptyList(), emptySet()))
    }

    @After
    fun tearDown() {
        stopKoin()
        backend.close()
    }

    // Registers this device, signs up an anonymous user and stores its tokens as the app does.
    private suspend fun signUp(): User {
        val device = accounts.deviceId.await()
        // The random address makes each sign-up a new user; the cast throws if the server refuses
        // it.
        val user = (rest.updateUser(device.uuid, false, true, false, "secret", "${UUID.randomUUID()}@anonymous-user.anonymous") as Either.Right).value
        storage.writeValue("accessToken", user.token.accessToken)
        storage.writeValue("refreshToken", user.token.refreshToken)
        return user
    }

    @Test
    fun deviceRegistersAndTheUserIsReadAndCached() = runBlocking {
        val user = signUp()
        val device = accounts.deviceId.await()
        // Once the device id has been awaited, Koin's property "x-device-uuid" must hold the same
        // UUID.
        assertEquals(device.uuid.toString(), GlobalContext.get().getProperty<String>("x-device-uuid"))
        val devices = (rest.getDevices(user.groupUUID).first() as Either.Right).value.devices
        // The group's device list holds this device and no other.
        assertEquals(listOf(device), devices.map { it.uuid })

        assertEquals(user.email, accounts.getUser(force = true)?.email)
        assertTrue(rest.isLoggedIn())

        // Without the server the user still comes from the encrypted cache.
        backend.close()
        assertEquals(user.email, (rest.getUser(true).first() as Either.Right).value.email)
    }

    @Test
    fun anExpiredTokenIsRefreshedOn401() = runBlocking {
        // A zero lifetime means the token issued at sign-up is expired from the start.
        backend.server.setAccessTokenLifetimeMillis(0)
        val user = signUp()
        // Tokens issued from now on live 60 s, so the refreshed token is valid for the call.
        backend.server.setAccessTokenLifetimeMillis(60_000)

        val subject = rest.updateSubject(user.groupUUID, cz.talsator.annie2.rest.annie2.model.Subject("Anna"))

        assertEquals("Anna", (subject as Either.Right).value.name)
        // A successful call together with a different stored token shows that the expired token
        // was replaced during the call.
        assertNotEquals(user.token.accessToken, storage.readValue("accessToken"))
    }

    @Test
    fun httpAndNetworkErrorsComeBackAsTheFailureSide() = runBlocking {
        val httpError = rest.resetPassword("en", "nobody@example.org")
        // An unknown address gets a 404, returned as an HttpError on the Left.
        assertEquals(404, ((httpError as Either.Left).value as HttpError).code)

        backend.close()
        // With the server closed, the call cannot connect and comes back as a NetworkError.
        assertTrue((rest.getServerInfo() as Either.Left).value is NetworkError)
    }

    @Test
    fun thePurchaseCheckIsRefused() = runBlocking {
        signUp()
        // A newly signed-up user's purchase check is refused with 402.
        assertEquals(402, ((rest.verifyPurchase() as Either.Left).value as HttpError).code)
    }
}
