/*
 * Sends Unit on eventChannel when userRepository.logout() returns true, otherwise emits failure.
 */
package cz.talsator.clones.base

import cz.talsator.annie2.rest.result.ResultMarker

suspend fun ErrorHandlingViewModel.logout(failure: ResultMarker) = if (
    userRepository.logout()
) {
    eventChannel.offer(Unit)
} else {
    emitFailure(failure)
}
