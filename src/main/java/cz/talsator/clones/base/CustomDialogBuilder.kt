package cz.talsator.clones.base

import android.content.Context
import android.view.LayoutInflater
import android.widget.TextView
import androidx.annotation.RawRes
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import androidx.core.view.isVisible
import com.google.android.material.textfield.TextInputLayout
import cz.talsator.annie2.dialog.MessageDialogBuilder
import cz.talsator.clones.binding.DialogCustomBinding
import cz.talsator.nancybabymonitor.R

/**
 * Builds the app's dialogs on the dialog_custom layout: title, message, an optional Lottie
 * animation and up to three buttons plus a close button. Every button runs its action and then
 * dismisses the dialog; a button, animation or code that is never set stays hidden. With a code set,
 * the positive button acts only once the code is typed; a wrong one is marked on the input.
 */
class CustomDialogBuilder(context: Context) : MessageDialogBuilder(context) {

    private val binding = DialogCustomBinding.inflate(LayoutInflater.from(context))

    private val codeText: TextView = binding.root.findViewById(R.id.verify_code)

    private val codeInput: TextInputLayout = binding.root.findViewById(R.id.verify_code_input)

    /** The code the user must type (setCode); null when none is asked. */
    private var code: CharSequence? = null

    /** The dialog made by [create]; the buttons dismiss it. */
    var dialog: AlertDialog? = null
        private set

    init {
        setView(binding.root)
        listOf(binding.positiveButton, binding.negativeButton, binding.neutralButton, binding.closeButton, binding.animation, codeText, codeInput)
            .forEach { it.isVisible = false }
    }

    override fun setTitle(@StringRes title: Int) = setTitle(binding.root.context.getString(title))

    override fun setTitle(title: CharSequence?) = apply { binding.titleText.text = title }

    override fun setMessage(@StringRes message: Int) = setMessage(binding.root.context.getString(message))

    override fun setMessage(message: CharSequence?) = apply { binding.messageText.text = message }

    override fun setLottieAnimation(@RawRes animation: Int) = apply {
        binding.animation.setAnimation(animation)
        binding.animation.isVisible = true
    }

    override fun setCode(code: CharSequence) = apply {
        this.code = code
        codeText.text = code
        codeText.isVisible = true
        codeInput.isVisible = true
    }

    override fun setPositiveButton(@StringRes text: Int, action: () -> Unit) = button(binding.positiveButton, text, action)

    override fun setNegativeButton(@StringRes text: Int, action: () -> Unit) = button(binding.negativeButton, text, action)

    override fun setNeutralButton(@StringRes text: Int, action: () -> Unit) = button(binding.neutralButton, text, action)

    override fun setPositiveButton(text: CharSequence, action: () -> Unit) = button(binding.positiveButton, text, action)

    override fun setNegativeButton(text: CharSequence, action: () -> Unit) = button(binding.negativeButton, text, action)

    override fun setNeutralButton(text: CharSequence, action: () -> Unit) = button(binding.neutralButton, text, action)

    fun setPositiveButtonDefault(@StringRes text: Int) = setPositiveButton(text) {}

    fun setNegativeButtonDefault(@StringRes text: Int) = setNegativeButton(text) {}

    fun setCloseButtonAction(action: () -> Unit) = apply {
        binding.closeButton.isVisible = true
        binding.closeButton.setOnClickListener { action(); dialog?.dismiss() }
    }

    override fun create(): AlertDialog = super.create().also { dialog = it }

    private fun button(button: TextView, @StringRes text: Int, action: () -> Unit) = button(button, button.context.getText(text), action)

    private fun button(button: TextView, text: CharSequence, action: () -> Unit) = apply {
        button.text = text
        button.isVisible = true
        button.setOnClickListener {
            if (button == binding.positiveButton && code != null && codeInput.editText?.text.toString() != code.toString()) {
                codeInput.error = button.context.getString(R.string.code_refused)
            } else {
                action()
                dialog?.dismiss()
            }
        }
    }
}
