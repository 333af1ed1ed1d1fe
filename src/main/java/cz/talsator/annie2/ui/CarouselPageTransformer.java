/*
 * Shifts each ViewPager2 page toward the centre by translationFactor per page of distance and cuts
 * its height by a quarter per page. For example, factor 24 at position 1 gives translationX −24
 * and scaleY 0.75.
 */
package cz.talsator.annie2.ui;

import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

import kotlin.jvm.internal.Intrinsics;

final class CarouselPageTransformer implements ViewPager2.PageTransformer {
    final float translationFactor;

    @Override
    public final void transformPage(View page, float position) {
        Intrinsics.checkNotNullParameter(page, "page");
        page.setTranslationX(-this.translationFactor * position);
        page.setScaleY(1.0F - Math.abs(position) * 0.25F);
    }

    CarouselPageTransformer(float translationFactor) {
        this.translationFactor = translationFactor;
    }
}
