/*
 * Hosts a child monitoring session. onCreate applies the themed background, sets the navigation
 * graph from the intent extras, hands the subject argument to the view model, and starts the child
 * service, asking for the extra permissions first if they are missing. Fragments register a
 * NavController per subject through registerSubject. Up and back then show the end-monitoring
 * dialog, pop the only subject's stack, or fall through to the default handling. The toolbar tint
 * and window background are recomputed on every destination change and every VPN state change, and
 * ending runs stopChildService before finish.
 */
package cz.talsator.clones.ui.child

import android.os.Bundle
import android.util.TypedValue
import android.view.Menu
import androidx.lifecycle.LiveData
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.navArgs
import cz.talsator.annie2.types.SubjectId
import cz.talsator.clones.binding.ChildActivityBinding
import cz.talsator.clones.helpers.AnalyticsTracker
import cz.talsator.clones.helpers.PermissionHelper
import cz.talsator.clones.ui.parent.EndMonitoringDialog
import cz.talsator.clones.ui.skins.PermissionAnimationActivity
import cz.talsator.clones.support.applyActionBarTint
import cz.talsator.clones.support.setWindowBackground
import cz.talsator.nancybabymonitor.R
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import java.util.UUID
import timber.log.Timber

class ChildActivity : PermissionAnimationActivity() {
    private val navHostFragment
            by lazy { supportFragmentManager.findFragmentById(R.id.nav_host) as NavHostFragment }
    private val navController by lazy { navHostFragment.navController }
    private val args: ChildActivityArgs by this.navArgs()
    internal val viewModel: ChildMonitorViewModel by viewModel()
    private val binding: ChildActivityBinding by lazy {
        ChildActivityBinding.inflate(layoutInflater)
    }

    /**
     * Keyed by SubjectId, so registering a subject again replaces its controller instead of adding
     * an entry. The map's size decides how up and back behave.
     */
    private val subjectControllers = mutableMapOf<SubjectId, NavController>()
    /**
     * The last insets seen by the root listener; null until the first dispatch, and exposed
     * through getInsets.
     */
    private var insets: WindowInsetsCompat? = null
    /**
     * Holds the current vpnConnected source so that its observers can be removed when deviceState
     * emits a new state; otherwise stale sources would keep retinting the toolbar.
     */
    private var vpnConnectedSource: LiveData<*>? = null

    /**
     * Returns false in the first two cases because the dialog or the pop handles the action. With
     * no subjects registered, isOnChildFragment is true, so the dialog shows. With one subject
     * that is away from child_fragment, that subject's controller pops.
     */
    override fun onSupportNavigateUp(): Boolean  = when {
        this.isOnChildFragment -> {
            this.showEndMonitoringDialog()
            false
        }
        this.subjectControllers.size == 1 -> {
            this.subjectControllers.values.first().popBackStack()
            false
        }
        else -> {
            super.onSupportNavigateUp()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val typedValue = TypedValue()
        // When the theme gives no resource for childBackground, resourceId stays 0 and the decor
        // view keeps its default background.
        this.theme.resolveAttribute(R.attr.childBackground, typedValue, true)
        Timber.d("Background: ${typedValue.resourceId}")
        if (typedValue.resourceId != 0) {
            this.window.decorView.setBackgroundResource(typedValue.resourceId)
        }

        setContentView(this.binding.root)
        // Returns the insets unconsumed, so child views still receive them.
        ViewCompat.setOnApplyWindowInsetsListener(this.binding.root) { _, h ->
            this.insets = h
            h
        }

        // The intent extras become the start destination's arguments, and args below reads the
        // same extras.
        this.navController.setGraph(
            R.navigation.child_navigation,
            this.intent.extras
        )
        this.supportActionBar?.title = this.args.sub.name

        viewModel.subject = this.args.sub

        // Both paths start the service in lifecycleScope, so a launch still pending when the
        // activity is destroyed is cancelled. The callback for a denied request does nothing.
        if (PermissionHelper.hasAllExtraPermissions(this)) {
                lifecycleScope.launch {
                    this@ChildActivity.startChildService()
                }
        } else {
            this.requestWebRtcPermissions({
                lifecycleScope.launch {
                    this@ChildActivity.startChildService()
                }
            }, {})
        }
        // Any emission of startEvent closes the activity.
        this.viewModel.startEvent.observe(this) {
            this.finish()
        }
        this.viewModel.deviceState.observe(this) {
            this.vpnConnectedSource?.removeObservers(this@ChildActivity)
            this.vpnConnectedSource = it?.vpnConnected
            (it?.vpnConnected)?.observe(this@ChildActivity) {
                this.applyToolbarTheme(isOnChildFragment)
            }
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {

        return super.onCreateOptionsMenu(menu)
    }

    override fun onBackPressed() {
        when {
            this.isOnChildFragment -> this.showEndMonitoringDialog()
            this.subjectControllers.size == 1 -> this.subjectControllers
                .values
                .first()
                .popBackStack()
            else -> super.onBackPressed()
        }
    }

    internal fun registerSubject(
        subject: UUID,
        navController: NavController
    ) {
        this.subjectControllers[SubjectId(subject)] = navController
        // Any subject's destination change recomputes the toolbar from all subjects, because
        // isOnChildFragment checks every controller.
        navController.addOnDestinationChangedListener { _, destination, _ ->
            Timber.d("${SubjectId(subject).toString()} navigated to ${destination}")
            this.applyToolbarTheme(this.isOnChildFragment)
        }
    }

    /**
     * finish runs only after stopChildService returns.
     */
    internal suspend fun endMonitoring() {
        this.viewModel.stopChildService()
        finish()
    }

    private fun applyToolbarTheme(
        onMonitorScreen: Boolean,
    ) = when {
        // On the monitor screen the tint follows isStreaming, using the video tint while streaming
        // and the audio tint otherwise. Every other screen gets the plain background and the
        // settings tint.
        onMonitorScreen -> {
            this.setWindowBackground(R.drawable.child_activity_background_item)
            when {
                this.viewModel.isStreaming ->
                    this.applyActionBarTint(R.color.video_widget_tint)
                else ->
                    this.applyActionBarTint(R.color.child_audio_toolbar_tint)
            }
        }
        else -> {
            this.setWindowBackground(R.drawable.background)
            this.applyActionBarTint(R.color.child_settings_toolbar_tint)
        }
    }

    // True when every registered subject is currently on the child monitor screen
    private val isOnChildFragment: Boolean
        get() = !subjectControllers.values.any {
            // With an empty map this is true. A controller whose currentDestination is null counts
            // as off the child screen and makes it false.
            it.currentDestination?.id != R.id.child_fragment }


    private fun showEndMonitoringDialog() {
        EndMonitoringDialog {
            AnalyticsTracker.logEvent("stop_monitoring_chu")
            // GlobalScope is not cancelled when the activity is destroyed, so the stop runs to
            // completion even after finish; on the main thread, where the view model posts its events.
            GlobalScope.launch(Dispatchers.Main) {
                this@ChildActivity.endMonitoring()
            }
        }.show(this.supportFragmentManager, null)
    }

    fun getInsets() = this.insets

    /**
     * Lets fragments reapply the tint and background from the current destinations and the
     * streaming state.
     */
    internal fun updateToolbar() = applyToolbarTheme(isOnChildFragment)
}
