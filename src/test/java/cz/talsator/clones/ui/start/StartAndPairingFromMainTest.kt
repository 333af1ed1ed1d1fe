package cz.talsator.clones.ui.start

import android.app.Dialog
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.navigation.findNavController
import arrow.core.Either
import com.google.android.material.textfield.TextInputLayout
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.gson.Gson
import cz.talsator.annie2.cache.Annie2RestApi
import cz.talsator.annie2.data.AccountManager
import cz.talsator.annie2.di.MqttQualifiers
import cz.talsator.annie2.messaging.MessagingClient
import cz.talsator.annie2.messaging.model.MessageResponse
import cz.talsator.annie2.messaging.model.PairingResponse
import cz.talsator.annie2.messaging.model.PairingSubtype
import cz.talsator.annie2.messaging.model.PlatformType
import cz.talsator.annie2.rest.annie2.model.AccountState
import cz.talsator.annie2.rest.annie2.model.Capabilities
import cz.talsator.annie2.rest.annie2.model.User
import cz.talsator.annie2.storage.SecureStorage
import cz.talsator.annie2.types.DeviceId
import cz.talsator.annie2.webrtc.PermissionConstants
import cz.talsator.clones.HostedApp
import cz.talsator.clones.helpers.AppPreferences
import cz.talsator.clones.ui.MainActivity
import cz.talsator.clones.ui.child.ChildActivity
import cz.talsator.clones.ui.parent.ParentActivity
import cz.talsator.clones.ui.skins.Skin
import cz.talsator.nancybabymonitor.R
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.sync.Mutex
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.module.Module
import org.koin.core.qualifier.named
import org.koin.dsl.koinApplication
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.annotation.LooperMode
import org.robolectric.shadows.ShadowDialog

/**
 * The start screen, onboarding, the new-feature promo and pairing, run from MainActivity through the
 * screens a user taps, against the backend stand-in and the MQTT broker that HostedApp starts. The
 * other device of a pair is played by the test through the app's REST facade and its own MQTT client.
 */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(application = HostedApp::class)
class StartAndPairingFromMainTest {

    private val app = RuntimeEnvironment.getApplication()
    private val koin get() = GlobalContext.get()
    private val rest: Annie2RestApi get() = runBlocking { koin.get<Deferred<Annie2RestApi>>(named<Annie2RestApi>()).await() }
    private val accounts get() = koin.get<AccountManager>()
    private val preferences: AppPreferences
        get() = runBlocking { koin.get<Deferred<AppPreferences>>(named<AppPreferences>()).await() }
    private val gson = Gson()
    private val messengers = mutableListOf<MessagingClient>()
    private lateinit var activity: MainActivity
    private lateinit var controller: ActivityController<MainActivity>

    @Before
    fun grantPermissions() {
        // The camera and microphone were allowed once, so no permission prompt stands in the way.
        shadowOf(app).grantPermissions(*PermissionConstants.permissions)
    }

    @After
    fun closeMessengers() = messengers.forEach { it.close() }

    @Test
    fun onboardingIsShownOnFirstRunOnlyThenTheStartScreen() {
        launch()
        assertEquals(R.id.onboarding_fragment, destination())
        // Through all its pages; the last "Next" reads "Done" and closes it.
        repeat(6) { click(R.id.next) }
        assertEquals(R.id.start_fragment, destination())

        launch()
        assertEquals(R.id.start_fragment, destination())
    }

    @Test
    fun newFeaturesArePromotedOnceWhenTheAppWasUpdated() {
        // Onboarding was gone through with an older version.
        preferences.apply { setOnboarding(true); setLastChangelog(1) }
        launch()
        waitUntil("the promo") { destination() == R.id.promote_feature_fragment }
        click(R.id.next)
        assertEquals(R.id.start_fragment, destination())

        launch()
        assertEquals(R.id.start_fragment, destination())
    }

    @Test
    fun aParentsCodeIsShownAndConsumedByAChildThatIsApproved() {
        onboardingDone()
        launch()
        // "+" on the start screen, "add device": the pairing screen makes this device's account and shows a code.
        click(R.id.add_device)
        dialogButton(R.id.btn_negative)
        waitUntil("the code") { destination() == R.id.create_code_fragment && shownCode().length == CODE_LENGTH }
        val code = shownCode()
        val (child, answer) = childJoinsAndIsApproved(code)

        // Back on the start screen, paired.
        waitUntil("the start screen") { destination() == R.id.start_fragment && answer.isCompleted }
        assertTrue(io { answer.await() }.accepted)
        assertEquals(setOf(thisDevice(), child), groupDevices())
        // The code is gone once used: a third device is refused.
        val third = otherDevice("Third")
        assertTrue(io { rest.redeemCode(code, third) } is Either.Left)
    }

