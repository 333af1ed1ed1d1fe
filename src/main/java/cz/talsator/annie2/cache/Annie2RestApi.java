/*
 * Declares the client's account, session, device and subject operations as Kotlin suspend
 * functions seen from Java. Each method takes a Continuation as its last parameter and returns
 * Object, which is either the finished value or the coroutine suspension marker. Most results come
 * wrapped in g_2, with a ResultMarker subtype as the first type argument and the payload as the
 * second. getDevices, getSubjects and getUser add a j_2 layer around that. registerDevice and
 * isLoggedIn deliver a bare DeviceResponse or Boolean.
 */
package cz.talsator.annie2.cache;

import cz.talsator.annie2.rest.annie2.model.Capabilities;
import cz.talsator.annie2.rest.annie2.model.DeviceResponse;
import cz.talsator.annie2.rest.annie2.model.DevicesResponse;
import cz.talsator.annie2.rest.annie2.model.PairingCode;
import cz.talsator.annie2.rest.annie2.model.ServerResponse;
import cz.talsator.annie2.rest.annie2.model.StatusType;
import cz.talsator.annie2.rest.annie2.model.Subject;
import cz.talsator.annie2.rest.annie2.model.SubjectSnapshotResponse;
import cz.talsator.annie2.rest.annie2.model.TokenResponse;
import cz.talsator.annie2.rest.annie2.model.User;
import cz.talsator.annie2.rest.result.ResultMarker;

import e.a.g_2;

import java.util.List;
import java.util.UUID;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.n4.j_2;

import l.w1;

public interface Annie2RestApi {
    Object requestPasswordReset(CharSequence email, Continuation<? super g_2<? extends ResultMarker, Unit>> continuation);

    Object logout(Continuation<? super g_2<? extends ResultMarker, Unit>> continuation);

    Object deleteSubject(UUID subjectId, Continuation<? super g_2<? extends ResultMarker, Unit>> continuation);

    /**
     * deleteDevice needs both the owning user's id and the device id, whereas unpairDevice and
     * renameDevice take only the device id.
     */
    Object deleteDevice(UUID userId, UUID deviceId, Continuation<? super g_2<? extends ResultMarker, Unit>> continuation);

    /**
     * refreshToken is the only operation whose payload is a TokenResponse.
     */
    Object refreshToken(CharSequence token, Continuation<? super g_2<? extends ResultMarker, TokenResponse>> continuation);

    Object verifyEmail(CharSequence code, Continuation<? super g_2<? extends ResultMarker, Unit>> continuation);

    Object updateCapabilities(Capabilities capabilities,
            Continuation<? super g_2<? extends ResultMarker, DeviceResponse>> continuation);

    /**
     * updateUser and updateProfile take the same parameters in the same order: user id, three
     * email preference flags, then email and username.
     */
    Object updateUser(UUID userId, boolean socialEmails, boolean disableEmails, boolean newsletter, CharSequence email,
            CharSequence username, Continuation<? super g_2<? extends ResultMarker, User>> continuation);

    Object disconnect(Continuation<? super g_2<? extends ResultMarker, Unit>> continuation);

    Object getDevices(UUID userId,
            Continuation<? super j_2<? extends g_2<? extends ResultMarker, DevicesResponse>>> continuation);

    Object createSubject(Subject subject, Continuation<? super g_2<? extends ResultMarker, Subject>> continuation);

    Object changeEmail(UUID userId, CharSequence email, Continuation<? super g_2<? extends ResultMarker, User>> continuation);

    Object getSubjectSnapshot(UUID subjectId,
            Continuation<? super g_2<? extends ResultMarker, SubjectSnapshotResponse>> continuation);

    Object changeUsername(UUID userId, CharSequence username,
            Continuation<? super g_2<? extends ResultMarker, User>> continuation);

    /**
     * registerDevice resumes with a plain DeviceResponse, so it gives callers no ResultMarker to
     * inspect.
     */
    Object registerDevice(CharSequence name, CharSequence type, Capabilities capabilities,
            Continuation<? super DeviceResponse> continuation);

    Object login(String username, String password, Continuation<? super g_2<? extends ResultMarker, Unit>> continuation);

    Object getSubjects(UUID userId,
            Continuation<? super j_2<? extends g_2<? extends ResultMarker, ? extends List<Subject>>>> continuation);

    Object getServer(Continuation<? super g_2<? extends ResultMarker, ServerResponse>> continuation);

    /**
     * createPairingCode and pairWithCode both yield a PairingCode; pairing takes the code text
     * plus a user id instead of a device id.
     */
    Object createPairingCode(UUID userId, UUID deviceId,
            Continuation<? super g_2<? extends ResultMarker, PairingCode>> continuation);

    Object updateStatus(StatusType status, UUID deviceId,
            Continuation<? super g_2<? extends ResultMarker, Unit>> continuation);

    /**
     * The body is a w1 rather than a model object, as it is for uploadSubjectPayload.
     */
    Object uploadSubjectSettings(UUID subjectId, w1 body,
            Continuation<? super g_2<? extends ResultMarker, Unit>> continuation);

    /**
     * The refresh flag is the only boolean among the read calls, and the result is wrapped in j_2
     * like getDevices and getSubjects.
     */
    Object getUser(boolean refresh,
            Continuation<? super j_2<? extends g_2<? extends ResultMarker, User>>> continuation);

    Object resetPassword(CharSequence code, CharSequence password,
            Continuation<? super g_2<? extends ResultMarker, Unit>> continuation);

    Object unpairDevice(UUID deviceId, Continuation<? super g_2<? extends ResultMarker, Unit>> continuation);

    Object renameDevice(UUID deviceId, CharSequence name,
            Continuation<? super g_2<? extends ResultMarker, Unit>> continuation);

    Object pairWithCode(CharSequence code, UUID userId,
            Continuation<? super g_2<? extends ResultMarker, PairingCode>> continuation);

    Object updateProfile(UUID userId, boolean socialEmails, boolean disableEmails, boolean newsletter, CharSequence email,
            CharSequence username, Continuation<? super g_2<? extends ResultMarker, User>> continuation);

    Object deleteAccount(CharSequence password, Continuation<? super g_2<? extends ResultMarker, Unit>> continuation);

    Object updateSubject(UUID subjectId, Subject subject,
            Continuation<? super g_2<? extends ResultMarker, Subject>> continuation);

    Object register(String username, String fullName, String email, String password,
            Continuation<? super g_2<? extends ResultMarker, Unit>> continuation);

    /**
     * Resumes with a plain Boolean, not wrapped in g_2.
     */
    Object isLoggedIn(Continuation<? super Boolean> continuation);

    Object registerPushToken(CharSequence token, Continuation<? super g_2<? extends ResultMarker, Unit>> continuation);

    Object changePassword(UUID userId, CharSequence oldPassword, CharSequence newPassword,
            Continuation<? super g_2<? extends ResultMarker, User>> continuation);

    Object uploadSubjectPayload(UUID subjectId, w1 body,
            Continuation<? super g_2<? extends ResultMarker, Unit>> continuation);
}
