/*
 * Turns a cabin fare model into display strings and visibility flags for a data-bound fare card.
 * The constructor picks one price detail, either the total for all passengers or for one passenger
 * depending on the toggle, and the price getters format that detail as miles or as currency
 * through getFormattedTotal. The co-brand getters read the banner, the original total price and
 * the discount fields of the fare price model, and they return values only when those fields are
 * present. The visibility getters combine the new-itinerary flag, the flight details type code and
 * the merch flag.
 */
package com.cynorix.mobile.android.booking.flightdetails.viewmodel;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.BaseObservable;

import com.cynorix.mobile.android.DeltaApplication;
import com.cynorix.mobile.android.ResourceIds3;
import com.cynorix.mobile.android.basemodule.commons.core.collections.CollectionUtils2;
import com.cynorix.mobile.android.basemodule.commons.core.optional.Optional;
import com.cynorix.mobile.android.basemodule.commons.util.StringUtils2;
import com.cynorix.mobile.android.booking.flightdetails.model.CabinFareFlightModel;
import com.cynorix.mobile.android.booking.flightdetails.model.FareDetailModel;
import com.cynorix.mobile.android.booking.flightdetails.model.FarePriceModel;
import com.cynorix.mobile.android.booking.flightdetails.model.PriceDetailModel;
import com.cynorix.mobile.android.booking.checkout.services.model.triptotal.CurrencyModel;

import formatting.CurrencyFormatter;

public class CabinFareViewModel extends BaseObservable {

    private boolean newItinerary;
    private FareDetailModel fareDetailModel;
    private boolean isMultiPassengerTypeToggle;
    /**
     * Chosen once in the constructor. It is absent when the fare price model or the chosen total
     * is null, and in that case the price getters return empty strings.
     */
    private Optional<PriceDetailModel> priceDetailModelOptional;
    /**
     * The visibility getters in this class compare this code only against 1 and 2.
     */
    private int flightDetailsType;
    private boolean isMerchOn;

    public CabinFareViewModel(@NonNull CabinFareFlightModel model, boolean isMultiPassengerTypeToggle,
                              boolean isMerchOn) {
        newItinerary = model.isNewItinerary();
        fareDetailModel = model.getFareDetailsModel();
        this.isMultiPassengerTypeToggle = isMultiPassengerTypeToggle;
        // Must run after fareDetailModel and the toggle are assigned, because it reads both.
        this.priceDetailModelOptional = getCurrencyModelBasedOnToggle();
        this.flightDetailsType = model.getFlightDetailsType();
        this.isMerchOn = isMerchOn;
    }

    /**
     * If a currency is present and its rounded amount is above zero, the rounded amount is
     * formatted without fraction digits; otherwise the exact amount is formatted. An absent
     * currency gives an empty string. For example, a rounded amount of 250 goes to
     * formatWithoutFraction, while a rounded amount of 0 with an amount of 0.5 goes to
     * formatAmount. Both paths pass the currency code as the second format argument.
     */
    private String getFormattedTotal(Optional<CurrencyModel> currencyModelOptional, Context context) {
        return currencyModelOptional.isPresent() && (currencyModelOptional.get().getRoundedAmount()) > 0 ? currencyModelOptional.isPresent() ? context.getString(ResourceIds3.grand_total_text_value, CurrencyFormatter.formatWithoutFraction(currencyModelOptional.get().getCode(), currencyModelOptional.get().getRoundedAmount()), currencyModelOptional.get().getCode()) : "" : currencyModelOptional.isPresent() ? context.getString(ResourceIds3.grand_total_text_value, CurrencyFormatter.formatAmount(currencyModelOptional.get().getCode(), currencyModelOptional.get().getAmount()), currencyModelOptional.get().getCode()) : "";
    }

