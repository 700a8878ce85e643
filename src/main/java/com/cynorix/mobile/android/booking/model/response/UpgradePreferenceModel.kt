/*
 * Holds an upgrade preference (cabin name, opt-in flag, title) copied from an UpgradePreference
 * domain object, and makes it Parcelable. The opt-in flag sits between the two strings as a
 * presence int followed by its value. createFromParcel reads the fields back in that same order.
 */
package com.cynorix.mobile.android.booking.model.response

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.cynorix.mobile.android.core.domain.booking.flightchange.response.UpgradePreference

@Keep
data class UpgradePreferenceModel(
    val cabinName: String?,
    val optIn: Boolean?,
    val title: String?
) : Parcelable {

    constructor(upgradePreference: UpgradePreference) : this(
        upgradePreference.cabinName,
        upgradePreference.optIn,
        upgradePreference.title
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(cabinName)
        val value: Int
        // For null, the when yields 0, and that single 0 is the only int written below. For true,
        // the branch writes the presence 1 and then yields 1, giving 1,1 on the parcel.
        value = when (optIn) {
            null -> 0
            else -> {
                parcel.writeInt(1)
                if (optIn) 1 else 0
            }
        }
        parcel.writeInt(value)
        parcel.writeString(title)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<UpgradePreferenceModel> {

        /**
         * A flag of 0 means optIn is null and no second int is read before title.
         */
        override fun createFromParcel(source: Parcel): UpgradePreferenceModel {
            return UpgradePreferenceModel(
                cabinName = source.readString(),
                optIn = when (source.readInt()) {
                    0 -> null
                    else -> source.readInt() != 0
                },
                title = source.readString()
            )
        }

        override fun newArray(size: Int): Array<UpgradePreferenceModel?> {
            return arrayOfNulls(size)
        }
    }
}
