/*
 * CallAdapter for calls whose success body is not needed. It reports the type it was built with as
 * the response type and wraps each Call in a UnitResultCall, so the caller gets an Either of a
 * ResultMarker or Unit.
 */
package cz.talsator.annie2.adapter;

import arrow.core.Either;
import cz.talsator.annie2.rest.result.ResultMarker;

import java.lang.reflect.Type;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

import retrofit2.Call;
import retrofit2.CallAdapter;

final class UnitCallAdapterFactory implements CallAdapter<Type, Call<Either<? extends ResultMarker, ? extends Unit>>> {
    private final Type type;

    @Override
    public Type responseType() {
        return this.type;
    }

    @Override
    public Call<Either<? extends ResultMarker, ? extends Unit>> adapt(Call<Type> call) {
        Intrinsics.checkNotNullParameter(call, "call");
        return new UnitResultCall<>(call);
    }

    public UnitCallAdapterFactory(Type type) {
        super();
        Intrinsics.checkNotNullParameter(type, "type");
        this.type = type;
    }
}
