/*
 * Describes a navigation to the account destination: the Navigation component reads getActionId
 * for the target and getArguments for a Bundle built from the ten constructor values. Each value
 * goes in under a string key, and the receiving side must read those same keys, including the
 * snake_case always_show_logout.
 */
package cz.talsator.clones

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import cz.talsator.annie2.data.ForeignPurchases
import cz.talsator.nancybabymonitor.R
import java.io.Serializable

internal data class AccountAction(
    val subs: Array<String>,
    val inapps: Array<String>,
    val refreshTime: Long,
    val refreshedTrialTime: Long,
    val foreign: ForeignPurchases,
    val disabled: Boolean,
    val anonymous: Boolean,
    val alwaysShowLogout: Boolean,
    val isNancy: Boolean,
    val useInsets: Boolean
) : NavDirections {
    override fun getActionId(): Int = R.id.account_action

    override fun getArguments(): Bundle {
            val result = Bundle()
            result.putStringArray("subs", this.subs)
            result.putStringArray("inapps", this.inapps)
            result.putLong("refreshTime", this.refreshTime)
            result.putLong("refreshedTrialTime", this.refreshedTrialTime)
            // The check is on the declared ForeignPurchases class, not the instance, so every call
            // takes the same branch. Parcelable wins when a type implements both interfaces, and a
            // type with neither makes getArguments throw.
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
            // The key here differs from the property name alwaysShowLogout.
            result.putBoolean("always_show_logout", this.alwaysShowLogout)
            result.putBoolean("isNancy", this.isNancy)
            result.putBoolean("useInsets", this.useInsets)
            return result
    }

}
