package cz.talsator.annie2.discovery

import com.google.gson.Gson
import cz.talsator.annie2.core2.devicediscovery.DeviceDiscoveryManager
import cz.talsator.annie2.di.MqttQualifiers
import cz.talsator.annie2.messaging.MessagingClient
import cz.talsator.annie2.types.DeviceId
import cz.talsator.annie2.types.GroupId
import kotlinx.coroutines.Deferred
import org.koin.core.scope.Scope

/**
 * Creates the [DeviceDiscoveryManager] for the current group and device, once the group ID,
 * the local device ID and the messaging client are available.
 */
suspend fun Scope.sessionSetup() = DeviceDiscoveryManager(
    targetUuid = get<Deferred<GroupId>>(GroupId.qualifier).await().uuid,
    localUuid = get<Deferred<DeviceId>>(MqttQualifiers.LOCAL_DEVICE_ID).await(),
    messenger = get<Deferred<MessagingClient>>(MqttQualifiers.MESSENGER).await(),
    serializer = get<Gson>(),
    version = get<CharSequence>(DiscoveryQualifiers.APP_VERSION).toString())
