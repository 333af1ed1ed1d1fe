/*
 * Abstract contract for the parent screen's view model: LiveData streams for connection state,
 * elapsed time, snapshot events, enabled state and screenshot location, plus suspend commands for
 * settings such as microphone, brightness, thresholds and flashlight, and for the tutorial steps.
 * The companion holds one shared Joda formatter that renders a period as hours, minutes and
 * smaller seconds.
 */
package cz.talsator.clones.ui.parent

import android.graphics.Bitmap
import android.net.Uri
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import com.github.mikephil.charting.charts.BarChart
import cz.talsator.annie2.childmaster.statushandlers.ConnectionStateHolder
import cz.talsator.annie2.messaging.model.ActiveState
import cz.talsator.annie2.rest.annie2.model.Capabilities
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.channels.SendChannel
import org.joda.time.Period

abstract class ParentViewModel : ViewModel() {

  companion object {

    // Prints hours and minutes, with the seconds in smaller text.
    val periodFormatter = run {
      val builder = org.joda.time.format.PeriodFormatterBuilder()
      // Pads each field to two digits and, together with printZeroAlways, prints zero hours or
      // minutes instead of dropping them.
      builder.minimumPrintedDigits(2)
      builder.printZeroAlways()
      builder.appendHours()
      builder.appendSeparator(":")
      builder.appendMinutes()
      // The prefix and suffix attach only to the seconds field, with no separator before it, so 1
      // h 5 min 7 s prints as 01:05<small><small>07</small></small>.
      builder.appendPrefix("<small><small>")
      builder.appendSeconds()
      builder.appendSuffix("</small></small>")
      builder.toFormatter()
    }
  }

  abstract val monitorState: LiveData<ConnectionStateHolder>

  abstract val elapsedTime: LiveData<Period>

  abstract val snapshotEvents: LiveData<Unit>

  abstract val enabledState: LiveData<Boolean>

  /**
   * Deferred, so callers await the capabilities once they are known; the awaited result can be
   * null.
   */
  abstract val capabilities: Deferred<Capabilities?>

  /**
   * Write side only: callers send brightness values into this channel.
   */
  abstract val brightnessFlow: SendChannel<Byte>

  abstract fun setSoundEnabled(enabled: Boolean)

  abstract suspend fun showFirstTutorialStep()

  abstract suspend fun getMotionDetectionState(): LiveData<Boolean>

  abstract suspend fun isSubjectOnline(): Boolean

  abstract suspend fun isCharging(): Boolean

  abstract suspend fun isAwake(): Boolean

  abstract suspend fun isNotificationActive(): Boolean

  abstract suspend fun isSoundPlaying(): Boolean

  abstract val screenshotUri: LiveData<Uri>

  abstract fun isRemoteAvailable(): Boolean

  abstract suspend fun setMicrophoneEnabled(state: Boolean)

  abstract suspend fun setBrightness(brightness: Byte)

  abstract suspend fun setMotionThreshold(threshold: Byte)

  abstract suspend fun setNotificationsEnabled(isEnabled: Boolean)

  abstract suspend fun checkPermissions()

  abstract suspend fun finishTutorial()

  abstract suspend fun setSoundThreshold(threshold: Byte)

  abstract suspend fun updateChart(chart: BarChart)

  abstract suspend fun updateActiveState(state: ActiveState)

  abstract suspend fun updateDeviceStatus(
    batteryCharging: Boolean,
    batteryLowLevel: Boolean,
    childDisconnect: Boolean,
    childAwake: Boolean,
    mobileDataWarning: Boolean
  )

  abstract suspend fun saveScreenshot(drawToBitmap: Bitmap)

  abstract suspend fun setFlashlightEnabled(state: Boolean)

  abstract suspend fun setScreenshotAllowed(state: Boolean)

  abstract suspend fun refreshSubjects()

  abstract suspend fun hideTutorial()

  abstract suspend fun setMonitoringEnabled(state: Boolean)

  abstract suspend fun runScreenshotTutorial()
}
