/*
 * Serializes FtType as its integer code and reads a code back through FtType.get. JSON null maps
 * to Kotlin null both ways.
 */
package ir.tordarex.intagrate.infrastructure.typeadapters

import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonWriter
import ir.tordarex.intagrate.enums.FtType
import java.io.IOException

class FtTypeAdapter : TypeAdapter<FtType>() {
    @Throws(IOException::class)
    override fun write(out: JsonWriter, value: FtType?) {
        if (value == null) out.nullValue()
        else out.value(value.code)
    }

    @Throws(IOException::class)
    override fun read(reader: JsonReader): FtType? {
        // The null token must be consumed with nextNull. Otherwise it stays unread and shifts
        // every value that follows.
        return if (reader.peek().name == "NULL") {
            reader.nextNull()
            null
        } else {
            // nextInt accepts a number or a numeric string and throws on anything else.
            FtType.get(reader.nextInt())
        }
    }
}
