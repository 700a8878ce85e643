/*
 * Fills a ReShopCreditModel through fluent calls and returns that same instance from build. Each
 * call copies one source into the model: content labels, credit values from the first passenger
 * credit item, trips, the passenger count, and the flight search disclaimer. withCreditValues
 * reads the credit-section flag already stored on the model. For that reason,
 * withCreditSectionVisible(true), or a passed-in model that is already visible, must come before
 * it, or every credit value is skipped.
 */
package com.cynorix.mobile.android.booking.reshop;

import com.cynorix.mobile.android.basemodule.commons.core.collections.CollectionUtilities;
import com.cynorix.mobile.android.basemodule.commons.core.optional.Optional;
import com.cynorix.mobile.android.booking.reshop.services.model.PaxCreditItem;
import com.cynorix.mobile.android.booking.reshop.services.model.ReShopCreditModel;
import com.cynorix.mobile.android.booking.reshop.services.model.ReshopAvailableValueMilesPerPaxModel;
import com.cynorix.mobile.android.booking.reshop.services.model.ReshopEcreditDataModel;
import com.cynorix.mobile.android.booking.reshop.services.model.ReshopFlightSearchModel;
import com.cynorix.mobile.android.booking.reshop.services.model.ReshopItineraryModel;
import com.cynorix.mobile.android.booking.reshop.services.model.ReshopOffersCreditModel;
import com.cynorix.mobile.android.booking.reshop.services.model.ReshopTripModel;

import java.util.List;

public class ReShopCreditModelBuilder {

    /**
     * Mutated in place by every with-call. When it comes from the second constructor, the caller's
     * object sees each change.
     */
    private final ReShopCreditModel creditModel;

    public ReShopCreditModelBuilder() {
        this.creditModel = new ReShopCreditModel();
    }

    /**
     * Values already on the given model stay until a later call overwrites them.
     */
    public ReShopCreditModelBuilder(ReShopCreditModel creditModel) {
        this.creditModel = creditModel;
    }

    public ReShopCreditModelBuilder withCreditSectionVisible(boolean isVisible) {
        creditModel.setCreditSectionVisible(isVisible);
        return this;
    }

    public ReShopCreditModelBuilder withTicketType(String ticketType) {
        creditModel.setTicketType(ticketType);
        return this;
    }

    /**
     * A null data model leaves every label as it was.
     */
    public ReShopCreditModelBuilder withContentData(ReshopEcreditDataModel ecreditDataModel) {
        if (ecreditDataModel != null) {
            creditModel.setAvailableCreditLabel(ecreditDataModel.getAvailableCreditLabel());
            creditModel.setAvailableCreditPerPaxLabel(ecreditDataModel.getAvailableCreditPerPaxLabel());
            creditModel.setAvailableECreditLabel(ecreditDataModel.getAvailableECreditLabel());
            creditModel.setChangeFeeLabel(ecreditDataModel.getChangeFeeLabel());
            creditModel.setDateLabel(ecreditDataModel.getDateLabel());
            creditModel.setItemLabel(ecreditDataModel.getItemLabel());
            creditModel.setShowChangeFee(ecreditDataModel.getShowChangeFee());
            creditModel.setMultipleCabins(ecreditDataModel.getMultipleCabins());
            creditModel.setOriginalFlightLabel(ecreditDataModel.getOriginalFlightLabel());
            creditModel.setOriginalFlightValueLabel(ecreditDataModel.getOriginalFlightValueLabel());
            creditModel.setPassengerLabel(ecreditDataModel.getPassengerLabel());
        }
        return this;
    }

    public ReShopCreditModelBuilder withCreditValues(ReshopOffersCreditModel offersCreditModel) {
        // Nothing is copied while the section is hidden or the offers are null. This includes the
        // per-passenger list.
        if (creditModel.isCreditSectionVisible() && offersCreditModel != null) {
            // Set first as a fallback. The first per-passenger item overwrites it below. For
            // example, offers credit 500 and first passenger credit 250 leave 250 on the model.
            creditModel.setAvailableCreditValue(offersCreditModel.getAvailableCredit());

            // Only the first item supplies the fee, currency, ticket value and miles. An empty or
            // missing list leaves just the overall credit set above.
            Optional<PaxCreditItem> creditPerPax = CollectionUtilities.firstElement(offersCreditModel.getAvailableCreditPerPax());
            if (creditPerPax.isPresent()) {
                ReshopAvailableValueMilesPerPaxModel availableMilesPerPax = creditPerPax.get().getAvailableMilesModel();
                ReshopAvailableValueMilesPerPaxModel ticketMilesPerPax = creditPerPax.get().getTicketValueMilesModel();

                creditModel.setAvailableCreditValue(creditPerPax.get().getAvailableCredit());
                // The whole list is stored, even though only its first element fed the
                // single-value fields.
                creditModel.setAvailableCreditPerPax(offersCreditModel.getAvailableCreditPerPax());
                creditModel.setChangeFeeValue(creditPerPax.get().getChangeFee());
                creditModel.setCurrencyCode(creditPerPax.get().getCurrencyCode());
                creditModel.setCurrencySymbol(creditPerPax.get().getCurrencySymbol());
                creditModel.setTicketValue(creditPerPax.get().getTicketValue());

                // A null miles model leaves the matching mile field at its earlier value.
                if (availableMilesPerPax != null) {
                    creditModel.setAvailableMilesPerPax(availableMilesPerPax.getMileCounter());
                }

                if (ticketMilesPerPax != null) {
                    creditModel.setTicketMilesPerPax(ticketMilesPerPax.getMileCounter());
                }
            }
        }
        return this;
    }

    public ReShopCreditModelBuilder withTrips(List<ReshopTripModel> trips) {
        creditModel.setOriginalTrips(trips);
        return this;
    }

    public ReShopCreditModelBuilder withItinerary(ReshopItineraryModel itineraryModel) {
        // The count is the size of the passenger list, so the itinerary and its passengers must be
        // non-null.
        creditModel.setPaxCount(itineraryModel.getPassengers().size());
        return this;
    }

    public ReShopCreditModel build() {
        return creditModel;
    }

    public ReShopCreditModelBuilder withFlightSearchResults(ReshopFlightSearchModel flightSearchModel) {
        creditModel.setDisclaimer(flightSearchModel.getDisclaimer());
        // Both the search model and its additional data must be non-null, or this throws.
        creditModel.setSubjectToChange(flightSearchModel.getAdditionalData().getSubjectToChange());
        return this;
    }
}
