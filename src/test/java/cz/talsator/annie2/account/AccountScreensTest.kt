/*
 * Drives the account flows (email, Google and Facebook login, password reset and change, logout,
 * deletion, purchases and the cart) through the app's fragments and navigation under Robolectric.
 * It checks results on the Backend's recorded requests and account states and on the accessToken
 * in SecureStorage. For HostedApp tests, setUp takes the Backend from HostedApp.startHosts and the
 * Koin the application started, and each such test calls startMainActivity. Otherwise setUp starts
 * Koin and hosts the main graph in a bare activity whose start screen is a blank HOME. Replies
 * arrive on network threads, so UI steps are followed by idle() or waitUntil(), which run the main
 * looper until a condition holds.
 */
package cz.talsator.annie2.account

import android.app.Activity
import android.app.Application
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.NavGraph
import androidx.navigation.fragment.FragmentNavigator
import androidx.navigation.findNavController
import androidx.navigation.fragment.NavHostFragment
import arrow.core.Either
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.PlayStoreStandIn
import com.facebook.login.LoginManager
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.material.textfield.TextInputLayout
import cz.talsator.annie2.AppModules
import cz.talsator.annie2.billing.BillingFragmentArgs
import cz.talsator.annie2.cache.Annie2RestApi
import cz.talsator.annie2.data.AccountManager
import cz.talsator.annie2.network.RestModule
import cz.talsator.annie2.storage.SecureStorage
import cz.talsator.annie2.testing.Backend
import cz.talsator.annie2.testing.KeyStoreStandIn
import cz.talsator.annie2.data.UserStateProvider
import cz.talsator.annie2.dialog.MessageDialogBuilder
import cz.talsator.annie2.delete.DeleteDialog
import cz.talsator.annie2.delete.DeleteVerifyDialog
import cz.talsator.annie2.rest.annie2.model.Capabilities
import cz.talsator.annie2.rest.result.ResultMarker
import cz.talsator.annie2.types.Converter
import cz.talsator.clones.HostedApp
import cz.talsator.clones.base.CustomDialogBuilder
import cz.talsator.clones.helpers.AppPreferences
import cz.talsator.clones.ui.MainActivity
import cz.talsator.clones.ui.pairing.PairingViewModel
import cz.talsator.clones.errors.ErrorMessageMapper
import cz.talsator.nancybabymonitor.R
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.Koin
import org.koin.core.context.GlobalContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.core.qualifier.TypeQualifier
import org.koin.core.qualifier.named
import org.koin.dsl.module
import androidx.lifecycle.MutableLiveData
import kotlin.reflect.KClass
import cz.talsator.annie2.rest.annie2.model.AccountState
import kotlin.time.Duration
import kotlin.time.Duration.Companion.milliseconds
import kotlin.time.Duration.Companion.minutes
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config

