/*
 * End-to-end Robolectric tests of the children and devices screens inside MainActivity, with the
 * app's Koin graph from HostedApp. Before each test, continueAsFreeUser registers an anonymous
 * user and loads that user and the REST API into fields shared by the tests. Each test first seeds
 * children or devices through that API. It then starts MainActivity and reaches settings with
 * startAtSettings, navigating onward from there. From then on it drives the UI with clicks and
 * navigation. The main looper is paused, so nothing on it runs until settle advances it. waitUntil
 * polls with settle until a condition holds, and the tests check both what the screen shows and
 * what the backend holds.
 */
package cz.talsator.clones.ui.subjects

import android.graphics.drawable.BitmapDrawable
import android.os.Looper
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewpager2.widget.ViewPager2
import arrow.core.Either
import cz.talsator.annie2.cache.Annie2RestApi
import cz.talsator.annie2.coroutines.AppDispatchers
import cz.talsator.annie2.data.AccountManager
import cz.talsator.annie2.di.MqttQualifiers
import cz.talsator.annie2.messaging.MessagingClient
import cz.talsator.annie2.messaging.model.ControlSubtype
import cz.talsator.annie2.messaging.model.InfoSubtype
import cz.talsator.annie2.messaging.model.MessageResponse
import cz.talsator.annie2.messaging.model.PingPongByeData
import cz.talsator.annie2.messaging.model.PlatformType
import cz.talsator.annie2.messaging.model.Role
import cz.talsator.annie2.mqtt.DeviceMessenger
import cz.talsator.annie2.mqtt.MqttClient
import cz.talsator.annie2.rest.annie2.model.AvatarType
import cz.talsator.annie2.rest.annie2.model.Capabilities
import cz.talsator.annie2.rest.annie2.model.Subject
import cz.talsator.annie2.rest.annie2.model.User
import cz.talsator.annie2.types.DeviceId
import cz.talsator.annie2.types.SubjectId
import cz.talsator.clones.HostedApp
import cz.talsator.clones.helpers.AppPreferences
import cz.talsator.clones.ui.MainActivity
import cz.talsator.clones.ui.child.ChildActivity
import cz.talsator.clones.ui.onboarding.OnboardingPreferencesViewModel
import cz.talsator.clones.ui.pairing.PairingViewModel
import cz.talsator.clones.ui.parent.ParentActivity
import cz.talsator.clones.ui.settings.SettingsNavDirectionsHolder
import cz.talsator.nancybabymonitor.R
import java.time.Duration
import java.util.UUID
import java.util.concurrent.CopyOnWriteArrayList
import kotlin.time.ExperimentalTime
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.qualifier.named
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.LooperMode

/**
 * The children and devices screens as MainActivity reaches them, against the backend stand-in: this
 * device has continued as a free user (pairing's own sign-up) and gone through the onboarding.
 */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(application = HostedApp::class)
@OptIn(ExperimentalTime::class)
class ChildrenAndDevicesScreensTest {

    /**
     * Reads the global Koin context on each access, so it sees the graph HostedApp started for the
     * current test.
     */
    private val koin get() = GlobalContext.get()
    private lateinit var rest: Annie2RestApi
    private lateinit var user: User
    private lateinit var activity: MainActivity
    /**
     * Looks the nav host up on each access, so it needs activity to be set first by
     * startAtSettings.
     */
    private val nav: NavController
        get() = (activity.supportFragmentManager.findFragmentById(R.id.nav_host) as NavHostFragment).navController

    @Before
    fun continueAsFreeUser() = runBlocking {
        assertTrue(koin.get<PairingViewModel>().registerAnonymousUser())
        // force = true fetches the user again instead of taking a stored copy, so the new group is
        // seen.
        user = koin.get<AccountManager>().getUser(force = true)!!
        // The REST API is provided asynchronously under a named qualifier, so it is awaited here.
        rest = koin.get<Deferred<Annie2RestApi>>(named<Annie2RestApi>()).await()
        koin.get<OnboardingPreferencesViewModel>().setBuildVersion(1052140407)
    }

    /**
     * Creates the child in this user's group through updateSubject. The cast makes any Left result
     * fail the test with a ClassCastException instead of returning an error.
     */
    private fun child(name: String, avatar: AvatarType = AvatarType.DEFAULT_1): Subject = runBlocking {
        (rest.updateSubject(user.groupUUID, Subject(name, avatar)) as Either.Right).value
    }

    /** The group's children as the backend holds them (the fetched result, after the cached one). */
    private fun backendChildren(): List<Subject> = runBlocking {
        (rest.getSubjects(user.groupUUID).toList().last() as Either.Right).value
    }

