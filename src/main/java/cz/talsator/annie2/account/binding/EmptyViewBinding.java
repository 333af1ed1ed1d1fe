/*
 * Rejects a null root view and wraps a non-null one in a binding that keeps no reference to it.
 */
package cz.talsator.annie2.account.binding;

import android.view.View;

import java.util.Objects;

public final class EmptyViewBinding {
    private EmptyViewBinding(View rootView) {
    }

    public static EmptyViewBinding bind(View rootView) {
        Objects.requireNonNull(rootView, "rootView");
        return new EmptyViewBinding(rootView);
    }
}
