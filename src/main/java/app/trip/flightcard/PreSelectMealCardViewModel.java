/*
 * Builds the display state of a meal pre-selection card from the trip, one itinerary, check-in
 * eligibility and the PNR response, all inside the constructor; getters return the stored values.
 * A UMNR-eligible PNR sets viewOnly, which short-circuits most helpers to their hidden or
 * view-only results. Helpers share fields, so order matters: the heading and seat-id builders read
 * viewOnly and vacation, updateMealNotice reads mealCount from updateMealRowVisibility, and
 * updateMealDetailVisibility reads allowMultipleMeals from updateMealReminder. When the trip is
 * missing a vacation hotel those helpers are skipped and mealSelector stays null.
 */
package app.trip.flightcard;

import static android.view.View.GONE;
import static android.view.View.VISIBLE;

import android.content.Context;
import android.content.res.Resources;
import android.text.format.DateUtils;

import androidx.annotation.Nullable;

import com.cynorix.mobile.android.AppResourceIds;
import com.cynorix.mobile.android.ResourceIds3;
import com.cynorix.mobile.android.basemodule.commons.core.collections.CollectionUtils2;
import com.cynorix.mobile.android.basemodule.commons.util.DateFormatter;
import com.cynorix.mobile.android.preselectmeal.models.MealFlightLeg;
import com.cynorix.mobile.android.preselectmeal.models.MealTripModel;
import com.cynorix.mobile.android.trip.utils.TripUtils;
import com.cynorix.mobile.android.util.DateTimeUtils;
import com.cynorix.mobile.android.util.FlightFormatUtils;
import com.cynorix.mobile.android.util.ResourceHelper;
import com.cynorix.mobile.services.bean.itineraries.Flight;
import com.cynorix.mobile.services.bean.itineraries.GetPNRResponse;
import com.cynorix.mobile.trips.domain.CheckInEligibility;
import com.cynorix.mobile.trips.domain.ItineraryInfo;
import com.cynorix.mobile.trips.domain.PnrInfo;
import com.cynorix.mobile.trips.domain.TripInfo;

import app.rennoria.IropHelper;
import app.meal.selection.MealSelector;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.joda.time.DateTime;
import org.joda.time.DurationFieldType;

import w2.ColorIds;

public class PreSelectMealCardViewModel implements MealViewModel2 {

    private ItineraryInfo itinerary;
    /**
     * Holds an icon resource id chosen by resolveMealIcon; stays 0 for a non-IROP itinerary.
     */
    private int selectedPassengerIndex;
    private Set<Integer> mealCodes;

    private final boolean viewOnly;
    private final boolean rebookEligible;
    /**
     * Visibility fields start GONE, and helpers raise them only under their own conditions.
     */
    private int mealCount = GONE;
    private int flightCount = GONE;
    private int viewOnlyVisibility = GONE;

    private Boolean mealsEditable = false;
    private Boolean allowMultipleMeals = false;
    private Boolean mealSelectionEnabled = false;

    /**
     * Created only by updateMealNotice, so it stays null when the trip is missing a vacation
     * hotel.
     */
    private MealSelector mealSelector;
    private int noMealVisibility = GONE;
    private int headerVisibility = GONE;
    private int errorVisibility = GONE;
    private int warningVisibility = GONE;
    private boolean vacation;
    private final boolean synced;
    private final boolean businessTrip;
    private String title;
    private String warningMessage = "";
    private String errorMessage;
    private String subtitle;
    private int passengerIndex;
    private TripUtils tripUtils;
    private TripInfo tripInfo;
    private Resources resources;
    private int editVisibility = GONE;
    private String mealHeading = "";
    private String footerText;
    private int disclaimerVisibility = GONE;

