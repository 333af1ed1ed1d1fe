/*
 * Supplies the Koin definition parameters for DebugMenuActivity's BillingViewModel lookup through
 * one shared, stateless INSTANCE. The result holds three values, each an empty list, rather than
 * no values.
 */
package cz.talsator.clones.ui.debugtasks;

import kotlin.collections.CollectionsKt;

import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.parameter.DefinitionParametersKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class EmptyParametersLambda extends Lambda<DefinitionParameters> implements Function0<DefinitionParameters> {
   public static final EmptyParametersLambda INSTANCE = new EmptyParametersLambda();

   @Override
   public final DefinitionParameters invoke() {
      // Builds a new value from three emptyList() results on every call.
      return DefinitionParametersKt.parametersOf(CollectionsKt.emptyList(), CollectionsKt.emptyList(), CollectionsKt.emptyList());
   }

   EmptyParametersLambda() {
      // Zero is the arity of this no-argument function.
      super(0);
   }
}
