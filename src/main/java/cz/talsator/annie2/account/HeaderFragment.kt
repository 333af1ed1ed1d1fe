/*
 * Shows the account header: the current user's state (premium, trial, expired or no user), which
 * account buttons are visible, the logout menu item and, in the cart flow, a benefits slideshow.
 * After the view is created, refreshViews loads the user and picks a layout. An FCM broadcast
 * about a group or subscription change runs refreshViews again. Each later branch in refreshViews
 * overwrites visibility set by earlier ones, so the order of its checks decides the final screen.
 * Both bindings exist only between onCreateView and onDestroyView. logoutMenuVisible is set
 * through setLogoutMenuVisible and read when the menu is built or clicked.
 */
package cz.talsator.annie2.account

import android.annotation.SuppressLint
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.Navigation
import androidx.navigation.fragment.findNavController
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import cz.talsator.annie2.UserFirebaseMessagingService
import cz.talsator.annie2.UserFirebaseMessagingService.MessageType
import cz.talsator.annie2.account.binding.FragmentHeaderBinding
import cz.talsator.annie2.account.binding.PagerIndicatorBinding
import cz.talsator.annie2.auth.TimeFormatter
import cz.talsator.annie2.billing.BillingFragmentArgs
import cz.talsator.annie2.billing.BillingNavHolder
import cz.talsator.annie2.dialog.AbstractListAdapter
import cz.talsator.annie2.error.ErrorDialog
import cz.talsator.annie2.rest.annie2.model.AccountState
import cz.talsator.annie2.rest.annie2.model.User
import cz.talsator.annie2.ui.setupSlideShow
import androidx.core.view.isVisible
import kotlin.reflect.KClass
import kotlin.reflect.full.primaryConstructor
import kotlin.time.Duration
import kotlin.time.Duration.Companion.milliseconds
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import org.koin.android.ext.android.getKoin
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.core.qualifier.TypeQualifier
import timber.log.Timber
import java.util.Locale
import net.time4j.ClockUnit
import net.time4j.PrettyTime

/**
 * Navigation arguments are read as BillingFragmentArgs, and the view model is shared with the host
 * activity through Koin's sharedViewModel.
 */
internal class HeaderFragment : Fragment() {

    /**
     * Every access goes through binding?.run or ?., so a callback that arrives after onDestroyView
     * makes no change.
     */
    private var binding: FragmentHeaderBinding? = null
    /**
     * Bound to the same root view as binding, so the pager, indicator and content group are found
     * inside the header layout.
     */
    private var slidesBinding: PagerIndicatorBinding? = null
    /**
     * Changed only by setLogoutMenuVisible, which also invalidates the menu, so
     * onCreateOptionsMenu rebuilds the menu with the new value.
     */
    private var logoutMenuVisible = false

    private val viewModel: PasswordViewModel by sharedViewModel()

    /**
     * Lazy, so the arguments are parsed on first use; the log in onCreateView forces that while
     * the fragment is attached.
     */
    private val args by lazy { BillingFragmentArgs.fromBundle(requireArguments()) }

    init {
        // Without this, onCreateOptionsMenu is never called for this fragment.
        setHasOptionsMenu(true)
    }

    /**
     * Only the cart flow is affected. It runs last after every refresh, so cart mode always wins
     * over the earlier visibility choices.
     */
    private fun hideAccountActions() {
        if (args.cart) {
            setLogoutMenuVisible(false)
            binding?.run {
                register.visibility = View.GONE
                changePassword.visibility = View.GONE
                loggedInUserEmail.visibility = View.GONE
            }
        }
    }

