package com.cynorix.mobile.trips.mytrips.viewmodel;

import android.content.Context;
import android.text.format.DateUtils;
import android.view.View;

import com.cynorix.mobile.android.R;
import com.cynorix.mobile.android.basemodule.commons.util.DeltaAndroidDateTimeUtils;
import com.cynorix.mobile.android.preselectmeal.models.MealTripModel;
import com.cynorix.mobile.android.trip.utils.TripUtils;
import com.cynorix.mobile.configurations.Feature;
import com.cynorix.mobile.configurations.FeatureChecker;
import com.cynorix.mobile.services.bean.itineraries.GetPNRResponse;
import com.cynorix.mobile.services.bean.itineraries.Passenger;
import com.cynorix.mobile.trips.domain.ItineraryInfo;
import com.cynorix.mobile.trips.domain.PnrInfo;
import com.cynorix.mobile.trips.domain.TripInfo;

import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import app.meal.selection.MealSelector;

/**
 * View model for a flight trip card of the my trips list: the trip's dates and route, its
 * disruption (cancelled or delayed), check-in (the button while it is open and not done, the
 * days until it opens otherwise), the boarding pass once checked in on a trip of today, meals to
 * pre-select, and the unaccompanied minor and business travel banners.
 */
public class FlightTripViewModel implements ITripViewModel {

    private static final long CHECK_IN_WINDOW_HOURS = 24;
    private static final String CANCELLED = "CXLD";

    private final TripInfo tripInfo;
    private final PnrInfo pnrInfo;
    private final ItineraryInfo itinerary;
    private final Context context;
    private final boolean isTodayTrip;
    private final boolean isFirstTrip;
    private final MealTripModel mealTripModel;

    public FlightTripViewModel(TripInfo tripInfo, ItineraryInfo itinerary, Context context, boolean isTodayTrip,
                               boolean isFirstTrip) {
        this.tripInfo = tripInfo;
        this.pnrInfo = tripInfo.getPnrInfo();
        this.itinerary = itinerary;
        this.context = context;
        this.isTodayTrip = isTodayTrip;
        this.isFirstTrip = isFirstTrip;
        this.mealTripModel = buildMealTripModel();
    }

    private MealTripModel buildMealTripModel() {
        GetPNRResponse response = pnrInfo.getResponse();
        if (itinerary == null || itinerary.getFlights() == null || response == null || response.getPassengers() == null) {
            return null;
        }
        MealSelector mealSelector = new MealSelector(pnrInfo.getConfirmationNumber3(), itinerary.getFlights(), response.getPassengers());
        return mealSelector.hasEligibleFlights() ? mealSelector.getMealTripModel() : null;
    }

    private boolean isAllCheckedIn() {
        List<Passenger> passengers = pnrInfo.getResponse() == null ? null : pnrInfo.getResponse().getPassengers();
        if (passengers == null || passengers.isEmpty()) {
            return false;
        }
        for (Passenger passenger : passengers) {
            if (!passenger.isCheckedIn()) {
                return false;
            }
        }
        return true;
    }

    private boolean isCheckInOpen() {
        return itinerary != null && itinerary.isCheckinAllowed() && !isCancelled();
    }

    private boolean isCancelled() {
        return itinerary != null && itinerary.getIropType() != null && itinerary.getIropType().startsWith(CANCELLED);
    }

    private static int visibleIf(boolean visible) {
        return visible ? View.VISIBLE : View.GONE;
    }

    @Override
    public boolean isUMNR() {
        return pnrInfo.isUmnrEligible();
    }

    @Override
    public int checkInButtonVisibility() {
        return visibleIf(isCheckInOpen() && !isAllCheckedIn());
    }

    /** The boarding pass opens in Today mode, so it shows for a checked-in trip of today. */
    @Override
    public int boardingPassButtonVisibility() {
        return visibleIf(isTodayTrip && isAllCheckedIn());
    }

    @Override
    public int dividerVisibility() {
        return visibleIf(checkInButtonVisibility() == View.VISIBLE || boardingPassButtonVisibility() == View.VISIBLE
                || getSelectMealButtonVisibility() == View.VISIBLE);
    }

