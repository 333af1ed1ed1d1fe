/*
 * Implements the app's REST API on top of Retrofit service proxies, converting CharSequence and
 * UUID arguments into request models and returning each service's Either result. Most methods
 * forward a single call; the device, subject and user reads go through cache helpers that keep
 * files under the app cache directory. That directory is resolved once on the IO dispatcher and
 * awaited wherever a cache file is built. One mutex shared by every instance guards the login
 * check, cache clearing and device cache deletion.
 */
package cz.talsator.annie2.cache

import android.content.Context

import androidx.security.crypto.MasterKey

import com.google.gson.Gson

import arrow.core.Either
import cz.talsator.annie2.api.ApiErrorMarker
import cz.talsator.annie2.api.ApiRequestMarker
import cz.talsator.annie2.api.ApiResponseMarker
import cz.talsator.annie2.api.DeviceApi
import cz.talsator.annie2.api.FeedbackApi
import cz.talsator.annie2.api.ImageApi
import cz.talsator.annie2.api.NotificationApi
import cz.talsator.annie2.api.PairingApi
import cz.talsator.annie2.api.SettingsApi
import cz.talsator.annie2.api.SubjectApi
import cz.talsator.annie2.api.SubjectSnapshotApi
import cz.talsator.annie2.api.TokenApi
import cz.talsator.annie2.api.UserApi
import cz.talsator.annie2.coroutines.AppDispatchers
import cz.talsator.annie2.rest.annie2.model.Capabilities
import cz.talsator.annie2.rest.annie2.model.ChangePasswordRequest
import cz.talsator.annie2.rest.annie2.model.ConsumePairingRequest
import cz.talsator.annie2.rest.annie2.model.DeviceRequest
import cz.talsator.annie2.rest.annie2.model.DevicesResponse
import cz.talsator.annie2.rest.annie2.model.ExternalLoginRequest
import cz.talsator.annie2.rest.annie2.model.GeneratePairingRequest
import cz.talsator.annie2.rest.annie2.model.LoginRequest
import cz.talsator.annie2.rest.annie2.model.NotificationRequest
import cz.talsator.annie2.rest.annie2.model.PairingCode
import cz.talsator.annie2.rest.annie2.model.Purchase
import cz.talsator.annie2.rest.annie2.model.RefreshTokenRequest
import cz.talsator.annie2.rest.annie2.model.RegisterFreeRequest
import cz.talsator.annie2.rest.annie2.model.ResetPasswordRequest
import cz.talsator.annie2.rest.annie2.model.ServerResponse
import cz.talsator.annie2.rest.annie2.model.StatusRequest
import cz.talsator.annie2.rest.annie2.model.StatusType
import cz.talsator.annie2.rest.annie2.model.Subject
import cz.talsator.annie2.rest.annie2.model.SubjectSnapshotResponse
import cz.talsator.annie2.rest.annie2.model.TokenResponse
import cz.talsator.annie2.rest.annie2.model.UpdateCapabilitiesRequest
import cz.talsator.annie2.rest.annie2.model.UpdateRequest
import cz.talsator.annie2.rest.annie2.model.User
import cz.talsator.annie2.rest.annie2.model.WebReportRequest
import cz.talsator.annie2.rest.result.ResultMarker
import cz.talsator.annie2.types.DeviceId
import cz.talsator.annie2.types.GroupId
import cz.talsator.annie2.types.SubjectId

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext

import java.io.File
import java.util.UUID

import okhttp3.RequestBody

import org.koin.core.component.KoinComponent

import retrofit2.Retrofit

/**
 * The Retrofit instance is only used to create the service proxies below; context and gson stay
 * reachable as internal properties.
 */
