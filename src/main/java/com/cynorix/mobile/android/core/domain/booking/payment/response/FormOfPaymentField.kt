package com.cynorix.mobile.android.core.domain.booking.payment.response

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.Expose

/**
 * One input field a form of payment asks for.
 */
@Keep
data class FormOfPaymentField(
    @field:Expose val name: String? = null,
    @field:Expose val required: Boolean? = null,
    @field:Expose val maxLength: Int? = null,
) : Parcelable {
    override fun describeContents(): Int = 0

    /** Each field goes through writeValue in declaration order, so null stays null. */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        listOf<Any?>(name, required, maxLength).forEach(parcel::writeValue)
    }

    companion object CREATOR : Parcelable.Creator<FormOfPaymentField> {
        @Suppress("UNCHECKED_CAST")
        override fun createFromParcel(parcel: Parcel): FormOfPaymentField {
            val loader = FormOfPaymentField::class.java.classLoader
            return FormOfPaymentField(
                parcel.readValue(loader) as String?,
                parcel.readValue(loader) as Boolean?,
                parcel.readValue(loader) as Int?,
            )
        }

        override fun newArray(size: Int): Array<FormOfPaymentField?> = arrayOfNulls(size)
    }
}
