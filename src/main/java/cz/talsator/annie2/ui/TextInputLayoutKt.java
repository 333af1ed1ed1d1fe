/*
 * Small TextInputLayout helpers: one shows or clears an error from a validity flag, and one reads
 * the field's text, falling back to an empty string.
 */
package cz.talsator.annie2.ui;

import android.text.Editable;
import android.widget.EditText;

import com.google.android.material.textfield.TextInputLayout;

import kotlin.jvm.internal.Intrinsics;

public abstract class TextInputLayoutKt {
    public static final void onValidityChanged(TextInputLayout $this$onValidityChanged, boolean isValid, String errorMessage) {
        Intrinsics.e($this$onValidityChanged, "$this$onValidityChanged");
        // A null error clears any error being shown, so a valid field never keeps a stale message.
        $this$onValidityChanged.setError(isValid ? null : errorMessage);
    }

    public static void onValidityChangedWithDefaults(TextInputLayout layout, boolean isValid, String errorMessage, int mask, Object marker) {
        // Mask bit 2 (errorMessage, at index 1) replaces the message with null, so an invalid
        // field then shows no error at all.
        onValidityChanged(layout, isValid, (mask & 2) != 0 ? null : errorMessage);
    }

    public static final String toText(TextInputLayout $this$toText) {
        Intrinsics.e($this$toText, "$this$toText");
        EditText editText = $this$toText.getEditText();
        String string;
        if (editText != null) {
            Editable text = editText.getText();
            if (text != null) {
                CharSequence chars = text;
                string = chars.toString();
                if (string != null) {
                    return string;
                }
            }
        }

        // Reached when there is no EditText or when its text is null.
        string = "";
        return string;
    }
}
