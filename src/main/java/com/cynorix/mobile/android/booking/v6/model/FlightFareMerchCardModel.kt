/*
 * Holds the display data for one fare merchandising card and moves it across Parcel boundaries
 * with hand-written serialization. writeToParcel writes every constructor field in declaration
 * order, and the nested Creator reads them back in exactly that order. Any field added, removed or
 * reordered must change on both sides. Nullable lists, nested objects and nullable booleans carry
 * a leading 0/1 presence int, and plain booleans travel as 1/0 ints. brandColors is computed from
 * rawColorStrings in the constructor, so it is rebuilt on read rather than stored.
 */
package com.cynorix.mobile.android.booking.v6.model

import android.os.Parcel
import kotlinx.parcelize.parcelableCreator
import android.os.Parcelable
import androidx.annotation.Keep
import androidx.compose.runtime.internal.StabilityInferred
import androidx.compose.ui.graphics.Color
import com.cynorix.mobile.android.booking.model.custom.FlightSearchResultsBadge
import com.cynorix.mobile.android.booking.upgradeSuggestion.latest.network.model.response.MobileFlexUpsellImage
import com.cynorix.mobile.android.core.domain.booking.flightchange.response.BadgeInfo
import com.cynorix.mobile.android.core.domain.booking.flightchange.response.Link
import com.cynorix.mobile.android.core.domain.booking.upgradesuggestion.upsellgraphql.response.Properties

/**
 * Every rawColorStrings entry must be a color string that android.graphics.Color.parseColor
 * accepts. Otherwise construction throws IllegalArgumentException, and this also happens inside
 * createFromParcel. flagBadges is the only var, so it can change after construction and before
 * writing.
 */
