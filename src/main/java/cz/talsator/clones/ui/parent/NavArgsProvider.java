/*
 * Hands out a Fragment's argument Bundle on demand, calling getArguments on each invoke so later
 * setArguments calls are picked up.
 */
package cz.talsator.clones.ui.parent;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Supplies the fragment's arguments for navigation args; fails if they are missing.
 */
public final class NavArgsProvider extends Lambda<Bundle> implements Function0<Bundle> {
    final Fragment fragment;

    public NavArgsProvider(final Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public final Bundle invoke() {
        Bundle args = fragment.getArguments();
        // Missing arguments throw IllegalStateException naming the fragment, so invoke never
        // returns null.
        if (args == null) {
            throw new IllegalStateException(
                    "Fragment " + fragment + " has null arguments");
        }
        return args;
    }
}
