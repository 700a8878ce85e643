/*
 * Carries a passenger's health requirements, travel documents, contact details and emergency phone
 * entries as four nullable lists, and converts them to an Android Parcel and back. writeToParcel
 * and CREATOR.createFromParcel must walk the four lists in the same order with the same markers,
 * because a Parcel stores no field names. Each element writes and reads its own fields through its
 * type's Parcelable code.
 */
package com.cynorix.mobile.android.core.domain.triprequirements.response

import android.os.Parcel
import android.os.Parcelable
import android.os.Parcelable.Creator
import androidx.annotation.Keep
import com.google.gson.annotations.Expose

@Keep
data class AdvancePassengerInformation(
    @Expose
    val passengerTripHealthRequirements: java.util.ArrayList<PassengerTripHealthRequirement>? = ArrayList(0),
    @Expose
    val travelDocuments: java.util.ArrayList<IdentityDocument>? = java.util.ArrayList(0),
    @Expose
    val contactInformation: java.util.ArrayList<ContactInformation>? = java.util.ArrayList(0),
    @Expose
    val emergencyContact: java.util.ArrayList<PhoneInfo>? = java.util.ArrayList(0),
) : Parcelable {
    /**
     * Zero means the written data holds no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Each list is written as an int marker, 0 for null and 1 for present, and a present list then
     * gets its size and its elements. An empty list writes 1 then 0, while null writes only 0, so
     * null and empty stay distinct after a round trip.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        if (passengerTripHealthRequirements == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            passengerTripHealthRequirements.let {
                dest.writeInt(it.size)
                // Each element appends its own fields, and createFromParcel must consume exactly
                // that many per element or every later field is misread.
                it.forEach { item -> item.writeToParcel(dest, flags) }
            }
        }
        if (travelDocuments == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            travelDocuments.let {
                dest.writeInt(it.size)
                it.forEach { item -> item.writeToParcel(dest, flags) }
            }
        }
        if (contactInformation == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            contactInformation.let {
                dest.writeInt(it.size)
                it.forEach { item -> item.writeToParcel(dest, flags) }
            }
        }
        if (emergencyContact == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            emergencyContact.let {
                dest.writeInt(it.size)
                it.forEach { item -> item.writeToParcel(dest, flags) }
            }

        }
    }

    /**
     * Android rebuilds the object through a static field named CREATOR, which this named companion
     * object provides.
     */
    companion object CREATOR : Creator<AdvancePassengerInformation> {
        override fun createFromParcel(parcel: Parcel): AdvancePassengerInformation {
            // Kotlin evaluates these arguments left to right, so the marker checks run in the
            // order writeToParcel wrote the lists. A 0 marker yields null, and no size is read for
            // that list.
            return AdvancePassengerInformation(
                if (parcel.readInt() == 0) null else
                    parcel.readInt().let { size ->
                        ArrayList<PassengerTripHealthRequirement>(size).also { list ->
                            repeat(size) {
                                list.add(
                                    PassengerTripHealthRequirement.CREATOR.createFromParcel(
                                        parcel
                                    )
                                )
                            }
                        }
                    },
                if (parcel.readInt() == 0) null else
                    parcel.readInt().let { size ->
                        ArrayList<IdentityDocument>(size).also { list ->
                            repeat(size) { list.add(IdentityDocument.CREATOR.createFromParcel(parcel)) }
                        }
                    },
                if (parcel.readInt() == 0) null else
                    parcel.readInt().let { size ->
                        ArrayList<ContactInformation>(size).also { list ->
                            repeat(size) { list.add(ContactInformation.CREATOR.createFromParcel(parcel)) }
                        }
                    },
                if (parcel.readInt() == 0) null else
                    parcel.readInt().let { size ->
                        ArrayList<PhoneInfo>(size).also { list ->
                            repeat(size) { list.add(PhoneInfo.CREATOR.createFromParcel(parcel)) }
                        }
                    },
            )
        }

        override fun newArray(size: Int): Array<AdvancePassengerInformation?> {
            return arrayOfNulls(size)
        }
    }
}
