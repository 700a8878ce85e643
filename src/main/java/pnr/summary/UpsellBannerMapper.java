/*
 * Builds the UpgradeOptionDetails for an itinerary's upsell banner area from a PnrInfo and an
 * ItineraryInfo. createBannerData fills the trip fields first. Only when the response carries a
 * PNR with an upsell fare does it add the offer text and a list of banner view models. Each promo
 * from UpsellState is kept only if isDisplayable passes, and only those promos reach buildBanner.
 * buildBanner combines the icon, amenity, price-gradient and payment-option helpers and wires the
 * click to open the flight-specific product screen with the confirmation number.
 */
package pnr.summary;

import android.content.Context;
import android.content.Intent;

import androidx.compose.ui.layout.ContentScale;

import com.cynorix.mobile.android.DeltaApplication;
import com.cynorix.mobile.android.ResourceIds3;
import com.cynorix.mobile.android.basemodule.commons.core.optional.Optional;
import com.cynorix.mobile.android.basemodule.flydeltaui.banners.upsell.UpsellBannerViewModel;
import com.cynorix.mobile.android.basemodule.flydeltaui.banners.upsell.UpsellBulletItem;
import com.cynorix.mobile.android.basemodule.flydeltaui.banners.upsell.UpsellPriceOption;
import com.cynorix.mobile.android.basemodule.flydeltaui.dayoftravel.StartEndViewModel;
import com.cynorix.mobile.android.productModalPages.flightSpecificProductModal.PostPurchaseFlightSpecificProductActivity;
import com.cynorix.mobile.android.mirivik.models.UpgradeOptionDetails;
import com.cynorix.mobile.library.compose.composables.icons.IconItem;
import com.cynorix.mobile.services.bean.alacarte.AlaCarteUpsellFare;
import com.cynorix.mobile.services.bean.alacarte.AlaCarteUpsellFareAmenity;
import com.cynorix.mobile.services.bean.itineraries.Flight;
import com.cynorix.mobile.services.bean.itineraries.GetPNRResponse;
import com.cynorix.mobile.services.bean.itineraries.PnrDTO;
import com.cynorix.mobile.trips.domain.ItineraryInfo;
import com.cynorix.mobile.trips.domain.PnrInfo;
import app.itinerary.upsell.UpsellState;
import currency.CurrencyFormatter;
import fares.UpsellFareLookup;
import promo.UpsellPromo;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;
import java.util.stream.Collectors;

import javax.annotation.Nullable;

import kotlin.Unit;

/**
 * Class responsible for mapping upsell model of type {@link UpsellPromo} to a view model of type
 * {@link UpsellBannerViewModel}
 */
public class UpsellBannerMapper {

    /**
     * Returns the gradient colours for the price area only when the fare and both of its colours
     * are present; otherwise returns null.
     */
    private StartEndViewModel buildPrice(UpsellPromo upsellPromo) {
        if (upsellPromo.getUpsellFare() != null
                && upsellPromo.getUpsellFare().getGradientStartColor() != null
                && upsellPromo.getUpsellFare().getGradientEndColor() != null) {
            return new StartEndViewModel(
                    upsellPromo.getUpsellFare().getGradientStartColor(),
                    upsellPromo.getUpsellFare().getGradientEndColor());
        }
        return null;
    }

    private IconItem buildIcon(@Nullable String url, ContentScale contentScale) {
        if (url == null) {
            return null;
        }
        String httpsUrl = url.startsWith("https:") ? null : "https:" + url;
        return new IconItem(httpsUrl != null ? httpsUrl : url, null, null, "Content icon",
                contentScale);
    }

    /**
     * Maps at most the first three amenities to bullet items, so five amenities give three
     * bullets. Returns null instead of an empty list when the fare or its amenity list is missing
     * or the mapped list is empty, so zero amenities give null.
     */
    private List<UpsellBulletItem> buildAmenities(UpsellPromo upsellPromo) {
        return upsellPromo.getUpsellFare() != null
                && upsellPromo.getUpsellFare().getAmenities() != null ?
                upsellPromo.getUpsellFare().getAmenities()
                        .stream()
                        .limit(3)
                        .map(this::buildAmenity)
                        .collect(Collectors.toList()).isEmpty() ? null :
                        upsellPromo.getUpsellFare().getAmenities()
                                .stream()
                                .limit(3)
                                .map(this::buildAmenity)
                                .collect(Collectors.toList()) : null;
    }

