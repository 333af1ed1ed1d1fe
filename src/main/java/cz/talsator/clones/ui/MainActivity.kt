/*
 * Hosts the navigation graph and turns view-model signals into navigation: the trial, verification
 * and upgrade observers all open the purchase destination that openCartDialog builds from awaited
 * settings data. Remaining trial seconds set a wake-up alarm that later broadcasts a prebuilt
 * notification to NotificationPublisher. Play in-app updates are checked three times: onCreate
 * starts an immediate update if one is available, onResume resumes a developer-triggered one, and
 * onActivityResult restarts the flow when the user did not accept. onStart stops ParentService and
 * ChildService, and onResume refreshes trial and premium state and may show the rate dialog.
 */
package cz.talsator.clones.ui

import android.app.AlarmManager
import android.app.Notification
import android.app.PendingIntent
import android.content.Intent
import android.os.Bundle
import android.os.SystemClock
import android.view.Menu
import androidx.core.app.NotificationCompat
import androidx.core.content.getSystemService
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavController
import androidx.navigation.findNavController
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.ui.NavigationUI
import arrow.core.Either
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.UpdateAvailability.DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS
import com.google.android.play.core.install.model.UpdateAvailability.UPDATE_AVAILABLE
import com.google.android.play.core.ktx.requestAppUpdateInfo
import cz.talsator.annie2.LoadingViewModel
import cz.talsator.annie2.billing.ConfirmDialog
import cz.talsator.clones.binding.MainActivityBinding
import cz.talsator.clones.binding.ProgressBinding
import cz.talsator.clones.helpers.NotificationPublisher
import cz.talsator.clones.services.ChildService
import cz.talsator.clones.services.ParentService
import cz.talsator.clones.support.bindHomeButtonToNavigation
import cz.talsator.clones.support.setMainLoading
import cz.talsator.clones.ui.settings.TrialSettingsViewModel
import cz.talsator.clones.ui.skins.PermissionAnimationActivity
import cz.talsator.clones.ui.start.StartDirections
import cz.talsator.nancybabymonitor.R
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import timber.log.Timber
import kotlin.time.ExperimentalTime
import kotlin.time.seconds

/**
 * Request code that onActivityResult uses to recognise the result of the immediate update flow
 * started by startUpdateFlow.
 */
private const val REQUEST_CODE_IMMEDIATE_APP_UPDATED = 878

class MainActivity : PermissionAnimationActivity() {

    /**
     * Resolved on first use, so it needs the layout set by onCreate; onSupportNavigateUp and
     * onResume use it, while onCreate reads the same host's controller through a local variable.
     */
    private val navController: NavController by lazy {
        findNavController(R.id.nav_host)
    }

    /**
     * Inflated once; its root becomes the content view in onCreate.
     */
    private val viewBinding: MainActivityBinding by lazy {
        MainActivityBinding.inflate(layoutInflater)
    }

    val contentBinding: ProgressBinding by lazy {
        viewBinding.loadingBinding
    }


    private val viewModel by viewModel<TrialViewModel>()
    private val settingsViewModel by viewModel<TrialSettingsViewModel>()
    private val billingManager by viewModel<LoadingViewModel>()
    private val appUpdateManager by lazy {
        AppUpdateManagerFactory.create(this)
    }

    /**
     * On Android 8 and later the notification is shown only if a channel with this id exists.
     * Tapping it reopens MainActivity, and with request code 0 and FLAG_UPDATE_CURRENT repeated
     * calls reuse one PendingIntent.
     */
    private fun createNotification(): Notification {
        return NotificationCompat.Builder(this, "Core 2 default notification channel").also {
            it.setSmallIcon (R.drawable.notification)
            it.setColor(ResourcesCompat.getColor(resources, R.color.notification, null))
            it.setContentTitle(getString (R.string.app_name))
            it.setContentText(getString (R.string.free_trial_notification))
            it.setAutoCancel(true)
            it.setPriority(NotificationCompat.PRIORITY_LOW)
            it.setCategory(NotificationCompat.CATEGORY_EVENT)
            it.setContentIntent(PendingIntent.getActivity(this,
                    0,
                    Intent(this, MainActivity::class.java),
                    PendingIntent.FLAG_UPDATE_CURRENT))
        }.build()
    }

    @OptIn(ExperimentalTime::class)
    private fun scheduleTrialNotification(refreshPeriodSec: Long) {
        val notificationIntent = Intent(this, NotificationPublisher::class.java)
        notificationIntent.putExtra("trial-notification-id", 1)
        notificationIntent.putExtra("trial-notification", createNotification())
        val pendingIntent = PendingIntent.getBroadcast(this,
                0, notificationIntent,
                PendingIntent.FLAG_UPDATE_CURRENT)
        val manager = getSystemService<AlarmManager> ()
        val seconds = refreshPeriodSec
        val future = SystemClock.elapsedRealtime () + seconds.seconds.toLongMilliseconds()
        // If there is no AlarmManager, nothing is scheduled.
        manager?.set(AlarmManager.ELAPSED_REALTIME_WAKEUP, future, pendingIntent)
    }

    /**
     * Returns whether the flow started; the outcome arrives in onActivityResult under the request
     * code.
     */
    private fun startUpdateFlow(info: AppUpdateInfo): Boolean {
        return appUpdateManager.startUpdateFlowForResult(info,
                AppUpdateType.IMMEDIATE,
                this,
                REQUEST_CODE_IMMEDIATE_APP_UPDATED)
    }



