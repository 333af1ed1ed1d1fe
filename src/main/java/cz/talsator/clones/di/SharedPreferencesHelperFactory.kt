package cz.talsator.clones.di

import cz.talsator.clones.helpers.PreferencesHelper
import org.koin.android.ext.koin.androidContext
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
			context = scope.androidContext(),
			repository = scope.get()
		)
}
