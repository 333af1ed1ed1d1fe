/*
 * Zero-argument function that resolves an EglBase instance through a call chain starting from the
 * captured ComponentCallbacks. It passes the EglBase class reference with the stored qualifier and
 * parameters at the end of that chain.
 */
package cz.talsator.clones.ui.child;

import android.content.ComponentCallbacks;

import kotlin.n0.c.Function0;
import kotlin.n0.d.Lambda;
import kotlin.n0.d.Reflection;

import n.e.c.n.Qualifier;

import org.webrtc.EglBase;

public final class EglBaseProviderLambda extends Lambda implements Function0 {
    final /* synthetic */ ComponentCallbacks callbacks;
    final /* synthetic */ Function0 parameters;
    final /* synthetic */ Qualifier qualifier;

    @Override
    public final Object e() {
        // Nothing is cached in this class, so each invocation walks the full chain again.
        return n.e.a.b.a.a.a(this.callbacks).k().l().j(Reflection.b(EglBase.class), this.qualifier, this.parameters);
    }

    public EglBaseProviderLambda(ComponentCallbacks $receiver, Qualifier $qualifier, Function0 $parameters) {
        super(0);
        this.callbacks = $receiver;
        this.qualifier = $qualifier;
        this.parameters = $parameters;
    }
}
