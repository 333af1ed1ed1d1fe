/*
 * Returns an InAppReviewHelper each time invoke runs. It makes one chained call that starts from
 * the stored ComponentCallbacks and passes the helper's Kotlin class, the stored qualifier and the
 * parameters. The constructor only captures these values and resolves nothing.
 */
package cz.talsator.clones.ui.rate;

import android.content.ComponentCallbacks;

import cz.talsator.clones.helpers.InAppReviewHelper;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

public final class InjectRateViewModelLazy extends Lambda implements Function0 {
    final ComponentCallbacks $this_inject;
    final n.e.c.n.a $qualifier;
    final Function0 $parameters;

    @Override
    public final Object invoke() {
        return n.e.a.b.a.a.a(this.$this_inject).k().l().j(Reflection.getOrCreateKotlinClass(InAppReviewHelper.class), this.$qualifier, this.$parameters);
    }

    public InjectRateViewModelLazy(ComponentCallbacks componentCallbacks, n.e.c.n.a qualifier, Function0 parameters) {
        // Arity 0 matches the no-argument invoke of Function0.
        super(0);
        this.$this_inject = componentCallbacks;
        this.$qualifier = qualifier;
        this.$parameters = parameters;
    }
}
