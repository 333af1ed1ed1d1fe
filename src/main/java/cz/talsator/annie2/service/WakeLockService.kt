package cz.talsator.annie2.service

import android.annotation.SuppressLint
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.net.wifi.WifiManager
import android.os.PowerManager
import android.provider.Settings
import androidx.lifecycle.LifecycleService
import cz.talsator.annie2.core2.R
import timber.log.Timber

/**
 * Holds a CPU wake lock and a Wi-Fi lock while the service runs.
 * Also requests the user to turn off the battery optimizations.
 */
abstract class WakeLockService : LifecycleService() {
	private var wakeLock: PowerManager.WakeLock? = null
	private var wifiLock: WifiManager.WifiLock? = null

	@SuppressLint("WakelockTimeout")
	override fun onCreate() {
		super.onCreate()

		// Request the user to disable battery optimizations
		val powerManager = getSystemService(Context.POWER_SERVICE) as PowerManager
		// Only asks when the app is not already exempt; the flag records whether any settings
		// screen was opened.
		batteryOptimizationRequested = if (!powerManager.isIgnoringBatteryOptimizations(packageName))
			try {
				// FLAG_ACTIVITY_NEW_TASK is needed because a service is not an activity context.
				startActivity(
					Intent(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS)
						.setData(Uri.parse("package:$packageName"))
						.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
				)
				true
			} catch (e: ActivityNotFoundException) {
				Timber.w(e)
				// Falls back to the general optimization list when the direct request screen is
				// unavailable.
				try {
					startActivity(Intent(Settings.ACTION_IGNORE_BATTERY_OPTIMIZATION_SETTINGS)
						.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
					true
				} catch (e: ActivityNotFoundException) {
					Timber.w(e)
					false
				}
			} else false

		// Obtain power lock
		check(wakeLock == null)
		wakeLock = (getSystemService(Context.POWER_SERVICE) as PowerManager)
			.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, getString(R.string.lock_tag))
			.apply {
				// Not reference counted, so one release() frees it however often acquire() ran.
				setReferenceCounted(false)
				acquire()
				check(isHeld)
			}

		// Obtain a Wi-Fi lock
		check(wifiLock == null)
		@Suppress("DEPRECATION")
		wifiLock = (applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager)
			.createWifiLock(
				WifiManager.WIFI_MODE_FULL_HIGH_PERF, getString(R.string.lock_tag))
			.apply {
				setReferenceCounted(false)
				acquire()
				check(isHeld)
			}
	}

	override fun onDestroy() {
		// Release Wi-Fi lock
		checkNotNull(wifiLock).apply {
			check(isHeld)
			release()
			check(!isHeld)
		}
		wifiLock = null

		// Release power lock
		checkNotNull(wakeLock).apply {
			check(isHeld)
			release()
			check(!isHeld)
		}
		wakeLock = null

		super.onDestroy()
	}

	companion object {
		/** If the user has been requested to turn off the battery optimizations. */
		@JvmStatic
		var batteryOptimizationRequested = false
	}
}