@Keep
@StabilityInferred(parameters = 0)
class FlightFareMerchCardModel(
    val brandId: String = "",
    val coreBrand: String = "",
    val brandName: String = "",
    val shortBrandPrimaryName: String = "",
    val brandDescription: String? = null,
    val dynamicSubtitle: String? = null,
    val dynamicSubtitleBgColor: String? = null,
    val termsFooterTitle: String? = null,
    val termsFooterLinkLabel: String? = null,
    val promoTextMore: String? = null,
    val priceButtonCTALabel: String? = null,
    val promoTextLess: String? = null,
    val displayList: String? = null,
    val rawColorStrings: List<String> = emptyList(),
    val selectButtonText: String? = "",
    val selectionLink: Link? = null,
    val properties: List<Properties>? = emptyList(),
    val allProperties: List<Properties>? = emptyList(),
    val mobileFlexUpsellImage: MobileFlexUpsellImage? = null,
    val showAcceptRestriction: Boolean = false,
    val showViewAllFeatures: Boolean = false,
    var flagBadges: List<FlightSearchResultsBadge>? = null,
    val isFareSoldOut: Boolean = false,
    val allFaresSoldOut: Boolean? = false,
    val allFaresOffered: Boolean? = true,
    val hasValidCoBrandsCard: Boolean = false,
    val isRedEye: Boolean = false,
    val trainConnection: Boolean = false,
    val limitedAvailabilityContent: String? = "",
    val isFareBadgesAvailable: Boolean = false,
    val policyBadge: BadgeInfo? = null,
    val mainDifferenceValue: String? = "--",
    val alternativeDifferenceValue: String? = null,
    val tripType: String? = null,
    val acceptRestrictionsDisclaimer: String? = null,
    val negotiatedFare: String? = null,
    val ancillaryMessage: String? = "",
    val ancillaryIconUrl: String? = "",
    val startingAncillaryList: List<String> = emptyList(),
    val cobrandMiles: String? = null,
    val isOffered: Boolean? = false,
    val shouldDisableFare: Boolean = false,
    val unavailableFareReason: String = "",
    val merchTnCHeader: String? = null,
    val merchTnCTitle: String? = null,
    val discountApplied: String? = "",
    val shopType: String? = null,
    val shouldTermsLinkVisible: Boolean? = false,
    val shortFareOption: String? = null,
    val shortBrand: String? = null,
    val onlyFareOption: String? = null,
    val currencyCode: String = "",
    val shortFareOptionHighlight: String? = null,
) : Parcelable {
    // Compose colors parsed from the raw color strings; not written to the parcel
    val brandColors: List<Color> = rawColorStrings.map { Color(android.graphics.Color.parseColor(it)) }

    // The order of writes here is the wire format. Strings go through writeString, which accepts
    // null. Fields typed as non-null String are read back with !!, so they must never be written
    // as null.
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(brandId)
        dest.writeString(coreBrand)
        dest.writeString(brandName)
        dest.writeString(shortBrandPrimaryName)
        dest.writeString(brandDescription)
        dest.writeString(dynamicSubtitle)
        dest.writeString(dynamicSubtitleBgColor)
        dest.writeString(termsFooterTitle)
        dest.writeString(termsFooterLinkLabel)
        dest.writeString(promoTextMore)
        dest.writeString(priceButtonCTALabel)
        dest.writeString(promoTextLess)
        dest.writeString(displayList)
        // createStringArrayList on the read side mirrors writeStringList, which writes a count and
        // then each string.
        dest.writeStringList(rawColorStrings)
        dest.writeString(selectButtonText)
        // writeParcelable records the class name before the contents, which is why the reader uses
        // readParcelable with a class loader.
        dest.writeParcelable(selectionLink, flags)

        // Writes a presence flag, then the size, then each element. For example, [a, b] writes 1,
        // 2, a, b, and null writes only 0. An empty list writes 1, 0, so it comes back as an empty
        // list rather than null.
        if (properties == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(properties.size)
            for (p in properties) {
                // Elements go through writeParcelable, so a null entry is encoded as null. The
                // reader therefore builds a list of Properties? before casting it.
                dest.writeParcelable(p, flags)
            }
        }

        // Uses the same layout as properties and is written independently of it, so the two lists
        // may differ in nullness and size.
        if (allProperties == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(allProperties.size)
            for (p in allProperties) {
                dest.writeParcelable(p, flags)
            }
        }

        // The image is written with its own writeToParcel and no class name. The reader must
        // therefore call the type's creator directly instead of readParcelable.
        if (mobileFlexUpsellImage == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            mobileFlexUpsellImage.writeToParcel(dest, flags)
        }

        // Plain booleans become 1 or 0, and the reader treats any non-zero value as true.
        dest.writeInt(if (showAcceptRestriction) 1 else 0)
        dest.writeInt(if (showViewAllFeatures) 1 else 0)

        // Because flagBadges is a var, Kotlin will not smart-cast it after the null check, hence
        // the !! on each read of the field.
        if (flagBadges == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(flagBadges!!.size)
            for (badge in flagBadges!!) {
                // Each badge is written without a class name, matching
                // parcelableCreator<FlightSearchResultsBadge>() on the read side.
                badge.writeToParcel(dest, flags)
            }
        }

        dest.writeInt(if (isFareSoldOut) 1 else 0)

        // A nullable Boolean takes one or two ints. null writes 0, false writes 1, 0, and true
        // writes 1, 1.
        if (allFaresSoldOut == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (allFaresSoldOut) 1 else 0)
        }

        // This uses the same three-state encoding as allFaresSoldOut, so a null here stays
        // distinct from false after a round trip.
        if (allFaresOffered == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (allFaresOffered) 1 else 0)
        }

        dest.writeInt(if (hasValidCoBrandsCard) 1 else 0)
        dest.writeInt(if (isRedEye) 1 else 0)
        dest.writeInt(if (trainConnection) 1 else 0)
        dest.writeString(limitedAvailabilityContent)
        dest.writeInt(if (isFareBadgesAvailable) 1 else 0)
        // Like selectionLink, this is written with its class name and may be null.
        dest.writeParcelable(policyBadge, flags)
        dest.writeString(mainDifferenceValue)
        dest.writeString(alternativeDifferenceValue)
        dest.writeString(tripType)
        dest.writeString(acceptRestrictionsDisclaimer)
        dest.writeString(negotiatedFare)
        dest.writeString(ancillaryMessage)
        dest.writeString(ancillaryIconUrl)
        // startingAncillaryList is non-null and is read back with createStringArrayList()!!.
        dest.writeStringList(startingAncillaryList)
        dest.writeString(cobrandMiles)

        // isOffered uses the presence-flag encoding, so null, false and true each survive the
        // round trip.
        if (isOffered == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (isOffered) 1 else 0)
        }

        dest.writeInt(if (shouldDisableFare) 1 else 0)
        // This field is non-null and read with !!, unlike the nullable strings around it.
        dest.writeString(unavailableFareReason)
        dest.writeString(merchTnCHeader)
        dest.writeString(merchTnCTitle)
        dest.writeString(discountApplied)
        dest.writeString(shopType)

        // shouldTermsLinkVisible is the last nullable Boolean and uses the same 0 or 1-then-value
        // layout.
        if (shouldTermsLinkVisible == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (shouldTermsLinkVisible) 1 else 0)
        }

        dest.writeString(shortFareOption)
        dest.writeString(shortBrand)
        dest.writeString(onlyFareOption)
        // currencyCode is non-null and read with !!. shortFareOptionHighlight, written next, is
        // the final field, so new fields must be appended after it on both sides.
        dest.writeString(currencyCode)
        dest.writeString(shortFareOptionHighlight)
    }

    // Always returns 0, so no content flags such as CONTENTS_FILE_DESCRIPTOR are reported.
    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FlightFareMerchCardModel> = Creator()
    }

    // Reads fields in the same order writeToParcel wrote them. Any mismatch shifts every later
    // read onto the wrong data.
    class Creator : Parcelable.Creator<FlightFareMerchCardModel> {
        /**
         * The suppression covers casting the ArrayList<Properties?> built from the parcel to
         * List<Properties>, a cast that is not checked at runtime.
         */
        @Suppress("UNCHECKED_CAST")
        override fun createFromParcel(parcel: Parcel): FlightFareMerchCardModel {
            // Kotlin evaluates named arguments in the order they appear at the call site. That is
            // why listing them in write order gives the right sequence of parcel reads.
            return FlightFareMerchCardModel(
                brandId = parcel.readString()!!,
                coreBrand = parcel.readString()!!,
                brandName = parcel.readString()!!,
                shortBrandPrimaryName = parcel.readString()!!,
                brandDescription = parcel.readString(),
                dynamicSubtitle = parcel.readString(),
                dynamicSubtitleBgColor = parcel.readString(),
                termsFooterTitle = parcel.readString(),
                termsFooterLinkLabel = parcel.readString(),
                promoTextMore = parcel.readString(),
                priceButtonCTALabel = parcel.readString(),
                promoTextLess = parcel.readString(),
                displayList = parcel.readString(),
                rawColorStrings = parcel.createStringArrayList()!!,
                selectButtonText = parcel.readString(),
                selectionLink = parcel.readParcelable(FlightFareMerchCardModel::class.java.classLoader),

                properties = if (parcel.readInt() == 0) null else {
                    // The size is read only after a presence flag of 1, matching the write side,
                    // which writes no size for null.
                    val size = parcel.readInt()
                    ArrayList<Properties?>(size).apply {
                        // Each readParcelable uses this class's class loader to resolve the
                        // recorded class name and may return null for an entry written as null.
                        repeat(size) { add(parcel.readParcelable(FlightFareMerchCardModel::class.java.classLoader)) }
                    } as List<Properties>
                },

                allProperties = if (parcel.readInt() == 0) null else {
                    // This mirrors the properties block, so the same presence flag, size and
                    // elements are read for allProperties.
                    val size = parcel.readInt()
                    ArrayList<Properties?>(size).apply {
                        repeat(size) { add(parcel.readParcelable(FlightFareMerchCardModel::class.java.classLoader)) }
                    } as List<Properties>
                },

                mobileFlexUpsellImage = if (parcel.readInt() == 0) null
                else parcelableCreator<MobileFlexUpsellImage>().createFromParcel(parcel),

                showAcceptRestriction = parcel.readInt() != 0,
                showViewAllFeatures = parcel.readInt() != 0,

                flagBadges = if (parcel.readInt() == 0) null else {
                    // Here the size is again read only after a presence flag of 1. A list written
                    // as empty therefore reads back as an empty ArrayList.
                    val size = parcel.readInt()
                    ArrayList<FlightSearchResultsBadge>(size).apply {
                        // Each badge is rebuilt through its creator directly, since no class name
                        // precedes it in the parcel.
                        repeat(size) { add(parcelableCreator<FlightSearchResultsBadge>().createFromParcel(parcel)) }
                    }
                },

                isFareSoldOut = parcel.readInt() != 0,

                allFaresSoldOut = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                allFaresOffered = if (parcel.readInt() == 0) null else parcel.readInt() != 0,

                hasValidCoBrandsCard = parcel.readInt() != 0,
                isRedEye = parcel.readInt() != 0,
                trainConnection = parcel.readInt() != 0,
                limitedAvailabilityContent = parcel.readString(),
                isFareBadgesAvailable = parcel.readInt() != 0,
                policyBadge = parcel.readParcelable(FlightFareMerchCardModel::class.java.classLoader),
                mainDifferenceValue = parcel.readString(),
                alternativeDifferenceValue = parcel.readString(),
                tripType = parcel.readString(),
                acceptRestrictionsDisclaimer = parcel.readString(),
                negotiatedFare = parcel.readString(),
                ancillaryMessage = parcel.readString(),
                ancillaryIconUrl = parcel.readString(),
                startingAncillaryList = parcel.createStringArrayList()!!,
                cobrandMiles = parcel.readString(),

                isOffered = if (parcel.readInt() == 0) null else parcel.readInt() != 0,

                shouldDisableFare = parcel.readInt() != 0,
                unavailableFareReason = parcel.readString()!!,
                merchTnCHeader = parcel.readString(),
                merchTnCTitle = parcel.readString(),
                discountApplied = parcel.readString(),
                shopType = parcel.readString(),

                shouldTermsLinkVisible = if (parcel.readInt() == 0) null else parcel.readInt() != 0,

                shortFareOption = parcel.readString(),
                shortBrand = parcel.readString(),
                onlyFareOption = parcel.readString(),
                currencyCode = parcel.readString()!!,
                shortFareOptionHighlight = parcel.readString(),
            )
        }

        /**
         * Returns an array of the requested size filled with nulls, as Parcelable.Creator
         * requires.
         */
        override fun newArray(size: Int): Array<FlightFareMerchCardModel?> = arrayOfNulls(size)
    }
}
