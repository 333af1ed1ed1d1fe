@file:JvmName("JavaIds")

package cz.talsator.clones.ui.subjects

import cz.talsator.annie2.rest.annie2.model.DeviceResponse
import cz.talsator.annie2.rest.annie2.model.Subject
import java.util.UUID

/** The UUIDs behind the inline id types, for the Java adapters and arguments of these screens. */
fun subjectUuid(subject: Subject): UUID? = subject.uuid?.uuid

fun deviceUuid(device: DeviceResponse): UUID = device.uuid.uuid
