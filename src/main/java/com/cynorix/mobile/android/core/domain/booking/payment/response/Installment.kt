/*
 * Holds one installment option, with total, fee and principal amounts and a type string, read by
 * Gson and passed between Android components as a Parcelable. writeToParcel and the private
 * constructor must keep the same order: three flagged Amount values, then the type.
 */
package com.cynorix.mobile.android.core.domain.booking.payment.response

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.google.gson.annotations.Expose

@Keep
data class Installment(

	@Expose val amount: Amount?,
	@Expose val feeAmount: Amount?,
	@Expose val principalAmount: Amount?,
	@Expose val type: String?
) : Parcelable {

	// Each nullable amount is preceded by a presence flag
	private constructor(parcel: Parcel) : this(
		if (parcel.readInt() != 0) Amount.CREATOR.createFromParcel(parcel) else null,
		if (parcel.readInt() != 0) Amount.CREATOR.createFromParcel(parcel) else null,
		if (parcel.readInt() != 0) Amount.CREATOR.createFromParcel(parcel) else null,
		parcel.readString()
	)

	/**
	 * Writes 0 for a null amount, or 1 followed by that Amount's data. An installment with only a
	 * fee writes 0, then 1 and the fee data, then 0, then the type.
	 */
	override fun writeToParcel(parcel: Parcel, flags: Int) {
		if (amount == null) {
			parcel.writeInt(0)
		} else {
			parcel.writeInt(1)
			amount.writeToParcel(parcel, flags)
		}
		if (feeAmount == null) {
			parcel.writeInt(0)
		} else {
			parcel.writeInt(1)
			feeAmount.writeToParcel(parcel, flags)
		}
		if (principalAmount == null) {
			parcel.writeInt(0)
		} else {
			parcel.writeInt(1)
			principalAmount.writeToParcel(parcel, flags)
		}
		parcel.writeString(type)
	}

	override fun describeContents(): Int = 0

	companion object CREATOR : Parcelable.Creator<Installment> {

		override fun createFromParcel(parcel: Parcel): Installment = Installment(parcel)

		override fun newArray(size: Int): Array<Installment?> = arrayOfNulls(size)
	}

}
