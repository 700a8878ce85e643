/*
 * Captures an accepted fare upsell as a small parcelable record for confirmation tracking. The
 * static factory takes the checkout upsell view model, the checkout response and a reference
 * brand, and derives four values: an offer-type string, a "reference>upsell" fare-class string, a
 * whole-number total price difference, and the option type. Fields are assigned only in the
 * factory or in the parcel constructor, and no setters exist, so an instance does not change after
 * it is built. Parcel writing and reading must keep the same field order.
 */
package com.cynorix.mobile.android.booking.legacy.bookingconfirmation.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.cynorix.mobile.android.basemodule.commons.core.collections.CollectionUtils2;
import com.cynorix.mobile.android.basemodule.commons.core.optional.Optional;
import com.cynorix.mobile.android.booking.legacy.checkout.CheckoutUpsellViewModel;
import com.cynorix.mobile.android.booking.checkout.services.model.Brand;
import com.cynorix.mobile.android.booking.checkout.services.model.CheckoutResponseModel;
import com.cynorix.mobile.android.booking.checkout.services.model.Fare;
import com.cynorix.mobile.android.booking.checkout.services.model.SelectedItineraryModel;

import java.util.Locale;

/**
 * The Confirmation Upsell Model
 * <pre>
 *     <strong>data</strong>
 *     <ul>
 *         <li>
 *             {@link #upsellFareClass}
 *             booking fareClass > fare classOfService
 *             <pre>
 *                 <strong>Example</strong>
 *                 Economy>WE
 *             </pre>
 *         </li>
 *         <li>
 *             {@link #upsellOfferType}
 *             selected - booking:upgrade description
 *             <pre>
 *                 <strong>Example</strong>
 *                 booking:economy plus comfort
 *             </pre>
 *         </li>
 *         <li>
 *             {@link #difference}
 *             difference per pax * number of pax
 *             <pre>
 *                 <strong>Example</strong>
 *                 179 (2 pax x 89.99)
 *             </pre>
 *         </li>
 *         <li>
 *             {@link #upsellOptionType}
 *             selected upsell option type
 *         </li>
 *     </ul>
 * </pre>
 */
public class ConfirmationUpsellTrackingModel implements Parcelable {

    private String upsellOfferType;
    private String upsellFareClass;
    /**
     * Whole currency units only: the fractional part of the raw total is dropped when it is
     * computed.
     */
    private int difference;
    private String upsellOptionType;

    /**
     * Required by the Android Parcelable contract so the framework can rebuild instances via the
     * private parcel constructor.
     */
    public static final Parcelable.Creator<ConfirmationUpsellTrackingModel> CREATOR = new Creator<ConfirmationUpsellTrackingModel>() {
        @Override
        public ConfirmationUpsellTrackingModel createFromParcel(Parcel source) {
            return new ConfirmationUpsellTrackingModel(source);
        }

        @Override
        public ConfirmationUpsellTrackingModel[] newArray(int size) {
            return new ConfirmationUpsellTrackingModel[size];
        }
    };

    /**
     * Precondition: the response must be populated down to the passenger list, and
     * referenceFareBrand must be non-null, since its class of service and brand name are read
     * without checks. Each field comes from its own helper, so the fields do not depend on each
     * other's order of assignment.
     */
    public static ConfirmationUpsellTrackingModel createConfirmationUpsellTrackingModel(CheckoutUpsellViewModel checkoutUpsellViewModel, CheckoutResponseModel checkoutResponseModel, Brand referenceFareBrand) {
        ConfirmationUpsellTrackingModel confirmationUpsellTrackingModel = new ConfirmationUpsellTrackingModel();
        confirmationUpsellTrackingModel.upsellOfferType = getUpsellOfferTypeString(checkoutUpsellViewModel, referenceFareBrand);
        confirmationUpsellTrackingModel.upsellFareClass = getUpsellFareClassString(checkoutResponseModel, checkoutUpsellViewModel, referenceFareBrand);
        // The passenger count is the size of the passenger list, so an empty list yields a
        // difference of 0.
        confirmationUpsellTrackingModel.difference = getUpsellDifference(checkoutUpsellViewModel, checkoutResponseModel.getPopulatePassengerResponse().getBookingPassengerDetails().getPassengerData().getPassengersList().size());
        confirmationUpsellTrackingModel.upsellOptionType = checkoutUpsellViewModel.getUpsellOption();
        return confirmationUpsellTrackingModel;
    }

