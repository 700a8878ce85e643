/*
 * Builds and carries the four upsell analytics values for the booking confirmation: offer text,
 * fare class change, total price difference and option type. Only the static factory creates a
 * filled instance, from the chosen upsell option, the checkout response and the newly selected
 * brand. Being Parcelable, an instance can ride in an Intent or Bundle. The Parcel constructor
 * must read the fields in exactly the order writeToParcel writes them.
 */
package com.cynorix.mobile.android.booking.bookingconfirmation.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.cynorix.mobile.android.basemodule.commons.core.collections.CollectionUtilities;
import com.cynorix.mobile.android.basemodule.commons.core.optional.Optional;
import com.cynorix.mobile.android.booking.checkout.CheckoutUpsellViewModel;
import com.cynorix.mobile.android.booking.checkout.services.model.Brand;
import com.cynorix.mobile.android.booking.checkout.services.model.CheckoutResponseModel;
import com.cynorix.mobile.android.booking.checkout.services.model.Fare;
import com.cynorix.mobile.android.booking.checkout.services.model.SelectedItineraryModel;

import java.util.List;
import java.util.Locale;

/**
 * Provides model for holding booking upsell confirmation specialized tracking data elements.
 */
public class ConfirmationUpsellTrackingModel implements Parcelable {

    /**
     * The single placeholder takes the upsell view model's upgrade description, so the result is
     * "booking:" followed by that text.
     */
    private static final String UPSELL_OFFER_STRING_FORMAT = "booking:%s";
    /**
     * New class of service first, then the old one. For example, new "A" and old "B" give "A>B",
     * and an old class that cannot be found gives "A>".
     */
    private static final String FARE_CLASS_STRING_FORMAT = "%s>%s";

    private String upsellOfferType;
    private String upsellFareClass;
    private int difference;
    private String upsellOptionType;

    private ConfirmationUpsellTrackingModel() {
    }

    /**
     * Order must mirror writeToParcel (string, string, int, string). Swapping two reads would
     * silently put values in the wrong fields.
     */
    private ConfirmationUpsellTrackingModel(Parcel in) {
        upsellOfferType = in.readString();
        upsellFareClass = in.readString();
        difference = in.readInt();
        upsellOptionType = in.readString();
    }

    @Override
    public int describeContents() {
        // No file descriptors are written into the parcel, so no special content flags are needed.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(upsellOfferType);
        dest.writeString(upsellFareClass);
        dest.writeInt(difference);
        dest.writeString(upsellOptionType);
    }

    /**
     * Creator of this Parcelable.
     */
    public static final Parcelable.Creator<ConfirmationUpsellTrackingModel> CREATOR = new Parcelable.Creator<ConfirmationUpsellTrackingModel>() {
        @Override
        public ConfirmationUpsellTrackingModel createFromParcel(Parcel source) {
            return new ConfirmationUpsellTrackingModel(source);
        }

        @Override
        public ConfirmationUpsellTrackingModel[] newArray(int size) {
            return new ConfirmationUpsellTrackingModel[size];
        }
    };

    public String getUpsellOfferType() {
        return upsellOfferType;
    }

    public String getUpsellFareClass() {
        return upsellFareClass;
    }

    public int getDifference() {
        return difference;
    }

    public String getUpsellOptionType() {
        return upsellOptionType;
    }

    /**
     * Create the model for confirmation upsell specialized tracking data elements given the response, upsell option
     * view model, and selected new brand info.
     *
     * @param upsellViewModel The selected upsell option.
     * @param response        Checkout response that contains information like fare classes and booked passengers.
     * @param selectedBrand   The new selected brand.
     * @return model used for holding booking confirmation specialized tracking data elements.
     */
    public static ConfirmationUpsellTrackingModel createConfirmationUpsellTrackingModel(CheckoutUpsellViewModel upsellViewModel, CheckoutResponseModel response, Brand selectedBrand) {
        ConfirmationUpsellTrackingModel confirmationUpsellTrackingModel = new ConfirmationUpsellTrackingModel();
        confirmationUpsellTrackingModel.upsellOfferType = getUpsellOfferTypeString(upsellViewModel, selectedBrand);
        confirmationUpsellTrackingModel.upsellFareClass = getUpsellFareClassString(response, upsellViewModel, selectedBrand);
        // The passenger count comes from the populate-passenger part of the response and scales
        // the per-person upsell amount into a total.
        confirmationUpsellTrackingModel.difference = getUpsellDifference(upsellViewModel, response.getPopulatePassengerResponse().getBookingPassengerDetails().getPassengerData().getPassengersList().size());
        confirmationUpsellTrackingModel.upsellOptionType = upsellViewModel.getUpsellOption();

        return confirmationUpsellTrackingModel;
    }

    private static String getUpsellOfferTypeString(CheckoutUpsellViewModel upsellViewModel, Brand selectedBrand) {

        // The brand name is lower-cased with Locale.US so the text does not change with the device
        // language. Under a Turkish default locale, for instance, "I" would lower-case to a
        // dotless i.
        String secondFarePrice = upsellViewModel.upgradeDescription(selectedBrand.getBrandName().toLowerCase(Locale.US));
        return String.format(Locale.US, UPSELL_OFFER_STRING_FORMAT, secondFarePrice);
    }

    private static int getUpsellDifference(CheckoutUpsellViewModel upsellViewModel, int pssCount) {
        // The cast to int truncates toward zero after multiplying. For example, 49.99 per
        // passenger × 3 passengers = 149.97, which is stored as 149.
        return (int) (upsellViewModel.getRawUpsellAmount() * pssCount);
    }

    private static String getUpsellFareClassString(CheckoutResponseModel response, CheckoutUpsellViewModel upsellViewModel, Brand selectedBrand) {
        // The new class of service is read straight from the selected brand. The old one comes
        // from the brand the upsell started from in the cart.
        String newClassOfService = selectedBrand.getClassOfService();
        String oldClassOfService = getUpsellFareClass(upsellViewModel, response);
        return String.format(Locale.US, FARE_CLASS_STRING_FORMAT, newClassOfService, oldClassOfService);
    }

    /**
     * Walks the cart's first selected itinerary, then the fare whose id matches the upsell's fare
     * id, then that fare's brand whose id matches the upsell's brand id, with both id checks
     * ignoring case. It returns that brand's class of service, or "" when any step finds nothing.
     */
    private static String getUpsellFareClass(CheckoutUpsellViewModel upsellViewModel, CheckoutResponseModel response) {
        String upsellFareClass = "";
        Optional<SelectedItineraryModel> itineraryModelOptional = CollectionUtilities.firstElement(response.getRetrieveCartResponse().getFlightProductCart().getSelectedItineraryList());
        if (itineraryModelOptional.isPresent()) {
            List<Fare> fareList = itineraryModelOptional.get().getFareList();
            Optional<Fare> findFareOptional = CollectionUtilities.find(
                    item -> item.getFareId().equalsIgnoreCase(upsellViewModel.getFareId()), fareList);
            if (findFareOptional.isPresent()) {
                Fare fare = findFareOptional.get();
                List<Brand> brands = fare.getBrandList();
                Optional<Brand> brandOptional = CollectionUtilities.find(
                        item -> item.getBrandId().equalsIgnoreCase(upsellViewModel.getBrandId()), brands);
                if (brandOptional.isPresent()) {
                    Brand brand = brandOptional.get();
                    upsellFareClass = brand.getClassOfService();
                }
            }

        }
        return upsellFareClass;
    }

}
