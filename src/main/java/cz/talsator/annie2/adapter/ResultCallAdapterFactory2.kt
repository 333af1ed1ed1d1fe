/*
 * Lets Retrofit service methods return Call<Either<...>>. Any other return type gets null, so
 * Retrofit tries its next factory. Either's second type argument picks the adapter: Unit gets
 * UnitCallAdapterFactory and any other type gets ResultCallAdapterFactory.
 */
package cz.talsator.annie2.adapter

import arrow.core.Either
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import retrofit2.Call
import retrofit2.CallAdapter
import retrofit2.CallAdapter.Factory
import retrofit2.Retrofit

class ResultCallAdapterFactory2 : CallAdapter.Factory() {
    override fun get(returnType: Type, annotations: Array<out Annotation>, retrofit: Retrofit): CallAdapter<*, *>? {
        val isCall = Factory.getRawType(returnType) == Call::class.java

        if (!isCall) {
            return null
        }

        // A raw Call with no type argument fails this cast.
        val callInnerType = Factory.getParameterUpperBound(0, returnType as ParameterizedType)

        if (Factory.getRawType(callInnerType) != Either::class.java) {
            return null
        }

        // The second type argument of Either selects the adapter; a raw Either fails this cast.
        val resultType = Factory.getParameterUpperBound(1, callInnerType as ParameterizedType)

        return if (resultType == Unit::class.java) UnitCallAdapterFactory(resultType) else ResultCallAdapterFactory(resultType)
    }
}
