package cz.talsator.clones

import androidx.navigation.NavDirections
import cz.talsator.annie2.rest.annie2.model.Subject

/** Global actions of the main navigation graph. */
class NavGraphDirections private constructor() {
    companion object {
        /** Opens the kick dialog for a child that another device is streaming. */
        fun subjectDeviceAction(subject: Subject, device: String): NavDirections = KickDialogAction(subject, device)
    }
}
