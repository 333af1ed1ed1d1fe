/*
 * Looks up this device's entry in the awaited capabilities list and parses its JSON capabilities.
 */
package cz.talsator.clones.ui.parent

import cz.talsator.annie2.rest.annie2.model.Capabilities
import cz.talsator.annie2.types.DeviceId

/**
 * Gives null when no entry matches, the entry has no capabilities, or parsing fails; parse
 * failures are logged as warnings.
 */
suspend fun ParentMonitoringViewModel.remoteDeviceCapabilities(): Capabilities? = capabilitiesDeferred.await()
    ?.firstOrNull { it.uuid == DeviceId(uuid) }
    ?.capabilities
    ?.runCatching { webRtc.fromJson(this, Capabilities::class.java) }
    ?.onFailure { timber.log.Timber.w(it) }
    ?.getOrNull()
