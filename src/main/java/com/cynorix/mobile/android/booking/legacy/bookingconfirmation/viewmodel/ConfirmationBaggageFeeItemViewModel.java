/*
 * Builds the per-flight rows of the confirmation baggage-fee list: first and second checked-bag
 * prices, carry-on price, route and flight number. One factory pairs baggage details, carry-on
 * entries and trips by index from a purchase response. The other maps each reshop baggage entry to
 * a row. The bindable getters turn stored values into display values. A discounted bag shows
 * "FREE" and hides its currency code, and discount badges appear only when the
 * "baggage_calculator" feature is enabled. Rows built from reshop data carry only prices, route,
 * carry-on price and flight number, so their discount flags stay false.
 */
package com.cynorix.mobile.android.booking.legacy.bookingconfirmation.viewmodel;

import android.content.Context;
import android.view.View;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;

import com.cynorix.mobile.android.DeltaApplication;
import com.cynorix.mobile.android.ResourceIds2;
import com.cynorix.mobile.android.ResourceIds3;
import com.cynorix.mobile.android.basemodule.commons.core.collections.CollectionUtils2;
import com.cynorix.mobile.android.basemodule.commons.core.optional.Optional;
import com.cynorix.mobile.android.basemodule.commons.util.StringUtils2;
import com.cynorix.mobile.android.basemodule.uikit.recycler.components.ViewModel;
import com.cynorix.mobile.android.booking.checkout.services.model.FlightSegmentModel;
import com.cynorix.mobile.android.booking.checkout.services.model.SelectedItineraryModel;
import com.cynorix.mobile.android.booking.checkout.services.model.TripModel;
import com.cynorix.mobile.android.booking.checkout.services.model.purchaseallresponse.BagPrice;
import com.cynorix.mobile.android.booking.checkout.services.model.purchaseallresponse.BagPriceMiles;
import com.cynorix.mobile.android.booking.checkout.services.model.purchaseallresponse.BaggageModel;
import com.cynorix.mobile.android.booking.checkout.services.model.purchaseallresponse.BaggageResponse;
import com.cynorix.mobile.android.booking.checkout.services.model.purchaseallresponse.CarryOnBaggage;
import com.cynorix.mobile.android.booking.checkout.services.model.purchaseallresponse.PurchaseAllReshopBaggage;
import com.cynorix.mobile.android.booking.checkout.services.model.purchaseallresponse.PurchaseAllResponse;

import java.util.ArrayList;
import java.util.List;

import currency.CurrencyFormatter;

public class ConfirmationBaggageFeeItemViewModel extends BaseObservable implements ViewModel {

    /**
     * The currency code from the response. When it is null, the price strings below come
     * pre-formatted from the response instead of through CurrencyFormatter.
     */
    private String firstBagPriceCode;

    /**
     * Stays false unless the response marks the first bag price as discounted. The display getters
     * switch on it.
     */
    private boolean isFirstBagPriceDiscounted;

    private String firstBagPrice;

    private String firstBagPriceOriginal;

    /**
     * Sanitized pre-discount miles amount. When it is null or empty, the miles original-price text
     * and badge are suppressed.
     */
    private String firstBagMilesFormattedOriginalAmount;

    private boolean isSecondBagPriceDiscounted;

    private String secondBagPriceCode;

    private String secondBagPrice;

    private String secondBagPriceOriginal;

    private String secondBagMilesFormattedOriginalAmount;

    private String origin;

    private String destination;

    /**
     * Loaded only by the full constructor. It is null for reshop rows, which is harmless there
     * because their miles amounts are null and getOriginalPriceMilesString returns "" before
     * formatting.
     */
    private String originalMilesPriceFormat;

    private String carryOnBaggageTotalPrice;

    private String flightNumber;

