package cz.talsator.lifecycle

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

/**
 * One-shot events read from a channel: each value reaches one observer, and only while the owner
 * is started, so an event sent while no screen shows waits for the next one.
 */
class FlowLiveData<T>(private val flow: Flow<T>) {

    fun observe(owner: LifecycleOwner, scope: CoroutineScope, observer: (T) -> Unit) {
        scope.launch {
            owner.repeatOnLifecycle(Lifecycle.State.STARTED) { flow.collect { observer(it) } }
        }
    }

    fun observeIn(owner: LifecycleOwner, scope: CoroutineScope, observer: (T) -> Unit) =
        observe(owner, scope, observer)
}

object FlowLiveDataFactory {
    @JvmStatic
    fun <T> create(channel: ReceiveChannel<T>): FlowLiveData<T> = FlowLiveData(channel.receiveAsFlow())

    @JvmStatic
    fun <T> from(channel: ReceiveChannel<T>): FlowLiveData<T> = create(channel)
}

fun <T> ReceiveChannel<T>.toLiveData(): FlowLiveData<T> = FlowLiveDataFactory.create(this)
