/*
 * Module-building lambda used by DiscoveryQualifiers. invoke casts its argument to Module, and
 * configureScope declares a scope keyed by GroupId's scope qualifier, filled in by
 * DiscoveryDefinitionRegistrar. The discovery Deferred is therefore declared only inside that
 * group scope, not at module root.
 */
package cz.talsator.annie2.discovery;

import cz.talsator.annie2.types.GroupId;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import org.koin.core.module.Module;

final class DiscoveryScopeSetup extends Lambda implements Function1 {
    public static final DiscoveryScopeSetup instance = new DiscoveryScopeSetup();

    @Override
    public Object invoke(Object module) {
        configureScope((Module) module);
        return Unit.INSTANCE;
    }

    public final void configureScope(Module receiver) {
        Intrinsics.checkNotNullParameter(receiver, "$receiver");
        receiver.scope(GroupId.Companion.getScopeQualifier(), DiscoveryDefinitionRegistrar.instance);
    }

    DiscoveryScopeSetup() {
        super(1);
    }
}
