/*
 * Serializable do-nothing action, the default confirm action of DeleteVerifyDialog.
 */
package cz.talsator.annie2.delete

import java.io.Serializable

object NoOpVerifyAction : () -> Unit, Serializable {
    override fun invoke() = noOp()

    private fun noOp() = Unit
}