    private static int getUpsellDifference(CheckoutUpsellViewModel checkoutUpsellViewModel, int passengersSize) {
        // Per-passenger amount times passenger count, cast to int, which truncates toward zero.
        // For example, 45.50 × 3 = 136.5 becomes 136. Java clamps results beyond the int range to
        // Integer.MAX_VALUE.
        return (int) (checkoutUpsellViewModel.getRawUpsellAmount() * passengersSize);
    }

    private static String getUpsellFareClassString(CheckoutResponseModel checkoutResponseModel, CheckoutUpsellViewModel checkoutUpsellViewModel, Brand checkoutUpsellBrand) {
        // The reference brand's class of service goes on the left and the looked-up upsell class
        // goes on the right. When the lookup finds nothing, the right side is empty, so the string
        // ends with the separator.
        return String.format(Locale.US, FARE_CLASS_STRING_FORMAT, checkoutUpsellBrand.getClassOfService(), getUpsellFareClass(checkoutUpsellViewModel, checkoutResponseModel));
    }

    private static String getUpsellOfferTypeString(CheckoutUpsellViewModel checkoutUpsellViewModel, Brand checkoutUpsellBrand) {
        // The brand name is lowercased with Locale.US before it is handed to upgradeDescription.
        // The returned description is then prefixed by UPSELL_OFFER_STRING_FORMAT.
        return String.format(Locale.US, UPSELL_OFFER_STRING_FORMAT, checkoutUpsellViewModel.upgradeDescription(checkoutUpsellBrand.getBrandName().toLowerCase(Locale.US)));
    }

    private ConfirmationUpsellTrackingModel() {
    }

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
     * Walks the first selected itinerary, then a fare whose ID matches the upsell's fare ID
     * ignoring case, then a brand in that fare whose ID matches the upsell's brand ID. Returns
     * that brand's class of service, or "" if any step finds nothing, including an empty itinerary
     * list.
     */
    private static String getUpsellFareClass(CheckoutUpsellViewModel checkoutUpsellViewModel, CheckoutResponseModel checkoutResponseModel) {
        Optional<SelectedItineraryModel> optionalSelectedItinerary = CollectionUtils2.firstOptional(checkoutResponseModel.getRetrieveCartResponse().getFlightProductCart().getSelectedItineraryList());
        String fareClass = "";
        if (optionalSelectedItinerary.isPresent()) {
            Optional<Fare> optionalFare = CollectionUtils2.findOptional(fare -> fare.getFareId().equalsIgnoreCase(checkoutUpsellViewModel.getFareId()), optionalSelectedItinerary.get().getFareList());
            if (optionalFare.isPresent()) {
                Optional<Brand> optionalBrand = CollectionUtils2.findOptional(brand -> brand.getBrandId().equalsIgnoreCase(checkoutUpsellViewModel.getBrandId()), optionalFare.get().getBrandList());
                if (optionalBrand.isPresent()) {
                    fareClass = optionalBrand.get().getClassOfService();
                }
            }
        }
        return fareClass;
    }

    private static final String FARE_CLASS_STRING_FORMAT = "%s>%s";
    private static final String UPSELL_OFFER_STRING_FORMAT = "booking:%s";

    @Override
    public int describeContents() {
        // Zero means the parcel holds no file descriptors or other special objects.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This write order must match the read order in the parcel constructor; a mismatch would
        // shift values into the wrong fields.
        dest.writeString(upsellOfferType);
        dest.writeString(upsellFareClass);
        dest.writeInt(difference);
        dest.writeString(upsellOptionType);
    }

    /**
     * Reads the fields in exactly the order writeToParcel wrote them.
     */
    private ConfirmationUpsellTrackingModel(Parcel parcel) {
        upsellOfferType = parcel.readString();
        upsellFareClass = parcel.readString();
        difference = parcel.readInt();
        upsellOptionType = parcel.readString();
    }
}
