/*
 * View model for a subjects screen that reads and edits a group's subjects through a deferred REST
 * API, sends kick controls through a deferred messaging client, and decides from account state and
 * trial data whether subjects may be used. Create and update send the subject with a default
 * avatar when no photo is picked, upload the photo afterwards if the saved subject keeps a
 * customizable avatar, and then reload in two parallel jobs. Results reach the screen through the
 * subjects, loading and finishEvents streams, and REST failures go to handleFailure from the base
 * class. The photo property must be set before create or update for an upload to happen, and
 * reloadSubjects clears it.
 */
package cz.talsator.clones.ui.subjects

import android.app.Application
import android.net.Uri
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import arrow.core.Either
import cz.talsator.annie2.coroutines.AppDispatchers
import cz.talsator.annie2.coroutines.firstOf
import cz.talsator.annie2.data.AccountManager
import cz.talsator.annie2.data.ForeignPurchases
import cz.talsator.annie2.devicediscovery.DeviceDiscovery
import cz.talsator.annie2.messaging.MessagingClient
import cz.talsator.annie2.messaging.model.ControlSubtype
import cz.talsator.annie2.messaging.model.KickMessage
import cz.talsator.annie2.rest.annie2.model.AccountState
import cz.talsator.annie2.rest.annie2.model.AvatarType
import cz.talsator.annie2.rest.annie2.model.Subject
import cz.talsator.annie2.cache.Annie2RestApi
import cz.talsator.annie2.rest.result.ResultMarker
import cz.talsator.annie2.types.Converter
import cz.talsator.annie2.types.GroupId
import cz.talsator.clones.base.ErrorHandlingViewModel
import cz.talsator.clones.helpers.AppPreferences
import cz.talsator.clones.helpers.ConfigComponent
import cz.talsator.clones.helpers.RemoteConfigHelper
import cz.talsator.clones.helpers.RemoteConfigRepository
import cz.talsator.lifecycle.FlowLiveData
import cz.talsator.lifecycle.toLiveData
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.withContext
import org.koin.core.component.KoinComponent
import java.util.UUID
import kotlin.properties.Delegates
import kotlin.time.Duration
import kotlin.time.ExperimentalTime
import okhttp3.RequestBody
import timber.log.Timber

