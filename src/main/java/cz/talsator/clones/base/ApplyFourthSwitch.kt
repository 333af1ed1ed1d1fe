/*
 * Fourth switch handler, also delegating entirely to syncSettings with no switch-specific logic.
 */
package cz.talsator.clones.base

suspend fun BaseMonitorSettingsFragment.ApplyFourthSwitch() {
    syncSettings()
}
