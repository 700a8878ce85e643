/*
 * Holds one passenger's trip-requirement state and turns it into an Android Parcel and back. A
 * Parcel holds no field names, so writeToParcel and the private Parcel constructor must visit the
 * fields in exactly the same order. Any new field has to go at the same position in both. Nested
 * documents are written inline and rebuilt through the Document creator.
 */
package com.cynorix.mobile.android.triprequirement.model

import android.os.Parcel
import android.os.Parcelable
import com.cynorix.mobile.android.core.domain.triprequirements.response.PhoneInfo
import kotlinx.parcelize.parcelableCreator

data class Passenger(
    val name: String = "",
    val allRequirementsComplete: Boolean = false,
    val checkedIn: Boolean = false,
    val completedDocuments: Int = 0,
    val documents: List<Document>,
    val emergencyContactDoc: Document,
    val passengerId: String = "",
    val customerId: String = "",
    val isCheckInEligible: Boolean = false,
    val emergencyContactDetails: PhoneInfo? = null,
) : Parcelable {
    /**
     * Reads the fields back in the order writeToParcel wrote them. The non-null asserts hold
     * because every string field is non-null when it is written.
     */
    private constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        parcel.readInt(),
        mutableListOf<Document>().apply {
            // The count written first tells how many Document records follow. For example, 2 means
            // two inline records, then the emergency contact document.
            val size = parcel.readInt()
            repeat(size) { add(parcelableCreator<Document>().createFromParcel(parcel)) }
        },
        parcelableCreator<Document>().createFromParcel(parcel),
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readInt() != 0,
        parcel.readParcelable(Passenger::class.java.classLoader)
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeInt(if (allRequirementsComplete) 1 else 0)
        parcel.writeInt(if (checkedIn) 1 else 0)
        parcel.writeInt(completedDocuments)
        parcel.writeInt(documents.size)
        documents.forEach { it.writeToParcel(parcel, flags) }
        emergencyContactDoc.writeToParcel(parcel, flags)
        parcel.writeString(passengerId)
        parcel.writeString(customerId)
        parcel.writeInt(if (isCheckInEligible) 1 else 0)
        // writeParcelable also records the class name, so null is allowed, and readParcelable
        // resolves the type with Passenger's class loader.
        parcel.writeParcelable(emergencyContactDetails, flags)
    }

    override fun describeContents(): Int = 0

    class Creator : Parcelable.Creator<Passenger> {
        override fun createFromParcel(parcel: Parcel) = Passenger(parcel)
        override fun newArray(size: Int) = arrayOfNulls<Passenger>(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Passenger> = Creator()
    }
}
