/*
 * Wraps a nullable list of AllType entries and moves it through Android Parcels as a presence
 * flag, a count, and each entry written in turn by AllType itself.
 */
package com.cynorix.mobile.android.core.domain.travelpolicy.response

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.Expose

@Keep
data class RuleCondition(@Expose val allTypes: List<AllType>?) : Parcelable {
	constructor(parcel: Parcel) : this(
		parcel.let { source ->
			if (source.readInt() != 0)
				// The count sizes the ArrayList up front and drives exactly that many AllType
				// reads, so it must equal the number of entries writeToParcel wrote.
				source.readInt().let { count ->
					ArrayList<AllType>(count)
						.apply { repeat(count) { add(AllType.CREATOR.createFromParcel(source)) } }
				}
			else
				null
		}
	)

	override fun writeToParcel(parcel: Parcel, flags: Int) {
		allTypes?.apply {
			parcel.writeInt(1)
			parcel.writeInt(size)
			forEach { it.writeToParcel(parcel, flags) }
		} ?: parcel.writeInt(0)
	}

	override fun describeContents(): Int {
		return 0
	}

	companion object CREATOR : Parcelable.Creator<RuleCondition> {
		override fun createFromParcel(parcel: Parcel): RuleCondition {
			return RuleCondition(parcel)
		}

		override fun newArray(size: Int): Array<RuleCondition?> {
			return arrayOfNulls(size)
		}
	}
}
