/*
 * Stores a List<T> column as a JSON string with Gson and reads it back; subclasses only pass the
 * element class, and a null list is written as an empty string that reads back as null.
 */
package ir.tordarex.data.local.db

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type

abstract class RoomListTypeConverter<T>(typeOfT: Type) {
    /**
     * Builds List<T> as a runtime type so Gson restores elements as T rather than as generic maps.
     */
    private val type: Type = TypeToken.getParameterized(MutableList::class.java, typeOfT).type
    private val gson: Gson = GsonBuilder().serializeNulls().create()

    /** From {@code String} to {@code List<T>} */
    @TypeConverter
    fun fromString(value: String?): MutableList<T>? =
        if (value == null || value.isEmpty()) null else gson.fromJson(value, type)

    /** From {@code List<T>} to {@code String} */
    @TypeConverter
    fun fromType(items: List<T>?): String =
        if (items == null) "" else gson.toJson(items)
}
