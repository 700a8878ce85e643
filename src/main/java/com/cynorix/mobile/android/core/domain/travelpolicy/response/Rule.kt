/*
 * Holds one rule's id, base-rule text, action text and conditions, and flattens them into an
 * Android Parcel and back. The three strings go first, then the condition list, and the Parcel
 * constructor reads them in that same order.
 */
package com.cynorix.mobile.android.core.domain.travelpolicy.response

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.Expose

@Keep
data class Rule(
	@Expose val ruleId: String?,
	@Expose val isBaseRuleText: String?,
	@Expose val actionText: String?,
	@Expose val ruleCondition: List<RuleCondition>?,
) : Parcelable {
	constructor(parcel: Parcel) : this(
		parcel.readString(),
		parcel.readString(),
		parcel.readString(),
		parcel.let { source ->
			if (source.readInt() != 0)
				source.readInt().let { count ->
					ArrayList<RuleCondition>(count)
						.apply { repeat(count) { add(RuleCondition.CREATOR.createFromParcel(source)) } }
				}
			else
				null
		}
	)

	override fun writeToParcel(parcel: Parcel, flags: Int) {
		parcel.writeString(ruleId)
		parcel.writeString(isBaseRuleText)
		parcel.writeString(actionText)
		// An empty list writes 1 then 0 and reads back as an empty list. Null writes a lone 0 and
		// reads back as null.
		ruleCondition?.apply {
			parcel.writeInt(1)
			parcel.writeInt(size)
			forEach { it.writeToParcel(parcel, flags) }
		} ?: parcel.writeInt(0)
	}

	override fun describeContents(): Int {
		return 0
	}

	companion object CREATOR : Parcelable.Creator<Rule> {
		override fun createFromParcel(parcel: Parcel): Rule {
			return Rule(parcel)
		}

		override fun newArray(size: Int): Array<Rule?> {
			return arrayOfNulls(size)
		}
	}
}
