/*
 * Koin definition that answers each call with a fresh EglBase from EglBase.create(); it ignores
 * the Scope and parameters, so any sharing of the object depends on how the definition is
 * registered.
 */
package cz.talsator.annie2.di2;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.scope.Scope;
import org.webrtc.EglBase;

final class EglBaseDefinition extends Lambda<EglBase> implements Function2<Scope, DefinitionParameters, EglBase> {
    public static final EglBaseDefinition INSTANCE = new EglBaseDefinition();

    EglBaseDefinition() {
        super(2);
    }

    @Override
    public final EglBase invoke(Scope $receiver, DefinitionParameters it) {
        return EglBase.create();
    }
}
