/*
 * Stores a device uuid as text under the preferences key that UuidReader reads, using apply.
 */
package cz.talsator.annie2.data

import java.util.UUID

class UuidWriter(
    private val uuid: UUID,
    private val userRepository: UserRepository
) {
    fun write() {
        val prefs = userRepository.accountPreferences.edit()
        prefs.putString("uuid", uuid.toString())
        prefs.apply()
    }
}
