/*
 * Carries the out-of-policy details and reference number sent when saving a travel policy, with
 * hand-written Parcelable support. Values are written and read by position, so writeToParcel and
 * createFromParcel must keep the same field order.
 */
package com.cynorix.mobile.android.booking.legacy.checkout.services.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.Expose

@Keep
data class SaveTravelPolicyRequestPayload(

	@Expose
	var outOfPolicy: OutOfPolicyPostModel?,

	@Expose
	var referenceNumber: String?
) : Parcelable {
	override fun describeContents(): Int {
		return 0
	}

	override fun writeToParcel(parcel: Parcel, flags: Int) {
		// A leading 0/1 flag tells the reader whether the nested model follows, since it may be
		// null.
		if (outOfPolicy == null) {
			parcel.writeInt(0)
		} else {
			parcel.writeInt(1)
			outOfPolicy?.writeToParcel(parcel, flags)
		}
		parcel.writeString(referenceNumber)
	}

	companion object CREATOR : Parcelable.Creator<SaveTravelPolicyRequestPayload> {
		override fun createFromParcel(parcel: Parcel): SaveTravelPolicyRequestPayload {
			val outOfPolicy: OutOfPolicyPostModel?
			if (parcel.readInt() == 0) {
				outOfPolicy =  null
			} else {
				// This assumes the nested write produced exactly two strings in constructor order.
				// Any other count shifts the read of referenceNumber.
				outOfPolicy = OutOfPolicyPostModel(parcel.readString(), parcel.readString())
			}
			// The reference number is read last, matching its write after the nested model.
			return SaveTravelPolicyRequestPayload(outOfPolicy, parcel.readString())
		}

		override fun newArray(size: Int): Array<SaveTravelPolicyRequestPayload?> {
			return arrayOfNulls(size)
		}
	}
}