    @Test
    fun aNewUsersParentTapShowsACodeAndOnceAChildIsApprovedOpensTheParentScreen() {
        onboardingDone()
        launch()
        // No account yet: "Parent" on the start screen shows a code all the same.
        click(R.id.parent)
        waitUntil("the code") { destination() == R.id.create_code_fragment && shownCode().length == CODE_LENGTH }
        val (child, answer) = childJoinsAndIsApproved(shownCode())

        // Paired, the start screen goes on to the parent unit.
        waitUntil("the parent unit") { shadowOf(activity).peekNextStartedActivity()?.component?.className == ParentActivity::class.java.name }
        assertTrue(io { answer.await() }.accepted)
        assertEquals(setOf(thisDevice(), child), groupDevices())
    }

    /**
     * A child phone consumes the shown code and asks to join over MQTT; this device approves it in the pairing dialog.
     * Returns the child and the answer it gets.
     */
    private fun childJoinsAndIsApproved(code: String): Pair<DeviceId, CompletableDeferred<PairingResponse>> {
        val group = io { accounts.getUser()!!.groupUUID }
        val child = otherDevice("Child phone")
        assertTrue(io { rest.redeemCode(code, child) } is Either.Right)
        val childMqtt = messenger(child)
        val answer = CompletableDeferred<PairingResponse>()
        childMqtt.subscribeToInfo(group.uuid, true) { message: MessageResponse ->
            if (message.subtype == PairingSubtype.RESPONSE.toString()) {
                answer.complete(gson.fromJson(message.data, PairingResponse::class.java))
                childMqtt.fetchDeviceInfo(group.uuid)
            }
        }
        io { childMqtt.registerDevice(group.uuid, "Child phone", "3.19.0", PlatformType.ANDROID) }
        waitUntil("the pairing dialog") { latestDialog()?.findViewById<TextView>(R.id.message)?.text?.contains("Child phone") == true }
        dialogButton(R.id.btn_positive)
        return child to answer
    }

    @Test
    fun aChildEntersAParentsCodeAndBothEndUpInOneGroup() {
        onboardingDone()
        val parent = otherDevice("Parent phone")
        val (parentUser, code) = parentWithCode(parent)
        val group = parentUser.groupUUID.uuid
        // The parent approves the request and waits for the child's acknowledgement.
        val parentMqtt = messenger(parent)
        val acknowledged = CompletableDeferred<Unit>()
        parentMqtt.subscribeToInfo(group, true) { message: MessageResponse ->
            when (message.subtype) {
                PairingSubtype.REQUEST.toString() -> parentMqtt.registerSubject(group, "Parent phone", true, "3.19.0", PlatformType.ANDROID)
                PairingSubtype.RESPONSE_ACK.toString() -> acknowledged.complete(Unit)
            }
        }

        launch()
        click(R.id.child)
        assertEquals(R.id.enter_code_fragment, destination())
        type(code)
        waitUntil("the acknowledgement") { acknowledged.isCompleted && destination() == R.id.start_fragment }

        assertEquals(parentUser.groupUUID, io { accounts.getUser(force = true) }!!.groupUUID)
        assertEquals(setOf(parent, thisDevice()), groupDevices())
        // Paired as the child, the start screen opens this device's monitoring.
        waitUntil("the child unit") { shadowOf(activity).peekNextStartedActivity()?.component?.className == ChildActivity::class.java.name }
    }

    @Test
    fun aShortCodeIsNotSentAndAWrongOneIsRefusedWithItsMessage() {
        onboardingDone()
        val parent = otherDevice("Parent phone")
        val (parentUser, code) = parentWithCode(parent)
        val requests = CompletableDeferred<Unit>()
        messenger(parent).subscribeToInfo(parentUser.groupUUID.uuid, true) { requests.complete(Unit) }
        launch()
        click(R.id.child)

        // One digit short: nothing is sent.
        val sent = server().requests.count { it == "POST /v1/pairing_codes/consume" }
        type(code.dropLast(1))
        settle()
        assertEquals(sent, server().requests.count { it == "POST /v1/pairing_codes/consume" })

        // A code the backend does not know: refused with its message.
        type(if (code == "000000") "000001" else "000000")
        waitUntil("the error") { destination() == R.id.error_dialog }
        assertTrue(latestDialog()!!.findViewById<TextView>(R.id.message).text.contains(app.getString(R.string.apiErrorCode_404)))
        assertNull(io { accounts.getUser(force = true) })
        assertFalse(requests.isCompleted)
    }

