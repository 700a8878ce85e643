/*
 * Holds a policy tile's images, header and footer texts, policies, title and title colour, and
 * moves them through Android Parcels. A Parcel has no field names, so writeToParcel and the Parcel
 * constructor must match field by field. The nested MobileImages and Policy records write and read
 * themselves in place.
 */
package com.cynorix.mobile.android.core.domain.travelpolicy.response

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.Expose

@Keep
data class PolicyTile(
	@Expose val mobileImages: MobileImages,
	@Expose val mobileTileFooterText: String?,
	@Expose val mobileTileHeaderText: String?,
	@Expose val policies: List<Policy>?,
	@Expose val title: String,
	@Expose val titleColor: String?
) : Parcelable {
	constructor(parcel: Parcel) : this(
		MobileImages.CREATOR.createFromParcel(parcel),
		parcel.readString(),
		parcel.readString(),
		parcel.let { source ->
			if (source.readInt() != 0)
				source.readInt().let { count ->
					ArrayList<Policy>(count)
						.apply { repeat(count) { add(Policy.CREATOR.createFromParcel(source)) } }
				}
			else
				null
		},
		parcel.readString()!!,
		parcel.readString()
	)

	override fun describeContents(): Int {
		return 0
	}

	override fun writeToParcel(parcel: Parcel, flags: Int) {
		mobileImages.writeToParcel(parcel, flags)
		parcel.writeString(mobileTileFooterText)
		parcel.writeString(mobileTileHeaderText)
		// For two policies the stream is 1, 2, then both records; for null, apply is skipped and
		// the elvis branch writes only 0.
		policies?.apply {
			parcel.writeInt(1)
			parcel.writeInt(size)
			forEach { it.writeToParcel(parcel, flags) }
		} ?: parcel.writeInt(0)
		parcel.writeString(title)
		parcel.writeString(titleColor)
	}

	companion object CREATOR : Parcelable.Creator<PolicyTile> {
		override fun createFromParcel(parcel: Parcel): PolicyTile {
			return PolicyTile(parcel)
		}

		override fun newArray(size: Int): Array<PolicyTile?> {
			return arrayOfNulls(size)
		}
	}
}
