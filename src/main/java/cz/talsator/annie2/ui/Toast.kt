package cz.talsator.annie2.ui

import android.content.Context
import android.widget.Toast
import androidx.annotation.StringRes

/**
 * Both overloads show a long toast, and only when isScreenshotAllowed() returns true. This one
 * takes a string resource id.
 */
fun Context.showToast(@StringRes message: Int) {
    if (ScreenshotPolicyKt.isScreenshotAllowed()) {
        Toast.makeText(this, message, Toast.LENGTH_LONG).show()
    }
}

fun Context.showToast(message: String) {
    if (ScreenshotPolicyKt.isScreenshotAllowed()) {
        Toast.makeText(this, message, Toast.LENGTH_LONG).show()
    }
}

fun showToastMessage(context: Context, message: String) = context.showToast(message)
