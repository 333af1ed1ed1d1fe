/*
 * Passes only when the connection reports connected and the active state is known; a null state
 * counts as UNKNOWN.
 */
package cz.talsator.annie2.childmaster.statushandlers

import cz.talsator.annie2.messaging.model.ActiveState
import cz.talsator.annie2.webrtc.ConnectionStates

val ConnectedStateFilter2: suspend (ActiveState?, ConnectionStates)->Boolean = { state, connectionState ->
    connectionState.isConnected && (state ?: ActiveState.UNKNOWN) != ActiveState.UNKNOWN
}
