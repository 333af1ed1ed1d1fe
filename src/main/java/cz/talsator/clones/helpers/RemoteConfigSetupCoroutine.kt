/*
 * Gets the Firebase Remote Config instance, suspends until defaults from the firebase XML resource
 * are applied, then returns that same instance.
 */
package cz.talsator.clones.helpers

import com.google.firebase.ktx.Firebase
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.ktx.remoteConfig
import cz.talsator.nancybabymonitor.R
import kotlinx.coroutines.tasks.await

suspend fun setUpRemoteConfig(): FirebaseRemoteConfig {
    return Firebase.remoteConfig.also {
        it.setDefaultsAsync(R.xml.firebase).await()
    }
}
