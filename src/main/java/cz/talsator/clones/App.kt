/*
 * Starts the Koin container with the app's modules and keyed properties, then launches independent
 * GlobalScope coroutines that finish setup in the background. These coroutines set up the image
 * loader, crash and analytics user ids, account activation, device registration, the blog property
 * and the tracker. Every coroutine resolves its dependencies through get(), so it must be launched
 * only after startKoin returns. The crash screen is configured synchronously, and Koin is stopped
 * on termination.
 */
package cz.talsator.clones

import android.app.Application
import android.os.Build
import android.widget.Toast
import androidx.fragment.app.FragmentManager
import arrow.core.Either
import cat.ereza.customactivityoncrash.config.CaocConfig
import coil.Coil
import coil.ImageLoader
import coil.util.CoilUtils
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.ktx.Firebase
import com.google.firebase.messaging.ktx.messaging
import com.kochava.base.Tracker
import cz.talsator.annie2.AppModules
import cz.talsator.annie2.coroutines.AppDispatchers.ioDispatcher
import cz.talsator.annie2.coroutines.AppDispatchers.mainDispatcher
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
import okhttp3.OkHttpClient
import org.koin.android.ext.android.get
import org.koin.android.ext.android.getKoin
import org.koin.android.ext.koin.androidContext
import org.koin.android.ext.koin.androidLogger
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.core.logger.Level
import org.koin.core.qualifier.TypeQualifier
import org.koin.dsl.module
import timber.log.Timber
import java.io.IOException
import java.net.UnknownHostException

open class App : Application() {

	init {

		// The init block runs before onCreate, so this property is already set when onCreate
		// launches its coroutines.
		System.setProperty("kotlinx.coroutines.debug", "off")
		FragmentManager.enableDebugLogging(false)
	}

	override fun onCreate() {

		super.onCreate()

		// A tree is planted here only if pendingConfig is non-null. The Crashlytics tree is
		// planted later, in the account coroutine.
		pendingConfig?.let { Timber.plant(it) }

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
				ModuleHolder(this@App).module,
				module {
					// The id is resolved on first request, and the resolving thread is blocked
					// until the AccountManager's deferred device id completes.
					single { runBlocking { loadDeviceId() } }
				}
			))
			// Module definitions can read these Koin properties by key.
			properties(mapOf(
				"apiKey" to getString(R.string.api_key),
				"User-Agent" to "nancyNoscreenshot/3.19.0+master.71d58481a " +
					"Android/${Build.VERSION.SDK_INT}",
				"baseTopic" to getString(R.string.topic)
			))
			androidLogger(Level.INFO)
		}
		GlobalScope.launch {

			// The client is supplied asynchronously as a Deferred. Its newBuilder copy gets the
			// disk cache, so only the image loader's client uses that cache.
			val okHttpClient = get<Deferred<OkHttpClient>>(TypeQualifier(OkHttpClient::class)).await()
			val imageLoaderBuilder = ImageLoader.Builder(this@App)
			imageLoaderBuilder.okHttpClient(okHttpClient.newBuilder().apply {
				cache(CoilUtils.createDefaultCache(this@App))
			}.build())
			Coil.setImageLoader(imageLoaderBuilder.build())
		}

		GlobalScope.launch {
			get<AccountManager>().apply {
				try {
					// The same uuid goes to Crashlytics and Analytics, so their reports can be
					// matched.
					deviceId.await().apply {
						FirebaseCrashlytics.getInstance().setUserId("$uuid")
						Firebase.analytics.setUserId("$uuid")
					}
				} catch (e: IOException) {
					Timber.w(e, "DNS")
					ioToast(e)
				} catch (e: IllegalStateException) {
					Timber.w(e)
				}
				// The crash user is set only when a user is stored.
				getUser()?.also { setCrashUser(it) }
			}
			// The Crashlytics tree is planted only after the device id step has finished or
			// failed.
			Timber.plant(CrashlyticsLogTree())
			val restApi = get<Deferred<Annie2RestApi>>(TypeQualifier(Annie2RestApi::class))
			try {
				// Any failure, including fetching the messaging token, is only logged.
				restApi.await().activateAccount(Firebase.messaging.token.await())
			} catch (e: Throwable) {
				Timber.w(e)
			}
		}
		GlobalScope.launch {
			val restApi = get<Deferred<Annie2RestApi>>(TypeQualifier(Annie2RestApi::class)).await()
			// A Left result is logged through its toString.
			restApi.registerDevice(get<Capabilities>()).apply {
				when (this) {
					is Either.Right -> {
						val response: DeviceResponse = value
					}
					is Either.Left -> {
						Timber.w(value.toString())
					}
				}
			}
		}
		GlobalScope.launch {
			try {
				val remoteConfig = get<RemoteConfigRepository>()
				// The blog property stays unset unless remote config returns a URL.
				remoteConfig.getBlogUrl()?.apply {
					getKoin().setProperty("blog", this)
				}
			} catch (e: IllegalStateException) {
				Timber.w(e)
			}
		}
		// This runs on the calling thread before onCreate returns, unlike the launched tasks.
		configureErrorScreen()

		// The tracker is configured on the IO dispatcher, off the main thread.
		GlobalScope.launch(ioDispatcher) {
			val config = Tracker.Configuration(this@App.applicationContext)
				.setAppGuid(getString(R.string.kochava_app_id))
			Tracker.configure(config)
		}
	}


	/**
	 * After a crash the error screen shows no details, and its restart button relaunches
	 * MainActivity.
	 */
	fun configureErrorScreen() {

		CaocConfig.Builder.create().apply {
			enabled(true)
			showErrorDetails(false)
			showRestartButton(true)
			restartActivity(MainActivity::class.java)
			errorActivity(ErrorActivity::class.java)
		}.apply()
	}

	override fun onTerminate() {

		// Koin is stopped before the superclass teardown.
		stopKoin()
		super.onTerminate()
	}

	companion object {

		private val pendingConfig: BaseLogTree? = null

		fun setCrashUser(user: User) {

			try {
				// The user is attached to crash reports without its e-mail and tokens
				FirebaseCrashlytics.getInstance().setCustomKey("user",
					user.copy(email = "", token = TokenResponse("", "", "", null)).toString())
			} catch (e: IllegalStateException) {
				// A Crashlytics IllegalStateException is logged instead of thrown, so callers
				// continue.
				Timber.w(e)
			}
		}
	}

	/**
	 * Switches to the main dispatcher to show the toast. For IOException(cause = X(cause =
	 * UnknownHostException(msg))), the inner message is shown; otherwise the IOException's own
	 * message is shown.
	 */
	internal suspend fun ioToast(ioe: IOException) {

		withContext(mainDispatcher) {
			if (ioe.cause?.cause is UnknownHostException)
				Toast.makeText(this@App, ioe.cause?.cause?.localizedMessage,
					Toast.LENGTH_LONG).show()
			else Toast.makeText(this@App, ioe.localizedMessage,
				Toast.LENGTH_LONG).show()
		}
	}
}
