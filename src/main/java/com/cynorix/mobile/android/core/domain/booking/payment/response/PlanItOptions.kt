/*
 * Holds a payment plan offer as a Parcelable, so it can be passed in Android Bundles and Intents:
 * the first due date, a list of plan details, a principal amount and a promo offer. writeToParcel
 * writes the fields in declaration order, and Creator.createFromParcel reads them back in exactly
 * that order, so the two must always change together. Each nullable nested value is preceded by an
 * int presence flag, 0 for null and 1 otherwise. The list also carries its size before its items.
 * Nested values write themselves with their own writeToParcel and are rebuilt through their
 * CREATOR.
 */
package com.cynorix.mobile.android.core.domain.booking.payment.response

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.google.gson.annotations.Expose

@Keep
data class PlanItOptions(
    @Expose val firstDueDate: String?,
    @Expose val options: List<PlanItDetails>?,
    @Expose val principalAmount: Amount?,
    @Expose val promoOffer: PromoOffer?,
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(firstDueDate)
        // List layout is flag 1, then the count, then each item; two items write 1, 2, item, item,
        // while an empty list writes 1, 0 and reads back as an empty list rather than null.
        options.let { list ->
            if (list==null) {
                out.writeInt(0)
            } else {
                out.writeInt(1)
                out.writeInt(list.size)
                list.forEach { details ->
                    details.writeToParcel(out, flags)
                }
            }
        }
        principalAmount.let { amount ->
            if (amount==null) {
                out.writeInt(0)
            } else {
                out.writeInt(1)
                amount.writeToParcel(out, flags)
            }
        }
        promoOffer.let { offer ->
            if (offer==null) {
                out.writeInt(0)
            } else {
                out.writeInt(1)
                offer.writeToParcel(out, flags)
            }
        }
    }

    class Creator : Parcelable.Creator<PlanItOptions> {
        override fun createFromParcel(parcel: Parcel): PlanItOptions {
            return PlanItOptions(
                parcel.readString(),
                parcel.readInt().let { hasList ->
                    if (hasList==0) null else {
                        val count = parcel.readInt()
                        ArrayList<PlanItDetails>(count).apply {
                            repeat(count) {
                                add(PlanItDetails.CREATOR.createFromParcel(parcel))
                            }
                        }
                    }
                },
                parcel.readInt().let { hasAmount ->
                    if (hasAmount==0) null else Amount.CREATOR.createFromParcel(parcel)
                },
                parcel.readInt().let { hasPromo ->
                    if (hasPromo==0) null else PromoOffer.CREATOR.createFromParcel(parcel)
                }
            )
        }

        override fun newArray(size: Int): Array<PlanItOptions?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PlanItOptions> = Creator()
    }

}
