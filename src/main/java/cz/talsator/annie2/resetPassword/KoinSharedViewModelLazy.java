/*
 * Defers creation of a LoadingViewModel until invoke runs. At that point the fragment, the
 * qualifier and the three Function0 suppliers captured at construction go to n.e.b.a.f.a.b.a,
 * together with the Kotlin class of LoadingViewModel, and its result is returned unchanged.
 */
package cz.talsator.annie2.resetPassword;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModel;

import cz.talsator.annie2.LoadingViewModel;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.core.qualifier.Qualifier;

public final class KoinSharedViewModelLazy extends Lambda<ViewModel> implements Function0<ViewModel> {
    final Fragment fragment;
    final Qualifier qualifier;
    final Function0 state;
    final Function0 owner;
    final Function0 parameters;

    @Override
    public final ViewModel invoke() {
        // The class token is fixed to LoadingViewModel here, and the other five inputs come only
        // from the constructor.
        return n.e.b.a.f.a.b.a(this.fragment, this.qualifier, this.state, this.owner, Reflection.getOrCreateKotlinClass(LoadingViewModel.class), this.parameters);
    }

    public KoinSharedViewModelLazy(Fragment fragment, Qualifier qualifier, Function0 state, Function0 owner, Function0 parameters) {
        super(0);
        this.fragment = fragment;
        this.qualifier = qualifier;
        this.state = state;
        this.owner = owner;
        this.parameters = parameters;
    }
}
