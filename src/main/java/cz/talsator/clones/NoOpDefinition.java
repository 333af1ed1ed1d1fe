/*
 * Koin definition that ignores its scope and always returns the static field b of kotlin.v0.n_2,
 * the same object on every call.
 */
package cz.talsator.clones;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.scope.Scope;

final class NoOpDefinition extends Lambda<kotlin.v0.n_2> implements Function2<Scope, DefinitionParameters, kotlin.v0.n_2> {
  public static final NoOpDefinition instance = new NoOpDefinition();

  NoOpDefinition() {
    super(2);
  }

  @Override
  public final kotlin.v0.n_2 invoke(Scope receiver, DefinitionParameters it) {
    // The checks still reject null arguments even though neither one is used.
    Intrinsics.checkParameterIsNotNull(receiver, "$receiver");
    Intrinsics.checkParameterIsNotNull(it, "it");
    return kotlin.v0.n_2.b;
  }
}
