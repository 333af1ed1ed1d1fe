package cz.talsator.annie2.network

import cz.talsator.annie2.cache.Annie2RestHelper
import h.g.c.r_2
import kotlinx.coroutines.Deferred
import o.v1
import org.koin.core.scope.Scope

class ServiceFactory(
	private val scope: Scope
) {
	/**
	 * Suspends until the deferred v1 completes before building the helper.
	 */
	suspend operator fun invoke() = Annie2RestHelper(
		scope.j<Deferred<v1>>(Deferred::class, n.e.c.n.d_2(v1::class), null).await(),
		n.e.a.b.b.f_2.b(scope),
		scope.j<r_2>(r_2::class, null, null)
	)
}
