package cz.talsator.clones.di

import cz.talsator.clones.helpers.AppPreferences
import cz.talsator.clones.helpers.PreferencesHelper
import kotlinx.coroutines.Deferred
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

/**
 * Creates an [AppPreferences] backed by the awaited [PreferencesHelper].
 */
object CoroutineHelperFactory {
	/**
	 * Awaits the initialization of the [PreferencesHelper] instance.
	 */
	suspend fun create(scope: Scope) =
		AppPreferences(scope.get<Deferred<PreferencesHelper>>(named<PreferencesHelper>()).await())
}
