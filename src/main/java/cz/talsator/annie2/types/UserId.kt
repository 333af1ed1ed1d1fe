/*
 * Wraps a UUID as a serializable user id, so it cannot be mixed up with other id types.
 */
package cz.talsator.annie2.types

import androidx.annotation.Keep
import org.koin.core.qualifier.named
import java.io.Serializable
import java.util.UUID

/**
 * Id for users
 *
 * @property uuid wrapped [UUID]
 */
@Keep
@JvmInline
value class UserId(val uuid: UUID): Serializable {
    /**
     * A malformed string makes UUID.fromString throw IllegalArgumentException.
     */
    constructor(uuid: String) : this(UUID.fromString(uuid))
    companion object {
        @Suppress("unused")
        private val NAMED = named<UserId>()
    }
}