    /**
     * Runs when the repository returns no user. With anonymous args it hides the account controls
     * and follows the trial countdown, passing isTrialExpired false, so only a zero duration shows
     * the expired layout. Otherwise it shows a session-expired dialog whose dismissal logs out
     * through onLogoutComplete(true).
     */
    private fun showTrialStatus() {
        if (args.anonymous) {
            setLogoutMenuVisible(false)
            binding?.run {
                register.visibility = View.GONE
                loggedInUserEmail.visibility = View.GONE
                changePassword.visibility = View.GONE
            }
            viewModel.trial.state.observe(viewLifecycleOwner) { trialTime ->
                updateTrialViews(trialTime, false)
            }
        } else {
            // Lock the orientation until the dialog is dismissed, then restore it
            val previousOrientation = with(requireActivity()) {
                requestedOrientation.also {
                    requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LOCKED
                }
            }
            ErrorDialog(
                messageRes = AccountStringIds.sessionExpiredMessage,
                dismissAction = {
                    onLogoutComplete(true)
                    requireActivity().requestedOrientation = previousOrientation
                }
            ).show(parentFragmentManager, null)
        }
        // Runs in both branches, so the view model is marked done even while the dialog is still
        // showing.
        viewModel.setDone()
    }

    /**
     * The string resource is formatted with an empty argument, a newline and the formatted time
     * are appended, and trim strips any outer whitespace.
     */
    private fun formatTimeMessage(messageRes: Int, time: Duration) =
        (getString(messageRes, "") + "\n" +
            TimeFormatter.INSTANCE.formatTime(time.inWholeMilliseconds, true)).trim()

    // The adapter class is registered in Koin under its own type and created through its primary constructor
    private fun loadBenefitsAdapter() = runCatching {
        // Any failure, such as no registration, no primary constructor, a constructor that needs
        // arguments or a wrong type, becomes null. In that case setupBenefitsSlides leaves the
        // slides hidden.
        getKoin().get<KClass<*>>(TypeQualifier(AbstractListAdapter::class))
            .primaryConstructor!!.call() as AbstractListAdapter
    }.getOrNull()

    /**
     * These four states are shown through the trial path in refreshViews; PREMIUM and any other
     * state take the premium path.
     */
    private val AccountState.trial: Boolean
        get() = when (this) {
            AccountState.TRIAL -> true
            AccountState.TRIAL_EXPIRED -> true
            AccountState.REGISTERED_MISSING_SUBSCRIPTION -> true
            AccountState.PREMIUM_EXPIRED -> true
            else -> false
        }

    /**
     * A null result does nothing. True and false alike clear the record, navigate to login and
     * then pop back through the activity.
     */
    private fun onLogoutComplete(result: Boolean?) {
        Timber.d("Logout completed $result")
        if (result != null) {
            viewModel.clearRecord()
            findNavController().navigate(BillingNavHolder.actions.toLogin())
            requireActivity().onBackPressed()
        }
    }

    /**
     * The resource id is also kept in the view's tag so the current icon can be read back from the
     * view.
     */
    private fun setStatusIcon(res: Int) {
        binding?.iconView?.run {
            setImageResource(res)
            tag = res
        }
    }

