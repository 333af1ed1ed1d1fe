/*
 * Sets a ViewPager2 up as a peeking carousel by combining a CarouselPageTransformer with a
 * SpacingItemDecoration, both based on the account dimensions.
 */
package cz.talsator.annie2.ui;

import android.content.Context;

import androidx.viewpager2.widget.ViewPager2;

import cz.talsator.annie2.account.AccountDimens;

import kotlin.jvm.internal.Intrinsics;

/**
 * Configures a ViewPager2 as a slide show.
 */
public abstract class SlideShowKt {
    public static final void setupSlideShow(ViewPager2 $this$setupSlideShow) {
        Intrinsics.e($this$setupSlideShow, "$this$setupSlideShow");
        // One page on each side of the current page stays laid out, and these are the neighbours
        // the transformer shifts.
        $this$setupSlideShow.setOffscreenPageLimit(1);
        // The shift per page is padding plus margin in pixels. For example, 16 px of padding and 8
        // px of margin give 24, which the transformer multiplies by each page's position.
        float offsetX = $this$setupSlideShow.getResources().getDimension(AccountDimens.dimenAccountPadding) + $this$setupSlideShow.getResources().getDimension(AccountDimens.dimenAccountMargin);
        $this$setupSlideShow.setPageTransformer(new CarouselPageTransformer(offsetX));
        Context context = $this$setupSlideShow.getContext();
        Intrinsics.d(context, "context");
        // The decoration adds the account margin on both sides of every page.
        $this$setupSlideShow.addItemDecoration(new SpacingItemDecoration(context, AccountDimens.dimenAccountMargin));
    }
}
