/*
 * Holds one identity document from the trip requirements service, with Gson mapping each exposed
 * field from JSON and three fields from the renamed keys "status", "result" and "sourceFromType".
 * The class implements Parcelable by hand so it can be passed through a Parcel. writeToParcel
 * writes the fields in one fixed order and CREATOR reads them back in that same order. Each
 * nullable nested object, and the errors list, is preceded by an int flag so the reader knows
 * whether a payload follows.
 */
package com.cynorix.mobile.android.core.domain.triprequirements.response

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Data class that holds identity documents retrieved as part of trip requirements service.
 */
@Keep
data class IdentityDocument(
    @Expose
    val type: String?,
    @Expose
    val subType: String?,
    @Expose
    val givenNames: String?,
    @Expose
    val surname: String?,
    @Expose
    val birthDate: String?,
    @Expose
    val gender: Gender?,
    @Expose
    val number: String?,
    @Expose
    val expirationDate: String?,
    @Expose
    val issuingCountry: Country?,
    @Expose
    val nationality: Country?,
    @Expose
    val countryOfResidence: Country?,
    @Expose
    val dataSourceType: String?,
    @Expose
    val methodOfDataEntry: String?,
    @Expose
    val documentFeature: String?,
    @Expose
    @SerializedName("status")
    val documentScanStatusType: String?,
    @Expose
    @SerializedName("result")
    val documentScanResultTypes: String?,
    @Expose
    val errors: ArrayList<Error>? = ArrayList(),
    @Expose
    val recordLocator: String?,
    @Expose
    val customerId: String?,
    @Expose
    val verifyToken: String?,
    @Expose
    @SerializedName("sourceFromType")
    val identityDocumentSourceFromType: String?
) : Parcelable {
    /**
     * CREATOR must read values in exactly the order writeToParcel writes them, because a Parcel
     * carries no field names and one misplaced read shifts every later field.
     */
    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<IdentityDocument> {
            // A 0 flag yields null, and any other value means the nested object's own parcel data
            // follows. For errors, the flag is followed by a count and then that many Error
            // payloads, so a list of two errors is read as 1, 2, Error, Error.
            override fun createFromParcel(parcel: Parcel): IdentityDocument =
                IdentityDocument(
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else Gender.CREATOR.createFromParcel(parcel),
                    parcel.readString(),
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else Country.CREATOR.createFromParcel(parcel),
                    if (parcel.readInt() == 0) null else Country.CREATOR.createFromParcel(parcel),
                    if (parcel.readInt() == 0) null else Country.CREATOR.createFromParcel(parcel),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else parcel.readInt().let { size ->
                        ArrayList<Error>(size).apply { repeat(size) { add(Error.CREATOR.createFromParcel(parcel)) } }
                    },
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString())

            // Supplies an empty array of the requested size, which Parcel uses when reading arrays
            // of this type.
            override fun newArray(size: Int): Array<IdentityDocument?> {
                return arrayOfNulls(size)
            }

        }
    }

    /**
     * Returning 0 declares that the parcel contents hold no special objects such as file
     * descriptors.
     */
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.let {
            it.writeString(type)
            it.writeString(subType)
            it.writeString(givenNames)
            it.writeString(surname)
            it.writeString(birthDate)
            // The 0 or 1 presence flag must come before the nested Gender data so createFromParcel
            // can tell null apart from a written value.
            if (gender == null) it.writeInt(0)
            else {
                it.writeInt(1); gender.writeToParcel(it, flags)
            }
            it.writeString(number)
            it.writeString(expirationDate)
            if (issuingCountry == null) it.writeInt(0)
            else {
                it.writeInt(1); issuingCountry.writeToParcel(it, flags)
            }
            if (nationality == null) it.writeInt(0)
            else {
                it.writeInt(1); nationality.writeToParcel(it, flags)
            }
            if (countryOfResidence == null) it.writeInt(0)
            else {
                it.writeInt(1); countryOfResidence.writeToParcel(it, flags)
            }
            it.writeString(dataSourceType)
            it.writeString(methodOfDataEntry)
            it.writeString(documentFeature)
            // The JSON names "status" and "result" have no effect here, since the parcel relies
            // only on position.
            it.writeString(documentScanStatusType)
            it.writeString(documentScanResultTypes)
            // A null list writes only 0, while an empty list writes 1 and then 0, so an empty list
            // comes back as an empty list rather than null.
            if (errors == null) it.writeInt(0)
            else {
                it.writeInt(1)
                it.writeInt(errors.size)
                errors.forEach { x -> x.writeToParcel(it, flags) }
            }
            // These four strings come last and must stay in this order to match the last four
            // reads in createFromParcel.
            it.writeString(recordLocator)
            it.writeString(customerId)
            it.writeString(verifyToken)
            it.writeString(identityDocumentSourceFromType)

        }
    }
}
