/*
 * Binding the child activity only calls endMonitoring.
 */
package cz.talsator.clones.ui.child

suspend fun ChildActivity.bindChildActivity() {
    endMonitoring()
}
