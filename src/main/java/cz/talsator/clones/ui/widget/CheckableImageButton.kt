/*
 * Image button that keeps a checked flag, flips it on each click, and exposes it to drawables
 * through the checked state and to accessibility services. The flag is also saved and restored
 * with the instance state. toggle, performClick and onRestoreInstanceState all change the flag
 * through setChecked, which refreshes the drawable state and calls the checked-change listener on
 * a real change. Separately, measuring a button whose id is video_control passes the height spec
 * size to the loading-radius listener.
 */
package cz.talsator.clones.ui.widget

import android.annotation.SuppressLint
import android.content.Context
import android.os.Parcelable
import android.util.AttributeSet
import android.view.SoundEffectConstants
import android.view.View
import android.view.accessibility.AccessibilityEvent
import android.widget.Checkable
import android.widget.ImageButton
import androidx.appcompat.widget.AppCompatImageButton
import androidx.core.view.AccessibilityDelegateCompat
import androidx.core.view.ViewCompat
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat
import cz.talsator.nancybabymonitor.R
import timber.log.Timber

class CheckableImageButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = R.attr.imageButtonStyle
) : AppCompatImageButton(context, attrs, defStyle), Checkable {
    private var checked: Boolean = false
    /**
     * True while the checked-change listener runs; a setChecked call from inside it updates the
     * state and drawables but does not call the listener again.
     */
    private var notifying: Boolean = false
    /**
     * Defaults to a no-op, so onMeasure can call it without a null check.
     */
    private var loadingRadiusListener: (Int) -> Unit = {}
    private var checkedChangeListener: ((checkableImageButton: CheckableImageButton, state: Boolean) -> Unit)? =
        null

    override fun onSaveInstanceState(): CheckedSavedState = CheckedSavedState(
        isChecked,
        super.onSaveInstanceState()
    )

    override fun isChecked(): Boolean = checked

    /**
     * Asks the parent for one extra slot so mergeDrawableStates has room for the checked state; an
     * unchecked button gets the plain parent state.
     */
    override fun onCreateDrawableState(extraSpace: Int): IntArray {
        val drawableState = if (isChecked) {
            ImageButton.mergeDrawableStates(
                super.onCreateDrawableState(extraSpace + CHECKED_STATE_SET.size),
                CHECKED_STATE_SET
            )
        } else {
            super.onCreateDrawableState(extraSpace)
        }

        return drawableState
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)

        // Uses the size part of the height spec, not the measured height; a spec of size 0 skips
        // the listener.
        val height = MeasureSpec.getSize(heightMeasureSpec)

        // An exception thrown by the listener is logged and swallowed so it cannot abort
        // measurement.
        try {
            if (id == R.id.video_control && height > 0) {
                Timber.d("invoke onSetLoadingRadius with $height")
                loadingRadiusListener.invoke(height)
            }
        } catch (e: Exception) {
            Timber.e(e)
        }
    }

    override fun onRestoreInstanceState(state: Parcelable) {
        // Expects the object built by onSaveInstanceState; any other Parcelable fails this cast.
        val savedState = state as CheckedSavedState

        super.onRestoreInstanceState(savedState.superState)

        isChecked = savedState.checked
        requestLayout()
    }

    override fun performClick(): Boolean {
        // Flipped before super.performClick so a click listener already sees the new value; the
        // click sound plays only when super reports the click as unhandled.
        toggle()
        val handled = super.performClick()

        if (!handled) {
            playSoundEffect(SoundEffectConstants.CLICK)
        }

        return handled
    }

    override fun setChecked(checked: Boolean) {
        if (isChecked != checked) {
            this.checked = checked
            refreshDrawableState()

            // Avoid infinite recursions if setChecked() is called from a listener
            if (notifying) {
                return
            }

            notifying = true
            checkedChangeListener?.invoke(this, isChecked)

            notifying = false
        }
    }

    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)

        val alpha = if (enabled) {
            1.0f
        } else {
            0.5f
        }

        setAlpha(alpha)
    }

    fun setLoadingRadiusListener(listener: (radius: Int) -> Unit) {
        loadingRadiusListener = listener
    }

    fun setOnCheckedChangeListener(listener: ((checkableImageButton: CheckableImageButton, state: Boolean) -> Unit)?) {
        checkedChangeListener = listener
    }

    override fun toggle() {
        isChecked = !isChecked
    }

    companion object {
        private val CHECKED_STATE_SET = intArrayOf(android.R.attr.state_checked)
    }

    init {
        ViewCompat.setAccessibilityDelegate(this, object : AccessibilityDelegateCompat() {
            override fun onPopulateAccessibilityEvent(host: View, event: AccessibilityEvent) {
                super.onPopulateAccessibilityEvent(host, event)
                event.isChecked = isChecked
            }

            @SuppressLint("WrongConstant")
            override fun onInitializeAccessibilityNodeInfo(
                host: View,
                info: AccessibilityNodeInfoCompat
            ) {
                super.onInitializeAccessibilityNodeInfo(host, info)
                info.isCheckable = true
                info.isChecked = isChecked
            }
        })
    }
}
