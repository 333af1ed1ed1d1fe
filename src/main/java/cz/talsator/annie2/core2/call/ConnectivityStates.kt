package cz.talsator.annie2.core2.call

import cz.talsator.annie2.messaging.model.ConnectivityState

/** A network of no known kind reports [ConnectivityState.STATE_UNKNOWN]. */
fun ConnectivityState?.toConnectivityState(): ConnectivityState = this ?: ConnectivityState.STATE_UNKNOWN
