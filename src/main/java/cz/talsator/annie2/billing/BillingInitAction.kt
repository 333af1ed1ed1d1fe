package cz.talsator.annie2.billing

class BillingInitAction(private val viewModel: BillingFragmentViewModel) {

    suspend operator fun invoke() {
        // This waits for the REST API and then disconnects. Only an e.a.d_2 result is logged.
        viewModel.rest.await().let {
            when (val result = it.disconnect()) {
                is e.a.f_2 -> {
                    // nothing to handle, disconnect returns no body
                }
                is e.a.d_2 -> {
                    q.a.d_2.l(result.g().toString())
                }
            }
        }
    }

}
