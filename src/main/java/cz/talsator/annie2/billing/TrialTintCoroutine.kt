/*
 * Tints the trial badge with the dominant colour of the card's title logo. The bitmap conversion
 * and Palette generation run on the default dispatcher, and withContext then returns to the
 * caller's context to apply the tint. If Palette finds no dominant swatch, the existing tint stays
 * unchanged.
 */
package cz.talsator.annie2.billing

import android.content.res.ColorStateList
import androidx.core.graphics.drawable.toBitmap
import androidx.palette.graphics.Palette
import com.android.billingclient.api.SkuDetails
import cz.talsator.annie2.account.binding.CardSkuBinding
import cz.talsator.annie2.coroutines.AppDispatchers
import kotlinx.coroutines.withContext

class TrialTintCoroutine(
    private val binding: CardSkuBinding,
    private val fragment: BillingFragment,
    private val billingItem: BillingPlan,
    private val isPurchased: Boolean,
    private val skuDetails: SkuDetails,
    private val saving: Lazy<*>,
) {
    suspend fun run() {
        val swatch =
            withContext(AppDispatchers.defaultDispatcher) {
                val bitmap = binding.titleLogo.drawable.toBitmap()
                Palette.Builder(bitmap).generate()
            }.dominantSwatch

        if (swatch != null) {
            binding.trial.backgroundTintList = ColorStateList.valueOf(swatch.rgb)
        }
    }
}