/**
 * The account jobs through the app's own screens, navigation graphs and view models, against the
 * backend stand-in and the sign-in stand-ins.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AccountScreensTest {
    /**
     * Comes from HostedApp.startHosts for HostedApp tests and from Backend.start otherwise. Tests
     * read its server's recorded requests, written as method and path such as "POST
     * /v1/users/login", and its account state per email.
     */
    private lateinit var backend: Backend
    /**
     * Either the global Koin the HostedApp started or the one setUp starts; rest(), accounts(),
     * secureStorage() and startMainActivity resolve their objects through it.
     */
    private lateinit var koin: Koin
    /**
     * A bare AppCompatActivity from setUp, or MainActivity once startMainActivity replaces it.
     * HostedApp tests have none until startMainActivity runs, which is why tearDown checks
     * isInitialized.
     */
    private lateinit var controller: ActivityController<out AppCompatActivity>
    /**
     * Controller of the NavHostFragment that setUp adds, or of MainActivity's nav_host; tests wait
     * on its current destination, and waitUntil's timeout message names it.
     */
    private lateinit var nav: NavController

    /** The trial clock that the parent unit keeps (ParentActivityViewModel); here it just shows 30 minutes left. */
    private val trialState = object : UserStateProvider {
        // A fixed 30 minutes left, which is why headerShowsTheAccountState expects the time
        // remaining to end in "00:30:00".
        override val state = MutableLiveData(30.minutes)
        override suspend fun clearSession() {}
    }

    @Before
    fun setUp() {
        // Runs before either branch, so it is in place before any SecureStorage is built.
        KeyStoreStandIn.install()
        // Clears what PlayStoreStandIn holds, such as a pending SKU, so an earlier test's store
        // state does not carry over; offerProducts resets again before adding its products.
        PlayStoreStandIn.reset()
        val app: Application = RuntimeEnvironment.getApplication()
        // The program's own start (HostedApp): App has started Koin with its hosts; the test starts MainActivity.
        if (app is HostedApp) {
            backend = HostedApp.startHosts(app)
            koin = GlobalContext.get()
            // Returns before any activity or NavController exists, so HostedApp tests must call
            // startMainActivity before using controller or nav.
            return
        }
        backend = Backend.start(app)
        koin = startKoin {
            // The context the Backend hands out becomes Koin's androidContext(), which
            // SecureStorage and ErrorMessageMapper below receive.
            androidContext(backend.context(app))
            // The API key is read from the app's own string resources; the User-Agent is a fixed
            // value for the test.
            properties(mapOf("apiKey" to app.getString(R.string.api_key), "User-Agent" to "test"))
            modules(RestModule.module, AppModules.appModule, module {
                // What the app's other modules hand these screens (HelpersModule, ModuleHolder, DataModule).
                single { app }
                single { SecureStorage(androidContext()) }
                single { Capabilities(emptyList(), emptySet()) }
                // Maps a REST failure marker to the text shown to the user; it is registered under
                // the name "RestErrorToMessage", so a lookup needs both that qualifier and this
                // type.
                single<Converter<ResultMarker, String>>(named("RestErrorToMessage")) { ErrorMessageMapper(androidContext()) }
                // Binds a class, not an instance: asking for a KClass under MessageDialogBuilder's
                // type qualifier yields CustomDialogBuilder::class.
                single<KClass<*>>(TypeQualifier(MessageDialogBuilder::class)) { CustomDialogBuilder::class }
                // Although declared as a factory, it returns the same trialState object on each
                // lookup, so all lookups share one LiveData.
                factory<UserStateProvider> { trialState }
            })
        }.koin
        // setup() takes the activity through create, start and resume, so its fragment manager can
        // commit the NavHostFragment straight away.
        controller = Robolectric.buildActivity(AppCompatActivity::class.java).setup()
        val host = NavHostFragment()
        // commitNow creates the fragment before the next line reads its navController, and marking
        // it primary is how host() finds it later.
        controller.get().supportFragmentManager.beginTransaction().add(android.R.id.content, host).setPrimaryNavigationFragment(host).commitNow()
        nav = host.navController
        // The app's main graph, with a blank screen in place of the start screen to come back to.
        val graph = nav.navInflater.inflate(R.navigation.main_navigation)
        // The blank destination is a plain Fragment with id HOME; flows that finish return to it,
        // so tests wait for HOME to see a flow complete.
        graph.addDestination(FragmentNavigator.Destination(nav.navigatorProvider.getNavigator(FragmentNavigator::class.java))
            .apply { id = HOME; className = Fragment::class.java.name })
        graph.startDestination = HOME
        // The start destination is set before the graph is assigned, because assigning a graph
        // navigates to its start destination.
        nav.graph = graph
    }

    @After
    fun tearDown() {
        // Only tests that started Koin and the Backend in setUp stop them here; on the HostedApp
        // branch both came through HostedApp and are left alone.
        if (RuntimeEnvironment.getApplication() !is HostedApp) {
            stopKoin()
            backend.close()
        }
        // Pauses, stops and destroys whichever activity the test ended with.
        if (::controller.isInitialized) controller.pause().stop().destroy()
    }

    /**
     * The account is created over REST, so only the login goes through the screens. Success means
     * the flow is back at HOME, a token is stored and the login request is on the server's list.
     */
    @Test
    fun logInWithEmailAndPassword() {
        registerThroughRest("anna@example.com", "secret-pass")
        openLogin()
        fill(R.id.email, "anna@example.com")
        fill(R.id.password, "secret-pass")
        click(R.id.nextButton)
        waitUntil { nav.currentDestination?.id == HOME }
        assertTrue(tokenStored())
        assertTrue("POST /v1/users/login" in backend.server.requests)
    }

    /**
     * The server's 401 reaches the error dialog as its "errorMessage" argument, which must equal
     * the app's apiErrorCode_401 string, and no access token may be stored.
     */
    @Test
    fun wrongPasswordIsAnsweredWithTheErrorShown() {
        registerThroughRest("bob@example.com", "secret-pass")
        openLogin()
        fill(R.id.email, "bob@example.com")
        fill(R.id.password, "not-the-pass")
        click(R.id.nextButton)
        waitUntil { nav.currentDestination?.id == R.id.errorDialog }
        val app: Application = RuntimeEnvironment.getApplication()
        assertEquals(app.getString(R.string.apiErrorCode_401), nav.currentBackStackEntry?.arguments?.getString("errorMessage"))
        assertNull(runBlocking { secureStorage().getString("accessToken", null) })
    }

    /**
     * Neither the login screen nor the screen reached by actionAccount may send a request for a
     * bad email; both must set an error on the email field instead.
     */
    @Test
    fun emptyOrMalformedEmailIsRefusedBeforeAnyRequest() {
        openLogin()
        fill(R.id.email, "not-an-email")
        fill(R.id.password, "secret-pass")
        click(R.id.nextButton)
        waitUntil { layout(R.id.email).error != null }
        // On this screen the email field is never filled, only the two password fields.
        nav.navigate(R.id.actionAccount)
        idle()
        fill(R.id.password, "secret-pass")
        fill(R.id.confirmPassword, "secret-pass")
        click(R.id.continueButton)
        waitUntil { layout(R.id.email).error != null }
        // Only requests whose path mentions /login or /register count here; other requests may
        // appear in the list.
        assertEquals(emptyList<String>(), backend.server.requests.filter { "/login" in it || "/register" in it })
    }

    @Test
    fun logInWithGoogleThroughTheSignInStandIn() {
        openLogin()
        click(R.id.backButton)
        // Waits for the sign-in intent the screen starts, read from Robolectric's record of
        // started activities without removing it from that record.
        waitUntil { shadowOf(controller.get()).peekNextStartedActivity()?.action == "com.google.android.gms.auth.GOOGLE_SIGN_IN" }
        // The stand-in's account picker answers with the account the user picks.
        currentFragment().onActivityResult(29631, Activity.RESULT_OK, GoogleSignIn.resultFor("gina@example.com"))
        // Success needs both an account for the picked address on the server and a token in
        // SecureStorage.
        waitUntil { backend.server.getAccountState("gina@example.com") != null && tokenStored() }
    }

    @Test
    fun logInWithFacebookThroughTheLoginStandIn() {
        openLogin()
        click(R.id.cancelButton)
        // The same check as for Google, with Facebook's login action.
        waitUntil { shadowOf(controller.get()).peekNextStartedActivity()?.action == "com.facebook.LOGIN" }
        currentFragment().onActivityResult(LoginManager.REQUEST_CODE, Activity.RESULT_OK, LoginManager.resultFor("fred@example.com"))
        waitUntil { backend.server.getAccountState("fred@example.com") != null && tokenStored() }
    }

    /**
     * The Backend records each password-reset mail by address, so the list must hold paul's
     * address exactly once.
     */
    @Test
    fun resetAForgottenPassword() {
        registerThroughRest("paul@example.com", "secret-pass")
        openLogin()
        click(R.id.titleView)
        waitUntil { nav.currentDestination?.id == R.id.resetPasswordFragment }
        fill(R.id.email, "paul@example.com")
        click(R.id.saveButton)
        waitUntil { nav.currentDestination?.id == R.id.successDialogFragment }
        assertEquals(listOf("paul@example.com"), backend.server.passwordResetMails)
    }

    @Test
    fun changeThePassword() {
        logInThroughRest("carl@example.com", "secret-pass")
        openAccountScreen(R.id.changePasswordFragment)
        // Here confirm_password_layout takes the current password, and "wrong-pass" must raise an
        // error on that field.
        fill(R.id.confirm_password_layout, "wrong-pass")
        fill(R.id.new_password_layout, "better-pass")
        fill(R.id.email_layout, "better-pass")
        click(R.id.submit_button)
        waitUntil { layout(R.id.confirm_password_layout).error != null }
        // The second try uses the real current password and must bring the flow back to HOME.
        fill(R.id.confirm_password_layout, "secret-pass")
        click(R.id.submit_button)
        waitUntil { nav.currentDestination?.id == HOME }
        // The change is proved on the server: a lookup with the new password succeeds.
        assertTrue(runBlocking { rest().findUserByCode(accounts().deviceId.await().uuid, "carl@example.com", "better-pass").isRight() })
    }

    @Test
    fun logOut() {
        logInThroughRest("lara@example.com", "secret-pass")
        // The logout dialog is reached by making it the account section's start destination.
        openAccountScreen(R.id.logoutDialog)
        // The dialog is a child of the NavHostFragment; single() fails unless exactly one
        // LogoutDialog is there.
        host().childFragmentManager.fragments.filterIsInstance<LogoutDialog>().single().requireDialog().findViewById<View>(R.id.btn_positive).performClick()
        // Logging out must clear the stored access token.
        waitUntil { !tokenStored() }
        // This device left the account's group on the server.
        assertTrue(backend.server.requests.any { it.startsWith("DELETE /v1/devices/") })
    }

    /**
     * From the program's start (settings, Account) a registered user deletes the account: DeleteDialog
     * first, then the code DeleteVerifyDialog shows must be typed. A wrong code deletes nothing; once
     * deleted, the phone has forgotten the account as at logout.
     */
    @Test
    @Config(application = HostedApp::class)
    fun deleteTheAccount() {
        // Starts as an anonymous trial user paired with a second device, the state in which the
        // account screen offers Register.
        startMainActivity(paired = true)
        val menu = controller.get().findViewById<Toolbar>(androidx.appcompat.R.id.action_bar).menu
        // The settings item is triggered only after it exists in the action bar's menu and is
        // visible.
        waitUntil { menu.findItem(R.id.settings)?.isVisible == true }
        menu.performIdentifierAction(R.id.settings, 0)
        waitUntil { nav.currentDestination?.id == R.id.settings_fragment }
        click(R.id.account)
        // An unregistered user's account screen shows the Register button.
        waitUntil { nav.currentDestination?.id == R.id.account && view(R.id.register).visibility == View.VISIBLE }
        click(R.id.register)
        waitUntil { nav.currentDestination?.id == R.id.registerFragment }
        fill(R.id.email, "dora@example.com")
        fill(R.id.password, "secret-pass")
        fill(R.id.confirmPassword, "secret-pass")
        click(R.id.continueButton)
        // Registration brings the flow back to the account screen, which now shows Delete account.
        waitUntil { nav.currentDestination?.id == R.id.account && view(R.id.deleteAccount).visibility == View.VISIBLE }
        // A user fetch still on its way back would store the deleted account's tokens again.
        var requests = -1
        // Repeats rounds of 20 looper runs 50 ms apart, about one second each, until a whole round
        // adds no request; starting from -1 forces at least one round.
        while (requests != backend.server.requests.size) { requests = backend.server.requests.size; repeat(20) { idle(); Thread.sleep(50) } }
        click(R.id.deleteAccount)
        // Pressing DeleteDialog's positive button leads on to DeleteVerifyDialog.
        shown<DeleteDialog>().findViewById<View>(R.id.btn_positive).performClick()
        idle()
        val verify = shown<DeleteVerifyDialog>()
        val code = verify.findViewById<TextInputLayout>(R.id.verify_code_input)
        // "999" is used as a code that differs from the one shown.
        code.editText!!.setText("999")
        verify.findViewById<View>(R.id.btn_positive).performClick()
        idle()
        // A wrong code keeps the dialog open, with an error under the input.
        assertTrue(verify.isShowing && code.error != null)
        assertEquals("REGISTERED_MISSING_SUBSCRIPTION", backend.server.getAccountState("dora@example.com"))
        // Types the exact code the dialog shows.
        code.editText!!.setText(verify.findViewById<TextView>(R.id.verify_code).text)
        verify.findViewById<View>(R.id.btn_positive).performClick()
        waitUntil { backend.server.getAccountState("dora@example.com") == null && !tokenStored() }
        // After deletion, a forced fetch yields no user.
        assertNull(fetchUser())
        assertFalse(tokenStored())
    }

    /** The account is deleted at the backend (as from another phone of the group): this phone's next fetch ends its session. */
    @Test
    @Config(application = HostedApp::class)
    fun aFetchAfterTheAccountIsDeletedElsewhereEndsTheSession() {
        startMainActivity()
        // The account is deleted over REST, not through any screen.
        assertTrue(runBlocking { rest().deleteAccount() }.isRight())
        // The first forced fetch already yields no user; the token may be cleared later, so the
        // next line waits for that.
        assertNull(fetchUser())
        waitUntil { !tokenStored() }
        // Once the session has ended, a second fetch still yields no user.
        assertNull(fetchUser())
    }

    @Test
    fun headerShowsTheAccountState() {
        logInThroughRest("tina@example.com", "secret-pass")
        // billingArgs gives the account screen month_subs and six_hour_inapp as its products.
        openAccountScreen(R.id.account, billingArgs())
        waitUntil { (view(R.id.loggedInUserEmail) as TextView).text.contains("tina@example.com") }
        // A logged-in user gets no Register button.
        assertEquals(View.GONE, view(R.id.register).visibility)
        // "00:30:00" is trialState's 30 minutes, shown as hours, minutes and seconds.
        assertTrue((view(R.id.timeRemaining) as TextView).text.endsWith("00:30:00"))
    }

    @Test
    fun anUnpaidAccountStaysUnpaidAfterThePurchaseScreenOpens() {
        // Products are offered before logging in so the account screen has items to list.
        offerProducts()
        logInThroughRest("uma@example.com", "secret-pass")
        openAccountScreen(R.id.account, billingArgs())
        waitUntil { (view(R.id.availableSubs) as android.view.ViewGroup).childCount > 0 }
        // Merely opening the screen sends the purchase verification request; the account stays
        // unpaid and the store holds no pending SKU.
        assertTrue(backend.server.requests.contains("PUT /v1/users/purchase/verify"))
        assertEquals("REGISTERED_MISSING_SUBSCRIPTION", backend.server.getAccountState("uma@example.com"))
        assertNull(PlayStoreStandIn.pendingSku())
    }

    @Test
    fun buyASubscription() {
        buyThroughTheStore("bert@example.com")
        // The store's purchase goes to the server, whose licence check refuses it: still unpaid.
        waitUntil { backend.server.requests.contains("POST /v1/users/purchase") }
        assertEquals("REGISTERED_MISSING_SUBSCRIPTION", backend.server.getAccountState("bert@example.com"))
    }

    @Test
    fun restoreAPurchaseWhenThePurchaseScreenOpensAgain() {
        buyThroughTheStore("rosa@example.com")
        waitUntil { backend.server.requests.contains("POST /v1/users/purchase") }
        // Pops back to HOME and keeps it, so the account screen opens again from scratch.
        nav.popBackStack(HOME, false)
        idle()
        // Only requests made after this count, so the first purchase's POST is not mistaken for
        // the restore.
        val before = backend.server.requests.size
        openAccountScreen(R.id.account, billingArgs())
        waitUntil { "POST /v1/users/purchase" in backend.server.requests.drop(before) }
    }

    @Test
    fun redeemAPromoAndAGiftCode() {
        logInThroughRest("gus@example.com", "secret-pass")
        openAccountScreen(R.id.account, billingArgs())
        waitUntil { view(R.id.scrollView).visibility == View.VISIBLE }
        fill(R.id.promoCode, "SPRING")
        click(R.id.redeemPromoCode)
        click(R.id.redeemGiftCode)
        // Both codes are sent at once; each goes to the server, which refuses them.
        waitUntil { backend.server.requests.containsAll(listOf("POST /v1/purchase/in_app", "POST /v1/users/purchase")) }
        // Both refusals leave the account unpaid.
        assertEquals("REGISTERED_MISSING_SUBSCRIPTION", backend.server.getAccountState("gus@example.com"))
    }

    /** A trial that ran out half a minute ago: the start screen's cart offers the remote-config default products and tells, in minutes, when trial time comes back. */
    @Test
    @Config(application = HostedApp::class)
    fun theCartOffersTheDefaultProductsAndWhenTheTrialComesBack() {
        // Trial time used up, with its end 30 000 ms (half a minute) in the past;
        // startMainActivity applies this block after its own preference settings.
        startMainActivity { setTrialTime(Duration.ZERO); setTrialEndTime((System.currentTimeMillis() - 30_000).milliseconds) }
        openCart()
        waitUntil { (view(R.id.availableSubs) as android.view.ViewGroup).childCount == 3 && (view(R.id.availableInapps) as android.view.ViewGroup).childCount == 2 }
        // The subtitle is compared as exact text, so its whole wording must match.
        waitUntil { (view(R.id.statusSubtitle) as TextView).text == "You get 15 minutes of trial again in 00:02." }
    }

    /** A trial user starts a purchase from a card: the store's flow is open, nothing is paid and the account stays on trial. */
    @Test
    @Config(application = HostedApp::class)
    fun aPurchaseStartedFromACardLeavesTheAccountUnpaid() {
        startMainActivity()
        openCart()
        waitUntil { (view(R.id.availableSubs) as android.view.ViewGroup).childCount == 3 }
        (view(R.id.availableSubs) as android.view.ViewGroup).getChildAt(0).performClick()
        // The first card opens the store's flow for week_subs, which PlayStoreStandIn then holds
        // as pending.
        waitUntil { PlayStoreStandIn.pendingSku() == "week_subs" }
        // A forced fetch still reports the TRIAL state.
        assertEquals(AccountState.TRIAL, runBlocking { accounts().getUser(force = true) }?.accountState)
        // startsWith covers POST /v1/users/purchase and its /verify form as well as any
        // /v1/purchase path such as in_app.
        assertTrue(backend.server.requests.none { it.startsWith("POST /v1/users/purchase") || it.startsWith("POST /v1/purchase") })
    }

    // ---- helpers

    /** This phone signed up for a trial (paired with a second phone, when asked) and went through the onboarding, with its preferences set as given; then MainActivity starts. */
    private fun startMainActivity(paired: Boolean = false, preferences: AppPreferences.() -> Unit = {}) {
        runBlocking {
            // Signs up anonymously through the pairing view model, which must report success.
            assertTrue(koin.get<PairingViewModel>().registerAnonymousUser())
            if (paired) {
                // Needs the new user's group; !! fails the test if no user comes back.
                val group = accounts().getUser(force = true)!!.groupUUID
                // The cast to Either.Right throws if the server refuses to create the code, which
                // ends the test there.
                val code = (rest().createPairingCode(group.uuid, accounts().deviceId.await().uuid) as Either.Right).value.code
                // A second device is created over REST and redeems the code, and the redemption
                // must succeed.
                assertTrue(rest().redeemCode(code, rest().createDevice("Pixel", "Nursery", Capabilities(emptyList(), emptySet())).uuid).isRight())
            }
            // The preferences are a Deferred under AppPreferences' named qualifier, awaited inside
            // runBlocking.
            koin.get<Deferred<AppPreferences>>(named<AppPreferences>()).await().run {
                setOnboarding(true)
                setLastChangelog(1052140407)
                // The test's block runs last, so it can override the onboarding and changelog
                // values set above.
                preferences()
            }
        }
        // Replaces any activity setUp made; on the HostedApp branch there was none, and nav
        // switches to MainActivity's nav_host.
        controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        nav = controller.get().findNavController(R.id.nav_host)
    }

    /** The start screen's cart, in the action bar's menu. */
    private fun openCart() {
        val menu = controller.get().findViewById<Toolbar>(androidx.appcompat.R.id.action_bar).menu
        // Waits for the cart item to exist and be visible, then triggers it as a tap would.
        waitUntil { menu.findItem(R.id.cart)?.isVisible == true }
        menu.performIdentifierAction(R.id.cart, 0)
        // Reaching the account destination is not enough; the screen's product list must also be
        // in the host's view.
        waitUntil { nav.currentDestination?.id == R.id.account && host().view?.findViewById<View>(R.id.availableSubs) != null }
    }

    /** The dialog of this type that the current screen shows. */
    private inline fun <reified T : androidx.fragment.app.DialogFragment> shown() =
        currentFragment().childFragmentManager.fragments.filterIsInstance<T>().single().requireDialog()

    private fun buyThroughTheStore(email: String) {
        offerProducts()
        logInThroughRest(email, "secret-pass")
        openAccountScreen(R.id.account, billingArgs())
        waitUntil { (view(R.id.availableSubs) as android.view.ViewGroup).childCount > 0 }
        (view(R.id.availableSubs) as android.view.ViewGroup).getChildAt(0).performClick()
        // The first subscription card is expected to be month_subs, the only subscription
        // offerProducts adds.
        waitUntil { PlayStoreStandIn.pendingSku() == "month_subs" }
        // Lets PlayStoreStandIn complete the pending purchase; callers then wait for the app to
        // post it to the server.
        PlayStoreStandIn.approvePendingPurchase()
    }

    private fun offerProducts() {
        PlayStoreStandIn.reset()
        // Prices are in micros, so 4_990_000 is 4.99 EUR and 990_000 is 0.99 EUR; "P1M" is a
        // one-month ISO 8601 period, given only for the subscription.
        PlayStoreStandIn.addProduct("month_subs", BillingClient.SkuType.SUBS, 4_990_000, "EUR", "Month", "P1M", null)
        PlayStoreStandIn.addProduct("six_hour_inapp", BillingClient.SkuType.INAPP, 990_000, "EUR", "Six hours", null, null)
    }

    /**
     * Passes month_subs and six_hour_inapp as the screen's product lists; all other arguments are
     * fixed except cart.
     */
    private fun billingArgs(cart: Boolean = true) = BillingFragmentArgs(arrayOf("month_subs"), arrayOf("six_hour_inapp"), -1, -1, null,
        false, false, cart, false, true, false).toBundle()

    /**
     * RestModule provides the API as a Deferred under its type qualifier, and each call blocks
     * until it is ready.
     */
    private fun rest(): Annie2RestApi = runBlocking { koin.get<Deferred<Annie2RestApi>>(TypeQualifier(Annie2RestApi::class)).await() }

    private fun accounts(): AccountManager = koin.get()

    /** A forced user fetch; the app's coroutines need the main looper, which runBlocking would hold. */
    private fun fetchUser() = GlobalScope.async { accounts().getUser(force = true) }.also { waitUntil { it.isCompleted } }.getCompleted()

    private fun secureStorage(): SecureStorage = koin.get()

    /**
     * True when SecureStorage holds an access token, which these tests take as the sign that the
     * phone is logged in.
     */
    private fun tokenStored() = runBlocking { secureStorage().getString("accessToken", null) } != null

    private fun registerThroughRest(email: String, password: String) = runBlocking {
        // Registers directly over REST under this device's id, without touching the screens.
        rest().register(accounts().deviceId.await().uuid, email, email, password, false, true, "")
    }

    private fun logInThroughRest(email: String, password: String) {
        registerThroughRest(email, password)
        openLogin()
        fill(R.id.email, email)
        fill(R.id.password, password)
        click(R.id.nextButton)
        // Waits for both conditions together: the flow is back at HOME and the token has been
        // written.
        waitUntil { nav.currentDestination?.id == HOME && tokenStored() }
    }

    private fun openLogin() {
        nav.navigate(R.id.login_action)
        // Runs the looper so the login screen exists before fields are filled.
        idle()
    }

    /** The account section, entered at one of its screens. */
    private fun openAccountScreen(destination: Int, args: android.os.Bundle? = null) {
        (nav.graph.findNode(R.id.account_navigation) as NavGraph).startDestination = destination
        // Navigating into the nested account graph lands on its start destination, which the line
        // above has just set, so one action opens whichever screen the test names.
        nav.navigate(R.id.account_action, args)
        idle()
    }

    /**
     * The screen on show in the NavHostFragment; !! fails if there is none.
     */
    private fun currentFragment(): Fragment = host().childFragmentManager.primaryNavigationFragment!!

    private fun host(): NavHostFragment = controller.get().supportFragmentManager.primaryNavigationFragment as NavHostFragment

    /**
     * Searches the whole window from the host's root view, so views outside the host are found
     * too, and waits until the view exists.
     */
    private fun view(id: Int): View {
        waitUntil { host().requireView().rootView.findViewById<View>(id) != null }
        return host().requireView().rootView.findViewById(id)
    }

    private fun layout(id: Int): TextInputLayout = view(id) as TextInputLayout

    private fun fill(id: Int, text: String) {
        // The text goes into the EditText inside the TextInputLayout; !! fails if the layout has
        // none.
        layout(id).editText!!.setText(text)
        idle()
    }

    private fun click(id: Int) {
        view(id).performClick()
        idle()
    }

    /**
     * Runs the tasks queued on the main looper up to now.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** The network answers on other threads; the main looper runs what they hand back. */
    private fun waitUntil(condition: () -> Boolean) {
        // A 30-second limit, checked before each looper run, so a condition that never holds fails
        // with the current destination in the message.
        val end = System.currentTimeMillis() + 30_000
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "timed out at ${nav.currentDestination}" }
            idle()
            // The short sleep gives the network threads time to make progress between runs.
            Thread.sleep(10)
        }
    }

    private companion object {
        /**
         * The id of the blank start destination that setUp adds to the main graph.
         */
        const val HOME = 0x7f7f0001
    }
}
