/*
 * Carries an upgrade certificate availability value and five eligibility, request and disclaimer
 * texts, marked @Expose for Gson and parcelable for passing between Android components. All six
 * fields are nullable strings, written and read back in one fixed order. A field written as null
 * comes back as null.
 */
package com.cynorix.mobile.android.booking.upgradeSuggestion.v6.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.Expose

@Keep
data class ProductModel(
    @Expose
    var upgradeCertificateAvailability: String? = null,
    @Expose
    var eligibilityTitleText: String? = null,
    @Expose
    var eligibilityDescriptionText: String? = null,
    @Expose
    var requestTitleText: String? = null,
    @Expose
    var requestDescriptionText: String? = null,
    @Expose
    var mobileDisclaimerText: String? = null,
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(
        dest: Parcel,
        flags: Int,
    ) {
        // Order must match createFromParcel's argument order, because values are stored by
        // position; a new field has to be appended in both places.
        dest.writeString(upgradeCertificateAvailability)
        dest.writeString(eligibilityTitleText)
        dest.writeString(eligibilityDescriptionText)
        dest.writeString(requestTitleText)
        dest.writeString(requestDescriptionText)
        dest.writeString(mobileDisclaimerText)
    }

    companion object CREATOR : Parcelable.Creator<ProductModel> {
        override fun createFromParcel(parcel: Parcel): ProductModel =
            ProductModel(
                upgradeCertificateAvailability = parcel.readString(),
                eligibilityTitleText = parcel.readString(),
                eligibilityDescriptionText = parcel.readString(),
                requestTitleText = parcel.readString(),
                requestDescriptionText = parcel.readString(),
                mobileDisclaimerText = parcel.readString(),
            )

        override fun newArray(size: Int): Array<ProductModel?> = arrayOfNulls(size)
    }
}
