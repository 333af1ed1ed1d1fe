/*
 * Shows a MaterialButton whose text is always underlined. Each text it is given is wrapped in one
 * UnderlineSpan and then handed to the normal setText. Construction reads the account styleable
 * attributes, using the account defaults.
 */
package cz.talsator.annie2.views

import android.content.Context
import android.text.SpannableStringBuilder
import android.text.style.UnderlineSpan
import android.util.AttributeSet
import android.widget.TextView
import com.google.android.material.button.MaterialButton
import cz.talsator.annie2.account.AccountAttrs
import cz.talsator.annie2.account.AccountStyleIds
import cz.talsator.annie2.account.AccountStyleableIds
import timber.log.Timber

/**
 * MaterialButton that underlines its text
 */
class UnderlinedMaterialButton @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = DEFAULT_STYLE_ATTR
) : MaterialButton(context, attrs, defStyleAttr)
{
    companion object {
        /**
         * Serves both as the constructor's default argument and as the default style in
         * obtainStyledAttributes.
         */
        private val DEFAULT_STYLE_ATTR = AccountAttrs.accountAttr
        private val DEFAULT_STYLE_RES = AccountStyleIds.style
    }

    /**
     * Custom initializator
     */
    init {
        try {
            // Extract custom styleables
            val a = context.obtainStyledAttributes(
                    attrs,
                    AccountStyleableIds.styleableAttrs,
                    DEFAULT_STYLE_ATTR,
                    DEFAULT_STYLE_RES)
            // The TypedArray goes back to its pool here, so it must not be read after this line.
            a.recycle()
        } catch (e: Exception) {
            // A failed attribute lookup is only logged, so the button is still created.
            Timber.e(e)
        }
    }

    /**
     * Setting text for button
     */
    override fun setText(text: CharSequence?, type: TextView.BufferType?) {
        // Underline text
        val spannableString = SpannableStringBuilder()
        // Null text becomes empty. For "OK" the span covers 0..2, and INCLUSIVE_EXCLUSIVE grows it
        // over text inserted at the start but not at the end.
        spannableString.append(
                text ?: "",
                UnderlineSpan(),
                SpannableStringBuilder.SPAN_INCLUSIVE_EXCLUSIVE
        )

        // Set underlined text forward
        super.setText(
                spannableString,
                type
        )
    }
}
