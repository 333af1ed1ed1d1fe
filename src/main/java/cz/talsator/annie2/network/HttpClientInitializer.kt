package cz.talsator.annie2.network

import cz.talsator.annie2.rest.oauth.HeaderProvider
import java.io.File
import l.c0
import l.e1
import l.i0
import l.l1
import l.n1
import l.p1
import org.koin.core.scope.Scope
import q.a.d_2

/**
 * Builds the client once per call; entries are registered in the order listed below.
 */
internal class HttpClientInitializer(
    private val scope: Scope
) {
    operator fun invoke(): n1 {
        return l1().apply {
            h(
                i0().apply {
                    k(h())
                }
            )

            a(TrafficStatsInterceptor())

            // The same HeaderProvider binding is resolved twice, once as e1 and once as l.c_2.
            a(scope.j<e1>(HeaderProvider::class, null, null))

            c(scope.j<l.c_2>(HeaderProvider::class, null, null))

            f(
                l.q_2().apply {
                    // Four sha256 entries share one host pattern.
                    a("*.backend.example", "sha256/S4AbJNGvyS57nzJwv8sPMUML8VHSqH1vbiBftdPcErI=")
                    a("*.backend.example", "sha256/qiYwp7YXsE0KKUureoyqpQFubb5gSDeoOoVxn6tmfrU=")
                    a("*.backend.example", "sha256/YLh1dUR9y6Kja30RrAn7JKnbQG/uEtLMkBgFF2Fuihg=")
                    a("*.backend.example", "sha256/Vjs8r4z+80wjNcr1YKepWQboSIRi63WsWXhIMN+eWys=")
                }.b()
            )

            // If UserAgentInterceptor fails with f_2, the error is logged and the client is built
            // without it.
            try {
                a(UserAgentInterceptor(this@HttpClientInitializer))
            } catch (e: n.e.c.i.f_2) {
                d_2.b(e)
            }

            a(AcceptLanguageInterceptor())

            a(RequestIdInterceptor())

            a(DeviceUuidInterceptor(this@HttpClientInitializer))
            a(UserUuidInterceptor(this@HttpClientInitializer))

            b(
                l.h2.c_2(HttpLogSink).apply { c(l.h2.a.HEADERS) }
            )

            b(h.c.a.a.a(n.e.a.b.b.f_2.b(scope)).a())

            // The cache lives in "http/" under the app cache dir, limited to 10 * 1024 * 1024 =
            // 10,485,760 bytes; mkdir creates only that last level.
            e(l.j_2(File(n.e.a.b.b.f_2.b(scope).cacheDir, "http/").apply {
                mkdir()
            }, 10L * 1024L * 1024L))

            // Only HTTP/1.1 is offered.
            M(listOf(p1.HTTP_1_1))

            g(listOf(c0.g))
        }.d()
    }
}
