/*
 * Hands out the Kotlin class object for CustomDialogBuilder, not an instance of it. The scope and
 * parameters are only null-checked and otherwise ignored, so every call yields the same class
 * reference.
 */
package cz.talsator.clones;

import cz.talsator.clones.base.CustomDialogBuilder;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;

import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.scope.Scope;

final class CustomDialogBuilderDefinition extends Lambda<KClass<CustomDialogBuilder>> implements Function2<Scope, DefinitionParameters, KClass<CustomDialogBuilder>> {
    public static final CustomDialogBuilderDefinition instance = new CustomDialogBuilderDefinition();

    CustomDialogBuilderDefinition() {
        super(2);
    }

    @Override
    public final KClass<CustomDialogBuilder> invoke(Scope receiver, DefinitionParameters it) {
        Intrinsics.checkParameterIsNotNull(receiver, "$receiver");
        Intrinsics.checkParameterIsNotNull(it, "it");
        // getOrCreateKotlinClass wraps the Java class, and no CustomDialogBuilder is constructed
        // here.
        return Reflection.getOrCreateKotlinClass(CustomDialogBuilder.class);
    }
}
