package com.cynorix.mobile.android.booking.legacy.checkout.services.model.planit

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.Expose

/** An amount of a Plan It offer: currency code and the amount as the service writes it. */
@Keep
data class PlanItAmount(
    @Expose
    val currency: String,
    @Expose
    val value: String
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    /** Currency, then value; createFromParcel reads them back in that order. */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(currency)
        parcel.writeString(value)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<PlanItAmount> {
            override fun createFromParcel(parcel: Parcel): PlanItAmount {
                return PlanItAmount(parcel.readString()!!, parcel.readString()!!)
            }

            override fun newArray(size: Int): Array<PlanItAmount?> {
                return arrayOfNulls(size)
            }
        }
    }
}
