/*
 * Holds a ComponentCallbacks, a qualifier and a parameters function, and on invoke looks up an
 * AudioRecorder through the chain starting at n.e.a.b.a.a.a(callbacks), passing the held qualifier
 * and parameters.
 */
package cz.talsator.annie2.service;

import android.content.ComponentCallbacks;

import cz.talsator.annie2.webrtc2.AudioRecorder;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.core.qualifier.Qualifier;

public final class ConfigProvider extends Lambda<Object> implements Function0<Object> {
    final ComponentCallbacks $this_inject;
    final Qualifier $qualifier;
    final Function0 $parameters;

    @Override
    public final Object invoke() {
        ComponentCallbacks callbacks = $this_inject;
        Qualifier qualifier = $qualifier;
        Function0 parameters = $parameters;
        // Nothing is looked up at construction; every invoke repeats the lookup with the same
        // qualifier and parameters, so it can only succeed once an AudioRecorder can be resolved.
        return n.e.a.b.a.a.a(callbacks).k().l().j(Reflection.b(AudioRecorder.class), qualifier, parameters);
    }

    /**
     * Stores the three arguments unchecked; they are first used when invoke runs.
     */
    public ConfigProvider(ComponentCallbacks callbacks, Qualifier qualifier, Function0 parameters) {
        super(0);
        this.$this_inject = callbacks;
        this.$qualifier = qualifier;
        this.$parameters = parameters;
    }
}
