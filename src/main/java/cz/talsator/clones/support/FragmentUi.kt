/*
 * Fragment helpers that forward toolbar, tint, background, loading and keyboard changes to the
 * hosting activity. Most do nothing when the activity is absent or not an AppCompatActivity.
 */
package cz.talsator.clones.support

import android.view.inputmethod.InputMethodManager
import androidx.annotation.StringRes
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import cz.talsator.clones.ui.MainActivity

fun Fragment.setupToolbarTitle(@StringRes titleResId: Int) {
	(activity as? AppCompatActivity)?.supportActionBar?.setTitle(titleResId)
}

fun Fragment.actionBarTint(color: Int) =
	(activity as? AppCompatActivity)?.let {
		it.applyActionBarTint(color)
	}

fun Fragment.setLoading(loading: Boolean) {
	// Unlike the others, this throws if the fragment is detached or hosted by another activity
	// type.
	val activity = requireActivity() as MainActivity
	activity.setMainLoading(loading)
}

fun Fragment.windowBackground(color: Int) =
	(activity as? AppCompatActivity)?.let {
		it.setWindowBackground(color)
	}

fun Fragment.hideKeyboard() {
	val imm = activity?.getSystemService(AppCompatActivity.INPUT_METHOD_SERVICE) as? InputMethodManager
	// Does nothing if the activity or input service is missing.
	imm?.hideSoftInputFromWindow(view?.windowToken, 0)
}

fun Fragment.toggleToolbarVisibility(visible: Boolean) =
	(activity as? AppCompatActivity)?.let {
		it.setToolbarVisible(visible)
	}

val instances: MutableSet<Any> = mutableSetOf()
