/*
 * A ConstraintLayout that paints its inflated children in alternating theme colours, like zebra
 * rows. The colours come from the billing row theme attributes, which are read once when inflation
 * finishes. Children added later are not painted.
 */
package cz.talsator.clones.ui.settings

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.children
import cz.talsator.clones.support.resolveThemeAttrData
import cz.talsator.nancybabymonitor.R
import cz.talsator.annie2.logging.Logger

class ZebraConstraintLayout @JvmOverloads constructor(
    context: Context,
    attr: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : ConstraintLayout(context, attr, defStyleAttr, defStyleRes) {
    override fun onFinishInflate() {
        Logger.debug(childCount.toString())
        val colorOdd = resolveThemeAttrData(context, R.attr.billingOddRowColor)
        val colorEven = resolveThemeAttrData(context, R.attr.billingEvenRowColor)

        // Index 0 counts as the first row, so it gets the odd colour: three children are painted
        // odd, even, odd.
        children.forEachIndexed { index, view ->
            when(index % 2) {
                0 -> {
                    view.setBackgroundColor(colorOdd)
                }
                else -> {
                    view.setBackgroundColor(colorEven)
                }
            }
        }
        // The backgrounds are set first, and then the normal finish-inflate handling runs.
        super.onFinishInflate()
    }
}
