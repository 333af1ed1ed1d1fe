/*
 * Supplies the fragment's arguments Bundle on each invoke. When no arguments were set it fails
 * fast with an IllegalStateException naming the fragment, so callers never get a null bundle.
 */
package cz.talsator.annie2.success;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class FragmentNavArgs extends Lambda<Bundle> implements Function0<Bundle> {
    final Fragment fragment;

    @Override
    public final Bundle invoke() {
        Bundle arguments = this.fragment.getArguments();
        if (arguments != null) {
            return arguments;
        }
        throw new IllegalStateException("Fragment " + this.fragment + " has null arguments");
    }

    public FragmentNavArgs(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }
}
