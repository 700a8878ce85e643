/*
 * Builds the rows of the booking confirmation's baggage fee list, one per flight leg, for
 * BaggageFeeAdapter to show through data binding. Rows come from either the purchase-all response
 * or a list of reshop baggage entries. In the first case bag prices, carry-on prices and trips are
 * paired by index. Every value is worked out once in a constructor. The bindable getters then
 * decide between a price and the "FREE" label, and set visibility from the discount flags and a
 * feature toggle.
 */
package com.cynorix.mobile.android.booking.bookingconfirmation.viewmodel;

import android.content.Context;
import android.view.View;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;

import com.cynorix.mobile.android.DeltaApplication;
import com.cynorix.mobile.android.R;
import com.cynorix.mobile.android.basemodule.commons.core.collections.CollectionUtilities;
import com.cynorix.mobile.android.basemodule.commons.core.optional.Optional;
import com.cynorix.mobile.android.basemodule.commons.util.StringUtils;
import com.cynorix.mobile.android.basemodule.uikit.recycler.components.ViewModel;
import com.cynorix.mobile.android.booking.checkout.services.model.FlightSegmentModel;
import com.cynorix.mobile.android.booking.checkout.services.model.SelectedItineraryModel;
import com.cynorix.mobile.android.booking.checkout.services.model.TripModel;
import com.cynorix.mobile.android.booking.checkout.services.model.purchaseallresponse.BagPrice;
import com.cynorix.mobile.android.booking.checkout.services.model.purchaseallresponse.BagPriceMiles;
import com.cynorix.mobile.android.booking.checkout.services.model.purchaseallresponse.BaggageModel;
import com.cynorix.mobile.android.booking.checkout.services.model.purchaseallresponse.BaggageResponse;
import com.cynorix.mobile.android.booking.checkout.services.model.purchaseallresponse.CarryOnBagModel;
import com.cynorix.mobile.android.booking.checkout.services.model.purchaseallresponse.CarryOnBaggage;
import com.cynorix.mobile.android.booking.checkout.services.model.purchaseallresponse.PurchaseAllReshopBaggage;
import com.cynorix.mobile.android.booking.checkout.services.model.purchaseallresponse.PurchaseAllResponse;
import com.cynorix.mobile.android.util.currency.AirlineCurrency;

import java.util.ArrayList;
import java.util.List;

public class ConfirmationBaggageFeeItemViewModel extends BaseObservable implements ViewModel {

    /**
     * Shown in place of a bag price whenever that bag's price is flagged as discounted.
     */
    private static final String FREE_BAG_LABEL = "FREE";
    /**
     * Toggle name checked on every call to the discount visibility getters, so those lines appear
     * only while it is on.
     */
    private static final String BAGGAGE_CALCULATOR_TOGGLE = "baggage_calculator";

    private String origin;
    private String destination;
    private String firstBagPrice;
    private String secondBagPrice;
    private String carryOnBaggageTotalPrice;
    private String flightNumber;
    private boolean isFirstBagPriceDiscounted;
    private boolean isSecondBagPriceDiscounted;
    private String firstBagPriceCode;
    private String secondBagPriceCode;
    private String firstBagPriceOriginal;
    private String secondBagPriceOriginal;
    private String firstBagMilesFormattedOriginalAmount;
    private String secondBagMilesFormattedOriginalAmount;
    /**
     * String resource with one placeholder, read in the constructor so the miles getters need no
     * Context later.
     */
    private String originalMilesPriceFormat;

