/*
 * Koin definition that ignores its scope and returns a fixed version string literal, so every call
 * yields the same constant text.
 */
package cz.talsator.clones;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.scope.Scope;

final class VersionDefinition extends Lambda<CharSequence> implements Function2<Scope, DefinitionParameters, CharSequence> {
    public static final VersionDefinition instance = new VersionDefinition();

    VersionDefinition() {
        super(2);
    }

    @Override
    public final CharSequence invoke(Scope receiver, DefinitionParameters it) {
        // Null arguments are still rejected even though the result never depends on them.
        Intrinsics.checkParameterIsNotNull(receiver, "$receiver");
        Intrinsics.checkParameterIsNotNull(it, "it");
        return "3.19.0+master.71d58481a";
    }
}
