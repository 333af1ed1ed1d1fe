/*
 * Resolves an h1 instance from the container reached through the given ComponentCallbacks, using
 * the stored qualifier and parameters.
 */
package cz.talsator.clones.services;

import android.content.ComponentCallbacks;

import kotlinx.coroutines.h1;

public final class ChildJobProvider extends kotlin.n0.d.o_2 implements kotlin.n0.c.a {
    final ComponentCallbacks owner;
    final n.e.c.n.a qualifier;
    final kotlin.n0.c.a parameters;

    public ChildJobProvider(ComponentCallbacks componentCallbacks, n.e.c.n.a qualifier, kotlin.n0.c.a function0) {
        super(0);
        this.owner = componentCallbacks;
        this.qualifier = qualifier;
        this.parameters = function0;
    }

    @Override
    public final java.lang.Object e() {
        // The lookup runs again on each call to e.
        return n.e.a.b.a.a.a(this.owner).k().l().j(kotlin.n0.d.d0.b(h1.class), this.qualifier, this.parameters);
    }
}
