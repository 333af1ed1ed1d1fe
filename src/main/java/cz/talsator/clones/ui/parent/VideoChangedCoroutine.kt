@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package cz.talsator.clones.ui.parent

import cz.talsator.clones.helpers.MobileNetworkCallback
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.jvm.internal.SuspendLambda

// Handles the video switch; asks for confirmation before turning video on over mobile data
internal class VideoChangedCoroutine(private val listener: ParentRecordClickListener, private val checked: Boolean, continuation: Continuation<Any?>?) : SuspendLambda(2, continuation), Function2<Any?, Continuation<Any?>, Any?> {
    private var started = false

    override fun create(obj: Any?, completion: Continuation<*>): Continuation<Any?> {
        return VideoChangedCoroutine(listener,checked,completion as Continuation<Any?>)
    }
    override fun invoke(p1: Any?, p2: Continuation<Any?>): Any? {
        return (create(p1, p2) as VideoChangedCoroutine).invokeSuspend(Result.success(Unit))
    }
    override fun invokeSuspend(result: Result<Any?>): Any? {
        result.getOrThrow()
        // The body runs with this coroutine as its completion; a second call means it finished after suspending
        if (started) return Unit
        started = true
        return suspend {
            // The mobile data check runs on every switch change, before checked is looked at.
            val networkCallback = MobileNetworkCallback.isOnMobileData(listener.fragment.h0())
            // Confirmation is asked only when video is being turned on, the mobile data alert is
            // enabled and the device is on mobile data.
            if (checked && (listener.fragment.viewModel.isCharging()) && networkCallback) {
                this.also {
                    // All three dialog actions are built around this coroutine instance.
                    val positiveClick = ParentLaunchSaveAction(it)
                        val refreshAction = ParentRefreshAction(it)
                        val dismissAction = ParentUncheckAction(it)
                        ConfirmDialogFragment(cz.talsator.nancybabymonitor.R.string.pop_up_video_on_mobile_data_title, cz.talsator.nancybabymonitor.R.string.pop_up_video_on_mobile_data_button_no, positiveClick,dismissAction, refreshAction)
                            .f4(listener.fragment.b0(), null)

                }

            } else {
                // Turning video off never asks for confirmation. Neither does turning it on when
                // the alert is off or not on mobile data.
                listener.fragment.setVideoEnabled(checked)
            }
            Unit
        }.startCoroutineUninterceptedOrReturn(this)
    }

}
