/*
 * Matches each discovered device against the master unit's subjects and mirrors the state of
 * matched devices. For a device whose first subject id is held by the master unit, it updates that
 * subject's appState and deviceId. If the device also advertises a bonjour address, a coroutine
 * adds that host and port as a local MQTT endpoint through the messenger. Devices without a
 * matching subject are skipped.
 */
package cz.talsator.annie2.service

import timber.log.Timber

import androidx.lifecycle.lifecycleScope
import cz.talsator.annie2.device.Device
import cz.talsator.annie2.messaging.model.AppState
import kotlinx.coroutines.launch
import java.net.InetSocketAddress

internal suspend fun deviceMonitorLambda(
    owner: MasterMonitorStarter,
    list: List<Device>
) {
    Timber.d(list.size.toString())

    list.forEach { device ->
        Timber.v("${device.deviceName} ${device.bonjour}")

        // A null master unit is only logged. The lookup below then finds no subject, so the device
        // is skipped.
        if (owner.owner.masterUnit() == null) {
            Timber.w("Master Unit is null!")
        }

        val subject = device
            .subjectIds
            .firstOrNull { subject ->
                owner.owner.masterUnit()?.hasSubject(subject.uuid) == true
            }?.uuid

        // Only proceed, if subject is not-null
        when (subject) {
            null -> Unit

            else -> {
                Timber.i("${device.deviceName} (${device.appState}) is monitored device!")

                owner.owner.masterUnit()?.getSubject(subject)?.states?.apply {
                    // A device that reports no appState is treated as FOREGROUND.
                    appState.value = device.appState ?: AppState.FOREGROUND

                    deviceId.value = device.coreVersion
                }

                device.bonjour?.let { bonjour ->
                    owner.owner.lifecycleScope.launch {
                        // A failure to add the endpoint is logged and does not crash the
                        // coroutine. After onDestroy, connectorHolder is null, so the add is
                        // skipped.
                        runCatching {
                            owner.owner.connectorHolder?.await()?.await()?.addLocalMqtt(
                                InetSocketAddress(
                                    bonjour.host,
                                    bonjour.port
                                )
                            )
                        }.onFailure { Timber.e(it) }
                    }
                }
            }
        }
    }
}