class Annie2RestHelper(retrofit: Retrofit, internal val context: Context, internal val gson: Gson) :
    Annie2RestApi,
    KoinComponent {
    /**
     * Holding the mutex in the companion gives one lock for every helper instance, matching the
     * single cache directory they all use.
     */
    companion object {
        /**
         * kotlinx Mutex is not reentrant, so code that already holds it must not call another
         * method here that locks it again, or it suspends forever.
         */
        internal val mutex = Mutex()
    }

    /**
     * Built eagerly during construction with the AES256_GCM scheme; it is internal, so other code
     * in the module can reach it.
     */
    internal val masterKey = MasterKey.Builder(context).setKeyScheme(MasterKey.KeyScheme.AES256_GCM).build()

    /**
     * GlobalScope.async starts at once on the IO dispatcher and is bound to no lifecycle; every
     * later await returns the same File without touching the context again.
     */
    internal val cacheDirAsync = GlobalScope.async(AppDispatchers.ioDispatcher) {
        context.cacheDir
    }

    /**
     * Each proxy is created once per helper; subjectApi, userApi and deviceApi are internal, the
     * others private.
     */
    private val apiResponseMarker = retrofit.create(ApiResponseMarker::class.java)
    internal val subjectApi = retrofit.create(SubjectApi::class.java)
    private val pairingApi = retrofit.create(PairingApi::class.java)
    private val notificationApi = retrofit.create(NotificationApi::class.java)
    private val settingsApi = retrofit.create(SettingsApi::class.java)
    internal val userApi = retrofit.create(UserApi::class.java)
    internal val deviceApi = retrofit.create(DeviceApi::class.java)
    private val tokenApi = retrofit.create(TokenApi::class.java)
    private val apiErrorMarker = retrofit.create(ApiErrorMarker::class.java)
    private val feedbackApi = retrofit.create(FeedbackApi::class.java)
    private val imageApi = retrofit.create(ImageApi::class.java)
    private val apiRequestMarker = retrofit.create(ApiRequestMarker::class.java)
    private val subjectSnapshotApi = retrofit.create(SubjectSnapshotApi::class.java)

    override suspend fun redeemPromoCode(code: CharSequence) = userApi.purchase(Purchase(code.toString()))

    override suspend fun changePassword(oldPassword: CharSequence, newPassword: CharSequence) =
        userApi.changePassword(ChangePasswordRequest(newPassword = newPassword.toString(), oldPassword = oldPassword.toString()))

    /**
     * This overload does not register anything: it sends the four strings, in the same order, as a
     * WebReportRequest to the feedback service.
     */
    override suspend fun register(
        email: String,
        log: String,
        message: String,
        problem: String
    ) = feedbackApi.sendFeedback(WebReportRequest(email, log, message, problem))

    /**
     * The request is built from deviceId, nick, password and the two boolean flags only, with
     * isMocAnonymousUser always false.
     */
    override suspend fun register(
        deviceId: UUID,
        nick: CharSequence,
        email: CharSequence,
        password: CharSequence,
        emails: Boolean,
        android: Boolean,
        firebaseToken: CharSequence
    ) = userApi.registerFree(
        RegisterFreeRequest(
            deviceUUID = DeviceId(deviceId),
            hasAppSpecificConsent = android,
            isMocAnonymousUser = false,
            isNewsletterAllowed = emails,
            password = password.toString(),
            username = nick.toString()
        )
    )

    /**
     * Both arguments are ignored; getUser(true) runs the request before returning a one-element
     * flow, and first() takes that element.
     */
    override suspend fun newUser(deviceId: UUID, versionCode: Int) = getUser(true).first()

    /**
     * The check moves to the IO dispatcher because it touches the file system; logged-in state is
     * judged only by whether user.cache exists.
     */
    override suspend fun isLoggedIn(): Boolean = withContext(AppDispatchers.ioDispatcher) {
        mutex.withLock { File(cacheDirAsync.await(), "user.cache").exists() }
    }

    /**
     * ClearCacheCoroutine runs while the lock is held, so no other locked cache check or deletion
     * can interleave with it.
     */
    override suspend fun clearCache(): Boolean = mutex.withLock { ClearCacheCoroutine(this)() }

    /**
     * A stored refresh token is exchanged for a new TokenResponse; nothing is cached here.
     */
    override suspend fun login(refreshToken: CharSequence): Either<ResultMarker, TokenResponse> =
        tokenApi.refreshToken(RefreshTokenRequest(refreshToken.toString()))

    override suspend fun redeemGiftCode(code: CharSequence) =
        userApi.purchaseInApp(Purchase(code.toString()))

    override suspend fun resetPassword(
        lang: CharSequence,
        email: CharSequence
    ) = userApi.resetPassword(ResetPasswordRequest(lang.toString(), email.toString()))

    override suspend fun removeUser(userId: UUID) = subjectApi.deleteSubject(userId)

    override suspend fun clearSession() = userApi.deleteUser()

    override suspend fun activateAccount(token: CharSequence) =
        notificationApi.updateNotification(UpdateRequest(token.toString()))

    /**
     * The request arguments are positional, so they bind by RegisterFreeRequest's parameter order;
     * reordering that class would silently swap the three booleans.
     */
    override suspend fun createUser(
        registrationId: UUID,
        isEmailValid: Boolean,
        isMarketingConsent: Boolean,
        isDataConsent: Boolean,
        password: CharSequence,
        email: CharSequence
    ) = userApi.registerTrialFree(
        RegisterFreeRequest(
            DeviceId(registrationId),
            isEmailValid,
            isMarketingConsent,
            isDataConsent,
            password.toString(),
            email.toString()
        )
    )

    /**
     * Same request shape as createUser, but sent to registerFree instead of registerTrialFree.
     */
    override suspend fun updateUser(
        newRegistrationId: UUID,
        isEmailValid: Boolean,
        isMarketingConsent: Boolean,
        isDataConsent: Boolean,
        password: CharSequence,
        newEmail: CharSequence
    ) = userApi.registerFree(
        RegisterFreeRequest(
            DeviceId(newRegistrationId),
            isEmailValid,
            isMarketingConsent,
            isDataConsent,
            password.toString(),
            newEmail.toString()
        )
    )

    /**
     * Google sign-in; fetchUser below sends the same request to the Facebook endpoint.
     */
    override suspend fun findUser(deviceId: UUID, token: CharSequence) =
        userApi.loginWithGoogle(ExternalLoginRequest(DeviceId(deviceId), token.toString()))

    override suspend fun fetchUser(deviceId: UUID, token: CharSequence) =
        userApi.loginWithFacebook(ExternalLoginRequest(DeviceId(deviceId), token.toString()))

    override suspend fun findUserByCode(deviceId: UUID, email: CharSequence, password: CharSequence) =
        userApi.login(LoginRequest(DeviceId(deviceId), email.toString(), password.toString()))

    /**
     * The subject UUID is sent as a string to the unsubscribe endpoint.
     */
    override suspend fun resendVerification(subjectId: UUID): Either<ResultMarker, Unit> =
        notificationApi.unsubscribeFromSubject(subjectId.toString())

    /**
     * The !! throws NullPointerException before any request when the subject has no uuid.
     */
    override suspend fun saveSubject(subject: Subject): Either<ResultMarker, Subject> =
        subjectApi.updateSubject(subject.uuid!!.uuid, subject)

    /**
     * The subject is posted to createSubject under the given group's UUID.
     */
    override suspend fun updateSubject(
        groupId: GroupId,
        subject: Subject
    ): Either<ResultMarker, Subject> = subjectApi.createSubject(groupId.uuid, subject)

    override suspend fun redeemCode(
        code: CharSequence,
        deviceId: DeviceId
    ): Either<ResultMarker, PairingCode> =
        pairingApi.consumePairingCode(ConsumePairingRequest(code.toString(), deviceId))

    override suspend fun deleteDevice(
        deviceId: UUID,
        groupId: GroupId
    ): Either<ResultMarker, Unit> = deviceApi.deleteDevice(deviceId, groupId.uuid)


    override suspend fun getSubjectSnapshot(subjectId: UUID): Either<ResultMarker, SubjectSnapshotResponse> =
        subjectSnapshotApi.getSubjectSnapshot(subjectId)

    override suspend fun verifyPurchase() = userApi.verifyPurchase()

    override suspend fun unpairDevice(pairingCode: CharSequence): Either<ResultMarker, Unit> =
        pairingApi.deletePairingCode(pairingCode)

    /**
     * Capabilities are serialized to a JSON string with gson and sent as a string inside the
     * request, not as a nested object.
     */
    override suspend fun registerDevice(capabilities: Capabilities) =
        deviceApi.updateCapabilities(UpdateCapabilitiesRequest(gson.toJson(capabilities)))

    /**
     * The name is sent with the subject id in a NotificationRequest to the subscribe endpoint.
     */
    override suspend fun renameDevice(
        subjectId: UUID,
        name: CharSequence
    ): Either<ResultMarker, Unit> =
        notificationApi.subscribeToSubject(NotificationRequest(SubjectId(subjectId), name.toString()))

    override suspend fun createPairingCode(
        groupId: UUID,
        deviceId: UUID
    ): Either<ResultMarker, PairingCode> =
        pairingApi.generatePairingCode(GeneratePairingRequest(deviceUUID = DeviceId(deviceId), groupUUID = GroupId(groupId)))

    /**
     * One devices.cache file serves every group, so a cache written for one group can be returned
     * for another.
     */
    override suspend fun getDevices(groupId: GroupId): Flow<Either<ResultMarker, DevicesResponse>> {
        val cacheFile = File(cacheDirAsync.await(), "devices.cache")
        // The cast is unchecked; if cacheFirst emits another type, the ClassCastException surfaces
        // only in the collector.
        @Suppress("UNCHECKED_CAST")
        return cacheFirst(groupId.uuid, cacheFile, null) as Flow<Either<ResultMarker, DevicesResponse>>
    }

    /**
     * Returns File.delete's result, so false both when the file was absent and when deletion
     * failed.
     */
    override suspend fun refreshDevices(): Boolean = mutex.withLock {
        File(cacheDirAsync.await(), "devices.cache").delete()
    }

    override suspend fun setDeviceStatus(statusType: StatusType, subjectId: UUID) =
        notificationApi.updateSubjectStatus(StatusRequest(statusType, SubjectId(subjectId)))

    override suspend fun getServerInfo(): Either<ResultMarker, ServerResponse> =
        settingsApi.getSettings()

    override suspend fun getSubjects(groupId: GroupId): Flow<Either<ResultMarker, List<Subject>>> {
        // As with devices, one subjects.cache file serves every group.
        val cacheFile = File(cacheDirAsync.await(), "subjects.cache")
        // A Type object is passed instead of a class literal because List::class would lose the
        // Subject type argument needed to read the file back.
        val typeHint = SubjectListType().type
        // The flow is assembled by CacheFirstFlow from the cache file, the type hint and the group
        // UUID; build() returns it.
        return CacheFirstFlow<List<Subject>>(this, this, cacheFile, typeHint, groupId.uuid).build()
    }

    /**
     * Capabilities travel as a gson JSON string, as in registerDevice.
     */
    override suspend fun createDevice(
        model: CharSequence,
        name: CharSequence,
        capabilities: Capabilities
    ) = deviceApi.registerDevice(
        DeviceRequest(
            model.toString(),
            name.toString(),
            gson.toJson(capabilities)
        )
    )

    /**
     * The RequestBody is passed unchanged to the image upload endpoint; setSubjectStatus below
     * sends it to updateImage instead.
     */
    override suspend fun setSubjectSettings(subjectId: UUID, data: RequestBody) =
        imageApi.uploadImage(subjectId, data)

    override suspend fun setSubjectStatus(subjectId: UUID, data: RequestBody) =
        imageApi.updateImage(subjectId, data)

    /**
     * flowOf evaluates its argument right away, so with refresh set the request runs when getUser
     * is called, not when the flow is collected. The other branch is cold and emits the cached user
     * first, then the fetched one.
     */
    @Suppress("UNCHECKED_CAST")
    override suspend fun getUser(refresh: Boolean): Flow<Either<ResultMarker, User>> {
        // This is the same user.cache file that isLoggedIn checks for.
        val cacheFile = File(cacheDirAsync.await(), "user.cache")
        return if (refresh) {
            flowOf(cacheFirstUser(cacheFile, null))
        } else {
            // User::class.java is enough here because User has no type arguments; the whole result
            // is then cast unchecked to the declared flow type.
            flow<Any?> { CacheFirstCoroutine(this@Annie2RestHelper, cacheFile, User::class.java)(this) }
        } as Flow<Either<ResultMarker, User>>
    }
}
