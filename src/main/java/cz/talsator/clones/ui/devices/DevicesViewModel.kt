/*
 * Keeps the group's device list and a loading flag as LiveData, filled from a REST API that
 * becomes available through a Deferred. Work runs in viewModelScope: init launches an initializer,
 * and startDeviceManager launches two workers. loadDevices deletes the given device and then reads
 * the group's devices, which it posts to the list or passes to handleFailure. The loading flag is
 * set to true before a load and set to false after it, and posting lets background coroutines
 * update it.
 */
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
import arrow.core.Either
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.first
import org.koin.core.component.KoinComponent
import java.util.UUID

class DevicesViewModel(
    userRepository: AccountManager,
    internal val rests: Deferred<Annie2RestApi>,
    restErrorToMessage: Converter<ResultMarker, String>,
) : ErrorHandlingViewModel(restErrorToMessage, userRepository), KoinComponent {

    /**
     * Posted to only on a successful device fetch; other classes in the module can also write it
     * because it is internal.
     */
    internal val devicesData = MutableLiveData<List<DeviceResponse>>()
    val devices: LiveData<List<DeviceResponse>> = devicesData

    private val mutableLoading = MutableLiveData<Boolean>()
    val loading: LiveData<Boolean> = mutableLoading

    internal fun hideLoading() {
        mutableLoading.postValue(false)
    }

    private fun showLoading() {
        mutableLoading.postValue(true)
    }

    /**
     * The loading flag is raised here, before the launched fetcher runs.
     */
    internal fun invokeRefresh() {
        showLoading()
        viewModelScope.launch {
            DevicesFetcher(this@DevicesViewModel)()
        }
    }

    /**
     * Lazy: nothing runs until the first await. Declared before init, whose launch may run at once.
     */
    val sessionDeferred: Deferred<Deferred<DeviceDiscovery>> = viewModelScope.async(start = CoroutineStart.LAZY) {
        deviceDiscovery()
    }

    init {
        viewModelScope.launch {
            DevicesViewModelInitializer(this@DevicesViewModel).run()
        }
    }

    /**
     * Awaiting the outer lazy deferred starts deviceDiscovery on the first call; the inner await
     * then waits for discovery itself.
     */
    suspend fun fetchDeviceId(): DeviceId {
        return sessionDeferred.await().await().localDevice.deviceId
    }

    /**
     * If subjects exist, the list is returned unchanged; a failure from either call is returned
     * as is.
     */
    internal suspend fun fetchSubjects(deviceId: GroupId): Either<ResultMarker, List<Subject>> {
        // Only the first value emitted by the subjects flow is used; the rest of the flow is
        // ignored.
        val subjects = when (val result = rests.await().getSubjects(deviceId).first()) {
            is Either.Left -> return result
            is Either.Right -> result.value
        }
        // On an empty list, a single updateSubject call is made, and its returned subject becomes
        // a one-element list.
        if (subjects.isNotEmpty()) {
            return Either.right(subjects)
        }
        // No subjects yet, send an empty one
        return when (val subject = rests.await().updateSubject(deviceId, Subject(""))) {
            is Either.Left -> subject
            is Either.Right -> Either.right(listOf(subject.value))
        }
    }

    suspend fun hasGroup(): Boolean {
        // True only when a user exists and that user has a group UUID.
        return userRepository.getUser()?.groupUUID != null
    }

    suspend fun syncInBackground() {
        // Launches and returns at once, so callers such as the channel collector do not wait for
        // the refresh to finish.
        viewModelScope.launch {
            RefreshDevicesAction(this@DevicesViewModel)()
        }
    }

    suspend fun loadDevices(deviceId: UUID) {
        val user = userRepository.getUser()
        val groupId = user?.groupUUID
        // With no user or no group, the loading flag is left unchanged and nothing is posted.
        if (user == null || groupId == null) {
            timber.log.Timber.w("No group id!")
            return
        }

        showLoading()

        val devices = fetchDevicesResponse(deviceId, groupId)

        when (devices) {
            is Either.Right -> {
                devicesData.postValue(devices.value.devices)
            }
            is Either.Left -> {
                handleFailure(devices.value)
            }
            // A null result leaves the list unchanged, but loading is still cleared below.
            null -> {}
        }
        hideLoading()
    }

    private suspend fun fetchDevicesResponse(
        deviceId: UUID,
        groupId: GroupId,
    ): Either<ResultMarker, DevicesResponse>? {
        // A failure here is returned before the devices are fetched
        when (val deleted = rests.await().deleteDevice(deviceId, groupId)) {
            is Either.Left -> return deleted
            is Either.Right -> deleted.value
        }
        // Runs only when deleteDevice succeeded.
        return rests.await().getDevices(groupId).firstOf()
    }

    internal fun startDeviceManager() {
        // A SupervisorJob child of the scope's job lets either launched worker fail without
        // cancelling the other, while cancelling the scope still stops both.
        val job = SupervisorJob(viewModelScope.coroutineContext[Job])
        timber.log.Timber.d("starting_device_manager_device")
        viewModelScope.launch(job) {
            DeviceManagerSetup(this@DevicesViewModel)()
        }
        viewModelScope.launch(job) {
            GroupDevicesLoader(this@DevicesViewModel)()
        }
    }

}
