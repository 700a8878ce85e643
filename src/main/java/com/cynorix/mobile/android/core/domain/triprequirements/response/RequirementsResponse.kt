/*
 * Moves a resource id and optional travel requirements through an Android Parcel. writeToParcel
 * writes the id, then a presence flag, then the nested object; CREATOR reads them back in that
 * exact order, so both sides must change together.
 */
package com.cynorix.mobile.android.core.domain.triprequirements.response

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.google.gson.annotations.Expose

@Keep
data class RequirementsResponse(
	@Expose val requirementsResourceId: String?,
	@Expose val travelRequirements: TravelRequirements?,
) : Parcelable {
	override fun writeToParcel(parcel: Parcel, flags: Int) {
		parcel.writeString(requirementsResourceId)

		// Null becomes a lone 0; otherwise a 1 comes before the nested object's fields.
		if (travelRequirements == null) {
			parcel.writeInt(0)
		} else {
			parcel.writeInt(1)
			travelRequirements.writeToParcel(parcel, flags)
		}
	}

	override fun describeContents(): Int {
		return 0
	}

	companion object CREATOR : Parcelable.Creator<RequirementsResponse> {
		override fun createFromParcel(parcel: Parcel): RequirementsResponse {
			return RequirementsResponse(
				parcel.readString(),
				if (parcel.readInt() == 0) {
					null
				} else {
					TravelRequirements.createFromParcel(parcel)
				},
			)
		}

		override fun newArray(size: Int): Array<RequirementsResponse?> {
			return arrayOfNulls(size)
		}
	}
}