    /**
     * Preconditions: the carry-on entry must have at least one bag, and the segment must have a
     * marketing carrier, since both are dereferenced unchecked. A missing bag price or miles price
     * leaves the matching fields null and the discount flag false.
     */
    ConfirmationBaggageFeeItemViewModel(BaggageModel baggageModel, CarryOnBaggage carryOnBaggage, FlightSegmentModel flightSegmentModel, Context context) {
        originalMilesPriceFormat = context.getResources().getString(ResourceIds3.original_miles_price_format);
        destination = baggageModel.getDestination();
        origin = baggageModel.getOrigin();

        BagPrice bagPrice = baggageModel.getFirstBagPrice();
        if (bagPrice != null) {
            isFirstBagPriceDiscounted = bagPrice.isDiscountedPrice();
            firstBagPriceCode = bagPrice.getCode();
            // With a currency code, the numeric amount is formatted by CurrencyFormatter. Without
            // one, the response's own formatted string is used. The original amount follows the
            // same rule.
            firstBagPrice = firstBagPriceCode != null
                    ? getPriceWithCurrency(bagPrice.getAmount(), firstBagPriceCode)
                    : bagPrice.getFormattedAmount();
            firstBagPriceOriginal = firstBagPriceCode != null
                    ? getPriceWithCurrency(bagPrice.getOriginalAmount(), firstBagPriceCode)
                    : bagPrice.getFormattedOriginalAmount();
        }

        BagPriceMiles bagPriceMiles = baggageModel.getFirstBagPriceMiles();
        if (bagPriceMiles != null) {
            firstBagMilesFormattedOriginalAmount = StringUtils2.sanitize(bagPriceMiles.getFormattedOriginalAmount());
        }

        // Reuses the local variable for the second bag, which gets the same null-guarded treatment
        // as the first.
        bagPrice = baggageModel.getSecondBagPrice();
        if (bagPrice != null) {
            isSecondBagPriceDiscounted = bagPrice.isDiscountedPrice();
            secondBagPriceCode = bagPrice.getCode();
            secondBagPrice = secondBagPriceCode != null
                    ? getPriceWithCurrency(bagPrice.getAmount(), secondBagPriceCode)
                    : bagPrice.getFormattedAmount();
            secondBagPriceOriginal = secondBagPriceCode != null
                    ? getPriceWithCurrency(bagPrice.getOriginalAmount(), secondBagPriceCode)
                    : bagPrice.getFormattedOriginalAmount();
        }

        bagPriceMiles = baggageModel.getSecondBagPriceMiles();
        if (bagPriceMiles != null) {
            secondBagMilesFormattedOriginalAmount = StringUtils2.sanitize(bagPriceMiles.getFormattedOriginalAmount());
        }

        // Only the first bag of the carry-on entry supplies the total price.
        this.carryOnBaggageTotalPrice = carryOnBaggage.getBag().get(0).getTotalPrice();
        // Combines the marketing carrier code and flight number through a string resource format.
        this.flightNumber = createFlightNumber(context, flightSegmentModel.getMarketingCarrier().getCode(), flightSegmentModel.getMarketingFlightNum());
    }

    /**
     * Reshop rows expect at least two price entries: index 0 is the first bag and index 1 is the
     * second. Currency code, original amounts and miles are left unset, so currency-code
     * visibility stays VISIBLE and all discount badges stay GONE.
     */
    private ConfirmationBaggageFeeItemViewModel(PurchaseAllReshopBaggage purchaseAllReshopBaggage) {
        destination = purchaseAllReshopBaggage.getDestination();
        origin = purchaseAllReshopBaggage.getOrigin();
        firstBagPrice = purchaseAllReshopBaggage.getPrices().get(0).getValue();
        secondBagPrice = purchaseAllReshopBaggage.getPrices().get(1).getValue();
        carryOnBaggageTotalPrice = purchaseAllReshopBaggage.getCarryOnBaggagePrice();
        flightNumber = purchaseAllReshopBaggage.getFlightNumber();
    }

