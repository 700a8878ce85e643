/*
 * Describes one installment as three PlanItAmount values (total, fee and principal) plus a type
 * string, parsed from JSON by Gson and passed as a Parcelable. Each amount is written straight
 * into the same parcel by its own writeToParcel, with no length or marker between them. So
 * createFromParcel must read the three amounts and then the type in exactly the write order.
 */
package com.cynorix.mobile.android.booking.legacy.checkout.services.model.planit

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import androidx.compose.runtime.internal.StabilityInferred
import com.google.gson.annotations.Expose

@Keep
@StabilityInferred(parameters = 0)
data class PlanItInstallment(
    @Expose
    val amount: PlanItAmount,
    @Expose
    val feeAmount: PlanItAmount,
    @Expose
    val principalAmount: PlanItAmount,
    @Expose
    val type: String
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // No null flag is written before an amount, so each read relies on PlanItAmount.CREATOR
        // taking exactly what PlanItAmount.writeToParcel put in.
        amount.writeToParcel(parcel, flags)
        feeAmount.writeToParcel(parcel, flags)
        principalAmount.writeToParcel(parcel, flags)
        parcel.writeString(type)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<PlanItInstallment> {
            override fun createFromParcel(parcel: Parcel): PlanItInstallment {
                // Each CREATOR call moves the parcel position on, so argument order alone maps the
                // three reads onto amount, feeAmount and principalAmount.
                return PlanItInstallment(
                    PlanItAmount.CREATOR.createFromParcel(parcel),
                    PlanItAmount.CREATOR.createFromParcel(parcel),
                    PlanItAmount.CREATOR.createFromParcel(parcel),
                    parcel.readString()!!
                )
            }

            override fun newArray(size: Int): Array<PlanItInstallment?> {
                return arrayOfNulls(size)
            }
        }
    }
}
