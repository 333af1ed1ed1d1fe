/*
 * Second switch handler; behaves identically to the others by running syncSettings.
 */
package cz.talsator.clones.base

suspend fun BaseMonitorSettingsFragment.ApplySecondSwitch() {
    syncSettings()
}