    /**
     * Returns an empty list when the baggage response is absent or reports an error. A missing
     * itinerary is replaced by an empty SelectedItineraryModel rather than failing.
     */
    static List<ConfirmationBaggageFeeItemViewModel> createConfirmationBaggageFeeItemViewModels(PurchaseAllResponse purchaseAllResponse, Context context) {
        List<ConfirmationBaggageFeeItemViewModel> itemViewModels = new ArrayList<>();
        BaggageResponse baggageResponse = purchaseAllResponse.getBaggageResponse();
        Optional<SelectedItineraryModel> optionalSelectedItinerary =
                CollectionUtils2.firstOptional(purchaseAllResponse.getAnalyticData().getFlightProductCart().getSelectedItineraryList());
        SelectedItineraryModel selectedItineraryModel = optionalSelectedItinerary
                .isPresent() ? optionalSelectedItinerary.get() : new SelectedItineraryModel();
        List<TripModel> trips = selectedItineraryModel.getTripsList();
        if (baggageResponse != null && baggageResponse.getBaggageError() == null) {
            List<BaggageModel> baggageDetails = baggageResponse.getBaggageDetails();
            List<CarryOnBaggage> carryOnBagDetails = baggageResponse.getCarryOnBaggage();
            int baggageSize = Math.min(baggageDetails.size(), carryOnBagDetails.size());
            // Rows are limited by the shortest of the three lists. For example, 3 baggage details,
            // 2 carry-on entries and 4 trips give 2 rows, and the extra entries are ignored.
            int validSize = Math.min(trips.size(), baggageSize);
            for (int i = 0; i < validSize; i++) {
                BaggageModel baggageModel = baggageDetails.get(i);
                CarryOnBaggage carryOnBag = carryOnBagDetails.get(i);
                Optional<FlightSegmentModel> optionalFlightSegment = CollectionUtils2.firstOptional(trips.get(i).getFlightSegmentModelList());
                // Uses only the trip's first segment for the flight number, or an empty segment
                // model when the trip has none.
                FlightSegmentModel flightSegmentModel = optionalFlightSegment.isPresent() ? optionalFlightSegment.get() : new FlightSegmentModel();
                itemViewModels.add(new ConfirmationBaggageFeeItemViewModel(baggageModel, carryOnBag, flightSegmentModel, context));
            }
        }

        return itemViewModels;
    }

    /**
     * Produces one row per reshop entry, in list order, and no rows for an empty list.
     */
    static List<ConfirmationBaggageFeeItemViewModel> createConfirmationBaggageFeeItemViewModelsFromReshop(List<PurchaseAllReshopBaggage> purchaseAllReshopBaggageList) {
        List<ConfirmationBaggageFeeItemViewModel> itemViewModels = new ArrayList<>();
        CollectionUtils2.forEachInList(purchaseAllReshopBaggage -> itemViewModels.add(new ConfirmationBaggageFeeItemViewModel(purchaseAllReshopBaggage)), purchaseAllReshopBaggageList);
        return itemViewModels;
    }

    private String createFlightNumber(Context context, String marketingCarrierCode, String marketingFlightNumber) {
        return context.getString(ResourceIds3.reshop_analytics_flight_number_format, marketingCarrierCode, marketingFlightNumber);
    }

    /**
     * Null or empty input returns "" without formatting. Otherwise the amount is inserted into the
     * loaded original-miles format.
     */
    private String getOriginalPriceMilesString(String amount) {
        return StringUtils2.isNullOrEmpty(amount)
                ? ""
                : String.format(originalMilesPriceFormat, amount);
    }

    private String getOriginalPriceMoneyString(String amount) {
        // Normalizes null to "" so bindings never receive null.
        return StringUtils2.isNullOrEmpty(amount) ? "" : amount;
    }

    private String getPriceWithCurrency(double amount, String code) {
        return CurrencyFormatter.formatAmount(code, amount);
    }

    @Override
    public int layoutResId() {
        return ResourceIds2.confirmation_baggage_fee_item_row;
    }

    @Bindable
    public String getDestination() {
        return destination;
    }

    @Override
    public int dataBindingVariable() {
        return 149;
    }

    @Bindable
    public String getFirstBagOriginalPriceMoney() {
        return getOriginalPriceMoneyString(firstBagPriceOriginal);
    }

    @Bindable
    public String getSecondBagOriginalPriceMiles() {
        return getOriginalPriceMilesString(secondBagMilesFormattedOriginalAmount);
    }

