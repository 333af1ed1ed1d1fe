/*
 * No-argument function whose e, on every call, returns the result of j called with
 * AudioVideoMediaManager's class, the stored qualifier and the stored parameters function. The
 * receiver of j is the chain n.e.a.b.a.a.a(callbacks).k().l(). Nothing is cached, so each call
 * repeats the whole chain.
 */
package cz.talsator.annie2.service;

import android.content.ComponentCallbacks;

import cz.talsator.annie2.webrtc2.AudioVideoMediaManager;

public final class ModuleGetter extends kotlin.n0.d.o_2 implements kotlin.n0.c.a {
    final ComponentCallbacks callbacks;
    final n.e.c.n.a qualifier;
    final kotlin.n0.c.a parameters;

    @Override
    public final Object e() {
        ComponentCallbacks componentCallbacks = this.callbacks;
        return n.e.a.b.a.a.a(componentCallbacks).k().l().j(kotlin.n0.d.d0.b(AudioVideoMediaManager.class), this.qualifier, this.parameters);
    }

    public ModuleGetter(ComponentCallbacks componentCallbacks, n.e.c.n.a qualifier, kotlin.n0.c.a function0) {
        super(0);
        this.callbacks = componentCallbacks;
        this.qualifier = qualifier;
        this.parameters = function0;
    }
}
