/*
 * Supplies a fragment's argument Bundle on demand and reads it only when invoke runs, not when the
 * lambda is built.
 */
package cz.talsator.clones.ui.parent;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class FragmentArgsLambda extends Lambda<Bundle> implements Function0<Bundle> {
	final Fragment fragment;

	public FragmentArgsLambda(Fragment fragment) {
		super(0);
		this.fragment = fragment;
	}

	@Override
	public final Bundle invoke() {
		Bundle arguments = this.fragment.getArguments();
		if (arguments != null) {
			return arguments;
		} else {
			// Null arguments are treated as an error: they raise IllegalStateException naming the
			// fragment instead of yielding an empty Bundle.
			throw new IllegalStateException("Fragment " + this.fragment + " has null arguments");
		}
	}
}
