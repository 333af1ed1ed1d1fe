/*
 * Wires one child card's views to its ParentViewModel and to the connection state that model
 * reports. onViewCreated binds the views, hooks each control to a coroutine or a model call, and
 * observes the monitoring state. Each state that arrives then subscribes the card to the child's
 * activity, battery, connectivity, video, torch and camera orientation. The bindings, the video
 * track and the zoom level are shared by these handlers and by the companion helpers. They are set
 * when the view is created and nulled in onDestroyView, so late callbacks find nothing to update.
 */
package cz.talsator.clones.ui.parent

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ScaleGestureDetector
import android.view.View
import android.view.ViewGroup
import androidx.core.view.GestureDetectorCompat
import androidx.core.view.drawToBitmap
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.findNavController
import cz.talsator.annie2.childmaster.statushandlers.ConnectionStateHolder
import cz.talsator.annie2.messaging.model.ActiveState
import cz.talsator.annie2.messaging.model.BatteryState
import cz.talsator.annie2.messaging.model.CameraOrientationState
import cz.talsator.annie2.messaging.model.CameraOrientationStatus
import cz.talsator.annie2.messaging.model.ConnectivityState
import cz.talsator.annie2.types.DeviceId
import cz.talsator.annie2.types.SubjectId
import cz.talsator.clones.binding.CameraStatusBinding
import cz.talsator.clones.binding.ParentBinding
import cz.talsator.clones.binding.VideoControlsBinding
import cz.talsator.clones.binding.ZoomControlsBinding
import cz.talsator.clones.helpers.AnalyticsTracker
import cz.talsator.clones.helpers.MobileNetworkCallback
import cz.talsator.clones.support.SpannedFormatKt
import cz.talsator.clones.ui.widget.CheckableImageButton
import cz.talsator.nancybabymonitor.R
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import org.joda.time.Period
import org.koin.android.ext.android.get
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import org.webrtc.EglBase
import org.webrtc.VideoTrack
import timber.log.Timber

/**
 * One card of the grid: the live picture and sound of one child, its state, and the controls that
 * the parent sends to the child (talk, mute, torch, camera, video, zoom, screenshot, settings).
 * The contract's names are those of [ParentMonitoringViewModel]: setNotificationsEnabled talks,
 * setScreenshotAllowed mutes, setBrightness drives the torch, checkPermissions switches the camera,
 * setMicrophoneEnabled turns the video on, finishTutorial starts and refreshSubjects ends monitoring.
 */
class ParentFragment : Fragment() {

    /**
     * Lazy, so the arguments are read on first use and not at construction, before they are set.
     */
    private val args by lazy { ParentFragmentArgs.fromBundle(requireArguments()) }

    /**
     * The model is built for this card's subject and device, both read from the arguments.
     */
    val viewModel: ParentViewModel by viewModel { parametersOf(args.subject, DeviceId(args.deviceId)) }

    var binding: ParentBinding? = null
        private set
    /**
     * Readable from outside, for example by ToggleDismissListener, but written only by this
     * fragment.
     */
    var videoControls: VideoControlsBinding? = null
        private set
    private var cameraStatus: CameraStatusBinding? = null
    private var zoomControls: ZoomControlsBinding? = null
    /**
     * The track whose frames currently draw into streamView. It is kept so its sink can be removed
     * when the track changes or the view goes.
     */
    private var videoTrack: VideoTrack? = null
    /**
     * The connectivity coroutine launched at the start of monitoring; it is cancelled as soon as a
     * connection state arrives.
     */
    private var connectingJob: Job? = null
    /**
     * The current picture scale, which setZoom keeps between 1 and 3.
     */
    private var zoom = 1f
    /**
     * Created in onViewCreated, so getZoomDetector throws if it is called before that.
     */
    private lateinit var zoomDetector: ScaleGestureDetector
    /**
     * Held in a field so that the same listener attached to the torch button can also be handed to
     * ParentCheckboxUpdater.
     */
    private val torchCheckedListener: (CheckableImageButton, Boolean) -> Unit = { _, isChecked ->
        viewLifecycleOwner.lifecycleScope.launch { TorchChangedContinuation(this@ParentFragment, isChecked).invoke() }
    }

