package com.cynorix.mobile.trips.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cynorix.mobile.android.AppResourceIds;
import com.cynorix.mobile.android.R;
import com.cynorix.mobile.android.StringResources;
import com.cynorix.mobile.android.core.domain.oauth.UserSessionManager;
import com.cynorix.mobile.android.itineraries.FlightDetailsPolaris;
import com.cynorix.mobile.android.skyMilesEnrollment.trips.SkyMilesEnrollmentTripsActivity;
import com.cynorix.mobile.android.trip.utils.TripUtils;
import com.cynorix.mobile.android.upsell.UpsellPromoListener;
import com.cynorix.mobile.configurations.FeatureChecker;
import com.cynorix.mobile.services.bean.itineraries.GetPNRResponse;
import com.cynorix.mobile.trips.domain.ItineraryInfo;
import com.cynorix.mobile.trips.domain.TripInfo;
import com.cynorix.mobile.trips.mytrips.viewmodel.TripOverviewBaseViewModel;
import com.cynorix.mobile.trips.mytrips.viewmodel.TripOverviewEnrollmentBannerViewModel;

import app.itinerary.upsell.UpsellState;
import app.trip.flightcard.TripComponentView;
import promo.PromoActionListener;

/**
 * Renders the overview of one booked trip on the TripOverview screen: its title and confirmation
 * number, a row per flight itinerary that opens its flight details, the trip's upsell offers, the
 * products bought with it, the extras that can still be added, and the receipts, remove-trip and
 * SkyMiles enrollment items. VacationTripDetailView renders vacation packages on top of it.
 */
public class TripDetailView {

    protected final Activity activity;
    protected final View rootView;
    protected final GetPNRResponse pnrResponse;
    protected final PromoActionListener promoActionListener;
    protected final UserSessionManager userSessionManager;
    protected TripOverviewBaseViewModel tripOverviewViewModel;

    public TripDetailView(Activity act, View rootView, GetPNRResponse pnrResponse, PromoActionListener promoActionListener,
                          UserSessionManager userSessionManager) {
        this.activity = act;
        this.rootView = rootView;
        this.pnrResponse = pnrResponse;
        this.promoActionListener = promoActionListener;
        this.userSessionManager = userSessionManager;
    }

    protected Context getContext() {
        return activity;
    }

    public void renderInfo() {
        // Built first: the title, the components and the add buttons all read it.
        tripOverviewViewModel = new TripOverviewBaseViewModel(getContext(), pnrResponse) {
        };
        TripInfo tripInfo = new TripInfo(pnrResponse);
        setTitleData(tripInfo);
        setTripData(tripInfo);
        displayPurchasedProducts();
        setExtrasToAdd();
        setRemoveTripLinkVisibility();
        setReceiptsLinkVisibility();
        setJoinSkyMilesBanner();
    }

    /**
     * The destination and travel dates, and the confirmation number under its label. The vacation
     * reservation id belongs to vacation packages only.
     */
    protected void setTitleData(TripInfo tripInfo) {
        ((TextView) rootView.findViewById(AppResourceIds.tripName)).setText(tripOverviewViewModel.getCityTitle());
        ((TextView) rootView.findViewById(AppResourceIds.tripOverviewBookingCode)).setText(tripOverviewViewModel.getTravelDateTitle());
        rootView.findViewById(AppResourceIds.reservationIDContainer).setVisibility(View.GONE);
        rootView.findViewById(AppResourceIds.pnrContainer).setVisibility(View.VISIBLE);
        ((TextView) rootView.findViewById(AppResourceIds.pnrLabel)).setText(StringResources.pnrLabel);
        ((TextView) rootView.findViewById(AppResourceIds.pnrNumber)).setText(tripInfo.getIdentifier());
    }

    /**
     * One row per itinerary (origin, destination and departure), each opening that itinerary's
     * flight details, then the trip's upsell offers: the promo carousel when the hosting screen
     * answers upsell taps, else the list of offer cards.
     */
    protected void setTripData(TripInfo tripInfo) {
        ViewGroup flightsContainer = rootView.findViewById(AppResourceIds.tripOverviewEquip);
        flightsContainer.removeAllViews();
        flightsContainer.setVisibility(View.VISIBLE);
        if (tripInfo.getPnrInfo() != null) {
            for (ItineraryInfo itinerary : tripInfo.getPnrInfo().getItineraries2()) {
                if (itinerary.hasFlights()) {
                    flightsContainer.addView(createItineraryRow(tripInfo.getIdentifier(), itinerary));
                }
            }
        }
        UpsellState upsellState = UpsellState.create(pnrResponse, activity.getResources());
        if (upsellState != null && !upsellState.getUpsellItems().isEmpty()) {
            if (activity instanceof UpsellPromoListener) {
                TripUtils.addPromoCarousel(flightsContainer, upsellState, (UpsellPromoListener) activity, promoActionListener);
            } else {
                TripUtils.addFlightsRecycler(flightsContainer, upsellState, promoActionListener);
            }
        }
    }

