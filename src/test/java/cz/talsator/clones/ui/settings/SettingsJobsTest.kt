package cz.talsator.clones.ui.settings

import android.os.Looper
import android.view.Menu
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.DialogFragment
import androidx.navigation.NavController
import androidx.navigation.findNavController
import com.google.android.material.textfield.TextInputLayout
import arrow.core.Either
import cz.talsator.annie2.cache.Annie2RestApi
import cz.talsator.annie2.data.AccountManager
import cz.talsator.annie2.rest.annie2.model.Capabilities
import cz.talsator.clones.HostedApp
import cz.talsator.clones.helpers.AppPreferences
import cz.talsator.clones.ui.MainActivity
import cz.talsator.clones.ui.about.AboutFragment
import cz.talsator.clones.ui.feedback.FeedbackDialog
import cz.talsator.clones.ui.onboarding.OnboardingPreferencesViewModel
import cz.talsator.clones.ui.pairing.PairingViewModel
import cz.talsator.nancybabymonitor.R
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.qualifier.named
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.annotation.LooperMode
import org.robolectric.shadows.ShadowToast

/**
 * The settings hub and what a user reaches from it, from the program's start: this phone signed up
 * for a trial and paired with a second phone, MainActivity, the start screen's settings menu.
 */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(application = HostedApp::class)
class SettingsJobsTest {

    private val koin get() = GlobalContext.get()
    private val server get() = HostedApp.startHosts(RuntimeEnvironment.getApplication()).server
    private lateinit var controller: ActivityController<MainActivity>
    private val nav: NavController get() = controller.get().findNavController(R.id.nav_host)

    /** With one skin the skins entry stays hidden, as do the devices and children entries; About shows the version and its links. */
    @Test
    fun hubOpensAboutWithTheVersionAndTheLinks() {
        openSettings()
        listOf(R.id.skins, R.id.devices, R.id.subjects).forEach { assertEquals(View.GONE, view(it).visibility) }
        click(R.id.about)
        waitUntil { nav.currentDestination?.id == R.id.about_fragment }
        assertEquals("3.19.0+master.71d58481a", (view(R.id.version) as TextView).text.toString())
        click(R.id.web_page_button)
        assertEquals(controller.get().getString(R.string.web_site), shadowOf(controller.get()).nextStartedActivity.dataString)
        click(R.id.rate_us_button)
        assertEquals(AboutFragment.storeUri, shadowOf(controller.get()).nextStartedActivity.data)
    }

    /** A trial user's feedback needs a valid email: refused before sending, then sent with the text typed. */
    @Test
    fun feedbackOfATrialUserNeedsAValidEmailAndReachesTheBackend() {
        openSettings()
        click(R.id.feedback)
        waitUntil { nav.currentDestination?.id == R.id.feedback_fragment && view(R.id.email).visibility == View.VISIBLE }
        val sent = server.feedback.size
        type(R.id.message_text, "The sound drops at night")
        type(R.id.et_email, "not an email")
        click(R.id.b_send)
        waitUntil { ShadowToast.getTextOfLatestToast() == controller.get().getString(R.string.email_wrong_format) }
        assertEquals(sent, server.feedback.size)

        type(R.id.et_email, "parent@example.com")
        click(R.id.b_send)
        waitUntil { server.feedback.size == sent + 1 && shownDialog() is FeedbackDialog }
        assertTrue(server.feedback.last().toString().contains("The sound drops at night"))
    }

    /** From the hub to the account screen, where a trial user registers with an email and a password. */
    @Test
    fun aTrialUserRegistersFromTheAccountScreen() {
        openSettings()
        click(R.id.account)
        waitUntil { nav.currentDestination?.id == R.id.account && view(R.id.register).visibility == View.VISIBLE }
        click(R.id.register)
        waitUntil { nav.currentDestination?.id == R.id.registerFragment }
        type(R.id.email, "settings-user@example.com")
        type(R.id.password, "secret-pass")
        type(R.id.confirmPassword, "secret-pass")
        click(R.id.continueButton)
        waitUntil { server.getAccountState("settings-user@example.com") == "REGISTERED_MISSING_SUBSCRIPTION" && nav.currentDestination?.id != R.id.registerFragment }
    }

    /** A due rating prompt opens when MainActivity resumes; once answered it is not shown again after a restart. */
    @Test
    fun answeredRatePromptIsNotShownAgain() {
        runBlocking { koin.get<Deferred<AppPreferences>>(named<AppPreferences>()).await().incrementLongSessions() }
        startPaired()
        waitUntil { nav.currentDestination?.id == R.id.rate_dialog }
        click(R.id.btn_negative)
        waitUntil { nav.currentDestination?.id != R.id.rate_dialog }

        controller.pause().stop().destroy()
        controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        // The start screen has loaded its menu from the network by then; the rating check needs no network.
        settingsMenu()
        assertTrue(nav.currentDestination?.id != R.id.rate_dialog)
    }

    // ---- helpers

    /** Signs this phone up for a trial, pairs a second phone through the backend and starts MainActivity. */
    private fun startPaired() {
        runBlocking {
            // The onboarding was gone through, as it leaves the preferences.
            OnboardingPreferencesViewModel(koin.get(named<AppPreferences>())).setBuildVersion(1052140407)
            assertTrue(koin.get<PairingViewModel>().registerAnonymousUser())
            val rest = koin.get<Deferred<Annie2RestApi>>(named<Annie2RestApi>()).await()
            val accounts = koin.get<AccountManager>()
            val group = accounts.getUser(force = true)!!.groupUUID
            val code = (rest.createPairingCode(group.uuid, accounts.deviceId.await().uuid) as Either.Right).value.code
            val other = rest.createDevice("Pixel", "Nursery", Capabilities(emptyList(), emptySet()))
            assertTrue(rest.redeemCode(code, other.uuid).isRight())
        }
        controller = Robolectric.buildActivity(MainActivity::class.java).setup()
    }

    /** The settings, opened from the start screen's menu. */
    private fun openSettings() {
        startPaired()
        settingsMenu().performIdentifierAction(R.id.settings, 0)
        waitUntil { nav.currentDestination?.id == R.id.settings_fragment }
    }

    /** The action bar's menu once the start screen shows its settings item (for a phone in a group of two). */
    private fun settingsMenu(): Menu = controller.get().findViewById<Toolbar>(androidx.appcompat.R.id.action_bar).menu.also { menu ->
        waitUntil { menu.findItem(R.id.settings)?.isVisible == true }
    }

    private fun view(id: Int): View {
        waitUntil { controller.get().findViewById<View>(id) != null }
        return controller.get().findViewById(id)
    }

    private fun shownDialog() = controller.get().supportFragmentManager.primaryNavigationFragment!!.childFragmentManager
        .fragments.filterIsInstance<DialogFragment>().lastOrNull { it.dialog?.isShowing == true }

    private fun click(id: Int) {
        (shownDialog()?.requireDialog()?.findViewById(id) ?: view(id)).performClick()
        idle()
    }

    private fun type(id: Int, text: String) {
        view(id).let { (it as? TextInputLayout)?.editText ?: it as TextView }.setText(text)
        idle()
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** The network answers on other threads; the main looper runs what they hand back. */
    private fun waitUntil(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 30_000
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "timed out at ${nav.currentDestination}, ${ShadowToast.getTextOfLatestToast()}, ${server.requests.takeLast(4)}" }
            idle()
            Thread.sleep(20)
        }
    }
}
