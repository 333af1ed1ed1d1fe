/*
 * Dialog button click handler: runs the stored callback, then dismisses the builder's current
 * dialog if there is one.
 */
package cz.talsator.clones.base;

import android.view.View;

import androidx.appcompat.app.x0;

import kotlin.jvm.functions.Function0;

final class ResourceDismissListenerA implements View.OnClickListener {
    final CustomDialogBuilder builder;
    final Function0 callback;

    @Override
    public final void onClick(View view) {
        // The callback runs first, while the dialog is still shown; if it throws, the dismissal
        // never happens.
        this.callback.invoke();
        x0 alertDialog = builder.dialog;
        if (alertDialog != null) {
            alertDialog.dismiss();
        }
    }

    ResourceDismissListenerA(CustomDialogBuilder $receiver, int textRes, Function0 callback) {
        builder = $receiver;
        this.callback = callback;
    }
}
