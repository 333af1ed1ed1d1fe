/*
 * Zero-argument function returning the wrapped fragment's arguments Bundle at the moment invoke
 * runs. When getArguments yields null it throws IllegalStateException with the fragment's
 * toString, so a caller never receives a null Bundle.
 */
package cz.talsator.annie2.delete;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class DeleteFragmentNavArgsLazy extends Lambda<Bundle> implements Function0<Bundle> {

    final Fragment $this_navArgs;

    public DeleteFragmentNavArgsLazy(Fragment fragment) {
        // Arity 0 matches Function0.
        super(0);
        this.$this_navArgs = fragment;
    }

    @Override
    public final Bundle invoke() {
        Bundle arguments = this.$this_navArgs.getArguments();
        if (arguments == null) {
            throw new IllegalStateException("Fragment " + this.$this_navArgs + " has null arguments");
        } else {
            return arguments;
        }
    }
}
