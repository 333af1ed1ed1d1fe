/*
 * Returns the captured fragment's argument Bundle on demand. The bundle is read on each call, so
 * arguments set after construction are still found.
 */
package cz.talsator.clones.ui.start;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class NavArgsProvider extends Lambda<Bundle> implements Function0<Bundle> {
    final Fragment $this_navArgs;

    @Override
    public final Bundle invoke() {
        Bundle arguments = this.$this_navArgs.getArguments();
        // When the fragment has no arguments, this throws IllegalStateException naming the
        // fragment instead of returning null.
        if (arguments != null) {
            return arguments;
        }
        throw new IllegalStateException("Fragment " + this.$this_navArgs + " has null arguments");
    }

    public NavArgsProvider(Fragment fragment) {
        super(0);
        this.$this_navArgs = fragment;
    }
}
