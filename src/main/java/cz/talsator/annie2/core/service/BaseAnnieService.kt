package cz.talsator.annie2.core.service

import android.content.Intent
import androidx.core.app.NotificationManagerCompat
import cz.talsator.annie2.service.SlaveControlService
import cz.talsator.annie2.webrtc2.AudioVideoMediaManager
import org.koin.android.ext.android.inject

/**
 * Base of the app's child unit service: it names its status text, its intents and its
 * notification channel, and reaches the media of this phone through [repository].
 */
abstract class BaseAnnieService : SlaveControlService() {

    abstract val statusText: String
    abstract val serviceIntent: Intent
    abstract val launchIntent: Intent
    abstract fun createNotificationChannel()

    override fun statusText(): CharSequence = statusText
    override fun launchIntent(): Intent = launchIntent
    override fun startServiceIntent(): Intent = serviceIntent
    override fun notificationChannel() = createNotificationChannel()

    protected val foregroundCompat: NotificationManagerCompat get() = manager

    /** The camera and microphone of this phone. */
    protected val repository: AudioVideoMediaManager by inject()

    /** The group's device discovery, awaited twice. */
    protected val unitProvider get() = deviceDiscovery
}
