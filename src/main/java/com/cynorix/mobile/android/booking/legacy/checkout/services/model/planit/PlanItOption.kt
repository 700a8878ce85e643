package com.cynorix.mobile.android.booking.legacy.checkout.services.model.planit

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * One Plan It plan offered on a card: its months, fee (and discount in percent), total and the
 * monthly installments.
 */
@Keep
data class PlanItOption(
    @Expose
    val id: String,
    @Expose
    val duration: Int,
    @Expose
    val discount: Double,
    @SerializedName("duration_promo_indicator")
    @Expose
    val durationPromoIndicator: Boolean,
    @Expose
    val feeAmount: PlanItAmount,
    @Expose
    val planAmount: PlanItAmount,
    @Expose
    val installments: List<PlanItInstallment>
) : Parcelable {

    /** True when the plan's fee is zero. */
    val hasNoFee: Boolean
        get() = (feeAmount.value.trim().toDoubleOrNull() ?: 0.0) == 0.0

    override fun describeContents(): Int {
        return 0
    }

    /** Fields in constructor order, installments as a count then each; createFromParcel matches. */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeInt(duration)
        parcel.writeDouble(discount)
        parcel.writeInt(if (durationPromoIndicator) 1 else 0)
        feeAmount.writeToParcel(parcel, flags)
        planAmount.writeToParcel(parcel, flags)
        parcel.writeInt(installments.size)
        installments.forEach { it.writeToParcel(parcel, flags) }
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<PlanItOption> {
            override fun createFromParcel(parcel: Parcel): PlanItOption {
                val id = parcel.readString()!!
                val duration = parcel.readInt()
                val discount = parcel.readDouble()
                val promo = parcel.readInt() == 1
                val fee = PlanItAmount.CREATOR.createFromParcel(parcel)
                val plan = PlanItAmount.CREATOR.createFromParcel(parcel)
                val count = parcel.readInt()
                val installments = List(count) { PlanItInstallment.CREATOR.createFromParcel(parcel) }
                return PlanItOption(id, duration, discount, promo, fee, plan, installments)
            }

            override fun newArray(size: Int): Array<PlanItOption?> {
                return arrayOfNulls(size)
            }
        }
    }
}
