package com.cynorix.mobile.trips.mytrips.viewmodel;

import com.cynorix.mobile.configurations.FeatureChecker;

import app.trip.flightcard.TripComponentView;

import java.util.List;

/**
 * Contract for the trip overview card: city and date titles, the booked component list, and
 * add-button visibilities, which the implementation shown returns as View visibility constants.
 */
public interface ITripOverviewViewModel
{
	String getCityTitle();

	String getTravelDateTitle();

	List<TripComponentView> getTripComponentViewModels();

	int tripComponentsViewVisibility();

	int carAddButtonVisibility();

	int hotelAddButtonVisibility();

	int insuranceAddButtonVisibility();

	/**
	 * Trip extras depend on a FeatureChecker passed in on each call rather than one held by the
	 * model.
	 */
	int tripExtrasAddButtonVisibility(FeatureChecker featureChecker);

  boolean shouldDisplayTripExtras(FeatureChecker featureChecker);

	int getBusinessTravelBannerVisibility();

	int activitiesAddButtonVisibility();

	int transportationAddButtonVisibility();

	String getComponentURI(String bookingReference);

	String getComponentPostData(String bookingReference);
}
