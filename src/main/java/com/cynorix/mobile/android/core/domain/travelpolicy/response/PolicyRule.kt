/*
 * Holds one cabin value with its rule texts and moves them through Android Parcels; the Parcel
 * constructor reads the fields in the exact order writeToParcel writes them.
 */
package com.cynorix.mobile.android.core.domain.travelpolicy.response

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.Expose

@Keep
data class PolicyRule(
	@Expose val cabins: String?,
	@Expose val ruleTextList: List<String>?
) : Parcelable {
	constructor(parcel: Parcel) : this(
		parcel.readString(),
		parcel.createStringArrayList()
	)

	override fun writeToParcel(parcel: Parcel, flags: Int) {
		parcel.writeString(cabins)
		// The framework's string-list write and createStringArrayList handle a null list
		// themselves, so no flag int comes before it.
		parcel.writeStringList(ruleTextList)
	}

	override fun describeContents(): Int {
		return 0
	}

	companion object CREATOR : Parcelable.Creator<PolicyRule> {
		override fun createFromParcel(parcel: Parcel): PolicyRule {
			return PolicyRule(parcel)
		}

		override fun newArray(size: Int): Array<PolicyRule?> {
			return arrayOfNulls(size)
		}
	}
}
