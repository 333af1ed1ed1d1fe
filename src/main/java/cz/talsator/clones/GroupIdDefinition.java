/*
 * Produces a Deferred GroupId whose value comes from a CurrentGroupIdLoader holding the invoking
 * scope. Because the start mode is LAZY, the loader runs in GlobalScope only when the Deferred is
 * first awaited or started, and every await after that sees the same result.
 */
package cz.talsator.clones;

import cz.talsator.annie2.types.GroupId;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Deferred;
import kotlinx.coroutines.GlobalScope;

import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.scope.Scope;

final class GroupIdDefinition extends Lambda<Deferred<? extends GroupId>> implements Function2<Scope, DefinitionParameters, Deferred<? extends GroupId>> {
    public static final GroupIdDefinition instance = new GroupIdDefinition();

    GroupIdDefinition() {
        super(2);
    }

    @Override
    public final Deferred<GroupId> invoke(Scope receiver, DefinitionParameters it) {
        Intrinsics.checkParameterIsNotNull(receiver, "$receiver");
        Intrinsics.checkParameterIsNotNull(it, "it");
        // Mask 1 makes the null context fall back to async's default. Each invocation builds a new
        // Deferred that no other call shares.
        return BuildersKt.async$default(GlobalScope.INSTANCE, null, CoroutineStart.LAZY, new CurrentGroupIdLoader(receiver, null), 1, null);
    }
}
