/*
 * Scope DSL block that registers two Deferred definitions in a stream scope, told apart only by
 * qualifiers from StreamScopeManager: the stream handle, built by Stream2ScopeDefinition, and the
 * session, built by SessionDefinition. invoke casts its argument to ScopeDSL, so it has to be
 * applied to a scope builder; any other argument throws ClassCastException.
 */
package cz.talsator.annie2.di2;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import kotlinx.coroutines.Deferred;

import org.koin.core.definition.BeanDefinition;
import org.koin.core.definition.Kind;
import org.koin.core.definition.Options;
import org.koin.core.module.ModuleKt;
import org.koin.dsl.ScopeDSL;

final class Stream2ModuleDefinition extends Lambda implements Function1 {
    public static final Stream2ModuleDefinition INSTANCE = new Stream2ModuleDefinition();

    Stream2ModuleDefinition() {
        super(1);
    }

    @Override
    public Object invoke(Object obj) {
        defineModule((ScopeDSL) obj);
        return Unit.INSTANCE;
    }

    // Both definitions are scoped singles; the trailing (null, 128, null) leaves their properties at the default.
    public final void defineModule(ScopeDSL receiver) {
        // Both bindings have the erased type Deferred, so their qualifiers are all that keeps them
        // apart; without distinct qualifiers the two would share one lookup key, type plus
        // qualifier.
        BeanDefinition beanDefinition = new BeanDefinition<>(receiver.b(), Reflection.b(Deferred.class), StreamScopeManager.INSTANCE.getStreamHandleQualifier(), Stream2ScopeDefinition.INSTANCE, Kind.Single, CollectionsKt.emptyList(), new Options(false, false, false, 4, null), null, 128, null);
        ModuleKt.addDefinition(receiver.a(), beanDefinition);
        // The session binding pairs SessionDefinition with the session qualifier; asking for
        // Deferred with the stream handle qualifier instead returns the WebRtcStreamer binding.
        BeanDefinition beanDefinition2 = new BeanDefinition<>(receiver.b(), Reflection.b(Deferred.class), StreamScopeManager.INSTANCE.getSessionQualifier(), SessionDefinition.INSTANCE, Kind.Single, CollectionsKt.emptyList(), new Options(false, false, false, 4, null), null, 128, null);
        ModuleKt.addDefinition(receiver.a(), beanDefinition2);
    }
}
