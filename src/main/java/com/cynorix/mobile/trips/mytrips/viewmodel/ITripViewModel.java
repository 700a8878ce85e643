package com.cynorix.mobile.trips.mytrips.viewmodel;

import com.cynorix.mobile.android.preselectmeal.models.MealTripModel;
import com.cynorix.mobile.configurations.FeatureChecker;

import java.util.Set;

/**
 * Contract for a trip card: check-in and boarding-pass buttons, alert and flight-status text, and
 * the business travel, vacation and UMNR banners. It also covers the meal preselection button and
 * its model.
 */
public interface ITripViewModel
{
	boolean isUMNR();

	int checkInButtonVisibility();

	int boardingPassButtonVisibility();

	int dividerVisibility();

	Set<Integer> getIcons();

	int checkinAvailableTextVisibility();

	int checkinUnAvailableTextVisibility();

	String getTitle();

	String getTripAlertText();

	int tripAlertVisibility();

	/**
	 * These checks return a boxed Boolean, so unboxing a null result from an implementation throws
	 * NullPointerException.
	 */
	Boolean shouldShowDaysUntilCheckinText();

	String getDaysUntilCheckinText();

	Boolean shouldShowFlightStatusText();

	String getFlightStatusText();

	int getFlightStatusTextColor();

	Boolean isCancelledIROP();

	String getTripTravelInfo();

	int getSapConcurProgramLogoVisibility();

	int getVacationBannerVisibility();

	int getUmnrBannerVisibility();

	String getSelectMealButtonText();

	boolean shouldShowPromo();

	boolean shouldDisplayTripExtras(FeatureChecker featureChecker);

	int getSelectMealButtonVisibility();

  MealTripModel getPreSelectedMealTripViewModel();

	int getBusinessTravelBannerVisibility();
}
