/*
 * Supplies a Koin ViewModelOwner on demand, built by the ViewModelOwner companion's a from the
 * fragment's q3() result, so view-model lookups can be made against that owner instead of the
 * fragment itself.
 */
package cz.talsator.annie2.login;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import org.koin.androidx.viewmodel.ViewModelOwner;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ActivityScopeProvider extends Lambda<ViewModelOwner> implements Function0<ViewModelOwner> {
    final Fragment fragment;

    public ActivityScopeProvider(Fragment fragment) {
        // super(0) records an arity of zero, matching invoke taking no arguments.
        super(0);
        this.fragment = fragment;
    }

    @Override
    public final ViewModelOwner invoke() {
        n.e.b.a.a companion = ViewModelOwner.c;
        FragmentActivity activity = this.fragment.q3();
        // Throws with the "requireActivity()" label if q3() returned null, before the value is
        // handed to the companion.
        Intrinsics.checkNotNullExpressionValue(activity, "requireActivity()");
        return companion.a(activity, this.fragment.q3());
    }
}
