package cz.talsator.clones

import android.app.AlarmManager
import android.app.NotificationManager
import android.content.Context
import android.os.Looper
import android.view.View
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.findNavController
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import cz.talsator.annie2.billing.BillingViewModel
import cz.talsator.annie2.di2.StreamScopeManager
import cz.talsator.annie2.data.AccountManager
import cz.talsator.annie2.dialog.AbstractListAdapter
import cz.talsator.annie2.rest.annie2.model.AccountState
import cz.talsator.annie2.rest.annie2.model.AvatarType
import cz.talsator.annie2.rest.annie2.model.Server
import cz.talsator.annie2.rest.annie2.model.ServerResponse
import cz.talsator.annie2.rest.annie2.model.Subject
import cz.talsator.annie2.types.DeviceId
import cz.talsator.clones.helpers.AppPreferences
import cz.talsator.clones.ui.MainActivity
import cz.talsator.clones.ui.error.ErrorActivity
import cz.talsator.clones.ui.pairing.PairingViewModel
import cz.talsator.clones.ui.parent.ParentViewModel
import cz.talsator.nancybabymonitor.R
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.cancel
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.annotation.KoinInternal
import org.koin.core.context.GlobalContext
import org.koin.core.context.loadKoinModules
import org.koin.core.parameter.parametersOf
import org.koin.core.qualifier.TypeQualifier
import org.koin.core.qualifier.named
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.LooperMode
import org.webrtc.PeerConnection
import java.security.Permission
import java.util.UUID
import kotlin.reflect.KClass
import kotlin.time.Duration
import kotlin.time.Duration.Companion.seconds
import kotlin.time.ExperimentalTime

@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(application = HostedApp::class)
@OptIn(ExperimentalTime::class, KoinInternal::class)
class AppStartTest {

    private val context: Context = RuntimeEnvironment.getApplication()

    /** App.onCreate started Koin: every definition of the root scope can be created. */
    @Test
    fun everyKoinDefinitionResolves() {
        val koin = GlobalContext.get()
        val rootScope = koin.scopeRegistry.rootScope
        val definitions = rootScope._scopeDefinition.definitions
        assertTrue(definitions.size > 40)
        val subject = Subject("child", AvatarType.DEFAULT_1, UUID.randomUUID())
        for (definition in definitions) {
            // Registered empty on purpose: no benefits adapter, so HeaderFragment hides its slides.
            if (definition.qualifier == TypeQualifier(AbstractListAdapter::class)) continue
            // The two definitions built from their callers' parameters get them as those callers pass them.
            val parameters = when (definition.primaryType) {
                ParentViewModel::class -> parametersOf(subject, DeviceId(UUID.randomUUID()))
                BillingViewModel::class -> parametersOf(listOf<String>(), listOf<String>(), listOf<String>())
                else -> parametersOf()
            }
            val instance = runCatching { rootScope.get(definition.primaryType as KClass<Any>, definition.qualifier) { parameters } }
            val cause = instance.exceptionOrNull()?.let { e -> generateSequence(e) { it.cause }.last() }
            assertTrue("$definition: $cause", instance.isSuccess)
            // No screen holds this view model to clear it: its work ends here, not in a later test.
            (instance.getOrNull() as? ViewModel)?.viewModelScope?.cancel()
        }
    }

    /** The live stream's ICE list holds the STUN and TURN servers that the backend's settings name. */
    @Test
    fun iceServersAreThoseOfTheBackendsSettings() {
        settle()
        val settings = ServerResponse(null, listOf(Server("stun.local", null, 3478, null, null)),
            listOf(Server("turn.local", "secret", null, null, "user")))
        loadKoinModules(module(override = true) {
            single<Deferred<ServerResponse?>>(named("servers")) { CompletableDeferred(settings) }
        })
        val iceServers = runBlocking {
            GlobalContext.get().get<Deferred<List<PeerConnection.IceServer>>>(StreamScopeManager.iceQualifier).await()
        }
        assertEquals(listOf(listOf("stun:stun.local:3478"), listOf("turn:turn.local")), iceServers.map { it.urls })
    }

