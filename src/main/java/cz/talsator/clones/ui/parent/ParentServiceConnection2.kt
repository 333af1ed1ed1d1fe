/*
 * Binds to ParentService only to hand it a pending intent as its deep link, then unbinds.
 */
package cz.talsator.clones.ui.parent

import android.app.PendingIntent
import android.content.ComponentName
import android.content.ServiceConnection
import android.os.IBinder
import cz.talsator.annie2.service.ControlServiceBinder
import cz.talsator.clones.services.ParentService

class ParentServiceConnection2(
    val activityViewModel: ParentActivityViewModel,
    val pendingIntent: PendingIntent
) : ServiceConnection {

    /**
     * Nothing to clean up here, since the connection keeps no state beyond the intent.
     */
    override fun onServiceDisconnected(name: ComponentName) {
    }

    override fun onServiceConnected(name: ComponentName, binder: IBinder) {
        ((binder as ControlServiceBinder).service as ParentService).deepLink = pendingIntent
        // Unbinding right after the handoff means the binding lasts only for this single delivery.
        activityViewModel.app.unbindService(this)
    }
}