    /**
     * pnrInfo comes from tripInfo rather than from getPNRResponse; the PNR response feeds only the
     * status text and the meal selector.
     */
    public PreSelectMealCardViewModel(Context context, TripInfo tripInfo, ItineraryInfo itinerary,
                                      CheckInEligibility checkInEligibility,
                                      ResourceHelper resourceHelper, int passengerIndex,
                                      GetPNRResponse getPNRResponse,
                                      TripUtils tripUtils) {
        this.itinerary = itinerary;
        this.tripInfo = tripInfo;
        resources = context.getResources();
        this.passengerIndex = passengerIndex;
        this.tripUtils = tripUtils;

        PnrInfo pnrInfo = tripInfo.getPnrInfo();
        viewOnly = pnrInfo.isUmnrEligible();
        synced = pnrInfo.isSynced();
        businessTrip = pnrInfo.isBusinessTrip();
        rebookEligible = pnrInfo.isRebookEligible();
        vacation = tripInfo.isVacation();
        // Needs viewOnly, which is set above.
        title = buildMealHeading(pnrInfo, resourceHelper);
        // Needs vacation, which is set above.
        mealCodes = buildMealSeatIds(tripInfo);
        updateMealSummary(itinerary);
        errorMessage = buildMealStatusText(context, pnrInfo, getPNRResponse, resourceHelper);
        // updateMealStatusVisibility writes errorVisibility itself; this assignment stores the
        // same value again.
        errorVisibility = updateMealStatusVisibility(itinerary, checkInEligibility);
        selectedPassengerIndex = resolveMealIcon(itinerary);
        mealSelectionEnabled = itinerary.hasIropStatus();

        // updateMealReminder must run before updateMealDetailVisibility, and
        // updateMealRowVisibility before updateMealNotice, because each later helper reads a field
        // the earlier one sets.
        if (!tripInfo.isMissingVacationHotel()) {
            updateMealRowVisibility(itinerary, checkInEligibility);
            editVisibility = resolveMealIndicator(checkInEligibility);
            updateMealReminder(pnrInfo, context, itinerary);
            updateMealDetailVisibility(itinerary, checkInEligibility);
            updateMealNotice(getPNRResponse, resourceHelper);
        }

        updateMealActionVisibility(itinerary);
        updateMealEditVisibility();
        updateMealChangeVisibility();
    }

    /**
     * Later checks override earlier ones. Example: check-in possible on a cleaned itinerary gives
     * mealCount GONE but warningVisibility VISIBLE; an itinerary with IROP status hides both.
     */
    private void updateMealRowVisibility(ItineraryInfo itinerary, CheckInEligibility checkInEligibility) {
        if (viewOnly) return;
        if (checkInEligibility.isCheckInComplete()) {
            mealCount = GONE;
            warningVisibility = GONE;
        }
        if (checkInEligibility.canCheckIn()) {
            mealCount = VISIBLE;
            warningVisibility = VISIBLE;
        }
        boolean isIropProtected = itinerary.hasIropStatus() || itinerary.isProtectedIrop();
        if (isIropProtected) {
            warningVisibility = GONE;
        }
        if (isIropProtected || itinerary.isCleaned()) {
            mealCount = GONE;
        }
    }

    /**
     * viewOnlyVisibility is raised only for a card that is not view-only and has no multiple
     * meals, with no IROP, cleaned or meal-flight state, and where check-in is neither possible,
     * complete nor pending through a waitlist.
     */
    private void updateMealDetailVisibility(ItineraryInfo itinerary, CheckInEligibility checkInEligibility) {
        boolean displayDetail = !itinerary.hasIropStatus() &&
                !itinerary.isProtectedIrop() && !itinerary.isCleaned() &&
                !isMealFlight(itinerary);

        boolean noCheckIn = !checkInEligibility.canCheckIn() &&
                !checkInEligibility.isCheckInComplete() && !isMealStandby(itinerary, checkInEligibility);

        if (!viewOnly && !getAllowMultipleMeals() && displayDetail && noCheckIn) {
            viewOnlyVisibility = VISIBLE;
        }
    }

    /**
     * Either check-in state raises the error row; view-only or any IROP protection hides it again.
     */
    private int updateMealStatusVisibility(ItineraryInfo itinerary, CheckInEligibility checkInEligibility) {
        if(checkInEligibility.isCheckInComplete())
            errorVisibility = VISIBLE;
        if(checkInEligibility.canCheckIn())
            errorVisibility = VISIBLE;
        if (viewOnly || itinerary.hasIropStatus() || itinerary.isProtectedIrop()) {
            errorVisibility = GONE;
        }
        return errorVisibility;
    }

    /**
     * Only a non-cleaned IROP itinerary with a known IROP type makes meals editable and takes its
     * warning text from IropHelper.
     */
    private void updateMealSummary(ItineraryInfo itinerary) {
        if (isViewOnly()) {
            mealsEditable = false;
            return;
        }
        if (!itinerary.isCleaned() && itinerary.isIrop() && itinerary.getIropType() != null) {
            mealsEditable = true;
            warningMessage = IropHelper.describeIrop(itinerary.getIropType(), resources);
        }
    }

    /**
     * A non-IROP itinerary returns the field's current value, which is 0 when called from the
     * constructor.
     */
    private int resolveMealIcon(ItineraryInfo itinerary) {
        if (!itinerary.isIrop()) {
            return selectedPassengerIndex;
        }
        if (itinerary.hasIropStatus()) {
            return ColorIds.V;
        }
        return ColorIds.W;
    }

