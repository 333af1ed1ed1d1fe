package cz.talsator.annie2.devicediscovery

import android.content.Context
import cz.talsator.annie2.device.Device
import cz.talsator.annie2.types.SubjectId
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.flow.StateFlow
import java.io.Closeable
import java.util.UUID
import kotlin.time.Duration.Companion.seconds

/**
 * Closeable, so owners end discovery with close().
 */
interface DeviceDiscovery : Closeable {

    val localDevice: Device

    val observeDevices: StateFlow<List<Device>>

    val observeTakeSnapshot: ReceiveChannel<SubjectId>

    suspend fun refresh()

    suspend fun sendSnapshot(subjectId: SubjectId, snapshot: String)

    suspend fun connectToDevice(clientTag: String, context: Context?, serviceUuid: UUID?)

    suspend fun disconnectFromDevice(clientTag: String)

    companion object {
        /**
         * Interval between pings, and how long a device may stay silent before it is dropped.
         */
        val pongTimeout = 5.seconds
    }
}