    /**
     * Requires carryOnBaggage to hold at least one bag entry. Currency-coded prices are formatted
     * here, and uncoded ones fall back to the server's preformatted strings.
     */
    ConfirmationBaggageFeeItemViewModel(BaggageModel confirmationBaggageModel, CarryOnBaggage carryOnBaggage, FlightSegmentModel segmentModel, Context context) {
        originalMilesPriceFormat = context.getResources().getString(R.string.confirmation_baggage_discounted_miles);
        destination = confirmationBaggageModel.getDestination();
        origin = confirmationBaggageModel.getOrigin();

        BagPrice firstBagPrice = confirmationBaggageModel.getFirstBagPrice();
        isFirstBagPriceDiscounted = firstBagPrice.isDiscountedPrice();
        firstBagPriceCode = firstBagPrice.getCode();
        // With a currency code, the raw amount is formatted with that currency's symbol. Without
        // one, the server's formatted amount is used as is. The original price below follows the
        // same rule.
        this.firstBagPrice = firstBagPriceCode != null ? getPriceWithCurrency(firstBagPrice.getAmount(), firstBagPriceCode) : firstBagPrice.getFormattedAmount();
        firstBagPriceOriginal = firstBagPriceCode != null ? getPriceWithCurrency(firstBagPrice.getOriginalAmount(), firstBagPriceCode) : firstBagPrice.getFormattedOriginalAmount();
        BagPriceMiles firstBagPriceMiles = confirmationBaggageModel.getFirstBagPriceMiles();
        // Miles are optional. When absent, the field stays null, so the miles text is "" and the
        // miles discount line stays GONE.
        if (firstBagPriceMiles != null) {
            firstBagMilesFormattedOriginalAmount =  StringUtils.neverNull(firstBagPriceMiles.getFormattedOriginalAmount());
        }


        BagPrice secondBagPrice = confirmationBaggageModel.getSecondBagPrice();
        isSecondBagPriceDiscounted = secondBagPrice.isDiscountedPrice();
        secondBagPriceCode = secondBagPrice.getCode();
        this.secondBagPrice = secondBagPriceCode != null ? getPriceWithCurrency(secondBagPrice.getAmount(), secondBagPriceCode) : secondBagPrice.getFormattedAmount();
        secondBagPriceOriginal =  secondBagPriceCode != null ? getPriceWithCurrency(secondBagPrice.getOriginalAmount(), secondBagPriceCode) : secondBagPrice.getFormattedOriginalAmount();
        BagPriceMiles secondBagPriceMiles = confirmationBaggageModel.getSecondBagPriceMiles();
        if (secondBagPriceMiles != null) {
            secondBagMilesFormattedOriginalAmount = StringUtils.neverNull(secondBagPriceMiles.getFormattedOriginalAmount());
        }

        // Only the first carry-on bag's total price is used for this leg.
        carryOnBaggageTotalPrice = carryOnBaggage.getBag().get(0).getTotalPrice();

        // The flight number label is built from the first segment's marketing carrier code and
        // flight number through a string resource.
        flightNumber = createFlightNumber(context, segmentModel.getMarketingCarrier().getCode(), segmentModel.getMarketingFlightNum());
    }

    /**
     * Reshop rows take only display strings and need at least two price entries (first and second
     * bag). Discount flags stay false and codes and originals stay null. As a result, prices show
     * as given, the original-price strings are "", and discount lines are GONE.
     */
    private ConfirmationBaggageFeeItemViewModel(PurchaseAllReshopBaggage purchaseAllReshopBaggage) {

        destination = purchaseAllReshopBaggage.getDestination();
        origin = purchaseAllReshopBaggage.getOrigin();
        firstBagPrice = purchaseAllReshopBaggage.getPrices().get(0).getValue();
        secondBagPrice = purchaseAllReshopBaggage.getPrices().get(1).getValue();
        carryOnBaggageTotalPrice = purchaseAllReshopBaggage.getCarryOnBaggagePrice();
        flightNumber = purchaseAllReshopBaggage.getFlightNumber();

    }

    private String getPriceWithCurrency(double price, String code) {
        return AirlineCurrency.formatWithSymbol(code, price);
    }

    private String createFlightNumber(Context context, String carrierCode, String flightNumber) {
        return context.getString(R.string.confirmation_baggage_flight_number, carrierCode, flightNumber);
    }

    public String getFlightNumber() {
        return flightNumber;
    }

    @Bindable
    public String getDestination() {
        return destination;
    }

    @Bindable
    public String getOrigin() {
        return origin;
    }

