/*
 * Parcels a code and a reason as two nullable strings, written and read in the same order.
 */
package com.cynorix.mobile.android.core.domain.triprequirements.response

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.google.gson.annotations.Expose

@Keep
data class Status(
	@Expose val code: String?,
	@Expose val reason: String?,
) : Parcelable {
	override fun writeToParcel(parcel: Parcel, flags: Int) {
		parcel.writeString(code)
		parcel.writeString(reason)
	}

	override fun describeContents(): Int {
		return 0
	}

	companion object CREATOR : Parcelable.Creator<Status> {
		/**
		 * Arguments are read by position, so swapping the reads would put the reason into code and
		 * the code into reason.
		 */
		override fun createFromParcel(parcel: Parcel): Status {
			return Status(
				parcel.readString(),
				parcel.readString(),
			)
		}

		override fun newArray(size: Int): Array<Status?> {
			return arrayOfNulls(size)
		}
	}
}
