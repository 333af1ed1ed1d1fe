/*
 * Prepares the billing screen. For anonymous use it registers a user when none is stored, then
 * installs the header fragment and links view refreshes to FCM messages and to the view model's
 * SKU and purchase LiveData. Every refresh source sends into one conflated actor, so a burst of
 * events leaves at most one pending updateViews call. The observers are bound to the view
 * lifecycle, and each call adds another set of them.
 */
package cz.talsator.annie2.billing

import arrow.core.Either
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import cz.talsator.annie2.UserFirebaseMessagingService
import cz.talsator.annie2.account.HeaderFragment
import cz.talsator.annie2.account.R
import cz.talsator.annie2.rest.result.NetworkError
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.actor
import kotlinx.coroutines.channels.consumeEach
import kotlinx.coroutines.flow.asFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import cz.talsator.annie2.logging.Logger

class RegistrationFlowCoroutine(
    val fragment: BillingFragment,
    private val viewLifecycleOwner: LifecycleOwner,
) {
    suspend fun run(scope: CoroutineScope) {
        Logger.info("Anonymous: ${fragment.args.anonymous}")
        if (fragment.args.anonymous) {
            val user = fragment.purchaseManager.userRepository.getUser(true, true)

            if (user == null) {
                // No stored user yet, register one
                val result = fragment.purchaseManager.loadAuthenticatedUser()
                Logger.info("Register $result")
                // Success needs no action here. On failure only a NetworkError is logged, other
                // errors are passed over silently, and the flow continues either way.
                when (result) {
                    is Either.Right -> {
                    }
                    is Either.Left -> {
                        when (val error = result.value) {
                            is NetworkError -> Logger.error(error.exception)
                        }
                    }
                }
            }
        }

        fragment.childFragmentManager.beginTransaction().apply {
            val headerFragment = HeaderFragment()
            headerFragment.arguments = fragment.args.toBundle()
            Logger.debug("BillingFragment args = ${fragment.args}")
            replace(R.id.header_container, headerFragment)
            commit()
        }

        // CONFLATED keeps only the latest pending Unit. If three signals arrive while updateViews
        // is running, they cause one more refresh, not three. The actor belongs to the given
        // scope, not to the view lifecycle.
        val viewUpdater = scope.actor<Unit>(capacity = Channel.CONFLATED) {
            consumeEach {
                fragment.updateViews()
            }
        }

        UserFirebaseMessagingService.messages
            .asFlow()
            .onEach { FcmMessageHandlerFunction(viewUpdater)(it) }
            .launchIn(viewLifecycleOwner.lifecycleScope)

        // Refresh the views whenever SKU details or purchases change
        fragment.purchaseViewModel.lowSubDetails.observe(viewLifecycleOwner, SkuDetailsObserver(viewUpdater))
        fragment.purchaseViewModel.subDetails.observe(viewLifecycleOwner, SubscriptionSkuObserver(viewUpdater))
        fragment.purchaseViewModel.purchases.observe(viewLifecycleOwner, PurchasesObserver(this, scope, viewUpdater))
    }
}
