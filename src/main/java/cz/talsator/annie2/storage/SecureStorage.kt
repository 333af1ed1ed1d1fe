/*
 * Implements SharedPreferences by passing every call to an EncryptedSharedPreferences instance
 * built in init, which encrypts keys with AES256-SIV and values with AES256-GCM under a MasterKey.
 * The suspend helpers read, write and remove string entries on the IO dispatcher. They go through
 * the overridden getString and edit, so they reach the same encrypted store as direct callers.
 */
package cz.talsator.annie2.storage

import android.content.Context
import android.content.SharedPreferences
import androidx.core.content.edit
import androidx.security.crypto.EncryptedSharedPreferences
import androidx.security.crypto.MasterKey
import cz.talsator.annie2.coroutines.AppDispatchers
import kotlinx.coroutines.withContext

class SecureStorage(context: Context) : SharedPreferences {
    private val prefs: SharedPreferences

    /**
     * Building the key and creating the store both happen in the constructor, on whatever thread
     * creates this object.
     */
    init {
        val key = MasterKey.Builder(context).setKeyScheme(MasterKey.KeyScheme.AES256_GCM).build()
        prefs = EncryptedSharedPreferences.create(
            context,
            "klicenkax",
            key,
            EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
            EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM
        )
    }

    suspend fun readValue(name: CharSequence): CharSequence = withContext(AppDispatchers.ioDispatcher) {
        // A missing key throws NoSuchElementException instead of returning null, so callers must
        // catch it or check contains first.
        return@withContext getString(name.toString(), null) ?: throw NoSuchElementException("$name not found!")
    }

    suspend fun writeValue(name: CharSequence, value: CharSequence) = withContext(AppDispatchers.ioDispatcher) {
        // The androidx edit extension applies changes by default rather than committing them, so
        // writeValue can return before the value is on disk.
        edit {
            putString(name.toString(), value.toString())
        }
    }

    suspend fun removeValue(name: CharSequence) = withContext(AppDispatchers.ioDispatcher) {
        // Removing a key that is not present leaves the store unchanged.
        edit {
            remove(name.toString())
        }
    }

    override fun contains(key: String?): Boolean {
        return prefs.contains(key)
    }

    override fun edit(): SharedPreferences.Editor {
        return prefs.edit()
    }

    override fun getAll(): MutableMap<String, *> {
        return prefs.all
    }

    override fun getBoolean(key: String?, defValue: Boolean): Boolean {
        return prefs.getBoolean(key, defValue)
    }

    override fun getFloat(key: String?, defValue: Float): Float {
        return prefs.getFloat(key, defValue)
    }

    override fun getInt(key: String?, defValue: Int): Int {
        return prefs.getInt(key, defValue)
    }

    override fun getLong(key: String?, defValue: Long): Long {
        return prefs.getLong(key, defValue)
    }

    override fun getString(key: String?, defValue: String?): String? {
        return prefs.getString(key, defValue)
    }

    override fun getStringSet(key: String?, defValues: MutableSet<String>?): MutableSet<String>? {
        return prefs.getStringSet(key, defValues)
    }

    override fun registerOnSharedPreferenceChangeListener(listener: SharedPreferences.OnSharedPreferenceChangeListener?) {
        // SharedPreferences holds listeners only weakly, so callers must keep their own reference
        // or the listener may stop receiving changes.
        prefs.registerOnSharedPreferenceChangeListener(listener)
    }

    override fun unregisterOnSharedPreferenceChangeListener(listener: SharedPreferences.OnSharedPreferenceChangeListener?) {
        prefs.unregisterOnSharedPreferenceChangeListener(listener)
    }
}
