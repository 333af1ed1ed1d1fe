package cz.talsator.annie2;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.b1;

import cz.talsator.annie2.login.LoginViewModel;

public final class LoginViewModelLazy extends kotlin.n0.d.o_2 implements kotlin.n0.c.a {
    final Fragment $this_viewModel;
    final kotlin.n0.c.a $owner;
    final kotlin.n0.c.a $parameters;
    final n.e.c.n.a $qualifier;
    final kotlin.n0.c.a $state;

    @Override
    public final b1 e() {
        Fragment fragment = this.$this_viewModel;
        n.e.c.n.a qualifier = this.$qualifier;
        kotlin.n0.c.a state = this.$state;
        kotlin.n0.c.a owner = this.$owner;
        kotlin.n0.c.a parameters = this.$parameters;
        // Nothing is resolved at construction. Each e() call passes the captured qualifier, state,
        // owner and parameters through for LoginViewModel.
        return n.e.b.a.f.a.b.a(fragment, qualifier, state, owner, kotlin.n0.d.d0.b(LoginViewModel.class), parameters);
    }

    public LoginViewModelLazy(Fragment fragment, n.e.c.n.a qualifier, kotlin.n0.c.a state, kotlin.n0.c.a owner, kotlin.n0.c.a parameters) {
        // Arity 0, because this lambda takes no arguments.
        super(0);
        this.$this_viewModel = fragment;
        this.$qualifier = qualifier;
        this.$state = state;
        this.$owner = owner;
        this.$parameters = parameters;
    }
}
