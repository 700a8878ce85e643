/*
 * Holds one promotional banner from a JSON response and moves it through a Parcel: its colours,
 * header and description text, an optional image and link, a priority flag and a template type.
 * writeToParcel and CREATOR.createFromParcel form a matched pair. The reader takes values in
 * exactly the order the writer emits them, so adding, removing or reordering a field means
 * changing both.
 */
package com.cynorix.mobile.android.core.domain.booking.flightchange.response

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.cynorix.mobile.android.basemodule.commons.globalmessagingmanager.models.TargetResponse
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

@Keep
data class BannerContent(
    @Expose @SerializedName("alertbannerbgcolor") val backgroundColorHex: String?,
    @Expose @SerializedName("mobileImage") val bannerImage: ContentImageModel?,
    @Expose @SerializedName("mobileImageText") val bannerImageText: String?,
    @Expose val bannerIndex: String?,
    @Expose @SerializedName("mobileBannerLink") val bannerLink: BannerContentLink?,
    @Expose @SerializedName("alertbannerbdrcolor") val borderColorHex: String?,
    @Expose @SerializedName("mobileDescription") val descriptionText: String?,
    @Expose @SerializedName("mobileHeader") val headerText: String,
    @Expose @SerializedName("isPriority", alternate = ["isPriorityBanner"]) val isPriority: Boolean,
    @Expose @SerializedName("templateType") val templateType: TargetResponse.TemplateType,
    @Expose val campaignId: String? = null,
) : Parcelable {

    override fun writeToParcel(
        dest: Parcel,
        flags: Int,
    ) {
        dest.writeString(backgroundColorHex)
        // Each nullable nested object is preceded by a 0 or 1 marker, so the reader knows whether
        // that object's own fields follow.
        if (bannerImage == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            bannerImage.writeToParcel(dest, flags)
        }

        dest.writeString(bannerImageText)
        dest.writeString(bannerIndex)
        if (bannerLink == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            bannerLink.writeToParcel(dest, flags)
        }

        dest.writeString(borderColorHex)
        dest.writeString(descriptionText)
        dest.writeString(headerText)
        dest.writeInt(if (isPriority) 1 else 0)
        // The enum travels as its constant name and is rebuilt with valueOf, which throws if the
        // name matches no constant.
        dest.writeString(templateType.name)
        dest.writeString(campaignId)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<BannerContent> {
        override fun createFromParcel(parcel: Parcel): BannerContent =
            BannerContent(
                parcel.readString(),
                if (parcel.readInt() == 0) {
                    null
                } else {
                    ContentImageModel.CREATOR.createFromParcel(parcel)
                },
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() != 0) BannerContentLink.CREATOR.createFromParcel(parcel) else null,
                parcel.readString(),
                parcel.readString(),
                parcel.readString()!!,
                parcel.readInt() != 0,
                TargetResponse.TemplateType.valueOf(parcel.readString()!!),
                parcel.readString(),
            )

        override fun newArray(size: Int): Array<BannerContent?> = arrayOfNulls(size)
    }
}
