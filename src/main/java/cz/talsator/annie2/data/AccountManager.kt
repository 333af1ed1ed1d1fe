package cz.talsator.annie2.data

import android.content.Context
import android.preference.PreferenceManager
import androidx.core.content.edit
import androidx.core.os.bundleOf
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import com.google.firebase.messaging.FirebaseMessaging
import com.kochava.base.Tracker
import cz.talsator.annie2.account.R
import cz.talsator.annie2.coroutines.AppDispatchers
import cz.talsator.annie2.coroutines.firstOf
import cz.talsator.annie2.storage.SecureStorage
import cz.talsator.annie2.cache.Annie2RestApi
import cz.talsator.annie2.rest.result.HttpError
import cz.talsator.annie2.rest.annie2.model.Capabilities
import cz.talsator.annie2.rest.annie2.model.PurchasePeriod
import cz.talsator.annie2.rest.annie2.model.PurchaseResponse
import cz.talsator.annie2.rest.annie2.model.User
import cz.talsator.annie2.di2.StreamScopeManager
import cz.talsator.annie2.types.DeviceId
import cz.talsator.annie2.types.GroupId
import java.net.HttpURLConnection
import kotlin.time.Duration
import kotlin.time.Duration.Companion.nanoseconds
import kotlin.time.ExperimentalTime
import kotlin.time.TimeMark
import kotlin.time.TimeSource
import kotlin.time.milliseconds
import kotlin.time.minutes
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.last
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.tasks.await
import kotlinx.coroutines.withContext
import arrow.core.Either
import org.joda.time.DateTime
import org.koin.core.component.KoinComponent
import timber.log.Timber

/**
 * Holds the signed-in user for the app, caches it for cacheAgeLimit and keeps the group topic,
 * tokens and the stored group in step with it.
 */
