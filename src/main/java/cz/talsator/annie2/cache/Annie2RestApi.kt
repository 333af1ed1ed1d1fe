package cz.talsator.annie2.cache

import arrow.core.Either
import cz.talsator.annie2.rest.annie2.model.Capabilities
import cz.talsator.annie2.rest.annie2.model.DeviceResponse
import cz.talsator.annie2.rest.annie2.model.DevicesResponse
import cz.talsator.annie2.rest.annie2.model.PairingCode
import cz.talsator.annie2.rest.annie2.model.ServerResponse
import cz.talsator.annie2.rest.annie2.model.StatusType
import cz.talsator.annie2.rest.annie2.model.Subject
import cz.talsator.annie2.rest.annie2.model.SubjectSnapshotResponse
import cz.talsator.annie2.rest.annie2.model.TokenResponse
import cz.talsator.annie2.rest.annie2.model.User
import cz.talsator.annie2.rest.result.ResultMarker
import cz.talsator.annie2.types.DeviceId
import cz.talsator.annie2.types.GroupId
import java.util.UUID
import kotlinx.coroutines.flow.Flow
import okhttp3.RequestBody

/**
 * The app's REST facade. Most results come as an Either with a ResultMarker on its failure side.
 */
interface Annie2RestApi {
    /** Redeems a gift code: POST v1/purchase/in_app. */
    suspend fun redeemGiftCode(code: CharSequence): Either<ResultMarker, Unit>

    /** Sends a password-reset mail: POST v1/users/reset_password. */
    suspend fun resetPassword(lang: CharSequence, email: CharSequence): Either<ResultMarker, Unit>

    suspend fun removeUser(subjectId: UUID): Either<ResultMarker, Unit>

    /** Deletes the signed-in account: DELETE v1/users/user. */
    suspend fun clearSession(): Either<ResultMarker, Unit>

    suspend fun deleteAccount(): Either<ResultMarker, Unit> = clearSession()

    suspend fun deleteDevice(deviceId: UUID, groupId: GroupId): Either<ResultMarker, Unit>

    /** Exchanges the refresh token for new tokens: POST v1/refresh_token. */
    suspend fun login(refreshToken: CharSequence): Either<ResultMarker, TokenResponse>

    /** Redeems a promo code: POST v1/users/purchase. */
    suspend fun redeemPromoCode(code: CharSequence): Either<ResultMarker, Unit>

    suspend fun registerDevice(capabilities: Capabilities): Either<ResultMarker, DeviceResponse>

    /** Anonymous account: POST v1/users/register/free. */
    suspend fun updateUser(
        newRegistrationId: UUID,
        isEmailValid: Boolean,
        isMarketingConsent: Boolean,
        isDataConsent: Boolean,
        password: CharSequence,
        newEmail: CharSequence
    ): Either<ResultMarker, User>

    /** Anonymous trial account: PUT v1/users/register_trial/free. */
    suspend fun createUser(
        registrationId: UUID,
        isEmailValid: Boolean,
        isMarketingConsent: Boolean,
        isDataConsent: Boolean,
        password: CharSequence,
        email: CharSequence
    ): Either<ResultMarker, User>

    /** Sign-up with e-mail and password: POST v1/users/register/free. */
    suspend fun register(
        deviceId: UUID,
        nick: CharSequence,
        email: CharSequence,
        password: CharSequence,
        emails: Boolean,
        android: Boolean,
        firebaseToken: CharSequence
    ): Either<ResultMarker, User>

    /** Loads the newly registered user into the cache. */
    suspend fun newUser(deviceId: UUID, versionCode: Int): Either<ResultMarker, User>?

    /** The server purchase check: PUT v1/users/purchase/verify. */
    suspend fun verifyPurchase(): Either<ResultMarker, Unit>

    suspend fun getDevices(groupId: GroupId): Flow<Either<ResultMarker, DevicesResponse>>

    /** Drops the cached device list, so the next getDevices shows no stale devices first. */
    suspend fun refreshDevices(): Boolean

    suspend fun getSubjectSnapshot(subjectId: UUID): Either<ResultMarker, SubjectSnapshotResponse>

    /**
     * Unlike its neighbours, createDevice yields a bare DeviceResponse and throws on failure.
     */
    suspend fun createDevice(model: CharSequence, name: CharSequence, capabilities: Capabilities): DeviceResponse

    suspend fun getSubjects(groupId: GroupId): Flow<Either<ResultMarker, List<Subject>>>

    suspend fun getServerInfo(): Either<ResultMarker, ServerResponse>

    suspend fun createPairingCode(groupId: UUID, deviceId: UUID): Either<ResultMarker, PairingCode>

    suspend fun setDeviceStatus(statusType: StatusType, subjectId: UUID): Either<ResultMarker, Unit>

    suspend fun setSubjectSettings(subjectId: UUID, data: RequestBody): Either<ResultMarker, Unit>

    suspend fun setSubjectStatus(subjectId: UUID, data: RequestBody): Either<ResultMarker, Unit>

    suspend fun getUser(refresh: Boolean): Flow<Either<ResultMarker, User>>

    suspend fun unpairDevice(pairingCode: CharSequence): Either<ResultMarker, Unit>

    suspend fun deletePairingCode(pairingCode: CharSequence): Either<ResultMarker, Unit> = unpairDevice(pairingCode)

    /** Subscribes this device's push token to a subject: POST v1/notifications/subject_subscribe. */
    suspend fun renameDevice(subjectId: UUID, name: CharSequence): Either<ResultMarker, Unit>

    /** Unsubscribes from a subject: POST v1/notifications/subject_unsubscribe/{id}. */
    suspend fun resendVerification(subjectId: UUID): Either<ResultMarker, Unit>

    /** Consumes a pairing code: POST v1/pairing_codes/consume. */
    suspend fun redeemCode(code: CharSequence, deviceId: DeviceId): Either<ResultMarker, PairingCode>

    suspend fun saveSubject(subject: Subject): Either<ResultMarker, Subject>

    /** Creates a subject in the group: POST v1/groups/{group}/subjects. */
    suspend fun updateSubject(groupId: GroupId, subject: Subject): Either<ResultMarker, Subject>

    suspend fun findUser(deviceId: UUID, token: CharSequence): Either<ResultMarker, User>

    suspend fun fetchUser(deviceId: UUID, token: CharSequence): Either<ResultMarker, User>

    suspend fun findUserByCode(deviceId: UUID, email: CharSequence, password: CharSequence): Either<ResultMarker, User>

    /**
     * isLoggedIn returns a plain Boolean, not an Either result.
     */
    suspend fun isLoggedIn(): Boolean

    /** Drops the cached user, devices and subjects; true when all of them were deleted. */
    suspend fun clearCache(): Boolean

    /** Sends feedback: POST v1/feedback. */
    suspend fun register(email: String, log: String, message: String, problem: String): Either<ResultMarker, Unit>

    /** Updates the push token: PUT v1/notifications/update. */
    suspend fun activateAccount(token: CharSequence): Either<ResultMarker, Unit>

    suspend fun updatePushToken(token: CharSequence): Either<ResultMarker, Unit> = activateAccount(token)

    suspend fun changePassword(oldPassword: CharSequence, newPassword: CharSequence): Either<ResultMarker, Unit>
}
