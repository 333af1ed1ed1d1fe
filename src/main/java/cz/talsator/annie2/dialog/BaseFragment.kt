package cz.talsator.annie2.dialog

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.whenStarted
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

/**
 * Base of the account forms: hides the keyboard after a submit and collects view model flows while
 * the view is started.
 */
abstract class BaseFragment : Fragment() {

    protected fun hideKeyboard(view: View) {
        val imm = view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
        imm?.hideSoftInputFromWindow(view.windowToken, 0)
        view.clearFocus()
    }

    protected fun <T> Flow<T>.collectIn(owner: LifecycleOwner, scope: CoroutineScope, action: suspend (T) -> Unit) {
        scope.launch {
            owner.lifecycle.whenStarted { collect { action(it) } }
        }
    }
}
