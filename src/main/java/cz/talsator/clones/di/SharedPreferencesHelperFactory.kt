package cz.talsator.clones.di

import cz.talsator.clones.helpers.PreferencesHelper
import n.e.a.b.b.b
import org.koin.core.scope.Scope

/**
 * Both dependencies must already be registered in the given scope.
 */
object SharedPreferencesHelperFactory {
	/**
	 * Creates a [PreferencesHelper] from the dependencies of the scope.
	 */
	fun create(scope: Scope): PreferencesHelper =
		PreferencesHelper(
			context = scope.b(),
			repository = scope.get()
		)
}