    @Bindable
    public String getOrigin() {
        return origin;
    }

    @Bindable
    public String getFirstBagPriceCode() {
        return firstBagPriceCode;
    }

    /**
     * Requires both the enabled "baggage_calculator" feature and a discounted price.
     */
    @Bindable
    public int getFirstBagDiscountVisibility() {
        return DeltaApplication.getEnvironmentsManager().isFeatureEnabled("baggage_calculator") && isFirstBagPriceDiscounted ? View.VISIBLE : View.GONE;
    }

    /**
     * Also requires a non-empty pre-discount miles amount, so the badge is not shown without a
     * value.
     */
    @Bindable
    public int getFirstBagDiscountMilesVisibility() {
        return DeltaApplication.getEnvironmentsManager().isFeatureEnabled("baggage_calculator") && isFirstBagPriceDiscounted && !StringUtils2.isNullOrEmpty(firstBagMilesFormattedOriginalAmount)
                ? View.VISIBLE
                : View.GONE;
    }

    @Bindable
    public int getFirstBagCurrencyCodeVisibility() {
        // The currency code is hidden when discounted because the price text becomes "FREE".
        return isFirstBagPriceDiscounted ? View.GONE : View.VISIBLE;
    }

    @Bindable
    public String getFirstBagPrice() {
        // The literal "FREE" replaces the stored price whenever the bag is discounted, whatever
        // the stored amount is.
        return isFirstBagPriceDiscounted ? "FREE" : firstBagPrice;
    }

    @Bindable
    public String getFirstBagOriginalPriceMiles() {
        return getOriginalPriceMilesString(firstBagMilesFormattedOriginalAmount);
    }

    @Bindable
    public String getSecondBagPriceCode() {
        return secondBagPriceCode;
    }

    @Bindable
    public int getSecondBagDiscountVisibility() {
        return DeltaApplication.getEnvironmentsManager().isFeatureEnabled("baggage_calculator") && isSecondBagPriceDiscounted ? View.VISIBLE : View.GONE;
    }

    @Bindable
    public int getSecondBagDiscountMilesVisibility() {
        return DeltaApplication.getEnvironmentsManager().isFeatureEnabled("baggage_calculator") && isSecondBagPriceDiscounted && !StringUtils2.isNullOrEmpty(secondBagMilesFormattedOriginalAmount)
                ? View.VISIBLE
                : View.GONE;
    }

    @Bindable
    public int getSecondBagCurrencyCodeVisibility() {
        // Mirrors the first bag: the code is hidden when the second bag's price shows "FREE".
        return isSecondBagPriceDiscounted ? View.GONE : View.VISIBLE;
    }

    @Bindable
    public String getSecondBagOriginalPriceMoney() {
        return getOriginalPriceMoneyString(secondBagPriceOriginal);
    }

    public String getFirstBagPriceOriginal() {
        return firstBagPriceOriginal;
    }

    @Bindable
    public String getSecondBagPrice() {
        // Returns "FREE" instead of the stored second-bag price when it is discounted.
        return isSecondBagPriceDiscounted ? "FREE" : secondBagPrice;
    }

    public String getFirstBagMilesFormattedOriginalAmount() {
        return firstBagMilesFormattedOriginalAmount;
    }

    public String getSecondBagMilesFormattedOriginalAmount() {
        return secondBagMilesFormattedOriginalAmount;
    }

    public boolean isFirstBagPriceDiscounted() {
        return isFirstBagPriceDiscounted;
    }

    public boolean isSecondBagPriceDiscounted() {
        return isSecondBagPriceDiscounted;
    }

    public String getSecondBagPriceOriginal() {
        return secondBagPriceOriginal;
    }

    /**
     * Formatted at call time through a resource string, so a Context is needed. A null stored
     * price is passed through to the format as is.
     */
    public String getCarryOnBaggageTotalPrice(Context context) {
        return context.getString(ResourceIds3.manage_ancillary_carry_on_total_price_value, carryOnBaggageTotalPrice);
    }

    public String getFlightNumber() {
        return flightNumber;
    }
}
