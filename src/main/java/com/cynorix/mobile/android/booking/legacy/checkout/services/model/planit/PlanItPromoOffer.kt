package com.cynorix.mobile.android.booking.legacy.checkout.services.model.planit

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.Expose

/**
 * A Plan It promotion on a card: the fee discount in percent, when it ends, and its terms (a
 * formatted summary and the consent link).
 */
@Keep
data class PlanItPromoOffer(
    @Expose
    val feeDiscount: Int?,
    @Expose
    val endTime: String?,
    @Expose
    val terms: Terms?
) : Parcelable {

    @Keep
    data class Terms(
        @Expose
        val summaryFormatted: String?,
        @Expose
        val consent: Consent?
    )

    @Keep
    data class Consent(
        @Expose
        val url: String?
    )

    override fun describeContents(): Int {
        return 0
    }

    /** Discount, end time, summary, consent url; createFromParcel reads them in that order. */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeValue(feeDiscount)
        parcel.writeString(endTime)
        parcel.writeString(terms?.summaryFormatted)
        parcel.writeString(terms?.consent?.url)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<PlanItPromoOffer> {
            override fun createFromParcel(parcel: Parcel): PlanItPromoOffer {
                val feeDiscount = parcel.readValue(Int::class.java.classLoader) as Int?
                val endTime = parcel.readString()
                val summary = parcel.readString()
                val url = parcel.readString()
                return PlanItPromoOffer(feeDiscount, endTime, Terms(summary, Consent(url)))
            }

            override fun newArray(size: Int): Array<PlanItPromoOffer?> {
                return arrayOfNulls(size)
            }
        }
    }
}
