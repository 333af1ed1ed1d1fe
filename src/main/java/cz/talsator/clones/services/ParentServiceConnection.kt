/*
 * Hands one push message to the bound ParentService. Once bound, it parses the message's data
 * field with Gson into a FirebaseStatus, passes that to onPushReceived and unbinds at once, so
 * each connection delivers a single message.
 */
package cz.talsator.clones.services

import android.content.ComponentName
import android.content.ServiceConnection
import android.os.IBinder
import com.google.firebase.messaging.RemoteMessage
import com.google.gson.Gson
import cz.talsator.annie2.service.ControlServiceBinder
import cz.talsator.clones.helpers.FirebaseStatus
import org.koin.android.ext.android.get

class ParentServiceConnection(private val service: MonitoringFirebaseMessagingService, private val remoteMessage: RemoteMessage) : ServiceConnection {
    override fun onServiceDisconnected(name: ComponentName?) {
    }

    /**
     * The casts throw if the binder or its service is of another type; this.service is the
     * messaging service, not the IBinder parameter.
     */
    override fun onServiceConnected(name: ComponentName, service: IBinder) {
        (service as ControlServiceBinder).service.let { groupService ->
            (groupService as ParentService).let {
                this.service.get<Gson>().let { gson ->
                    remoteMessage.data["data"].let { data ->
                        gson.fromJson(data, FirebaseStatus::class.java).let {
                            groupService.onPushReceived(it)
                            this.service.unbindService(this)
                        }
                    }
                }
            }
        }
    }
}
