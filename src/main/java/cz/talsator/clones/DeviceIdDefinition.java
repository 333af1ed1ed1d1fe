/*
 * Koin definition that yields a Deferred DeviceId. A DeviceIdLoader holding the invoking scope
 * computes it lazily in GlobalScope, so the id is only fetched once someone awaits or starts the
 * Deferred, and repeated awaits get the same value.
 */
package cz.talsator.clones;

import cz.talsator.annie2.types.DeviceId;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Deferred;
import kotlinx.coroutines.GlobalScope;

import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.scope.Scope;

final class DeviceIdDefinition extends Lambda<Deferred<? extends DeviceId>> implements Function2<Scope, DefinitionParameters, Deferred<? extends DeviceId>> {
  public static final DeviceIdDefinition instance = new DeviceIdDefinition();

  DeviceIdDefinition() {
    super(2);
  }

  @Override
  public final Deferred<DeviceId> invoke(Scope receiver, DefinitionParameters it) {
    Intrinsics.checkParameterIsNotNull(receiver, "$receiver");
    Intrinsics.checkParameterIsNotNull(it, "it");
    // The null context with mask 1 keeps async's default context. Each invocation starts a
    // separate, independent Deferred.
    return BuildersKt.async$default(GlobalScope.INSTANCE, null, CoroutineStart.LAZY, new DeviceIdLoader(receiver, null), 1, null);
  }
}
