package cz.talsator.annie2.rest.annie2.model

/**
 * Capabilities Update request body
 */
data class UpdateCapabilitiesRequest(val capabilities: String)
