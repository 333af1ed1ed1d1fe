package cz.talsator.annie2.billing

import arrow.core.Either

import timber.log.Timber

class BillingInitAction(private val viewModel: BillingFragmentViewModel) {

    suspend operator fun invoke() {
        // This waits for the REST API and then has the server verify the purchase. Only a Left result is logged.
        viewModel.rest.await().let {
            when (val result = it.verifyPurchase()) {
                is Either.Right -> {
                    // nothing to handle, the verification returns no body
                }
                is Either.Left -> {
                    Timber.w(result.value.toString())
                }
            }
        }
    }

}
