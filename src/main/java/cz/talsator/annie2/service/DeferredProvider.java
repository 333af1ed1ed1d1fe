/*
 * Holds a ComponentCallbacks, a qualifier and a parameters function, and on invoke looks up a
 * Deferred through the chain starting at n.e.a.b.a.a.a(callbacks). Given the Device Discovery
 * qualifier, the type and qualifier match the definition that DiscoveryDefinitionRegistrar adds.
 */
package cz.talsator.annie2.service;

import android.content.ComponentCallbacks;

import kotlinx.coroutines.Deferred;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.core.qualifier.Qualifier;

public final class DeferredProvider extends Lambda<Object> implements Function0<Object> {
    final ComponentCallbacks $this_inject;
    final Qualifier $qualifier;
    final Function0 $parameters;

    @Override
    public final Object invoke() {
        ComponentCallbacks callbacks = $this_inject;
        Qualifier qualifier = $qualifier;
        Function0 parameters = $parameters;
        // The lookup is repeated on each invoke with the held qualifier and parameters; nothing is
        // cached in this object.
        return n.e.a.b.a.a.a(callbacks).k().l().j(Reflection.b(Deferred.class), qualifier, parameters);
    }

    /**
     * Stores the three arguments unchecked; they are first used when invoke runs.
     */
    public DeferredProvider(ComponentCallbacks callbacks, Qualifier qualifier, Function0 parameters) {
        super(0);
        this.$this_inject = callbacks;
        this.$qualifier = qualifier;
        this.$parameters = parameters;
    }
}