    // The card's navigation stays registered while its own screens (the per-child settings) cover it.
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        (activity as? ParentActivity)?.addSubject(args.subject.uuid!!, findNavController())
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val parentBinding = ParentBinding.inflate(inflater, container, false)
        // Only this binding is kept here; the other bindings are bound onto the same view in
        // onViewCreated.
        binding = parentBinding
        return parentBinding.rootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Without a binding, none of the views is wired.
        val parentBinding = binding ?: return
        // The controls, status and zoom layouts are bound onto the one inflated view and kept in
        // fields for the handlers and the companion helpers.
        val controls = VideoControlsBinding.bind(view).also { videoControls = it }
        val status = CameraStatusBinding.bind(view).also { cameraStatus = it }
        val zoomBinding = ZoomControlsBinding.bind(view).also { zoomControls = it }
        // The stream view renders with the EGL context provided by Koin and reports resolution
        // changes to VideoResolutionListener.
        parentBinding.streamView.init(get<EglBase>().eglBaseContext, VideoResolutionListener(this))

        // A small card shows only the main controls.
        controls.extendedControlsGroup.isVisible = args.mode == Mode.FULL
        parentBinding.avatar.setImageResource(R.drawable.parent_status)

        // Each control launches its work in the view's lifecycle scope, so the work is cancelled
        // if the view is destroyed first.
        controls.talkButton.setOnCheckedChangeListener { button, isChecked ->
            viewLifecycleOwner.lifecycleScope.launch { TalkToggleContinuation(this@ParentFragment, button, isChecked)() }
        }
        controls.muteButton.setOnCheckedChangeListener { _, isChecked ->
            viewLifecycleOwner.lifecycleScope.launch { MuteSoundsContinuation(this@ParentFragment, isChecked).invoke() }
        }
        controls.torchButton.setOnCheckedChangeListener(torchCheckedListener)
        // Only the user's drags send a value, so programmatic moves do not echo back. The float is
        // truncated and raised to at least 1 before it becomes a Byte: 0.6 gives 0 and then 1, and
        // 7.9 gives 7.
        parentBinding.torchSlider.addOnChangeListener { _, value, fromUser ->
            if (fromUser) viewModel.brightnessFlow.offer(value.toInt().coerceAtLeast(1).toByte())
        }
        controls.cameraSwitch.setOnClickListener {
            viewLifecycleOwner.lifecycleScope.launch { CameraSwitchCoroutine(this@ParentFragment)() }
        }
        controls.videoControlButton.setOnCheckedChangeListener { _, isChecked ->
            viewLifecycleOwner.lifecycleScope.launch { onVideoChanged(isChecked) }
        }
        // chartControl and mainNoiseChart are nullable bindings. The chart is filled only when it
        // is switched on.
        parentBinding.chartControl?.setOnCheckedChangeListener { _, isChecked ->
            viewModel.setSoundEnabled(isChecked)
            parentBinding.mainNoiseChart?.isVisible = isChecked
            if (isChecked) parentBinding.mainNoiseChart?.let { chart ->
                viewLifecycleOwner.lifecycleScope.launch { viewModel.updateChart(chart) }
            }
        }
        // A tap on the picture shows or hides the zoom controls.
        parentBinding.streamView.setOnClickListener { zoomBinding.zoomGroup.isVisible = !zoomBinding.zoomGroup.isVisible }
        // Each button steps the zoom by 0.5, for example from 1.0 to 1.5; setZoom keeps the result
        // between 1 and 3.
        zoomBinding.zoomInButton.setOnClickListener { setZoom(zoom + 0.5f) }
        zoomBinding.zoomOutButton.setOnClickListener { setZoom(zoom - 0.5f) }
        // Pinching the picture zooms it while the zoom controls show; a tap still clicks it.
        zoomDetector = ScaleGestureDetector(requireContext(), object : ScaleGestureDetector.SimpleOnScaleGestureListener() {
            override fun onScale(detector: ScaleGestureDetector): Boolean {
                // The scale factor multiplies the current zoom. For example, 2.0 times 1.8 is 3.6,
                // which is then held at 3.
                setZoom(zoom * detector.scaleFactor)
                return true
            }
        })
        parentBinding.streamView.setOnTouchListener(
            ParentTouchListener(GestureDetectorCompat(requireContext(), TapClickListener(parentBinding.streamView)), this)
        )
        status.motionAnimation.setOnClickListener {
            // Runs in the view model's scope rather than the view's, so it is not cancelled when
            // the view is destroyed.
            viewModel.viewModelScope.launch { MotionStateCoroutine(viewModel)(this) }
        }
        status.screenshotIcon.setOnClickListener {
            viewLifecycleOwner.lifecycleScope.launch {
                // Captures the stream frame as a bitmap. Any failure, such as a frame that has not
                // been laid out yet, is only logged.
                runCatching { ScreenshotFrameHandler(this@ParentFragment).onFrame(parentBinding.streamFrame.drawToBitmap()) }
                    .onFailure { Timber.w(it) }
            }
        }
        status.subjectStatusText.setOnClickListener {
            // Opens the per-child screen for this subject and device in the card's own navigation.
            findNavController().navigate(NavActionsHolder.actions.subjectAction(args.subject, args.deviceId))
        }

