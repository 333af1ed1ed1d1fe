package cz.talsator.annie2.network

import cz.talsator.annie2.storage.ResourceIds
import cz.talsator.annie2.adapter.ResultCallAdapterFactory2
import h.g.c.r_2
import kotlinx.coroutines.Deferred
import l.n1
import o.u1
import o.v1
import org.koin.core.scope.Scope

internal class ClientBuilderInitializer(
    private val scope: Scope
) {
    suspend operator fun invoke(): v1 {
        return u1().apply {
            c(n.e.a.b.b.f_2.b(scope).getString(ResourceIds.resourceId))

            // Suspends until the shared deferred n1 client is ready, so this call waits on its
            // construction.
            g(scope.j<Deferred<n1>>(Deferred::class, n.e.c.n.d_2(n1::class), null).await())

            a(ResultCallAdapterFactory2())

            b(o.d2.a.a.f(scope.j<r_2>(r_2::class, null, null)))
        }.e()
    }
}
