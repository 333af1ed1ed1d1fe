/*
 * Reads Firebase Remote Config values for suspend callers through one config instance that is set
 * up asynchronously when the helper is built. Each getter awaits that instance, tries a
 * fetch-and-activate, then reads the key even if the fetch failed, so it falls back to the values
 * the instance already holds. String lists are stored as JSON arrays.
 */
package cz.talsator.clones.helpers

import com.google.firebase.remoteconfig.FirebaseRemoteConfigException
import com.google.firebase.remoteconfig.FirebaseRemoteConfigValue
import com.google.firebase.remoteconfig.ktx.get
import com.google.gson.Gson
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.tasks.await
import timber.log.Timber

class RemoteConfigHelper(private val gson: Gson) {

    /**
     * Runs once in GlobalScope, outside any caller's lifecycle, and every await in this class
     * shares this one result.
     */
    private val configDeferred = GlobalScope.async { setUpRemoteConfig() }

    private suspend fun fetchAndActivateValue(key: String): FirebaseRemoteConfigValue {
        try {
            // Only FirebaseRemoteConfigException is logged and ignored here; other failures reach
            // the caller.
            configDeferred.await().fetchAndActivate().await()
        } catch (e: FirebaseRemoteConfigException) {
            Timber.w(e)
        }
        return configDeferred.await()[key]
    }

    suspend fun getBoolean(key: String): Boolean {
        return fetchAndActivateValue(key).asBoolean()
    }

    suspend fun getLong(key: String): Long {
        return fetchAndActivateValue(key).asLong()
    }

    suspend fun getString(key: String): String {
        return fetchAndActivateValue(key).asString()
    }

    suspend fun getStringList(key: String): List<String> {
        val json = getString(key)
        // A null parse result becomes an empty list, while invalid JSON throws to the caller.
        return gson.fromJson(json, Array<String>::class.java)?.toList() ?: emptyList()
    }

    /** The subscription ids offered on the purchase screen. */
    suspend fun getForeignPurchaseIds(): List<String> = getStringList("subscriptions")

    /** The in-app product ids offered on the purchase screen. */
    suspend fun getSkinList(): List<String> = getStringList("inapps")

    companion object {
        /** The helper's Gson, which GsonBuilderLambda extends with the duration adapter. */
        @JvmStatic
        fun gsonOf(helper: RemoteConfigHelper): Gson = helper.gson
    }
}