    /**
     * Relies on isDisplayable having already checked the fare and the payment mode, since
     * buildBanner is reached only for promos that passed it.
     */
    private List<UpsellPriceOption> buildPaymentOptions(UpsellPromo upsellPromo) {
        List<UpsellPriceOption> paymentOptions = new ArrayList<>();
        // A "money" payment mode adds the cash price together with its currency code.
        if (upsellPromo.getUpsellFare().getUpsellPaymentMode().equals("money")) {
            paymentOptions.add(new UpsellPriceOption(
                    upsellPromo.formattedPassengerFare(),
                    upsellPromo.getUpsellFare().getBaseCurrencyCode()));
        }
        // Any non-null payment option other than "money" adds a second entry for the miles price
        // with no currency code. A promo can therefore yield zero, one or two options.
        if (upsellPromo.getUpsellFare().getUpsellPaymentOption() != null
                && !upsellPromo.getUpsellFare().getUpsellPaymentOption().equals("money")) {
            paymentOptions.add(new UpsellPriceOption(
                    upsellPromo.formattedMilesFare(DeltaApplication.getAppContext()),
                    null));
        }
        return paymentOptions;
    }

    /**
     * Requires a fare with a description and a payment mode, plus a non-null payment description
     * and price for the app context. The fare check comes first, and because the && chain
     * short-circuits, the later checks, which read the fare, run only when it is non-null.
     */
    private boolean hasRequiredFields(UpsellPromo upsell) {
        Predicate<UpsellPromo> isUpsellOther = upsell1 -> upsell1.getUpsellFare() != null;
        Predicate<UpsellPromo> hasValidDescription = upsell1 -> upsell.getUpsellFare().getFareClassDescription() != null;
        Predicate<UpsellPromo> hasValidPaymentMode = upsell1 -> upsell.getUpsellFare().getUpsellPaymentMode() != null;
        Predicate<UpsellPromo> hasValidPaymentDescription = upsell1 -> upsell.getPaymentDescription(DeltaApplication.getAppContext()) != null;
        Predicate<UpsellPromo> hasValidPrice = upsell1 -> upsell.getPrice(DeltaApplication.getAppContext()) != null;
        return isUpsellOther.test(upsell) && hasValidDescription.test(upsell) &&
                hasValidPaymentMode.test(upsell) && hasValidPaymentDescription.test(upsell) &&
                hasValidPrice.test(upsell);
    }

    private UpsellBulletItem buildAmenity(AlaCarteUpsellFareAmenity amenity) {
        return new UpsellBulletItem(
                amenity.getDescription(),
                buildIcon(amenity.getImageURL(), ContentScale.Companion.getFit()));
    }

    private boolean isDisplayable(UpsellPromo upsellPromo) {
        return hasRequiredFields(upsellPromo);
    }

    /**
     * Returns Unit to match the banner's click callback type. The launch does nothing when the
     * response lacks a PNR.
     */
    private Unit onUpsellClicked(PnrInfo pnrInfo, Context context) {
        launchProductActivity(context, pnrInfo.getResponse());
        return null;
    }

    /**
     * The price line joins the payment description and the price with a space; hasRequiredFields
     * checked both values to be non-null.
     */
    private UpsellBannerViewModel buildBanner(PnrInfo pnrInfo, UpsellPromo upsellPromo) {
        return new UpsellBannerViewModel(
                buildIcon(upsellPromo.getUpsellFare().getPromoImage(),
                        ContentScale.Companion.getCrop()),
                null,
                upsellPromo.getUpsellFare().getFareClassDescription(),
                null,
                null,
                null,
                buildAmenities(upsellPromo),
                null,
                null,
                upsellPromo.getPaymentDescription(DeltaApplication.getAppContext()) + " " + upsellPromo.getPrice(DeltaApplication.getAppContext()),
                DeltaApplication.getAppContext().getResources().getString(ResourceIds3.upsell_banner_button_text),
                buildPrice(upsellPromo),
                buildPaymentOptions(upsellPromo),
                context -> onUpsellClicked(pnrInfo, context),
                null);
    }

    /**
     * Opens the flight-specific product screen only when the response, its trips response and its
     * PNR are all present. It passes the proxy id and the PNR's confirmation number as extras.
     */
    private void launchProductActivity(Context context, GetPNRResponse getPNRResponse) {
        if (getPNRResponse != null && getPNRResponse.getTripsResponse() != null && getPNRResponse.getTripsResponse().getPnrDTO() != null) {
            Intent intent = new Intent(context, PostPurchaseFlightSpecificProductActivity.class);
            intent.putExtra("com.cynorix.mobile.android.proxyId", "flightSpecificProduct");
            intent.putExtra("upsell_pnr_confirmation_number", getPNRResponse.getTripsResponse().getPnrDTO().getConfirmationNumber());
            context.startActivity(intent);
        }
    }

