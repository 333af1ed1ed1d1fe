package cz.talsator.clones

import android.app.Application
import android.os.Build
import android.widget.Toast
import androidx.fragment.app.r1
import coil.util.CoilUtils
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.ktx.Firebase
import com.google.firebase.messaging.ktx.messaging
import com.kochava.base.Tracker
import cz.talsator.annie2.AppModules
import cz.talsator.annie2.core.coroutines.ioDispatcher
import cz.talsator.annie2.core.coroutines.mainDispatcher
import cz.talsator.annie2.data.AccountManager
import cz.talsator.annie2.discovery.DiscoveryQualifiers
import cz.talsator.annie2.logging.BaseLogTree
import cz.talsator.annie2.logging.CrashlyticsLogTree
import cz.talsator.annie2.di.MqttQualifiers
import cz.talsator.annie2.cache.Annie2RestApi
import cz.talsator.annie2.network.RestModule
import cz.talsator.annie2.rest.annie2.model.Capabilities
import cz.talsator.annie2.rest.annie2.model.DeviceResponse
import cz.talsator.annie2.rest.annie2.model.TokenResponse
import cz.talsator.annie2.rest.annie2.model.User
import cz.talsator.annie2.di2.StreamScopeManager
import cz.talsator.clones.di.DataModule
import cz.talsator.clones.di.HelpersModule
import cz.talsator.clones.di.UiModule
import cz.talsator.clones.helpers.RemoteConfigRepository
import cz.talsator.clones.ui.MainActivity
import cz.talsator.clones.ui.error.ErrorActivity
import cz.talsator.nancybabymonitor.R
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.tasks.await
import kotlinx.coroutines.withContext
import l.n1
import org.koin.android.ext.android.get
import org.koin.android.ext.android.getKoin
import org.koin.android.ext.koin.androidContext
import org.koin.android.ext.koin.androidLogger
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.core.logger.Level
import org.koin.core.qualifier.TypeQualifier
import org.koin.dsl.module
import q.a.d_2
import java.io.IOException
import java.net.UnknownHostException

class App : Application() {

	init {

		// Set in the constructor so it takes effect before any coroutine is created in onCreate.
		System.setProperty("kotlinx.coroutines.debug", "off")
		r1.Y(false)
	}

	override fun onCreate() {

		super.onCreate()

		pendingConfig?.let { d_2.h(it) }

		startKoin {
			androidContext(this@App)
			modules(listOf(
				RestModule.module,
				HelpersModule.module,
				DataModule.module,
				MqttQualifiers.mqttModule,
				UiModule.module,
				StreamScopeManager.koinModule,
				AppModules.appModule,
				DiscoveryQualifiers.discoveryModule,
				module {
					// Blocks whichever thread first resolves this DeviceId until the account
					// manager's id is ready.
					single { runBlocking { loadDeviceId() } }
				}
			))
			// These Koin properties are read by key elsewhere; the agent ends with the SDK level,
			// e.g. "Android/33".
			properties(mapOf(
				"apiKey" to getString(R.string.api_key),
				"User-Agent" to "nancyNoscreenshot/3.19.0+master.71d58481a " +
					"Android/${Build.VERSION.SDK_INT}",
				"baseTopic" to getString(R.string.topic)
			))
			androidLogger(Level.INFO)
		}
		GlobalScope.launch {

			val okHttpClient = get<Deferred<n1>>(TypeQualifier(n1::class)).await()
			val imageLoaderBuilder = g.k_2(this@App)
			imageLoaderBuilder.e(okHttpClient.A().apply {
				e(CoilUtils.createDefaultCache(this@App))
			}.d())
			g.a.c(imageLoaderBuilder.b())
		}

		// The Crashlytics and analytics user ids are set only after the device id resolves. On I/O
		// failure a toast is shown, but the user lookup below still runs.
		GlobalScope.launch {
			get<AccountManager>().apply {
				try {
					deviceId.await().apply {
						FirebaseCrashlytics.getInstance().setUserId("$value")
						Firebase.analytics.setUserId("$value")
					}
				} catch (e: IOException) {
					d_2.n(e, "DNS")
					ioToast(e)
				} catch (e: IllegalStateException) {
					d_2.m(e)
				}
				loadUser()?.also { setCrashUser(it) }
			}
			d_2.h(CrashlyticsLogTree())
			val restApi = get<Deferred<Annie2RestApi>>(TypeQualifier(Annie2RestApi::class))
			// Any activation failure is logged and swallowed, so this coroutine never crashes the
			// app.
			try {
				restApi.await().activateAccount(Firebase.messaging.token.await())
			} catch (e: Throwable) {
				d_2.m(e)
			}
		}
		GlobalScope.launch {
			val restApi = get<Deferred<Annie2RestApi>>(TypeQualifier(Annie2RestApi::class)).await()
			restApi.registerDevice(get<Capabilities>()).apply {
				when (this) {
					is e.a.f_2 -> {
						val response: DeviceResponse = g()
					}
					is e.a.d_2 -> {
						d_2.l(g().toString())
					}
				}
			}
		}
		GlobalScope.launch {
			try {
				val remoteConfig = get<RemoteConfigRepository>()
				// "blog" is only set when a URL loads, so readers may find it absent at first.
				remoteConfig.loadBlogUrl()?.apply {
					getKoin().setProperty("blog", this)
				}
			} catch (e: IllegalStateException) {
				d_2.m(e)
			}
		}
		configureErrorScreen()

		// Runs on the I/O dispatcher to keep tracker setup off the main thread.
		GlobalScope.launch(ioDispatcher) {
			val config = Tracker.Configuration(this@App.applicationContext)
				.setAppGuid(getString(R.string.kochava_app_id))
			Tracker.configure(config)
		}
	}


	fun configureErrorScreen() {

		f.a.a.k.a.b().apply {
			c(true)
			f(false)
			g(true)
			e(MainActivity::class.java)
			d(ErrorActivity::class.java)
		}.a()
	}

	/**
	 * Android calls this only in emulated processes, so Koin is not stopped on real devices.
	 */
	override fun onTerminate() {

		stopKoin()
		super.onTerminate()
	}

	companion object {

		private val pendingConfig: BaseLogTree? = null

		fun setCrashUser(user: User) {

			try {
				// The user is attached to crash reports without its name and tokens
				FirebaseCrashlytics.getInstance().setCustomKey("user",
					user.copy(name = "", token = TokenResponse("", "", "", null)).toString())
			} catch (e: IllegalStateException) {
				// Failures are logged and not rethrown, so callers keep going without the user
				// key.
				d_2.m(e)
			}
		}
	}

	internal suspend fun ioToast(ioe: IOException) {

		// Toasts must be shown from the main thread.
		withContext(mainDispatcher) {
			// A DNS failure arrives wrapped twice, so its own message is clearer than the outer
			// one.
			if (ioe.cause?.cause is UnknownHostException)
				Toast.makeText(this@App, ioe.cause?.cause?.localizedMessage,
					Toast.LENGTH_LONG).show()
			else Toast.makeText(this@App, ioe.localizedMessage,
				Toast.LENGTH_LONG).show()
		}
	}
}
