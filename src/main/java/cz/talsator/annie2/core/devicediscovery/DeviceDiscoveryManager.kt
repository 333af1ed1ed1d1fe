package cz.talsator.annie2.core.devicediscovery

import android.content.Context
import android.net.nsd.NsdServiceInfo

import androidx.lifecycle.j0

import cz.talsator.annie2.coroutines.AppDispatchers
import cz.talsator.annie2.res.DefaultStyleHolder
import cz.talsator.annie2.device.Device
import cz.talsator.annie2.messaging.MessagingClient
import cz.talsator.annie2.messaging.model.AppState
import cz.talsator.annie2.messaging.model.CallToMonitorData
import cz.talsator.annie2.messaging.model.ControlSubtype
import cz.talsator.annie2.messaging.model.DeviceDeletedData
import cz.talsator.annie2.messaging.model.InfoSubtype
import cz.talsator.annie2.messaging.model.MessageResponse
import cz.talsator.annie2.messaging.model.PingPongByeData
import cz.talsator.annie2.messaging.model.PlatformType
import cz.talsator.annie2.messaging.model.Role
import cz.talsator.annie2.messaging.model.SnapshotControlData
import cz.talsator.annie2.messaging.model.SnapshotData
import cz.talsator.annie2.types.DeviceId
import cz.talsator.annie2.types.SemVer
import cz.talsator.annie2.types.SubjectId

import h.g.c.r

import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.actor
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import kotlin.time.TimeSource

import org.koin.core.component.KoinComponent

import q.a.d

import java.util.UUID

