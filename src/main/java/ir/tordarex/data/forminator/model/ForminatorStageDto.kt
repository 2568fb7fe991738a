/*
 * Groups one stage's fields by key and copies the stage to and from an Android Parcel. The parcel
 * holds the description, a field count, then key and field pairs, with each field written and read
 * through ForminatorFieldDto's methods. The count tells the reader how many pairs to consume.
 */
package ir.tordarex.data.forminator.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import ir.tordarex.data.forminator.enum_.InputType

data class ForminatorStageDto(
	@SerializedName("fa")
	val persianDescription: String,

	@SerializedName("fields")
	val fields: Map<String, ForminatorFieldDto>,
) : Parcelable {

	/**
	 * Recomputed on every access: it keeps only the fields whose input type is AUTO_FILL and
	 * returns those entries in the map's iteration order.
	 */
	val autoFillFields: List<Map.Entry<String, ForminatorFieldDto>>
		get() = fields.filter { it.value.inputType == InputType.AUTO_FILL }.entries.toList()
	
	override fun describeContents(): Int = 0

	override fun writeToParcel(parcel: Parcel, flags: Int) {
		parcel.writeString(persianDescription)
		
		// Write fields map
		parcel.writeInt(fields.size)
		fields.forEach { (key, fieldDto) ->
			parcel.writeString(key)
			fieldDto.writeToParcel(parcel, flags)
		}
	}

	companion object CREATOR : Parcelable.Creator<ForminatorStageDto> {
		override fun createFromParcel(parcel: Parcel): ForminatorStageDto {
			val persianDescription = parcel.readString()!!
			
			// Read fields map
			val size = parcel.readInt()
			val fields = buildMap {
				repeat(size) {
					val key = parcel.readString()!!
					val fieldDto = ForminatorFieldDto.createFromParcel(parcel)
					put(key, fieldDto)
				}
			}
			
			return ForminatorStageDto(
				persianDescription = persianDescription,
				fields = fields,
			)
		}

		override fun newArray(size: Int): Array<ForminatorStageDto?> {
			return arrayOfNulls(size)
		}
	}
}
