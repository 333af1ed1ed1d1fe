package cz.talsator.clones.ui.about

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import cz.talsator.nancybabymonitor.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** About: the version and the web links (an empty link resource hides its button). */
@RunWith(RobolectricTestRunner::class)
class AboutScreenTest {

    @Test
    fun showsTheVersionAndOpensTheLinks() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, AboutFragment()).commitNow()

        assertEquals("3.19.0+master.71d58481a", activity.findViewById<TextView>(R.id.version).text.toString())
        assertEquals(View.GONE, activity.findViewById<View>(R.id.facebook_button).visibility)

        activity.findViewById<View>(R.id.web_page_button).performClick()
        val web = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, web.action)
        assertEquals(activity.getString(R.string.web_site), web.dataString)

        activity.findViewById<View>(R.id.rate_us_button).performClick()
        assertEquals(AboutFragment.storeUri, shadowOf(activity).nextStartedActivity.data)
    }
}
