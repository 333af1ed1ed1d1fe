package cz.talsator.clones.ui.parent

class ParentCheckboxUpdater(private val fragment: ParentFragment, private val checkedChangeListener: ParentFragmentCheckedListener) {
    suspend fun update(value: Byte?) {
        fragment.binding?.torchButton?.run {
            // The listener is detached so setting isChecked here does not fire it.
            setOnCheckedChangeListener(null)
            // Null counts as on; only zero turns the torch off.
            isChecked = (value == null || value != 0.toByte())
            setOnCheckedChangeListener(checkedChangeListener)
            fragment.updateCameraState()
        }
    }
}
