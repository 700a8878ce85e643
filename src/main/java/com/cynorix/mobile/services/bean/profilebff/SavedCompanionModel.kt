/*
 * Holds a saved companion's phone, basic data, loyalty program, sequence number and several edit
 * or match flags, with Gson's Expose marking each field for JSON mapping. It can also be passed
 * through an Android Parcel: writeToParcel flattens the fields, and the Creator rebuilds them
 * through the private Parcel constructor. Both sides must follow the same field order.
 */
package com.cynorix.mobile.services.bean.profilebff

import android.os.Parcel
import android.os.Parcelable
import com.cynorix.mobile.android.basemodule.commons.api.ProguardJsonMappable
import com.cynorix.mobile.services.bean.profile.Phone
import com.google.gson.annotations.Expose

data class SavedCompanionModel(
    @field:Expose val phone: Phone? = null,
    @field:Expose val basicCompanionData: BasicCompanionData? = null,
    @field:Expose val nameEditable: Boolean = false,
    @field:Expose val isSFPDOnFile: Boolean = false,
    @field:Expose val loyaltyProgramEditable: Boolean = false,
    @field:Expose val genderDOBEditable: Boolean = false,
    @field:Expose val loyaltyProgram: CompanionLoyaltyProgram? = null,
    @field:Expose val sequenceNumber: String? = null,
    @field:Expose val isSFPDMatch: Boolean = false
) : ProguardJsonMappable, Parcelable {

    /**
     * Reads values in exactly the order writeToParcel writes them, so any added or reordered field
     * must change both. For example, a leading 0 for basicCompanionData skips the nested read, and
     * the next int becomes nameEditable.
     */
    private constructor(parcel: Parcel) :
            this(
                parcel.readValue(SavedCompanionModel::class.java.classLoader) as Phone?,
                (if (parcel.readInt() == 0) null else BasicCompanionData.CREATOR.createFromParcel(
                    parcel
                )),
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                if (parcel.readInt() == 0) null else CompanionLoyaltyProgram.CREATOR.createFromParcel(
                    parcel
                ),
                parcel.readString(),
                parcel.readInt() != 0

            )

    /**
     * Returning 0 reports no special contents such as file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.run {
            writeValue(phone)
            // A 0 or 1 marker comes before the nested object, so the reader knows whether to call
            // BasicCompanionData's creator.
            if (basicCompanionData == null) {
                writeInt(0)
            } else {
                writeInt(1)
                basicCompanionData.writeToParcel(parcel, flags)
            }
            // Booleans are stored as 1 or 0, and the reader treats any nonzero int as true.
            writeInt(if (nameEditable) 1 else 0)
            writeInt(if (isSFPDOnFile) 1 else 0)
            writeInt(if (loyaltyProgramEditable) 1 else 0)
            writeInt(if (genderDOBEditable) 1 else 0)

            if (loyaltyProgram == null) {
                writeInt(0)
            } else {
                writeInt(1)
                loyaltyProgram.writeToParcel(parcel, flags)
            }
            writeString(sequenceNumber)
            writeInt(if (isSFPDMatch) 1 else 0)
        }
    }

    class Creator : Parcelable.Creator<SavedCompanionModel> {
        override fun createFromParcel(parcel: Parcel): SavedCompanionModel {
            return SavedCompanionModel(parcel)
        }

        override fun newArray(size: Int): Array<SavedCompanionModel?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a static field, which is where Android's Parcelable lookup
         * expects it.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<SavedCompanionModel> = Creator()
    }

}
