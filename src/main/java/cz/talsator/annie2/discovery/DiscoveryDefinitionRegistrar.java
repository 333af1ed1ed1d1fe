/*
 * Scope-declaration lambda that DiscoveryScopeSetup passes to Module.scope for the group scope.
 * invoke casts its argument to ScopeDSL and calls register. register builds a BeanDefinition whose
 * type is Deferred, whose qualifier is Device Discovery and whose body is
 * DiscoveryDeferredDefinition. It then passes that definition, together with receiver.a(), to
 * n.e.c.l.b.a.
 */
package cz.talsator.annie2.discovery;

import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import kotlinx.coroutines.Deferred;

import org.koin.core.definition.BeanDefinition;
import org.koin.core.definition.Definitions;
import org.koin.core.definition.Kind;
import org.koin.core.definition.Options;
import org.koin.core.qualifier.Qualifier;
import org.koin.core.qualifier.StringQualifier;
import org.koin.dsl.ScopeDSL;

final class DiscoveryDefinitionRegistrar extends Lambda implements Function1 {
    public static final DiscoveryDefinitionRegistrar instance = new DiscoveryDefinitionRegistrar();

    @Override
    public Object invoke(Object scopeDeclaration) {
        // The cast throws ClassCastException for anything but a ScopeDSL; the Unit return
        // satisfies Function1.
        register((ScopeDSL) scopeDeclaration);
        return Unit.INSTANCE;
    }

    public final void register(ScopeDSL receiver) {
        Intrinsics.checkNotNullParameter(receiver, "$receiver");
        // Callers must ask for Deferred with this same qualifier to reach the discovery
        // definition; the App Version qualifier or no qualifier does not match it.
        StringQualifier deviceDiscoveryQualifier = DiscoveryQualifiers.instance.getDeviceDiscoveryQualifier();
        DiscoveryDeferredDefinition definition = DiscoveryDeferredDefinition.instance;
        Definitions definitions = Definitions.INSTANCE;

        // All three option flags are false for this definition.
        Options options = new Options(false, false, false, 4, null);
        Qualifier qualifier = receiver.b();
        // The empty list means Deferred is the only type this definition is registered under.
        List list = CollectionsKt.emptyList();

        // Single definition of the discovery Deferred inside the group scope
        BeanDefinition<?> beanDefinition = new BeanDefinition<Deferred>(qualifier, Reflection.b(Deferred.class), deviceDiscoveryQualifier, definition, Kind.Single, list, options, null, 128, null);
        n.e.c.l.b.a(receiver.a(), beanDefinition);
    }

    DiscoveryDefinitionRegistrar() {
        // Arity 1 matches the single ScopeDSL argument.
        super(1);
    }
}
