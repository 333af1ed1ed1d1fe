/*
 * Turns a Joda-Time Period into styled text, so that HTML markup in the formatter's output is
 * rendered.
 */
package cz.talsator.clones.support;

import android.text.Spanned;

import cz.talsator.clones.ui.parent.ParentViewModel;

import androidx.core.text.HtmlCompat;

import kotlin.jvm.internal.Intrinsics;

import org.joda.time.Period;
import org.joda.time.format.PeriodFormatter;

public abstract class SpannedFormatKt {

    /**
     * Prints the period as a string, then parses it with HtmlCompat flag 0, which is
     * FROM_HTML_MODE_LEGACY, with no image getter or tag handler. Tags such as b in the printed
     * text become spans.
     */
    public static final Spanned formatToHtml(Period $this$format, PeriodFormatter formatter) {
        Intrinsics.checkNotNullParameter($this$format, "$this$format");
        Intrinsics.checkNotNullParameter(formatter, "formatter");
        String printed = formatter.print($this$format);
        Intrinsics.checkNotNullExpressionValue(printed, "formatter.print(this)");
        Spanned spanned = HtmlCompat.fromHtml(printed, 0, null, null);
        Intrinsics.checkNotNullExpressionValue(spanned, "HtmlCompat.fromHtml(this\u2026 imageGetter, tagHandler)");
        return spanned;
    }

    // Bit 0 of the mask means the formatter was omitted and the default one is used.
    public static Spanned formatToHtml$default(Period value, PeriodFormatter formatter, int mask, Object handler) {
        // With mask 1 the formatter from ParentViewModel.Companion replaces whatever was passed,
        // even null. With mask 0 the passed formatter is kept.
        if ((mask & 1) != 0) {
            formatter = ParentViewModel.Companion.getPeriodFormatter();
        }

        return formatToHtml(value, formatter);
    }
}
