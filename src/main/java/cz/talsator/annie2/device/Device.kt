package cz.talsator.annie2.device

import android.net.nsd.NsdServiceInfo
import android.os.Build
import cz.talsator.annie2.messaging.model.AppState
import cz.talsator.annie2.messaging.model.PlatformType
import cz.talsator.annie2.messaging.model.Role
import cz.talsator.annie2.res.DefaultStyleHolder
import cz.talsator.annie2.types.DeviceId
import cz.talsator.annie2.types.SemVer
import cz.talsator.annie2.types.SubjectId
import kotlin.time.ExperimentalTime
import kotlin.time.TimeMark

/**
 * Peer device record. Role and bonjour can be replaced after construction. Both take part in
 * equals and hashCode, so changing them while the device is a set element or map key breaks
 * lookup. subjectIds is the stored set itself, not a copy.
 */
@OptIn(ExperimentalTime::class)
data class Device(
    val deviceId: DeviceId,
    val version: CharSequence,
    val platform: PlatformType = PlatformType.ANDROID,
    var role: Role = Role.UNDEFINED,
    val subjectIds: MutableSet<SubjectId> = LinkedHashSet(),
    val deviceName: CharSequence? = Build.MODEL ?: "Android",
    val lastMessageTime: TimeMark = SystemClockTimeSource(),
    var bonjour: NsdServiceInfo? = null,
    val appState: AppState? = AppState.FOREGROUND,
    val coreVersion: SemVer = DefaultStyleHolder.getDefaultStyle()
)
