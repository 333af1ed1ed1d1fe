@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package cz.talsator.clones.ui.parent

import cz.talsator.annie2.childmaster.statushandlers.ConnectionStateHolder
import cz.talsator.annie2.messaging.model.MotionState
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.jvm.internal.SuspendLambda

// Passes true when motion detection is off or its state is unknown, false otherwise
internal class MotionStateCoroutine(private val viewModel: ParentFragmentViewModel, continuation: Continuation<Any?>?) : SuspendLambda(2, continuation), Function2<Any?, Continuation<Any?>, Any?> {
    private var started = false

    override fun create(obj: Any?, completion: Continuation<*>): Continuation<Any?> {
        return MotionStateCoroutine(viewModel, completion as Continuation<Any?>)
    }

    override fun invoke(p1: Any?, p2: Continuation<Any?>): Any? {
        return (create(p1, p2) as MotionStateCoroutine).invokeSuspend(Result.success(Unit))
    }
    override fun invokeSuspend(result: Result<Any?>): Any? {
        result.getOrThrow()
        // The body runs with this coroutine as its completion; a second call means it finished after suspending
        if (started) return Unit
        started = true
        return suspend {
            // The cast throws unless f() returns a ConnectionStateHolder or null. A missing
            // holder, status or state all count as null below.
            val handler = viewModel.monitorState.f() as ConnectionStateHolder?
            val status = handler?.getMotionStatus()?.value
            val nightModeOn = when (status?.state) {
                // OFF and an unknown state are treated alike and turn the flashlight on. Every
                // other state turns it off.
                MotionState.OFF, null -> true
                else -> false
            }
            // This runs on each call, so the flag follows the latest motion status.
            viewModel.setFlashlightEnabled(nightModeOn)
            Unit
        }.startCoroutineUninterceptedOrReturn(this)
    }
}
