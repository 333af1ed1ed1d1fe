/*
 * Recomputes the premium monitoring time when launched. invoke creates a fresh instance and runs
 * invokeSuspend, which starts the suspend body with this instance as its completion. The body
 * awaits the preferences, reads the stored start time and passes a value to elapsedTimeLiveData
 * through m.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package cz.talsator.clones.ui.parent

import android.os.SystemClock
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.jvm.internal.Ref

// Reloads the premium monitoring time from the preferences into elapsedTimeLiveData
internal class PremiumMonitoringTimeCoroutine(private val viewModel: ParentActivityViewModel, continuation: Continuation<Any?>?) : SuspendLambda(2, continuation), Function2<Any?, Continuation<Any?>, Any?> {
    /**
     * Separates the first run, which starts the body, from the resume that follows an await that
     * suspended.
     */
    private var started = false

    override fun create(obj: Any?, completion: Continuation<*>): Continuation<Any?> {
        return PremiumMonitoringTimeCoroutine(viewModel, completion as Continuation<Any?>)
    }

    override fun invoke(p1: Any?, p2: Continuation<Any?>): Any? {
        return (create(p1, p2) as PremiumMonitoringTimeCoroutine).invokeSuspend(Result.success(Unit))
    }
    override fun invokeSuspend(result: Result<Any?>): Any? {
        result.getOrThrow()
        // The body runs with this coroutine as its completion; a second call means it finished after suspending
        if (started) return Unit
        started = true
        // Returns COROUTINE_SUSPENDED while the await is pending, otherwise Unit right away.
        return suspend {
            Ref.LongRef().apply {
                element = 0L
                // When a start time is stored, element becomes the time elapsed since it.
                // Otherwise element stays 0.
                viewModel.getPreferences().await().startMonitoringTime()?.let { element = SystemClock.elapsedRealtime() - it }
                // This yields about the stored start time again. For example, now 10000 and start
                // 4000 give element 6000, and 4000 is passed. With no stored time, the current
                // elapsedRealtime is passed.
                viewModel.elapsedTimeLiveData.m(SystemClock.elapsedRealtime() - element)
            }
            Unit
        }.startCoroutineUninterceptedOrReturn(this)
    }


}
