/*
 * Applies the holder's current video track through ParentFragment's static setter, then has the
 * fragment update its connection.
 */
package cz.talsator.clones.ui.parent

import cz.talsator.annie2.childmaster.statushandlers.ConnectionStateHolder

class ParentStateUpdater(private val fragment: ParentFragment, private val state: ConnectionStateHolder) {
    suspend fun update() {
        ParentFragment.setVideoTrack(fragment, state.videoTrack)
        fragment.updateConnection()
    }
}
