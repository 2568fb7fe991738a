/*
 * Models a versioned form made of four stages, which Gson reads from JSON under the serialized
 * names, and copies it to and from an Android Parcel. writeToParcel writes the version, then each
 * stage through ForminatorStageDto's own writer, in a fixed order. createFromParcel reads the
 * values back in that same order. The parcel carries no field names, so the two methods must
 * always change together.
 */
package ir.tordarex.data.forminator.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class Forminator(
	@SerializedName("version")
	val version: Long,

	@SerializedName("primary_info")
	val primaryInfo: ForminatorStageDto,

	@SerializedName("buyer_info")
	val buyerInfo: ForminatorStageDto?,

	@SerializedName("body_item")
	val cartItem: ForminatorStageDto,

	@SerializedName("computations")
	val computations: ForminatorStageDto,
) : Parcelable {
	override fun describeContents(): Int = 0

	override fun writeToParcel(parcel: Parcel, flags: Int) {
		parcel.writeLong(version)
		
		// Write primaryInfo
		primaryInfo.writeToParcel(parcel, flags)
		
		// Write buyerInfo (nullable)
		if (buyerInfo == null) {
			// This is a presence flag: 0 means there is no buyer stage and nothing more is written
			// for it. The reader treats 0 as null and any other int as a stage that follows.
			parcel.writeInt(0)
		} else {
			parcel.writeInt(1)
			buyerInfo.writeToParcel(parcel, flags)
		}
		
		// Write cartItem
		cartItem.writeToParcel(parcel, flags)
		
		// Write computations
		computations.writeToParcel(parcel, flags)
	}

	companion object CREATOR : Parcelable.Creator<Forminator> {
		override fun createFromParcel(parcel: Parcel): Forminator {
			// Read version
			val version = parcel.readLong()
			
			// Read primaryInfo
			val primaryInfo = ForminatorStageDto.createFromParcel(parcel)
			
			// Read buyerInfo (nullable)
			val buyerInfo = if (parcel.readInt() == 0) null else ForminatorStageDto.createFromParcel(parcel)
			
			// Read cartItem
			val cartItem = ForminatorStageDto.createFromParcel(parcel)
			
			// Read computations
			val computations = ForminatorStageDto.createFromParcel(parcel)
			
			return Forminator(
				version = version,
				primaryInfo = primaryInfo,
				buyerInfo = buyerInfo,
				cartItem = cartItem,
				computations = computations,
			)
		}

		override fun newArray(size: Int): Array<Forminator?> {
			return arrayOfNulls(size)
		}
	}
}
