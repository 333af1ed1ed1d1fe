package cz.talsator.annie2.dialog

/** Sets the positive button; without an action it does nothing but close the dialog. */
fun MessageDialogBuilder.setPositiveButtonDefault(textRes: Int, action: (() -> Unit)? = null): MessageDialogBuilder =
    MessageDialogBuilder.setPositiveButtonDefault(this, textRes, action, if (action == null) 2 else 0, null)

/** Sets the negative button; without an action it does nothing but close the dialog. */
fun MessageDialogBuilder.setNegativeButtonDefault(textRes: Int, action: (() -> Unit)? = null): MessageDialogBuilder =
    MessageDialogBuilder.setNegativeButtonDefault(this, textRes, action, if (action == null) 2 else 0, null)
