/*
 * Supplies the display values for a vacation trip card. The title is a date range built from the
 * trip's vacation start and end dates, the travel info is the hotel location, and the icons are a
 * set of small car and hotel ids. Most flight-related elements are reported as View.GONE, an empty
 * string or false. The icon set is computed once in the constructor and then returned as is by
 * getIcons, so later changes to the TripInfo do not change it.
 */
package com.cynorix.mobile.trips.mytrips.viewmodel;

import android.view.View;

import com.cynorix.mobile.android.preselectmeal.models.MealTripModel;
import com.cynorix.mobile.android.util.StringResolver;
import com.cynorix.mobile.configurations.Feature;
import com.cynorix.mobile.configurations.FeatureChecker;
import com.cynorix.mobile.trips.domain.TripInfo;
import com.vaa.runway.R;

import java.util.HashSet;
import java.util.Set;

import static com.cynorix.mobile.android.basemodule.commons.util.DeltaAndroidDateTimeUtils.getCalendarFromFormattedDate;
import static com.cynorix.mobile.android.basemodule.commons.util.DeltaAndroidDateTimeUtils.getSystemFormattedDateRangeInUpperCase;

public class VacationTripViewModel implements ITripViewModel {

    private TripInfo tripModel;
    private StringResolver stringResolver;
    private Set<Integer> icons;

    public VacationTripViewModel(TripInfo tripModel, StringResolver stringResolver) {
        this.tripModel = tripModel;
        this.stringResolver = stringResolver;
        // Icons are computed here, so tripModel must be non-null when the object is constructed,
        // and so must its PNR info for a non-vacation trip.
        icons = computeIconsState();
    }

    /**
     * Both dates must match the pattern exactly, including the 'T' and seconds, because each is
     * parsed into a Calendar before the range is formatted.
     */
    public String getTitle() {
        String vacationStartDate = tripModel.getVacationStartDate();
        String vacationEndDate = tripModel.getVacationEndDate();
        // 524308: date format flags for showing date, year and abbreviated weekday
        return getSystemFormattedDateRangeInUpperCase(getCalendarFromFormattedDate(vacationStartDate, "yyyy-MM-dd'T'HH:mm:ss"), getCalendarFromFormattedDate(vacationEndDate, "yyyy-MM-dd'T'HH:mm:ss"), 524308);
    }

    public int getVacationBannerVisibility() {
        return View.VISIBLE;
    }

    public int checkinUnAvailableTextVisibility() {
        return View.GONE;
    }

    public int checkinAvailableTextVisibility() {
        return View.GONE;
    }

    public int boardingPassButtonVisibility() {
        return View.GONE;
    }

    public int checkInButtonVisibility() {
        return View.GONE;
    }

    public int dividerVisibility() {
        return View.GONE;
    }

    public int tripAlertVisibility() {
        return View.GONE;
    }

    public int getSapConcurProgramLogoVisibility() {
        return View.GONE;
    }

    public int getBusinessTravelBannerVisibility() {
        return View.GONE;
    }

    public String getFlightStatusText() {
        return "";
    }

    public String getSelectMealButtonText() {
        return "";
    }

    public int getSelectMealButtonVisibility() {
        return View.GONE;
    }

    public String getDaysUntilCheckinText() {
        return "";
    }

    public Boolean isCancelledIROP() {
        return false;
    }

    public Boolean shouldShowFlightStatusText() {
        return false;
    }

    public Boolean shouldShowDaysUntilCheckinText() {
        return false;
    }

    /**
     * Throws NullPointerException if the trip's getHotel() returns null.
     */
    public String getTripTravelInfo() {
        return tripModel.getHotel().getLocation();
    }

    public String getTripAlertText() {
        return stringResolver.getString(R.string.empty_string);
    }

    public int getFlightStatusTextColor() {
        return View.GONE;
    }

    /**
     * Returns the internal set itself, so a caller that modifies it changes what every later call
     * returns.
     */
    public Set<Integer> getIcons() {
        return icons;
    }

    @Override
    public int getUmnrBannerVisibility() {
        return View.GONE;
    }

    /**
     * Returns a new HashSet, which is empty when neither a car nor a hotel is present.
     */
    private Set<Integer> computeIconsState() {
        Set<Integer> icons = new HashSet<Integer>();

        // Vacation trips read the booked flags from the trip itself, and other trips read the
        // added flags from their PNR info. For example, a vacation trip with a car booked and no
        // hotel yields a set holding only R.id.trip_small_car.
        boolean hasCars = tripModel.isVacation() ? tripModel.isCarBooked() : tripModel.getPnrInfo().isCarAdded();
        boolean hasHotel = tripModel.isVacation() ? tripModel.isHotelBooked() : tripModel.getPnrInfo().isHotelAdded();

        if (hasCars) {
            icons.add(R.id.trip_small_car);
        }
        if (hasHotel) {
            icons.add(R.id.trip_small_hotel);
        }

        return icons;
    }

    @Override
    public MealTripModel getPreSelectedMealTripViewModel() {
        return null;
    }

    @Override
    public boolean shouldDisplayTripExtras(FeatureChecker featureChecker) {
        // This is the only value in this class that depends on a runtime feature switch rather
        // than a constant or the trip data.
        return featureChecker.isFeatureEnabled(Feature.TRIP_EXTRAS);
    }

    @Override
    public boolean isUMNR() {
        return false;
    }

    @Override
    public boolean shouldShowPromo() {
        return false;
    }
}
