package cz.talsator.clones.support

import android.net.nsd.NsdServiceInfo
import java.util.UUID

/**
 * The name is cut at '_' and the piece at index 1 is looked for in the UUID's string. For
 * "x_1234" that piece is "1234". A name with no such piece, or a null uuid, gives false.
 */
fun NsdServiceInfo.matchesServiceUuid(uuid: UUID?): Boolean {
    val subjectId = serviceName.split('_').getOrNull(1) ?: return false
    return uuid?.toString()?.contains(subjectId) ?: false
}
