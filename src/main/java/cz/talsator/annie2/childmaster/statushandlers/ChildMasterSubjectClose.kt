/*
 * Ends the WebRTC side of a subject: it disconnects the peer for the current device id, then
 * cancels the given scope.
 */
package cz.talsator.annie2.childmaster.statushandlers

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel

suspend fun WebRtcConnection.ChildMasterSubjectClose(scope: CoroutineScope){
    val streamer = peer
    val senderId = deviceIdFlow.value
    streamer.disconnect(senderId.uuid)

    scope.cancel()
}
