/*
 * Runs the child-side control session for one subject. Incoming control messages are queued into
 * an actor and dispatched by handleControl, and most handlers post the result to the
 * SlaveStateStore and publish it back as a status message through the messaging client. Audio
 * levels from the media manager drive the active or inactive state, and motion detection runs as a
 * flow launched in the session's own scope. Alerts sent through Annie2RestApi depend on stored
 * notification settings, so they are skipped until settings arrive from a status message or a
 * control. close cancels the audio collection in a coroutine and then hands teardown to
 * ChildSlaveSubjectClose.
 */
package cz.talsator.annie2.core2.subject.slave.internal

import android.content.res.Resources
import cz.talsator.annie2.cache.Annie2RestApi
import cz.talsator.annie2.core2.R
import cz.talsator.annie2.coroutines.AppDispatchers
import cz.talsator.annie2.coroutines.DispatcherProvider
import cz.talsator.annie2.messaging.MessagingClient
import cz.talsator.annie2.messaging.model.ActiveState
import cz.talsator.annie2.messaging.model.ActiveStatus
import cz.talsator.annie2.messaging.model.AudioLevelStatus
import cz.talsator.annie2.messaging.model.AudioThresholdControlData
import cz.talsator.annie2.messaging.model.AudioThresholdStatus
import cz.talsator.annie2.messaging.model.BatteryState
import cz.talsator.annie2.messaging.model.BatteryStatus
import cz.talsator.annie2.messaging.model.CameraOrientationState
import cz.talsator.annie2.messaging.model.CameraOrientationStatus
import cz.talsator.annie2.messaging.model.CameraStatus
import cz.talsator.annie2.messaging.model.ConnectivityState
import cz.talsator.annie2.messaging.model.ConnectivityStatus
import cz.talsator.annie2.messaging.model.ControlSubtype
import cz.talsator.annie2.messaging.model.KickMessage
import cz.talsator.annie2.messaging.model.MessageResponse
import cz.talsator.annie2.messaging.model.MotionDetectionControlData
import cz.talsator.annie2.messaging.model.MutedSoundsStatus
import cz.talsator.annie2.messaging.model.NotificationsControlData
import cz.talsator.annie2.messaging.model.NotificationsStatusData
import cz.talsator.annie2.messaging.model.StatusSubtype
import cz.talsator.annie2.messaging.model.TorchControlData
import cz.talsator.annie2.messaging.model.TorchStatus
import cz.talsator.annie2.messaging.model.VpnStatus
import cz.talsator.annie2.messaging.model.WhiteNoiseControlData
import cz.talsator.annie2.messaging.model.WhiteNoiseStatus
import cz.talsator.annie2.rest.annie2.model.StatusType
import cz.talsator.annie2.types.DeviceId
import cz.talsator.annie2.types.SubjectId
import cz.talsator.annie2.webrtc.ConnectionStates
import cz.talsator.annie2.webrtc2.AudioVideoMediaManager
import com.google.gson.Gson
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.actor
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import kotlin.jvm.internal.Ref
import cz.talsator.annie2.messaging.model.MotionDetectionStatus
import cz.talsator.annie2.messaging.model.MotionState
import leakcanary.AppWatcher
import org.joda.time.DateTime
import org.webrtc.PeerConnection
import timber.log.Timber
import java.io.Closeable
import java.util.UUID

/**
 * The session is its own CoroutineScope on the provider's default dispatcher, so the actor, the
 * audio collector, the camera and VPN publisher and the motion flow are all children of it.
 */
