/*
 * Backs the purchase screen. It decides whether a store purchase still has to be sent to the
 * server, sends purchases and promo or gift codes through the REST client, and creates or updates
 * an anonymous account when needed. The REST client and the device id arrive as Deferred values,
 * so each call awaits them before using them. A duplicate purchase is found by comparing the store
 * order id with the leading segment of the transactions already stored on the user. A user in a
 * trial or expired-trial state gets an anonymous account registered before a code is redeemed, and
 * a failed registration stops the redemption.
 */
package cz.talsator.annie2.billing

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import arrow.core.Either
import com.android.billingclient.api.Purchase
import cz.talsator.annie2.data.AccountManager
import cz.talsator.annie2.rest.annie2.model.AccountState
import cz.talsator.annie2.rest.annie2.model.PurchaseResponse
import cz.talsator.annie2.rest.annie2.model.User
import cz.talsator.annie2.storage.SecureStorage
import cz.talsator.annie2.cache.Annie2RestApi
import cz.talsator.annie2.rest.result.ResultMarker
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber
import java.util.UUID

class BillingFragmentViewModel(
        val userRepository: AccountManager,
        internal val rest: Deferred<Annie2RestApi>,
        private val secureStorage: SecureStorage)
    : ViewModel() {

    init {
        // The purchase check runs when the purchase screen opens (see BillingInitAction).
        viewModelScope.launch {
            // The init action is launched in viewModelScope, so it is cancelled together with this
            // ViewModel, and it receives this instance.
            BillingInitAction(this@BillingFragmentViewModel)()
        }
    }

    /**
     * A null purchase list counts as no match. Each stored transactionId is the receiver of
     * matchesSkuSegment, and the order id is the prefix it looks for.
     */
    private fun containsTransactionId(transactionId: String, purchases: List<PurchaseResponse>?): Boolean {
        return purchases?.any { it.transactionId.matchesSkuSegment(transactionId) } ?: false
    }

    suspend fun shouldSubscribeSubs(purchase: Purchase): Boolean =
            withContext(viewModelScope.coroutineContext) {
                // The result is true only when a user is loaded, none of its purchases matches the
                // order id, and the account is not PREMIUM_PENDING. A missing user gives false, so
                // nothing is sent.
                val user = userRepository.getUser(true)
                when {
                    user != null -> {
                        Timber.d("shouldSubscribeSubs")

                        val alreadyHasTransaction = containsTransactionId(purchase.orderId, user.purchase?.list)

                        val alreadyPending = user.accountState === AccountState.PREMIUM_PENDING
                        !(alreadyHasTransaction || alreadyPending)
                    }
                    else -> {
                        Timber.w("null user!")
                        false
                    }
                }
            }

    suspend fun shouldSubscribeInApp(purchase: Purchase): Boolean =
            withContext(viewModelScope.coroutineContext) {
                // This works like shouldSubscribeSubs but ignores the pending state. Only a
                // matching transaction or a missing user blocks sending.
                val user = userRepository.getUser(true)
                when {
                    user != null -> {
                        val alreadyHasTransaction = containsTransactionId(purchase.orderId, user.purchase?.list)

                        !alreadyHasTransaction
                    }
                    else -> {
                        Timber.w("null user!")
                        false
                    }
                }
            }

    /**
     * Creates an anonymous user for guests in the trial states.
     * @return null if the user is not in a trial state, otherwise Either.Left if something goes wrong
     * or Either.Right with the newly created user on success.
     */
    private suspend fun isTrialAccount(): Either<ResultMarker, User>? {
        //Check user state
        val restrictedAccountStates = arrayOf(AccountState.TRIAL, AccountState.TRIAL_EXPIRED)
        val user = userRepository.getUser()
        // A null user has a null accountState, which is not in the array. That case also returns
        // null, so redemption goes ahead without registering.
        return if (user?.accountState in restrictedAccountStates) {
            registerAnonymousUser()
        } else null
    }

    suspend fun registerAnonymousUser(): Either<ResultMarker, User> {
        val rest = rest.await()
        val deviceId = userRepository.deviceId.await().uuid
        // The password and the email are each built from a fresh random UUID, so every call
        // creates a separate account whose credentials are not kept here.
        val anonymousPassword = UUID.randomUUID().toString()
        // Anonymous account with random credentials
        val anonymousEmail = "${UUID.randomUUID()}@anonymous-user.anonymous"
        val result = rest.createUser(
                registrationId = deviceId,
                isEmailValid = false,
                isMarketingConsent = true,
                isDataConsent = false,
                password = anonymousPassword,
                email = anonymousEmail)
        // The cached user is cleared only on success. The result, Right or Left, is returned
        // unchanged.
        if (result.isRight()) {
            userRepository.clearUser()
        }
        return result
    }

    suspend fun loadAuthenticatedUser(): Either<ResultMarker, User> {
        val rest = rest.await()
        val deviceId = userRepository.deviceId.await().uuid
                val anonymousPassword = UUID.randomUUID().toString()
        // Anonymous account with random credentials
        val anonymousEmail = "${UUID.randomUUID()}@anonymous-user.anonymous"
        // This replaces the current account's email and password with new random values and sends
        // the device id as the new registration id.
        val result = rest.updateUser(
                newRegistrationId = deviceId,
                isEmailValid = false,
                isMarketingConsent = true,
                isDataConsent = false,
                password = anonymousPassword,
                newEmail = anonymousEmail)

        return when(result) {
            is Either.Right ->  {
                // Before the cached user is cleared, the tokens from the response are stored in
                // secure storage under "accessToken" and "refreshToken".
                secureStorage.writeValue("accessToken", result.value.token.accessToken)
                secureStorage.writeValue("refreshToken", result.value.token.refreshToken)
                userRepository.clearUser()
                result
            }
            is Either.Left -> {
                Timber.w(result.value.toString())
                result
            }
        }
    }

    /** Hands a store purchase to the server, which records it on the account. */
    suspend fun sendSubsPurchase(purchaseJson: String): Either<ResultMarker, Unit> = rest.await().redeemPromoCode(purchaseJson)

    /**
     * Sends the purchase JSON through the REST client's gift-code redemption call.
     */
    suspend fun sendInAppPurchase(purchaseJson: String): Either<ResultMarker, Unit> = rest.await().redeemGiftCode(purchaseJson)

    suspend fun redeemPromoCode(code: CharSequence) : Either<ResultMarker, Unit> {
        //First create user for guest accounts
        val userResult = isTrialAccount()
        // Only a failed registration stops here. map leaves a Left unchanged and only retypes it
        // to Either<ResultMarker, Unit>. A null result (not a trial) or a Right goes on to the
        // redemption.
        if (userResult != null && userResult.isLeft()) {
            return userResult.map { Unit }
        }
        val rest = rest.await()
        return rest.redeemPromoCode(code)
    }

    suspend fun redeemGiftCode(code: CharSequence) : Either<ResultMarker, Unit> {
        //First create user for guest accounts
        val userResult = isTrialAccount()
        // This is the same guard as in redeemPromoCode: only a Left from registration returns
        // early.
        if (userResult != null && userResult.isLeft()) {
            return userResult.map { Unit }
        }
        val rest = rest.await()
        return rest.redeemGiftCode(code)
    }

    companion object BillingUtils {
        /** Extracts the leading "D00000:MMdd:YYYY:HHmm" section of a purchase data string
         */
        private fun extractSkuSegments(purchaseData: String?): String? {
            if (purchaseData == null) {
                return null;
            }
            // find returns the first match anywhere in the string. For example,
            // "xD12345:0101:2020:1230.5" yields "D12345:0101:2020:1230".
            val regex = Regex("""D\d+:\d+:\d+:\d+""")
            val matchResult = regex.find(purchaseData)
            return matchResult?.value
        }


        /** Attempts to match the leading section of purchaseDate strings
         * "D00000:MMdd:YYYY:HHmm" without timestamps
         */
        private fun String?.matchesSkuSegment(skuSegment: String): Boolean {
            val purchasePortion = extractSkuSegments(this) ?: return false
            // The order id must be at least 16 characters long and no longer than the extracted
            // portion. The portion's prefix of that length must then equal it. For example,
            // "D12345:0101:2020" matches "D12345:0101:2020:1230", while "D12345:0101" is too
            // short.
            return if (purchasePortion.length < skuSegment.length || skuSegment.length < SKU_SEGMENTS_MIN_MATCH) {
                false
            } else {
                purchasePortion.subSequence(0, skuSegment.length) == skuSegment
            }
        }

        /**
         * This is 16 characters: the pattern up to and including the year field.
         */
        private const val SKU_SEGMENTS_MIN_MATCH = "D00000:MMdd:YYYY".length
    }
}
