/*
 * Singleton zero-argument callback that does nothing, for places that require a Function0.
 */
package cz.talsator.clones.base

internal object NoOp : Function0<Unit> {
    override fun invoke() {
    }
}
