package cz.talsator.annie2.data

import androidx.lifecycle.LiveData
import kotlin.time.Duration

/**
 * Exposes the observable user state and a way to clear the session.
 */
interface UserStateProvider {

    val state: LiveData<Duration>

    suspend fun clearSession()

}
