/*
 * Parcels a station's code, name and optional country and city. The strings go first, then each
 * nested object behind its own presence flag; createFromParcel reads the same sequence, so the
 * field order on both sides must stay aligned.
 */
package com.cynorix.mobile.android.core.domain.triprequirements.response

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.google.gson.annotations.Expose

@Keep
data class Station(
	@Expose val code: String?,
	@Expose val name: String?,
	@Expose val country: Country?,
	@Expose val city: City?,
) : Parcelable {
	override fun writeToParcel(parcel: Parcel, flags: Int) {
		parcel.writeString(code)
		parcel.writeString(name)

		// A 0 flag means null and nothing else follows; a 1 means the object's own fields come
		// next.
		if (country == null) {
			parcel.writeInt(0)
		} else {
			parcel.writeInt(1)
			country.writeToParcel(parcel, flags)
		}

		if (city == null) {
			parcel.writeInt(0)
		} else {
			parcel.writeInt(1)
			city.writeToParcel(parcel, flags)
		}
	}

	override fun describeContents(): Int {
		return 0
	}

	companion object CREATOR : Parcelable.Creator<Station> {
		override fun createFromParcel(parcel: Parcel): Station {
			return Station(
				parcel.readString(),
				parcel.readString(),
				if (parcel.readInt() == 0) {
					null
				} else {
					Country.CREATOR.createFromParcel(parcel)
				},
				if (parcel.readInt() == 0) {
					null
				} else {
					City.createFromParcel(parcel)
				},
			)
		}

		override fun newArray(size: Int): Array<Station?> {
			return arrayOfNulls(size)
		}
	}
}
