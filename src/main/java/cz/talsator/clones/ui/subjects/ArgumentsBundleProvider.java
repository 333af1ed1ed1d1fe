/*
 * Returns the fragment's argument bundle on demand and fails loudly when there is none, so
 * argument parsing never starts from a null bundle.
 */
package cz.talsator.clones.ui.subjects;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ArgumentsBundleProvider extends Lambda<Bundle> implements Function0<Bundle> {
    final Fragment fragment;

    public ArgumentsBundleProvider(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public final Bundle invoke() {
        // Returns the bundle from U() unchanged. A null result ends in IllegalStateException, and
        // the fragment's toString appears in the message.
        Bundle arguments = this.fragment.U();
        if (arguments != null) {
            return arguments;
        }
        throw new IllegalStateException("Fragment " + this.fragment + " has null arguments");
    }
}
