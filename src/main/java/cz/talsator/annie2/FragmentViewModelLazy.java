package cz.talsator.annie2;

import androidx.fragment.app.Fragment;

public final class FragmentViewModelLazy extends kotlin.n0.d.o_2<n.e.b.a.b> implements kotlin.n0.c.a<n.e.b.a.b> {
    final Fragment $this_viewModel;

    @Override
    public final n.e.b.a.b e() {
        n.e.b.a.a companion = n.e.b.a.b.c;
        Fragment fragment = this.$this_viewModel;
        // The same fragment fills both arguments of companion.a.
        return companion.a(fragment, fragment);
    }

    public FragmentViewModelLazy(Fragment fragment) {
        // Arity 0, because this lambda takes no arguments.
        super(0);
        this.$this_viewModel = fragment;
    }
}
