/*
 * Koin definition that returns a lazily started Deferred ServerResponse, computed in GlobalScope
 * by a DnsFailureHandler that receives this definition and the invoking scope.
 */
package cz.talsator.clones;

import cz.talsator.annie2.rest.annie2.model.ServerResponse;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Deferred;
import kotlinx.coroutines.GlobalScope;

import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.scope.Scope;

final class ServerResponseDefinition extends Lambda<Deferred<? extends ServerResponse>> implements Function2<Scope, DefinitionParameters, Deferred<? extends ServerResponse>> {
  /**
   * The ModuleDefinitions that created this definition. Unlike the other definitions, this class
   * has no shared instance and must be built with one.
   */
  final ModuleDefinitions this$0;

  ServerResponseDefinition(ModuleDefinitions definitions) {
    super(2);
    this.this$0 = definitions;
  }

  @Override
  public final Deferred<ServerResponse> invoke(Scope receiver, DefinitionParameters it) {
    Intrinsics.checkParameterIsNotNull(receiver, "$receiver");
    Intrinsics.checkParameterIsNotNull(it, "it");
    // Nothing runs until the Deferred is awaited or started, and mask 1 keeps async's default
    // context.
    return BuildersKt.async$default(GlobalScope.INSTANCE, null, CoroutineStart.LAZY, new DnsFailureHandler(this, receiver, null), 1, null);
  }
}
