/*
 * Wraps a PreferencesHelper with typed accessors for app flags, counters and times, each tied to
 * one fixed string key. Reads are suspend functions and writes are plain calls, so values are read
 * inside a coroutine. Optional values read a -1 default as absent and remove their key when set to
 * null. Durations are stored as longs, in nanoseconds for the trial keys and in seconds for the
 * purchase check.
 */
package cz.talsator.clones.helpers

import kotlin.time.Duration
import kotlin.time.Duration.Companion.nanoseconds
import kotlin.time.Duration.Companion.seconds
import kotlin.time.DurationUnit
import kotlin.time.ExperimentalTime

class AppPreferences @OptIn(ExperimentalTime::class) constructor(private val preferences: PreferencesHelper) {

    suspend fun isRated(): Boolean = preferences.getBoolean("rated")

    fun setRated(value: Boolean) = preferences.putBoolean("rated", value)

    /**
     * Removes the counter that incrementLongSessions adds to, so the next increment starts from
     * whatever getLongSessions returns for a missing key.
     */
    fun clearLongSessions() = preferences.remove("long_sessions")

    @OptIn(ExperimentalTime::class)
    fun setLastPurchaseCheck(value: Long) = preferences.putLong("last_purchase_check", value)
    @OptIn(ExperimentalTime::class)
    fun setLastPurchaseCheckSeconds(value: Duration) = setLastPurchaseCheck(value.toLong(DurationUnit.SECONDS))

    /**
     * Returns the stored skin key, or an empty string when none is set.
     */
    suspend fun getSkin(): String {
        return preferences.getString("skin") ?: ""
    }

    /**
     * A stored value of -1 means that no start time is set.
     */
    @OptIn(ExperimentalTime::class)
    suspend fun getStartMonitoringTime(): Long? {
        val value = preferences.getLong("start_monitoring_at_time", -1)
        return if (value == -1L) null else value
    }

    @OptIn(ExperimentalTime::class)
    suspend fun getTrialEndTime(): Duration? {
        val value = preferences.getLong("trial_end_time", -1)
        // The long is in nanoseconds, as written by setTrialEndTime, so a stored 5_000_000_000
        // reads back as 5 seconds.
        return if (value == -1L) null else value.nanoseconds
    }

    @OptIn(ExperimentalTime::class)
    suspend fun getTrialTime(): Duration? {
        val value = preferences.getLong("trial_time", -1)
        // Same nanosecond encoding and -1 default as the trial end time, paired with setTrialTime.
        return if (value == -1L) null else value.nanoseconds
    }

    suspend fun isBackgroundMonitorFinished(): Boolean = preferences.getBoolean("background_monitor_finished", false)
    fun setBackgroundMonitorFinished(value: Boolean) = preferences.putBoolean("background_monitor_finished", value)

    suspend fun isChildTut(): Boolean = preferences.getBoolean("child_tut", false)
    fun setChildTut(value: Boolean) = preferences.putBoolean("child_tut", value)

    /**
     * A default of true makes a never-written key count as the first open; first_install and
     * mobile_data_alert default the same way.
     */
    suspend fun isFirstAppOpenAfterUpdate(): Boolean = preferences.getBoolean("first_app_open_after_update", true)
    fun setFirstAppOpenAfterUpdate(value: Boolean) = preferences.putBoolean("first_app_open_after_update", value)

    suspend fun isFirstInstall(): Boolean = preferences.getBoolean("first_install", true)
    fun setFirstInstall(value: Boolean) = preferences.putBoolean("first_install", value)

    /**
     * The stored long is read as seconds, so 3600 becomes one hour.
     */
    @OptIn(ExperimentalTime::class)
    suspend fun getLastPurchaseCheck(): Duration = preferences.getLong("last_purchase_check").seconds

    /**
     * Null removes the key instead of writing -1, so getStartMonitoringTime falls back to its -1
     * default and returns null.
     */
    @OptIn(ExperimentalTime::class)
    fun setStartMonitoringTime(time: Long?) {
        if (time != null) {
            preferences.putLong("start_monitoring_at_time", time)
        } else {
            preferences.remove("start_monitoring_at_time")
        }
    }

    @OptIn(ExperimentalTime::class)
    fun setTrialEndTime(time: Duration?) {
        if (time != null) {
            // Written as whole nanoseconds, the unit getTrialEndTime converts back from.
            preferences.putLong("trial_end_time", time.inWholeNanoseconds)
        } else {
            preferences.remove("trial_end_time")
        }
    }

    @OptIn(ExperimentalTime::class)
    fun setTrialTime(time: Duration?) {
        // Null removes trial_time, so getTrialTime hits its -1 default and returns null.
        if (time != null) {
            preferences.putLong("trial_time", time.inWholeNanoseconds)
        } else {
            preferences.remove("trial_time")
        }
    }

    /**
     * Reads the count, writes it plus one, then reads again and returns what was stored, so a
     * stored 4 becomes 5 and 5 is returned.
     */
    suspend fun incrementLongSessions(): Long {
        preferences.putLong("long_sessions", getLongSessions() + 1)
        return getLongSessions()
    }

    suspend fun getLastChangelog(): Int = preferences.getInt("last_changelog")
    fun setLastChangelog(value: Int) = preferences.putInt("last_changelog", value)

    suspend fun getLastSkinAlert(): String = preferences.getString("last_skin_alert") ?: ""
    fun setLastSkinAlert(skin: String) = preferences.putString("last_skin_alert", skin)

    suspend fun getLeftMonitorScreenAtTime(): Long = preferences.getLong("left_monitor_screen_at_time")
    fun setLeftMonitorScreenAtTime(value: Long) = preferences.putLong("left_monitor_screen_at_time", value)

    suspend fun getLongSessions(): Long = preferences.getLong("long_sessions")

    suspend fun isMobileDataAlert(): Boolean = preferences.getBoolean("mobile_data_alert", true)
    fun setMobileDataAlert(value: Boolean) = preferences.putBoolean("mobile_data_alert", value)

    suspend fun isOnboarding(): Boolean = preferences.getBoolean("onboarding", false)
    fun setOnboarding(value: Boolean) = preferences.putBoolean("onboarding", value)

    suspend fun isParentSrcTut(): Boolean = preferences.getBoolean("parent_src_tut", false)
    fun setParentSrcTut(value: Boolean) = preferences.putBoolean("parent_src_tut", value)

    suspend fun isParentTut(): Boolean = preferences.getBoolean("parent_tut", false)
    fun setParentTut(value: Boolean) = preferences.putBoolean("parent_tut", value)

    fun setSkin(skinKey: String) = preferences.putString("skin", skinKey)
}
