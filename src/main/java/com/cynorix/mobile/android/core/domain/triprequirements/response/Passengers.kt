/*
 * Holds one passenger's details from a trip-requirements response and copies them across Android
 * Parcels by hand. writeToParcel and CREATOR.createFromParcel walk the fields in the same order:
 * six strings, then status, infant, the advance-passenger-information list and the loyalty
 * account. The strings rely on writeString and readString to carry null themselves. Every other
 * field gets a leading 0/1 presence flag.
 */
package com.cynorix.mobile.android.core.domain.triprequirements.response

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.Expose

@Keep
data class Passengers(
    @Expose val passengerResourceId: String?,
    @Expose val givenNames: String?,
    @Expose val surname: String?,
    @Expose val nameNum: String?,
    @Expose val customerId: String?,
    @Expose val birthDate: String?,
    @Expose val status: Status?,
    @Expose val infant: Boolean?,
    @Expose val advancePassengerInformation: ArrayList<AdvancePassengerInformation>? = arrayListOf(),
    @Expose val loyaltyAccount: LoyaltyAccount? = null
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            // The strings need no presence flag, because Parcel's writeString records a null and
            // readString returns it.
            writeString(passengerResourceId)
            writeString(givenNames)
            writeString(surname)
            writeString(nameNum)
            writeString(customerId)
            writeString(birthDate)
            if (status == null) {
                writeInt(0)
            } else {
                writeInt(1)
                status.writeToParcel(this, flags)
            }
            // infant = false writes 1, 0, while null writes only 0, and the reader then skips the
            // value read.
            if (infant == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(if (infant) 1 else 0)
            }
            if (advancePassengerInformation == null) {
                writeInt(0)
            } else {
                writeInt(1)
                // The entry count follows the flag. Two entries write 1, 2 and then each entry's
                // own data in list order.
                writeInt(advancePassengerInformation.size)
                for (entry in advancePassengerInformation) {
                    entry.writeToParcel(this, flags)
                }
            }
            if (loyaltyAccount == null) {
                writeInt(0)
            } else {
                writeInt(1)
                loyaltyAccount.writeToParcel(this, flags)
            }
        }
    }

    companion object CREATOR : Parcelable.Creator<Passengers> {
        override fun createFromParcel(parcel: Parcel): Passengers {
            // Arguments are read in the order listed, matching writeToParcel. Reordering them here
            // without the same change there would misread every later field.
            return Passengers(
                passengerResourceId = parcel.readString(),
                givenNames = parcel.readString(),
                surname = parcel.readString(),
                nameNum = parcel.readString(),
                customerId = parcel.readString(),
                birthDate = parcel.readString(),
                status = if (parcel.readInt() == 0) null else Status.CREATOR.createFromParcel(parcel),
                infant = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                advancePassengerInformation = if (parcel.readInt() == 0) null else arrayListOf<AdvancePassengerInformation>().apply {
                    repeat(parcel.readInt()) {
                        add(AdvancePassengerInformation.CREATOR.createFromParcel(parcel))
                    }
                },
                loyaltyAccount = if (parcel.readInt() != 0) LoyaltyAccount.CREATOR.createFromParcel(parcel) else null
            )
        }

        override fun newArray(size: Int): Array<Passengers?> {
            return arrayOfNulls(size)
        }
    }
}
