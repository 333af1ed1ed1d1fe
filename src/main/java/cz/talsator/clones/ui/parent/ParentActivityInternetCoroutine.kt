/*
 * Acts on a connectivity result for the listener's owning activity: no connection shows the
 * no-internet notice, and a connection calls setObtainedInternetConnection2.
 */
package cz.talsator.clones.ui.parent

internal class ParentActivityInternetCoroutine(private val owner: ParentActivityInternetListener,
                                               private val internetConnection: Boolean) {
    suspend operator fun invoke() {

        when (internetConnection) {
            false -> ParentActivity.showNoInternetNotice(owner.owner)
            true -> owner.owner.setObtainedInternetConnection2()
        }
    }
}
