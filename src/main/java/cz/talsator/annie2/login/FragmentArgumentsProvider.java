/*
 * A no-argument function that returns the fragment's U() bundle. It throws IllegalStateException
 * naming the fragment when that bundle is null, so a caller gets either a non-null Bundle or an
 * exception.
 */
package cz.talsator.annie2.login;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class FragmentArgumentsProvider extends Lambda<Bundle> implements Function0<Bundle> {
    final Fragment fragment;

    public FragmentArgumentsProvider(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public final Bundle invoke() {
        // U() is read on each invoke, so the result reflects the fragment at call time, not at
        // construction.
        Bundle arguments = this.fragment.U();
        if (arguments != null) {
            return arguments;
        }
        throw new IllegalStateException("Fragment " + this.fragment + " has null arguments");
    }
}
