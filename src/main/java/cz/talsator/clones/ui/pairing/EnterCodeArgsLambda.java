/*
 * Lazily returns the captured fragment's arguments Bundle and fails when there is none.
 */
package cz.talsator.clones.ui.pairing;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class EnterCodeArgsLambda extends Lambda<Bundle> implements Function0<Bundle> {
    final /*synthetic*/ Fragment $this_navArgs;

    @Override
    public final Bundle invoke() {
        Fragment fragment = this.$this_navArgs;
        Bundle arguments = fragment.getArguments();
        // Fragments opened without any arguments Bundle throw IllegalStateException, naming the
        // fragment in the message.
        if (arguments != null) {
            return arguments;
        }
        throw new IllegalStateException("Fragment " + fragment + " has null arguments");
    }

    public EnterCodeArgsLambda(Fragment fragment) {
        super(0);
        this.$this_navArgs = fragment;
    }
}
