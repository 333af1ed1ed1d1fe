/*
 * Koin definition that returns the FirebaseAnalytics instance for the Android context registered
 * with Koin. FirebaseAnalytics.getInstance hands back a shared instance, so repeated calls do not
 * create new analytics objects.
 */
package cz.talsator.clones;

import com.google.firebase.analytics.FirebaseAnalytics;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import org.koin.android.ext.koin.ModuleExtKt;
import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.scope.Scope;

final class FirebaseAnalyticsDefinition extends Lambda<FirebaseAnalytics> implements Function2<Scope, DefinitionParameters, FirebaseAnalytics> {
  public static final FirebaseAnalyticsDefinition instance = new FirebaseAnalyticsDefinition();

  FirebaseAnalyticsDefinition() {
    super(2);
  }

  @Override
  public final FirebaseAnalytics invoke(Scope receiver, DefinitionParameters it) {
    // The non-null checks on the Koin-supplied arguments throw before Firebase is touched.
    Intrinsics.checkParameterIsNotNull(receiver, "$receiver");
    Intrinsics.checkParameterIsNotNull(it, "it");
    return FirebaseAnalytics.getInstance(ModuleExtKt.androidContext(receiver));
  }
}
