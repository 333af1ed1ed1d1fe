package cz.talsator.clones.ui.rate

import org.robolectric.annotation.Config
import android.app.Application
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.google.gson.Gson
import cz.talsator.clones.di.HelpersModule
import cz.talsator.clones.helpers.AppPreferences
import cz.talsator.clones.helpers.InAppReviewHelper
import cz.talsator.nancybabymonitor.R
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.context.GlobalContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.core.qualifier.named
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper

/** Answering the rating prompt is remembered: the prompt counts as shown and the long sessions start again. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class RateDialogTest {

    @Before
    fun setUp() {
        val app: Application = RuntimeEnvironment.getApplication()
        startKoin {
            androidContext(app)
            modules(HelpersModule.module, module {
                single { Gson() }
                single { InAppReviewHelper(app, true) }
                viewModel { RateViewModel(get(named<AppPreferences>())) }
            })
        }
    }

    @After
    fun tearDown() = stopKoin()

    @Test
    fun answeredPromptIsRememberedAsRated() = runBlocking {
        val preferences = GlobalContext.get().get<Deferred<AppPreferences>>(named<AppPreferences>()).await()
        preferences.incrementLongSessions()
        assertFalse(preferences.isRated())

        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val dialog = RateDialog()
        dialog.show(activity.supportFragmentManager, null)
        ShadowLooper.idleMainLooper()
        val shown = dialog.requireDialog()
        assertEquals(activity.getString(R.string.rating_popup_title), shown.findViewById<TextView>(R.id.title).text.toString())
        shown.findViewById<TextView>(R.id.btn_negative).performClick()
        ShadowLooper.idleMainLooper()

        assertFalse(shown.isShowing)
        assertTrue(preferences.isRated())
        assertEquals(0L, preferences.getLongSessions())
    }
}
