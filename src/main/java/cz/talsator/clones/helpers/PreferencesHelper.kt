package cz.talsator.clones.helpers

import android.content.Context
import android.content.SharedPreferences
import android.preference.PreferenceManager
import com.google.gson.Gson
import cz.talsator.annie2.coroutines.AppDispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Reads suspend the caller and run on the IO dispatcher. Writes use apply(), which updates memory
 * at once and saves to disk in the background, so a later read already sees the new value.
 */
class PreferencesHelper(private val context: Context, private val repository: Gson) {

    val preferences: SharedPreferences = PreferenceManager.getDefaultSharedPreferences(context)

    init {
        // The field is set before this startup block runs, so the block can already read
        // preferences: it loads the file off the main thread.
        GlobalScope.launch(AppDispatchers.ioDispatcher) { preferences.all }
    }

    /**
     * Empties the whole default preferences file, including any key not set through this class.
     */
    fun clearAll() = preferences.edit().clear().apply()

    suspend fun getBoolean(key: String, defaultValue: Boolean = false): Boolean =
        withContext(AppDispatchers.ioDispatcher) { preferences.getBoolean(key, defaultValue) }

    suspend fun getInt(key: String, defaultValue: Int = 0): Int =
        withContext(AppDispatchers.ioDispatcher) { preferences.getInt(key, defaultValue) }

    suspend fun getLong(key: String, defaultValue: Long = 0L): Long =
        withContext(AppDispatchers.ioDispatcher) { preferences.getLong(key, defaultValue) }

    /**
     * When left out, the string default is the empty string, not null.
     */
    suspend fun getString(key: String, defaultValue: String = ""): String? =
        withContext(AppDispatchers.ioDispatcher) { GetStringLambda(this@PreferencesHelper, key, defaultValue).invoke() }

    fun putBoolean(key: String, value: Boolean) = preferences.edit().putBoolean(key, value).apply()

    fun putInt(key: String, value: Int) = preferences.edit().putInt(key, value).apply()

    fun putLong(key: String, value: Long) = preferences.edit().putLong(key, value).apply()

    /**
     * A null value is stored as the text "null" rather than removed. Use remove to delete a key.
     */
    fun putString(key: String, value: CharSequence?) = preferences.edit().putString(key, value.toString()).apply()

    fun remove(key: String) = preferences.edit().remove(key).apply()
}
