/*
 * Holds a user's account state, group, purchases and tokens, and derives whether the user is
 * anonymous from the email suffix.
 */
package cz.talsator.annie2.rest.annie2.model

import cz.talsator.annie2.types.GroupId
import cz.talsator.annie2.types.UserId

data class User(
    var accountState: AccountState,
    val signupChannel: SignUpChannel?,
    val email: String,
    val features: List<Feature>?,
    val groupUUID: GroupId,
    val purchase: PurchaseListResponse?,
    val inapp: PurchaseListResponse?,
    val token: TokenResponse,
    val appUserUUID: UserId
) {
    companion object {
        const val ANONYMOUS_SUFFIX = "@anonymous-user.anonymous"
    }

    /**
     * The check is case-sensitive, so an upper-cased suffix does not count as anonymous.
     */
    val anonymous: Boolean
        get() = email.endsWith(ANONYMOUS_SUFFIX)
}
