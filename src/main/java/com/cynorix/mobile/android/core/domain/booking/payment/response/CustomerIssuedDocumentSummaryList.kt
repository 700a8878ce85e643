/*
 * Holds one passenger's issued-document selection state, lock flags, loyalty number, name and
 * transfer list as read from JSON, and lets it travel as a Parcelable. The Gson annotations map
 * JSON keys onto the fields, using the serialized names where they differ. writeToParcel flattens
 * the fields in declaration order, and CREATOR rebuilds them by reading the same sequence back.
 * Every nullable non-string field is preceded by a 0/1 presence int. The write and read sequences
 * must stay aligned field for field, because one extra or missing int shifts every later read.
 */
package com.cynorix.mobile.android.core.domain.booking.payment.response

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

@Keep
data class CustomerIssuedDocumentSummaryList(
    @SerializedName("allDralavikPreviouslySelected")
    @Expose
    val allEDocumentsPreviouslySelected: Boolean?,
    @Expose
    val customerIssuedDocumentSummaries: MutableList<CustomerIssuedDocumentSummary>?,
    @Expose
    val eDocumentsPreviouslySelected: Boolean?,
    @SerializedName("lockPassengerLoyaltyNum")
    @Expose
    val lockPassengerLoyaltyNumber: Boolean?,
    @Expose
    val lockPassengerName: Boolean?,
    @SerializedName("lockPassengerSm")
    @Expose
    val lockPassengerSkyMiles: Boolean?,
    @SerializedName("loyaltyNum")
    @Expose
    val loyaltyNumber: String?,
    @Expose
    val name: CardHolderName?,
    @Expose
    val passengerId: String?,
    @Expose
    val passengerReferenceId: Long?,
    @SerializedName("paxAmountExceeds")
    @Expose
    val passengerAmountExceeds: Boolean?,
    @Expose
    val transferList: MutableList<TransferList>?
) : Parcelable {
    /**
     * Returns 0, so no field is flagged as carrying special contents such as file descriptors.
     */
    override fun describeContents() = 0

    /**
     * For lockPassengerName = false the method writes 1 then 0, while null writes only 0; the
     * reader relies on that single leading int to decide whether a value follows.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        if (allEDocumentsPreviouslySelected == null) dest.writeInt(0) else {
            dest.writeInt(1)
            dest.writeInt(if (allEDocumentsPreviouslySelected) 1 else 0)
        }
        // A present list writes 1, then its size, then each element through its own writeToParcel.
        // An empty list writes 1 then 0 and comes back as an empty list rather than null.
        if (customerIssuedDocumentSummaries == null) dest.writeInt(0) else {
            dest.writeInt(1)
            dest.writeInt(customerIssuedDocumentSummaries.size)
            for (summary in customerIssuedDocumentSummaries) {
                summary.writeToParcel(dest, flags)
            }
        }
        if (eDocumentsPreviouslySelected == null) dest.writeInt(0) else {
            dest.writeInt(1)
            dest.writeInt(if (eDocumentsPreviouslySelected) 1 else 0)
        }
        if (lockPassengerLoyaltyNumber == null) dest.writeInt(0) else {
            dest.writeInt(1)
            dest.writeInt(if (lockPassengerLoyaltyNumber) 1 else 0)
        }
        if (lockPassengerName == null) dest.writeInt(0) else {
            dest.writeInt(1)
            dest.writeInt(if (lockPassengerName) 1 else 0)
        }
        if (lockPassengerSkyMiles == null) dest.writeInt(0) else {
            dest.writeInt(1)
            dest.writeInt(if (lockPassengerSkyMiles) 1 else 0)
        }
        // writeString accepts null on its own, so loyaltyNumber and passengerId need no presence
        // flag.
        dest.writeString(loyaltyNumber)
        if (name == null) dest.writeInt(0) else {
            dest.writeInt(1)
            name.writeToParcel(dest, flags)
        }
        dest.writeString(passengerId)
        // The flag is still needed here because writeLong cannot express null for the boxed Long.
        if (passengerReferenceId == null) dest.writeInt(0) else {
            dest.writeInt(1)
            dest.writeLong(passengerReferenceId)
        }
        if (passengerAmountExceeds == null) dest.writeInt(0) else {
            dest.writeInt(1)
            dest.writeInt(if (passengerAmountExceeds) 1 else 0)
        }
        // transferList is written last, so its elements' bytes end this object's section of the
        // parcel.
        if (transferList == null) dest.writeInt(0) else {
            dest.writeInt(1)
            dest.writeInt(transferList.size)
            for (list in transferList) {
                list.writeToParcel(dest, flags)
            }
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CustomerIssuedDocumentSummaryList> =
            object : Parcelable.Creator<CustomerIssuedDocumentSummaryList> {
                // Constructor arguments are evaluated left to right, matching the write order, so
                // each readInt picks up the flag written for that same field.
                override fun createFromParcel(source: Parcel): CustomerIssuedDocumentSummaryList =
                    CustomerIssuedDocumentSummaryList(
                        if (source.readInt() == 0) null else source.readInt() != 0,
                        if (source.readInt() == 0) null else {
                            // cnt presizes the ArrayList and bounds the loop, and each element's
                            // CREATOR must consume exactly what its writeToParcel produced.
                            val cnt = source.readInt()
                            ArrayList<CustomerIssuedDocumentSummary>(cnt).apply {
                                for (i in 0 until cnt) add(CustomerIssuedDocumentSummary.CREATOR.createFromParcel(source))
                            }
                        },
                        if (source.readInt() == 0) null else source.readInt() != 0,
                        if (source.readInt() == 0) null else source.readInt() != 0,
                        if (source.readInt() == 0) null else source.readInt() != 0,
                        if (source.readInt() == 0) null else source.readInt() != 0,
                        source.readString(),
                        if (source.readInt() == 0) null else CardHolderName.CREATOR.createFromParcel(source),
                        source.readString(),
                        if (source.readInt() == 0) null else source.readLong(),
                        if (source.readInt() == 0) null else source.readInt() != 0,
                        if (source.readInt() == 0) null else {
                            // This mirrors the summaries list, but each element is read with
                            // TransferList's CREATOR.
                            val cnt = source.readInt()
                            ArrayList<TransferList>(cnt).apply {
                                for (i in 0 until cnt) add(TransferList.CREATOR.createFromParcel(source))
                            }
                        }
                    )

                // Returns an array of nulls of the requested size.
                override fun newArray(size: Int): Array<CustomerIssuedDocumentSummaryList?> =
                    arrayOfNulls(size)
            }
    }
}
