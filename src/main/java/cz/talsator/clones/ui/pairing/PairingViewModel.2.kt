package cz.talsator.clones.ui.pairing

import cz.talsator.annie2.coroutines.firstOf

suspend fun PairingViewModel.hasGroupWithDevices(): Boolean {
    val user = userRepository.getUser() ?: return false
    val groupId = user.groupUUID ?: return false

    val devices = rests.await().getDevices(groupId)
    // True only when the group lists more than one device; a missing user, group or result gives
    // false.
    return when (val result = devices.firstOf()) {
        is e.a.f -> result.g().devices.size > 1
        is e.a.d -> false
        null -> false
    }
}
