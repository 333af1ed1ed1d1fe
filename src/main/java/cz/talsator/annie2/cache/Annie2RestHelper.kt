package cz.talsator.annie2.cache

import android.content.Context

import androidx.security.crypto.EncryptedFile
import androidx.security.crypto.MasterKey

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

import cz.talsator.annie2.coroutines.AppDispatchers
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

import e.a.g_2

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext

import java.io.File
import java.lang.reflect.Type
import java.util.UUID

import l.w1

import org.koin.core.component.KoinComponent

import q.a.d_2

import retrofit2.Retrofit

class Annie2RestHelper(retrofit: Retrofit, private val context: Context, private val gson: Gson) :
    Annie2RestApi,
    KoinComponent {
    companion object {
        /**
         * Kept in the companion so every instance shares one lock, which serializes cache-file
         * checks and reads across all helpers in the process.
         */
        private val mutex = Mutex()
    }

    private val masterKey = MasterKey(context)

    /**
     * The cache directory is resolved once on the IO dispatcher, off the caller's thread; every
     * cache path awaits this value first.
     */
    private val cacheDirDeferred = GlobalScope.async(AppDispatchers.io()) {
        context.cacheDir
    }

    private val apiResponseMarker = retrofit.create(ApiResponseMarker::class.java)
    private val subjectApi = retrofit.create(SubjectApi::class.java)
    private val pairingApi = retrofit.create(PairingApi::class.java)
    private val notificationApi = retrofit.create(NotificationApi::class.java)
    private val settingsApi = retrofit.create(SettingsApi::class.java)
    private val userApi = retrofit.create(UserApi::class.java)
    private val deviceApi = retrofit.create(DeviceApi::class.java)
    private val tokenApi = retrofit.create(TokenApi::class.java)
    private val apiErrorMarker = retrofit.create(ApiErrorMarker::class.java)
    private val feedbackApi = retrofit.create(FeedbackApi::class.java)
    private val imageApi = retrofit.create(ImageApi::class.java)
    private val apiRequestMarker = retrofit.create(ApiRequestMarker::class.java)
    private val subjectSnapshotApi = retrofit.create(SubjectSnapshotApi::class.java)

    /**
     * Request models take String fields, so CharSequence arguments are converted with toString
     * before the call, as in the other methods here.
     */
    override suspend fun verifyEmail(email: CharSequence) = userApi.purchase(Purchase(email.toString()))

    override suspend fun changePassword(oldPassword: String, newPassword: String) =
        userApi.changePassword(ChangePasswordRequest(oldPassword, newPassword))

    override suspend fun register(
        email: String,
        firstName: String,
        lastName: String,
        password: String
    ) = feedbackApi.sendFeedback(WebReportRequest(email, firstName, lastName, password))

    override suspend fun isLoggedIn(): Boolean = withContext(AppDispatchers.io()) {
        // Logged-in state comes only from whether user.cache exists. The check takes the shared
        // mutex so it cannot interleave with a cached read of the same file.
        mutex.withLock { File(cacheDirDeferred.await(), "user.cache").exists() }
    }

    override suspend fun login(googleToken: CharSequence): g_2<out ResultMarker, TokenResponse> =
        tokenApi.refreshToken(RefreshTokenRequest(googleToken.toString()))

    override suspend fun requestPasswordReset(email: CharSequence) =
        userApi.purchaseInApp(Purchase(email.toString()))

    override suspend fun resetPassword(
        token: CharSequence,
        password: CharSequence
    ) = userApi.resetPassword(ResetPasswordRequest(token.toString(), password.toString()))

    override suspend fun removeUser(userId: UUID) = subjectApi.deleteSubject(userId)

    override suspend fun clearSession() = userApi.deleteUser()

    override suspend fun activateAccount(token: CharSequence) =
        notificationApi.updateNotification(UpdateRequest(token.toString()))

    override suspend fun createUser(
        userId: UUID,
        verified: Boolean,
        suspended: Boolean,
        ivorsUser: Boolean,
        email: CharSequence,
        verificationToken: CharSequence
    ) = userApi.registerTrialFree(
        RegisterFreeRequest(
            userId,
            verified,
            suspended,
            ivorsUser,
            email.toString(),
            verificationToken.toString()
        )
    )

    override suspend fun updateUser(
        userId: UUID,
        verified: Boolean,
        suspended: Boolean,
        ivorsUser: Boolean,
        email: CharSequence,
        verificationToken: CharSequence
    ) = userApi.registerFree(
        RegisterFreeRequest(
            userId,
            verified,
            suspended,
            ivorsUser,
            email.toString(),
            verificationToken.toString()
        )
    )

    override suspend fun findUser(userId: UUID, externalToken: CharSequence) =
        userApi.loginWithGoogle(ExternalLoginRequest(userId, externalToken.toString()))

    override suspend fun fetchUser(userId: UUID, accessToken: CharSequence) =
        userApi.loginWithFacebook(ExternalLoginRequest(userId, accessToken.toString()))

    override suspend fun findUserByCode(userId: UUID, email: CharSequence, password: CharSequence) =
        userApi.login(LoginRequest(userId, email.toString(), password.toString()))

    override suspend fun resendVerification(userId: UUID): g_2<out ResultMarker, Unit> =
        notificationApi.unsubscribeFromSubject(userId.toString())

    override suspend fun saveSubject(subject: Subject): g_2<out ResultMarker, Subject> =
        subjectApi.updateSubject(subject.uuid!!, subject)

    override suspend fun updateSubject(
        subjectId: UUID,
        subject: Subject
    ): g_2<out ResultMarker, Subject> = subjectApi.createSubject(subjectId, subject)

    override suspend fun createSubjectPairing(
        userId: CharSequence,
        subjectId: UUID
    ): g_2<out ResultMarker, PairingCode> =
        pairingApi.consumePairingCode(ConsumePairingRequest(userId.toString(), subjectId))

    override suspend fun deleteDevice(
        userId: UUID,
        subjectId: UUID
    ): g_2<out ResultMarker, Unit> {
        val i = deviceApi.deleteDevice(userId, subjectId)
        d_2.n(Throwable(), "WTF DELETE")
        return i
    }


    override suspend fun getSubjectSnapshot(subjectId: UUID): g_2<out ResultMarker, SubjectSnapshotResponse> =
        subjectSnapshotApi.getSubjectSnapshot(subjectId)

    override suspend fun disconnect() = userApi.verifyPurchase()

    override suspend fun unpairDevice(pairingId: CharSequence): g_2<out ResultMarker, Unit> =
        pairingApi.deletePairingCode(pairingId)

    override suspend fun registerDevice(capabilities: Capabilities) =
        deviceApi.updateCapabilities(UpdateCapabilitiesRequest(gson.toJson(capabilities)))

    override suspend fun renameDevice(
        deviceId: UUID,
        name: CharSequence
    ): g_2<out ResultMarker, Unit> =
        notificationApi.subscribeToSubject(NotificationRequest(deviceId, name.toString()))

    override suspend fun createPairingCode(
        groupId: UUID,
        deviceId: UUID
    ): g_2<out ResultMarker, PairingCode> =
        pairingApi.generatePairingCode(GeneratePairingRequest(groupId, deviceId))

    override suspend fun getDevices(groupId: UUID): Flow<g_2<out ResultMarker, DevicesResponse>> {
        // One devices.cache file is used for every groupId, so the cache path does not depend on
        // the group.
        val cacheFile = File(cacheDirDeferred.await(), "devices.cache")
        return cachedFlow(cacheFile) { deviceApi.getDevices(groupId) }
    }

    override suspend fun setDeviceStatus(statusType: StatusType, deviceId: UUID) =
        notificationApi.updateSubjectStatus(StatusRequest(statusType, deviceId))

    override suspend fun getServerInfo(): g_2<out ResultMarker, ServerResponse> =
        settingsApi.getSettings()

    override suspend fun getSubjects(landscapeId: UUID): Flow<g_2<out ResultMarker, List<Subject>>> {
        // As with devices, one subjects.cache file serves every landscapeId.
        val cacheFile = File(cacheDirDeferred.await(), "subjects.cache")
        // Kotlin erases generics, so List<Subject>::class.java would lose the element type and
        // Gson would build maps instead of Subject objects; the TypeToken keeps the full
        // List<Subject> type for parsing.
        val typeHint = object : TypeToken<List<Subject>>() {}.type
        return cachedFlow(cacheFile, typeHint) { subjectApi.getSubjects(landscapeId) }
    }

    override suspend fun createDevice(
        subjectNumber: CharSequence,
        subjectType: CharSequence,
        capabilities: Capabilities
    ) = deviceApi.registerDevice(
        DeviceRequest(
            subjectNumber.toString(),
            subjectType.toString(),
            gson.toJson(capabilities)
        )
    )

    override suspend fun setSubjectSettings(subjectId: UUID, data: w1) =
        imageApi.uploadImage(subjectId, data)

    override suspend fun setSubjectStatus(subjectId: UUID, data: w1) =
        imageApi.updateImage(subjectId, data)

    /**
     * flowOf evaluates its argument right away, so with refresh set the request runs when getUser
     * is called, not when the flow is collected. The other branch is cold and fetches only on
     * collection.
     */
    override suspend fun getUser(refresh: Boolean): Flow<g_2<out ResultMarker, User>> = if (refresh) {
        flowOf(userApi.getUser())
    } else {
        cachedFlow(File(cacheDirDeferred.await(), "user.cache")) { userApi.getUser() }
    }

    private inline fun <reified T> cachedFlow(
        cacheFile: File,
        typeHint: Type? = null,
        crossinline fetch: suspend () -> g_2<out ResultMarker, T>
    ): Flow<g_2<out ResultMarker, T>> = flow {
        // The mutex is held only around the cache file access; the network fetch and emit happen
        // outside it, so a slow request or slow collector never blocks other cache readers.
        mutex.withLock {
            if (cacheFile.exists()) {
                readFromCache<T>(cacheFile, typeHint)
            }
        }
        emit(fetch())
    }.flowOn(AppDispatchers.io())

    // The cache files are encrypted with the app's master key and hold the JSON of the cached value
    private suspend inline fun <reified T> readFromCache(cacheFile: File, typeHint: Type?): T =
        withContext(AppDispatchers.io()) {
            // Cache files have to be written through EncryptedFile with this same master key for
            // this read to decode them.
            EncryptedFile(context, cacheFile, masterKey)
                .openFileInput()
                .reader()
                .use { reader ->
                    if (typeHint != null) gson.fromJson<T>(reader, typeHint) else gson.fromJson(reader, T::class.java)
                }
        }
}
