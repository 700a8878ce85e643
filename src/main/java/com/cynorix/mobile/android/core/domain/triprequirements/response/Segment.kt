/*
 * Parcels one nullable Boolean as up to two ints, which createFromParcel reads back in the same
 * order.
 */
package com.cynorix.mobile.android.core.domain.triprequirements.response

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.google.gson.annotations.Expose

@Keep
data class Segment(
	@Expose val international: Boolean?,
) : Parcelable {
	override fun writeToParcel(parcel: Parcel, flags: Int) {
		// Writes 0 for null, 1 then 1 for true, and 1 then 0 for false; the reader checks the
		// first int before reading a second.
		if (international == null) {
			parcel.writeInt(0)
		} else {
			parcel.writeInt(1)
			parcel.writeInt(if (international) 1 else 0)
		}
	}

	override fun describeContents(): Int {
		return 0
	}

	companion object CREATOR : Parcelable.Creator<Segment> {
		override fun createFromParcel(parcel: Parcel): Segment {
			return Segment(
				if (parcel.readInt() == 0) null else parcel.readInt() != 0,
			)
		}

		override fun newArray(size: Int): Array<Segment?> {
			return arrayOfNulls(size)
		}
	}
}
