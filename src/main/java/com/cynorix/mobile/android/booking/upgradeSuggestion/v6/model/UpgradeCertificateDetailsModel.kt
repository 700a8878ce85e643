/*
 * Bundles an origin, a destination, optional product and segment models, and the last selected
 * cabin name so they can pass through an Android Parcel. Nested models are written inline by their
 * own writeToParcel, each preceded by a 1 or 0 presence flag, and createFromParcel must consume
 * exactly that sequence. Changing the field order on one side without the other misaligns every
 * later read.
 */
package com.cynorix.mobile.android.booking.upgradeSuggestion.v6.model

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.google.gson.annotations.Expose

@Keep
/**
 * Model details to upgrade with certificate.
 */
data class UpgradeCertificateDetailsModel(@Expose var origin: String? = null,
                                          @Expose var destination: String? = null,
                                          @Expose var upgradeProductModel: ProductModel? = null,
                                          @Expose var upgradeSegmentModel: SegmentModel? = null,

                                          @Expose
                                          /**
                                           * Holds cabin name of the option last made selection.
                                           */
                                          var selectedCabinName: String? = null) :Parcelable{


    companion object CREATOR: Parcelable.Creator<UpgradeCertificateDetailsModel> {
        override fun createFromParcel(parcel: Parcel): UpgradeCertificateDetailsModel {
            return UpgradeCertificateDetailsModel(
                    parcel.readString(),
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else ProductModel.createFromParcel(parcel),
                    if (parcel.readInt() == 0) null else SegmentModel.createFromParcel(parcel),
                    parcel.readString())
        }

        override fun newArray(size: Int): Array<UpgradeCertificateDetailsModel?> =  arrayOfNulls<UpgradeCertificateDetailsModel>(size)
    }

    override fun describeContents(): Int  = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(origin)
        parcel.writeString(destination)
        // Writing 0 with no body lets a null model come back as null, and the reader then skips
        // the nested read for it.
        if (upgradeProductModel == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            upgradeProductModel!!.writeToParcel(parcel, flags)
        }
        if (upgradeSegmentModel == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            upgradeSegmentModel!!.writeToParcel(parcel, flags)
        }
        parcel.writeString(selectedCabinName)
    }

}