    @SuppressLint("SetTextI18n")
    private fun updateTrialViews(trialTime: Duration, isTrialExpired: Boolean) {
        binding?.run {
            // Change password appears only when register is not visible.
            if (register.visibility != View.VISIBLE) {
                changePassword.isVisible = true
            }
        }
        if (trialTime == Duration.ZERO || isTrialExpired) {
            binding?.run {
                timeRemaining.visibility = View.GONE
                statusTitle.text = getString(StringIds.trialExpired)
                statusTitle.visibility = View.VISIBLE
                btnStartMonitoring.visibility = View.GONE
            }
            setStatusIcon(AccountAction.iconTrialExpired)
            arguments?.getLong("refreshTime")?.let { refreshTime ->
                if (refreshTime == -1L) {
                    binding?.run { statusSubtitle.isVisible = false }
                } else {
                    binding?.run { captionView.isVisible = true }
                    // trialTime is compared against refreshTime taken as milliseconds. Both
                    // branches format refreshTime as seconds, so 600 becomes 600,000 ms; only the
                    // boolean passed to formatTime differs.
                    val formattedRefreshTime = if (
                        trialTime > refreshTime.milliseconds
                    ) {
                        TimeFormatter.INSTANCE.formatTime(refreshTime.seconds.inWholeMilliseconds, true)
                    } else {
                        TimeFormatter.INSTANCE.formatTime(refreshTime.seconds.inWholeMilliseconds, false)
                    }
                    // The stored value is in seconds and is converted to milliseconds before
                    // formatting, e.g. 900 seconds becomes 900,000 ms.
                    arguments?.getLong("refreshedTrialTime")?.let { refreshedTrialTime ->
                        val formattedTime = PrettyTime.of(Locale.getDefault()).print(
                            net.time4j.Duration.of(
                                refreshedTrialTime.seconds.inWholeMilliseconds,
                                ClockUnit.MILLIS
                            ).with(
                                net.time4j.Duration.STD_CLOCK_PERIOD
                            ).truncatedTo(ClockUnit.SECONDS)
                        )
                        // Refreshed-trial layout: the subtitle carries both times and register
                        // replaces change password. The blog group appears only when blogUrl is
                        // non-null.
                        binding?.run {
                            statusTitle.visibility = View.GONE
                            statusSubtitle.text = getString(
                                StringIds.trialRefreshed, formattedTime, formattedRefreshTime
                            )
                            changePassword.visibility = View.GONE
                            register.visibility = View.VISIBLE
                            viewModel.blogUrl?.let { url ->
                                blogUrl.text = url
                                groupBlog.visibility = View.VISIBLE
                            }
                        }
                        setLogoutMenuVisible(false)
                    }
                }
            }
        } else {
            // Trial still running: show the remaining time and hide the status texts.
            binding?.run {
                timeRemaining.text = formatTimeMessage(StringIds.trialTimeRemaining, trialTime)
                statusTitle.visibility = View.GONE
                statusSubtitle.visibility = View.GONE
                arguments?.getLong("refreshTime")?.run {
                    // The start-monitoring button is shown only for 0, which also covers a missing
                    // "refreshTime" key.
                    if (this == 0L) {
                        btnStartMonitoring.visibility = View.VISIBLE
                    }
                }
            }
        }
    }

    /**
     * Runs only in the cart flow and only when an adapter could be created; contentGroup stays
     * hidden otherwise.
     */
    private fun setupBenefitsSlides() {
        if (args.cart) {
            slidesBinding?.run {
                loadBenefitsAdapter()?.let { adapter ->
                    pager.adapter = adapter
                    // The indicator is attached after the adapter is set, so it sees the pages.
                    indicator.setViewPager(pager)
                    pager.setupSlideShow()
                    contentGroup.visibility = View.VISIBLE
                }
            }
        }
    }

    /**
     * When the fragment has no activity, neither the flag nor the menu changes.
     */
    private fun setLogoutMenuVisible(visible: Boolean) {
        activity?.run {
            logoutMenuVisible = visible
            invalidateOptionsMenu()
        }
    }