    /**
     * Same as backendChildren but for devices: the last value the flow emits, reduced to device
     * names.
     */
    private fun backendDevices(): List<String> = runBlocking {
        (rest.getDevices(user.groupUUID).toList().last() as Either.Right).value.devices.map { it.name }
    }

    /** MainActivity on its start screen, then the settings hub, from where the lists open. */
    private fun startAtSettings() {
        // setup takes MainActivity through create, start and resume before the test waits on its
        // navigation.
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        waitUntil("the start screen") { nav.currentDestination?.id == R.id.start_fragment }
        nav.navigate(R.id.settings)
        waitUntil("the settings screen") { nav.currentDestination?.id == R.id.settings_fragment }
    }

    /**
     * EDIT mode is reached by the settings screen's own button; the other modes by directions
     * built from the mode, as other screens would open the list.
     */
    private fun openChildren(mode: Mode) {
        startAtSettings()
        if (mode == Mode.EDIT) click(R.id.subjects) else nav.navigate(SettingsNavDirectionsHolder.navDirections.toModeDirections(mode))
        waitUntil("the children screen") { nav.currentDestination?.id == R.id.subjects_fragment }
    }

    /**
     * Advances the paused main looper by 50 ms of simulated time, then sleeps 30 ms of real time
     * so that work on other threads, such as network calls, can progress between polls.
     */
    private fun settle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        Thread.sleep(30)
    }

    /**
     * Polls for up to 20 seconds of real time; on timeout the assertion fails with the current
     * destination in its message.
     */
    private fun waitUntil(what: String, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        while (!condition()) {
            assertTrue("timed out waiting for $what on ${nav.currentDestination}", System.currentTimeMillis() < end)
            settle()
        }
        // Five more rounds after the condition holds let follow-up work, such as binding rows
        // after navigation, run before the test goes on.
        repeat(5) { settle() }
    }

    /**
     * A showing dialog is searched first, so btn_positive resolves to the dialog's button while
     * one is open; if neither has the id, the !! throws.
     */
    private fun view(id: Int): View = (dialog()?.dialog?.findViewById(id) ?: activity.findViewById<View>(id))!!

    private fun click(id: Int) {
        view(id).performClick()
        settle()
    }

    /**
     * Takes the last showing DialogFragment among the nav host's children, that is, the dialog
     * most recently added.
     */
    private fun dialog(): DialogFragment? =
        activity.supportFragmentManager.findFragmentById(R.id.nav_host)!!.childFragmentManager.fragments
            .lastOrNull { it is DialogFragment && it.dialog?.isShowing == true } as DialogFragment?

    /** The rows of the list on screen, laid out. */
    private fun rows(): List<View> {
        // Measuring and laying out here creates the child views, so only rows that fit in 1920 px
        // are returned, not every item in the adapter.
        val list = activity.findViewById<RecyclerView>(R.id.recycler_view)
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        return (0 until list.childCount).map { list.getChildAt(it) }
    }

    private fun names(): List<String> = rows().map { it.findViewById<TextView>(R.id.name).text.toString() }

    /**
     * Throws NoSuchElementException if no laid-out row has that name.
     */
    private fun row(name: String): View = rows().first { it.findViewById<TextView>(R.id.name).text.toString() == name }

    /** The colour of the avatar shown in a child's row (each placeholder avatar is one colour). */
    private fun avatarColour(name: String): Int? =
        (row(name).findViewById<ImageView>(R.id.icon).drawable as? BitmapDrawable)?.bitmap?.let { it.getPixel(it.width / 2, it.height / 2) }

    /** Pulls the list down, as a user refreshes it. */
    private fun pullToRefresh() {
        // Assumes the list's direct parent is the SwipeRefreshLayout.
        val layout = activity.findViewById<RecyclerView>(R.id.recycler_view).parent as SwipeRefreshLayout
        // The private listener field is read by reflection and called directly, which runs the
        // same refresh a pull gesture would trigger, without simulating touches.
        val listener = SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }
        (listener.get(layout) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
        settle()
    }

    /** The child screen: types the name and pages to the avatar, then saves. */
    private fun fillInChild(name: String, avatar: AvatarType) {
        waitUntil("the child screen") { nav.currentDestination?.id == R.id.subject_fragment }
        activity.findViewById<TextView>(R.id.name).text = name
        // The page index is the avatar's enum ordinal, so this relies on the pager listing avatars
        // in enum order.
        activity.findViewById<ViewPager2>(R.id.avatars).setCurrentItem(avatar.ordinal, false)
        click(R.id.save)
        waitUntil("the children list") { nav.currentDestination?.id == R.id.subjects_fragment }
    }

    @Test
    fun aChildAddedIsListedWithItsNameAndAvatarAfterARefreshAndCanBeRenamed() {
        // Ben exists before the list opens, so the list is not empty when Anna is added.
        child("Ben")
        openChildren(Mode.EDIT)
        // The options menu item with the id subject_fragment opens the screen for a new child.
        assertTrue(shadowOf(activity).optionsMenu.performIdentifierAction(R.id.subject_fragment, 0))
        fillInChild("Anna", AvatarType.DEFAULT_3)

        // The list is refreshed by hand, since the test does not rely on it updating by itself
        // after the save.
        pullToRefresh()
        waitUntil("Anna in the list") { "Anna" in names() }
        assertEquals(AvatarType.DEFAULT_3, backendChildren().single { it.name == "Anna" }.avatarType)
        // The avatar may load after the name shows, so its colour is polled separately.
        waitUntil("Anna's avatar") { avatarColour("Anna") == activity.getColor(R.color.pairing_avatar_3) }

        row("Anna").findViewById<View>(R.id.edit).performClick()
        // Editing goes through the same child screen, so the same helper renames Anna and switches
        // her to a different avatar.
        fillInChild("Anička", AvatarType.DEFAULT_4)
        pullToRefresh()
        waitUntil("the new name in the list") { "Anička" in names() }
        assertFalse("Anna" in names())
        assertEquals(AvatarType.DEFAULT_4, backendChildren().single { it.name == "Anička" }.avatarType)
        waitUntil("the new avatar") { avatarColour("Anička") == activity.getColor(R.color.pairing_avatar_4) }
    }

    @Test
    fun deletingAChildRemovesItAndDeletingOneAlreadyGoneShowsTheError() {
        child("Ben")
        // Cleo's id is kept so she can be removed behind the screen's back later.
        val cleo = child("Cleo")
        openChildren(Mode.EDIT)
        waitUntil("the children") { names().containsAll(listOf("Ben", "Cleo")) }

        row("Ben").findViewById<View>(R.id.delete).performClick()
        waitUntil("the delete dialog") { nav.currentDestination?.id == R.id.delete_subject_dialog }
        click(R.id.btn_positive)
        waitUntil("the list") { nav.currentDestination?.id == R.id.subjects_fragment }
        pullToRefresh()
        waitUntil("Ben gone from the list") { "Ben" !in names() }
        assertFalse(backendChildren().any { it.name == "Ben" })

        // Another device of the group deleted Cleo meanwhile.
        runBlocking { assertTrue(rest.removeUser(cleo.uuid!!.uuid) is Either.Right) }
        // Cleo is still listed because the list has not been refreshed since her removal on the
        // backend.
        row("Cleo").findViewById<View>(R.id.delete).performClick()
        waitUntil("the delete dialog") { nav.currentDestination?.id == R.id.delete_subject_dialog }
        // Recorded as it opens: the closing confirmation dialog may pop it again (a race of the navigation library).
        val errors = mutableListOf<String?>()
        // The listener is added only now, so it records only what follows the confirmation. It
        // keeps the error text from the destination's arguments, so even an error dialog popped at
        // once is counted.
        nav.addOnDestinationChangedListener { _, destination, arguments ->
            if (destination.id == R.id.error_dialog) errors += arguments?.getString("errorMessage")
        }
        click(R.id.btn_positive)
        waitUntil("the error dialog") { errors.isNotEmpty() }
        // Exactly one error dialog appears, and its message is the text for a 404 API error.
        assertEquals(listOf(activity.getString(R.string.apiErrorCode_404)), errors)
    }

    @Test
    fun aChildIsChosenToMonitorAndAnExpiredTrialLeadsToThePurchaseScreen() {
        child("Anna")
        child("Ben")
        openChildren(Mode.PARENT)
        waitUntil("the children") { names().containsAll(listOf("Anna", "Ben")) }

        // In PARENT mode a tap selects the child and shows the start button instead of starting at
        // once.
        row("Anna").performClick()
        settle()
        assertEquals(View.VISIBLE, view(R.id.btn_start).visibility)
        click(R.id.btn_start)
        // peek leaves the started intent in place; nextStartedActivity below takes it, so the
        // later null check sees only new starts.
        waitUntil("monitoring") { shadowOf(activity).peekNextStartedActivity() != null }
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(ParentActivity::class.java.name, started.component?.className)

        // A trial time of zero makes the next start lead to the purchase screen.
        runBlocking {
            koin.get<Deferred<AppPreferences>>(named<AppPreferences>()).await().setTrialTime(kotlin.time.Duration.ZERO)
        }
        click(R.id.btn_start)
        waitUntil("the purchase screen") { nav.currentDestination?.id == R.id.account }
        // The earlier start was already taken, so null here means this attempt started no
        // activity.
        assertEquals(null, shadowOf(activity).nextStartedActivity)
    }

    @Test
    fun aChildWhosePhoneIsOnlineIsListedFirstToWatch() {
        child("Anna")
        val ben = child("Ben")
        openChildren(Mode.PARENT)
        // With no device online, the children are ordered by name.
        waitUntil("the children by name") { names() == listOf("Anna", "Ben") }

        // Ben's phone, another device of the group, announces itself on the broker as his child unit.
        val phone = DeviceId(UUID.randomUUID())
        // A separate messenger with its own MQTT client, identified by the new phone's id, so it
        // is seen on the broker as another device.
        val messenger = runBlocking {
            DeviceMessenger(phone, koin.getProperty<String>("baseTopic")!!, koin.get(), MqttClient(koin.get<Deferred<String>>(MqttQualifiers.mqttUrl).await(), phone.uuid.toString()), AppDispatchers)
                .also { it.connect() }
        }
        try {
            runBlocking {
                // A PING as a SLAVE carrying Ben's subject id announces a device for Ben, which
                // moves him ahead of Anna.
                messenger.publishInfoToDeviceDiscovery(user.groupUUID.uuid, InfoSubtype.PING,
                    PingPongByeData("3.19.0", PlatformType.ANDROID, Role.SLAVE, setOf(SubjectId(ben.uuid!!.uuid)), null))
            }
            waitUntil("Ben first") { names() == listOf("Ben", "Anna") }
        } finally {
            // Closed in finally so the connection does not outlive the test when the wait fails.
            messenger.close()
        }
    }

    @Test
    fun aChildIsChosenToBeMonitoredOnThisPhone() {
        child("Anna")
        child("Ben")
        openChildren(Mode.CHILD)
        waitUntil("the children") { names().containsAll(listOf("Anna", "Ben")) }

        // In CHILD mode a tap starts the child's monitoring at once, with no start button.
        row("Ben").performClick()
        waitUntil("the child's monitoring") { shadowOf(activity).peekNextStartedActivity() != null }
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(ChildActivity::class.java.name, started.component?.className)
    }

    @Test
    fun confirmingTheKickTellsTheStreamingDeviceToLeave() {
        val anna = child("Anna")
        val kicks = CopyOnWriteArrayList<MessageResponse>()
        // The callback may run off the test thread, so messages are kept in a
        // CopyOnWriteArrayList.
        runBlocking {
            // The device streaming Anna listens on her control topic.
            koin.get<Deferred<MessagingClient>>(MqttQualifiers.MESSENGER).await()
                .subscribeToSubjectControl(user.groupUUID.uuid, SubjectId(anna.uuid!!.uuid), false) { kicks += it }
        }
        openChildren(Mode.CHILD)
        // As the list opens it for a child whose device streams it.
        nav.navigate(SubjectDeviceDirections.subjectDeviceAction(anna, "Nursery tablet"))
        waitUntil("the kick dialog") { nav.currentDestination?.id == R.id.kick_dialog }
        assertTrue((view(R.id.message) as TextView).text.contains("Nursery tablet"))

        click(R.id.btn_positive)
        waitUntil("the kick") { kicks.isNotEmpty() }
        // Exactly one control message arrives on Anna's topic, and it is a KICK.
        assertEquals(ControlSubtype.KICK.toString(), kicks.single().subtype)
    }

    @Test
    fun devicesAreListedAndOneIsDeleted() {
        // This device issues the code and the other redeems it, which puts both devices in the
        // group.
        runBlocking {
            // A second phone joins the group with a pairing code.
            val other = rest.createDevice("Pixel", "Nursery", Capabilities(emptyList(), emptySet())).uuid
            val thisDevice = koin.get<AccountManager>().deviceId.await()
            val code = (rest.createPairingCode(user.groupUUID.uuid, thisDevice.uuid) as Either.Right).value.code
            assertTrue(rest.redeemCode(code, other) is Either.Right)
        }
        startAtSettings()
        click(R.id.devices)
        waitUntil("the devices screen") { nav.currentDestination?.id == R.id.devices_fragment }
        // Both devices show: this one and Nursery.
        waitUntil("both devices") { rows().size == 2 }
        assertTrue("Nursery" in names())

        // Unlike the children list, a device is deleted by a long press on its row.
        row("Nursery").performLongClick()
        waitUntil("the delete dialog") { nav.currentDestination?.id == R.id.delete_device_dialog }
        click(R.id.btn_positive)
        waitUntil("the list") { nav.currentDestination?.id == R.id.devices_fragment }
        pullToRefresh()
        waitUntil("Nursery gone from the list") { "Nursery" !in names() }
        assertFalse("Nursery" in backendDevices())
    }
}