        viewModel.monitorState.observe(viewLifecycleOwner, Observer { state -> observeState(state) })
        viewModel.elapsedTime.observe(viewLifecycleOwner, Observer { period -> showElapsedTime(period) })
        // Any snapshot event closes the hosting ParentActivity.
        viewModel.snapshotEvents.observe(viewLifecycleOwner, Observer { (activity as? ParentActivity)?.finish() })
        viewModel.screenshotUri.observe(viewLifecycleOwner, Observer { uri -> Timber.d("Screenshot saved to $uri") })
        // The parent tutorial's first step, until it is done (isAwake reads the parent tutorial flag).
        viewLifecycleOwner.lifecycleScope.launch { if (!viewModel.isAwake()) Tutorial4Coroutine(this@ParentFragment)(this) }

        viewLifecycleOwner.lifecycleScope.launch { ObserveSubjectStateCoroutine(this@ParentFragment)(this) }
    }

    // Start of monitoring: opens the session and links this child to the parent service.
    suspend fun updateSubjectState() {
        // The loading indicator stays visible until observeState receives a connection state and
        // hides it.
        binding?.loadingIndicator?.isVisible = true
        // Stored so observeState can cancel it once a state arrives.
        connectingJob = viewLifecycleOwner.lifecycleScope.launch { RemoteConnectivityCoroutine(this@ParentFragment)(this) }
        try {
            viewModel.finishTutorial()
            // Only a true value starts the mobile-data coroutine; false or null does nothing.
            viewModel.getMotionDetectionState().observe(viewLifecycleOwner, Observer { onMobileData ->
                if (onMobileData == true) viewLifecycleOwner.lifecycleScope.launch { ParentFragmentMobileDataCoroutine(this@ParentFragment, true)() }
            })
        } catch (e: Throwable) {
            // Cancellation is rethrown so the coroutine still stops. Any other failure is logged,
            // and the card navigates to the error screen with the message, or with the exception
            // text when there is no message.
            if (e is CancellationException) throw e
            Timber.w(e)
            findNavController().navigate(NavActionsHolder.actions.errorAction(e.message ?: e.toString()))
        }
    }

    private fun observeState(state: ConnectionStateHolder) {
        val status = cameraStatus ?: return
        // A state arriving means the connection is up, so the connecting job is cancelled and the
        // indicator hidden. Each call adds new collectors and observers tied to the view's
        // lifecycle, so they end with the view.
        connectingJob?.cancel()
        binding?.loadingIndicator?.isVisible = false
        // Each active-state value updates the model, shows the state's name and updates
        // picture-in-picture.
        state.activeState.onEach { active ->
            viewModel.updateActiveState(active)
            status.subjectStatusText.text = active.name
            PipStateUpdateCoroutine(this)(active)
        }.launchIn(viewLifecycleOwner.lifecycleScope)
        // The battery icon is hidden while the battery state is unknown.
        state.batteryStatus.onEach { battery ->
            status.batteryIcon.isVisible = battery.state != BatteryState.STATE_UNKNOWN
        }.launchIn(viewLifecycleOwner.lifecycleScope)
        state.connectivity.observe(viewLifecycleOwner, Observer {
            // The icon is recomputed from the whole holder, so a VPN status takes precedence over
            // the network type.
            status.connectivityIcon.setImageResource(ConnectivityIconProvider(state)())
        })
        state.videoTrack.observe(viewLifecycleOwner, Observer { track -> setVideoTrack(track) })
        state.torchBrightness.observe(viewLifecycleOwner, Observer { level ->
            viewLifecycleOwner.lifecycleScope.launch { ParentCheckboxUpdater(this@ParentFragment, torchCheckedListener).update(level) }
        })
        state.cameraOrientation.observe(viewLifecycleOwner, Observer { CameraOrientationHandler(this).onCameraOrientation(it) })
    }

    private fun setVideoTrack(track: VideoTrack?) {
        val parentBinding = binding ?: return
        // The old track's sink is removed before the new one is added, so only one track draws
        // into the view. A null track hides the video widgets and the frame.
        videoTrack?.removeSink(parentBinding.streamView)
        videoTrack = track
        track?.addSink(parentBinding.streamView)
        parentBinding.videoWidgetsGroup.isVisible = track != null
        parentBinding.streamFrame.isVisible = track != null
        // With the picture comes the screenshot tutorial, until it is done (isSoundPlaying reads its flag).
        if (track != null) viewLifecycleOwner.lifecycleScope.launch { if (!viewModel.isSoundPlaying()) StartScreenshotTutorialCoroutine(this@ParentFragment)(this) }
    }

    private fun showElapsedTime(period: Period) {
        // Formats the elapsed period as HTML using the shared periodFormatter.
        cameraStatus?.timeText?.text = SpannedFormatKt.formatToHtml(period, ParentViewModel.periodFormatter)
    }

    private fun setZoom(value: Float) {
        // For example, 3.6 becomes 3 and 0.5 becomes 1. The view then scales equally on both axes,
        // and the label shows the value, such as x1.5.
        zoom = value.coerceIn(1f, 3f)
        binding?.streamView?.apply { scaleX = zoom; scaleY = zoom }
        zoomControls?.zoomText?.text = "x$zoom"
    }

    // Before video goes on over mobile data the parent confirms it, unless the warning is off.
    private suspend fun onVideoChanged(checked: Boolean) {
        // The confirmation appears only when video is being turned on, isCharging is true and the
        // device has a cellular transport. Otherwise the choice applies at once.
        if (checked && viewModel.isCharging() && MobileNetworkCallback.companion.hasCellularTransport(requireContext())) {
            // Of the two lambdas, one unchecks the video button, and the other disables monitoring
            // in the model and then enables video.
            ConfirmDialogFragment(
                R.string.pop_up_video_on_mobile_data_title,
                R.string.pop_up_video_on_mobile_data_button_no,
                ParentToggleAction(this, true),
                { videoControls?.videoControlButton?.isChecked = false },
                { viewLifecycleOwner.lifecycleScope.launch { viewModel.setMonitoringEnabled(false); setVideoEnabled(true) } }
            ).show(childFragmentManager, null)
        } else {
            setVideoEnabled(checked)
        }
    }

    /**
     * The loading indicator shows while the model call runs. On failure the error is logged and
     * the button unchecked, and the activity is told the requested state either way.
     */
    suspend fun setVideoEnabled(enabled: Boolean) {
        AnalyticsTracker.logEvent(if (enabled) "video_on_parent" else "video_off_parent")
        videoControls?.videoLoadingIndicator?.isVisible = enabled
        try {
            viewModel.setMicrophoneEnabled(enabled)
        } catch (e: Throwable) {
            Timber.w(e)
            videoControls?.videoControlButton?.isChecked = false
        }
        videoControls?.videoLoadingIndicator?.isVisible = false
        (activity as? ParentActivity)?.setVideoState(enabled)
    }

    // The torch is on: its brightness slider shows.
    fun applyTorchChange() {
        binding?.torchSliderGroup?.isVisible = true
    }

    // The torch slider shows while the torch button is on.
    fun updateCameraState() {
        binding?.torchSliderGroup?.isVisible = videoControls?.torchButton?.isChecked == true
    }

    // The connection switched to mobile data: the stream goes off unless the parent keeps it.
    suspend fun turnOffStream(showDialog: Boolean) {
        // The button is unchecked before the call, so it matches the video being turned off here.
        videoControls?.videoControlButton?.isChecked = false
        setVideoEnabled(false)
    }

    override fun onPictureInPictureModeChanged(isInPictureInPictureMode: Boolean) {
        super.onPictureInPictureModeChanged(isInPictureInPictureMode)
        // In picture-in-picture only the picture stays. Leaving it brings back all widgets, but
        // the extended controls return only for full cards.
        binding?.allWidgetsGroup?.isVisible = !isInPictureInPictureMode
        videoControls?.extendedControlsGroup?.isVisible = !isInPictureInPictureMode && args.mode == Mode.FULL
    }

    override fun onDestroyView() {
        // The sink is removed before the renderer is released. Every binding is then dropped so
        // late observers and coroutines find null.
        binding?.let { videoTrack?.removeSink(it.streamView); it.streamView.release() }
        videoTrack = null
        binding = null
        videoControls = null
        cameraStatus = null
        zoomControls = null
        super.onDestroyView()
    }

    /**
     * Unregisters the subject's navigation, matching the registration made in onCreate.
     */
    override fun onDestroy() {
        (activity as? ParentActivity)?.removeSubject(args.subject.uuid!!)
        super.onDestroy()
    }

    /**
     * These static helpers give the card's helper classes access to its views and members. They
     * read the fields as they are at call time, so most of them return null or do nothing once the
     * view is destroyed.
     */
    companion object {
        fun viewModelOf(fragment: ParentFragment): ParentViewModel = fragment.viewModel

        fun setTalkEnabled(fragment: ParentFragment, enabled: Boolean) {
            fragment.videoControls?.talkAnimation?.isVisible = enabled
        }

        fun getCameraStatusBinding(fragment: ParentFragment): CameraStatusBinding? = fragment.cameraStatus

        /**
         * True when the video button is off or its view is gone.
         */
        fun isMobileDataWarningSuppressed(fragment: ParentFragment): Boolean =
            fragment.videoControls?.videoControlButton?.isChecked != true

        @JvmStatic
        fun getZoomBinding(fragment: ParentFragment): ZoomControlsBinding? = fragment.zoomControls

        @JvmStatic
        fun getZoomDetector(fragment: ParentFragment): ScaleGestureDetector = fragment.zoomDetector

        // A child's front camera shows mirrored, as a selfie does.
        fun updateCameraOrientation(fragment: ParentFragment, status: CameraOrientationStatus) {
            fragment.binding?.streamView?.setMirror(status.cameraOrientation == CameraOrientationState.STATE_FRONT)
        }

        @JvmStatic
        fun performToggle(fragment: ParentFragment, enabled: Boolean) {
            // Launches in the view's lifecycle scope; viewLifecycleOwner throws when the fragment
            // has no view.
            fragment.viewLifecycleOwner.lifecycleScope.launch { fragment.setVideoEnabled(enabled) }
        }
    }
}

