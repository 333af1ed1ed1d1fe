package cz.talsator.annie2.types

import androidx.annotation.Keep
import org.koin.core.qualifier.named
import java.io.Serializable
import java.util.UUID

/**
 * Id for groups
 *
 * @property uuid wrapped [UUID]
 */
@Keep
@JvmInline
value class GroupId(val uuid: UUID) : Serializable {
    constructor(uuid: String) : this(UUID.fromString(uuid))

    companion object {
        // Koin qualifier for this type. It is public, unlike the other id types.
        val NAMED = named<GroupId>()

        /** Qualifies the current group's id definition and names the per-group scopes. */
        val qualifier get() = NAMED
        fun qualifier() = NAMED
        fun key() = NAMED
        val scopeQualifier get() = NAMED
    }
}
