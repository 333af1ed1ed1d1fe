/*
 * Extends the base push handler: after the base class processes a message, a status message starts
 * ParentService in the foreground and binds it through a connection that carries the message.
 */
package cz.talsator.clones.services

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import androidx.core.content.ContextCompat
import com.google.firebase.messaging.RemoteMessage
import cz.talsator.annie2.UserFirebaseMessagingService
import timber.log.Timber

@SuppressLint("MissingFirebaseInstanceTokenRefresh")
class MonitoringFirebaseMessagingService : UserFirebaseMessagingService() {
    override fun onMessageReceived(msg: RemoteMessage) {
        try {
            super.onMessageReceived(msg)
            msg.data["messageType"]?.let {
                Timber.d(it)
                // valueOf throws on a type name it does not know. The catch below logs that, like
                // any other failure, so the message is dropped without crashing the service.
                when (UserFirebaseMessagingService.MessageType.valueOf(it)) {
                    UserFirebaseMessagingService.MessageType.STATUS_MESSAGE -> Intent(this, ParentService::class.java).also { intent ->
                        ContextCompat.startForegroundService(this, intent)
                        Timber.d("startForegroundService")
                        // BIND_AUTO_CREATE together with the foreground start keeps the service
                        // alive while ParentServiceConnection receives the message.
                        bindService(
                            intent,
                            ParentServiceConnection(this, msg),
                            Context.BIND_AUTO_CREATE
                        )
                    }
                    else -> Unit
                }
            }
        } catch (e: Throwable) {
            Timber.w(e)
        }
    }
}
