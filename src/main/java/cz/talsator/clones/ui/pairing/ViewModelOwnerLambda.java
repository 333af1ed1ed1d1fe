/*
 * Lazily supplies the value from n.e.b.a.b.c.a, built from the captured fragment itself.
 */
package cz.talsator.clones.ui.pairing;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ViewModelOwnerLambda extends Lambda<n.e.b.a.b> implements Function0<n.e.b.a.b> {
    final /*synthetic*/ Fragment $this_viewModel;

    @Override
    public final n.e.b.a.b invoke() {
        n.e.b.a.a companion = n.e.b.a.b.c;
        Fragment fragment = this.$this_viewModel;
        // The fragment is passed as both arguments, whereas the shared variants pass the activity.
        return companion.a(fragment, fragment);
    }

    public ViewModelOwnerLambda(Fragment fragment) {
        super(0);
        this.$this_viewModel = fragment;
    }
}
