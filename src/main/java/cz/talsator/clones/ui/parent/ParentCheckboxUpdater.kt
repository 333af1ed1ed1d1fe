/*
 * Syncs the torch button with a received byte without firing its listener, then refreshes the
 * camera state.
 */
package cz.talsator.clones.ui.parent

import cz.talsator.clones.ui.widget.CheckableImageButton

class ParentCheckboxUpdater(private val fragment: ParentFragment, private val checkedChangeListener: (CheckableImageButton, Boolean) -> Unit) {
    suspend fun update(value: Byte?) {
        fragment.videoControls?.torchButton?.run {
            setOnCheckedChangeListener(null)
            // Null or any nonzero byte checks the button; only 0 unchecks it.
            isChecked = (value == null || value != 0.toByte())
            setOnCheckedChangeListener(checkedChangeListener)
            fragment.updateCameraState()
        }
    }
}
