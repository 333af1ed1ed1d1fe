/*
 * On click, invokes the callback and then closes builder.dialog if it is not null.
 */
package cz.talsator.clones.base;

import android.view.View;

import androidx.appcompat.app.x0;

import kotlin.jvm.functions.Function0;

final class TextDismissListenerB implements View.OnClickListener {
    final CustomDialogBuilder builder;
    final Function0 callback;

    @Override
    public final void onClick(View view) {
        // builder.dialog is read when the click happens, so a null there simply skips the
        // dismissal and the callback has still run.
        this.callback.invoke();
        x0 alertDialog = builder.dialog;
        if (alertDialog != null) {
            alertDialog.dismiss();
        }
    }

    TextDismissListenerB(CustomDialogBuilder $receiver, CharSequence text, Function0 callback) {
        builder = $receiver;
        this.callback = callback;
    }
}
