/*
 * Produces an n.e.b.a.b on each invoke by passing the stored fragment as both arguments of the
 * companion's a method; construction only captures the fragment.
 */
package cz.talsator.clones.ui.rate;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class RateFragmentViewModelParams extends Lambda<n.e.b.a.b> implements Function0<n.e.b.a.b> {
    final Fragment $this_viewModel;

    @Override
    public final n.e.b.a.b invoke() {
        n.e.b.a.a companion = n.e.b.a.b.c;
        Fragment fragment = this.$this_viewModel;
        return companion.a(fragment, fragment);
    }

    public RateFragmentViewModelParams(Fragment fragment) {
        super(0);
        this.$this_viewModel = fragment;
    }
}
