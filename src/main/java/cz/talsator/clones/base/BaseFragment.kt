/*
 * Base dialog fragment whose dialogs cannot be dismissed by back press or outside touch.
 */
package cz.talsator.clones.base

import androidx.fragment.app.DialogFragment

abstract class BaseFragment : DialogFragment() {

    init {
        isCancelable = false
    }

}
