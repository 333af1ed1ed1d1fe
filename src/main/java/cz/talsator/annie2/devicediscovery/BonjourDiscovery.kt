/*
 * Advertises one DNS-SD service and discovers peers of the same type, publishing them as a set in
 * a state flow. Construction holds a multicast lock, then registers the service and starts
 * discovery with listeners bound to this object. Two actors resolve found services into the set
 * and drop lost ones. close undoes all of it and cancels the scope, which ends both actors.
 */
package cz.talsator.annie2.devicediscovery

import android.content.Context
import android.net.nsd.NsdManager
import android.net.nsd.NsdServiceInfo
import android.net.wifi.WifiManager
import androidx.core.content.getSystemService
import cz.talsator.annie2.coroutines.AppDispatchers
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.actor
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.sync.Mutex
import timber.log.Timber
import java.io.Closeable
import kotlin.coroutines.CoroutineContext

class BonjourDiscovery(
    context: Context,
    val serviceInfo: NsdServiceInfo
):Closeable,CoroutineScope {
    /**
     * Every coroutine started through this class, the two actors included, runs in this scope on
     * the IO dispatcher, so cancelling it in close stops them.
     */
    private val scope = CoroutineScope(AppDispatchers.ioDispatcher)
    override val coroutineContext: CoroutineContext
        get() = scope.coroutineContext

    val services = MutableStateFlow<Set<NsdServiceInfo>>(setOf())
    val servicesFlow: StateFlow<Set<NsdServiceInfo>> = services

    internal val nsdManager = context.getSystemService<NsdManager>()!!

    private val multicastLock = context.getSystemService<WifiManager>()!!.createMulticastLock(
        BonjourDiscovery::class.java.simpleName
    ).apply {
        // The lock is not reference counted, so the single release in close frees it no matter how
        // often acquire ran.
        setReferenceCounted(false)

        Timber.d("$this")
        acquire()
        Timber.d("$this")
    }


    /**
     * Unlimited capacity lets callbacks send without suspending, and the actor handles one service
     * at a time, so resolves never overlap. It is declared before the init block, so it exists
     * before discovery starts.
     */
    val resolveChannel = actor<NsdServiceInfo>(capacity = Channel.UNLIMITED) {
        ResolverLoop(this@BonjourDiscovery).run(this)
    }

    val removeChannel = actor<NsdServiceInfo>(capacity = Channel.UNLIMITED) {
        ResolverRemoveLoop(this@BonjourDiscovery).run(this)
    }

    val mutex = Mutex()

    fun unlockIfLocked(mutex: Mutex) {
        if (mutex.isLocked) {
            mutex.unlock()
        } else {
            Timber.v("Not locked")
        }
    }

    internal val registrationListener = BonjourRegistrationListener(this)
    internal val discoveryListener = BonjourDiscoveryListener(this)

    init {
        Timber.d("$serviceInfo")
        nsdManager.apply {
            registerService(serviceInfo, NsdManager.PROTOCOL_DNS_SD, registrationListener)
            discoverServices(
                serviceInfo.serviceType,
                NsdManager.PROTOCOL_DNS_SD,
                discoveryListener
            )
        }
    }


    override fun close() {
        try {
            nsdManager.unregisterService(registrationListener)
        } catch (e: IllegalArgumentException) {
            Timber.w(e)
        }
        try {
            nsdManager.stopServiceDiscovery(discoveryListener)
        } catch (e: IllegalArgumentException) {
            Timber.w(e)
        }

        Timber.d("$multicastLock")
        multicastLock.release()
        Timber.d("$multicastLock")

        // The set is cleared before cancel, so collectors see an empty set once the object is
        // closed.
        services.value = setOf()

        cancel()
    }

    suspend fun updateServiceName2(newName: CharSequence) {
        Timber.v("updateServiceName($newName)")
        // An unchanged name returns without touching the registration or the mutex.
        if (newName == serviceInfo.serviceName) {
            return
        }
        Timber.v("New name differs")

        val manager = nsdManager
        Timber.v("Locking before unregister")
        mutex.lock()
        Timber.v("Locked before unregister")
        try {
            manager.unregisterService(registrationListener)
        } catch (e: Throwable) {
            Timber.w(e)
            unlockIfLocked(mutex)
        }

        // This second lock suspends until the mutex is released somewhere after the first lock. If
        // unregistering threw, it was already released above, so re-registration can go on.
        Timber.v("Locking before register")
        mutex.lock()
        Timber.v("Locked before register")
        serviceInfo.serviceName = newName.toString()
        manager.registerService(
            serviceInfo,
            NsdManager.PROTOCOL_DNS_SD,
            registrationListener
        )
    }

}
