/*
 * Serializable do-nothing action, the default confirm action of DeleteDialog.
 */
package cz.talsator.annie2.delete

import java.io.Serializable

object NoOpAction : () -> Unit, Serializable {
    override fun invoke() = noOp()

    private fun noOp() = Unit
}
