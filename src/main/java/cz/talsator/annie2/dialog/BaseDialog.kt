/*
 * Builds every dialog from one MessageDialogBuilder whose class is bound in Koin and is created
 * afresh for each call through its primary constructor with the fragment's context. Subclasses
 * call createDialog or createDialogWithDefaults from onCreateDialog. Both methods store a dismiss
 * action in a shared field and then configure the builder. onDismiss later runs that stored
 * action, so the action from the most recent create call is the one that fires.
 */
package cz.talsator.annie2.dialog

import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import cz.talsator.annie2.account.R
import kotlin.reflect.KClass
import kotlin.reflect.full.primaryConstructor
import org.koin.core.component.KoinComponent
import org.koin.core.qualifier.TypeQualifier

/**
 * Base for dialogs built by the MessageDialogBuilder found through Koin. Subclasses build their
 * dialog by calling createDialog from onCreateDialog.
 */
abstract class BaseDialog : DialogFragment(), KoinComponent {

    /**
     * Back presses and outside touches cannot close the dialog, so it closes only through its
     * buttons or through code.
     */
    init {
        isCancelable = false
    }

    /**
     * Replaced by each create call and read only in onDismiss; before any create call it does
     * nothing.
     */
    private var dismissAction: () -> Unit = EmptyDismissAction

    override fun onDismiss(dialog: DialogInterface) {
        // The stored action runs before the fragment's own dismiss handling.
        dismissAction()

        super.onDismiss(dialog)
    }

    // The builder class is looked up in Koin and created through its primary constructor with the context
    private fun getCustomDialogInstance(): MessageDialogBuilder {
        // Any failure becomes a NotImplementedError: a missing Koin binding, a class without a
        // primary constructor (the !! throws) or an exception from the constructor.
        return try {
            val dialogClass: KClass<*> = getKoin().get(TypeQualifier(MessageDialogBuilder::class))
            dialogClass.primaryConstructor!!.call(context) as MessageDialogBuilder
        } catch (e: Throwable) {
            throw NotImplementedError("You have to pass dialog class via Koin!")
        }
    }

    fun createDialog(
            titleRes: Int,
            messageRes: Int? = null,
            animationRes: Int? = null,
            positiveBtnTextId: Int? = null,
            negativeBtnTextId: Int? = null,
            neutralBtnTextId: Int? = null,
            message: String? = null,
            positiveBtnText: CharSequence? = null,
            negativeBtnText: CharSequence? = null,
            neutralBtnText: CharSequence? = null,
            positiveBtnAction: () -> Unit = DefaultPositiveAction,
            negativeBtnAction: () -> Unit = DefaultNegativeAction,
            neutralBtnAction: () -> Unit = DefaultNeutralAction,
            dismissAction: () -> Unit = DefaultDismissAction
    ): AlertDialog {
        // Stored so that the fragment's onDismiss runs the same action that is also handed to
        // DismissListener below.
        this.dismissAction = dismissAction

        val customDialog: MessageDialogBuilder = getCustomDialogInstance().apply {
            setTitle(titleRes)

            // When both message and messageRes are given, the builder gets setMessage(message)
            // first and setMessage(messageRes) second.
            message?.let {
                setMessage(it)
            }

            messageRes?.let {
                setMessage(it)
            }

            animationRes?.let {
                setLottieAnimation(it)
            }

            // The text-based button setters run before the resource-id setters further down, so
            // for the same button the id call reaches the builder last.
            positiveBtnText?.let { text ->
                setPositiveButton(text, positiveBtnAction)
            }

            negativeBtnText?.let { text ->
                setNegativeButton(text, negativeBtnAction)
            }

            neutralBtnText?.let { text ->
                setNeutralButton(text, neutralBtnAction)
            }

            positiveBtnTextId?.let {
                // The button action objects receive every argument of this call, along with the
                // builder itself.
                setPositiveButton(it, PositiveButtonAction(this, titleRes, message, messageRes, animationRes, positiveBtnText, positiveBtnAction, negativeBtnText, negativeBtnAction, neutralBtnText, neutralBtnAction, positiveBtnTextId, negativeBtnTextId, neutralBtnTextId, dismissAction))
            }

            negativeBtnTextId?.let {
                setNegativeButton(it, NegativeButtonAction(this, titleRes, message, messageRes, animationRes, positiveBtnText, positiveBtnAction, negativeBtnText, negativeBtnAction, neutralBtnText, neutralBtnAction, positiveBtnTextId, negativeBtnTextId, neutralBtnTextId, dismissAction))
            }

            neutralBtnTextId?.let {
                setNeutralButton(it, NeutralButtonAction(this, titleRes, message, messageRes, animationRes, positiveBtnText, positiveBtnAction, negativeBtnText, negativeBtnAction, neutralBtnText, neutralBtnAction, positiveBtnTextId, negativeBtnTextId, neutralBtnTextId, dismissAction))
            }

            setOnDismissListener(DismissListener(titleRes, message, messageRes, animationRes, positiveBtnText, positiveBtnAction, negativeBtnText, negativeBtnAction, neutralBtnText, neutralBtnAction, positiveBtnTextId, negativeBtnTextId, neutralBtnTextId, dismissAction))
        }

        return customDialog.create()
    }

    /**
     * A dialog that shows the code code1 code2 code3 and runs positiveAction from its OK button
     * only once the user has typed that code; Cancel closes it. errorMessage, when given, is the
     * message shown.
     */
    fun createDialogWithDefaults(
            title: Int,
            message: Int? = null,
            errorMessage: String? = null,
            code1: String,
            code2: String,
            code3: String,
            positiveAction: () -> Unit
    ): AlertDialog {
        // Reset so that a dismiss action left by an earlier createDialog call does not run for
        // this dialog.
        dismissAction = DefaultDismissAction
        return getCustomDialogInstance().apply {
            setTitle(title)
            message?.let { setMessage(it) }
            errorMessage?.let { setMessage(it) }
            // The three parts are joined with no separator; for example, "12", "34" and "56"
            // become "123456".
            setCode(code1 + code2 + code3)
            setPositiveButton(R.string.okay, positiveAction)
            setNegativeButton(R.string.cancel, DefaultNegativeAction)
        }.create()
    }

    /**
     * Each default action is a named singleton that does nothing, so every call shares the same
     * instance.
     */
    private object EmptyDismissAction : () -> Unit {
        override fun invoke() {
            // Do nothing
        }
    }

    private object DefaultDismissAction : () -> Unit {
        override fun invoke() {
            // Do nothing
        }
    }

    private object DefaultPositiveAction : () -> Unit {
        override fun invoke() {
            // Do nothing
        }
    }

    private object DefaultNegativeAction : () -> Unit {
        override fun invoke() {
            // Do nothing
        }
    }

    private object DefaultNeutralAction : () -> Unit {
        override fun invoke() {
            // Do nothing
        }
    }
}
