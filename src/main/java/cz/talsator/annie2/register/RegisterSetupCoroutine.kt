/*
 * Invoking it starts the login flow on the listener's fragment.
 */
package cz.talsator.annie2.register

class RegisterSetupCoroutine(
    private val listener: RegisterFragment.RegisterSetupListener,
) {
    suspend operator fun invoke() {
        listener.fragment.startLoginFlow()
    }
}
