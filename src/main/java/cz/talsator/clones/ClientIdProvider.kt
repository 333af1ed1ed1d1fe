/*
 * Builds an MQTT client id by awaiting the local DeviceId from Koin. The id is "nancy" after the
 * case-insensitive removal, then "-android-", then the build string stripped of hyphens,
 * underscores and "issue/", then a hyphen, the device uuid and a trailing underscore.
 */
package cz.talsator.clones

import cz.talsator.annie2.di.MqttQualifiers
import cz.talsator.annie2.types.DeviceId
import kotlinx.coroutines.Deferred
import org.koin.core.scope.Scope

internal class ClientIdProvider(private val scope: Scope) {

    suspend operator fun invoke(): String {
        val deviceId = scope.get<Deferred<DeviceId>>(MqttQualifiers.localDeviceId).await()
        return "nancyNoscreenshot".replace("noscreenshot", "", ignoreCase = true) + "-android-" + "3.19.0+master.71d58481a".replace(
            "[-_]".toRegex(),
            ""
        ).replace("issue/", "") + "-" + deviceId.uuid + "_"
    }

}
