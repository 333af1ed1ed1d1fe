/*
 * Third switch handler, which only suspends on syncSettings like every sibling.
 */
package cz.talsator.clones.base

suspend fun BaseMonitorSettingsFragment.ApplyThirdSwitch() {
    syncSettings()
}
