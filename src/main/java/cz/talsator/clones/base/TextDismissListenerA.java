/*
 * Click handler that runs the stored callback, then dismisses the builder's dialog when one
 * exists.
 */
package cz.talsator.clones.base;

import android.view.View;

import androidx.appcompat.app.x0;

import kotlin.jvm.functions.Function0;

final class TextDismissListenerA implements View.OnClickListener {
    final CustomDialogBuilder builder;
    final Function0 callback;

    @Override
    public final void onClick(View view) {
        // Callback before dismissal, so the callback still sees the dialog open; an exception from
        // it leaves the dialog shown.
        this.callback.invoke();
        x0 alertDialog = builder.dialog;
        if (alertDialog != null) {
            alertDialog.dismiss();
        }
    }

    TextDismissListenerA(CustomDialogBuilder $receiver, CharSequence text, Function0 callback) {
        builder = $receiver;
        this.callback = callback;
    }
}