internal class ControlSession(

	internal val sessionId: UUID,
	val subjectId: SubjectId,
	internal val messageSender: MessagingClient,
	internal val sensorRepository: AudioVideoMediaManager,
	private val gson: Gson,
	internal val alertActor: Deferred<Annie2RestApi>,
	private val resources: Resources,
	dispatcherProvider: DispatcherProvider = AppDispatchers
) : Closeable, CoroutineScope by CoroutineScope(dispatcherProvider.defaultDispatcher) {

	val state = SlaveStateStore()

	/**
	 * Latest audio threshold reported by each connected peer device, keyed by the sender of its
	 * status message; entries are written by the per-device subscription and removed when that
	 * device disconnects.
	 */
	private val deviceThresholds: MutableMap<DeviceId, Byte?> = mutableMapOf()

	init {
		// The channel is unlimited, so the send in the subscription callback never suspends, and
		// messages are handled one at a time in arrival order by ControlActorLoop.
		val controlActor = actor<MessageResponse>(CoroutineName("controlActor"), Channel.UNLIMITED) {
			ControlActorLoop(channel)
		}

		messageSender.subscribeToSubjectControl(sessionId, subjectId) { controlActor.send(it) }
		// The subject's own audio threshold status only updates the store; it is not published
		// again, unlike a threshold that arrives as a control message.
		messageSender.subscribeToStatus(
			sessionId,
			subjectId,
			StatusSubtype.AUDIO_THRESHOLD,
			true
		) { handleAudioThreshold(gson.fromJson(it.data, AudioThresholdStatus::class.java).audioThreshold) }
		messageSender.subscribeToStatus(
			sessionId,
			subjectId,
			StatusSubtype.NOTIFICATIONS_SETTINGS,
			true
		) {
			val settings = gson.fromJson(it.data, NotificationsStatusData::class.java)
			// The settings are stored before the handler runs, so sendActiveState and
			// sendBatteryStatus can use them once this first message has arrived.
			notificationsSettings = settings
			handleNotificationsSettings(settings)
		}
		launch {
			// The collector's own Job is kept so close can cancel it and wait for it before
			// teardown continues.
			audioJob = coroutineContext[Job]
			sensorRepository.audioLevels.collect { onAudioLevel(it) }
		}
		launch { CameraAndVpnStatusPublisher() }
	}

	private fun publishMotionState(motion: Boolean) {
		state.vpnConnected.postValue(motion)
	}

	private fun handleAudioThreshold(byte: Byte) {
		Timber.d("Audio threshold status message arrived. Status: $byte")
		state.audioThreshold.postValue(byte)
	}

	internal fun threadName(): String = Thread.currentThread().name

	private fun handleKick(kick: Boolean) {
		Timber.d("${threadName()}\tKick control message arrived.")
		publishMotionState(kick)
	}

	private fun handleNotificationsSettings(data: NotificationsStatusData) {
		Timber.d("NotificationsSettingsMessageReceived: $data")
		state.notificationsControl.postValue(NotificationsControlData(data))
	}

	/**
	 * The subtype string is matched against each enum's toString, and the data is parsed into the
	 * type that subtype expects; an unknown subtype is only logged.
	 */
	internal suspend fun handleControl(response: MessageResponse) {
		when (response.subtype) {
			ControlSubtype.TORCH.toString() -> handleTorchControl(gson.fromJson(response.data, TorchControlData::class.java))
			ControlSubtype.AUDIO_THRESHOLD.toString() -> handleAudioThresholdControl(gson.fromJson(response.data, AudioThresholdControlData::class.java).audioThreshold)
			ControlSubtype.WHITENOISE.toString() -> handleWhiteNoiseControl(gson.fromJson(response.data, WhiteNoiseControlData::class.java))
			ControlSubtype.NOTIFICATIONS_SETTINGS.toString() -> handleNotificationsControl(gson.fromJson(response.data, NotificationsControlData::class.java))
			ControlSubtype.KICK.toString() -> handleKick(gson.fromJson(response.data, KickMessage::class.java).kick)
			ControlSubtype.NEXT_CAMERA.toString() -> handleNextCamera()
			// The enable flag chooses between starting and stopping motion detection; starting
			// while a detection job already exists does nothing.
			ControlSubtype.MOTION_DETECTION_SETTINGS.toString() -> if (gson.fromJson(response.data, MotionDetectionControlData::class.java).enable) startMotionDetection() else stopMotionDetection()
			else -> Timber.w("${threadName()}\tUnhandled control message ${response.subtype}")
		}
	}

	private suspend fun handleAudioThresholdControl(byte: Byte) {
		Timber.d("${threadName()}\tAudio threshold control message arrived. Threshold: $byte")
		applyAudioThreshold(byte)
	}

	private suspend fun handleNotificationsControl(data: NotificationsControlData) {
		Timber.d("${threadName()}\tNotifSettings control message arrived.NotifSettings: $data")
		applyNotificationsSettings(data)
	}

	private suspend fun handleTorchControl(data: TorchControlData) {
		Timber.d("${threadName()}\tTorch toggle control message arrived. $data")
		applyTorch(data.value)
	}

	private suspend fun handleWhiteNoiseControl(data: WhiteNoiseControlData) {
		Timber.d("${threadName()}\tWhite noise control message arrived. $data")
		state.whiteNoiseControl.postValue(data)
		messageSender.publishStatus(sessionId, subjectId, StatusSubtype.WHITENOISE, WhiteNoiseStatus(data.noiseId, data.volume))
	}

	/**
	 * Posts and publishes on every call, even when the state is unchanged; only onAudioLevel
	 * checks for a change before calling.
	 */
	suspend fun sendActiveState(state: ActiveState) {
		this.state.activeState.postValue(state)
		messageSender.publishStatus(sessionId, subjectId, StatusSubtype.STATE, ActiveStatus(state))

		if (!::notificationsSettings.isInitialized) return
		// The child-awake alert needs settings with childAwake set and the ACTIVE state, so an
		// INACTIVE transition never raises it.
		if (!notificationsSettings.childAwake || state != ActiveState.ACTIVE) return

		Timber.d("sendingChildAwake")
		alertActor.await().setDeviceStatus(StatusType.NOISE_LEVEL_EXCEEDED, subjectId.uuid)
	}

	suspend fun sendConnectivity(state: ConnectivityState) {
		// A repeated state equal to the store's current value is neither posted nor published.
		if (this.state.connectivityState.value != state) {
			this.state.connectivityState.postValue(state)
			messageSender.publishStatus(sessionId, subjectId, StatusSubtype.CONNECTIVITY, ConnectivityStatus(state))
		}
	}

	suspend fun sendBatteryStatus(charge: BatteryState, level: Byte) {
		val status = BatteryStatus(level, charge)
		state.batteryStatus.postValue(status)
		messageSender.publishStatus(sessionId, subjectId, StatusSubtype.BATTERY, status)

		// The status is posted and published before this point, so it reaches peers even when no
		// settings exist and no alert can be decided.
		val settingsInitialized = ::notificationsSettings.isInitialized
		if (!settingsInitialized) return

		val batteryUnplugged = charge == BatteryState.STATE_UNPLUGGED
		val batteryCharging = notificationsSettings.batteryCharging
		val batteryLowLevel = notificationsSettings.batteryLowLevel

		if (batteryUnplugged && settingsInitialized && batteryCharging) {
			Timber.d("sendingBatteryUnplugged")
			alertActor.await().setDeviceStatus(StatusType.CHARGER_REQUIRED, subjectId.uuid)
		}
		// The low-battery limit comes from an integer resource; a level at or below it raises the
		// alert on every call while batteryLowLevel is enabled, independent of the unplugged alert
		// above.
		if (level <= resources.getInteger(R.integer.battery_low_level) && settingsInitialized && batteryLowLevel) {
			Timber.d("sendingBatteryLow")
			alertActor.await().setDeviceStatus(StatusType.LOW_BATTERY_LEVEL, subjectId.uuid)
		}
	}

	suspend fun onAudioLevel(noiseLevel: Byte) {
		state.audioLevel.postValue(noiseLevel)
		messageSender.publishStatus(sessionId, subjectId, StatusSubtype.AUDIO_LEVEL, AudioLevelStatus(noiseLevel))

		// With no threshold stored yet, -40 is used: a level of -30 gives ACTIVE, while -50 gives
		// INACTIVE.
		val currentAudioThreshold = state.audioThreshold.value ?: DEFAULT_AUDIO_THRESHOLD

		val newState = if (noiseLevel >= currentAudioThreshold) ActiveState.ACTIVE else ActiveState.INACTIVE

		// Only a change of state is sent, so a run of loud levels raises at most one child-awake
		// alert until the level drops below the threshold again.
		if (state.activeState.value != newState) {
			sendActiveState(newState)
		}
	}

	private suspend fun handleNextCamera() {
		Timber.d("${threadName()}\tNext camera control message arrived.")
		// Any Throwable from switching, publishing or the torch reset is only logged, so a failed
		// switch leaves the control loop running.
		try {
			sensorRepository.switchCamera()
			state.message.postValue(sensorRepository.currentCameraId)
			// The camera id is posted to the store even when null, but it is published only when
			// present.
			sensorRepository.currentCameraId?.let { messageSender.publishStatus(sessionId, subjectId, StatusSubtype.CURRENT_CAMERA_ID, CameraStatus(it)) }
			applyTorch(0.toByte()) //Jednoduchá ochrana proti rozsvícení blesku na backcameře
		} catch (e: Throwable) {
			Timber.w(e)
		}
	}

	suspend fun sendCameraOrientation(frontFacing: Boolean) {
		messageSender.publishStatus(sessionId, subjectId, StatusSubtype.CAMERA_ORIENTATION, CameraOrientationStatus(if (frontFacing) CameraOrientationState.STATE_FRONT else CameraOrientationState.STATE_BACK))
	}

	suspend fun applyNotificationsSettings(data: NotificationsControlData) {
		state.notificationsControl.postValue(data)
		// The control data is converted and stored as the current settings, so the alert checks
		// use it from now on, and the stored form is what gets published.
		notificationsSettings = NotificationsStatusData(data)
		messageSender.publishStatus(sessionId, subjectId, StatusSubtype.NOTIFICATIONS_SETTINGS, notificationsSettings)
	}

	suspend fun setVpnStatus(message: CharSequence?) {
		// Same change check as sendConnectivity: a repeated message is ignored, and a null message
		// is published as a null text.
		if (state.statusText.value != message) {
			state.statusText.postValue(message)
			messageSender.publishStatus(sessionId, subjectId, StatusSubtype.VPN, VpnStatus(message?.toString()))
		}
	}

	companion object {
		private const val DEFAULT_AUDIO_THRESHOLD: Byte = -40
	}

	/**
	 * Guarded by motionJob, so a second call while detection runs does not start another video
	 * acquisition.
	 */
	fun startMotionDetection() {
		if (motionJob == null) {

			// A mutable holder shared by onStart, onEach and the toggle and off coroutines, so all
			// of them see the latest motion time.
			val lastMotionTime = Ref.ObjectRef<DateTime>().apply { element = DateTime.now() }

			// Frames are reduced to a motion flag. The second filter treats every false as equal
			// to the last emitted value and drops it, so after the first value only a true that
			// follows an emitted false passes: values false, true, false, true reach onEach as
			// false, true.
			motionJob = sensorRepository.acquireVideo("motion")
				.map { it > 0.0 }
				.distinctUntilChanged()
				.distinctUntilChanged { previous: Boolean, current: Boolean ->
					if (current) previous == current else true
				}
				.onEach { motion ->
					if (motion) {
						// The time is recorded before the state is sent, so the toggle coroutine
						// sees the moment of this motion.
						lastMotionTime.element = DateTime.now()
						sendActiveState(ActiveState.ACTIVE)
					}
					// Invoked for every value that passes the filters, false included, with the
					// same time holder.
					MotionToggleCoroutine(this@ControlSession, lastMotionTime)(motion)
				}
				.onStart { publishMotionStatus(MotionState.ON, lastMotionTime.element) }
				// Clearing the jobs there lets a later startMotionDetection launch a new one.
				.onCompletion { MotionOffCoroutine(this@ControlSession, lastMotionTime)() }
				.launchIn(this)
		}
	}

	/** The motion icon and the parent follow the motion detection's state. */
	private suspend fun publishMotionStatus(motion: MotionState, since: DateTime) {
		// The status is stored first and then published from the stored value, so the store and
		// peers receive the same state and time.
		state.motionDetectionStatus.value = MotionDetectionStatus(motion, since)
		messageSender.publishStatus(sessionId, subjectId, StatusSubtype.MOTION, state.motionDetectionStatus.value)
	}

	suspend fun setMutedSounds(sounds: Boolean) {
		state.mutedSounds.postValue(sounds)
		messageSender.publishStatus(sessionId, subjectId, StatusSubtype.MUTED_SOUNDS, MutedSoundsStatus(sounds))
	}

	suspend fun applyAudioThreshold(byte: Byte) {
		state.audioThreshold.postValue(byte)
		messageSender.publishStatus(sessionId, subjectId, StatusSubtype.AUDIO_THRESHOLD, AudioThresholdStatus(byte))
	}

	fun stopMotionDetection() {
		motionJob?.let {
			sensorRepository.bindVideoToJob("motion", it)
		}
	}

	override fun close() {
		// The cleanup runs in a launched coroutine, so close returns before the audio job is
		// cancelled; ChildSlaveSubjectClose starts only after that cancellation has completed.
		launch {
			audioJob?.cancelAndJoin()
			audioJob = null
			ChildSlaveSubjectClose(this@ControlSession)
		}
		// The session is handed to the leak watcher under the subject id, and an
		// IllegalStateException from the watcher is logged instead of thrown.
		try {
			AppWatcher.objectWatcher.watch(this, subjectId.toString())
		} catch (e: IllegalStateException) {
			Timber.wtf(e)
		}
	}

	suspend fun applyTorch(value: Byte): Byte {
		val level = try {
			// Off the front camera the torch is switched on for any nonzero value and the level
			// reported is 100, so a request of 37 gives 100; on the front camera the requested
			// value is reported unchanged.
			if (!sensorRepository.isFrontFacing2()) {
				sensorRepository.setTorch(value != 0.toByte())
				if (value == 0.toByte()) 0.toByte() else 100.toByte()
			} else value
		} catch (e: Throwable) {
			Timber.w(e)
			0.toByte()
		}
		state.torch.postValue(level)
		messageSender.publishStatus(sessionId, subjectId, StatusSubtype.TORCH, TorchStatus(level))
		return level
	}

	internal lateinit var notificationsSettings: NotificationsStatusData
		private set

	/** Whether notifications settings arrived; isInitialized can be asked only inside this class. */
	internal val hasNotificationsSettings: Boolean get() = ::notificationsSettings.isInitialized
	var motionJob: Job? = null
		internal set
	private var audioJob: Job? = null

	/** The loop that repeats the motion status and alert while motion lasts. */
	internal var motionAlertJob: Job? = null

	/** Records the connection state of a device and follows its audio threshold while it is connected. */
	fun onConnectionStateChanged(deviceId: DeviceId, states: ConnectionStates) {
		// Expects the devices map in the store to be non-null; a copy with this device's entry
		// replaced is posted, leaving the current map unchanged.
		state.devices.postValue(state.devices.value!!.toMutableMap().apply {
			put(deviceId, states)
		})

		// States not listed here are ignored, so they neither subscribe nor unsubscribe.
		when (states.getPeerConnectionState()) {
			PeerConnection.PeerConnectionState.NEW,
			PeerConnection.PeerConnectionState.CONNECTING,
			PeerConnection.PeerConnectionState.CONNECTED -> {
				// Subscribes to the device's own audio threshold status for as long as it is new,
				// connecting or connected; a failure to subscribe is only logged.
				try {
					messageSender.subscribeToStatus(
						sessionId,
						SubjectId(deviceId.uuid),
						StatusSubtype.AUDIO_THRESHOLD,
						true
					) { response ->
						deviceThresholds[response.sender] =
							gson.fromJson(response.data, AudioThresholdStatus::class.java).audioThreshold
					}
				} catch (e: IllegalStateException) {
					Timber.w(e)
				}
			}
			PeerConnection.PeerConnectionState.DISCONNECTED,
			PeerConnection.PeerConnectionState.FAILED,
			PeerConnection.PeerConnectionState.CLOSED -> {
				try {
					messageSender.cancelStatusSubscription(sessionId, SubjectId(deviceId.uuid), StatusSubtype.AUDIO_THRESHOLD)
				} catch (e: IllegalStateException) {
					Timber.w(e)
				}
				// The entry is removed even when cancelling the subscription failed.
				deviceThresholds.remove(deviceId)
			}
			else -> {}
		}
	}
}
