package cz.talsator.annie2.service

/**
 * Cleans up the service.
 */
suspend fun BaseControlService.onDestroyCoroutine() {
	// Unit state is reset while resources are still held, then released.
	resetUnitState()
	releaseResources()
}