class DeviceDiscoveryManager(
  private val targetUuid: UUID,
  localUuid: DeviceId,
  private val messenger: MessagingClient,
  private val serializer: r,
  private val version: String
) : DeviceDiscovery, KoinComponent, CoroutineScope by CoroutineScope(AppDispatchers.defaultDispatcher) {

  override val localDevice = Device(
    deviceId = localUuid,
    version = version
  )
  private val devices = MutableStateFlow<List<Device>>(listOf())
  val observeSubjectIds = Channel<SubjectId>(capacity = 1)
  val deletedDevices = Channel<DeviceId>(capacity = 1)
  override val observeDevices: StateFlow<List<Device>> = devices
  val observeDeviceUpdated = Channel<Unit>(capacity = 1)
  override val observeTakeSnapshot = Channel<SubjectId>(capacity = 1)
  val observeSnapshot = Channel<SubjectId>(capacity = 1)

  private val acceptMonitor = j0<MonitoringResponse>()
  private lateinit var bonjour: BonjourDiscovery
  private val timeSource = TimeSource.Monotonic
  private val clientTags = mutableSetOf<String>()

  private var job: Job = Job()

  // Info messages are processed one by one in arrival order
  private val messageChannel = actor<MessageResponse>(CoroutineName("DD"), Channel.UNLIMITED) {
    for (response in channel) {
      handleInfoMessage(response)
    }
  }

  override fun close() {
    launch(CoroutineName("close")) {
      sendBye()
    }
  }

  private suspend fun handleInfoMessage(response: MessageResponse) {
    if (response.sender != localDevice.deviceId) {
      val sender = response.sender
      when (response.subtype) {
        InfoSubtype.PING.toString() -> {
          d.a("${threadName()}\tPing message from $sender arrived.")
          handlePingPong(response)
        }
        InfoSubtype.PONG.toString() -> {
          d.a("${threadName()}\tPong message from $sender arrived.")
          handlePong(response)
        }
        InfoSubtype.BYE.toString() -> {
          d.a("${threadName()}\tBye message from $sender arrived.")
          handleBye(response)
        }
        InfoSubtype.MONITORING_ACCEPTED.toString(), InfoSubtype.MONITORING_REJECTED.toString() -> {
          d.a("${threadName()}\tMonitoring response message from $sender arrived.")
          handleMonitoringResponse(response)
        }
        InfoSubtype.DEVICE_DELETED.toString() -> {
          d.a("${threadName()}\tDevice deleted message from $sender arrived.")
          handleDeviceDeleted(response)
        }
        InfoSubtype.DEVICE_UPDATED.toString() -> {
          d.a("${threadName()}\tDevice updated message from $sender arrived.")
          handleDeviceUpdated()
        }
        ControlSubtype.TAKE_SNAPSHOT.toString() -> {
          d.a("${threadName()}\tTake snapshot message from $sender arrived.")
          handleTakeSnapshot(response)
        }
        InfoSubtype.SNAPSHOT.toString() -> {
          d.a("${threadName()}\tSnapshot message from $sender arrived.")
          handleSnapshot(response)
        }
        else -> d.l("${threadName()}\tUnhandled DD subtype ${response.subtype}")
      }
    }
  }

  private suspend fun handleControlMessage(response: MessageResponse) {
    if (response.sender != localDevice.deviceId) {
      val sender = response.sender
      if (response.subtype == ControlSubtype.CALL_TO_MONITOR.toString()) {
        d.a("${threadName()}\tCall to monitor message from $sender arrived.")
        handleCallToMonitor(response)
      } else {
        d.l("${threadName()}\tUnhandled control subtype ${response.subtype}")
      }
    }
  }

  private suspend fun handlePingPong(response: MessageResponse) {
    val pingPongByeData = serializer.g(
      response.data,
      PingPongByeData::class.java
    )
    sendPong()
    updateDevice(
      response.sender,
      pingPongByeData.version,
      pingPongByeData.platform,
      pingPongByeData.role,
      pingPongByeData.subjectIds.toMutableSet(),
      pingPongByeData.deviceName,
      pingPongByeData.appState,
      pingPongByeData.coreVersion ?: DefaultStyleHolder.defaultStyle
    )
  }

  private fun handlePong(response: MessageResponse) {
    val pingPongByeData = serializer.g(
      response.data,
      PingPongByeData::class.java
    )
    if (localDevice.version != pingPongByeData.version) logDifferentVersion(pingPongByeData.version)
    updateDevice(
      response.sender,
      pingPongByeData.version,
      pingPongByeData.platform,
      pingPongByeData.role,
      pingPongByeData.subjectIds.toMutableSet(),
      pingPongByeData.deviceName,
      pingPongByeData.appState,
      pingPongByeData.coreVersion ?: DefaultStyleHolder.defaultStyle
    )
  }

  private fun handleBye(response: MessageResponse) {
    devices.value.firstOrNull { it.deviceId == response.sender }
      ?.let {
        devices.value -= it
      }
  }

  private suspend fun handleCallToMonitor(response: MessageResponse) {
    serializer.g(
      response.data,
      CallToMonitorData::class.java
    ).run {
      if (this.subjectId.uuid == localDevice.deviceId.uuid) {
        d.a("onCallToMonitorReceived ${localDevice.role}")
        when (localDevice.role) {
          Role.MASTER -> sendRejectMonitor()
          Role.SLAVE -> sendAcceptMonitor()
          Role.UNDEFINED -> observeSubjectIds.offer(this.subjectId)
        }
      }
    }
  }

  private fun handleMonitoringResponse(response: MessageResponse) {
    acceptMonitor.m(
      MonitoringResponse(
        response.sender,
        when (response.subtype) {
          InfoSubtype.MONITORING_ACCEPTED.toString() -> true
          InfoSubtype.MONITORING_REJECTED.toString() -> false
          else -> false.also { d.o("Unknown monitoring response ${response.subtype}") }
        }
      )
    )
  }

  private fun handleDeviceDeleted(response: MessageResponse) {
    val deviceDeletedData = serializer.g(
      response.data,
      DeviceDeletedData::class.java
    )
    deletedDevices.offer(deviceDeletedData.deviceId)
  }

  private fun handleDeviceUpdated(): Boolean {
    return observeDeviceUpdated.offer(Unit)
  }

  private fun handleTakeSnapshot(response: MessageResponse) {
    val snapshotControlData = serializer.g(
      response.data,
      SnapshotControlData::class.java
    )
    observeTakeSnapshot.offer(snapshotControlData.subjectId)
  }

  private fun handleSnapshot(response: MessageResponse) {
    val snapshotData = serializer.g(response.data, SnapshotData::class.java)
    observeSnapshot.offer(snapshotData.subjectId)
  }

  private fun updateDevice(
    uuid: DeviceId,
    version: String,
    platform: PlatformType,
    role: Role,
    subjectIds: Set<SubjectId>,
    deviceName: String?,
    appState: AppState?,
    coreVersion: SemVer
  ) {
    val mutableList = devices.value.toMutableList()
    d.a("${threadName()}\tRefreshing $uuid ($role)")
    val device = mutableList.firstOrNull { it.deviceId == uuid }
    if (device != null) {
      mutableList -= device
    }
    mutableList += Device(
      deviceId = uuid,
      version = version,
      platform = platform,
      role = role,
      subjectIds = subjectIds.toMutableSet(),
      deviceName = deviceName,
      lastMessageTime = timeSource.markNow(),
      bonjour = if (::bonjour.isInitialized) {
        bonjour.services.value.find { serviceInfo ->
          DeviceId(serviceInfo.serviceName.split('_')[0]) == uuid
        }
      } else null,
      appState = appState,
      coreVersion = coreVersion
    )
    devices.value = mutableList
  }

  suspend fun sendRejectMonitor() {
    d.a("${threadName()}\tRejecting call to monitor.")
    messenger.publish(
      targetUuid,
      InfoSubtype.MONITORING_REJECTED
    )
  }

  suspend fun sendAcceptMonitor() {
    d.a("${threadName()}\tAccepting call to monitor.")
    messenger.publish(
      targetUuid,
      InfoSubtype.MONITORING_ACCEPTED
    )
  }

  private suspend fun sendPong() {
    d.a("${threadName()}\tSending pong message.")
    messenger.publish(
      targetUuid,
      InfoSubtype.PONG,
      PingPongByeData(
        localDevice.version.toString(),
        localDevice.platform,
        localDevice.role,
        localDevice.subjectIds,
        DefaultStyleHolder.defaultStyle
      )
    )
  }

  suspend fun sendBye() {
    d.a("${threadName()}\tSending bye message.")
    messenger.publish(
      targetUuid,
      InfoSubtype.BYE,
      PingPongByeData(
        localDevice.version.toString(),
        localDevice.platform,
        localDevice.role,
        localDevice.subjectIds,
        DefaultStyleHolder.defaultStyle
      )
    )
  }

  private fun logDifferentVersion(version: String) {
    d.l("${threadName()}\tDifferent version: ${version}")
  }

  override suspend fun sendSnapshot(subjectId: SubjectId, snapshot: String) {
    messenger.publish(
      targetUuid,
      InfoSubtype.SNAPSHOT,
      SnapshotData(subjectId, snapshot)
    )
  }

  override suspend fun refresh() {
    withContext(coroutineContext) {
      job = launch {
        while (job.isActive) {
          d.a("${threadName()}\tSending ping.")
          messenger.publish(
            targetUuid,
            InfoSubtype.PING,
            PingPongByeData(
              localDevice.version.toString(),
              localDevice.platform,
              localDevice.role,
              localDevice.subjectIds,
              DefaultStyleHolder.defaultStyle
            )
          )
          delay(DeviceDiscovery.pongTimeout)
          checkLastPongs()
        }
      }
    }
  }

  private fun checkLastPongs() {
    d.a("${threadName()}\tChecking last pongs.")

    val newList = devices.value.filter { device ->
      d.i("${threadName()}\tChecking last pong of device ${device.deviceId}")
      !(device.lastMessageTime + DeviceDiscovery.pongTimeout).hasPassedNow() ||
        (::bonjour.isInitialized && bonjour.services.value.contains(device.bonjour))
    }
    devices.value = newList
  }

  private fun updateServices(services: Set<NsdServiceInfo>) {
    val newServices = services.toMutableSet()
    val newDevices = observeDevices.value.toMutableList().apply {
      forEach { device ->
        val service = services.find {
          DeviceId(it.serviceName.split('_')[0]) == device.deviceId
        }
        service?.run(newServices::remove)
        device.bonjour = service
      }
    }
    newServices.forEach {
      val subjectPart = it.serviceName.split('_').getOrNull(1)
      newDevices += Device(
        deviceId = DeviceId(it.serviceName.take(36)),
        version = version,
        role = if (subjectPart != null && subjectPart.isNotEmpty()) Role.SLAVE else Role.UNDEFINED,
        bonjour = it
      )
    }
    devices.value = newDevices
  }

  override suspend fun connectToDevice(clientTag: String, context: Context?, serviceUuid: UUID?) {
    d.c(Throwable(), "Start $clientTag")
    if (context != null) {
      if (::bonjour.isInitialized) {
        bonjour.close()
      }
      bonjour = BonjourDiscovery(
        context,
        NsdServiceInfo().also {
          it.serviceName = serviceName()
          it.serviceType = "_${serviceUuid}_${getKoin().getProperty<String>("baseTopic")}._tcp."
          it.port = 1883
        }
      ).apply {
        services.onEach { updateServices(it) }.launchIn(this@DeviceDiscoveryManager)
      }
    }

    clientTags += clientTag
    d.c(Throwable(), clientTags.toString())
    messenger.subscribeInfo(targetUuid, true) { response ->
      messageChannel.send(response)
    }
    messenger.subscribeControl(targetUuid, true) { response ->
      handleControlMessage(response)
    }
    refresh()
  }

  override suspend fun disconnectFromDevice(clientTag: String) {
    d.c(Throwable(), "Stop $clientTag")
    clientTags -= clientTag
    d.c(Throwable(), clientTags.toString())
    if (clientTags.isEmpty()) {
      job.cancel()
      try {
        messenger.unsubscribeInfo(targetUuid)
      } catch (e: IllegalStateException) {
        d.m(e)
      }
      try {
        messenger.unsubscribeControl(targetUuid)
      } catch (e: IllegalStateException) {
        d.m(e)
      }
      sendBye()
    }
  }

  private fun threadName(): String {
    return Thread.currentThread().name
  }

  // <device id>_<first 8 characters of the first subject id, only for slaves>
  private fun serviceName(): String {
    return StringBuilder("${localDevice.deviceId.uuid}").apply {
      append('_')
      if (localDevice.role == Role.SLAVE) {
        append(localDevice.subjectIds.firstOrNull()?.uuid?.toString()?.take(8))
      }
    }.toString()
  }
}
