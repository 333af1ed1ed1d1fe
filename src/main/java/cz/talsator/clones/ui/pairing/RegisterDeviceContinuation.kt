/*
 * Keeps registering this Android device with the user's group while the coroutine stays active.
 * Each round sends the device model, a fixed version string and the Android platform type. It then
 * waits EnterCodeViewModel.pollIntervalSeconds before repeating.
 */
package cz.talsator.clones.ui.pairing

import android.os.Build
import cz.talsator.annie2.messaging.MessagingClient
import cz.talsator.annie2.messaging.model.PlatformType
import cz.talsator.annie2.rest.annie2.model.PairingCode
import cz.talsator.annie2.rest.annie2.model.User
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlin.time.ExperimentalTime

@OptIn(ExperimentalTime::class)
suspend fun CoroutineScope.RegisterDeviceContinuation(
    messagingClient: MessagingClient,
    user : User,
    pairingCode: PairingCode
) {
    // The loop ends only through cancellation. isActive is checked once per round, and delay also
    // throws when the scope is cancelled.
    while (isActive) {
        messagingClient.registerDevice(
            user.groupUUID.uuid,
            android.os.Build.MODEL,
            "3.19.0+master.71d58481a",
            PlatformType.ANDROID
        )

        delay(EnterCodeViewModel.pollIntervalSeconds)
    }
}