    private Optional<PriceDetailModel> getCurrencyModelBasedOnToggle() {
        Optional<FarePriceModel> farePriceModelOptional = Optional.fromNullable(fareDetailModel.getFarePriceModel());
        Optional<PriceDetailModel> priceDetailModelOptional = Optional.absent();
        // With the toggle on, the total for all passengers is used; with it off, the total for one
        // passenger. Without a fare price model the result stays absent.
        if (isMultiPassengerTypeToggle && farePriceModelOptional.isPresent()) {
            priceDetailModelOptional = Optional.fromNullable(farePriceModelOptional.get().getTotalPriceForAllPassengers());
        } else if (farePriceModelOptional.isPresent()) {
            priceDetailModelOptional = Optional.fromNullable(farePriceModelOptional.get().getTotalPriceForOnePassenger());
        }
        return priceDetailModelOptional;
    }

    /**
     * Only the presence of miles decides this, so a price that carries both miles and currency
     * counts as a miles fare.
     */
    private boolean isMilesOrMilesPlusCash() {
        if (priceDetailModelOptional.isPresent()) {
            Optional<?> milesModelOptional = Optional.fromNullable(priceDetailModelOptional.get().getMiles());
            return milesModelOptional.isPresent();
        }
        return false;
    }

    @Nullable
    public String getCabinRestrictionsNote() {
        return fareDetailModel.getNote();
    }

    public String getCoBrandBannerMessage() {
        // The banner check guards the chained calls, and a missing banner gives an empty string.
        return isCoBrandBannerPresent() ? fareDetailModel.getFarePriceModel().getCobrandBanner().getMessage() : "";
    }

    public String getCoBrandBannerMobileImage() {
        // Appends the Android image path to the environment's CDN base URL; a null mobile image
        // gives an empty string.
        return isCoBrandBannerPresent() && fareDetailModel.getFarePriceModel().getCobrandBanner().getMobileImage() != null ? DeltaApplication.getEnvironmentsManager().getCdnUrl() + fareDetailModel.getFarePriceModel().getCobrandBanner().getMobileImage().getAndroid() : "";
    }

    public String getStrikeThroughForMiles(Context context) {
        // Puts the formatted original currency total inside the miles-total string and ignores any
        // original miles amount.
        if (isCoBrandBannerPresent() && fareDetailModel.getFarePriceModel().getOriginalTotalPrice() != null) {
            return context.getString(ResourceIds3.grand_total_miles_text_value, getFormattedTotal(Optional.fromNullable(fareDetailModel.getFarePriceModel().getOriginalTotalPrice().getCurrencyModel()), context));
        }
        return "";
    }

    public String getStrikeThroughPrice(Context context) {
        if (isCoBrandBannerPresent() && fareDetailModel.getFarePriceModel().getOriginalTotalPrice() != null) {
            Optional<CurrencyModel> currencyModelOptional = Optional.fromNullable(fareDetailModel.getFarePriceModel().getOriginalTotalPrice().getCurrencyModel());

            // When the original total carries miles, the miles count is shown instead of the
            // currency amount.
            if (fareDetailModel.getFarePriceModel().getOriginalTotalPrice().getMilesModel() != null) {
                return context.getString(ResourceIds3.miles_updated_value, String.valueOf(fareDetailModel.getFarePriceModel().getOriginalTotalPrice().getMilesModel().getMiles()));
            } else {
                return getFormattedTotal(currencyModelOptional, context);
            }
        }
        return "";
    }

    public String getTotalPrice(Context context) {
        if (this.priceDetailModelOptional.isPresent()) {
            Optional<CurrencyModel> currencyModelOptional = Optional.fromNullable(priceDetailModelOptional.get().getCurrency());

            // Miles fares show the miles figure, and other fares fall through to the currency
            // total.
            if (isMilesOrMilesPlusCash()) {
                return context.getString(ResourceIds3.miles_updated_value, priceDetailModelOptional.get().getMiles());
            } else {
                return getFormattedTotal(currencyModelOptional, context);
            }
        }
        return "";
    }

