/*
 * Builds one Koin module with the app-wide services for the given App. Network-backed values are
 * stored as Deferreds made by GlobalScope.async with CoroutineStart.LAZY, so each loader starts
 * only when a consumer first awaits or starts it, and a single keeps that one Deferred. Loaders
 * get the Koin scope so they can resolve their own dependencies. Capabilities are built once, from
 * the WebRTC factory, the EGL context and the media manager's camera ids, so those definitions
 * must resolve when capabilities is first requested.
 */
package cz.talsator.clones

import cz.talsator.annie2.di.MqttQualifiers
import cz.talsator.annie2.di2.StreamScopeManager
import cz.talsator.annie2.dialog.AbstractListAdapter
import cz.talsator.annie2.dialog.MessageDialogBuilder
import cz.talsator.annie2.discovery.DiscoveryQualifiers
import cz.talsator.annie2.rest.annie2.model.Capabilities
import cz.talsator.annie2.rest.annie2.model.Capabilities.Camera
import cz.talsator.annie2.rest.result.ResultMarker
import cz.talsator.annie2.types.Converter
import cz.talsator.annie2.types.GroupId
import cz.talsator.annie2.webrtc2.AudioVideoMediaManager
import cz.talsator.clones.base.CustomDialogBuilder
import cz.talsator.clones.errors.ErrorMessageMapper
import cz.talsator.clones.helpers.InAppReviewHelper
import com.google.firebase.analytics.FirebaseAnalytics
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import org.koin.android.ext.koin.androidContext
import org.koin.core.qualifier.TypeQualifier
import org.koin.core.qualifier.named
import org.koin.dsl.module
import org.webrtc.Camera2Enumerator
import org.webrtc.DefaultVideoEncoderFactory
import org.webrtc.EglBase
import org.webrtc.PeerConnectionFactory
import kotlin.reflect.KClass
import kotlin.time.ExperimentalTime
import kotlin.time.TimeSource

/**
 * The application's shared definitions. All but the group id entry are singles, so each yields one
 * shared instance; entries of the same type are told apart only by their qualifiers.
 */
@OptIn(ExperimentalTime::class)
class ModuleHolder(private val app: App) {

    val module = module {
        single { FirebaseAnalytics.getInstance(androidContext()) }
        // The debug flag is fixed to false, so the real ReviewManagerFactory manager is always
        // used.
        single { InAppReviewHelper(get(), false) }
        // Lookups must use this exact string.
        single<Converter<ResultMarker, String>>(named("RestErrorToMessage")) { ErrorMessageMapper(androidContext()) }
        // Unlike the other loaders here, this handler also gets the App.
        single(named("servers")) {
            GlobalScope.async(start = CoroutineStart.LAZY) { DnsFailureHandler(app, this@single)() }
        }
        single(MqttQualifiers.mqttUrl) { GlobalScope.async(start = CoroutineStart.LAZY) { MqttServerUrlLoader(this@single)() } }
        // Registers a class, not an instance: lookups under the MessageDialogBuilder qualifier get
        // CustomDialogBuilder::class.
        single<KClass<*>>(TypeQualifier(MessageDialogBuilder::class)) { CustomDialogBuilder::class }
        // The AbstractListAdapter qualifier holds null, so consumers get no class for it.
        single<KClass<*>?>(TypeQualifier(AbstractListAdapter::class)) { null }
        // Lazy: the MQTT user name and password are fetched at most once.
        single(MqttQualifiers.username) { GlobalScope.async(start = CoroutineStart.LAZY) { FetchMqttUser() } }
        single(MqttQualifiers.password) { GlobalScope.async(start = CoroutineStart.LAZY) { FetchMqttPassword() } }
        single(MqttQualifiers.localDeviceId) { GlobalScope.async(start = CoroutineStart.LAZY) { loadDeviceId() } }
        single(MqttQualifiers.clientId) { GlobalScope.async(start = CoroutineStart.LAZY) { ClientIdProvider(this@single)() } }
        // Group ids are created anew on every lookup.
        factory(GroupId.qualifier) { GlobalScope.async(start = CoroutineStart.LAZY) { CurrentGroupIdLoader(this@factory)() } }
        // The empty ArrayList is made once, when this single is first resolved, and is passed to
        // the loader.
        single(StreamScopeManager.iceQualifier) {
            GlobalScope.async(start = CoroutineStart.LAZY) { IceServersLoader(this@single, ArrayList())() }
        }
        single<TimeSource> { TimeSource.Monotonic }
        // Bound to CharSequence, so lookups must ask for CharSequence, not String.
        single<CharSequence>(DiscoveryQualifiers.appVersionQualifier) { "3.19.0+master.71d58481a" }
        single { capabilities() }
    }

    private fun org.koin.core.scope.Scope.capabilities(): Capabilities {
        // The returned factory is discarded; the lookup only makes its definition resolve before
        // the steps below.
        get<PeerConnectionFactory>()
        // The two flags enable the Intel VP8 encoder and H264 High Profile; only codec names are
        // kept, and the set built at the return merges any name that appears twice.
        val codecs = DefaultVideoEncoderFactory(get<EglBase>().eglBaseContext, true, true)
            .supportedCodecs.map { it.name }
        val enumerator = Camera2Enumerator(androidContext())
        val cameras = get<AudioVideoMediaManager>().cameraIds.map { cameraId ->
            val orientation = when {
                // Only a camera that reports exactly one facing is FRONT or BACK; a camera
                // reporting both or neither becomes OTHER.
                enumerator.isFrontFacing(cameraId) && !enumerator.isBackFacing(cameraId) -> Camera.Orientation.FRONT
                !enumerator.isFrontFacing(cameraId) && enumerator.isBackFacing(cameraId) -> Camera.Orientation.BACK
                else -> Camera.Orientation.OTHER
            }
            val torch = when {
                // A torch wins over orientation; a front camera without one gets LINEAR, while a
                // back or OTHER camera without one gets NONE.
                enumerator.hasTorch(cameraId) -> Camera.Torch.ONOFF
                orientation == Camera.Orientation.FRONT -> Camera.Torch.LINEAR
                else -> Camera.Torch.NONE
            }
            Camera(cameraId, orientation, torch)
        }
        return Capabilities(cameras, codecs.toSet())
    }
}
