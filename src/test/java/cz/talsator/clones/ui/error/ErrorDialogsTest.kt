/*
 * Each dialog is shown in a freshly set-up activity by show, which also runs the main looper. That
 * is why text and requireDialog can read its views right away. The test then compares the title
 * and message views with the expected strings.
 */
package cz.talsator.clones.ui.error

import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import cz.talsator.nancybabymonitor.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

/** The error dialogs other screens open: the message they are given, the fixed no-signal text, dismissed by OK. */
@RunWith(RobolectricTestRunner::class)
class ErrorDialogsTest {

    private fun show(dialog: DialogFragment): AppCompatActivity {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        dialog.show(activity.supportFragmentManager, null)
        // DialogFragment.show only commits a fragment transaction, and the dialog is created when
        // the main looper runs, so without this idle requireDialog would find no dialog.
        ShadowLooper.idleMainLooper()
        return activity
    }

    private fun text(dialog: DialogFragment, id: Int) =
        dialog.requireDialog().findViewById<TextView>(id).text.toString()

    @Test
    fun errorDialogShowsItsMessageAndNoSignalDialogItsTextUntilConfirmed() {
        val error = ErrorDialog().apply { arguments = bundleOf("errorMessage" to "Server unreachable") }
        val activity = show(error)
        assertEquals(activity.getString(R.string.error_title), text(error, R.id.title))
        assertEquals("Server unreachable", text(error, R.id.message))

        val noSignal = NoSignalDialog()
        show(noSignal)
        assertEquals(activity.getString(R.string.error_no_connection), text(noSignal, R.id.message))
        // The Dialog is held before the click so that the same object can be checked after OK
        // dismisses it.
        val shown = noSignal.requireDialog()
        shown.findViewById<TextView>(R.id.btn_positive).performClick()
        // Running the looper lets the click's dismissal finish before isShowing is read.
        ShadowLooper.idleMainLooper()
        assertFalse(shown.isShowing)
    }
}
