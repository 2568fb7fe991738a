/*
 * Lets Gson carry android.net.Uri as a plain JSON string and maps JSON null to a null Uri in both
 * directions.
 */
package ir.tordarex.data.utlis

import android.net.Uri
import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter

/**
 * Writes a Uri as its string and parses it back.
 */
class UriTypeAdapter : TypeAdapter<Uri>() {
    override fun write(out: JsonWriter, value: Uri?) {
        if (value == null) out.nullValue() else out.value(value.toString())
    }

    /**
     * nextNull consumes the null token, which keeps the reader in step for the next value.
     */
    override fun read(reader: JsonReader): Uri? =
        if (reader.peek() == JsonToken.NULL) reader.nextNull().let { null } else Uri.parse(reader.nextString())
}
