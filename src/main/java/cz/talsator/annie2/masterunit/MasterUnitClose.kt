/*
 * Shuts the master unit down by disconnecting its discovery device and then cancelling the subject
 * manager's coroutines.
 */
package cz.talsator.annie2.masterunit

import kotlinx.coroutines.cancel

suspend fun masterUnitClose(subjectManager: SubjectManager) {
    subjectManager.deviceDiscovery.disconnectFromDevice("Master Unit")
    subjectManager.cancel()
}
