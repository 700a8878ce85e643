/*
 * Describes an installment plan offer from a payment response: discount, duration, fee and plan
 * amounts, an id, a promo flag and the installments. It is a Parcelable so Android can pass it
 * between components. Nullable numbers and nested objects are each written after an int presence
 * flag, and the installment list is written after a flag and a count. createFromParcel reads them
 * back in the same order to rebuild the object.
 */
package com.cynorix.mobile.android.core.domain.booking.payment.response

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

@Keep
data class PlanItDetails(

    @Expose
    val discount: Double?,
    @Expose
    val duration: Int?,
    @Expose
    val feeAmount: Amount?,
    @SerializedName("duration_promo_indicator")
    @Expose
    val durationPromoIndicator: Boolean = true,
    @Expose
    val id: String?,
    @Expose
    val installments: List<Installment>?,
    @Expose
    val planAmount: Amount?
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Primitives use the same flag scheme as objects. A 12-month duration with no discount
        // writes 0, then 1, 12.
        if (discount == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeDouble(discount)
        }
        if (duration == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(duration)
        }
        if (feeAmount == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            feeAmount.writeToParcel(parcel, flags)
        }
        // This is written as 1 or 0 with no preceding flag, so the reader takes a single int and
        // treats any nonzero value as true.
        parcel.writeInt(if (durationPromoIndicator) 1 else 0)
        parcel.writeString(id)
        // A list of three installments is written as 1, 3 and then three Installment records,
        // while null is a lone 0.
        if (installments == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(installments.size)
            installments.forEach {
                it.writeToParcel(parcel, flags)
            }
        }
        if (planAmount == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            planAmount.writeToParcel(parcel, flags)
        }
    }

    companion object CREATOR : Parcelable.Creator<PlanItDetails> {
        override fun createFromParcel(parcel: Parcel): PlanItDetails {
            val discount = if (parcel.readInt() == 0) {
                null
            } else {
                parcel.readDouble()
            }
            val duration = if (parcel.readInt() == 0) {
                null
            } else {
                parcel.readInt()
            }
            val feeAmount = if (parcel.readInt() == 0) {
                null
            } else {
                Amount.CREATOR.createFromParcel(parcel)
            }
            // This must stay a bare read. A presence flag on only one side would misalign id and
            // every field after it.
            val durationPromoIndicator = parcel.readInt() != 0
            val id = parcel.readString()
            val installments = if (parcel.readInt() == 0) {
                null
            } else {
                val arraySize = parcel.readInt()
                val arrayList = arrayListOf<Installment>()
                for (i in 0 until arraySize) {
                    arrayList.add(Installment.CREATOR.createFromParcel(parcel))
                }
                arrayList
            }
            val planAmount = if (parcel.readInt() == 0) {
                null
            } else {
                Amount.CREATOR.createFromParcel(parcel)
            }

            // durationPromoIndicator is passed explicitly, so the parceled value is restored
            // rather than the default true.
            return PlanItDetails(
                discount,
                duration,
                feeAmount,
                durationPromoIndicator,
                id,
                installments,
                planAmount
            )
        }

        override fun newArray(size: Int): Array<PlanItDetails?> {
            return arrayOfNulls(size)
        }
    }
}
