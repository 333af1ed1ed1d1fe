/*
 * Serializable do-nothing action that DeleteDialog uses when it has no arguments.
 */
package cz.talsator.annie2.delete

import java.io.Serializable

object NoOpFallbackAction : () -> Unit, Serializable {
    override fun invoke() = noOp()

    private fun noOp() = Unit
}
