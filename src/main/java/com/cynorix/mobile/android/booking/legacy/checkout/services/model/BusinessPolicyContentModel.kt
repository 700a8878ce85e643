/*
 * Holds four nested policy models that Gson fills from checkout content, and passes them between
 * Android components as one Parcelable. writeToParcel asks each nested model to write itself in
 * turn. The private constructor reads them back through each type's creator in that same sequence,
 * so the two lists must stay in step.
 */
package com.cynorix.mobile.android.booking.legacy.checkout.services.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import kotlinx.parcelize.parcelableCreator

@Keep
data class BusinessPolicyContentModel(
    @Expose val inPolicy: PolicyModel,
    @Expose val outOfPolicy: PolicyModel,
    @Expose val outOfPolicyReason: OutOfPolicyReasonModel,
    @Expose val internalReferenceNumber: InternalReferenceNumberModel
) : Parcelable {
    /**
     * Reads must match the order in writeToParcel. No null markers are written, so every nested
     * model must be present on both sides.
     */
    private constructor(parcel: Parcel) : this(
        inPolicy = parcelableCreator<PolicyModel>().createFromParcel(parcel),
        outOfPolicy = parcelableCreator<PolicyModel>().createFromParcel(parcel),
        outOfPolicyReason = parcelableCreator<OutOfPolicyReasonModel>().createFromParcel(parcel),
        internalReferenceNumber = parcelableCreator<InternalReferenceNumberModel>().createFromParcel(parcel)
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        inPolicy.writeToParcel(parcel, flags)
        outOfPolicy.writeToParcel(parcel, flags)
        outOfPolicyReason.writeToParcel(parcel, flags)
        internalReferenceNumber.writeToParcel(parcel, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Named CREATOR so the Android runtime finds it as the class's static creator field.
     */
    companion object CREATOR : Parcelable.Creator<BusinessPolicyContentModel> {
        override fun createFromParcel(parcel: Parcel): BusinessPolicyContentModel {
            return BusinessPolicyContentModel(parcel)
        }

        override fun newArray(size: Int): Array<BusinessPolicyContentModel?> {
            return arrayOfNulls(size)
        }
    }
}