    /**
     * The logout item is always reported as handled. It navigates only while logoutMenuVisible is
     * true; other items fall through to super.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        var consumed = false
        if (item.itemId == AccountDestinations.menuLogout) {
            consumed = true
            if (logoutMenuVisible) {
                findNavController().navigate(BillingNavHolder.actions.toPurchase())
            }
        }
        return consumed || super.onOptionsItemSelected(item)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding?.run {
            // binding is non-null here because onCreateView has just set it; the default tag
            // matches the icon before any status is applied.
            iconView?.tag = AccountAction.iconDefault
        }
        // Launched in the fragment's scope rather than the view's, so it continues while the view
        // is recreated and stops only when the fragment is destroyed.
        lifecycleScope.launch {
            viewModel.trial.clearSession()
        }
        // Work launched here is cancelled with the view, so no refresh touches a destroyed
        // binding.
        viewLifecycleOwner.lifecycleScope.run {
            launch {
                // A failing refresh is only logged and leaves the views as they were.
                runCatching {
                    refreshViews()
                }.onFailure { ex ->
                    Timber.w(ex)
                }
            }
            setupBenefitsSlides()
            // A message without a "messageType" entry is ignored. A name that is not a MessageType
            // makes valueOf throw, and that is caught and logged. Only the three broadcast types
            // trigger a refresh.
            UserFirebaseMessagingService.fcmFlow.asSharedFlow().onEach { message ->
                Timber.d("Got FCM ${message.data}")
                message.data["messageType"]?.let { messageType ->
                    runCatching {
                        when (MessageType.valueOf(messageType)) {
                            MessageType.BROADCAST_GROUP_CHANGE,
                            MessageType.BROADCAST_SUBSCRIPTION_CHANGE,
                            MessageType.BROADCAST_GROUP_REGISTERED -> {
                                refreshViews()
                            }
                            else -> Timber.w("Unhandled message type $messageType")
                        }
                    }.onFailure { ex ->
                        Timber.w(ex)
                    }
                }
            }
                .launchIn(this)
        }
        binding?.changePassword?.setOnClickListener(
            Navigation.createNavigateOnClickListener(BillingNavHolder.actions.toSettings())
        )
        binding?.register?.setOnClickListener(
            Navigation.createNavigateOnClickListener(BillingNavHolder.actions.toRegister())
        )
        // The flag is written into the previous back-stack entry before popping, so that
        // destination can read "startMonCart" on return. The !! throws when there is no previous
        // entry.
        binding?.btnStartMonitoring?.setOnClickListener {
            Firebase.analytics.logEvent("start_monitoring_after_extra_trial", null)
            findNavController().run {
                previousBackStackEntry!!.savedStateHandle.run {
                    set("startMonCart", true)
                }
                popBackStack()
            }
        }
        viewModel.run {
            // Each non-null record value triggers the logout navigation in onLogoutComplete.
            record.observe(viewLifecycleOwner) {
                onLogoutComplete(it)
            }
            // Null values are skipped. The code is cleared before the toast so the same error is
            // not shown again when the LiveData is observed anew.
            errorCode.observe(viewLifecycleOwner) { errorCodeOrNull ->
                errorCodeOrNull?.let { errorCode ->
                    viewModel.clearErrorCode()
                    Toast.makeText(context, getString(errorCode), Toast.LENGTH_SHORT).show()
                }
            }
        }
    }

    /**
     * getUser(true, true) decides the layout; null means no user. For a user, trial or premium is
     * set first, then overrides apply in this order: anonymous user, anonymous args, then the
     * final PREMIUM check. Reordering them changes which visibility wins.
     */
    private suspend fun refreshViews() {
        viewModel.userRepository.getUser(true, true).let { user ->
            if (user == null) {
                showTrialStatus()
                hideAccountActions()
            } else {
                Timber.d("user = $user")
                setLogoutMenuVisible(true)
                // showTrialState runs again on every emission of the trial state, using the user
                // loaded here.
                if (user.accountState.trial) {
                    binding?.run {
                        register.isVisible = true
                    }
                    viewModel.trial.state.observe(viewLifecycleOwner) { trialTime -> showTrialState(user, trialTime) }
                } else {
                    binding?.run {
                        register.visibility = View.GONE
                        setStatusIcon(AccountAction.iconPremium)
                        statusTitle.setText(StringIds.premiumActive)
                        statusTitle.visibility = View.VISIBLE
                        statusSubtitle.visibility = View.GONE
                        timeRemaining.visibility = View.GONE
                        loggedInUserEmail.text = getString(StringIds.loggedInAs, user.email)
                        loggedInUserEmail.visibility = View.VISIBLE
                        changePassword.visibility = View.VISIBLE
                    }
                }
                if (user.anonymous) {
                    binding?.run {
                        loggedInUserEmail.visibility = View.GONE
                        register.visibility = View.VISIBLE
                        changePassword.visibility = View.GONE
                    }
                }
                // Anonymous args override the user-based choices, and the logout item follows
                // alwaysShowLogout.
                if (args.anonymous) {
                    binding?.run {
                        register.visibility = View.GONE
                        loggedInUserEmail.visibility = View.GONE
                        changePassword.visibility = View.GONE
                    }
                    setLogoutMenuVisible(args.alwaysShowLogout)
                }
                // Any non-premium state, trial states included, ends with setDone and the cart
                // override.
                if (user.accountState != AccountState.PREMIUM) {
                    viewModel.setDone()
                    hideAccountActions()
                } else {
                    binding?.run {
                        loggedInUserEmail.text = getString(StringIds.loggedInAs, user.email)
                        loggedInUserEmail.visibility = if (!user.anonymous) View.VISIBLE else View.GONE
                        changePassword.visibility = if (!user.anonymous) View.VISIBLE else View.GONE
                        salesText.visibility = View.VISIBLE
                    }
                    // When no in-app premium time is returned, timeRemaining stays hidden as set
                    // in the premium branch above.
                    viewModel.userRepository.getInAppPremiumTime()?.let { premiumTime ->
                        Timber.d("In-app premium time = $premiumTime")
                        binding?.run {
                            timeRemaining?.run {
                                text = formatTimeMessage(StringIds.premiumTimeRemaining, premiumTime)
                            }
                        }
                        binding?.run {
                            timeRemaining.isVisible = true
                        }
                    }
                    viewModel.setDone()
                    hideAccountActions()
                }
            }
        }
    }

