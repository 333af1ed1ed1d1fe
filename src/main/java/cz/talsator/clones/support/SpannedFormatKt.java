package cz.talsator.clones.support;

import android.text.Spanned;

import cz.talsator.clones.ui.parent.ParentViewModel;

import d.h.l.HtmlCompat;

import kotlin.n0.d.Intrinsics;

import n.d.a.e0.f0;
import n.d.a.v;

public abstract class SpannedFormatKt {

    /**
     * The formatter's output is parsed as HTML with flags 0, so markup the formatter prints
     * becomes styled spans rather than literal text.
     */
    public static final Spanned formatToHtml(v $this$format, f0 formatter) {
        Intrinsics.e($this$format, "$this$format");
        Intrinsics.e(formatter, "formatter");
        String printed = formatter.e($this$format);
        Intrinsics.d(printed, "formatter.print(this)");
        Spanned spanned = HtmlCompat.a(printed, 0, null, null);
        Intrinsics.d(spanned, "HtmlCompat.fromHtml(this\u2026 imageGetter, tagHandler)");
        return spanned;
    }

    // Bit 0 of the mask means the formatter was omitted and the default one is used.
    public static Spanned formatToHtml$default(v value, f0 formatter, int mask, Object handler) {
        if ((mask & 1) != 0) {
            formatter = ParentViewModel.Companion.getFormatter();
        }

        return formatToHtml(value, formatter);
    }
}
