/*
 * Parcels the calculationFromType, from and to strings in a fixed order that createFromParcel
 * mirrors.
 */
package com.cynorix.mobile.android.core.domain.triprequirements.response

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.google.gson.annotations.Expose

@Keep
data class TimeWindow(
	@Expose val calculationFromType: String?,
	@Expose val from: String?,
	@Expose val to: String?,
) : Parcelable {
	override fun writeToParcel(parcel: Parcel, flags: Int) {
		parcel.writeString(calculationFromType)
		parcel.writeString(from)
		parcel.writeString(to)
	}

	override fun describeContents(): Int {
		return 0
	}

	companion object CREATOR : Parcelable.Creator<TimeWindow> {
		override fun createFromParcel(parcel: Parcel): TimeWindow {
			// Each readString takes the next value written, so the order here must match
			// writeToParcel: calculationFromType, from, to. A null string comes back as null.
			return TimeWindow(
				parcel.readString(),
				parcel.readString(),
				parcel.readString(),
			)
		}

		override fun newArray(size: Int): Array<TimeWindow?> {
			return arrayOfNulls(size)
		}
	}
}
