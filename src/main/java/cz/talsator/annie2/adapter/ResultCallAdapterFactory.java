package cz.talsator.annie2.adapter;

import cz.talsator.annie2.rest.result.ResultMarker;

import java.lang.reflect.Type;

import kotlin.n0.d.n_2;

import o.j_2;
import o.l_2;

/**
 * Wraps every call in a ResultCall; a() reports the type given at construction.
 */
final class ResultCallAdapterFactory implements l_2<Type, j_2<e.a.g_2<? extends ResultMarker, ? extends Type>>> {
    private final Type type;

    @Override
    public Type a() {
        return this.type;
    }

    @Override
    public j_2<e.a.g_2<? extends ResultMarker, ? extends Type>> b(j_2<Type> call) {
        n_2.e(call, "call");
        // Because every call is wrapped, failures reach the caller as result values, not through
        // the failure callback.
        return new ResultCall<>(call);
    }

    public ResultCallAdapterFactory(Type type) {
        super();
        n_2.e(type, "type");
        this.type = type;
    }
}
