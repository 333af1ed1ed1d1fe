package cz.talsator.annie2.service

/** The name under which the unit's coroutines (messengerCoroutine, deviceDiscoveryCoroutine, onDestroyCoroutine) know [ControlService]. */
typealias BaseControlService = ControlService
