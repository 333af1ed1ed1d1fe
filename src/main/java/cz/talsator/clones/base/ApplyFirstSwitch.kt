/*
 * First switch handler; its only step is a suspending syncSettings call.
 */
package cz.talsator.clones.base

suspend fun BaseMonitorSettingsFragment.ApplyFirstSwitch() {
    syncSettings()
}
