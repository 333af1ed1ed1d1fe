/*
 * Shows the crash screen started by the CustomActivityOnCrash library. onCreate reads the crash
 * configuration from the launching intent and sets the single button to restart or close the app,
 * logging an analytics event when it is tapped. If the intent carries no configuration, the
 * activity closes itself at once.
 */
package cz.talsator.clones.ui.error

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import cz.talsator.clones.binding.ErrorActivityBinding
import cz.talsator.clones.helpers.AnalyticsTracker
import cz.talsator.nancybabymonitor.R
import cat.ereza.customactivityoncrash.CustomActivityOnCrash

class ErrorActivity: AppCompatActivity() {

    /**
     * Inflated on first access, which happens inside onCreate, so layoutInflater is available by
     * then.
     */
    private val viewBindingLazy = lazy { ErrorActivityBinding.inflate(layoutInflater) }

    private val viewBinding get() = viewBindingLazy.value

    override fun onCreate(savedInstanceState: Bundle?) {
        // The theme must be set before super.onCreate so the window and the inflated layout use
        // it.
        setTheme(R.style.ErrorTheme)
        super.onCreate(savedInstanceState)
        viewBinding.apply {
            setContentView(root)
            CustomActivityOnCrash.getConfigFromIntent(intent).also { crash ->
                if(crash != null){
                    // Both branches log the same analytics event and differ only in whether the button restarts or closes the app
                    // the button runs.
                    if (crash.isShowRestartButton && crash.restartActivityClass != null) {
                        // Restart is offered only when the configuration allows it and names an
                        // activity to restart.
                        restartButton.setOnClickListener {
                            CustomActivityOnCrash.restartApplication(this@ErrorActivity, crash)
                            AnalyticsTracker.logEvent("crash-app_try-again",)
                        }

                    } else {
                        restartButton.setOnClickListener {
                            CustomActivityOnCrash.closeApplication(this@ErrorActivity, crash)
                            AnalyticsTracker.logEvent("crash-app_try-again")
                        }
                    }
                } else {
                    // Without a crash configuration there is nothing to show or act on, so the
                    // screen closes.
                    finish()
                }
            }
        }
    }
}
