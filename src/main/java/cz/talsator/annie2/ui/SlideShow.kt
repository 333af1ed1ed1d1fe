package cz.talsator.annie2.ui

import androidx.viewpager2.widget.ViewPager2
import cz.talsator.annie2.account.AccountDimens

/**
 * Configures a ViewPager2 as a slide show.
 */
fun ViewPager2.setupSlideShow() {
    // Keeps one page laid out on each side, so neighbours can show beside the current page.
    offscreenPageLimit = 1
    // Shift per page offset, for example 16 px padding plus 8 px margin gives 24 px.
    val offsetX = resources.getDimension(AccountDimens.dimenAccountPadding) + resources.getDimension(AccountDimens.dimenAccountMargin)
    setPageTransformer(CarouselPageTransformer(offsetX))
    // Adds the margin on both sides of every page.
    addItemDecoration(SpacingItemDecoration(context, AccountDimens.dimenAccountMargin))
}
