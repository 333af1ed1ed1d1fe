/*
 * Shows a warning dialog with an animation and yes, configurable negative and "don't show again"
 * buttons, each running a callback the caller supplies. The secondary constructor sets the
 * message, the negative label and the three callbacks. The no-argument constructor leaves the
 * defaults below in place.
 */
package cz.talsator.clones.ui.parent

import android.os.Bundle
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import cz.talsator.clones.base.BaseFragment
import cz.talsator.clones.base.CustomDialogBuilder
import cz.talsator.nancybabymonitor.R

class ConfirmDialogFragment() : BaseFragment() {
    /**
     * Applies only when no message is passed in, so a dialog built with the no-argument
     * constructor shows this text.
     */
    private var messageRes: Int = R.string.pop_up_video_switched_to_mobile_data_title
    private var positiveAction: () -> Unit = DefaultPositiveAction
    private var negativeAction: () -> Unit = DefaultNegativeAction
    private var neutralAction: () -> Unit = DefaultNeutralAction
    private var negativeButtonRes: Int = R.string.no_button_title

    constructor(
        @StringRes messageRes: Int,
        negativeButtonRes: Int,
        positiveAction: () -> Unit,
        negativeAction: () -> Unit,
        neutralAction: () -> Unit
    ) : this() {
        this.messageRes = messageRes
        this.negativeButtonRes = negativeButtonRes
        this.positiveAction = positiveAction
        this.negativeAction = negativeAction
        this.neutralAction = neutralAction
    }

    /**
     * Title, animation, positive label and neutral label are fixed; only the message, the negative
     * label and the callbacks vary. Each button lambda reads the stored property when clicked.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): AlertDialog =
        CustomDialogBuilder(requireContext())
            .setTitle(R.string.warning_title)
            .setMessage(messageRes)
            .setLottieAnimation(R.raw.no_signal)
            .setPositiveButton(R.string.yes_button_title) { positiveAction() }
            .setNegativeButton(negativeButtonRes) { negativeAction() }
            .setNeutralButton(R.string.dont_show_again) { neutralAction() }
            .create()

    /**
     * No-op callbacks used as defaults, so every button always has something to run.
     */
    object DefaultPositiveAction : () -> Unit {
        override fun invoke() {}
    }

    object DefaultNegativeAction : () -> Unit {
        override fun invoke() {}
    }

    object DefaultNeutralAction : () -> Unit {
        override fun invoke() {}
    }

}
