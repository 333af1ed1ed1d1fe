package cz.talsator.clones.ui.pairing

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import cz.talsator.nancybabymonitor.R

class PairingFragmentDirections private constructor() {
    companion object {
        /** Leaves pairing for the start screen as a free user without a paired device. */
        fun continueFreeUser(): NavDirections = ActionOnlyNavDirections(R.id.continue_free_user)
    }
}
