/*
 * Writes InpType as its integer code and reads the code back through InpType.get. A JSON null
 * becomes a Kotlin null, and the reverse.
 */
package ir.tordarex.intagrate.infrastructure.typeadapters

import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonWriter
import ir.tordarex.intagrate.enums.InpType
import java.io.IOException

class InpTypeAdapter : TypeAdapter<InpType>() {
    @Throws(IOException::class)
    override fun write(out: JsonWriter, value: InpType?) {
        if (value == null) out.nullValue()
        else out.value(value.code)
    }

    @Throws(IOException::class)
    override fun read(reader: JsonReader): InpType? {
        // nextNull consumes the null token so the reader moves past it. Skipping it would leave
        // the stream misaligned.
        return if (reader.peek().name == "NULL") {
            reader.nextNull()
            null
        } else {
            // Any token that is not null must be integer-valued, or nextInt throws.
            InpType.get(reader.nextInt())
        }
    }
}
