/*
 * Each invoke asks the given KoinComponent for its Koin instance and gets the Application binding
 * from the root scope, using the stored qualifier and parameters. InternetLiveData wraps this in a
 * synchronized lazy, so there the lookup runs only once.
 */
package cz.talsator.clones.helpers;

import android.app.Application;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.Koin;
import org.koin.core.component.KoinComponent;
import org.koin.core.qualifier.Qualifier;

public final class ApplicationInjectLambda extends Lambda implements Function0 {
    final KoinComponent thisInject;
    final Qualifier qualifier;
    final Function0 parameters;

    @Override
    public final Object invoke() {
        Koin koin = this.thisInject.getKoin();
        return koin.getScopeRegistry().getRootScope().get(Reflection.getOrCreateKotlinClass(Application.class), this.qualifier, this.parameters);
    }

    public ApplicationInjectLambda(KoinComponent koinComponent, Qualifier qualifier2, Function0 function0) {
        // super(0) gives the lambda an arity of zero, matching Function0.
        super(0);
        this.thisInject = koinComponent;
        this.qualifier = qualifier2;
        this.parameters = function0;
    }
}
