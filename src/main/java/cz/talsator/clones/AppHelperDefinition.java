/*
 * Koin definition that builds an InAppReviewHelper. When invoked with a scope, it resolves the
 * Application from that scope and passes it to a new helper together with a false flag, so each
 * call yields a fresh helper.
 */
package cz.talsator.clones;

import android.app.Application;

import cz.talsator.clones.helpers.InAppReviewHelper;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.scope.Scope;

final class AppHelperDefinition extends Lambda<InAppReviewHelper> implements Function2<Scope, DefinitionParameters, InAppReviewHelper> {
  public static final AppHelperDefinition instance = new AppHelperDefinition();

  AppHelperDefinition() {
    super(2);
  }

  @Override
  public final InAppReviewHelper invoke(Scope receiver, DefinitionParameters it) {
    // Both arguments are non-null in Kotlin, and these checks throw before anything is resolved if
    // either one is null.
    Intrinsics.checkParameterIsNotNull(receiver, "$receiver");
    Intrinsics.checkParameterIsNotNull(it, "it");
    return new InAppReviewHelper((Application) receiver.get(Reflection.getOrCreateKotlinClass(Application.class), null, null), false);
  }
}