    @Test
    fun skippingPairingContinuesAsAFreeUser() {
        onboardingDone()
        launch()
        // The account check of the pairing screen is slow (held back here), so the user taps "skip"
        // before the screen goes on to a code of its own.
        val accountCheck = AccountManager::class.java.getDeclaredField("mutex").apply { isAccessible = true }.get(accounts) as Mutex
        waitUntil("the account check") { accountCheck.tryLock() }
        click(R.id.add_device)
        dialogButton(R.id.btn_negative)
        assertEquals(R.id.pairing_fragment, destination())
        click(R.id.skip_pairing)
        waitUntil("the start screen") { destination() == R.id.start_fragment }
        accountCheck.unlock()
        assertEquals(AccountState.TRIAL, io { accounts.getUser(force = true) }!!.accountState)
    }

    @Test
    fun theStartScreenShowsThePairedDeviceOpensTheChosenRoleAddsAChildAndUnpairs() {
        onboardingDone()
        val parent = otherDevice("Parent phone")
        val (parentUser, code) = parentWithCode(parent)
        // This device joined the parent's group earlier.
        val me = thisDevice()
        val joined = io { rest.redeemCode(code, me) } as Either.Right
        io { koin.get<SecureStorage>().apply {
            writeValue("accessToken", joined.value.user.token.accessToken)
            writeValue("refreshToken", joined.value.user.token.refreshToken)
        } }
        launch()
        waitUntil("the paired device") { text(R.id.paired_with).contains("Parent phone") }
        assertTrue(activity.findViewById<View>(R.id.unpair).isShown)

        click(R.id.parent)
        waitUntil("the parent unit") { shadowOf(activity).peekNextStartedActivity()?.component?.className == ParentActivity::class.java.name }

        click(R.id.add_device)
        dialogButton(R.id.btn_positive)
        assertEquals(R.id.subject_fragment, destination())
        activity.onBackPressed()
        settle()

        // Unpaired, this device starts over with pairing, which goes on to a code for a group of its own.
        click(R.id.unpair)
        waitUntil("a new code") { destination() == R.id.create_code_fragment && shownCode().length == CODE_LENGTH }
        // This device left the parent's group on the backend.
        assertTrue(server().requests.contains("DELETE /v1/devices/${me.uuid}/${parentUser.groupUUID.uuid}"))
    }

    @Test
    fun thePermissionPromptClosesWhenTheScreenIsRecreated() {
        onboardingDone()
        shadowOf(app).denyPermissions(*PermissionConstants.permissions)
        launch()
        click(R.id.parent)
        assertTrue(latestDialog() != null)
        // Recreated, the prompt has lost what OK runs: it closes, and the user taps the role again.
        controller.recreate()
        activity = controller.get()
        settle()
        assertNull(latestDialog())
    }

    @Test
    fun aSkinSavedFromTheNewSkinDialogRecreatesTheScreenWithIt() {
        onboardingDone()
        // The remote skin alert offers the one skin there is.
        val remoteConfig = FirebaseRemoteConfig.getInstance(app)
        remoteConfig.setValue("skinAlert", """{"isEnabled":true,"skin":"${app.resources.getResourceEntryName(Skin.DEFAULT_SKIN.skinNameRes)}"}""")
        try {
            launch()
            waitUntil("the skin alert") { destination() == R.id.new_skin_dialog }
            val shown = activity
            dialogButton(R.id.btn_positive)
            waitUntil("the recreated screen") { controller.get() !== shown && shown.isDestroyed }
            activity = controller.get()
            assertEquals(Skin.DEFAULT_SKIN.name, io { preferences.getSkin() })
            waitUntil("the start screen") { destination() == R.id.start_fragment }
            // The alert of a skin already shown is not shown again.
            launch()
            assertEquals(R.id.start_fragment, destination())
        } finally {
            remoteConfig.setValue("skinAlert", null)
        }
    }

    // ---- the app

    private fun launch() {
        controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        activity = controller.get()
        settle()
    }

