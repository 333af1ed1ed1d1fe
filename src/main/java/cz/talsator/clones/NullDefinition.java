/*
 * Koin definition whose invoke always returns null despite its KClass<Object> result type, so
 * whatever consumes this definition receives no class.
 */
package cz.talsator.clones;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.reflect.KClass;

import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.scope.Scope;

final class NullDefinition extends Lambda<KClass<Object>> implements Function2<Scope, DefinitionParameters, KClass<Object>> {
  public static final NullDefinition instance = new NullDefinition();

  NullDefinition() {
    super(2);
  }

  @Override
  public final KClass<Object> invoke(Scope receiver, DefinitionParameters it) {
    // The arguments are used only by these non-null checks.
    Intrinsics.checkParameterIsNotNull(receiver, "$receiver");
    Intrinsics.checkParameterIsNotNull(it, "it");
    return null;
  }
}
