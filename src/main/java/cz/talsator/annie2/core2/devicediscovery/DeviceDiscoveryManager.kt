/*
 * Keeps a live list of peer devices in one group by combining a messaging ping, pong and bye
 * exchange with Bonjour (NSD) service discovery. connectToDevice may start Bonjour, subscribes to
 * info and control messages for targetUuid and calls refresh, whose loop pings, waits pongTimeout
 * and drops peers not heard from since. Info messages pass through an actor so they are handled
 * one at a time: pings and pongs upsert a device in the devices StateFlow, byes remove it, and
 * other events go out through capacity-one channels or a LiveData. Bonjour service updates attach
 * services to known devices or add new ones. Client tags track connected callers, and the last
 * disconnect stops the pings, leaves the group and sends a bye, while close shuts Bonjour, sends a
 * bye and cancels the whole scope.
 */
package cz.talsator.annie2.core2.devicediscovery

import android.content.Context
import android.net.nsd.NsdServiceInfo

import androidx.lifecycle.MutableLiveData

import cz.talsator.annie2.coroutines.AppDispatchers
import cz.talsator.annie2.res.DefaultStyleHolder
import cz.talsator.annie2.device.Device
import cz.talsator.annie2.devicediscovery.BonjourDiscovery
import cz.talsator.annie2.devicediscovery.CallToMonitorResponse
import cz.talsator.annie2.devicediscovery.DeviceDiscovery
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

import com.google.gson.Gson

import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.isActive
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.actor
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import kotlin.time.ExperimentalTime
import kotlin.time.TimeSource

import org.koin.core.component.KoinComponent

import timber.log.Timber

import java.util.UUID

/**
 * The manager is its own coroutine scope on the default dispatcher, and the ping loop, Bonjour
 * collection and close all run in it, so once close cancels it any later launch here is cancelled
 * at once.
 */
