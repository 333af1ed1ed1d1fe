/*
 * Shows long-duration toasts from either a string resource id or a plain string, checking
 * ScreenshotPolicyKt.isScreenshotAllowed on every call.
 */
package cz.talsator.annie2.ui;

import android.content.Context;
import android.widget.Toast;

import kotlin.jvm.internal.Intrinsics;

public abstract class ToastKt {
    /**
     * message is a string resource id and goes to the resource overload of Toast.makeText.
     */
    public static final void showToast(Context context, int message) {
        Intrinsics.e(context, "$this$toast");
        if (ScreenshotPolicyKt.isScreenshotAllowed()) {
            Toast.makeText(context, message, Toast.LENGTH_LONG).show();
        }
    }

    public static final void showToast(Context context, String message) {
        Intrinsics.e(context, "$this$toast");
        Intrinsics.e(message, "message");
        if (ScreenshotPolicyKt.isScreenshotAllowed()) {
            Toast.makeText(context, message, Toast.LENGTH_LONG).show();
        }
    }
}
