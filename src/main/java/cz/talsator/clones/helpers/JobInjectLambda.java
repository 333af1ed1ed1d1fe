/*
 * Function0 whose invoke calls L() on the stored n.e.c.f.b, then k(), l() and j() on the results.
 * It passes the Kotlin class of h1, the stored qualifier and the parameters to j() and returns
 * what j returns.
 */
package cz.talsator.clones.helpers;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import kotlinx.coroutines.h1;

public final class JobInjectLambda extends Lambda implements Function0 {
    final n.e.c.f.b thisInject;
    final n.e.c.n.a qualifier;
    final Function0 parameters;

    @Override
    public final Object invoke() {
        n.e.c.a koin = this.thisInject.L();
        return koin.k().l().j(Reflection.getOrCreateKotlinClass(h1.class), this.qualifier, this.parameters);
    }

    public JobInjectLambda(n.e.c.f.b koinComponent, n.e.c.n.a qualifier2, Function0 function0) {
        super(0);
        this.thisInject = koinComponent;
        this.qualifier = qualifier2;
        this.parameters = function0;
    }
}
