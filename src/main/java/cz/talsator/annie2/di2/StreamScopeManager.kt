/*
 * Registers a Koin module in which each GroupId scope lazily builds a streamer and a WebRTC
 * session as Deferred values started on GlobalScope. The streamer awaits the session, and the
 * session awaits the group id, the local device id, the messaging client and the peer connection
 * manager. The peer connection manager is a single shared by all groups. closeSession closes a
 * streamer only if one was already created, then resets both scoped definitions so the next
 * request in that scope builds fresh instances.
 */
package cz.talsator.annie2.di2

import cz.talsator.annie2.messaging.MessagingClient
import cz.talsator.annie2.di.MqttQualifiers

import cz.talsator.annie2.peerconnection.WebRtcManager

import cz.talsator.annie2.webrtc2.AudioRecorder
import cz.talsator.annie2.webrtc2.AudioVideoMediaManager
import cz.talsator.annie2.webrtc2.PeerConnectionManager
import cz.talsator.annie2.webrtc2.WebRtcStreamer

import cz.talsator.annie2.types.DeviceId
import cz.talsator.annie2.types.GroupId

import com.google.gson.Gson

import kotlin.reflect.KClass
import kotlin.reflect.full.memberProperties
import kotlin.reflect.jvm.isAccessible

import kotlinx.coroutines.Deferred
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async

import org.koin.core.component.KoinComponent
import org.koin.core.definition.indexKey
import org.koin.core.qualifier.Qualifier
import org.koin.core.qualifier.TypeQualifier
import org.koin.core.qualifier.named
import org.koin.core.registry.InstanceRegistry
import org.koin.core.scope.Scope
import org.koin.dsl.module
import org.webrtc.PeerConnection
import org.webrtc.PeerConnectionFactory

object StreamScopeManager : KoinComponent {

    val streamHandleQualifier = TypeQualifier(WebRtcStreamer::class)
    val iceQualifier = named("ICE")
    val sessionQualifier = TypeQualifier(WebRtcManager::class)
    private val peerConfigQualifier = TypeQualifier(PeerConnectionManager::class)

    val koinModule: org.koin.core.module.Module = module {
        scope<GroupId> {
            scoped(streamHandleQualifier) {
                // The Deferred starts as soon as it is first resolved, and scoped caches it, so
                // every later get in the same scope awaits the same streamer.
                GlobalScope.async {
                    val connectionManager = get<Deferred<WebRtcManager>>(sessionQualifier).await()

                    WebRtcStreamer(connectionManager)
                }
            }
            scoped(sessionQualifier) {
                GlobalScope.async {
                    // Each Deferred dependency is awaited in turn, so the session exists only
                    // after all of them have completed.
                    val groupId = get<Deferred<GroupId>>(GroupId.key()).await()
                    val localDeviceId = get<Deferred<DeviceId>>(MqttQualifiers.localDeviceId).await()
                    val mqtt = get<Deferred<MessagingClient>>(MqttQualifiers.mqtt).await()
                    // The media manager and the recorder are fetched directly, not as Deferred
                    // values.
                    val avmm = get<AudioVideoMediaManager>()
                    val peerConnectionManager = get<Deferred<PeerConnectionManager>>(peerConfigQualifier).await()
                    val audioRecorder = get<AudioRecorder>()
                    val suppliers = get<Gson>()

                    WebRtcManager(
                        groupId.uuid,
                        localDeviceId.uuid,
                        mqtt,
                        avmm,
                        peerConnectionManager,
                        audioRecorder,
                        suppliers
                    )
                }
            }
        }
        // The media manager, the factory, the EGL context and the recorder of ServiceModule, one each.
        single { StreamerDefinition.INSTANCE(this, it) }
        single { PeerConnectionFactoryDefinition.INSTANCE(this, it) }
        single { EglBaseDefinition.INSTANCE(this, it) }
        single { ReceiverDefinition.INSTANCE(this, it) }
        // Being a single, this manager outlives group scopes and is not reset by closeSession.
        single(peerConfigQualifier) {
            GlobalScope.async {
                val factory = get<PeerConnectionFactory>()
                val iceServerList = get<Deferred<List<PeerConnection.IceServer>>>(iceQualifier).await()

                PeerConnectionManager(factory, iceServerList)
            }
        }
    }

    // Reads the scope's non-public instance registry to tell whether the definition was already instantiated
    private fun isInstanceActive(scope: Scope, clazz: KClass<*>, qualifier: Qualifier) = Scope::class.memberProperties
        .first { it.name == "instanceRegistry" }
        .also { it.isAccessible = true }
        .let { it.get(scope) as InstanceRegistry }
        .run { instances[indexKey(clazz, qualifier)]?.isCreated() == true }

    /**
     * For each scoped definition whose qualifier is among those given, drops the cached instance
     * and loads the definition again, so the next get creates a new one; with no match nothing
     * changes.
     */
    @OptIn(org.koin.core.annotation.KoinInternal::class)
    private fun removeDefinitions(scope: Scope, vararg qualifiers: Qualifier) {
        val definitions = scope._scopeDefinition.definitions.filter { definition -> qualifiers.contains(definition.qualifier) }
        definitions.forEach {
            scope.dropInstance(it)
            scope.loadDefinition(it)
        }
    }

    suspend fun closeSession(groupId: GroupId) {
        // An unknown group has no scope and is ignored. The check uses Deferred::class because
        // that is the registered type, so a streamer never requested is not built just to be
        // closed.
        getKoin().getScopeOrNull(groupId.toString())?.let { scope ->
            if (isInstanceActive(scope, Deferred::class, streamHandleQualifier)) {
                // Suspends until the streamer and its session are built; an exception from
                // building them propagates out of await, before the definitions are removed.
                val handle = scope.get<Deferred<WebRtcStreamer>>(streamHandleQualifier).await()
                handle.close()
            }
            // Both definitions are reset so a later request builds a new session as well as a new
            // streamer.
            removeDefinitions(scope, streamHandleQualifier, sessionQualifier)
        }
    }
}
