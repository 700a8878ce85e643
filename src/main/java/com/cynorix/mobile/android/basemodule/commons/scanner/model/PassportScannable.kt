/*
 * Holds the text fields read from a passport as a Parcelable Scannable. getScannableResult grades
 * a scan as SUCCESS only when every field except middleName is non-empty, and as FAILURE
 * otherwise. writeToParcel and the CREATOR companion must use the same field order, because
 * createFromParcel reads the strings back by position.
 */
package com.cynorix.mobile.android.basemodule.commons.scanner.model

import android.content.res.Resources
import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import androidx.compose.runtime.internal.StabilityInferred
import com.cynorix.mobile.android.basemodule.commons.models.Gender
import w2.StringIds

@StabilityInferred(parameters = 0)
@Keep
public data class PassportScannable(
    public var firstName: String = "",
    public var middleName: String = "",
    public var lastName: String = "",
    public var expiry: String = "",
    public var passportNumber: String = "",
    public var nationality: String = "",
    public var gender: String = "",
    public var dateOfBirth: String = "",
    public var issuingCountry: String = ""
) : Scannable {
    /**
     * Uses only its arguments, not this object's gender field. A code that Gender.fromAbbreviation
     * does not recognise gives null, and the method then returns the select_gender_string resource
     * instead.
     */
    public fun convertGenderCodeToString(genderCode: String, resources: Resources): String {
        val unknownGender = resources.getString(StringIds.select_gender_string)
        return Gender.fromAbbreviation(genderCode)?.fullString(resources) ?: unknownGender
    }

    /**
     * middleName is not checked, so a passport without one can still succeed. This method never
     * returns SUCCESS_PARTIAL.
     */
    override fun getScannableResult(): ScannableResult {
        return if (firstName.isNotEmpty() &&
            lastName.isNotEmpty() &&
            expiry.isNotEmpty() &&
            passportNumber.isNotEmpty() &&
            nationality.isNotEmpty() &&
            gender.isNotEmpty() &&
            dateOfBirth.isNotEmpty() &&
            issuingCountry.isNotEmpty()
        ) ScannableResult.SUCCESS else ScannableResult.FAILURE
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Each write here must line up one to one with a read in createFromParcel, so a new field has
     * to go in at the same position in both.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(firstName)
        parcel.writeString(middleName)
        parcel.writeString(lastName)
        parcel.writeString(expiry)
        parcel.writeString(passportNumber)
        parcel.writeString(nationality)
        parcel.writeString(gender)
        parcel.writeString(dateOfBirth)
        parcel.writeString(issuingCountry)
    }

    public companion object CREATOR : Parcelable.Creator<PassportScannable> {
        /**
         * The !! assertions hold because writeToParcel writes all nine fields from non-null
         * Strings.
         */
        override fun createFromParcel(parcel: Parcel): PassportScannable {
            return PassportScannable(
                firstName = parcel.readString()!!,
                middleName = parcel.readString()!!,
                lastName = parcel.readString()!!,
                expiry = parcel.readString()!!,
                passportNumber = parcel.readString()!!,
                nationality = parcel.readString()!!,
                gender = parcel.readString()!!,
                dateOfBirth = parcel.readString()!!,
                issuingCountry = parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<PassportScannable?> {
            return arrayOfNulls(size)
        }
    }
}
