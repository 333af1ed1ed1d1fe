/*
 * Describes this device in ping, pong or bye info messages: version, platform, role, subject ids
 * and an optional core version.
 */
package cz.talsator.annie2.messaging.model

import android.os.Build
import cz.talsator.annie2.types.SemVer
import cz.talsator.annie2.types.SubjectId

data class PingPongByeData(
        val version: String,
        val platform: PlatformType,
        val role: Role,
        val subjectIds: Set<SubjectId>,
        val coreVersion: SemVer?,
        val deviceName: String = Build.MODEL,
        val appState: AppState = AppState.FOREGROUND
) : InfoMessageData()
