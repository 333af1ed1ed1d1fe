/*
 * Returns the stored device uuid from account preferences, or null when absent.
 */
package cz.talsator.annie2.data

class UuidReader(
    private val userRepository: UserRepository
) {

    fun read(): String? {
        val prefs = userRepository.accountPreferences
        return prefs.getString("uuid", null)
    }
}
