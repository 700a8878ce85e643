/*
 * Groups a passenger's contact requirements, postal address, email list, phone list and a single
 * emergency phone entry, and converts them to an Android Parcel and back. Each list is written as
 * a presence marker, a size and its elements. The address and the emergency contact are single
 * objects, so each gets only a presence marker before its own fields. createFromParcel must read
 * the five fields in exactly the order writeToParcel writes them, because the Parcel stores no
 * field names.
 */
package com.cynorix.mobile.android.core.domain.triprequirements.response

import android.os.Parcel
import android.os.Parcelable
import android.os.Parcelable.Creator
import androidx.annotation.Keep
import com.google.gson.annotations.Expose

/**
 * requirements defaults to null, while email and phone default to empty lists. When these
 * arguments are left out, requirements writes a single 0 marker and each of the other two writes 1
 * then 0.
 */
@Keep
data class ContactInformation(
    @Expose
    val requirements: java.util.ArrayList<ContactInformationRequirement>? = null,
    @Expose
    val address: AddressInfo? = null,
    @Expose
    val email: ArrayList<EmailInfo>? = ArrayList(0),
    @Expose
    val phone: ArrayList<PhoneInfo>? = ArrayList(0),
    @Expose
    val emergencyContact: PhoneInfo? = null
) :
    Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        if (requirements == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            requirements.let {
                dest.writeInt(it.size)
                it.forEach { item -> item.writeToParcel(dest, flags) }
            }
        }
        // A single object has no size int, so a 1 marker is followed directly by the address's own
        // fields.
        if (address == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            address.let { item -> item.writeToParcel(dest, flags) }
        }

        if (email == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            email.let {
                dest.writeInt(it.size)
                it.forEach { item -> item.writeToParcel(dest, flags) }
            }
        }
        if (phone == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            phone.let {
                dest.writeInt(it.size)
                it.forEach { item -> item.writeToParcel(dest, flags) }
            }
        }
        // The emergency contact here is one PhoneInfo rather than a list of them, so it is written
        // like the address: a marker, then its fields.
        if (emergencyContact == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            emergencyContact.let { item -> item.writeToParcel(dest, flags) }
        }
    }

    companion object CREATOR : Creator<ContactInformation> {
        override fun createFromParcel(parcel: Parcel): ContactInformation {
            // Arguments are evaluated left to right, which matches the write order. A 0 marker
            // produces null, and no further int is read for that field.
            return ContactInformation(

                if (parcel.readInt() == 0) null else
                    parcel.readInt().let { size ->
                        ArrayList<ContactInformationRequirement>(size).also { list ->
                            repeat(size) {
                                list.add(
                                    ContactInformationRequirement.CREATOR.createFromParcel(parcel)
                                )
                            }
                        }
                    },
                if (parcel.readInt() == 0) null else
                    AddressInfo.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else
                    parcel.readInt().let { size ->
                        ArrayList<EmailInfo>(size).also { list ->
                            repeat(size) { list.add(EmailInfo.CREATOR.createFromParcel(parcel)) }
                        }
                    },
                if (parcel.readInt() == 0) null else
                    parcel.readInt().let { size ->
                        ArrayList<PhoneInfo>(size).also { list ->
                            repeat(size) { list.add(PhoneInfo.CREATOR.createFromParcel(parcel)) }
                        }
                    },
                if (parcel.readInt() == 0) null else
                    PhoneInfo.CREATOR.createFromParcel(parcel)
            )
        }

        /**
         * Android uses this when it needs a typed array of these objects, such as when reading an
         * array from a Parcel; every entry starts as null.
         */
        override fun newArray(size: Int): Array<ContactInformation?> {
            return arrayOfNulls(size)
        }
    }
}
