/*
 * Runs as a two-argument suspend lambda. invoke builds a new instance through create, which stores
 * the emitted value, then runs invokeSuspend once with a success result. invokeSuspend casts that
 * value to MotionDetectionStatus and shows it on the fragment's motion detection switch.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package cz.talsator.clones.ui.parent

import cz.talsator.annie2.messaging.model.MotionDetectionStatus
import cz.talsator.annie2.messaging.model.MotionState
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda

// Shows the emitted motion detection status on the settings switch without triggering its listener
internal class MasterSubjectStateCoroutine(continuation: Continuation<Any?>?, private val fragment: ParentMonitorSettingsFragment) : SuspendLambda(2, continuation), Function2<Any?, Continuation<Any?>, Any?> {

    private var emittedStatus: Any? = null
    override fun create(obj: Any?, completion: Continuation<*>): Continuation<Any?> {
        // Each call gets its own instance with its own stored value, so one emission never sees
        // another's status.
        return MasterSubjectStateCoroutine(completion as Continuation<Any?>, fragment).also { it.emittedStatus = obj }
    }

    override fun invoke(p1: Any?, p2: Continuation<Any?>): Any? {
        return (create(p1, p2) as MasterSubjectStateCoroutine).invokeSuspend(Result.success(Unit))
    }

    override fun invokeSuspend(result: Result<Any?>): Any? {
        result.getOrThrow()
        // A null value or one of another type makes this cast throw.
        val status = emittedStatus as MotionDetectionStatus 
        with(fragment) {
            // Every state other than OFF checks the switch.
            val motionDetectionEnabled = status.state != MotionState.OFF
            // With no binding there is no switch, so nothing changes and Unit is still returned.
            fetchBinding()?.motionDetectionSwitch?.apply 
            {
                setOnCheckedChangeListener(null)
                isChecked = motionDetectionEnabled
                // Reattached after the update so later user taps reach the fragment's
                // checkedChangeListener again.
                setOnCheckedChangeListener(fragment.checkedChangeListener)
            }
            return Unit
        }
    }


}
