/*
 * Sends torch brightness 50 when checked and 0 otherwise; does nothing without a pending session.
 */
package cz.talsator.clones.ui.child

internal suspend fun ChildMonitorViewModel.toggleTorch(isChecked: Boolean) {
    pendingSettings.value?.let { linkSession ->
        val brightness = (if (isChecked) 50 else 0).toByte()
        linkSession.applyTorch(brightness)
    }
}