    /**
     * Creates the data needed to display the upsell banner, which is to be used in conjunction with the banner view
     */
    public UpgradeOptionDetails createBannerData(PnrInfo pnrInfo, ItineraryInfo itineraryInfo) {
        // Holds one entry per flight, in flight order. A null action code is stored as an empty
        // string, so the list stays aligned with the flights.
        List<String> actionCodes = new ArrayList<>();
        for (Flight flight : itineraryInfo.getFlights()) {
            String actionCode = flight.getCurrentActionCode();
            actionCodes.add(actionCode == null ? "" : actionCode);
        }

        String formattedDepartureDate = null;
        String departureDate = null;
        // Both values come from the first flight and stay null when the itinerary has no flights.
        if (!itineraryInfo.getFlights().isEmpty()) {
            formattedDepartureDate = itineraryInfo.getFlights().get(0).getLegId();
            departureDate = itineraryInfo.getFlights().get(0).getSegmentId();
        }
        // True when the first itinerary's origin or destination is not domestic; false when there
        // are no itineraries.
        boolean internationalItinerary = !pnrInfo.getItineraries2().isEmpty() && (!pnrInfo.getItineraries2()
                .get(0)
                .getDestination()
                .isDomestic() || !pnrInfo.getItineraries2().get(0).getOrigin().isDomestic());
        UpgradeOptionDetails data = new UpgradeOptionDetails(
                pnrInfo.getConfirmationNumber3(),
                pnrInfo.getLeadFirstName(),
                pnrInfo.getLeadLastName(),
                itineraryInfo.getOriginCode(),
                itineraryInfo.getDestinationCode(),
                itineraryInfo.getDepartureDateTimeString(),
                itineraryInfo.getDepartureDate(),
                pnrInfo.getHashToken() == null ? Optional.absent() : Optional.fromNullable(pnrInfo.getHashToken().getHash()),
                pnrInfo.isUmnrEligible(),
                itineraryInfo.isDepartingSoon(),
                pnrInfo.isBusinessTrip(),
                itineraryInfo.getIropType(),
                actionCodes,
                pnrInfo.getStartDate(),
                pnrInfo.getEndDate(),
                itineraryInfo.getDayBeforeDeparture(),
                formattedDepartureDate,
                departureDate,
                internationalItinerary,
                itineraryInfo.getSegmentType()
        );

        // Upsell fields are added only when the response has a PNR; otherwise only the trip fields
        // are returned.
        if (pnrInfo.getResponse() != null && pnrInfo.getResponse().getTripsResponse() != null &&
                pnrInfo.getResponse().getTripsResponse().getPnrDTO() != null) {
            data.setWindow(pnrInfo.getResponse().getFirstPassenger().getFirstNIN());
            data.setReference(pnrInfo.getResponse().getFirstPassenger().getLastNIN());
            PnrDTO pnrDTO = pnrInfo.getResponse().getTripsResponse().getPnrDTO();
            AlaCarteUpsellFare fare = UpsellFareLookup.findUpsellFare(pnrDTO);
            // Without an upsell fare, neither the offer text nor any banners are set.
            if (fare != null) {
                // The selection flag, the formatted total fare and the fare class text also need
                // both an offer and a product for the PNR.
                if (UpsellFareLookup.findUpsellOffer(pnrDTO) != null &&
                        UpsellFareLookup.findUpsellProduct(pnrDTO) != null) {
                    data.setSelected(pnrDTO.isGenericBannerEligible());
                    data.setRemark(CurrencyFormatter.format(
                            fare.getBaseCurrencyCode(),
                            fare.getTotalFare()));
                    data.setNote(fare.getFareClassDescription());
                }

                UpsellState upsellState = UpsellState.create(pnrInfo.getResponse(), DeltaApplication.getAppContext().getResources());
                // Banners are set only when UpsellState yields items. Promos that fail
                // isDisplayable are dropped, so the list may still end up empty.
                if (!upsellState.getUpsellItems().isEmpty()) {
                    data.setUpsellBanners(upsellState.getUpsellItems()
                            .stream()
                            .filter(this::isDisplayable)
                            .map(upsell -> buildBanner(pnrInfo, upsell))
                            .collect(Collectors.toList()));
                }
            }
        }
        return data;
    }
}
