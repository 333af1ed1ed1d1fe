/*
 * Packs purchase and session state into a Bundle that the Navigation component hands to the
 * R.id.cart_dialog destination, with each value stored under its property name. The fields match
 * AccountAction except that a cart flag takes the place of alwaysShowLogout.
 */
package cz.talsator.clones

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import cz.talsator.annie2.data.ForeignPurchases
import cz.talsator.nancybabymonitor.R
import java.io.Serializable

internal data class CartDialog(
    val subs: Array<String>,
    val inapps: Array<String>,
    val refreshTime: Long,
    val refreshedTrialTime: Long,
    val foreign: ForeignPurchases,
    val disabled: Boolean,
    val anonymous: Boolean,
    val cart: Boolean,
    val isNancy: Boolean,
    val useInsets: Boolean
) : NavDirections {
    override fun getActionId(): Int = R.id.cart_dialog

    override fun getArguments(): Bundle {
            val result = Bundle()
            result.putStringArray("subs", this.subs)
            result.putStringArray("inapps", this.inapps)
            result.putLong("refreshTime", this.refreshTime)
            result.putLong("refreshedTrialTime", this.refreshedTrialTime)
            // The branch is chosen from the static ForeignPurchases type, so the outcome is fixed
            // for all instances. Parcelable is tried first and Serializable second; if neither
            // applies, getArguments throws UnsupportedOperationException.
            if (Parcelable::class.java.isAssignableFrom(ForeignPurchases::class.java)) {
                result.putParcelable("foreign", this.foreign as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(ForeignPurchases::class.java)) {
                result.putSerializable("foreign", this.foreign as Serializable)
            } else {
                throw UnsupportedOperationException(ForeignPurchases::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
            }
            result.putBoolean("disabled", this.disabled)
            result.putBoolean("anonymous", this.anonymous)
            // This cart flag is what sets this Bundle apart from the one AccountAction builds.
            result.putBoolean("cart", this.cart)
            result.putBoolean("isNancy", this.isNancy)
            result.putBoolean("useInsets", this.useInsets)
            return result
    }

}
