/*
 * Encodes PmtType as its integer code and decodes through PmtType.get. A JSON null and a Kotlin
 * null correspond in both directions.
 */
package ir.tordarex.intagrate.infrastructure.typeadapters

import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonWriter
import ir.tordarex.intagrate.enums.PmtType
import java.io.IOException

class PmtTypeAdapter : TypeAdapter<PmtType>() {
    @Throws(IOException::class)
    override fun write(out: JsonWriter, value: PmtType?) {
        if (value == null) out.nullValue()
        else out.value(value.code)
    }

    @Throws(IOException::class)
    override fun read(reader: JsonReader): PmtType? {
        // The null token is read off with nextNull so that parsing continues at the following
        // value.
        return if (reader.peek().name == "NULL") {
            reader.nextNull()
            null
        } else {
            // Which constant a code yields is left to PmtType.get. nextInt throws if the token is
            // not integer-valued.
            PmtType.get(reader.nextInt())
        }
    }
}
