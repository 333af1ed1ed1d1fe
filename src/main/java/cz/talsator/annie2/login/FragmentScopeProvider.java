/*
 * Builds a Koin ViewModelOwner on demand through the ViewModelOwner companion's a, using the
 * fragment alone as its source.
 */
package cz.talsator.annie2.login;

import androidx.fragment.app.Fragment;

import org.koin.androidx.viewmodel.ViewModelOwner;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class FragmentScopeProvider extends Lambda<ViewModelOwner> implements Function0<ViewModelOwner> {
    final Fragment fragment;

    public FragmentScopeProvider(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public final ViewModelOwner invoke() {
        n.e.b.a.a companion = ViewModelOwner.c;
        Fragment fragment = this.fragment;
        // The same fragment is passed as both arguments, whereas ActivityScopeProvider passes q3()
        // results.
        return companion.a(fragment, fragment);
    }
}
