package cz.talsator.clones

import cz.talsator.annie2.rest.annie2.model.ServerResponse
import cz.talsator.annie2.cache.Annie2RestApi
import cz.talsator.annie2.rest.result.NetworkError
import kotlinx.coroutines.Deferred
import org.koin.core.qualifier.TypeQualifier
import org.koin.core.scope.Scope

internal class DnsFailureHandler(
    private val definition: ServerResponseDefinition,
    private val scope: Scope
) {

    suspend operator fun invoke(): ServerResponse? {
        // Only the e.a.d_2 branch yields null. The when must stay exhaustive over the result type
        // because it is used as an expression.
        return when (val result =
            scope.get<Deferred<Annie2RestApi>>(TypeQualifier(Annie2RestApi::class)).await()
                .getServerInfo()) {
            is e.a.f_2 -> result.g()
            is e.a.d_2 -> {
                // Only NetworkError is logged with the "DNS" tag and shown as a toast. Any other
                // error is dropped silently and still yields null.
                when (val error = result.g()) {
                    is NetworkError -> {
                        q.a.d_2.n(error.exception, "DNS")
                        definition.outer.outer.outer.ioToast(
                            error.exception
                        )
                    }
                    else -> {
                    }
                }

                null
            }
        }
    }

}
