/*
 * Fetches server info through the Annie2RestApi held as a Deferred in the Koin scope and unwraps
 * the Either result, so callers get a ServerResponse or null. Network failures are logged and
 * shown to the user through App.ioToast; any other error type returns null with no output.
 */
package cz.talsator.clones

import arrow.core.Either
import cz.talsator.annie2.rest.annie2.model.ServerResponse
import cz.talsator.annie2.cache.Annie2RestApi
import cz.talsator.annie2.rest.result.NetworkError
import kotlinx.coroutines.Deferred
import org.koin.core.qualifier.TypeQualifier
import org.koin.core.scope.Scope
import timber.log.Timber

internal class DnsFailureHandler(
    private val app: App,
    private val scope: Scope
) {

    suspend operator fun invoke(): ServerResponse? {
        // Only the Left branch yields null. The when must stay exhaustive over the result type
        // because it is used as an expression.
        return when (val result =
            scope.get<Deferred<Annie2RestApi>>(TypeQualifier(Annie2RestApi::class)).await()
                .getServerInfo()) {
            is Either.Right -> result.value
            is Either.Left -> {
                when (val error = result.value) {
                    is NetworkError -> {
                        // Logs at warning level with the exception attached and the message "DNS",
                        // so the failure stays visible in the logs beside the toast.
                        Timber.w(error.exception, "DNS")
                        app.ioToast(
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