    /**
     * Vacations use the trip's booking flags; other trips use the PNR's add-on flags and always
     * include the flight id. Example: a non-vacation PNR with a car but no hotel gives a set of sI
     * and uI.
     */
    private Set<Integer> buildMealSeatIds(TripInfo tripInfo) {
        Set<Integer> mealSeatResource = new HashSet<>();

        boolean carAdded = vacation ? tripInfo.isCarBooked() : tripInfo.getPnrInfo().isCarAdded();
        boolean hotelAdded = vacation ? tripInfo.isHotelBooked() : tripInfo.getPnrInfo().isHotelAdded();
        boolean flightAdded = !vacation || tripInfo.isFlightBooked();

        if (carAdded)
            mealSeatResource.add(AppResourceIds.sI);

        if (hotelAdded)
            mealSeatResource.add(AppResourceIds.tI);

        if (flightAdded)
            mealSeatResource.add(AppResourceIds.uI);

        return mealSeatResource;
    }

    /**
     * Keeps only flights whose pre-select meal service is present and eligible. A visible
     * mealCount hides the flight row; otherwise legs with eligible flights get Z6, legs without
     * get wF, and no legs leaves subtitle unset.
     */
    private void updateMealNotice(GetPNRResponse getPNRResponse, ResourceHelper resourceHelper) {
        List<Flight> flights = CollectionUtils2.filterList(
                PreSelectMealCardViewModel::isMealEligibleFlight,
                getPNRResponse.getFlights());

        mealSelector = new MealSelector(getPNRResponse.getRecordLocator(), flights,
                getPNRResponse.getPassengers());

        if (mealCount == VISIBLE) {
            flightCount = GONE;
        } else if (mealSelector.hasFlightLegs() && mealSelector.hasEligibleFlights()) {
            flightCount = VISIBLE;
            subtitle = resourceHelper.getString(ResourceIds3.Z6);
        } else if (mealSelector.hasFlightLegs() && !mealSelector.hasEligibleFlights()) {
            flightCount = VISIBLE;
            subtitle = resourceHelper.getString(ResourceIds3.wF);
        } else {
            flightCount = GONE;
        }
    }

