package cz.talsator.annie2.adapter;

import cz.talsator.annie2.rest.result.ResultMarker;

import java.lang.reflect.Type;

import kotlin.f0;
import kotlin.n0.d.n_2;

import o.j_2;
import o.l_2;

/**
 * Wraps every call in a UnitResultCall; a() reports the type given at construction.
 */
final class UnitCallAdapterFactory implements l_2<Type, j_2<e.a.g_2<? extends ResultMarker, ? extends f0>>> {
    private final Type type;

    @Override
    public Type a() {
        return this.type;
    }

    @Override
    public j_2<e.a.g_2<? extends ResultMarker, ? extends f0>> b(j_2<Type> call) {
        n_2.e(call, "call");
        // Because every call is wrapped, failures reach the caller as result values, and a success
        // carries no body.
        return new UnitResultCall<>(call);
    }

    public UnitCallAdapterFactory(Type type) {
        super();
        n_2.e(type, "type");
        this.type = type;
    }
}