    /**
     * A trial that ended one refresh period ago: MainActivity schedules the refresh notification,
     * and when the alarm fires NotificationPublisher posts it and restarts the trial time.
     */
    @Test
    fun trialNotificationIsPostedWhenItsAlarmFires() {
        val preferences = runBlocking {
            GlobalContext.get().get<Deferred<AppPreferences>>(named<AppPreferences>()).await()
        }
        preferences.setTrialEndTime((System.currentTimeMillis() / 1000 - 180).seconds)
        Robolectric.buildActivity(MainActivity::class.java).setup()
        settle()

        val alarm = shadowOf(context.getSystemService(AlarmManager::class.java)).peekNextScheduledAlarm()
        assertNotNull("no trial alarm", alarm)
        alarm!!.operation!!.send()
        settle()

        val notifications = shadowOf(context.getSystemService(NotificationManager::class.java)).allNotifications
        assertEquals(1, notifications.size)
        runBlocking {
            assertEquals(null, preferences.getTrialEndTime())
            assertEquals(900.seconds, preferences.getTrialTime())
        }
    }

    /**
     * A trial account whose trial time is used up and whose trial ended more than one refresh
     * period ago: MainActivity takes the user to the purchase screen, not to the start screen from
     * which monitoring starts.
     */
    @Test
    fun expiredTrialOpensThePurchaseScreenInsteadOfMonitoring() {
        val koin = GlobalContext.get()
        runBlocking {
            // The app's own anonymous sign-up (pairing's "continue for free") makes a trial account.
            assertTrue(koin.get<PairingViewModel>().registerAnonymousUser())
            assertEquals(AccountState.TRIAL, koin.get<AccountManager>().getUser(force = true)?.accountState)
            koin.get<Deferred<AppPreferences>>(named<AppPreferences>()).await().apply {
                setTrialTime(Duration.ZERO)
                setTrialEndTime((System.currentTimeMillis() / 1000 - 181).seconds)
            }
        }
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        settle()

        assertEquals(R.id.account, activity.findNavController(R.id.nav_host).currentDestination?.id)
    }

    /** The store offers an update: MainActivity starts the immediate update flow. */
    @Test
    fun offeredUpdateStartsTheUpdateFlow() {
        val manager = AppUpdateManagerFactory.create(context)
        manager.setUpdateAvailable(2)
        Robolectric.buildActivity(MainActivity::class.java).setup()
        settle()

        assertTrue(manager.isImmediateFlowVisible)
    }

    /**
     * A crash opens the crash screen (through the handler that the library's provider in the manifest installed at the
     * start), whose button restarts MainActivity. The library ends the process after each step (System.exit), which a
     * security manager turns into an exception here so that the JVM lives on.
     */
    @Test
    fun crashOpensTheCrashScreenWhoseButtonRestartsMainActivity() {
        Robolectric.buildActivity(MainActivity::class.java).setup()
        settle()
        val application = shadowOf(RuntimeEnvironment.getApplication())
        while (application.nextStartedActivity != null) continue
        System.setSecurityManager(object : SecurityManager() {
            override fun checkPermission(perm: Permission) {}
            override fun checkExit(status: Int) = throw SecurityException("exit $status")
        })
        try {
            runCatching { Thread.getDefaultUncaughtExceptionHandler()!!.uncaughtException(Thread.currentThread(), IllegalStateException("crash")) }
            val crash = application.nextStartedActivity
            assertEquals(ErrorActivity::class.java.name, crash?.component?.className)
            val errorScreen = Robolectric.buildActivity(ErrorActivity::class.java, crash).setup().get()
            runCatching { errorScreen.findViewById<View>(R.id.btn_restart_app).performClick() }
            assertEquals(MainActivity::class.java.name, application.nextStartedActivity?.component?.className)
        } finally {
            System.setSecurityManager(null)
        }
    }

    private fun settle() {
        repeat(20) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(50)
        }
        shadowOf(Looper.getMainLooper()).idle()
    }
}
