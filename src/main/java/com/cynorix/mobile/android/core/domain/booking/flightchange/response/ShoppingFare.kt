/*
 * Holds one fare option from a flight-change shopping response: Gson fills it from JSON, using the
 * Expose and SerializedName annotations, and Android passes it between components as a Parcelable.
 * The note getter turns a missing note into an empty string, and getFareLink picks a link by
 * checking relation names in a fixed order of preference. writeToParcel and the nested Creator are
 * a hand-written pair that must stay in step. The writer emits every field in constructor order,
 * and createFromParcel reads them back as positional constructor arguments in the same order. Most
 * nullable values go out behind an int presence flag, and lists also carry their size.
 */
package com.cynorix.mobile.android.core.domain.booking.flightchange.response

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.cynorix.mobile.android.booking.flightdetails.model.CabinDetailModel
import com.cynorix.mobile.android.core.domain.booking.response.Badge
import com.cynorix.mobile.android.core.domain.booking.response.ECredits
import com.cynorix.mobile.android.core.domain.booking.response.PriceSectionItem
import com.cynorix.mobile.android.core.domain.booking.response.RefundedAmount
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Domain model for the fare section of a shopping option. Every field except
 * [isSoldOut] is nullable.
 */
@Keep
data class ShoppingFare(
    @Expose
    val brandByFlightLeg: List<Brand>?,
    @Expose
    val ancillaryMessages: List<FareAncillaryMessage>?,
    @Expose
    val dominantSegmentBrandId: String?,
    @Expose
    val fareDifference: Price?,
    @Expose
    val amountDue: Price?,
    @Expose
    @SerializedName("totalAmt")
    val totalAmount: Price?,
    @Expose
    val fareDifferencePerPassengerTripCostType: List<FareDifferencePerPassenger>?,
    @Expose
    val fareRestrictionByFlightSegment: List<FareRestrictionByFlightSegment>?,
    @Expose
    val links: List<Link>?,
    @Expose
    val offerBadges: List<Badge>?,
    @Expose
    val offerId: String?,
    @Expose
    val offerItemId: String?,
    @Expose
    val orderIdToComplement: String?,
    @Expose
    val totalPriceBreakDown: List<PriceSectionItem>?,
    @Expose
    val costBreakDownPerPassenger: List<PriceSectionItem>?,
    @Expose
    val totalPriceSection: List<PriceSectionItem>?,
    @Expose
    val priceLineItems: List<PriceLineItem>?,
    @Expose
    val pricingOptionId: String?,
    @Expose
    val productName: String?,
    @Expose
    val productCategoryCode: String?,
    @Expose
    @SerializedName("refundable")
    val isRefundable: Boolean?,
    @Expose
    val requiresPayment: Boolean?,
    @Expose
    @SerializedName(value = "seatsAvailableCount", alternate = ["seatsRemaining"])
    val seatsAvailableCount: Int?,
    @Expose
    @SerializedName("selected")
    val isSelected: Boolean?,
    @Expose
    @SerializedName("soldOut")
    val isSoldOut: Boolean,
    @Expose
    val notOffered: Boolean?,
    @Expose
    @SerializedName("offered")
    val isOffered: Boolean?,
    @Expose
    @SerializedName("standby")
    val isStandBy: Boolean?,
    @Expose
    val tax: List<Tax>?,
    @Expose
    @SerializedName("totalDeltaEcredit")
    val totalDeltaECredit: Price?,
    @Expose
    val typeCode: String?,
    @Expose
    val upgradeCount: Int?,
    @Expose
    val upgrades: Price?,
    @Expose
    val emdEcreditRefund: ECredits?,
    @Expose
    val refundedAmount: RefundedAmount?,
    @Expose
    val totalPriceForOnePassenger: Price?,
    @Expose
    val totalPriceForAllPassengers: Price?,
    @Expose
    val fare: ShopFare?,
    @Expose
    val formsOfPayment: FormsOfPayment?,
    @Expose
    val seatsRemainingLabel: String?,
    @Expose
    val fareType: String?,
    @Expose
    val isBasicEconomy: Boolean?,
    @Expose
    val basicEconomy: Boolean?,
    @Expose
    val discountAvailable: Boolean?,
    @Expose
    val negotiatedFareInd: Boolean?,
    @Expose
    val availableForSale: Boolean?,
    @Expose
    val cheapest: Boolean?,
    @Expose
    val fareKind: String?,
    @Expose
    val priceType: String?,
    @Expose
    @SerializedName("attributesText")
    val textAttributes: List<String>? = ArrayList(),
    @Expose
    val attributes: List<String>? = ArrayList(),
    @Expose
    val solutionId: String?,
    @Expose
    val selectedDisplayFareType: String?,
    @Expose
    val cabins: List<CabinDetailModel>?,
    @Expose
    val currencyCode: String?,
    @Expose
    val paxInfo: FarePaxInfo?,
    @Expose
    @SerializedName("fareProduct")
    val fareProducts: List<FareProduct>?,
    @Expose
    var fareBadges: List<String>?,
    @Expose
    var negotiatedFareText: String?,
    @Expose
    val basicEconomyMessage: String?,
    @Expose
    val basicEconomyMessageMA: String?,
    @Expose
    @SerializedName("note")
    private val _note: String?,
    @Expose
    val hasDifferentCabin: Boolean?,
    @Expose
    val promotionalPrices: PromotionalPrice?,
    @Expose
    val originalTotalPrice: Price?,
    @Expose
    val travelPolicyStatus: String?,
    @Expose
    val dralaVikTitle: String?
) : Parcelable {

    /** The fare note text; an empty string when no note is set. */
    val note: String
        get() = _note ?: ""

    /**
     * Returns the first link whose relation is upsell, falling back in turn to
     * search, checkout, upsellRequest, nextSlice and finally itinerary links.
     */
    fun getFareLink(): Link? = links?.let { linkList ->
        linkList.find { it.linkRelation == "upsell" }
            ?: linkList.find { it.linkRelation == "search" }
            ?: linkList.find { it.linkRelation == "checkout" }
            ?: linkList.find { it.linkRelation == "upsellRequest" }
            ?: linkList.find { it.linkRelation == "nextSlice" }
            ?: linkList.find { it.linkRelation == "itinerary" }
    }

    // Returns 0, so no special content flags are reported for this object.
    override fun describeContents(): Int = 0

    // Writes each field in the exact order of the constructor parameters, because createFromParcel
    // reads purely by position. If one field is skipped, reordered or encoded differently here,
    // every later read is shifted and the rebuilt object gets wrong values or fails.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Encoding for a nullable list: a single 0 when null; otherwise 1, then the size, then
        // each element's own parcel data. For example, two brands give 1, 2, brand A, brand B. An
        // empty list gives 1, 0, which reads back as an empty list rather than null.
        if (brandByFlightLeg == null) {
            // The 0 flag alone stands for null; no size or elements follow.
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The reader uses this count to decide how many elements to rebuild, so it must match
            // what forEach writes next.
            parcel.writeInt(brandByFlightLeg.size)
            brandByFlightLeg.forEach { it.writeToParcel(parcel, flags) }
        }
        if (ancillaryMessages == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(ancillaryMessages.size)
            ancillaryMessages.forEach { it.writeToParcel(parcel, flags) }
        }
        // writeString encodes null itself, so plain strings need no separate presence flag;
        // readString returns them in the same slot.
        parcel.writeString(dominantSegmentBrandId)
        // Encoding for a nullable nested object: 0 for null, otherwise 1 followed by the object's
        // own writeToParcel output.
        if (fareDifference == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            fareDifference.writeToParcel(parcel, flags)
        }
        if (amountDue == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            amountDue.writeToParcel(parcel, flags)
        }
        if (totalAmount == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            totalAmount.writeToParcel(parcel, flags)
        }
        // Element types differ from list to list, and the reader must use the matching CREATOR for
        // each slot.
        if (fareDifferencePerPassengerTripCostType == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(fareDifferencePerPassengerTripCostType.size)
            fareDifferencePerPassengerTripCostType.forEach { it.writeToParcel(parcel, flags) }
        }
        if (fareRestrictionByFlightSegment == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(fareRestrictionByFlightSegment.size)
            fareRestrictionByFlightSegment.forEach { it.writeToParcel(parcel, flags) }
        }
        if (links == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(links.size)
            links.forEach { it.writeToParcel(parcel, flags) }
        }
        if (offerBadges == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(offerBadges.size)
            offerBadges.forEach { it.writeToParcel(parcel, flags) }
        }
        // Three strings in a row; their order here must match the three readString calls in the
        // reader.
        parcel.writeString(offerId)
        parcel.writeString(offerItemId)
        parcel.writeString(orderIdToComplement)
        // totalPriceBreakDown, costBreakDownPerPassenger and totalPriceSection share one element
        // type. Only their position tells them apart, so swapping two of these blocks would
        // silently swap the lists.
        if (totalPriceBreakDown == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(totalPriceBreakDown.size)
            totalPriceBreakDown.forEach { it.writeToParcel(parcel, flags) }
        }
        if (costBreakDownPerPassenger == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(costBreakDownPerPassenger.size)
            costBreakDownPerPassenger.forEach { it.writeToParcel(parcel, flags) }
        }
        if (totalPriceSection == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(totalPriceSection.size)
            totalPriceSection.forEach { it.writeToParcel(parcel, flags) }
        }
        if (priceLineItems == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(priceLineItems.size)
            priceLineItems.forEach { it.writeToParcel(parcel, flags) }
        }
        parcel.writeString(pricingOptionId)
        parcel.writeString(productName)
        parcel.writeString(productCategoryCode)
        // Encoding for a nullable Boolean: 0 for null; otherwise 1, then 1 for true or 0 for
        // false. For example, false becomes the pair 1, 0 and true becomes 1, 1. The when form and
        // the if form used further down write the same bytes.
        when {
            isRefundable == null -> parcel.writeInt(0)
            else -> {
                parcel.writeInt(1)
                // Smart cast: inside this branch isRefundable is known to be non-null, so it can
                // be used as a plain Boolean.
                parcel.writeInt(if (isRefundable) 1 else 0)
            }
        }
        when {
            requiresPayment == null -> parcel.writeInt(0)
            else -> {
                parcel.writeInt(1)
                parcel.writeInt(if (requiresPayment) 1 else 0)
            }
        }
        // Nullable Int: the presence flag keeps a real count of 0 (written 1, 0) apart from an
        // absent count (written 0). The JSON can fill this value from either seatsAvailableCount
        // or seatsRemaining.
        if (seatsAvailableCount == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(seatsAvailableCount)
        }
        when {
            isSelected == null -> parcel.writeInt(0)
            else -> {
                parcel.writeInt(1)
                parcel.writeInt(if (isSelected) 1 else 0)
            }
        }
        // isSoldOut is the one non-null Boolean, so it takes a single int with no presence flag,
        // and the reader reads exactly one int for it.
        parcel.writeInt(if (isSoldOut) 1 else 0)
        when {
            notOffered == null -> parcel.writeInt(0)
            else -> {
                parcel.writeInt(1)
                parcel.writeInt(if (notOffered) 1 else 0)
            }
        }
        when {
            isOffered == null -> parcel.writeInt(0)
            else -> {
                parcel.writeInt(1)
                parcel.writeInt(if (isOffered) 1 else 0)
            }
        }
        when {
            isStandBy == null -> parcel.writeInt(0)
            else -> {
                parcel.writeInt(1)
                parcel.writeInt(if (isStandBy) 1 else 0)
            }
        }
        // Tax list; same flag, size and elements layout as the other object lists.
        if (tax == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(tax.size)
            tax.forEach { it.writeToParcel(parcel, flags) }
        }
        if (totalDeltaECredit == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            totalDeltaECredit.writeToParcel(parcel, flags)
        }
        parcel.writeString(typeCode)
        // upgradeCount uses the same flag-then-value layout as seatsAvailableCount.
        if (upgradeCount == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(upgradeCount)
        }
        if (upgrades == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            upgrades.writeToParcel(parcel, flags)
        }
        // emdEcreditRefund and refundedAmount use parcel code from the shared booking response
        // package, but the same 0/1 presence wrapper applies.
        if (emdEcreditRefund == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            emdEcreditRefund.writeToParcel(parcel, flags)
        }
        if (refundedAmount == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            refundedAmount.writeToParcel(parcel, flags)
        }
        if (totalPriceForOnePassenger == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            totalPriceForOnePassenger.writeToParcel(parcel, flags)
        }
        if (totalPriceForAllPassengers == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            totalPriceForAllPassengers.writeToParcel(parcel, flags)
        }
        // fare is the nested ShopFare object, not a price; it uses its own CREATOR when read back.
        if (fare == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            fare.writeToParcel(parcel, flags)
        }
        if (formsOfPayment == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            formsOfPayment.writeToParcel(parcel, flags)
        }
        parcel.writeString(seatsRemainingLabel)
        parcel.writeString(fareType)
        // isBasicEconomy and basicEconomy are separate fields, each with its own slot. Either one
        // can be set without the other.
        if (isBasicEconomy == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (isBasicEconomy) 1 else 0)
        }
        if (basicEconomy == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (basicEconomy) 1 else 0)
        }
        if (discountAvailable == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (discountAvailable) 1 else 0)
        }
        if (negotiatedFareInd == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (negotiatedFareInd) 1 else 0)
        }
        if (availableForSale == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (availableForSale) 1 else 0)
        }
        if (cheapest == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (cheapest) 1 else 0)
        }
        parcel.writeString(fareKind)
        parcel.writeString(priceType)
        // writeStringList handles null itself, so no presence flag is written here;
        // createStringArrayList on the reading side returns null or the list.
        parcel.writeStringList(textAttributes)
        parcel.writeStringList(attributes)
        parcel.writeString(solutionId)
        parcel.writeString(selectedDisplayFareType)
        // Cabins are written with writeParcelable, which stores the class name before the data,
        // unlike the other lists that call writeToParcel directly. The reader must therefore use
        // readParcelable with a class loader for these elements.
        if (cabins == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(cabins.size)
            // The element type is CabinDetailModel, from the flight details model package, and is
            // written through the generic Parcelable path.
            cabins.forEach { parcel.writeParcelable(it, flags) }
        }
        parcel.writeString(currencyCode)
        if (paxInfo == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            paxInfo.writeToParcel(parcel, flags)
        }
        // fareProducts holds the JSON key fareProduct under a plural name; the parcel slot follows
        // the constructor position, not the JSON key.
        if (fareProducts == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(fareProducts.size)
            fareProducts.forEach { it.writeToParcel(parcel, flags) }
        }
        // fareBadges is a var, so this writes whatever value it holds when the object is
        // parcelled.
        parcel.writeStringList(fareBadges)
        parcel.writeString(negotiatedFareText)
        parcel.writeString(basicEconomyMessage)
        parcel.writeString(basicEconomyMessageMA)
        // Writes the raw _note rather than the note getter, so a missing note comes back as null
        // and note still reads as an empty string afterwards.
        parcel.writeString(_note)
        // hasDifferentCabin follows the same nullable Boolean layout as the earlier flags.
        when {
            hasDifferentCabin == null -> parcel.writeInt(0)
            else -> {
                parcel.writeInt(1)
                parcel.writeInt(if (hasDifferentCabin) 1 else 0)
            }
        }
        if (promotionalPrices == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            promotionalPrices.writeToParcel(parcel, flags)
        }
        if (originalTotalPrice == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            originalTotalPrice.writeToParcel(parcel, flags)
        }
        parcel.writeString(travelPolicyStatus)
        // Last slot. Any new constructor field must be written at its constructor position here
        // and read at the same position in createFromParcel.
        parcel.writeString(dralaVikTitle)
    }

    // Rebuilds a ShoppingFare by reading the parcel in the order writeToParcel wrote it.
    class Creator : Parcelable.Creator<ShoppingFare> {
        /**
         * Kotlin evaluates constructor arguments left to right, so each argument expression below
         * reads the next values from the parcel. The order of the arguments is therefore the order
         * of the reads.
         */
        override fun createFromParcel(parcel: Parcel): ShoppingFare {
            // Arguments are positional, including textAttributes and attributes, so their default
            // values are replaced by whatever the parcel holds.
            return ShoppingFare(
                if (parcel.readInt() == 0) {
                    // Flag 0: the list was null, and nothing more is read for this slot.
                    null
                } else {
                    (1..parcel.readInt()).map { Brand.CREATOR.createFromParcel(parcel) }
                },
                if (parcel.readInt() == 0) {
                    null
                } else {
                    (1..parcel.readInt()).map { FareAncillaryMessage.CREATOR.createFromParcel(parcel) }
                },
                parcel.readString(),
                if (parcel.readInt() == 0) null else Price.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else Price.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else Price.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) {
                    // (1..n).map runs n times, once per element. When n is 0 the range is empty
                    // and the result is an empty list, which matches how an empty list was
                    // written.
                    null
                } else {
                    (1..parcel.readInt()).map { FareDifferencePerPassenger.CREATOR.createFromParcel(parcel) }
                },
                if (parcel.readInt() == 0) {
                    // Each element is rebuilt by its type's CREATOR, which must read exactly what
                    // that type's writeToParcel wrote.
                    null
                } else {
                    (1..parcel.readInt()).map { FareRestrictionByFlightSegment.CREATOR.createFromParcel(parcel) }
                },
                if (parcel.readInt() == 0) {
                    null
                } else {
                    (1..parcel.readInt()).map { Link.CREATOR.createFromParcel(parcel) }
                },
                if (parcel.readInt() == 0) {
                    null
                } else {
                    (1..parcel.readInt()).map { Badge.CREATOR.createFromParcel(parcel) }
                },
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) {
                    // First of the three PriceSectionItem lists, which fill totalPriceBreakDown,
                    // costBreakDownPerPassenger and totalPriceSection in that order.
                    null
                } else {
                    (1..parcel.readInt()).map { PriceSectionItem.CREATOR.createFromParcel(parcel) }
                },
                if (parcel.readInt() == 0) {
                    null
                } else {
                    (1..parcel.readInt()).map { PriceSectionItem.CREATOR.createFromParcel(parcel) }
                },
                if (parcel.readInt() == 0) {
                    null
                } else {
                    (1..parcel.readInt()).map { PriceSectionItem.CREATOR.createFromParcel(parcel) }
                },
                if (parcel.readInt() == 0) {
                    null
                } else {
                    (1..parcel.readInt()).map { PriceLineItem.CREATOR.createFromParcel(parcel) }
                },
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                when (parcel.readInt()) {
                    // Nullable Boolean read: flag 0 gives null; otherwise the next int decides,
                    // and any nonzero value is true. For example, the written pair 1, 0 reads back
                    // as false.
                    0 -> null
                    else -> parcel.readInt() != 0
                },
                when (parcel.readInt()) {
                    0 -> null
                    else -> parcel.readInt() != 0
                },
                when (parcel.readInt()) {
                    // seatsAvailableCount: after a nonzero flag the next int is returned as is, so
                    // a count of 0 survives the round trip.
                    0 -> null
                    else -> parcel.readInt()
                },
                when (parcel.readInt()) {
                    0 -> null
                    else -> parcel.readInt() != 0
                },
                parcel.readInt() != 0,
                when (parcel.readInt()) {
                    0 -> null
                    else -> parcel.readInt() != 0
                },
                when (parcel.readInt()) {
                    0 -> null
                    else -> parcel.readInt() != 0
                },
                when (parcel.readInt()) {
                    0 -> null
                    else -> parcel.readInt() != 0
                },
                if (parcel.readInt() == 0) {
                    // Tax list: flag, then size, then each Tax element.
                    null
                } else {
                    (1..parcel.readInt()).map { Tax.CREATOR.createFromParcel(parcel) }
                },
                if (parcel.readInt() == 0) null else Price.CREATOR.createFromParcel(parcel),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else Price.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else ECredits.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else RefundedAmount.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else Price.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else Price.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else ShopFare.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else FormsOfPayment.CREATOR.createFromParcel(parcel),
                parcel.readString(),
                parcel.readString(),
                when (parcel.readInt()) {
                    // First of the six nullable Booleans, from isBasicEconomy through cheapest,
                    // read in the order they were written.
                    0 -> null
                    else -> parcel.readInt() != 0
                },
                when (parcel.readInt()) {
                    0 -> null
                    else -> parcel.readInt() != 0
                },
                when (parcel.readInt()) {
                    0 -> null
                    else -> parcel.readInt() != 0
                },
                when (parcel.readInt()) {
                    0 -> null
                    else -> parcel.readInt() != 0
                },
                when (parcel.readInt()) {
                    0 -> null
                    else -> parcel.readInt() != 0
                },
                when (parcel.readInt()) {
                    0 -> null
                    else -> parcel.readInt() != 0
                },
                parcel.readString(),
                parcel.readString(),
                parcel.createStringArrayList(),
                parcel.createStringArrayList(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) {
                    // Flag 0 means cabins was null.
                    null
                } else {
                    // readParcelable returns a nullable element, so map gives a list of nullable
                    // items, and the cast to a non-null list is unchecked. Because of type erasure
                    // the cast does not inspect the elements. The class loader of ShoppingFare is
                    // passed so that readParcelable can find the CabinDetailModel class from the
                    // stored name.
                    @Suppress("UNCHECKED_CAST")
                    (1..parcel.readInt()).map { parcel.readParcelable<CabinDetailModel>(ShoppingFare::class.java.classLoader) } as List<CabinDetailModel>
                },
                parcel.readString(),
                if (parcel.readInt() == 0) null else FarePaxInfo.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) {
                    // Flag 0 means fareProducts was null; otherwise FareProduct elements are read.
                    null
                } else {
                    (1..parcel.readInt()).map { FareProduct.CREATOR.createFromParcel(parcel) }
                },
                parcel.createStringArrayList(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                when (parcel.readInt()) {
                    // hasDifferentCabin, then promotionalPrices, originalTotalPrice and the two
                    // trailing strings close the sequence.
                    0 -> null
                    else -> parcel.readInt() != 0
                },
                if (parcel.readInt() == 0) null else PromotionalPrice.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else Price.CREATOR.createFromParcel(parcel),
                parcel.readString(),
                parcel.readString()
            )
        }

        /**
         * Returns an array of the requested size with every slot null, for the framework to fill.
         */
        override fun newArray(size: Int): Array<ShoppingFare?> {
            return arrayOfNulls(size)
        }
    }

    // The Parcelable mechanism looks for a public static field named CREATOR on the class.
    companion object {
        /**
         * JvmField exposes CREATOR as a real static field instead of a getter on the companion,
         * which is the form the framework needs.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<ShoppingFare> = Creator()
    }
}