class SubjectsViewModel(
    internal val app: Application,
    userRepository: AccountManager,
    internal val remoteConfig: RemoteConfigHelper,
    private val remoteConfigHelper: RemoteConfigRepository,
    private val connectionHelper: ConfigComponent,
    private val rests: Deferred<Annie2RestApi>,
    private val preferences: Deferred<AppPreferences>,
    private val mqtt: Deferred<MessagingClient>,
    restErrorToMessage: Converter<ResultMarker, String>
) : ErrorHandlingViewModel(restErrorToMessage, userRepository), KoinComponent {

    internal val mutableSubjects = MutableLiveData<List<Subject>>()
    val subjects: LiveData<List<Subject>> = mutableSubjects

    private val mutableLoading = MutableLiveData<Boolean>()
    val loading: LiveData<Boolean> = mutableLoading

    /**
     * Capacity 1 buffers one finish event, so the offer in createSubject succeeds with no
     * collector as long as the previous event was consumed; otherwise offer returns false and the
     * event is dropped.
     */
    private val finishChannel = Channel<Boolean>(1)

    val finishEvents: FlowLiveData<Boolean> = finishChannel.toLiveData()

    var photo: Uri? by Delegates.observable(null) { _, _, _ -> }
    var currentSubject: Subject? = null

    internal var photoUri: Uri? = null
    /**
     * Lazy start means the work runs only when first awaited or started, and later awaits get the
     * cached result; all three are cancelled with viewModelScope.
     */
    val nameSuggestions: Deferred<List<String>> =
        viewModelScope.async(start = CoroutineStart.LAZY) { loadSubscriptionsCoroutine() }
    val tagSuggestions: Deferred<List<String>> =
        viewModelScope.async(start = CoroutineStart.LAZY) { loadInAppsCoroutine() }
    val avatarState: Deferred<DeviceDiscovery> =
        viewModelScope.async(start = CoroutineStart.LAZY) { DeviceDiscoveryCoroutine() }

    /**
     * Example: a CUSTOMIZABLE subject with photo null is sent as DEFAULT_1; with a photo set, or
     * with any other avatar type, the subject is returned unchanged.
     */
    private fun Subject.applyDefaultAvatar(): Subject = if (avatarType == AvatarType.CUSTOMIZABLE && photo == null) {
        copy(avatarType = AvatarType.DEFAULT_1)
    } else this

    // Creates an empty subject when the group has none yet
    internal suspend fun fetchSubject(uuid: GroupId): Either<ResultMarker, List<Subject>> {
        // A null first result is treated like an empty list, while a Left error is returned
        // straight to the caller without creating anything.
        val existing = when (val result = rests.await().getSubjects(uuid).firstOf()) {
            null -> null
            is Either.Left -> return result
            is Either.Right -> result.value
        }
        // Example: a group with two subjects gets those two back untouched; a null or empty list
        // leads to one updateSubject call with Subject(""), whose result is wrapped in a
        // single-item list.
        if (!existing.isNullOrEmpty()) return Either.right(existing)
        return when (val created = rests.await().updateSubject(uuid, Subject(""))) {
            is Either.Left -> created
            is Either.Right -> Either.right(listOf(created.value))
        }
    }

    suspend fun checkConnection(): Boolean {
        return connectionHelper.fetchAndActivate()
    }

    suspend fun isDisabledRemotely(): Boolean {
        return remoteConfigHelper.getTrial().disabled
    }

    /**
     * Runs on the IO dispatcher; a null result throws NullPointerException to the caller.
     */
    suspend fun loadPhotoUri(): Uri = withContext(AppDispatchers.ioDispatcher) { newPhotoCoroutine()!! }

    suspend fun reloadSubjects() {
        // Clearing photo first keeps a later create or update from uploading the previous image
        // again.
        photo = null
        // Both refreshes run at the same time, and awaitAll suspends until both finish, failing as
        // soon as either one fails.
        listOf(
            viewModelScope.async { refreshSubjectsCoroutine() },
            viewModelScope.async { refreshSubjectsGroupCoroutine() }
        ).awaitAll()
    }

    fun hideLoading() {
        mutableLoading.postValue(false)
    }

    suspend fun setKick(subject: Subject?) {
        currentSubject = subject

        // A missing user, a null subject or a subject without uuid throws NullPointerException
        // before anything is published, though currentSubject has already been replaced.
        mqtt.await().publishSubjectControl(
            userRepository.getUser()!!.groupUUID.uuid,
            subject?.uuid!!,
            ControlSubtype.KICK,
            KickMessage(kick = true)
        )
    }

    internal suspend fun uploadPhoto(uri: Uri): RequestBody =
        withContext(AppDispatchers.ioDispatcher) { toRequestBody(uri) }

    @OptIn(ExperimentalTime::class)
    suspend fun canUseSubjects(): Boolean {
        // A null user and any state not listed here fall through to the else branch and are
        // allowed.
        return when (userRepository.getUser(force = true)?.accountState) {
            AccountState.TRIAL,
            AccountState.REGISTERED_MISSING_SUBSCRIPTION -> {
                val trialEnded = remoteConfigHelper.getTrial().disabled
                // The remote flag overrides local trial time: a trial with days left is still
                // refused, and loading is posted as true.
                if (trialEnded) {
                    mutableLoading.postValue(true)
                    return false
                }
                // Usable while trial time remains or none is recorded
                val remaining = preferences.await().getTrialTime()
                // Example: a remaining time of zero or below refuses use, while null or any
                // positive duration allows it.
                val canUse = remaining == null || remaining > Duration.ZERO

                return canUse
            }
            AccountState.PREMIUM_EXPIRED -> false
            else -> true
        }
    }

    suspend fun updateSubject(subject: Subject) {
        val user = userRepository.getUser()
        val groupId = user?.groupUUID
        // Without a user or group nothing is sent; only a warning is logged.
        if (user == null || groupId == null) {
            timber.log.Timber.w("No group id!")
            return
        }

        when (val result = rests.await().updateSubject(groupId, subject.applyDefaultAvatar())) {
            is Either.Right -> {
                val updated = result.value
                // The upload uses the uuid the server returned for the saved subject, so that uuid
                // must be present.
                if (updated.avatarType == AvatarType.CUSTOMIZABLE && photo != null) {
                    rests.await()
                        .setSubjectStatus(updated.uuid!!.uuid, uploadPhoto(photo!!))
                }
                // Reloading happens only on success; on failure photo stays set, so a retry still
                // uploads it.
                reloadSubjects()
            }
            is Either.Left -> handleFailure(result.value)
        }
    }

    suspend fun deleteSubject(subject: UUID) {
        timber.log.Timber.d("Delete called")

        when (val result = rests.await().removeUser(subject)) {
            is Either.Right -> {
                reloadSubjects()
            }
            is Either.Left -> handleFailure(result.value)
        }
    }

    suspend fun syncSubjects() {
        withContext(AppDispatchers.ioDispatcher) { deletePhotoCoroutine() }
    }

    suspend fun createSubject(subject: Subject) {

        // New subjects go through saveSubject, while existing ones go through updateSubject in
        // updateSubject above.
        when (val result = rests.await().saveSubject(subject.applyDefaultAvatar())) {
            is Either.Right -> {
                val subject = result.value
                if (subject.avatarType == AvatarType.CUSTOMIZABLE && photo != null) {
                    rests.await().setSubjectSettings(subject.uuid!!.uuid, uploadPhoto(photo!!))
                }
                reloadSubjects()
                // The finish event is sent only after the save, the optional upload and the reload
                // have all completed.
                finishChannel.offer(true)
            }
            is Either.Left -> handleFailure(result.value)
        }
    }

    suspend fun findForeignPurchases(packages: String): ForeignPurchases =
        remoteConfigHelper.getForeignPurchases(packages)
}