    /**
     * View-only cards get the VQ string; others get the PNR's date range in upper case.
     */
    private String buildMealHeading(PnrInfo pnrInfo, ResourceHelper resourceHelper) {
        if (viewOnly) {
            return resourceHelper.getString(ResourceIds3.VQ);
        }
        return DateFormatter.formatCalendarRangeUpperCase(pnrInfo.getStartDate(), pnrInfo.getEndDate(), DateUtils.FORMAT_SHOW_YEAR | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
    }

    /**
     * View-only cards format UQ with the confirmation number; others use the destination label
     * from tripUtils.
     */
    private String buildMealStatusText(Context context, PnrInfo pnrInfo, GetPNRResponse getPNRResponse, ResourceHelper resourceHelper) {
        if (viewOnly) {
            return String.format(resourceHelper.getString(ResourceIds3.UQ), pnrInfo.getConfirmationNumber3());
        }
        return tripUtils.getDestinationLabel(context, getPNRResponse);
    }

    /**
     * View-only hides the row; otherwise it appears for a meal flight that also has an IROP
     * flight, and stays GONE in every other case.
     */
    private void updateMealActionVisibility(ItineraryInfo itinerary) {
        if (viewOnly) {
            noMealVisibility = GONE;
        } else if (isMealFlight(itinerary) && itinerary.hasIropFlight()) {
            noMealVisibility = VISIBLE;
        }
    }

    private void updateMealEditVisibility() {
        if (isViewOnly())
            headerVisibility = VISIBLE;
    }

    private void updateMealChangeVisibility() {
        if(vacation)
            disclaimerVisibility = VISIBLE;
    }

    /**
     * An IROP itinerary on a rebook-eligible PNR.
     */
    private boolean isMealFlight(ItineraryInfo itinerary) {
        return itinerary.isIrop() && rebookEligible;
    }

    /**
     * Example: one passenger checked in while check-in is allowed gives true; nobody checked in
     * gives false regardless of the other flags.
     */
    private boolean isMealStandby(ItineraryInfo itinerary, CheckInEligibility checkInEligibility) {
        return checkInEligibility.getCheckedInCount() > 0 && (itinerary.isCheckinAllowed() || checkInEligibility.isAllCheckedIn());
    }

    private static boolean isMealEligibleFlight(Flight flight) {
        return flight.getPreSelectMealService() != null && flight.getPreSelectMealService().isEligibleFlag();
    }

    /**
     * Counts from one day before the first itinerary's departure, not the itinerary passed in.
     * distanceAway must parse as an integer, since Integer.valueOf throws NumberFormatException
     * otherwise. Example: "2" with check-in not allowed sets allowMultipleMeals and the footer;
     * "0" leaves both unchanged. An IROP itinerary clears allowMultipleMeals afterwards.
     */
    private void updateMealReminder(PnrInfo pnrInfo, Context context, ItineraryInfo itinerary) {
        if (isViewOnly()) {
            return;
        }
        DateTime departureDateTime = DateTimeUtils.parseDateTime(pnrInfo.getItineraries2().get(0).getDepartureDateTimeString());
        DateTime dateTime = departureDateTime.withFieldAdded(DurationFieldType.days(), -1);
        String distanceAway = FlightFormatUtils.getLargestNonZeroPart(dateTime.toGregorianCalendar(), dateTime.getZone().toString());
        if (!pnrInfo.isCheckinAllowed() && distanceAway != null && distanceAway.trim().length() != 0 && (Integer.valueOf(distanceAway) > 0)) {
            allowMultipleMeals = true;
            String relativeTime = DateTimeUtils.getRelativeTimeText(context, dateTime.toString(), true);

            if (relativeTime != null) {
                footerText = relativeTime;
            }
        }
        if (itinerary.isIrop()) {
            allowMultipleMeals = false;
        }
    }

    /**
     * Visible only when the card is editable and check-in is complete.
     */
    private int resolveMealIndicator(CheckInEligibility checkInEligibility) {
        return !isViewOnly() && checkInEligibility.isCheckInComplete()
                ? VISIBLE : GONE;
    }

    /**
     * Returns a visibility rather than a count: VISIBLE for a business trip, GONE otherwise.
     */
    @Override
    public int getPassengerCount() {
        return businessTrip ? VISIBLE : GONE;
    }

    @Override
    public int getFlightCount() {
        return flightCount;
    }

    @Override
    public int getMealCount() {
        return mealCount;
    }

    @Override
    public int getSelectedPassengerIndex() {
        return selectedPassengerIndex;
    }

    /**
     * True only when the card is not view-only, the passenger index is 0 and the trip is not a
     * vacation.
     */
    @Override
    public boolean hasMeals() {
        return !viewOnly && passengerIndex == 0 && !vacation;
    }

    @Override
    public String getSubtitle() {
        return subtitle;
    }

    @Override
    public Boolean getMealsEditable() {
        return mealsEditable;
    }

    @Override
    public String getTitle() {
        return title;
    }

    @Override
    public int getHeaderVisibility() {
        return headerVisibility;
    }

    /**
     * Computed from the itinerary on each call rather than stored.
     */
    @Override
    public String getMealButtonText() {
        return itinerary.getFooterLegacy(resources, tripInfo);
    }

    @Override
    public Boolean isMealSelectionEnabled() {
        return mealSelectionEnabled;
    }

    @Override
    public int getEditVisibility() {
        return editVisibility;
    }

    @Override
    public int getViewOnlyVisibility() {
        return viewOnlyVisibility;
    }

    /**
     * Builds a new model holding only flight-eligible legs on each call; returns null when
     * mealSelector was never created.
     */
    @Nullable
    @Override
    public MealTripModel getMealTripModel() {
        if (mealSelector != null) {
            List<MealFlightLeg> mealFlightLegs = CollectionUtils2.filterList(MealFlightLeg::isFlightEligible,
                    mealSelector.getMealTripModel().getMealFlightLegs());
            return new MealTripModel(mealFlightLegs);
        }
        return null;
    }

    @Override
    public Set<Integer> getMealCodes() {
        return mealCodes;
    }

    @Override
    public boolean isViewOnly() {
        return viewOnly;
    }

    /**
     * VISIBLE when the PNR is synced, GONE otherwise.
     */
    @Override
    public int getEmptyVisibility() {
        return synced ? VISIBLE : GONE;
    }

    @Override
    public int getErrorVisibility() {
        return errorVisibility;
    }

    @Override
    public String getErrorMessage() {
        return errorMessage;
    }

    @Override
    public String getWarningMessage() {
        return warningMessage;
    }

    @Override
    public int getWarningVisibility() {
        return warningVisibility;
    }

    @Override
    public int getNoMealVisibility() {
        return noMealVisibility;
    }

    @Override
    public int getDisclaimerVisibility() {
        return disclaimerVisibility;
    }

    @Override
    public Boolean getAllowMultipleMeals() {
        return allowMultipleMeals;
    }

    @Override
    public String getFooterText() {
        return footerText;
    }
}