/**
 * Picks the connectivity icon. A non-null VPN status wins, then the network type; a missing or
 * unlisted state gets the unknown icon.
 */
private class ConnectivityIconProvider(private val state: ConnectionStateHolder) :
    () -> Int {
    private fun getConnectivityIcon(): Int {
        if (state.vpnStatus.value != null) {
            return R.drawable.connectivity_vpn
        }
        state.connectivity.value?.let { connectivity ->
            when (connectivity) {
                ConnectivityState.STATE_EDGE -> return R.drawable.connectivity_edge
                ConnectivityState.STATE_3G -> return R.drawable.connectivity_3g
                ConnectivityState.STATE_LTE -> return R.drawable.connectivity_4g
                ConnectivityState.STATE_5G -> return R.drawable.connectivity_5g
                ConnectivityState.STATE_WIFI -> return R.drawable.connectivity_wifi
                ConnectivityState.STATE_ETHERNET -> return R.drawable.connectivity_ethernet
                else -> {
                }
            }
        }
        return R.drawable.connectivity_unknown
    }

    /**
     * Lets the provider be called as a function, as observeState does.
     */
    override fun invoke(): Int {
        return getConnectivityIcon()
    }
}

private object NoOpClickListener : View.OnClickListener {
    override fun onClick(view: View) {
    }
}

private object ParentNoOpAction : () -> Unit {
    override fun invoke() {
    }
}

// Unchecks the toggle button once the dialog it opened is dismissed.
private class ToggleDismissListener(private val fragment: ParentFragment) :
    DialogInterface.OnDismissListener {
    override fun onDismiss(di: DialogInterface) {
        fragment.videoControls?.videoControlButton?.setChecked(false)
    }
}
