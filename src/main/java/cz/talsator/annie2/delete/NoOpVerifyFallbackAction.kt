/*
 * Do-nothing action that DeleteVerifyDialog uses with navigation arguments or no Bundle.
 */
package cz.talsator.annie2.delete

import java.io.Serializable

object NoOpVerifyFallbackAction : () -> Unit, Serializable {
    override fun invoke() = noOp()

    private fun noOp() = Unit
}
