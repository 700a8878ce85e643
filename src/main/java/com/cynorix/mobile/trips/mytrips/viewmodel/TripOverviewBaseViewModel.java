package com.cynorix.mobile.trips.mytrips.viewmodel;

import android.content.Context;
import android.text.format.DateUtils;
import android.view.View;

import com.cynorix.mobile.android.basemodule.commons.util.DeltaAndroidDateTimeUtils;
import app.trips.mapping.TripComponentMapper;
import com.cynorix.mobile.android.trip.utils.TripUtils;
import com.cynorix.mobile.configurations.Feature;
import com.cynorix.mobile.configurations.FeatureChecker;
import com.cynorix.mobile.services.bean.itineraries.GetPNRResponse;
import com.cynorix.mobile.trips.domain.PnrInfo;
import com.cynorix.mobile.trips.domain.TripInfo;

import app.trip.flightcard.TripComponentView;

import java.util.List;

/**
 * Builds a trip overview's display state once, in the constructor, from a PNR response. That state
 * is the destination title, an upper-case date range, the business-trip flag, the mapped
 * merchandise components and which add buttons show. Getters then return those stored values,
 * except the trip-extras methods, which ask the given FeatureChecker on every call. Activities and
 * transportation buttons stay hidden, and the component URI and post data are null unless a
 * subclass overrides them.
 */
public abstract class TripOverviewBaseViewModel implements ITripOverviewViewModel {

    private String cityTitle;
    private String travelDateTitle;
    private List<TripComponentView> tripComponentViewModels;
    private int tripComponentsViewVisibility = View.GONE;
    private int carAddButtonVisibility = View.GONE;
    private int hotelAddButtonVisibility = View.GONE;
    /**
     * Protected and left GONE by this constructor, so the insurance add button shows only if a
     * subclass sets it.
     */
    protected int insuranceAddButtonVisibility = View.GONE;
    private GetPNRResponse pnrResponse;
    private boolean isBusinessTrip;

    public TripOverviewBaseViewModel(Context context, GetPNRResponse pnrResponse) {
        // Must be assigned first, because setTripComponents reads this field rather than a
        // parameter.
        this.pnrResponse = pnrResponse;
        cityTitle = new TripUtils().getDestinationLabel(context, pnrResponse);
        PnrInfo pnr = new TripInfo(pnrResponse).getPnrInfo();
        // Uses the same PnrInfo start and end dates that bound the components, formatted as an
        // abbreviated range with year in upper case.
        travelDateTitle = DeltaAndroidDateTimeUtils.getSystemFormattedDateRangeInUpperCase(pnr.getStartDate(), pnr.getEndDate(),
            DateUtils.FORMAT_ABBREV_ALL | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_SHOW_YEAR);
        isBusinessTrip = pnr.isBusinessTrip();
        tripComponentViewModels = setTripComponents(pnr);
        // Depends on the component list built on the line above; an empty list hides the whole
        // section.
        tripComponentsViewVisibility = tripComponentViewModels.isEmpty() ? View.GONE : View.VISIBLE;
        // Add buttons are the inverse of what is booked: a car already on the PNR hides the car
        // button, and no car shows it. The hotel button follows the same rule.
        carAddButtonVisibility = pnrResponse.isCarAdded() ? View.GONE : View.VISIBLE;
        hotelAddButtonVisibility = pnrResponse.isHotelAdded() ? View.GONE : View.VISIBLE;
    }

    @Override
    public String getCityTitle() {
        return cityTitle;
    }

    @Override
    public String getTravelDateTitle() {
        return travelDateTitle;
    }

    @Override
    public List<TripComponentView> getTripComponentViewModels() {
        return tripComponentViewModels;
    }

    @Override
    public int tripComponentsViewVisibility() {
        return tripComponentsViewVisibility;
    }

    private List<TripComponentView> setTripComponents(PnrInfo pnr) {
        // Merchandise is mapped within the trip's start and end dates. The result must be
        // non-null, since the constructor calls isEmpty on it.
        return new TripComponentMapper().mapProducts(pnrResponse.getMerchandise(),
            pnr.getStartDate(), pnr.getEndDate());
    }

    @Override
    public int carAddButtonVisibility() {
        return carAddButtonVisibility;
    }

    @Override
    public int hotelAddButtonVisibility() {
        return hotelAddButtonVisibility;
    }

    @Override
    public int insuranceAddButtonVisibility() {
        return insuranceAddButtonVisibility;
    }

    @Override
    public int tripExtrasAddButtonVisibility(FeatureChecker featureChecker) {
        return featureChecker.isFeatureEnabled(Feature.TRIP_EXTRAS) ? View.VISIBLE : View.GONE;
    }

    @Override
    public boolean shouldDisplayTripExtras(FeatureChecker featureChecker) {
        return featureChecker.isFeatureEnabled(Feature.TRIP_EXTRAS);
    }

    @Override
    public int getBusinessTravelBannerVisibility() {
        return isBusinessTrip ? View.VISIBLE : View.GONE;
    }

    @Override
    public int activitiesAddButtonVisibility() {
        return View.GONE;
    }

    @Override
    public String getComponentPostData(String bookingReference) {
        return null;
    }

    @Override
    public String getComponentURI(String bookingReference) {
        return null;
    }

    @Override
    public int transportationAddButtonVisibility() {
        return View.GONE;
    }
}
