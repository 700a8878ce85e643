/*
 * Carries the payment choices for a product, passed between Android components as a Parcelable:
 * commonly allowed forms of payment, alternate ones, a default country and the selected one. Gson
 * reads the JSON keys commonAllowedFops, otherAlternateFops and selectedFop into the longer
 * property names. writeToParcel writes each list as a presence flag, a size and then the items
 * through their own writeToParcel. It writes the two strings directly, since Parcel.writeString
 * accepts null. createFromParcel reads back the same sequence, in which lists and strings
 * alternate, so both methods must keep the same order.
 */
package com.cynorix.mobile.android.core.domain.booking.payment.response

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

@Keep
data class ProductFormOfPaymentList(
    @SerializedName(value = "commonAllowedFops")
    @Expose val commonAllowedFormOfPayments: List<FormOfPaymentProduct>?,
    @Expose val defaultCountry: String?,
    @SerializedName(value = "otherAlternateFops")
    @Expose val otherAlternateFormOfPayments: List<FormOfPaymentProduct>?,
    @SerializedName(value = "selectedFop")
    @Expose val selectedFormOfPayment: String?,
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        // A null list writes only 0; a list of three writes 1, 3 and then three item payloads, and
        // the reader rebuilds exactly that many.
        commonAllowedFormOfPayments.let { list ->
            if (list==null) {
                out.writeInt(0)
            } else {
                out.writeInt(1)
                out.writeInt(list.size)
                list.forEach { fop ->
                    fop.writeToParcel(out,flags)
                }
            }
        }
        // This string sits between the two lists, so the reader takes it right after it finishes
        // the first list.
        out.writeString(defaultCountry)
        otherAlternateFormOfPayments.let { list ->
            if (list==null) {
                out.writeInt(0)
            } else {
                out.writeInt(1)
                out.writeInt(list.size)
                list.forEach { fop ->
                    fop.writeToParcel(out, flags)
                }
            }
        }
        out.writeString(selectedFormOfPayment)
    }

    class Creator : Parcelable.Creator<ProductFormOfPaymentList> {
        override fun createFromParcel(parcel: Parcel): ProductFormOfPaymentList {
            return ProductFormOfPaymentList(
                parcel.readInt().let { hasCommon ->
                    if (hasCommon==0) null else {
                        val count = parcel.readInt()
                        ArrayList<FormOfPaymentProduct>(count).apply {
                            repeat(count) {
                                add(FormOfPaymentProduct.CREATOR.createFromParcel(parcel))
                            }
                        }
                    }
                },
                parcel.readString(),
                parcel.readInt().let { hasOther ->
                    if (hasOther == 0) null else {
                        val count = parcel.readInt()
                        ArrayList<FormOfPaymentProduct>(count).apply {
                            repeat(count) {
                                add(FormOfPaymentProduct.CREATOR.createFromParcel(parcel))
                            }
                        }
                    }
                },
                parcel.readString(),
            )
        }

        /**
         * Returns a null-filled array of the requested size for the framework to fill.
         */
        override fun newArray(size: Int): Array<ProductFormOfPaymentList?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ProductFormOfPaymentList> = Creator()
    }

}
