/*
 * Koin definition that turns a scope into a converter from ResultMarker to String. Each invocation
 * builds a new ErrorMessageMapper on the Android context registered with Koin, so that context
 * must be available in the scope.
 */
package cz.talsator.clones;

import cz.talsator.annie2.rest.result.ResultMarker;
import cz.talsator.annie2.types.Converter;
import cz.talsator.clones.errors.ErrorMessageMapper;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import org.koin.android.ext.koin.ModuleExtKt;
import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.scope.Scope;

final class ConverterDefinition extends Lambda<Converter<? super ResultMarker, ? extends String>> implements Function2<Scope, DefinitionParameters, Converter<? super ResultMarker, ? extends String>> {
  public static final ConverterDefinition instance = new ConverterDefinition();

  ConverterDefinition() {
    super(2);
  }

  @Override
  public final Converter<ResultMarker, String> invoke(Scope receiver, DefinitionParameters it) {
    Intrinsics.checkParameterIsNotNull(receiver, "$receiver");
    Intrinsics.checkParameterIsNotNull(it, "it");
    // The declared return type narrows the class's wildcard types to exactly ResultMarker in and
    // String out.
    return new ErrorMessageMapper(ModuleExtKt.androidContext(receiver));
  }
}
