/*
 * Info message subtypes; toString returns the camelCase string, so DEVICE_DELETED gives
 * "deviceDeleted", while name still returns the constant name.
 */
package cz.talsator.annie2.messaging.model

enum class InfoSubtype constructor(private val prettyString: String) {
    PING("ping"),
    PONG("pong"),
    BYE("bye"),
    DEVICE_DELETED("deviceDeleted"),
    MONITORING_ACCEPTED("monitoringAccepted"),
    MONITORING_REJECTED("monitoringRejected"),
    DEVICE_UPDATED("deviceUpdated"),
    SNAPSHOT("snapshot");

    override fun toString(): String {
        return this.prettyString
    }
}
