/*
 * Covers account calls: password, Google and Facebook login, free and trial registration,
 * purchases and their verification, fetching and deleting the user, and password reset and change.
 * The login, registration and getUser calls return a User, while the purchase, verification,
 * deletion and password calls return only Unit inside the Either.
 */
package cz.talsator.annie2.api

import cz.talsator.annie2.rest.result.ResultMarker as ApiError
import cz.talsator.annie2.rest.annie2.model.ChangePasswordRequest
import cz.talsator.annie2.rest.annie2.model.ExternalLoginRequest
import cz.talsator.annie2.rest.annie2.model.LoginRequest
import cz.talsator.annie2.rest.annie2.model.Purchase
import cz.talsator.annie2.rest.annie2.model.RegisterFreeRequest
import cz.talsator.annie2.rest.annie2.model.ResetPasswordRequest
import cz.talsator.annie2.rest.annie2.model.User
import arrow.core.Either
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT

interface UserApi {

    @POST("v1/users/login")
    suspend fun login(
        @Body login: LoginRequest
    ): Either<ApiError, User>

    /**
     * The Google and Facebook logins share ExternalLoginRequest and differ only in path.
     */
    @POST("v1/users/login/google")
    suspend fun loginWithGoogle(
        @Body data: ExternalLoginRequest
    ): Either<ApiError, User>

    @POST("v1/users/login/facebook")
    suspend fun loginWithFacebook(
        @Body data: ExternalLoginRequest
    ): Either<ApiError, User>

    @POST("v1/users/register/free")
    suspend fun registerFree(
        @Body register: RegisterFreeRequest
    ): Either<ApiError, User>

    /**
     * Takes the same RegisterFreeRequest as registerFree but uses PUT and the register_trial path.
     */
    @PUT("v1/users/register_trial/free")
    suspend fun registerTrialFree(
        @Body register: RegisterFreeRequest
    ): Either<ApiError, User>

    @POST("v1/users/purchase")
    suspend fun purchase(
        @Body purchase: Purchase
    ): Either<ApiError, Unit>

    @PUT("v1/users/purchase/verify")
    suspend fun verifyPurchase(): Either<ApiError, Unit>

    /**
     * Takes the same Purchase body as purchase but posts it to v1/purchase/in_app, outside the
     * users path.
     */
    @POST("v1/purchase/in_app")
    suspend fun purchaseInApp(
        @Body purchase: Purchase
    ): Either<ApiError, Unit>

    /**
     * getUser and deleteUser carry no parameters, and their path names no user.
     */
    @GET("v1/users/user")
    suspend fun getUser(): Either<ApiError, User>

    @DELETE("v1/users/user")
    suspend fun deleteUser(): Either<ApiError, Unit>

    @POST("v1/users/reset_password")
    suspend fun resetPassword(
        @Body data: ResetPasswordRequest
    ): Either<ApiError, Unit>

    @PUT("v1/users/change_password")
    suspend fun changePassword(
        @Body data: ChangePasswordRequest
    ): Either<ApiError, Unit>
}
