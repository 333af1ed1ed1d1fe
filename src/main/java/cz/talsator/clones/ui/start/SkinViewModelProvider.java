/*
 * Invoking this returns a SkinViewModel for the captured fragment. It forwards the fragment, the
 * qualifier, the three captured functions and SkinViewModel's class reference to n.e.b.a.f.a.b.a.
 */
package cz.talsator.clones.ui.start;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModel;

import cz.talsator.clones.ui.skins.SkinViewModel;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

public final class SkinViewModelProvider extends Lambda implements Function0 {
    final Fragment $this_sharedViewModel;
    final n.e.c.n.a $qualifier;
    final Function0 $state;
    final Function0 $owner;
    final Function0 $parameters;

    @Override
    public final ViewModel invoke() {
        return n.e.b.a.f.a.b.a(this.$this_sharedViewModel, this.$qualifier, this.$state, this.$owner, Reflection.b(SkinViewModel.class), this.$parameters);
    }

    /**
     * The constructor only stores its arguments. The qualifier and the three functions take effect
     * only when invoke passes them on.
     */
    public SkinViewModelProvider(Fragment fragment, n.e.c.n.a qualifier, Function0 function0, Function0 function02, Function0 function03) {
        super(0);
        this.$this_sharedViewModel = fragment;
        this.$qualifier = qualifier;
        this.$state = function0;
        this.$owner = function02;
        this.$parameters = function03;
    }
}
