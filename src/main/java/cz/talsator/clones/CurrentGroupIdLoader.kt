/*
 * Resolves AccountManager from the Koin scope on each call and returns the current user's group
 * id, or null when there is no user.
 */
package cz.talsator.clones

import cz.talsator.annie2.data.AccountManager
import cz.talsator.annie2.types.GroupId
import org.koin.core.scope.Scope

internal class CurrentGroupIdLoader(private val scope: Scope) {

    suspend operator fun invoke(): GroupId? {
        val am = scope.get<AccountManager>()
        return am.getUser()?.groupUUID
    }

}
