/*
 * Invoking this no-argument function passes the captured fragment as both arguments to the static
 * factory aVar.a and returns its result. It never looks up the host activity.
 */
package cz.talsator.clones.ui.start;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class FragmentViewModelProvider extends Lambda<n.e.b.a.b> implements Function0<n.e.b.a.b> {
    final Fragment $this_viewModel;

    @Override
    public final n.e.b.a.b invoke() {
        n.e.b.a.a aVar = n.e.b.a.b.c;
        Fragment fragment = this.$this_viewModel;
        return aVar.a(fragment, fragment);
    }

    public FragmentViewModelProvider(Fragment fragment) {
        super(0);
        this.$this_viewModel = fragment;
    }
}