    @Bindable
    public String getFirstBagPrice() {
        // A discounted first bag shows "FREE" instead of its formatted price. The struck-through
        // original price is exposed separately.
        if (isFirstBagPriceDiscounted) {
            return FREE_BAG_LABEL;
        }
        return firstBagPrice;
    }

    @Bindable
    public String getSecondBagPrice() {
        if (isSecondBagPriceDiscounted) {
            return FREE_BAG_LABEL;
        }
        return secondBagPrice;
    }

    @Bindable
    public String getFirstBagOriginalPriceMoney() {
        return getOriginalPriceMoneyString(firstBagPriceOriginal);
    }

    @Bindable
    public String getFirstBagOriginalPriceMiles() {
        return getOriginalPriceMilesString(firstBagMilesFormattedOriginalAmount);
    }

    @Bindable
    public String getSecondBagOriginalPriceMoney() {
        return getOriginalPriceMoneyString(secondBagPriceOriginal);
    }

    @Bindable
    public String getSecondBagOriginalPriceMiles() {
        return getOriginalPriceMilesString(secondBagMilesFormattedOriginalAmount);
    }

    private String getOriginalPriceMoneyString(String priceOriginal) {
        // Null or empty becomes "", so the bound TextView shows nothing instead of the text
        // "null".
        return !StringUtils.isNullOrEmpty(priceOriginal) ? priceOriginal : "";
    }

    private String getOriginalPriceMilesString(String priceMiles) {
        // Wraps the miles amount in the loaded format resource. A null or empty amount, such as a
        // reshop row or missing miles data, yields "".
        return !StringUtils.isNullOrEmpty(priceMiles) ? String.format(originalMilesPriceFormat, priceMiles) : "";
    }

    /**
     * Not bindable, since it needs a Context to fill the carry-on price into its string resource.
     */
    public String getCarryOnBaggageTotalPrice(Context context) {
        return context.getString(R.string.confirmation_carry_on_price, carryOnBaggageTotalPrice);
    }

    public boolean isFirstBagPriceDiscounted() {
        return isFirstBagPriceDiscounted;
    }

    public boolean isSecondBagPriceDiscounted() {
        return isSecondBagPriceDiscounted;
    }

    @Bindable
    public String getFirstBagPriceCode() {
        return firstBagPriceCode;
    }

    @Bindable
    public String getSecondBagPriceCode() {
        return secondBagPriceCode;
    }

    @Bindable
    public int getFirstBagCurrencyCodeVisibility() {
        // Hides the currency code while the price is replaced by "FREE".
        return isFirstBagPriceDiscounted ? View.GONE : View.VISIBLE;
    }

    @Bindable
    public int getSecondBagCurrencyCodeVisibility() {
        return isSecondBagPriceDiscounted ? View.GONE : View.VISIBLE;
    }

    @Bindable
    public int getFirstBagDiscountVisibility() {
        // Both the toggle and the discount flag must hold. With the toggle off, a discounted bag
        // still shows "FREE", but without the original-price line.
        return DeltaApplication.getEnvironmentsManager().isToggleOn(BAGGAGE_CALCULATOR_TOGGLE) && isFirstBagPriceDiscounted ? View.VISIBLE :View.GONE;
    }

    @Bindable
    public int getFirstBagDiscountMilesVisibility() {
        // Adds a third condition: miles text must exist. For example, toggle on and discounted,
        // but with no miles data, gives GONE.
        return DeltaApplication.getEnvironmentsManager().isToggleOn(BAGGAGE_CALCULATOR_TOGGLE)
                && isFirstBagPriceDiscounted && !StringUtils.isNullOrEmpty(firstBagMilesFormattedOriginalAmount) ? View.VISIBLE :View.GONE;
    }

    @Bindable
    public int getSecondBagDiscountVisibility() {
        return DeltaApplication.getEnvironmentsManager().isToggleOn(BAGGAGE_CALCULATOR_TOGGLE) && isSecondBagPriceDiscounted ? View.VISIBLE :View.GONE;
    }