    private View createItineraryRow(String recordLocator, ItineraryInfo itinerary) {
        TextView row = (TextView) activity.getLayoutInflater().inflate(R.layout.trip_overview_itinerary_row, (ViewGroup) rootView, false);
        row.setText(activity.getString(R.string.trip_overview_itinerary_row, itinerary.getOriginCode(), itinerary.getDestinationCode(),
                TripUtils.formatDateTime(itinerary.getDepartureDateTimeString())));
        row.setOnClickListener(view -> {
            Intent flightDetails = new Intent(activity, FlightDetailsPolaris.class);
            flightDetails.putExtra("com.cynorix.mobile.android.pnr", recordLocator);
            flightDetails.putExtra("com.cynorix.mobile.android.segmentId", itinerary.getId());
            activity.startActivity(flightDetails);
        });
        return row;
    }

    /**
     * The products bought with the trip (cars, hotels, insurance ...), one chicklet each; the list
     * is hidden when there are none.
     */
    private void displayPurchasedProducts() {
        ViewGroup componentsLayout = rootView.findViewById(AppResourceIds.checkInContainer);
        // Cleared first so a repeated renderInfo does not add duplicate chicklets.
        componentsLayout.removeAllViews();
        componentsLayout.setVisibility(tripOverviewViewModel.tripComponentsViewVisibility());
        for (TripComponentView component : tripOverviewViewModel.getTripComponentViewModels()) {
            RelativeLayout chicklet = (RelativeLayout) activity.getLayoutInflater().inflate(R.layout.trip_overview_component, componentsLayout, false);
            populateComponentView(component, chicklet);
            componentsLayout.addView(chicklet);
        }
    }

    /**
     * Fills one component chicklet: its icon, its name, its dates and, where shown, its
     * confirmation number.
     */
    protected void populateComponentView(TripComponentView component, RelativeLayout componentLayout) {
        ImageView icon = componentLayout.findViewById(R.id.trip_component_icon);
        if (icon != null) {
            icon.setImageResource(component.getIcon());
        }
        setComponentText(componentLayout.findViewById(R.id.trip_component_name), component.getName(), View.VISIBLE);
        setComponentText(componentLayout.findViewById(R.id.trip_component_dates), component.getDateRange(), View.VISIBLE);
        setComponentText(componentLayout.findViewById(R.id.trip_component_confirmation), component.getConfirmationNumber(),
                component.getConfirmationVisibility());
    }

    /** A chicklet layout may leave out any of the texts. */
    private static void setComponentText(TextView textView, String text, int visibility) {
        if (textView != null) {
            textView.setText(text);
            textView.setVisibility(visibility);
        }
    }

    /**
     * The add-a-car, add-a-hotel and trip insurance buttons; the whole extras section follows the
     * trip extras feature.
     */
    protected void setExtrasToAdd() {
        FeatureChecker featureChecker = new FeatureChecker();
        rootView.findViewById(R.id.trip_overview_extras).setVisibility(tripOverviewViewModel.tripExtrasAddButtonVisibility(featureChecker));
        rootView.findViewById(AppResourceIds.carButton).setVisibility(tripOverviewViewModel.carAddButtonVisibility());
        rootView.findViewById(R.id.hotelButton).setVisibility(tripOverviewViewModel.hotelAddButtonVisibility());
        rootView.findViewById(AppResourceIds.insuranceButton).setVisibility(tripOverviewViewModel.insuranceAddButtonVisibility());
        rootView.findViewById(AppResourceIds.transportationButton).setVisibility(tripOverviewViewModel.transportationAddButtonVisibility());
        rootView.findViewById(AppResourceIds.activitiesButton).setVisibility(tripOverviewViewModel.activitiesAddButtonVisibility());
    }

    /**
     * A trip that comes with the member's profile cannot be removed (it would return with the next
     * sync), so its remove link is hidden.
     */
    protected void setRemoveTripLinkVisibility() {
        rootView.findViewById(R.id.removeTripLink).setVisibility(new TripInfo(pnrResponse).isRemovable() ? View.VISIBLE : View.GONE);
    }

    /**
     * Receipts are offered once the trip is ticketed, that is when its first passenger holds a
     * ticket.
     */
    protected void setReceiptsLinkVisibility() {
        boolean ticketed = pnrResponse.getFirstPassenger() != null && pnrResponse.getFirstPassenger().getTickets() != null
                && !pnrResponse.getFirstPassenger().getTickets().isEmpty();
        rootView.findViewById(AppResourceIds.receiptContainer).setVisibility(ticketed ? View.VISIBLE : View.GONE);
    }

    /**
     * Signed-out travellers on an enrollment-eligible trip are offered to join SkyMiles with the
     * miles this trip would earn; the banner opens the trips enrollment.
     */
    protected void setJoinSkyMilesBanner() {
        TripInfo tripInfo = new TripInfo(pnrResponse);
        TripOverviewEnrollmentBannerViewModel bannerViewModel = new TripOverviewEnrollmentBannerViewModel(tripInfo,
                userSessionManager != null && userSessionManager.isUserSessionAvailable(), activity.getResources());
        TextView banner = rootView.findViewById(R.id.joinSkyMilesBanner);
        bannerViewModel.getEnrollmentBannerVisibility().applyTo(banner);
        banner.setText(bannerViewModel.getEnrollmentBannerText());
        banner.setOnClickListener(view -> {
            Intent intent = new Intent(activity, SkyMilesEnrollmentTripsActivity.class);
            intent.putExtra("recordLocator", tripInfo.getIdentifier());
            intent.putExtra("milesOffered", bannerViewModel.getEnrollmentMiles());
            intent.putExtra("pnr.firstName", tripInfo.getFirstName());
            intent.putExtra("pnr.lastName", tripInfo.getLastName());
            activity.startActivity(intent);
        });
    }
}