@OptIn(ExperimentalTime::class)
class DeviceDiscoveryManager(
  private val targetUuid: UUID,
  localUuid: DeviceId,
  private val messenger: MessagingClient,
  private val serializer: Gson,
  private val version: String
) : DeviceDiscovery, KoinComponent, CoroutineScope by CoroutineScope(AppDispatchers.defaultDispatcher) {

  /**
   * Only id and version are set here; platform, role and subjectIds are read afresh for every
   * ping, pong, bye and service name.
   */
  override val localDevice = Device(
    deviceId = localUuid,
    version = version
  )
  /**
   * Every write assigns a whole new list, so collectors of observeDevices see each change as a new
   * value.
   */
  private val devices = MutableStateFlow<List<Device>>(listOf())
  /**
   * These channels hold one element and are filled with offer, which returns false instead of
   * suspending when the buffer is full, so an event that arrives before the previous one was
   * received is dropped.
   */
  val observeSubjectIds = Channel<SubjectId>(capacity = 1)
  val deletedDevices = Channel<DeviceId>(capacity = 1)
  override val observeDevices: StateFlow<List<Device>> = devices
  val observeDeviceUpdated = Channel<Unit>(capacity = 1)
  override val observeTakeSnapshot = Channel<SubjectId>(capacity = 1)
  val observeSnapshot = Channel<SubjectId>(capacity = 1)

  /**
   * Written with postValue because monitoring responses are handled on the actor's dispatcher;
   * LiveData delivers only the latest value posted before the main thread runs.
   */
  private val acceptMonitor = MutableLiveData<CallToMonitorResponse>()
  private lateinit var bonjour: BonjourDiscovery
  private val timeSource = TimeSource.Monotonic
  /**
   * A set, so a tag connected twice is stored once and a single disconnect removes it.
   */
  private val clientTags = mutableSetOf<String>()

  /**
   * Starts as an empty Job so refresh and disconnectFromDevice can cancel it before any ping loop
   * exists.
   */
  private var job: Job = Job()

  // Info messages are processed one by one in arrival order
  private val messageChannel = actor<MessageResponse>(CoroutineName("DD"), Channel.UNLIMITED) {
    // The channel is unlimited, so the subscription callback's send never waits for this loop.
    for (response in channel) {
      handleInfoMessage(response)
    }
  }

  /**
   * close returns before the bye is published, because the bye and the scope cancellation run
   * later in a coroutine.
   */
  override fun close() {
    // Bonjour goes first: the service is unregistered and the multicast lock released.
    if (::bonjour.isInitialized) {
      bonjour.close()
    }
    launch(CoroutineName("close")) {
      sendBye()
      // Cancelled only after the bye has been sent, so the pings stop with it.
      this@DeviceDiscoveryManager.cancel()
    }
  }

  /**
   * Messages sent by the local device are ignored, so its own pings, pongs and byes are never
   * handled if they come back on the subscribed topic.
   */
  private suspend fun handleInfoMessage(response: MessageResponse) {
    if (response.sender != localDevice.deviceId) {
      val sender = response.sender
      // Dispatch compares the subtype string with each enum's string form; TAKE_SNAPSHOT is a
      // ControlSubtype but is matched here among the info subtypes.
      when (response.subtype) {
        InfoSubtype.PING.toString() -> {
          Timber.d("${threadName()}\tPing message from $sender arrived.")
          handlePingPong(response)
        }
        InfoSubtype.PONG.toString() -> {
          Timber.d("${threadName()}\tPong message from $sender arrived.")
          handlePong(response)
        }
        InfoSubtype.BYE.toString() -> {
          Timber.d("${threadName()}\tBye message from $sender arrived.")
          handleBye(response)
        }
        InfoSubtype.MONITORING_ACCEPTED.toString(), InfoSubtype.MONITORING_REJECTED.toString() -> {
          Timber.d("${threadName()}\tMonitoring response message from $sender arrived.")
          handleMonitoringResponse(response)
        }
        InfoSubtype.DEVICE_DELETED.toString() -> {
          Timber.d("${threadName()}\tDevice deleted message from $sender arrived.")
          handleDeviceDeleted(response)
        }
        InfoSubtype.DEVICE_UPDATED.toString() -> {
          Timber.d("${threadName()}\tDevice updated message from $sender arrived.")
          handleDeviceUpdated()
        }
        ControlSubtype.TAKE_SNAPSHOT.toString() -> {
          Timber.d("${threadName()}\tTake snapshot message from $sender arrived.")
          handleTakeSnapshot(response)
        }
        InfoSubtype.SNAPSHOT.toString() -> {
          Timber.d("${threadName()}\tSnapshot message from $sender arrived.")
          handleSnapshot(response)
        }
        else -> Timber.w("${threadName()}\tUnhandled DD subtype ${response.subtype}")
      }
    }
  }

  /**
   * Called straight from the control subscription, not through the actor, so it is not queued
   * behind info messages; only CALL_TO_MONITOR is acted on.
   */
  private suspend fun handleControlMessage(response: MessageResponse) {
    if (response.sender != localDevice.deviceId) {
      val sender = response.sender
      if (response.subtype == ControlSubtype.CALL_TO_MONITOR.toString()) {
        Timber.d("${threadName()}\tCall to monitor message from $sender arrived.")
        handleCallToMonitor(response)
      } else {
        Timber.w("${threadName()}\tUnhandled control subtype ${response.subtype}")
      }
    }
  }

  /**
   * A ping gets a pong first, and then the sender is upserted just as for a pong; a missing
   * coreVersion falls back to DefaultStyleHolder.getDefaultStyle().
   */
  private suspend fun handlePingPong(response: MessageResponse) {
    val pingPongByeData = serializer.fromJson(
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
      pingPongByeData.coreVersion ?: DefaultStyleHolder.getDefaultStyle()
    )
  }

  /**
   * A pong gets no reply, so the exchange stops here; a version that differs from the local one is
   * only logged and the device is still recorded.
   */
  private fun handlePong(response: MessageResponse) {
    val pingPongByeData = serializer.fromJson(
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
      pingPongByeData.coreVersion ?: DefaultStyleHolder.getDefaultStyle()
    )
  }

  /**
   * Removes only the first entry with the sender's id, and an unknown sender leaves the list
   * unchanged; the -= builds a new list, so observers get the update.
   */
  private fun handleBye(response: MessageResponse) {
    devices.value.firstOrNull { it.deviceId == response.sender }
      ?.let {
        devices.value -= it
      }
  }

  /**
   * Only a call whose subject uuid equals this device's uuid is handled.
   */
  private suspend fun handleCallToMonitor(response: MessageResponse) {
    serializer.fromJson(
      response.data,
      CallToMonitorData::class.java
    ).run {
      if (this.subjectId.uuid == localDevice.deviceId.uuid) {
        Timber.d("onCallToMonitorReceived ${localDevice.role}")
        // A master rejects and a slave accepts, both by publishing to targetUuid; an undefined
        // role hands the subject to observeSubjectIds, where it is dropped if one is already
        // waiting.
        when (localDevice.role) {
          Role.MASTER -> sendRejectMonitor()
          Role.SLAVE -> sendAcceptMonitor()
          Role.UNDEFINED -> observeSubjectIds.offer(this.subjectId)
        }
      }
    }
  }

  private fun handleMonitoringResponse(response: MessageResponse) {
    // Any subtype other than the two monitoring ones is logged and counted as a rejection.
    acceptMonitor.postValue(
      CallToMonitorResponse(
        response.sender,
        when (response.subtype) {
          InfoSubtype.MONITORING_ACCEPTED.toString() -> true
          InfoSubtype.MONITORING_REJECTED.toString() -> false
          else -> false.also { Timber.wtf("Unknown monitoring response ${response.subtype}") }
        }
      )
    )
  }

  /**
   * Forwards only the deleted device's id; the devices list itself is not changed here.
   */
  private fun handleDeviceDeleted(response: MessageResponse) {
    val deviceDeletedData = serializer.fromJson(
      response.data,
      DeviceDeletedData::class.java
    )
    deletedDevices.offer(deviceDeletedData.deviceId)
  }

  /**
   * Returns whether the signal was queued, which is false while an earlier one is still pending.
   */
  private fun handleDeviceUpdated(): Boolean {
    return observeDeviceUpdated.offer(Unit)
  }

  /**
   * Passes on the subject to snapshot; the snapshot itself is expected back through sendSnapshot.
   */
  private fun handleTakeSnapshot(response: MessageResponse) {
    val snapshotControlData = serializer.fromJson(
      response.data,
      SnapshotControlData::class.java
    )
    observeTakeSnapshot.offer(snapshotControlData.subjectId)
  }

  private fun handleSnapshot(response: MessageResponse) {
    val snapshotData = serializer.fromJson(response.data, SnapshotData::class.java)
    observeSnapshot.offer(snapshotData.subjectId)
  }

  /**
   * Upsert: the old entry is removed and a fresh Device appended, so the device heard last moves
   * to the end, and its Bonjour service is looked up again, not carried over.
   */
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
    Timber.d("${threadName()}\tRefreshing $uuid ($role)")
    val device = mutableList.firstOrNull { it.deviceId == uuid }
    if (device != null) {
      mutableList -= device
    }
    // lastMessageTime is set to now, and checkLastPongs measures the timeout from this mark.
    mutableList += Device(
      deviceId = uuid,
      version = version,
      platform = platform,
      role = role,
      subjectIds = subjectIds.toMutableSet(),
      deviceName = deviceName,
      lastMessageTime = timeSource.markNow(),
      bonjour = if (::bonjour.isInitialized) {
        // Services are matched on the part of the name before the first '_', so "X_1234abcd"
        // attaches to device X; the result is null when Bonjour was never started.
        bonjour.services.value.find { serviceInfo ->
          DeviceId(serviceInfo.serviceName.split('_')[0]) == uuid
        }
      } else null,
      appState = appState,
      coreVersion = coreVersion
    )
    devices.value = mutableList
  }

  /**
   * Carries no payload; it is called from handleCallToMonitor for a master and can also be called
   * directly.
   */
  suspend fun sendRejectMonitor() {
    Timber.d("${threadName()}\tRejecting call to monitor.")
    messenger.publishInfoToDeviceDiscovery(
      targetUuid,
      InfoSubtype.MONITORING_REJECTED
    )
  }

  suspend fun sendAcceptMonitor() {
    Timber.d("${threadName()}\tAccepting call to monitor.")
    messenger.publishInfoToDeviceDiscovery(
      targetUuid,
      InfoSubtype.MONITORING_ACCEPTED
    )
  }

  /**
   * The payload matches the ping's, with the version sent as a string.
   */
  private suspend fun sendPong() {
    Timber.d("${threadName()}\tSending pong message.")
    messenger.publishInfoToDeviceDiscovery(
      targetUuid,
      InfoSubtype.PONG,
      PingPongByeData(
        localDevice.version.toString(),
        localDevice.platform,
        localDevice.role,
        localDevice.subjectIds,
        DefaultStyleHolder.getDefaultStyle()
      )
    )
  }

  /**
   * Also called by close and by the last disconnectFromDevice, after the pings have been stopped.
   */
  suspend fun sendBye() {
    Timber.d("${threadName()}\tSending bye message.")
    messenger.publishInfoToDeviceDiscovery(
      targetUuid,
      InfoSubtype.BYE,
      PingPongByeData(
        localDevice.version.toString(),
        localDevice.platform,
        localDevice.role,
        localDevice.subjectIds,
        DefaultStyleHolder.getDefaultStyle()
      )
    )
  }

  private fun logDifferentVersion(version: String) {
    Timber.w("${threadName()}\tDifferent version: ${version}")
  }

  /**
   * Peers receive this as an info message and handle it in handleSnapshot.
   */
  override suspend fun sendSnapshot(subjectId: SubjectId, snapshot: String) {
    messenger.publishInfoToDeviceDiscovery(
      targetUuid,
      InfoSubtype.SNAPSHOT,
      SnapshotData(subjectId, snapshot)
    )
  }

  override suspend fun refresh() {
    run {
      // Launched in the manager's scope, so refresh returns while the pings go on until job is
      // cancelled. Each refresh restarts the pings and their pong check.
      job.cancel()
      job = this@DeviceDiscoveryManager.launch {
        // Each round pings once, waits pongTimeout and then prunes, so a peer that answers within
        // the wait has a fresh lastMessageTime when the check runs.
        while (isActive) {
          Timber.d("${threadName()}\tSending ping.")
          // The service name follows the role and subject; renaming runs beside the ping.
          if (::bonjour.isInitialized) {
            // The current instance is copied so that a later replacement in connectToDevice does
            // not change which service is renamed; the rename runs in the manager scope, outside
            // job, so cancelling job does not stop it.
            val bonjour = bonjour
            this@DeviceDiscoveryManager.launch { bonjour.updateServiceName2(serviceName()) }
          }
          messenger.publishInfoToDeviceDiscovery(
            targetUuid,
            InfoSubtype.PING,
            PingPongByeData(
              localDevice.version.toString(),
              localDevice.platform,
              localDevice.role,
              localDevice.subjectIds,
              DefaultStyleHolder.getDefaultStyle()
            )
          )
          delay(DeviceDiscovery.pongTimeout)
          checkLastPongs()
        }
      }
    }
  }

  private fun checkLastPongs() {
    Timber.d("${threadName()}\tChecking last pongs.")

    // A device is kept while it has been heard within pongTimeout: with a last message at time 0
    // and a timeout of T it survives every check before T. After that it survives only while its
    // Bonjour service is still in the current service set.
    val newList = devices.value.filter { device ->
      Timber.v("${threadName()}\tChecking last pong of device ${device.deviceId}")
      !(device.lastMessageTime + DeviceDiscovery.pongTimeout).hasPassedNow() ||
        (::bonjour.isInitialized && bonjour.services.value.contains(device.bonjour))
    }
    devices.value = newList
  }

  /**
   * Runs on each emission of the Bonjour services flow.
   */
  private fun updateServices(services: Set<NsdServiceInfo>) {
    val newServices = services.toMutableSet()
    val newDevices = observeDevices.value.toMutableList().apply {
      // Each known device gets its matching service, or null when none matches, set in place on
      // the shared Device object; matched services are removed from newServices.
      forEach { device ->
        val service = services.find {
          DeviceId(it.serviceName.split('_')[0]) == device.deviceId
        }
        service?.run(newServices::remove)
        device.bonjour = service
      }
    }
    // Leftover services become new devices whose id is the first 36 characters of the name and
    // whose version is this manager's own.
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

  /**
   * Timber.d with a new Throwable logs the caller's stack trace next to the tag.
   */
  override suspend fun connectToDevice(clientTag: String, context: Context?, serviceUuid: UUID?) {
    Timber.d(Throwable(), "Start $clientTag")
    // Bonjour starts only when a context is given; an existing instance is closed and replaced.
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
        // Each service set the new instance emits is passed to updateServices in the manager's
        // scope.
        services.onEach { updateServices(it) }.launchIn(this@DeviceDiscoveryManager)
      }
    }

    // Subscriptions and refresh run on every call, so each connect also restarts the ping loop.
    clientTags += clientTag
    Timber.d(Throwable(), clientTags.toString())
    // Info messages come on <group>/deviceDiscovery, device control on <group>/CONTROL/#.
    messenger.subscribeToDeviceDiscovery(targetUuid, true) { response ->
      messageChannel.send(response)
    }
    messenger.subscribeToDeviceControl(targetUuid, true) { response ->
      handleControlMessage(response)
    }
    refresh()
  }

  /**
   * Pings and group membership stop only when the last tag leaves.
   */
  override suspend fun disconnectFromDevice(clientTag: String) {
    Timber.d(Throwable(), "Stop $clientTag")
    clientTags -= clientTag
    Timber.d(Throwable(), clientTags.toString())
    if (clientTags.isEmpty()) {
      job.cancel()
      // A failure of removeDevice or leaveSubject with IllegalStateException is logged and does
      // not block the next step or the bye.
      try {
        messenger.removeDevice(targetUuid)
      } catch (e: IllegalStateException) {
        Timber.w(e)
      }
      try {
        messenger.leaveSubject(targetUuid)
      } catch (e: IllegalStateException) {
        Timber.w(e)
      }
      sendBye()
    }
  }

  private fun threadName(): String {
    return Thread.currentThread().name
  }

  // <device id>_<first 8 characters of the first subject id, only for slaves>
  private fun serviceName(): String {
    // A slave whose first subject starts "1234abcd" gives "X_1234abcd"; any other role gives "X_",
    // which updateServices reads as UNDEFINED.
    return StringBuilder("${localDevice.deviceId.uuid}").apply {
      append('_')
      if (localDevice.role == Role.SLAVE) {
        append(localDevice.subjectIds.firstOrNull()?.uuid?.toString()?.take(8))
      }
    }.toString()
  }
}
