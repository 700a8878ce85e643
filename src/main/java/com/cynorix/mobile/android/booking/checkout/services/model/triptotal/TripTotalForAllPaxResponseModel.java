/*
 * Holds the trip price totals for all passengers as read from JSON: base prices per passenger
 * type, upsell amounts, tax totals, amount due, extras, protection, seats, eCredit and gift card
 * balances, discount, per-passenger costs, policy status and promotional prices. Fields with
 * @SerializedName map the named JSON key, and the rest use their own field name. writeToParcel
 * flattens every field in a fixed order, and the protected constructor reads them back in that
 * same order. isZeroDollarTransaction checks the amount due, and getTotalBasePriceModel chooses a
 * base price entry.
 */
package com.cynorix.mobile.android.booking.checkout.services.model.triptotal;

import com.cynorix.mobile.android.core.domain.booking.flightdetails.DiscountsApplied;
import android.os.Parcel;
import android.os.Parcelable;

import com.cynorix.mobile.android.basemodule.commons.api.ProguardJsonMappable;
import com.cynorix.mobile.android.basemodule.commons.core.collections.CollectionUtilities;
import com.cynorix.mobile.android.basemodule.commons.core.collections.Predicate;
import com.cynorix.mobile.android.basemodule.commons.core.optional.Optional;
import com.cynorix.mobile.android.booking.model.custom.PromotionalPaxPrices;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class TripTotalForAllPaxResponseModel implements Parcelable, ProguardJsonMappable
{
    @Expose
    @SerializedName("totalBasePricePerPtc")
    private List<TotalBasePriceModel> totalBasePriceModelList;

    @Expose
    @SerializedName("totalUpsellBrandAmount")
    private List<TotalUpsellBrandAmountModel> totalUpsellBrandAmountModelList;

    @Expose
    @SerializedName("taxTotalsAndLineItems")
    private TaxTotalsAndLineItemsModel totalsAndLineItemsModel;

    @Expose
    @SerializedName("totalAmountDue")
    private TotalAmountDueModel totalAmountDueModel;

    @Expose
    @SerializedName("tripExtrasTotal")
    private TripExtrasTotalModel tripExtrasTotalModel;

    @Expose
    @SerializedName("tripProtectionTotal")
    private TripProtectionTotalModel tripProtectionTotalModel;

    @Expose
    @SerializedName("seatTotal")
    private SeatsTotal seatsTotal;

    /**
     * There is no serialized name here, so the JSON key is "subTotalWithoutTax". It shares the
     * amount-due type.
     */
    @Expose
    private TotalAmountDueModel subTotalWithoutTax;

    /**
     * These four balances and the discount use their field names as JSON keys.
     */
    @Expose private ECreditAmountModel totalECreditAmount;
    @Expose private ECreditAmountModel remainingECreditAmount;
    @Expose private ECreditAmountModel totalGiftCardAmount;
    @Expose private ECreditAmountModel remainingGiftCardAmount;
    @Expose private DiscountsApplied discountAppliedModel;

    /**
     * The JSON key is "costPerPassenger". This list is parcelled as a typed list, like the two
     * lists above.
     */
    @Expose private List<TotalCostPerPassenger> costPerPassenger;

    /**
     * For a business trip, whether the itinerary keeps to the company's travel policy
     * ("IN-POLICY" or "OUT-POLICY"); absent otherwise.
     */
    @Expose private String travelPolicyStatus;

    /**
     * Promotional prices of a card offer: the price per passenger the offer banner shows and the
     * statement credit discount. Absent without a promotion.
     */
    @Expose private PromotionalPaxPrices promotionalPaxPrices;
    /**
     * This field has the same type as promotionalPaxPrices and is parcelled right after it.
     */
    @Expose private PromotionalPaxPrices promotionalDiscountPrice;

    /**
     * The parcel is positional. Each field is read in exactly the order writeToParcel writes it,
     * so a field added, removed or moved in one place must be matched in the other, or every later
     * field is read wrongly.
     */
    protected TripTotalForAllPaxResponseModel(Parcel in)
    {
        // A list written as null comes back as null, not as an empty list.
        totalBasePriceModelList = in.createTypedArrayList(TotalBasePriceModel.CREATOR);
        totalUpsellBrandAmountModelList = in.createTypedArrayList(TotalUpsellBrandAmountModel.CREATOR);
        totalsAndLineItemsModel = in.readParcelable(TaxTotalsAndLineItemsModel.class.getClassLoader());
        totalAmountDueModel = in.readParcelable(TotalAmountDueModel.class.getClassLoader());
        tripExtrasTotalModel = in.readParcelable(TripExtrasTotalModel.class.getClassLoader());
        tripProtectionTotalModel = in.readParcelable(TripProtectionTotalModel.class.getClassLoader());
        seatsTotal = in.readParcelable(SeatsTotal.class.getClassLoader());
        // This field has the same type as totalAmountDueModel, so the same class loader serves
        // both.
        subTotalWithoutTax = in.readParcelable(TotalAmountDueModel.class.getClassLoader());
        totalECreditAmount = in.readParcelable(ECreditAmountModel.class.getClassLoader());
        remainingECreditAmount = in.readParcelable(ECreditAmountModel.class.getClassLoader());
        totalGiftCardAmount = in.readParcelable(ECreditAmountModel.class.getClassLoader());
        remainingGiftCardAmount = in.readParcelable(ECreditAmountModel.class.getClassLoader());
        discountAppliedModel = in.readParcelable(DiscountsApplied.class.getClassLoader());
        costPerPassenger = in.createTypedArrayList(TotalCostPerPassenger.CREATOR);
        // The policy status is a plain string, so it needs no class loader. A null status is
        // written and read back as null.
        travelPolicyStatus = in.readString();
        promotionalPaxPrices = in.readParcelable(PromotionalPaxPrices.class.getClassLoader());
        promotionalDiscountPrice = in.readParcelable(PromotionalPaxPrices.class.getClassLoader());
    }

    public static final Creator<TripTotalForAllPaxResponseModel> CREATOR = new Creator<TripTotalForAllPaxResponseModel>()
    {
        @Override
        public TripTotalForAllPaxResponseModel createFromParcel(Parcel in)
        {
            return new TripTotalForAllPaxResponseModel(in);
        }

        @Override
        public TripTotalForAllPaxResponseModel[] newArray(int size)
        {
            return new TripTotalForAllPaxResponseModel[size];
        }
    };

    @Override
    public int describeContents()
    {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        // This order must match the parcel constructor field for field.
        dest.writeTypedList(totalBasePriceModelList);
        dest.writeTypedList(totalUpsellBrandAmountModelList);
        dest.writeParcelable(totalsAndLineItemsModel, flags);
        dest.writeParcelable(totalAmountDueModel, flags);
        dest.writeParcelable(tripExtrasTotalModel, flags);
        dest.writeParcelable(tripProtectionTotalModel, flags);
        dest.writeParcelable(seatsTotal, flags);
        dest.writeParcelable(subTotalWithoutTax, flags);
        dest.writeParcelable(totalECreditAmount, flags);
        dest.writeParcelable(remainingECreditAmount, flags);
        dest.writeParcelable(totalGiftCardAmount, flags);
        dest.writeParcelable(remainingGiftCardAmount, flags);
        dest.writeParcelable(discountAppliedModel, flags);
        dest.writeTypedList(costPerPassenger);
        dest.writeString(travelPolicyStatus);
        dest.writeParcelable(promotionalPaxPrices, flags);
        dest.writeParcelable(promotionalDiscountPrice, flags);
    }

    public PromotionalPaxPrices getPromotionalPaxPrices()
    {
        return promotionalPaxPrices;
    }

    public PromotionalPaxPrices getPromotionalDiscountPrice()
    {
        return promotionalDiscountPrice;
    }

    public String getTravelPolicyStatus()
    {
        return travelPolicyStatus;
    }

    public List<TotalBasePriceModel> getTotalBasePriceModelList()
    {
        return totalBasePriceModelList;
    }

    public List<TotalUpsellBrandAmountModel> getTotalUpsellBrandAmountModelList()
    {
        return totalUpsellBrandAmountModelList;
    }

    public TaxTotalsAndLineItemsModel getTotalsAndLineItemsModel()
    {
        return totalsAndLineItemsModel;
    }

    public TotalAmountDueModel getTotalAmountDueModel()
    {
        return totalAmountDueModel;
    }

    /** Nothing is due in money: the total amount due has a currency amount of zero. */
    public boolean isZeroDollarTransaction()
    {
        // The null checks short-circuit, so a missing total or currency gives false rather than
        // throwing. Only an amount equal to 0 gives true.
        return totalAmountDueModel != null && totalAmountDueModel.getCurrencyModel() != null
                && totalAmountDueModel.getCurrencyModel().getAmount() == 0;
    }

    public TripProtectionTotalModel getTripProtectionTotalModel()
    {
        return tripProtectionTotalModel;
    }

    public TripExtrasTotalModel getTripExtrasTotalModel()
    {
        return tripExtrasTotalModel;
    }

    public SeatsTotal getSeatsTotal()
    {
        return seatsTotal;
    }

    public TotalAmountDueModel getSubTotalWithoutTax()
    {
        return subTotalWithoutTax;
    }

    public boolean isBookingMultiPaxType()
    {
        // This is true when any base price entry has passenger type "TOT", meaning the response
        // carries a combined total alongside the per-type prices.
        return CollectionUtilities.find(getTotalBaseFareModel(), getTotalBasePriceModelList()).isPresent();
    }

    /**
     * Each call builds a new predicate that matches entries whose passenger type is "TOT".
     */
    public Predicate<TotalBasePriceModel> getTotalBaseFareModel()
    {
        return input -> {
            // The constant is on the left, so an entry with a null passenger type gives false
            // instead of throwing.
            if (("TOT").equals(input.getPassengerType()))
            {
                return true;
            }
            return false;
        };
    }

    /**
     * Prefers the "TOT" entry when one exists, and otherwise takes the first entry. For example,
     * types [ADT, CHD, TOT] return the TOT entry, and [ADT] returns the ADT entry.
     */
    public Optional<TotalBasePriceModel> getTotalBasePriceModel()
    {
        if (isBookingMultiPaxType())
        {
            // This runs the same search as isBookingMultiPaxType, now returning the match, which
            // is known to be present.
            return CollectionUtilities.find(getTotalBaseFareModel(), getTotalBasePriceModelList());

        }
        else
        {
            // With no "TOT" entry, the first listed base price stands in for the trip total.
            return CollectionUtilities.firstElement(getTotalBasePriceModelList());
        }
    }

    public ECreditAmountModel getTotalECreditAmount() {
        return totalECreditAmount;
    }

    public ECreditAmountModel getRemainingECreditAmount() {
        return remainingECreditAmount;
    }

    /**
     * The gift cards applied to the trip, in the same shape as the eCredit totals; null when none.
     */
    public ECreditAmountModel getTotalGiftCardAmount() {
        return totalGiftCardAmount;
    }

    /** What is left on the applied gift cards after this trip; null when none. */
    public ECreditAmountModel getRemainingGiftCardAmount() {
        return remainingGiftCardAmount;
    }

    /** The discount applied to the trip's fare (amount and its sign); null when none. */
    public DiscountsApplied getDiscountAppliedModel() {
        return discountAppliedModel;
    }

    /**
     * This returns the stored list itself, so changes a caller makes to it reach this model.
     */
    public List<TotalCostPerPassenger> getCostPerPassenger() {
        return costPerPassenger;
    }
}
