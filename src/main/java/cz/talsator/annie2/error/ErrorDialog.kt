/*
 * Shows the error dialog either from navigation arguments or from a bundle built by the secondary
 * constructor. onCreateDialog first tries the navArgs path, which supplies a text message and the
 * error animation. If reading navArgs fails with InvocationTargetException or
 * IllegalStateException, it falls back to the resource ids and the dismiss action stored in the
 * bundle. Both paths end in the same createDialog call with a single positive button.
 */
package cz.talsator.annie2.error

import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import androidx.navigation.fragment.navArgs
import cz.talsator.annie2.account.AccountStringIds
import cz.talsator.annie2.account.StringIds
import cz.talsator.annie2.dialog.BaseDialog
import java.lang.reflect.InvocationTargetException
import timber.log.Timber

class ErrorDialog() : BaseDialog() {

    /**
     * Reading this property throws when the arguments do not hold the navigation args, and
     * onCreateDialog relies on that to pick its path.
     */
    private val viewModel: ErrorDialogArgs by navArgs()

    /**
     * The bundle keys here must match the ones read in the catch branch of onCreateDialog.
     */
    constructor(
            messageRes: Int? = null,
            animationRes: Int? = null,
            dismissAction: () -> Unit = { }
    ) : this() {
        arguments = bundleOf("animation_res" to animationRes, "message_res" to messageRes, "dismiss_action" to dismissAction)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): AlertDialog {
        var dismissAction: () -> Unit
        var messageRes: Int?
        var animationRes: Int?
        var message: String?

        try {
            message = viewModel.errorMessage
            animationRes = AccountStringIds.errorAnimation
            messageRes = null
            dismissAction = EmptyDismissAction
        } catch (ex: Exception){
            // Any other exception is rethrown unchanged.
            if (ex !is InvocationTargetException && ex !is IllegalStateException) throw ex
            Timber.w(ex)

            // When arguments is null, no bundle is read, and the dialog gets no message, no
            // animation and a no-op dismiss action.
            if (arguments != null) {
                // getInt returns 0 when the key is missing or holds null, and takeIf turns that 0
                // back into null; for example, messageRes = null in the constructor leads to no
                // message here.
                messageRes = requireArguments().getInt("message_res").takeIf { it != 0 }
                animationRes = requireArguments().getInt("animation_res").takeIf { it != 0 }
                dismissAction = requireArguments().getSerializable("dismiss_action") as () -> Unit
                message = null
            } else {
                message = null
                messageRes = null
                animationRes = null
                dismissAction = EmptyDismissAction
            }
        }

        // Only the positive button is set, so this dialog has one button.
        return createDialog(titleRes = StringIds.errorTitle, messageRes = messageRes, animationRes = animationRes, positiveBtnTextId = StringIds.errorDialogButton, message = message, dismissAction = dismissAction)
    }

    private object EmptyDismissAction : () -> Unit {
        override fun invoke() {
            // Do nothing
        }
    }
}
