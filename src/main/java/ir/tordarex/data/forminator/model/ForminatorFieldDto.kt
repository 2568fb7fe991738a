/*
 * Describes one form field, with its optional choices, validations, current value and nested child
 * fields, and copies it to and from an Android Parcel. writeToParcel and createFromParcel walk the
 * same fixed sequence. An int flag comes before each nullable list, validations block and child
 * map, and lists and maps also carry a count. Child fields recurse through the same pair of
 * methods, so a field tree is written depth-first.
 */
package ir.tordarex.data.forminator.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName

import ir.tordarex.data.forminator.enum_.DataType
import ir.tordarex.data.forminator.enum_.InputType

data class ForminatorFieldDto(
	@SerializedName("fa")
	val persianDescription: String,

	@SerializedName("req")
	var required: Boolean,

	@SerializedName("keyvals")
	val keyValues: List<ForminatorKeyValue>?,

	@JsonAdapter(InputType.TypeAdapter::class)
	@SerializedName("input_type")
	val inputType: InputType,

	@JsonAdapter(DataType.TypeAdapter::class)
	@SerializedName("data_type")
	val dataType: DataType,

	@SerializedName("validations")
	val validations: Validations? = null,

	@SerializedName("value")
	val value: String? = null,

	@SerializedName("children")
	val children: Map<String, ForminatorFieldDto>?,
) : Parcelable {
	override fun describeContents(): Int = 0

	override fun writeToParcel(parcel: Parcel, flags: Int) {
		parcel.writeString(persianDescription)
		// Booleans are written as 1 or 0, and the reader counts any nonzero int as true.
		parcel.writeInt(if (required) 1 else 0)
		
		// Write keyValues (nullable)
		if (keyValues == null) {
			parcel.writeInt(0)
		} else {
			parcel.writeInt(1)
			parcel.writeInt(keyValues.size)
			keyValues.forEach { it.writeToParcel(parcel, flags) }
		}
		
		// Write inputType and dataType (as strings since they're enums)
		parcel.writeString(inputType.name)
		// Enums travel by constant name. On the reading side, valueOf throws
		// IllegalArgumentException for a name that matches no constant.
		parcel.writeString(dataType.name)
		
		// Write validations (nullable)
		if (validations == null) {
			parcel.writeInt(0)
		} else {
			parcel.writeInt(1)
			validations.writeToParcel(parcel, flags)
		}
		
		// Write value (nullable)
		parcel.writeString(value)
		
		// Write children (nullable, Map)
		if (children == null) {
			parcel.writeInt(0)
		} else {
			parcel.writeInt(1)
			parcel.writeInt(children.size)
			// Each entry is written as its key followed by the whole child field, recursively, in
			// the map's iteration order.
			children.forEach { (key, fieldDto) ->
				parcel.writeString(key)
				fieldDto.writeToParcel(parcel, flags)
			}
		}
	}

	companion object CREATOR : Parcelable.Creator<ForminatorFieldDto> {
		override fun createFromParcel(parcel: Parcel): ForminatorFieldDto {
			// The non-null assertion throws NullPointerException if the parcel holds a null string
			// at this position.
			val persianDescription = parcel.readString()!!
			val required = parcel.readInt() != 0
			
			// Read keyValues (nullable)
			val keyValues = if (parcel.readInt() == 0) {
				null
			} else {
				val size = parcel.readInt()
				// List(size) calls the lambda once per index, in order, so it consumes the records
				// exactly as they were written. A size of 0 gives an empty list, which is distinct
				// from the null case.
				List(size) {
					ForminatorKeyValue.createFromParcel(parcel)
				}
			}
			
			// Read inputType and dataType
			val inputType = InputType.valueOf(parcel.readString()!!)
			val dataType = DataType.valueOf(parcel.readString()!!)
			
			// Read validations (nullable)
			val validations = if (parcel.readInt() == 0) {
				null
			} else {
				Validations.createFromParcel(parcel)
			}
			
			// Read value (nullable)
			val value = parcel.readString()
			
			// Read children (nullable, Map)
			val children = if (parcel.readInt() == 0) {
				null
			} else {
				val size = parcel.readInt()
				// buildMap keeps insertion order, so the children come back in the order they were
				// written.
				buildMap<String, ForminatorFieldDto> {
					repeat(size) {
						val key = parcel.readString()!!
						val fieldDto = ForminatorFieldDto.createFromParcel(parcel)
						put(key, fieldDto)
					}
				}
			}
			
			return ForminatorFieldDto(
				persianDescription = persianDescription,
				required = required,
				keyValues = keyValues,
				inputType = inputType,
				dataType = dataType,
				validations = validations,
				value = value,
				children = children,
			)
		}

		override fun newArray(size: Int): Array<ForminatorFieldDto?> {
			return arrayOfNulls(size)
		}
	}
}
