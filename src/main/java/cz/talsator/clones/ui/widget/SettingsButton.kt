/*
 * Compound settings row that inflates its own layout into itself and fills it from XML attributes.
 * These set the title text, the icon drawable and a new-feature indicator, which shows only when
 * newFeature is true and is hidden by default.
 */
package cz.talsator.clones.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import cz.talsator.clones.AttrIds
import cz.talsator.clones.binding.SettingsButtonBinding
import cz.talsator.nancybabymonitor.R

class SettingsButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    ConstraintLayout(context, attrs, defStyleAttr) {
    init {
        val attributes = context.obtainStyledAttributes(attrs, AttrIds.themeIds)

        val viewBinding = SettingsButtonBinding.inflate(LayoutInflater.from(context), this, true)
        viewBinding.titleText.text = attributes.getString(R.styleable.SettingsButton_title)
        viewBinding.settingsIcon.setImageDrawable(
            attributes.getDrawable(
                R.styleable.SettingsButton_icon
            )
        )
        viewBinding.newIndicator.visibility = if (attributes.getBoolean(
                R.styleable.SettingsButton_newFeature,
                false
            )
        ) View.VISIBLE else View.GONE

        // Recycled only after all three attributes have been read; the typed array must not be
        // read after this.
        attributes.recycle()
    }
}
