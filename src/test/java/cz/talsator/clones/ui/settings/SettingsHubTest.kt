package cz.talsator.clones.ui.settings

import org.robolectric.annotation.Config
import android.app.Application
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.fragment.NavHostFragment
import com.google.gson.Gson
import cz.talsator.clones.di.HelpersModule
import cz.talsator.clones.helpers.AppPreferences
import cz.talsator.clones.ui.skins.SkinViewModel
import cz.talsator.nancybabymonitor.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.core.qualifier.named
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper

/** The settings hub: about is reached from it; with a single skin the skins entry stays hidden. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SettingsHubTest {

    @Before
    fun setUp() {
        val app: Application = RuntimeEnvironment.getApplication()
        startKoin {
            androidContext(app)
            modules(HelpersModule.module, module {
                single { Gson() }
                viewModel { TrialSettingsViewModel(get(named<AppPreferences>()), get(), get()) }
                viewModel { SkinViewModel(get(named<AppPreferences>())) }
            })
        }
    }

    @After
    fun tearDown() = stopKoin()

    @Test
    fun aboutIsReachedFromTheHub() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val host = NavHostFragment.create(R.navigation.settings_navigation)
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, host).setPrimaryNavigationFragment(host).commitNow()

        assertEquals(View.GONE, activity.findViewById<View>(R.id.skins).visibility)
        activity.findViewById<View>(R.id.about).performClick()
        ShadowLooper.idleMainLooper()

        assertEquals(R.id.about_fragment, host.navController.currentDestination?.id)
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.rate_us_button).visibility)
    }
}
