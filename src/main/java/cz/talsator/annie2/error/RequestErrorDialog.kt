/*
 * Shows a request failure with the error's message and the request id, plus one button that copies
 * that same text to the clipboard. The secondary constructor puts both values into the arguments
 * bundle. Lazy properties read them back when onCreateDialog first uses them.
 */
package cz.talsator.annie2.error

import android.app.Dialog
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.os.Bundle
import androidx.core.os.bundleOf
import cz.talsator.annie2.account.AccountStringIds
import cz.talsator.annie2.account.StringIds
import cz.talsator.annie2.dialog.BaseDialog
import cz.talsator.annie2.rest.annie2.model.Error

class RequestErrorDialog() : BaseDialog() {

    private companion object {

        /**
         * These values match the literal keys used by the secondary constructor.
         */
        private const val REQUEST_KEY = "request"
        private const val ERROR_KEY = "error"
    }

    constructor(requestId: String?, error: Error?) : this() {
        arguments = bundleOf("request" to requestId, "error" to error)
    }

    /**
     * requireArguments throws if the fragment has no arguments; the property is only read from
     * onCreateDialog.
     */
    private val requestId: String? by lazy {
        requireArguments().getString(REQUEST_KEY)
    }

    private val error: Error? by lazy {
        requireArguments().getParcelable<Error>(ERROR_KEY)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // For the message "Timeout" and request id "abc", the text is "Timeout", a blank line,
        // then the label followed by ": abc". With no message, the request id line stands alone.
        val copyMessage = buildString {
            this@RequestErrorDialog.error?.message?.let{
                append(it)
            }

            this@RequestErrorDialog.requestId?.let {
                if(!isBlank()) {
                    append("\n\n")
                }

                append("${this@RequestErrorDialog.context?.getString(StringIds.requestIdLabel)}: $it")
            }
        }

        // The copy action copies exactly the text the dialog shows.
        return createDialog(titleRes = StringIds.errorTitle,
                animationRes = AccountStringIds.errorAnimation, positiveBtnTextId = StringIds.copyButton, message = copyMessage,
                positiveBtnAction = {
                    val clipboard = requireContext().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                    clipboard.setPrimaryClip(ClipData.newPlainText("Request ID", copyMessage))
                })
    }
}
