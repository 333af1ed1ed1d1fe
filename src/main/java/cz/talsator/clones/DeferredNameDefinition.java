/*
 * Koin definition that returns a lazily started Deferred whose body is a MqttServerUrlLoader bound
 * to the invoking scope. The work runs in GlobalScope only once the Deferred is awaited or
 * started, and the result is then returned to every later await.
 */
package cz.talsator.clones;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Deferred;
import kotlinx.coroutines.GlobalScope;

import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.scope.Scope;

final class DeferredNameDefinition extends Lambda<Deferred<? extends String>> implements Function2<Scope, DefinitionParameters, Deferred<? extends String>> {
  public static final DeferredNameDefinition instance = new DeferredNameDefinition();

  DeferredNameDefinition() {
    super(2);
  }

  @Override
  public final Deferred<String> invoke(Scope receiver, DefinitionParameters it) {
    Intrinsics.checkParameterIsNotNull(receiver, "$receiver");
    Intrinsics.checkParameterIsNotNull(it, "it");
    // The null context with mask 1 leaves async's default context in place. GlobalScope ties the
    // job to no lifecycle, so nothing here cancels it.
    return BuildersKt.async$default(GlobalScope.INSTANCE, null, CoroutineStart.LAZY, new MqttServerUrlLoader(receiver, null), 1, null);
  }
}
