/*
 * Reads and writes SetmType as its integer code, using SetmType.get to decode. Null values pass
 * through as JSON null.
 */
package ir.tordarex.intagrate.infrastructure.typeadapters

import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonWriter
import ir.tordarex.intagrate.enums.SetmType
import java.io.IOException

class SetmTypeAdapter : TypeAdapter<SetmType>() {
    @Throws(IOException::class)
    override fun write(out: JsonWriter, value: SetmType?) {
        if (value == null) out.nullValue()
        else out.value(value.code)
    }

    @Throws(IOException::class)
    override fun read(reader: JsonReader): SetmType? {
        // Matches the NULL token kind by name, then consumes it so the reader is not left on it.
        return if (reader.peek().name == "NULL") {
            reader.nextNull()
            null
        } else {
            // Fails inside nextInt when the JSON value is neither a number nor a numeric string.
            SetmType.get(reader.nextInt())
        }
    }
}
