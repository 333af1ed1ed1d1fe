@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package cz.talsator.clones.ui.parent

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.jvm.internal.SuspendLambda

// Suspend body launched from ParentActivityViewModel.onCleared: cancels the refresh timer, then the timer
internal class ParentActivityOnClearedCoroutine(private val viewModel: ParentActivityViewModel, continuation: Continuation<Any?>?) : SuspendLambda(2, continuation), Function2<Any?, Continuation<Any?>, Any?> {
    private var started = false

    /**
     * Each call makes a new instance for the same view model, so its started flag begins false.
     */
    override fun create(obj: Any?, completion: Continuation<*>): Continuation<Any?> {
        return ParentActivityOnClearedCoroutine(viewModel, completion as Continuation<Any?>)
    }

    override fun invoke(p1: Any?, p2: Continuation<Any?>): Any? {
        return (create(p1, p2) as ParentActivityOnClearedCoroutine).invokeSuspend(Result.success(Unit))
    }
    override fun invokeSuspend(result: Result<Any?>): Any? {
        result.getOrThrow()
        // The body runs with this coroutine as its completion; a second call means it finished after suspending
        if (started) return Unit
        // Set before the body runs, so the resume after a suspension ends the coroutine instead of
        // cancelling again.
        started = true
        return suspend {
            // The refresh timer is always cancelled before the timer.
            viewModel.cancelRefreshTimer()
            viewModel.cancelTimer()
            Unit
        }.startCoroutineUninterceptedOrReturn(this)
    }
}
