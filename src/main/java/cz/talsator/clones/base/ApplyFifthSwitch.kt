/*
 * Handles the fifth switch solely by calling syncSettings, like its sibling handlers.
 */
package cz.talsator.clones.base

suspend fun BaseMonitorSettingsFragment.ApplyFifthSwitch() {
    syncSettings()
}
