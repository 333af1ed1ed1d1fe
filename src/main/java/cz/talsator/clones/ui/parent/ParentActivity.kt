/*
 * Hosts the parent-side navigation graph and the status bar above it, which shows elapsed
 * monitoring time, trial time, or a no-internet notice. Each subject's own NavController is
 * registered through addSubject, and every destination change there re-runs
 * setObtainedInternetConnection, because the bar is only visible while isGridOnTop holds. onCreate
 * wires the view model observers, onStart and InternetLiveData pick the status mode, and onPause
 * saves the trial time that onStart reloads. Back and up presses on the grid either ask to end
 * monitoring, step a single subject back, or fall through to default handling.
 */
package cz.talsator.clones.ui.parent

import android.annotation.SuppressLint
import android.app.PictureInPictureParams
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.util.Rational
import android.view.Menu
import android.view.View
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavController
import androidx.navigation.NavDirections
import androidx.navigation.fragment.NavHostFragment
import cz.talsator.annie2.LoadingViewModel
import cz.talsator.annie2.billing.ConfirmDialog
import cz.talsator.annie2.service.WakeLockService
import cz.talsator.annie2.types.DeviceId
import cz.talsator.annie2.types.SubjectId
import cz.talsator.annie2.auth.TimeFormatter
import cz.talsator.clones.BillingDirections
import cz.talsator.clones.binding.ParentActivityBinding
import cz.talsator.clones.support.applyActionBarTint
import cz.talsator.clones.support.setParentLoading
import cz.talsator.clones.support.setToolbarVisible
import cz.talsator.clones.helpers.InternetLiveData
import cz.talsator.clones.ui.settings.TrialSettingsViewModel
import cz.talsator.clones.ui.skins.PermissionAnimationActivity
import cz.talsator.nancybabymonitor.R
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import timber.log.Timber
import kotlin.reflect.full.staticProperties
import kotlin.reflect.jvm.isAccessible
import kotlin.time.Duration

class ParentActivity : PermissionAnimationActivity() {

    /**
     * Resolved through navHostFragment, so it must not be touched before setContentView in
     * onCreate has added nav_host; before that the lookup is null and the cast throws.
     */
    val navController: NavController by lazy { navHostFragment.navController }

    private val navHostFragment by lazy {
        supportFragmentManager.findFragmentById(R.id.nav_host) as NavHostFragment
    }

    /**
     * Inflated once and shared: setContentView uses its root and every status bar update goes
     * through it.
     */
    private val viewBinding by lazy { ParentActivityBinding.inflate(layoutInflater) }

    val contentBinding by lazy { viewBinding.loadingBinding }

    private val internetStatus: LoadingViewModel by viewModel()

    private val viewModel: ParentActivityViewModel by viewModel()


    private val settingsController: TrialSettingsViewModel by viewModel()


    // Last insets delivered to the root view
    var windowInsets: WindowInsetsCompat? = null
        private set
    /**
     * Registered in onCreate after setGraph; each change of the main graph's destination runs
     * CartListenerContinuation with that destination on lifecycleScope.
     */
    private val navListener = NavController.OnDestinationChangedListener { _, destination, _ ->
        lifecycleScope.launch {
            CartListenerContinuation(this@ParentActivity, destination)()
        }
    }

