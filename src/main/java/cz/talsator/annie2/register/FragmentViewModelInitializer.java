/*
 * A zero-argument function that builds an n.e.b.a.b value when invoked, by calling a on the
 * companion n.e.b.a.b.c with the wrapped fragment passed as both arguments.
 */
package cz.talsator.annie2.register;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class FragmentViewModelInitializer extends Lambda<n.e.b.a.b> implements Function0<n.e.b.a.b> {
    final Fragment fragment;

    @Override
    public final n.e.b.a.b invoke() {
        n.e.b.a.a ownerCompanion = n.e.b.a.b.c;
        Fragment owner = fragment;
        return ownerCompanion.a(owner, owner);
    }

    public FragmentViewModelInitializer(Fragment fragmentRequestArg) {
        // super(0) records an arity of zero, matching Function0.
        super(0);
        fragment = fragmentRequestArg;
    }
}