@OptIn(ExperimentalTime::class)
class AccountManager(
    val context: Context,
    private val rest: Deferred<Annie2RestApi>,
    private val secureStorage: SecureStorage,
    val capabilities: Capabilities,
) : KoinComponent {

    private val preferences =
        context.getSharedPreferences("cz.talsator.annie2.account.user", Context.MODE_PRIVATE)

    val accountPreferences get() = preferences

    fun rest() = rest

    /**
     * As a lazy Deferred this runs once, on the first await, and every caller gets the same id:
     * the stored one, or the one the server gives when this device registers.
     */
    val deviceId: Deferred<DeviceId> = GlobalScope.async(start = CoroutineStart.LAZY) {
        UuidFetcher(this@AccountManager).fetch()
    }

    private var currentUser: User? = null
    private lateinit var lastUser: TimeMark
    /**
     * Serialises user fetches so that concurrent callers share one request and one update of the
     * cache.
     */
    private val mutex = Mutex(locked = false)

    /** Set while logout runs: the user fetches it makes itself don't end the session again. */
    @Volatile
    private var loggingOut = false
    
    fun clearUser() {
        currentUser = null
    }
    
    private fun trackAccountDuration() {
        val diff = preferences.getLong("account_time", 0).let { if (it > 0) System.currentTimeMillis() - it else 0 }
        val duration = diff.milliseconds
        // track only if duration is larger than 0
        if (duration.inWholeMilliseconds > 0) {
            Firebase.analytics.logEvent(
                "account_device_duration",
                bundleOf("value" to duration.inMilliseconds)
            )
        }
        // Written with apply, so a read right after this sees the new timestamp in memory even
        // before it reaches disk.
        preferences.edit(commit = false) {
            putLong("account_time", System.currentTimeMillis())
        }
    }

    private suspend fun leaveGroup(oldGroup: GroupId) {
        trackAccountDuration()

        closeGroupSession(oldGroup)
         
        FirebaseMessaging.getInstance().unsubscribeFromTopic(oldGroup.uuid.toString())
    }

    private suspend fun closeGroupSession(oldGroup: GroupId) {
        StreamScopeManager.closeSession(oldGroup)

        val id = oldGroup.toString()
        getKoin().getScopeOrNull(id)?.close()
    }
    
    suspend fun getUser(force: Boolean = false, nowFresh: Boolean = false): User? {
        var groupChangeRequired: GroupId? = null
        var logoutRequired = false
        val user = mutex.withLock {
            // a cached user is reused unless forced or older than the cache limit
            if (force || currentUser == null || lastUser.elapsedNow() > cacheAgeLimit) {
                // Read before the fetch so the group stored last time can be compared with the one
                // the server returns.
                val oldGroup = preferences.getString("group", null)

                val api = rest.await()

                val userResultFlow = api.getUser(nowFresh)
                when (val userResult = if (nowFresh) {
                    // Dropping the cached user first means a failed fresh fetch returns null
                    // instead of the old user.
                    clearUser()
                    userResultFlow.firstOf()
                } else {
                    userResultFlow.last()
                }) {
                    null -> Unit
                    is Either.Right -> {
                        val currentUser = userResult.value

                        // remember the previous group when the user has moved to another one
                        oldGroup?.run { GroupId(this) }?.let {
                            if (it != currentUser.groupUUID) {
                                groupChangeRequired = it
                            }
                        }

                        // Stored before the old group is left, so the next call compares against
                        // the new group and does not report the change again.
                        preferences.edit {
                            putString("group", currentUser.groupUUID.uuid.toString())
                        }

                        // A messaging failure here must not stop the user from being cached and
                        // its tokens from being stored.
                        try {
                            FirebaseMessaging.getInstance()
                                .subscribeToTopic(currentUser.groupUUID.uuid.toString())
                        } catch (e: IllegalStateException) {
                            Timber.w(e)
                        }

                        this.currentUser = currentUser
                        getKoin().setProperty("x-user-uuid", currentUser.appUserUUID.uuid.toString())

                        secureStorage.writeValue("accessToken", currentUser.token.accessToken)
                        secureStorage.writeValue("refreshToken", currentUser.token.refreshToken)

                        Tracker.setIdentityLink(
                            Tracker.IdentityLink().add("GID", currentUser.groupUUID.uuid.toString())
                        )
                    }
                    is Either.Left -> {
                        val error = userResult.value
                        Timber.w("Error getting user! $error")
                        getKoin().deleteProperty("x-user-uuid")
                        // Only 401, 403 and 404 end the session; other errors keep the stored
                        // tokens.
                        if (error is HttpError) {
                            when (error.code) {
                                HttpURLConnection.HTTP_UNAUTHORIZED,
                                HttpURLConnection.HTTP_FORBIDDEN,
                                HttpURLConnection.HTTP_NOT_FOUND
                                -> logoutRequired = true
                            }
                        }
                    }
                }
                // Set on errors and empty results too, so a previously cached user is served again
                // for up to cacheAgeLimit.
                lastUser = TimeSource.Monotonic.markNow()
            }
            currentUser
        }

        // the previous group is left outside of the lock
        groupChangeRequired?.let { leaveGroup(it) }
        // the session ends outside of the lock too, as logout fetches the user itself; a logout already
        // running ends it on its own
        if (logoutRequired) {
            if (!loggingOut) logout()
            return null
        }
        return user
    }

    suspend fun loadUser() = getUser()

    suspend fun fetchUser(force: Boolean = false, nowFresh: Boolean = false) = getUser(force, nowFresh)

    suspend fun getInAppPremiumTime(): Duration? {
        val inApps = getUserInApps()
        Timber.d("In-apps purchases = $inApps")

        // Example: valid_to two hours from now gives 2h; a past valid_to gives a negative
        // duration; no purchase or no valid_to gives null.
        return inApps.firstOrNull()
            ?.valid_to?.let { (it.millis - DateTime.now().millis).milliseconds }
    }

    suspend fun getUserInApps(): List<PurchaseResponse> {
        val inAppAnnual = context.getString(R.string.billing_item_6h_purchase_ios)
        val inAppLifetime = context.getString(R.string.billing_item_6h_purchase_android)
        
        val user = getUser()
        
        // A valid value of null counts as not valid.
        val allPurchases = user?.purchase?.list?.filter { it.valid == true }
        
        val inAppPurchases = allPurchases?.filter {
            it.productId == inAppAnnual || it.productId == inAppLifetime
        }
        val subsPurchases = allPurchases?.filter {
            it.period in PURCHASE_PERIODS
        }
        
        Timber.d("User purchases = $allPurchases")
        Timber.d("User in-app purchases = $inAppPurchases")
        Timber.d("User subs purchases = $subsPurchases")
        
        return when {
            // A valid subscription in any PURCHASE_PERIODS period hides the in-app purchases, so
            // callers get no in-app time.
            subsPurchases?.isNotEmpty() == true -> {
                return emptyList()
            }
            inAppPurchases != null -> {
                inAppPurchases
            }
            else -> {
                return emptyList()
            }
        }
    }

    /**
     * Refreshes the user from the backend, so the account state (premium, trial, expired) that the
     * screens read next is the current one.
     */
    suspend fun checkPremium() {
        getUser(force = true)
    }

    /**
     * How long ago the trial stopped: its end is kept in the default preferences as nanoseconds
     * since the epoch ("trial_end_time"). Null while no trial end is stored.
     */
    fun getTrialStopClock(): Duration? {
        val end = PreferenceManager.getDefaultSharedPreferences(context).getLong("trial_end_time", -1)
        return if (end == -1L) null else System.currentTimeMillis().milliseconds - end.nanoseconds
    }

    /**
     * The premium time the account has left according to the backend (its in-app purchase); null
     * when none is left.
     */
    suspend fun fetchAccountDuration(): Duration? {
        getUser(force = true)
        return getInAppPremiumTime()?.takeIf { it.isPositive() }
    }

    suspend fun logout(): Boolean {
        loggingOut = true
        return try {
            getKoin().deleteProperty("x-user-uuid")

            // information we need for server update
            val currentUser = getUser()
            val groupUUID = currentUser?.groupUUID
            FirebaseMessaging.getInstance()
                .unsubscribeFromTopic(groupUUID?.uuid.toString()).await()

            withContext(AppDispatchers.ioDispatcher) {
                // commit = true writes to disk synchronously, which is why it runs on the IO
                // dispatcher.
                preferences.edit(commit = true) {
                    remove("group")
                }
            }
            if (groupUUID != null) {
                leaveGroup(groupUUID)
                
                val api = rest.await()
                api.deleteDevice(
                    deviceId = deviceId.await().uuid,
                    groupId = groupUUID
                )

                api.clearCache()
            }

            clearUser()

            secureStorage.removeValue("accessToken")
            secureStorage.removeValue("refreshToken")

            true
        } catch (ex: Throwable) {
            if (ex is CancellationException) throw ex
            Timber.e(ex)
            false
        } finally {
            loggingOut = false
        }
    }

    /** Drops the signed-in user before a new registration; returns the user that was signed in. */
    fun resetAccount(): User? = currentUser.also { clearUser() }

    /** Whether the new account takes this device's account over, and this device's push token for it. */
    suspend fun getCurrentStatus(hadAccount: Boolean, transferAccount: Boolean): Pair<Boolean, String?> =
        (hadAccount && transferAccount) to runCatching { FirebaseMessaging.getInstance().token.await() }.getOrNull()

    /** Forgets the account on this device once the server has deleted it. */
    suspend fun deleteLocalAccount() {
        getKoin().deleteProperty("x-user-uuid")
        withContext(AppDispatchers.ioDispatcher) {
            preferences.edit(commit = true) { remove("group") }
        }
        rest.await().clearCache()
        clearUser()
        secureStorage.removeValue("accessToken")
        secureStorage.removeValue("refreshToken")
    }

    companion object {
        private val PURCHASE_PERIODS = arrayOf(
            PurchasePeriod.PURCHASE_PERIOD_WEEKLY,
            PurchasePeriod.PURCHASE_PERIOD_MONTHLY,
            PurchasePeriod.PURCHASE_PERIOD_QUARTERLY,
            PurchasePeriod.PURCHASE_PERIOD_SEMESTRAL,
            PurchasePeriod.PURCHASE_PERIOD_ANNUAL,
            PurchasePeriod.PURCHASE_PERIOD_LIFETIME
        )
        // how long a fetched user is served from the cache
        private val cacheAgeLimit = 5.minutes
    }
}

/** The account manager under the name the device-id and logout helpers use. */
typealias UserRepository = AccountManager