    override fun onSupportNavigateUp(): Boolean {
        return navController.navigateUp() || super.onSupportNavigateUp()
    }


    /**
     * Suspends until both deferred lists complete, then builds the purchase action; the last four
     * arguments are always fixed. Each caller launches a coroutine, so navigation happens only
     * after these awaits.
     */
    suspend fun openCartDialog () = StartDirections.actions.toPurchaseAction(
            settingsViewModel
                    .foreignPurchaseIds.await().toTypedArray(),
            settingsViewModel
                    .remoteSkinList.await().toTypedArray(),
            settingsViewModel
                    .getRefreshDelay().toLong(),
            settingsViewModel
                    .getRefreshedTrialPeriod().toLong(),
            settingsViewModel
                    .fetchForeignPurchases(getString(R.string.foreignPurchases)),
            settingsViewModel
                    .isTrialDisabled(),
            true,
            true,
            true,
            false)

    /**
     * Any exception from the Play query becomes a Left, so callers only log it instead of
     * crashing.
     */
    suspend fun requestAppUpdateInfo (): Either<Throwable, AppUpdateInfo> = Either.catch {
        appUpdateManager.requestAppUpdateInfo ()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {
            // If the user cancelled or the update failed, update info is fetched again and the
            // immediate flow restarts without checking availability, so the user returns to the
            // update screen.
            REQUEST_CODE_IMMEDIATE_APP_UPDATED -> if (RESULT_OK != resultCode)
                lifecycleScope.launch {
                    requestAppUpdateInfo().fold(
                            { Timber.e(it) },
                            { startUpdateFlow (it) })
                }
            else -> super.onActivityResult(requestCode, resultCode, data)
        }
    }




    override fun onCreate(savedInstanceState: Bundle?) {
        // The theme must be set before super.onCreate so views inflate with it.
        setTheme(R.style.AppTheme)
        super.onCreate(savedInstanceState)


        setContentView(viewBinding.root)
        val host = supportFragmentManager.findFragmentById(R.id.nav_host) as NavHostFragment
        val navController = host.navController
        NavigationUI.setupActionBarWithNavController(this, navController)
        bindHomeButtonToNavigation(this,
                navController,
                R.id.pairing_fragment, false, false)

        billingManager.loading.observe(this) {
            setMainLoading(it)
        }


        // Any emitted value, true or false, navigates to the purchase destination.
        viewModel.trialActive.observe(this) {
            lifecycleScope.launch {
                navController.navigate(openCartDialog())
            }

        }

        viewModel.remainingTrialSecData.observe (this) {
            scheduleTrialNotification(it)
        }



        viewModel.verifyRequiredData.observe(this) {
            if (it) {
                lifecycleScope.launch {
                    navController.navigate(openCartDialog())
                }
                // Runs right away, before the launched coroutine has finished awaiting the
                // purchase data.
                viewModel.dismissVerification()
            }
        }


        viewModel.upgradeVisibleData.observe(this) { showDialog ->
            if (showDialog)
                // Navigation happens only when the dialog invokes its callback.
                ConfirmDialog {
                    lifecycleScope.launch {
                        navController.navigate(openCartDialog())
                    }
                }.show(supportFragmentManager, null)
        }

        lifecycleScope.launch {
            requestAppUpdateInfo().fold(
                    { Timber.e(it) },
                    {
                        // The update starts only when one is available and the immediate type is
                        // allowed; otherwise nothing happens.
                        if (it.updateAvailability() == UPDATE_AVAILABLE
                                && it.isUpdateTypeAllowed(AppUpdateType.IMMEDIATE))
                            startUpdateFlow(it)
                    })
        }

    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        return super.onCreateOptionsMenu(menu)
    }

    override fun onResume() {
        super.onResume()

        // The three checks run one after another in the same coroutine, each starting after the
        // previous one returns.
        lifecycleScope.launch {
            viewModel.checkTrialAccount()
            viewModel.checkInAppPremiumAccountTime()
            viewModel.refreshRemainingTrial()

        }

        // Recovers an immediate update that was already running, for example after the activity
        // was backgrounded.
        lifecycleScope.launch {
            // Checks that the update is not stalled during 'onResume()'.
            requestAppUpdateInfo().fold(
                    { Timber.e(it) },
                    {
                        if (it.updateAvailability() == DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS) {
                            startUpdateFlow(it)
                        }
                    })
        }

        lifecycleScope.launch {
            // Skipped while the rate dialog is already showing, so a second copy is not pushed
            // onto the back stack.
            if (navController.currentDestination?.id != R.id.rate_dialog)
                if (viewModel.rateDialogRequired.await()) navController.navigate(R.id.rate_action)
        }

    }

    override fun onStart() {
        super.onStart()
        // Both services are stopped each time the activity becomes visible.
        stopService(Intent(this, ParentService::class.java))
        stopService(Intent(this, ChildService::class.java))

        lifecycleScope.launch {
            // Only IllegalStateException is caught and logged; any other exception goes to the
            // lifecycle scope.
            try {
                viewModel.verifyOnDidBecomeActive()
            } catch (e: IllegalStateException) {
                Timber.e(e)
            }
        }
    }

}
