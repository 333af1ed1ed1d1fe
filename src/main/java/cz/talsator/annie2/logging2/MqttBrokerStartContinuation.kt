package cz.talsator.annie2.logging2

import j.a.a.c1.e_2
import kotlin.collections.listOf
import q.a.d_2

internal fun MqttBroker.startMqttBroker() {
    resources.g(e_2(properties), listOf(LoggingHandler()))
    // Logged only after the start call above has returned without throwing.
    d_2.g("MQTT broker started on SSL port " + resources.b() + " (plain " + resources.a() + ")")
}
