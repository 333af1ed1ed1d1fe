/*
 * CallAdapter that reports the type it was built with as the response type. It adapts each Call by
 * wrapping it in a ResultCall, so the caller receives an Either of a ResultMarker or a value of
 * that type.
 */
package cz.talsator.annie2.adapter;

import arrow.core.Either;
import cz.talsator.annie2.rest.result.ResultMarker;

import java.lang.reflect.Type;

import kotlin.jvm.internal.Intrinsics;

import retrofit2.Call;
import retrofit2.CallAdapter;

final class ResultCallAdapterFactory implements CallAdapter<Type, Call<Either<? extends ResultMarker, ? extends Type>>> {
    private final Type type;

    @Override
    public Type responseType() {
        return this.type;
    }

    @Override
    public Call<Either<? extends ResultMarker, ? extends Type>> adapt(Call<Type> call) {
        Intrinsics.checkNotNullParameter(call, "call");
        return new ResultCall<>(call);
    }

    public ResultCallAdapterFactory(Type type) {
        super();
        Intrinsics.checkNotNullParameter(type, "type");
        this.type = type;
    }
}
