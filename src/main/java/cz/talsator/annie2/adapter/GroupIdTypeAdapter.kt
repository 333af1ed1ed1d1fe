package cz.talsator.annie2.adapter

import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter
import cz.talsator.annie2.types.GroupId

/**
 * Reads and writes a GroupId as its UUID string. A null passes through as null in both directions.
 */
class GroupIdTypeAdapter : TypeAdapter<GroupId?>() {
    override fun read(json: JsonReader): GroupId? = if (json.peek() == JsonToken.NULL) {
        json.nextNull()
        null
    } else {
        GroupId(json.nextString())
    }

    override fun write(json: JsonWriter, value: GroupId?) {
        if (value == null) json.nullValue() else json.value(value.uuid.toString())
    }
}
