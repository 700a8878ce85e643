/*
 * Supplies the item factories shared by departure carousels. Each factory creates a CarouselAction
 * subclass, attaches the carousel's listener and a tag or constructor value holding the launch
 * parameters, and wraps the action in a CarouselItem with a label and an icon. Subclasses
 * implement getItems to decide which factories to call and in what order. The leg, upgrade params
 * and confirmation number come from the DepartureCarouselModel given to the constructor, which the
 * private helpers cast back to that type. The ground transport flag is always false for
 * departures.
 */
package com.cynorix.mobile.android.mirivik.carousels.departure;

import android.content.res.Resources;

import com.cynorix.mobile.android.basemodule.commons.environment.EnvironmentsManager;
import com.cynorix.mobile.android.mirivik.R;
import com.cynorix.mobile.android.mirivik.carousels.Carousel;
import com.cynorix.mobile.android.mirivik.carousels.CarouselAction;
import com.cynorix.mobile.android.mirivik.carousels.CarouselListener;
import com.cynorix.mobile.android.mirivik.models.AirportModeSSR;
import com.cynorix.mobile.android.mirivik.models.Leg;
import com.cynorix.mobile.android.mirivik.models.MultiTripsKey;
import com.cynorix.mobile.android.mirivik.models.Passenger;
import com.cynorix.mobile.android.mirivik.models.SeatMapParams;
import com.cynorix.mobile.android.mirivik.models.UpgradeStandbyParams;
import com.cynorix.mobile.android.mirivik.viewmodels.CarouselItem;
import com.cynorix.mobile.android.mirivik.views.FlightDetailsFlowParams;
import com.cynorix.mobile.android.mirivik.views.SeatMapFlowParams;
import com.cynorix.mobile.android.mirivik.views.SpecialServiceFlowParams;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseDepartureCarousel extends Carousel {
    public BaseDepartureCarousel(Resources resources, DepartureCarouselModel departureCarouselModel, CarouselListener carouselListener, boolean hasAirportMap, EnvironmentsManager environmentsManager) {
        super(resources, departureCarouselModel, carouselListener, hasAirportMap, false, environmentsManager);
    }

    protected String getConfirmationNumber() {
        return carouselModel.getConfirmationNumber();
    }

    protected String getFlightNumber(){
        return ((DepartureCarouselModel)carouselModel).getLeg().getFlightNumberWithoutAirlineCode();
    }

    /**
     * The passenger must be non-null. Its names and its first and last NIN, together with the
     * leg's leg and segment ids and the booking's confirmation number, fill the SeatMapParams that
     * SeatMapAction later casts out of the tag.
     */
    protected CarouselItem getSeatsCarouselItem(Passenger travelNowPassenger){
        Leg leg = getLeg();
        SeatMapParams params = new SeatMapParams(leg.getLegId(), leg.getSegmentId(), travelNowPassenger.getFirstNIN(),
                travelNowPassenger.getLastNIN(), getConfirmationNumber(), travelNowPassenger.getFirstName(),
                travelNowPassenger.getLastName());
        CarouselAction action = new CarouselAction.SeatMapAction();
        action.setListener(carouselListener);
        action.setTag(new SeatMapFlowParams(params));
        return new CarouselItem(resources.getString(R.string.carousel_item_seats), R.drawable.carousel_seat_selection, action);
    }

    private Leg getLeg() {
        return ((DepartureCarouselModel)carouselModel).getLeg();
    }

    /**
     * The tag is null when the model holds no upgrade params, and UpgradeStandByAction then passes
     * null to the listener.
     */
    protected CarouselItem getUpgradeStandbyCarouselItem(){
        CarouselAction action = new CarouselAction.UpgradeStandByAction();
        action.setTag(getUpgradeParams());
        action.setListener(carouselListener);
        return new CarouselItem(resources.getString(R.string.upgrade_standby), R.drawable.carousel_upgrade_standby, action);
    }

    private UpgradeStandbyParams getUpgradeParams() {
        return ((DepartureCarouselModel)carouselModel).getUpgradeParams();
    }

    protected CarouselItem getFlightDetailsCarouselItem(){
        Leg leg = getLeg();
        CarouselAction action = new CarouselAction.FlightDetailsAction();
        action.setTag(new FlightDetailsFlowParams(getConfirmationNumber(), leg.getSegmentId()));
        action.setListener(carouselListener);
        return new CarouselItem(resources.getString(R.string.flight_details), R.drawable.carousel_flight_details, action);
    }

    /**
     * passengerId is wrapped in a one-element list for SpecialServiceFlowParams, and the
     * confirmation number used is this argument, not the model's value. The item count is set only
     * when the passenger has an SSR list; otherwise updateCount is not called.
     */
    protected CarouselItem getSpecialServicesCarouselItem(Passenger travelNowPassenger, String passengerId, String confirmationNumber){
        CarouselAction action = new CarouselAction.SpecialServicesAction();
        ArrayList<String> passengerIds = new ArrayList<>();
        passengerIds.add(passengerId);
        SpecialServiceFlowParams params = new SpecialServiceFlowParams(confirmationNumber, travelNowPassenger, passengerIds);
        action.setTag(params);
        action.setListener(carouselListener);
        CarouselItem specialServiceCarouselItem = new CarouselItem(resources.getString(R.string.special_services_carousel_item), R.drawable.carousel_special_services, action);
        if(travelNowPassenger.getSsrs() != null){
            specialServiceCarouselItem.updateCount(getSSRCount(travelNowPassenger.getSsrs()));
        }
        return specialServiceCarouselItem;
	}

	/**
	 * Returns the count of the first SSR entry whose leg id and segment id both equal the current
	 * leg's, or 0 when none matches or the list is empty. With entries (L1,S1,2) and (L2,S1,3) and
	 * leg L2/S1, the first entry fails on leg id, so the result is 3. equals is called on the
	 * entry's ids, so those must be non-null.
	 */
	private int getSSRCount(List<AirportModeSSR> passengerSSRList) {
		AirportModeSSR airportModeSSR;
		Leg leg = getLeg();
		for(int index = 0; index < passengerSSRList.size(); index++) {
			airportModeSSR = passengerSSRList.get(index);
			if(airportModeSSR.getLegId().equals(leg.getLegId())
					&& airportModeSSR.getSegmentId().equals(leg.getSegmentId())) {
				return airportModeSSR.getCount();
			}
		}

		return 0;
	}

	protected CarouselItem getAirportMapCarouselItem() {
		CarouselAction action = new CarouselAction.AirportMapAction();
		action.setTag(carouselModel.getAirportMapParams());
		action.setListener(carouselListener);
		return new CarouselItem(resources.getString(R.string.airport_map_carousel_item), R.drawable.carousel_airport_map, action);
	}

    /**
     * The trips key travels in the action's constructor rather than in the tag, and the item shows
     * tripCount exactly as given.
     */
    protected CarouselItem getTodaysTripsCarouselItem(int tripCount, MultiTripsKey multiTripsCacheKey) {
        CarouselAction.TodaysTripsAction action = new CarouselAction.TodaysTripsAction(multiTripsCacheKey);
        action.setListener(carouselListener);
        CarouselItem item = new CarouselItem(resources.getString(R.string.todays_trips), R.drawable.carousel_todays_trips, action);
        item.updateCount(tripCount);
        return item;
    }

    @Override
    public abstract List<CarouselItem> getItems();
}
