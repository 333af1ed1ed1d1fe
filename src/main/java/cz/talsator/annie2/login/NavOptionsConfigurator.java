/*
 * A stateless one-argument function that takes an androidx.navigation e1 builder, calls b(true) on
 * it and returns Unit.
 */
package cz.talsator.annie2.login;

import androidx.navigation.e1;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class NavOptionsConfigurator extends Lambda implements Function1 {
    public static final NavOptionsConfigurator INSTANCE = new NavOptionsConfigurator();

    NavOptionsConfigurator() {
        super(1);
    }

    @Override
    public Object invoke(Object obj) {
        // The untyped invoke casts its argument to e1, so any other argument type throws
        // ClassCastException.
        configure((e1) obj);
        return Unit.a;
    }

    public final void configure(e1 builder) {
        // A null builder throws here, before b is called.
        Intrinsics.checkNotNullParameter(builder, "$receiver");
        builder.b(true);
    }
}
