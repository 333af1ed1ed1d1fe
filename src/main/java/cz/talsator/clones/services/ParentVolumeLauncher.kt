/*
 * Forwards each observed volume byte to sendParentVolume on the service's lifecycle scope.
 */
package cz.talsator.clones.services

import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import cz.talsator.annie2.childmaster.statushandlers.WebRtcConnection
import kotlinx.coroutines.launch

internal class ParentVolumeLauncher(val service: ParentService, val subject: WebRtcConnection) : Observer<Byte> {
    override fun onChanged(b: Byte) {
        // Each value gets its own coroutine, which is cancelled if that scope ends first.
        service.lifecycleScope.launch { sendParentVolume(b) }
    }
}
