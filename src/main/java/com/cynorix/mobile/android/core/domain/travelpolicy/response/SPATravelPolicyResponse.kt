/*
 * Top-level travel policy response holding the corporate traveler policies. It writes the whole
 * parsed tree into a Parcel and rebuilds it, with each CorporateTravelerPolicy writing and reading
 * its own nested content.
 */
package com.cynorix.mobile.android.core.domain.travelpolicy.response

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.Expose

@Keep
data class SPATravelPolicyResponse(
	@Expose val corporateTravelerPolicies: List<CorporateTravelerPolicy>?
) : Parcelable {
	constructor(parcel: Parcel) : this(
		parcel.let { source ->
			if (source.readInt() != 0)
				source.readInt().let { count ->
					ArrayList<CorporateTravelerPolicy>(count)
						.apply { repeat(count) { add(CorporateTravelerPolicy.CREATOR.createFromParcel(source)) } }
				}
			else
				null
		}
	)

	override fun writeToParcel(parcel: Parcel, flags: Int) {
		// For three policies the stream holds 1, 3 and three policy records. apply returns the
		// non-null list, so the elvis branch writes 0 only when the list is null.
		corporateTravelerPolicies?.apply {
			parcel.writeInt(1)
			parcel.writeInt(size)
			forEach { it.writeToParcel(parcel, flags) }
		} ?: parcel.writeInt(0)
	}

	override fun describeContents(): Int {
		return 0
	}

	companion object CREATOR : Parcelable.Creator<SPATravelPolicyResponse> {
		override fun createFromParcel(parcel: Parcel): SPATravelPolicyResponse {
			return SPATravelPolicyResponse(parcel)
		}

		override fun newArray(size: Int): Array<SPATravelPolicyResponse?> {
			return arrayOfNulls(size)
		}
	}
}
