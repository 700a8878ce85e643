/*
 * Models the PlanIt section of checkout as Gson maps it from the annotated JSON keys: fixed
 * contents plus two optional duration contents. It is written to a Parcel in declaration order and
 * rebuilt by CREATOR in that same order, so both methods must change together. In the Parcel, each
 * of the two nullable fields is preceded by an int presence flag.
 */
package com.cynorix.mobile.android.booking.legacy.checkout.services.model.planit

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.cynorix.mobile.android.booking.legacy.checkout.viewmodel.PlanItHostedContent
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

@Keep
data class PlanItCheckoutPlanItSection(
    @Expose
    @SerializedName("planItSectionIcon")
    val icon: PlanItIcon,
    @Expose
    @SerializedName("planItSectionHeader")
    val header: String,
    @Expose
    @SerializedName("planItSectionAddFee")
    val addFee: PlanItSectionContent,
    @Expose
    @SerializedName("planItSectionAddNoFee")
    val addNoFee: PlanItSectionContent,
    @Expose
    @SerializedName("planItSectionAddPromo")
    val addPromo: PlanItSectionContent,
    @Expose
    @SerializedName("planItSectionAddNoFeeDuration")
    val addNoFeeDuration: PlanItSectionContent?,
    @Expose
    @SerializedName("planItSectionAddPromoDuration")
    val addPromoDuration: PlanItSectionContent?,
    @Expose
    @SerializedName("planItSectionAddStoredCard")
    val addStoredCard: PlanItSectionContent,
    @Expose
    @SerializedName("planItSectionEdit")
    val edit: PlanItSectionContent
) : Parcelable, PlanItHostedContent {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Only the icon gets the host; the header and all section contents, including the nullable
     * durations, pass through unchanged.
     */
    override fun copySettingContentHost(host: String): PlanItCheckoutPlanItSection =
        PlanItCheckoutPlanItSection(
            icon.copySettingContentHost(host),
            header,
            addFee,
            addNoFee,
            addPromo,
            addNoFeeDuration,
            addPromoDuration,
            addStoredCard,
            edit
        )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        icon.writeToParcel(parcel, flags)
        parcel.writeString(header)
        addFee.writeToParcel(parcel, flags)
        addNoFee.writeToParcel(parcel, flags)
        addPromo.writeToParcel(parcel, flags)
        // Writes 0 when the field is absent, or 1 followed by the content, so the reader knows
        // whether a PlanItSectionContent follows; for example, null writes just 0, and the next
        // value is the addPromoDuration flag.
        if (addNoFeeDuration == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            addNoFeeDuration.writeToParcel(parcel, flags)
        }
        // Uses the same flag scheme as addNoFeeDuration; a null here writes 0, and addStoredCard
        // follows directly.
        if (addPromoDuration == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            addPromoDuration.writeToParcel(parcel, flags)
        }
        // These last two contents are non-nullable, so they are written with no presence flag.
        addStoredCard.writeToParcel(parcel, flags)
        edit.writeToParcel(parcel, flags)
    }

    companion object CREATOR : Parcelable.Creator<PlanItCheckoutPlanItSection> {
        override fun createFromParcel(parcel: Parcel): PlanItCheckoutPlanItSection {
            // Arguments evaluate left to right, so each readInt flag is consumed just before its
            // optional content and the reads line up with writeToParcel; a 0 yields null without
            // reading any content for that field.
            return PlanItCheckoutPlanItSection(
                PlanItIcon.CREATOR.createFromParcel(parcel),
                parcel.readString()!!,
                PlanItSectionContent.CREATOR.createFromParcel(parcel),
                PlanItSectionContent.CREATOR.createFromParcel(parcel),
                PlanItSectionContent.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else PlanItSectionContent.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else PlanItSectionContent.CREATOR.createFromParcel(parcel),
                PlanItSectionContent.CREATOR.createFromParcel(parcel),
                PlanItSectionContent.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<PlanItCheckoutPlanItSection?> {
            return arrayOfNulls(size)
        }
    }
}