    /** The small car and hotel icons of the products added to the booking. */
    @Override
    public Set<Integer> getIcons() {
        Set<Integer> icons = new HashSet<>();
        if (pnrInfo.isCarAdded()) {
            icons.add(R.id.trip_small_car);
        }
        if (pnrInfo.isHotelAdded()) {
            icons.add(R.id.trip_small_hotel);
        }
        return icons;
    }

    @Override
    public int checkinAvailableTextVisibility() {
        return checkInButtonVisibility();
    }

    @Override
    public int checkinUnAvailableTextVisibility() {
        return visibleIf(!isCheckInOpen() && !isAllCheckedIn() && !shouldShowDaysUntilCheckinText());
    }

    /** The trip's dates, from the first departure to the last return. */
    @Override
    public String getTitle() {
        return DeltaAndroidDateTimeUtils.getSystemFormattedDateRangeInUpperCase(pnrInfo.getStartDate(), pnrInfo.getEndDate(),
                DateUtils.FORMAT_ABBREV_ALL | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_SHOW_WEEKDAY);
    }

    @Override
    public String getTripAlertText() {
        return isCancelled() ? context.getString(R.string.flight_cancelled_alert) : "";
    }

    @Override
    public int tripAlertVisibility() {
        return visibleIf(isCancelled());
    }

    /** Check-in opens 24 hours before departure; the card counts the days until then. */
    @Override
    public Boolean shouldShowDaysUntilCheckinText() {
        return !isCheckInOpen() && !isCancelled() && daysUntilCheckIn() > 0;
    }

    @Override
    public String getDaysUntilCheckinText() {
        int days = (int) daysUntilCheckIn();
        return context.getResources().getQuantityString(R.plurals.check_in_days, days, String.valueOf(days));
    }

    private long daysUntilCheckIn() {
        if (itinerary == null || itinerary.getDepartureDate() == null) {
            return 0;
        }
        long untilOpen = itinerary.getDepartureDate().getTime() - TimeUnit.HOURS.toMillis(CHECK_IN_WINDOW_HOURS)
                - System.currentTimeMillis();
        return untilOpen <= 0 ? 0 : (untilOpen + TimeUnit.DAYS.toMillis(1) - 1) / TimeUnit.DAYS.toMillis(1);
    }

    /** A disrupted trip says whether it is cancelled or delayed. */
    @Override
    public Boolean shouldShowFlightStatusText() {
        return itinerary != null && itinerary.hasIropStatus();
    }

    @Override
    public String getFlightStatusText() {
        return context.getString(isCancelled() ? R.string.flight_cancelled_alert : R.string.flight_delayed_alert);
    }

    @Override
    public int getFlightStatusTextColor() {
        return isCancelled() ? R.color.flightStatusCancelled : R.color.flightStatusDelayed;
    }

    @Override
    public Boolean isCancelledIROP() {
        return isCancelled();
    }

    /** The trip's destination. */
    @Override
    public String getTripTravelInfo() {
        return new TripUtils().getDestinationLabel(context, pnrInfo.getResponse());
    }

    @Override
    public int getSapConcurProgramLogoVisibility() {
        return View.GONE;
    }

    @Override
    public int getVacationBannerVisibility() {
        return visibleIf(tripInfo.isVacation());
    }

    @Override
    public int getUmnrBannerVisibility() {
        return visibleIf(isUMNR());
    }

    @Override
    public String getSelectMealButtonText() {
        return context.getString(R.string.preselect_meal_button_text);
    }

    /** Upsell promos show on the first trip of the list, whose PNR the promo handlers are bound to. */
    @Override
    public boolean shouldShowPromo() {
        GetPNRResponse response = pnrInfo.getResponse();
        return isFirstTrip && response != null && response.getTripsResponse() != null
                && response.getTripsResponse().getPnrDTO() != null
                && response.getTripsResponse().getPnrDTO().hasUpsellFares();
    }

    @Override
    public boolean shouldDisplayTripExtras(FeatureChecker featureChecker) {
        return featureChecker.isFeatureEnabled(Feature.TRIP_EXTRAS);
    }

    @Override
    public int getSelectMealButtonVisibility() {
        return visibleIf(mealTripModel != null && !isCancelled());
    }

    @Override
    public MealTripModel getPreSelectedMealTripViewModel() {
        return mealTripModel;
    }

    @Override
    public int getBusinessTravelBannerVisibility() {
        return visibleIf(pnrInfo.isBusinessTrip());
    }
}
