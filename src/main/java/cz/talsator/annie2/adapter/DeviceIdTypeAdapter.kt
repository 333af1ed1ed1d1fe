package cz.talsator.annie2.adapter

import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter
import cz.talsator.annie2.types.DeviceId

/**
 * Reads and writes a DeviceId as its UUID string. A null passes through as null in both directions.
 */
class DeviceIdTypeAdapter : TypeAdapter<DeviceId?>() {
    override fun read(json: JsonReader): DeviceId? = if (json.peek() == JsonToken.NULL) {
        json.nextNull()
        null
    } else {
        DeviceId(json.nextString())
    }

    override fun write(json: JsonWriter, value: DeviceId?) {
        if (value == null) json.nullValue() else json.value(value.uuid.toString())
    }
}
