/*
 * Holds one trip's health-requirement result, mapped by Gson from its @Expose fields, and copies
 * it across Android Parcels by hand. writeToParcel lays the fields out in a fixed sequence, and
 * CREATOR.createFromParcel reads them back in that same sequence, so the two must always change
 * together. Every non-string field is preceded by an int flag: 0 for null, 1 for present. Lists
 * add their size before their entries, and nested Status, RequirementCategories and Error values
 * write and read their own data.
 */
package com.cynorix.mobile.android.core.domain.triprequirements.response

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

@Keep
data class PassengerTripHealthRequirement(
    @Expose val tripId: String?,
    @Expose val status: Status?,
    @Expose val requirementCategories: ArrayList<RequirementCategories>? = arrayListOf(),
    @Expose val flown: Boolean?,
    @Expose val exceptions: ArrayList<Error>? = arrayListOf(),
    @Expose val missingCountryCode: Boolean?,
    @Expose
    @SerializedName("checkin") val checkIn: Boolean?,
    @Expose
    @SerializedName("checkinEligible") val checkInEligible: Boolean?,
) : Parcelable {

    override fun describeContents(): Int {
       return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            writeString(tripId)
            // A lone 0 marks a null status; otherwise a 1 is followed by whatever Status writes
            // for itself.
            if (status == null) {
                writeInt(0)
            } else {
                writeInt(1)
                status.writeToParcel(this, flags)
            }
            if (requirementCategories == null) {
                writeInt(0)
            } else {
                writeInt(1)
                // The size goes after the presence flag so the reader knows how many entries to
                // rebuild. An empty list writes 1 then 0 and reads back as an empty list, not
                // null.
                writeInt(requirementCategories.size)
                for (entry in requirementCategories) {
                    entry.writeToParcel(this, flags)
                }
            }
            if (flown == null) {
                writeInt(0)
            } else {
                writeInt(1)
                // Each Boolean takes two ints. For example, flown = true writes 1, 1; false writes
                // 1, 0; null writes only 0.
                writeInt(if (flown) 1 else 0)
            }
            if (exceptions == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(exceptions.size)
                for (entry in exceptions) {
                    entry.writeToParcel(this, flags)
                }
            }
            if (missingCountryCode == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(if (missingCountryCode) 1 else 0)
            }
            if (checkIn == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(if (checkIn) 1 else 0)
            }
            if (checkInEligible == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(if (checkInEligible) 1 else 0)
            }
        }
    }

    companion object CREATOR : Parcelable.Creator<PassengerTripHealthRequirement> {
        override fun createFromParcel(parcel: Parcel): PassengerTripHealthRequirement {
            return with(parcel) {
                // Named arguments are evaluated in the order written at the call site, which keeps
                // these reads aligned with the writes. Swapping any two would shift every later
                // read.
                PassengerTripHealthRequirement(
                    tripId = readString(),
                    status = if (readInt() == 0) null else Status.CREATOR.createFromParcel(this),
                    requirementCategories = if (readInt() == 0) null else arrayListOf<RequirementCategories>().apply {
                        repeat(readInt()) {
                            // this@with names the Parcel, because a plain this inside apply would
                            // be the list being filled.
                            add(RequirementCategories.CREATOR.createFromParcel(this@with))
                        }
                    },
                    flown = if (readInt() == 0) null else readInt() != 0,
                    exceptions = if (readInt() == 0) null else arrayListOf<Error>().apply {
                        repeat(readInt()) {
                            add(Error.CREATOR.createFromParcel(this@with))
                        }
                    },
                    missingCountryCode = if (readInt() == 0) null else readInt() != 0,
                    checkIn = if (readInt() == 0) null else readInt() != 0,
                    checkInEligible = if (readInt() == 0) null else readInt() != 0
                )
            }
        }

        /**
         * Returns a null-filled array of the requested size for Parcel's typed-array reads.
         */
        override fun newArray(size: Int): Array<PassengerTripHealthRequirement?> {
            return arrayOfNulls(size)
        }
    }
}