    public String getTotalPriceForMiles(Context context) {
        if (priceDetailModelOptional.isPresent()) {
            Optional<CurrencyModel> currencyModelOptional = Optional.fromNullable(priceDetailModelOptional.get().getCurrency());

            // Formats the currency part even for fares without miles;
            // getTotalPriceForMilesVisibility hides this text for those fares.
            return context.getString(ResourceIds3.grand_total_miles_text_value, getFormattedTotal(currencyModelOptional, context));
        }
        return "";
    }

    public String getTotalPriceLabel(Context context) {
        // Only the first link is used. Its description becomes the label, a null description falls
        // back to a resource string, and an empty link list gives an empty string.
        if (CollectionUtils2.firstOptional(fareDetailModel.getLinks()).isPresent()) {
            Optional<String> grandTotalLabelOptional = Optional.fromNullable(CollectionUtils2.firstOptional(fareDetailModel.getLinks()).get().getDescription());
            return grandTotalLabelOptional.isPresent() ? grandTotalLabelOptional.get() : context.getString(ResourceIds3.round_trip_grand_total_text_label);
        }
        return "";
    }

    public boolean isCoBrandBannerPresent() {
        return fareDetailModel.getFarePriceModel() != null && fareDetailModel.getFarePriceModel().getCobrandBanner() != null;
    }

    public boolean isCoBrandInfoUrlAvailable() {
        // Requires every condition of isCobrandMessageEnabled, so the banner chain is non-null by
        // the time the URL is read.
        return isCobrandMessageEnabled() && !StringUtils2.isEmpty(fareDetailModel.getFarePriceModel().getCobrandBanner().getInfoUrl());
    }

    public boolean isCobrandMessageEnabled() {
        // True only when there is a fare price model, either a discount applied or an original
        // total, a banner, a non-null info URL and a non-empty banner message.
        return (Optional.fromNullable(fareDetailModel.getFarePriceModel()).isPresent() && ((Optional.fromNullable(fareDetailModel.getFarePriceModel().getDiscountApplied()).isPresent()) || (Optional.fromNullable(fareDetailModel.getFarePriceModel().getOriginalTotalPrice()).isPresent())) && Optional.fromNullable(fareDetailModel.getFarePriceModel().getCobrandBanner()).isPresent() && fareDetailModel.getFarePriceModel().getCobrandBanner().getInfoUrl() != null && !StringUtils2.isEmpty(fareDetailModel.getFarePriceModel().getCobrandBanner().getMessage()));
    }

    public int getCabinRestrictionsNoteVisibility() {
        return !StringUtils2.isEmpty(fareDetailModel.getNote()) ? View.VISIBLE : View.GONE;
    }

    public int getCoBrandVisibility() {
        return isCobrandMessageEnabled() ? View.VISIBLE : View.GONE;
    }

    public int getPriceSummaryVisibility() {
        // Type codes 1 and 2 hide the price summary, as does a new itinerary.
        boolean isNewShoppingEnabled = (flightDetailsType == 2) || (flightDetailsType == 1);
        return newItinerary || isNewShoppingEnabled ? View.GONE : View.VISIBLE;
    }

    public int getSelectThisFlightButtonVisibility() {
        // Only type code 2 hides the button, unlike the price summary, which also hides for type
        // 1; merch being on hides it as well.
        boolean isNewShoppingEnabled = (flightDetailsType == 2);
        return newItinerary || isNewShoppingEnabled || isMerchOn ? View.GONE : View.VISIBLE;
    }

    public int getTotalPriceForMilesVisibility() {
        return isMilesOrMilesPlusCash() ? View.VISIBLE : View.GONE;
    }

    public void openCardMemberSavingsLearnMoreLink(Context context) {
        // Expects a banner with an info URL, as reported by isCoBrandInfoUrlAvailable. The URL is
        // opened by whichever activity handles ACTION_VIEW.
        Intent openCardMemberIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(fareDetailModel.getFarePriceModel().getCobrandBanner().getInfoUrl()));
        context.startActivity(openCardMemberIntent);
    }
}
