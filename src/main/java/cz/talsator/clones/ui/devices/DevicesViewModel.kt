package cz.talsator.clones.ui.devices

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import cz.talsator.annie2.coroutines.firstOf
import cz.talsator.annie2.data.AccountManager
import cz.talsator.annie2.devicediscovery.DeviceDiscovery
import cz.talsator.annie2.cache.Annie2RestApi
import cz.talsator.annie2.rest.result.ResultMarker
import cz.talsator.annie2.rest.annie2.model.DeviceResponse
import cz.talsator.annie2.rest.annie2.model.DevicesResponse
import cz.talsator.annie2.rest.annie2.model.Subject
import cz.talsator.annie2.types.Converter
import cz.talsator.annie2.types.DeviceId
import cz.talsator.annie2.types.GroupId
import cz.talsator.clones.base.ErrorHandlingViewModel
import e.a.d_2
import e.a.f_2
import e.a.g_2
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.n4.s
import kotlinx.coroutines.w2
import org.koin.core.component.KoinComponent
import java.util.UUID

class DevicesViewModel(
    private val userRepository: AccountManager,
    private val rests: Deferred<Annie2RestApi>,
    restErrorToMessage: Converter<ResultMarker, String>,
) : ErrorHandlingViewModel(restErrorToMessage, userRepository), KoinComponent {

    /**
     * Only the read-only LiveData view is exposed, so only this class writes the device list.
     */
    private val devicesData = MutableLiveData<List<DeviceResponse>>()
    val devices: LiveData<List<DeviceResponse>> = devicesData

    private val mutableLoading = MutableLiveData<Boolean>()
    val loading: LiveData<Boolean> = mutableLoading

    /**
     * postValue can be called from any thread, so loading can be toggled from background
     * coroutines.
     */
    private fun hideLoading() {
        mutableLoading.postValue(false)
    }

    private fun showLoading() {
        mutableLoading.postValue(true)
    }

    /**
     * Loading is shown before launching, so the UI reacts before the fetch starts.
     */
    private fun refreshDevices() {
        showLoading()
        viewModelScope.launch {
            DevicesFetcher(this@DevicesViewModel)
        }
    }

    init {
        viewModelScope.launch {
            DevicesViewModelInitializer(this@DevicesViewModel)
        }
    }

    /**
     * The first call starts the lazy session, then waits for both the outer and inner deferred.
     */
    suspend fun fetchDeviceId(): DeviceId {
        return sessionDeferred.await().await().deviceId.value
    }

    /**
     * If subjects exist, the list is returned unchanged; a d_2 result from either call is returned
     * as is.
     */
    private suspend fun fetchSubjects(deviceId: UUID): g_2<ResultMarker, List<Subject>> {
        val subjects = when (val result = rests.await().getSubjects(deviceId).s()) {
            is d_2 -> return result
            is f_2 -> result.g()
        }
        if (subjects.isNotEmpty()) {
            return g_2.c(subjects)
        }
        // No subjects yet, send an empty one
        return when (val subject = rests.await().updateSubject(deviceId, Subject(""))) {
            is d_2 -> subject
            is f_2 -> g_2.c(listOf(subject.g()))
        }
    }

    suspend fun hasGroup(): Boolean {
        return userRepository.getUser()?.groupUUID != null
    }

    /**
     * Returns once the refresh is launched and does not wait for it to finish.
     */
    suspend fun syncInBackground() {
        viewModelScope.launch {
            RefreshDevicesAction(this@DevicesViewModel)
        }
    }

    /**
     * Without a user or group id this returns before loading is shown, so the loading state is
     * left unchanged.
     */
    suspend fun loadDevices(deviceId: UUID) {
        val user = userRepository.getUser()
        val groupId = user?.groupUUID
        if (user == null || groupId == null) {
            q.a.d_2.l("No group id!")
            return
        }

        showLoading()

        val devices = fetchDevicesResponse(deviceId, groupId)

        when (devices) {
            is f_2 -> {
                devicesData.postValue(devices.g().devices)
            }
            is d_2 -> {
                handleFailure(devices.g())
            }
            else -> {}
        }
        // Reached for every result, including a null one from fetchDevicesResponse.
        hideLoading()
    }

    private suspend fun fetchDevicesResponse(
        deviceId: UUID,
        groupId: GroupId,
    ): g_2<ResultMarker, DevicesResponse>? {
        // A failure here is returned before the devices are fetched
        when (val deleted = rests.await().deleteDevice(deviceId, groupId)) {
            is d_2 -> return deleted
            is f_2 -> deleted.g()
        }
        // Runs only when deleteDevice gave f_2.
        return rests.await().getDevices(groupId).firstOf()
    }

    private suspend fun startDeviceManager() {
        // Both coroutines share this job, so cancelling it stops both.
        val job = w2.b()
        q.a.d_2.a("starting_device_manager_device")
        viewModelScope.launch(job) {
            DeviceManagerSetup(this, this@DevicesViewModel)
        }
        viewModelScope.launch(job) {
            GroupDevicesLoader(this, this@DevicesViewModel)
        }
    }

    /**
     * Lazy: nothing runs until the first await.
     */
    val sessionDeferred: Deferred<Deferred<DeviceDiscovery>> = viewModelScope.async(start = CoroutineStart.LAZY) {
        DeviceDiscoveryCoroutine(this@DevicesViewModel)
    }
}