    /**
     * Plain monitoring mode: each elapsed-time emission becomes the view's base, then starts it
     * and makes it visible, while the trial-only views are hidden.
     */
    private fun showMonitorTime() {
        viewModel.elapsedTimeLiveDataPublic.observe(this, Observer { time ->
            viewBinding.totalMonitoringTime.apply {
                base = time
                start()
                visibility = View.VISIBLE
            }
        })
        viewBinding.messageText.text = String.format(getString(R.string.monitoring_time) + ": ")
        // Same rule as the other modes: the group shows only outside picture-in-picture and while
        // the grid with every subject at its detail screen is on top.
        viewBinding.monitorTextGroup.visibility =
            if (!isInPictureInPictureMode && isGridOnTop) View.VISIBLE else View.GONE
        viewBinding.remainingTimeText.visibility = View.GONE
        viewBinding.trialArrow.visibility = View.GONE
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    private fun setupActionBarTitle() {
        // With several subjects no single name fits, so the title is hidden; an empty subjects
        // list would throw at index 0.
        if (deepLinkArgs.subjects.size > 1) {
            supportActionBar?.setDisplayShowTitleEnabled(false)
            return
        }

        supportActionBar?.title = deepLinkArgs.subjects[0].name
    }

    private fun showEndMonitoringDialog() {
        // The refresh runs on GlobalScope, so it is not cancelled when this activity's lifecycle
        // ends.
        EndMonitoringDialog {
            GlobalScope.launch {
                finishEvents.refreshSubjects()
            }
        }.show(supportFragmentManager, null)
    }

    /**
     * One controller per subject; adding the same SubjectId again replaces the stored controller.
     */
    private val subjectNavControllers = mutableMapOf<SubjectId, NavController>()

    /**
     * all() on an empty map is true, so with no subjects registered only the main grid check
     * decides; one subject away from parent_detail makes it false.
     */
    private val isGridOnTop: Boolean
        get() = subjectNavControllers.values.all { it.currentDestination?.id == R.id.parent_detail } &&
                navController.currentDestination?.id == R.id.grid_fragment

    /**
     * Clears the remaining-time text and hides the timer and arrow so no stale figures sit beside
     * the offline message.
     */
    private fun showNoInternetStatus() {
        viewBinding.apply {
            messageText.setText(R.string.error_no_internet_connection_status_bar)
            monitorTextGroup.visibility =
                if (!isInPictureInPictureMode && isGridOnTop) View.VISIBLE else View.GONE
            remainingTimeText.text = ""
            totalMonitoringTime.visibility = View.GONE
            trialArrow.visibility = View.GONE
        }
    }

    private val deepLinkArgs: ParentActivityArgs by lazy {
        // fromBundle throws IllegalArgumentException when the required arguments are absent from
        // the top-level extras; null extras throw at !! and are not caught here.
        try {
            ParentActivityArgs.fromBundle(intent.extras!!)
        } catch (e: IllegalArgumentException) {
            // Deep links nest the arguments in a bundle stored under NavController's hidden key
            val keyDeepLinkExtras = NavController::class.staticProperties
                .first { it.name == "KEY_DEEP_LINK_EXTRAS" }
                .apply { isAccessible = true }
                .get() as String
            ParentActivityArgs.fromBundle(intent.extras!!.getBundle(keyDeepLinkExtras)!!)
        }
    }

    private val finishEvents: ParentViewModel by viewModel {
        // Built from the first subject and first device, so both argument arrays must be
        // non-empty.
        parametersOf(deepLinkArgs.subjects[0], DeviceId(deepLinkArgs.devices[0]))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        Timber.d("onCreate")

        // Must precede any navController use, since the lazy lookup needs nav_host in the content
        // view.
        setContentView(viewBinding.root)
        // Returning the same insets keeps them flowing to children; the copy is only recorded.
        ViewCompat.setOnApplyWindowInsetsListener(viewBinding.root) { _, i -> windowInsets = i; i }

        // The intent extras become the start destination's arguments.
        navController.setGraph(R.navigation.parent_activity, intent.extras)

        setupActionBarTitle()

        navController.addOnDestinationChangedListener(navListener)

        internetStatus.loading.observe(this, Observer { status ->
            setParentLoading(status)
        })

        // Only a true emission opens the confirm dialog; building the directions suspends, so
        // navigation runs in a coroutine.
        viewModel.showBillingDialog().observe(this, Observer {
            if (it)
                ConfirmDialog {
                    lifecycleScope.launch {
                        navController.navigate(openBillingAction())
                    }
                }.show(supportFragmentManager, null)
        })

        finishEvents.snapshotEvents.observe(this, Observer {
            finish()
        })


        viewModel.timeExpired().observe(this, Observer {
            // A true emission finishes the activity; any exception thrown while doing so is logged
            // instead of crashing.
            runCatching {
                if (it) {
                    finish()
                }
            }.onFailure {
                Timber.w(it)
            }
        })

        viewBinding.trialArrow.setOnClickListener {
            lifecycleScope.launch {
                ParentActivityNavigationCoroutine(this@ParentActivity)()
            }
        }

        // Each connectivity change switches the status bar between the offline notice and the mode
        // chosen by setObtainedInternetConnection.
        InternetLiveData.INSTANCE.observe(this, Observer { connected ->
            lifecycleScope.launch {
                if (connected) setObtainedInternetConnection() else showNoInternetStatus()
            }
        })
    }

    internal suspend fun openBillingAction(): NavDirections {
        // Both package lists are awaited before the directions are built, so this suspends until
        // the view model has them.
        return BillingDirections(null).billingAction(
            viewModel.packageNames().await().toTypedArray(),
            viewModel.foreignPackageNames().await().toTypedArray(),
            true,
            true,
            true,
            settingsController.fetchForeignPurchases(getString(R.string.foreignPurchases)),
            true,
            true
        )
    }

    private suspend fun setupTrialMessage() {
        // While the trial is in progress, waits for it before observing the remaining time.
        if (viewModel.checkInProgressFlow().await()) {
            viewModel.waitForTrial()
        }

        viewModel.remainingTime.observe(this, Observer {
            updateRemainingTime(it)
        })
        viewBinding.messageText.text = String.format("${getString(R.string.trial_time_label)} ")
        viewBinding.monitorTextGroup.visibility =
            if (!isInPictureInPictureMode && isGridOnTop) View.VISIBLE else View.GONE
        viewBinding.trialArrow.visibility =
            if (!isInPictureInPictureMode && isGridOnTop) View.VISIBLE else View.GONE
    }

    private fun showTrialMessage() {
        // A true emission starts elapsed-time tracking in the view model; false does nothing here.
        viewModel.trialShownLiveData.observe(this, Observer { isPremiumAccount ->
            if (isPremiumAccount) {
                Timber.d("Has in-app premium")
                viewModel.elapsedTime()
            }
        })

        viewModel.remainingTime.observe(this, Observer {
            updateRemainingTime(it)
        })

        viewBinding.messageText.text = String.format(getString(R.string.six_hours_valid_until_monitoring), "")
        viewBinding.monitorTextGroup.visibility =
            if (isInPictureInPictureMode || !isGridOnTop) View.GONE else View.VISIBLE
        viewBinding.trialArrow.visibility = View.GONE
    }

    internal suspend fun toggleMonitorMessageVisibility(switchOn: Boolean) {
        Timber.v("toggleMonitorMessageVisibility($switchOn)")
        // All three must hold; for example switchOn true while in picture-in-picture hides both
        // views and applies the toolbar tint.
        val makeVisible = switchOn && !isInPictureInPictureMode && isGridOnTop

        viewBinding.monitorTextGroup.visibility =
            if (makeVisible) View.VISIBLE else View.GONE

        // The arrow additionally needs a trial in progress, awaited from the view model.
        viewBinding.trialArrow.visibility = if (makeVisible && viewModel.checkInProgressFlow().await())
            View.VISIBLE else View.GONE
        if (!makeVisible) applyActionBarTint(R.color.parent_audio_toolbar_tint)
    }

    private fun updateRemainingTime(time: Duration) {
        // The duration is passed as whole milliseconds, so 90 seconds becomes 90000 before
        // formatting.
        viewBinding.remainingTimeText.text =
            String.format(TimeFormatter.INSTANCE.formatTime(time.inWholeMilliseconds, true))
    }

    override fun onStart() {
        super.onStart()
        lifecycleScope.launch {
            // A null value, before the first emission, counts as offline because only true passes.
            if (InternetLiveData.INSTANCE.value != true) {
                showNoInternetStatus()
                return@launch
            }

            setObtainedInternetConnection()
        }

        lifecycleScope.launch {
            // Reloads the trial time that onPause saved.
            viewModel.reloadTrialTime()
            viewModel.startTrialTime()
        }
    }

    override fun onBackPressed() {
        when {
            // On the grid: everything on top asks to end monitoring; exactly one subject away from
            // its detail steps that subject back; several subjects fall back to default handling.
            navController.currentDestination?.id == R.id.grid_fragment -> {
                when {
                    // ask to end the monitoring
                    isGridOnTop -> {
                        showEndMonitoringDialog()
                    }

                    // single device, hand the back press to its navigation
                    subjectNavControllers.size == 1 -> {
                        subjectNavControllers.values.first().navigateUp()
                    }

                    else -> {
                        super.onBackPressed()
                    }
                }
            }

            else -> super.onBackPressed()
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        return super.onCreateOptionsMenu(menu)
    }

    override fun onPause() {
        super.onPause()
        // Saves the trial time so onStart can reload it.
        lifecycleScope.launch {
            viewModel.userLeftMonitorScreen()
            viewModel.saveTrialTime()
        }
    }

    override fun onUserLeaveHint() {
        // When battery optimisation was just requested, picture-in-picture is skipped for this
        // single leave only, because the flag is cleared at the end.
        val disabled = !WakeLockService.batteryOptimizationRequested
        val pip = packageManager.hasSystemFeature(PackageManager.FEATURE_PICTURE_IN_PICTURE)

        if (disabled && pip && !pictureInPictureSuppressed) {
            // Builder parameters need API 26; older devices use the parameterless call, which
            // ignores pictureInPictureAspectRatio.
            if (Build.VERSION.SDK_INT >= 26) {
                val params = PictureInPictureParams.Builder()

                pictureInPictureAspectRatio?.let { params.setAspectRatio(it) }

                enterPictureInPictureMode(params.build())
            } else {
                enterPictureInPictureMode()
            }
        }

        WakeLockService.batteryOptimizationRequested = false
    }

    override fun onPictureInPictureModeChanged(isInPictureInPictureMode: Boolean, newConfig: Configuration) {
        super.onPictureInPictureModeChanged(isInPictureInPictureMode, newConfig)

        // Restores the toolbar when leaving picture-in-picture.
        if (!isInPictureInPictureMode) {
            setToolbarVisible(true)
        }
    }

    /**
     * Null leaves the system default aspect ratio; setting pictureInPictureSuppressed blocks
     * entering picture-in-picture in onUserLeaveHint.
     */
    var pictureInPictureAspectRatio: Rational? = null
    var pictureInPictureSuppressed: Boolean = false

    suspend fun setObtainedInternetConnection() {
        Timber.v("setObtainedInternetConnection()")

        // Trial in progress gives the trial countdown with the arrow, else a shown trial gives the
        // trial message, else the elapsed monitoring time.
        if (viewModel.checkInProgressFlow().await())
            setupTrialMessage() else if (viewModel.isTrialShown())
        showTrialMessage() else
        showMonitorTime()
    }

    fun addSubject(subject: SubjectId, navController: NavController) {
        // Each call adds a listener, so any subject navigation re-evaluates the status bar, which
        // depends on isGridOnTop.
        subjectNavControllers[subject] = navController
        navController.addOnDestinationChangedListener { _, destination, _ ->
            Timber.d("$subject navigated to $destination")
            lifecycleScope.launch {
                setObtainedInternetConnection()
            }
        }
    }

    fun removeSubject(subject: SubjectId): NavController? {
        // Returns the removed controller, or null when the subject was never added.
        return subjectNavControllers.remove(subject)
    }

    fun setVideoState(streaming: Boolean) {
        viewBinding.root.setVideoState(streaming)
    }

    override fun onSupportNavigateUp(): Boolean {
        // Mirrors onBackPressed, but returns false when the dialog or a subject controller handled
        // the press.
        return when (navController.currentDestination?.id) {
            R.id.grid_fragment -> {
                when {
                    // ask to end the monitoring
                    isGridOnTop -> {
                        showEndMonitoringDialog()
                        false
                    }

                    // single device, hand the navigation to its controller
                    subjectNavControllers.size == 1 -> {
                        subjectNavControllers.values.first().navigateUp()
                        false
                    }

                    else -> {
                        super.onSupportNavigateUp()
                    }
                }
            }

            else -> super.onSupportNavigateUp()
        }
    }

    companion object {
        /**
         * Gives callers access to the activity's private view model instance.
         */
        fun viewModelOf(activity: ParentActivity): ParentActivityViewModel = activity.viewModel
    }
}
