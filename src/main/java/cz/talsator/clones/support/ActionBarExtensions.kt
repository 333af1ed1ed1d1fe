package cz.talsator.clones.support

import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat
import androidx.core.graphics.BlendModeColorFilterCompat
import androidx.core.graphics.BlendModeCompat
import androidx.navigation.NavController
import cz.talsator.clones.binding.ProgressBinding
import cz.talsator.clones.ui.MainActivity
import cz.talsator.nancybabymonitor.R
import timber.log.Timber

/**
 * Colours the back arrow and the current title alike. color arrives as a colour resource id
 * and is resolved to a colour value before use.
 */
fun AppCompatActivity.applyActionBarTint(color: Int) {
    // If the drawable cannot be loaded, upArrow stays null and is still handed to the action
    // bar.
    val upArrow = AppCompatResources.getDrawable(this, R.drawable.abc_ic_ab_back_material)
    val resolved = ContextCompat.getColor(this, color)
    // SRC_ATOP paints the colour only over the arrow's opaque pixels, so its shape is kept.
    upArrow?.colorFilter = BlendModeColorFilterCompat.createBlendModeColorFilterCompat(resolved, BlendModeCompat.SRC_ATOP)
    supportActionBar?.let { actionBar ->
        actionBar.setHomeAsUpIndicator(upArrow)
        // The title is copied into an empty builder so the colour span runs from 0 to the
        // end of the whole title.
        val ssb = SpannableStringBuilder()
        val start = ssb.length
        ssb.append(actionBar.title)
        ssb.setSpan(ForegroundColorSpan(resolved), start, ssb.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        actionBar.title = ssb
    }
}

/**
 * Changes nothing unless both the support action bar and the content binding are present; the
 * overlay root's visibility and the progress indicator follow [loading].
 */
internal fun AppCompatActivity.showLoading(contentBinding: ProgressBinding?, loading: Boolean) {
    val actionBar = supportActionBar ?: return
    val binding = contentBinding ?: return
    // Both branches touch the action bar, the overlay root's visibility and the progress
    // indicator, so they must stay mirror images of each other.
    if (loading) {
        actionBar.elevation = -4.0f
        binding.root.visibility = View.VISIBLE
        binding.progressIndicator.show()
    } else {
        actionBar.elevation = 4.0f
        binding.root.visibility = View.GONE
        binding.progressIndicator.hide()
    }
}

/**
 * Changes nothing unless both the support action bar and the content binding are present. The
 * log line is written either way.
 */
fun MainActivity.setMainLoading(loading: Boolean) {
    showLoading(contentBinding, loading)
    Timber.d("isLoading $loading")
}

/**
 * Each call hands navController a new ToolbarNavListener; nothing here removes one passed
 * earlier.
 */
fun bindHomeButtonToNavigation(activity: AppCompatActivity, navController: NavController,
        parentIdWithAppBarHome: Int, showHomeAsUp: Boolean, showTitle: Boolean) {
    navController.addOnDestinationChangedListener(
            ToolbarNavListener(activity, parentIdWithAppBarHome, showHomeAsUp, showTitle))
}

/**
 * Does nothing when the activity has no support action bar.
 */
fun AppCompatActivity.setToolbarVisible(show: Boolean) {
    if (show) supportActionBar?.show() else supportActionBar?.hide()
}

/**
 * Returns Unit when the background was applied, and null when the window or its decor view is
 * missing. backgroundColor is passed as a resource id.
 */
fun AppCompatActivity.setWindowBackground(backgroundColor: Int): Unit? =
        window?.decorView?.setBackgroundResource(backgroundColor)
