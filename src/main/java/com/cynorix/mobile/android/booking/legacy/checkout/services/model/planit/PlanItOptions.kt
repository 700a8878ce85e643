package com.cynorix.mobile.android.booking.legacy.checkout.services.model.planit

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.Expose

/** The Plan It plans a card is eligible for, and the promotion running on them, if any. */
@Keep
data class PlanItOptions(
    @Expose
    val options: List<PlanItOption>?,
    @Expose
    val promoOffer: PlanItPromoOffer?
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    /** A presence flag (0 = null) precedes the list and the offer; createFromParcel matches. */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (options == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(options.size)
            options.forEach { it.writeToParcel(parcel, flags) }
        }
        if (promoOffer == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            promoOffer.writeToParcel(parcel, flags)
        }
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<PlanItOptions> {
            override fun createFromParcel(parcel: Parcel): PlanItOptions {
                val options = if (parcel.readInt() == 0) null else List(parcel.readInt()) { PlanItOption.CREATOR.createFromParcel(parcel) }
                val promoOffer = if (parcel.readInt() == 0) null else PlanItPromoOffer.CREATOR.createFromParcel(parcel)
                return PlanItOptions(options, promoOffer)
            }

            override fun newArray(size: Int): Array<PlanItOptions?> {
                return arrayOfNulls(size)
            }
        }
    }
}
