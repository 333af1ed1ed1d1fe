/*
 * Reads one string preference from the helper's preferences, falling back to default.
 */
package cz.talsator.clones.helpers

internal class GetStringLambda(val helper: PreferencesHelper, val key: String, val default: String) {
	fun invoke(): String? {
		val preferences = helper.preferences
		return preferences.getString(key, default)
	}
}
