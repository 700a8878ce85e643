package com.cynorix.mobile.android.booking.legacy.checkout.services.model.planit

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * A Plan It promotion on a card: the fee discount in percent, when it ends, its terms (a formatted
 * summary and the consent link) and, when it holds only for plans of one length, that length in
 * months.
 */
@Keep
data class PlanItPromoOffer(
    @Expose
    val feeDiscount: Int?,
    @Expose
    val endTime: String?,
    @Expose
    val terms: Terms?,
    @Expose
    @SerializedName("durationMonths")
    val durationInMonths: Int? = null
) : Parcelable {

    /** The plan lengths the promotion covers: all of them unless a number of months is given. */
    val durationMonths: Duration
        get() = durationInMonths?.let { Duration.Month(it) } ?: Duration.All

    /** The fee waiver: a 100 % discount waives the whole fee, none (or 0 %) leaves it. */
    val feeOffer: PromoType
        get() = when (val discount = feeDiscount) {
            null, 0 -> PromoType.NoDiscount
            100 -> PromoType.Full
            else -> PromoType.Partial(discount)
        }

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

    /**
     * Discount, end time, summary, consent url, months; createFromParcel reads them in that order.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeValue(feeDiscount)
        parcel.writeString(endTime)
        parcel.writeString(terms?.summaryFormatted)
        parcel.writeString(terms?.consent?.url)
        parcel.writeValue(durationInMonths)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<PlanItPromoOffer> {
            override fun createFromParcel(parcel: Parcel): PlanItPromoOffer {
                val feeDiscount = parcel.readValue(Int::class.java.classLoader) as Int?
                val endTime = parcel.readString()
                val summary = parcel.readString()
                val url = parcel.readString()
                val months = parcel.readValue(Int::class.java.classLoader) as Int?
                return PlanItPromoOffer(feeDiscount, endTime, Terms(summary, Consent(url)), months)
            }

            override fun newArray(size: Int): Array<PlanItPromoOffer?> {
                return arrayOfNulls(size)
            }
        }
    }
}
