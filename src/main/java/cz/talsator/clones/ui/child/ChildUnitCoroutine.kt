/*
 * Awaits the service, then asks it for its child unit.
 */
package cz.talsator.clones.ui.child

suspend fun ChildViewModel.childUnit() =
    serviceDeferred.await().getChildUnit()
