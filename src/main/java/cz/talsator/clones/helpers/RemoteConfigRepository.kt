/*
 * Turns JSON strings read through RemoteConfigHelper into typed models. The rating, trial and
 * skin-alert readers log any exception and return a default model, while the foreign-purchase
 * reader uses a second, lazily built Gson and lets failures propagate. The blog reader matches the
 * device's preferred languages against a language-to-URL map.
 */
package cz.talsator.clones.helpers

import androidx.core.os.LocaleListCompat
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import cz.talsator.annie2.data.ForeignPurchases
import timber.log.Timber
import java.lang.reflect.Type

class RemoteConfigRepository(
    private val remoteConfigHelper: RemoteConfigHelper,
    private val gson: Gson
) {

    // Foreign purchases carry time4j durations, which only the helper's Gson with the duration
    // adapter reads.
    private val gsonLazy by lazy(GsonBuilderLambda(remoteConfigHelper))

    suspend fun getBlogUrl(): String? {
        val blogUrlsJson = remoteConfigHelper.getString("blog")

        val blogUrls: Map<String, String> = try {
            gson.fromJson<Map<String, String>?>(blogUrlsJson, blogUrlsType)
        } catch (e: Exception) {
            Timber.e("Remote config getBlogUrl() failed at $e")
            null
        } ?: return null

        val locales = LocaleListCompat.getDefault()
        // Language codes in the user's preference order.
        val languages = List(locales.size()) {
            locales.get(it).language
        }

        // First preferred language that has a blog URL configured
        return blogUrls[languages.firstOrNull {
            blogUrls.keys.contains(it)
        }]
    }

    suspend fun getForeignPurchases(key: String): ForeignPurchases {
        return gsonLazy.fromJson(remoteConfigHelper.getString(key), ForeignPurchases::class.java)
    }

    suspend fun getRatingConfiguration2(): RemoteConfigNames.RatingConfigurationModel {
        // The helper read is inside the try as well, so any failure yields the default model.
        return try {
            val json = remoteConfigHelper.getString("ratingConfiguration")
            gson.fromJson(json, RemoteConfigNames.RatingConfigurationModel::class.java)
        } catch (e: Exception) {
            Timber.e("Remote config getRatingConfiguration() failed at $e")
            RemoteConfigNames.RatingConfigurationModel()
        }
    }

    suspend fun getTrial2(): RemoteConfigNames.TrialModel {
        return try {
            val json = remoteConfigHelper.getString("trialPeriod")
            gson.fromJson(json, RemoteConfigNames.TrialModel::class.java)
        } catch (e: Exception) {
            Timber.e("Remote config getTrial() failed at $e")
            RemoteConfigNames.TrialModel()
        }
    }

    suspend fun getTrial(): RemoteConfigNames.TrialModel = getTrial2()

    suspend fun getSkinAlert(): RemoteConfigNames.SkinAlert {
        return try {
            val json = remoteConfigHelper.getString("skinAlert")
            gson.fromJson(json, RemoteConfigNames.SkinAlert::class.java)
        } catch (e: Exception) {
            Timber.e("Remote config skinAlert() failed at $e")
            RemoteConfigNames.SkinAlert()
        }
    }

    companion object {
        /**
         * A TypeToken keeps the generic Map<String, String> type that erasure would otherwise
         * drop.
         */
        private val blogUrlsType: Type = object : TypeToken<Map<String, String>>() {}.type
    }
}