    private fun onboardingDone() = preferences.apply { setOnboarding(true); setLastChangelog(VERSION_CODE) }

    private fun destination() = if (::activity.isInitialized) activity.findNavController(R.id.nav_host).currentDestination?.id else null

    private fun click(id: Int) {
        activity.findViewById<View>(id).performClick()
        settle()
    }

    private fun text(id: Int) = activity.findViewById<TextView>(id)?.text?.toString() ?: ""

    private fun type(code: String) {
        activity.findViewById<TextInputLayout>(R.id.input).editText!!.setText(code)
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun latestDialog(): Dialog? = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }

    private fun dialogButton(id: Int) {
        latestDialog()!!.findViewById<View>(id).performClick()
        settle()
    }

    /** The digits of the pairing code as the create-code screen shows them. */
    private fun shownCode(): String {
        val digits = StringBuilder()
        fun collect(view: View) {
            if (view.id == R.id.num && view.isShown) digits.append((view as TextView).text)
            if (view is ViewGroup) for (i in 0 until view.childCount) collect(view.getChildAt(i))
        }
        collect(activity.window.decorView)
        return digits.toString()
    }

    private fun thisDevice() = io { accounts.deviceId.await() }

    private fun groupDevices() = io {
        (rest.getDevices(accounts.getUser(force = true)!!.groupUUID).first() as Either.Right).value.devices.map { it.uuid }.toSet()
    }

    private fun server() = HostedApp.startHosts(app).server

    /** Lets the app's coroutines (network on loopback, then the main thread) run for a while. */
    private fun settle() {
        repeat(10) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(50)
        }
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Runs a call off the main thread while the main looper goes on, as the app's own work may need it. */
    private fun <T> io(call: suspend () -> T): T {
        val result = GlobalScope.async(Dispatchers.IO) { call() }
        waitUntil("the call") { result.isCompleted }
        return runBlocking { result.await() }
    }

    private fun waitUntil(what: String, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        while (!condition()) {
            assertTrue("timed out waiting for $what on ${destination()?.let { app.resources.getResourceEntryName(it) }}", System.currentTimeMillis() < end)
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(50)
        }
    }

    // ---- the other device of the pair

    private fun otherDevice(name: String): DeviceId = io {
        rest.createDevice("Pixel", name, Capabilities(emptyList(), emptySet())).uuid
    }

    /** The other device's anonymous account and group, and a pairing code for it. */
    private fun parentWithCode(parent: DeviceId): Pair<User, String> = io {
        val user = (rest.updateUser(parent.uuid, false, true, false, "secret", "${java.util.UUID.randomUUID()}@anonymous-user.anonymous") as Either.Right).value
        user to (rest.createPairingCode(user.groupUUID.uuid, parent.uuid) as Either.Right).value.code
    }

    /** An MQTT client of the other device, built by the app's own messaging module. */
    private fun messenger(id: DeviceId): MessagingClient = runBlocking {
        val url = koin.get<Deferred<String>>(MqttQualifiers.mqttUrl).await()
        val user = koin.get<Deferred<CharSequence>>(MqttQualifiers.username).await()
        val password = koin.get<Deferred<CharSequence>>(MqttQualifiers.password).await()
        // The app's Koin holds the module already; a second application loads it only when it is marked unloaded.
        Module::class.java.getMethod("setLoaded", Boolean::class.javaPrimitiveType).invoke(MqttQualifiers.mqttModule, false)
        val mqtt = koinApplication {
            properties(mapOf("baseTopic" to app.getString(R.string.topic)))
            modules(MqttQualifiers.mqttModule, module {
                single<Deferred<DeviceId>>(MqttQualifiers.localDeviceId) { CompletableDeferred(id) }
                single<Deferred<String>>(MqttQualifiers.mqttUrl) { CompletableDeferred(url) }
                single<Deferred<String>>(MqttQualifiers.clientId) { CompletableDeferred(id.uuid.toString()) }
                single<Deferred<CharSequence>>(MqttQualifiers.username) { CompletableDeferred(user) }
                single<Deferred<CharSequence>>(MqttQualifiers.password) { CompletableDeferred(password) }
                single { gson }
            })
        }
        mqtt.koin.get<Deferred<MessagingClient>>(MqttQualifiers.MESSENGER).await().also { messengers += it }
    }

    private companion object {
        const val CODE_LENGTH = 6
        /** The version code that onboarding stores as the last changelog seen. */
        const val VERSION_CODE = 1052140407
    }
}