    @Bindable
    public int getSecondBagDiscountMilesVisibility() {
        return DeltaApplication.getEnvironmentsManager().isToggleOn(BAGGAGE_CALCULATOR_TOGGLE)
                && isSecondBagPriceDiscounted && !StringUtils.isNullOrEmpty(secondBagMilesFormattedOriginalAmount) ? View.VISIBLE :View.GONE;
    }

    public String getFirstBagPriceOriginal() {
        return firstBagPriceOriginal;
    }

    public String getSecondBagPriceOriginal() {
        return secondBagPriceOriginal;
    }

    public String getFirstBagMilesFormattedOriginalAmount() {
        return firstBagMilesFormattedOriginalAmount;
    }

    public String getSecondBagMilesFormattedOriginalAmount() {
        return secondBagMilesFormattedOriginalAmount;
    }

    /**
     * Returns an empty list when there is no baggage response or it carries an error. Otherwise it
     * builds one row per index up to the shortest of the baggage details, carry-on and trip lists.
     * The flight number for each row comes from that trip's first segment.
     */
    static List<ConfirmationBaggageFeeItemViewModel> createConfirmationBaggageFeeItemViewModels(PurchaseAllResponse purchaseAllResponse, Context context) {
        List<ConfirmationBaggageFeeItemViewModel> viewModels = new ArrayList<>();
        BaggageResponse baggageResponse = purchaseAllResponse.getBaggageResponse();

        Optional<SelectedItineraryModel> selectedItinerary = CollectionUtilities.firstElement(
                purchaseAllResponse.getAnalyticData().getFlightProductCart().getSelectedItineraryList());
        // With no selected itinerary, an empty model stands in so the trip lookup below can
        // proceed.
        SelectedItineraryModel itineraryModel = selectedItinerary.isPresent() ? selectedItinerary.get() : new SelectedItineraryModel();
        List<TripModel> tripModels = itineraryModel.getTripsList();

        if (baggageResponse != null && baggageResponse.getBaggageError() == null) {

            List<BaggageModel> bagModel = baggageResponse.getBaggageDetails();
            List<CarryOnBaggage> carryOnBaggage = baggageResponse.getCarryOnBaggage();

            int count = Math.min(bagModel.size(), carryOnBaggage.size());
            // For example, 3 baggage entries, 2 carry-on entries and 4 trips give count 2, so only
            // the first two legs get rows.
            count = Math.min(tripModels.size(), count);
            for (int i = 0; i < count; ++i) {

                Optional<FlightSegmentModel> segmentModelOptional = CollectionUtilities.firstElement(tripModels.get(i).getFlightSegmentModelList());
                // A trip without segments gets a blank segment model so the constructor can still
                // build a flight number label.
                FlightSegmentModel segmentModel = segmentModelOptional.isPresent() ? segmentModelOptional.get() : new FlightSegmentModel();

                viewModels.add(new ConfirmationBaggageFeeItemViewModel(bagModel.get(i), carryOnBaggage.get(i), segmentModel, context));
            }

        }

        return viewModels;
    }

    static List<ConfirmationBaggageFeeItemViewModel> createConfirmationBaggageFeeItemViewModelsFromReshop(List<PurchaseAllReshopBaggage> purchaseAllReshopBaggages) {
        final List<ConfirmationBaggageFeeItemViewModel> viewModels = new ArrayList<>();
        // One row per reshop entry, in the list's order.
        CollectionUtilities.each(purchaseAllReshopBaggage -> viewModels.add(new ConfirmationBaggageFeeItemViewModel(purchaseAllReshopBaggage)), purchaseAllReshopBaggages);

        return viewModels;
    }

    @Override
    public int dataBindingVariable() {
        // Fixed binding variable id that BaggageFeeAdapter's holder passes to setVariable with
        // this instance.
        return 156;
    }

    @Override
    public int layoutResId() {
        // Layout the adapter inflates for this row, found through the item's position as its view
        // type.
        return R.layout.confirmation_baggage_fees_item;
    }

}