    /**
     * A signed-in user in a trial state: who is signed in, then the remaining time; an expired
     * premium also gets its own title and icon.
     */
    private fun showTrialState(user: User, trialTime: Duration) {
        binding?.run {
            // Only REGISTERED_MISSING_SUBSCRIPTION keeps the email label with its text; the other
            // trial states hide the email and change password.
            if (user.accountState == AccountState.REGISTERED_MISSING_SUBSCRIPTION) {
                loggedInUserEmail.text = getString(StringIds.loggedInUserEmailFormat, user.email)
                register.visibility = View.GONE
            } else {
                loggedInUserEmail.visibility = View.GONE
                changePassword.visibility = View.GONE
            }
        }
        // Both expired states take the expired layout even when trialTime is above zero.
        updateTrialViews(trialTime, user.accountState in arrayOf(AccountState.TRIAL_EXPIRED, AccountState.PREMIUM_EXPIRED))
        // PREMIUM_EXPIRED then overwrites the icon, title and buttons that updateTrialViews set.
        if (user.accountState == AccountState.PREMIUM_EXPIRED) {
            setStatusIcon(AccountAction.premiumExpiredIcon)
            binding?.run {
                loggedInUserEmail.text = getString(StringIds.loggedInUserEmailFormat, user.email)
                loggedInUserEmail.visibility = View.VISIBLE
                register.visibility = View.GONE
                changePassword.visibility = View.VISIBLE
                statusTitle.setText(StringIds.premiumExpiredTitle)
                statusTitle.visibility = View.VISIBLE
                statusSubtitle.visibility = View.GONE
                timeRemaining.visibility = View.GONE
                btnStartMonitoring.visibility = View.GONE
            }
        }
    }

    /**
     * Rebuilt after each invalidateOptionsMenu, so the logout item always reflects the current
     * flag.
     */
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(AccountLayoutIds.layoutRes, menu)
        menu.findItem(AccountDestinations.menuLogout)?.setVisible(logoutMenuVisible)
        Timber.d("onCreateOptionsMenu")
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentHeaderBinding.inflate(inflater, container, false)
        // Both bindings share the header's root, so slidesBinding lives exactly as long as
        // binding.
        binding?.run { slidesBinding = PagerIndicatorBinding.bind(root) }
        Timber.d("HeaderFragment args = $args")
        return binding!!.root
    }

    override fun onDestroyView() {
        // Both bindings are cleared before super, so callbacks after this point find null and do
        // nothing.
        binding = null
        slidesBinding = null
        super.onDestroyView()
    }
}
