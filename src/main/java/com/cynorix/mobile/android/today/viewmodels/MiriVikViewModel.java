/*
 * Builds a Parcelable view model from trips by picking one itinerary and copying flags from the
 * PNR that holds it. The list constructor filters the trips and gathers every itinerary of their
 * PNRs. It sorts them by departure, keeps the unexpired single-standby ones and takes the first.
 * When none remains, every field keeps its default and the mode stays NO_TRIPS. The Parcel
 * constructor and writeToParcel must handle the six fields in the same order, and equals and
 * hashCode compare those same six fields.
 */
package com.cynorix.mobile.android.today.viewmodels;

import android.os.Parcel;
import android.os.Parcelable;

import com.cynorix.mobile.android.basemodule.commons.core.collections.CollectionUtils2;
import com.cynorix.mobile.android.basemodule.commons.core.collections.Matcher2;
import com.cynorix.mobile.android.basemodule.commons.util.DateUtil;
import com.cynorix.mobile.android.today.models.UpcomingTrip;
import com.cynorix.mobile.android.util.DeltaAndroidUIUtils;
import com.cynorix.mobile.trips.domain.ItineraryInfo;
import com.cynorix.mobile.trips.domain.PnrInfo;
import com.cynorix.mobile.trips.domain.TripInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * <p>Reduces a list of {@link TripInfo} to the single trip with the highest priority for display.</p>
 */
public class MiriVikViewModel implements Parcelable {
    public static String VIEW_MODEL = "viewModel";
    public static final Parcelable.Creator<MiriVikViewModel> CREATOR = new Parcelable.Creator<MiriVikViewModel>() {
        @Override
        public MiriVikViewModel createFromParcel(Parcel source) {
            return new MiriVikViewModel(source);
        }

        @Override
        public MiriVikViewModel[] newArray(int size) {
            return new MiriVikViewModel[size];
        }
    };
    /**
     * Stays NO_TRIPS unless the list constructor finds an itinerary.
     */
    private TodayViewMode todayViewMode = TodayViewMode.NO_TRIPS;
    /**
     * Left null when isUMNR is true or when no itinerary was found.
     */
    private UpcomingTrip upcomingTrip;
    private boolean isUMNR = false;
    private boolean isUMNRPinSetUp;
    private boolean isUMNRPinBlocked;
    private String confirmationNumber;

    /**
     * <p>Maps the given {@link TripInfo} list into a view model holding the trip information with the highest
     * priority for display.</p>
     *
     * @param trips the trips to choose from
     */
    public MiriVikViewModel(List<TripInfo> trips) {
        // Trips are filtered before mapping, so every PnrInfo here comes from a trip whose
        // usesPnr() returned true.
        List<PnrInfo> pnrInfoList = mapTripsToPnr(filterNonDeltaTrips(trips));
        final ItineraryInfo itineraryInfo = firstUpcomingItinerary(pnrInfoList);

        if (itineraryInfo == null) {
            return;
        }

        // The itinerary was gathered from these PNRs' getItineraries2 lists, which the lookup
        // relies on. A null result would throw on the next line.
        PnrInfo pnr = pnrForItinerary(pnrInfoList, itineraryInfo);
        isUMNR = pnr.isUmnrEligible();
        isUMNRPinBlocked = pnr.isTbxbPinBlocked();
        isUMNRPinSetUp = pnr.getTbxbPinHeld();
        confirmationNumber = pnr.getConfirmationNumber3();
        todayViewMode = todayViewMode(itineraryInfo);
        if (!isUMNR) {
            // A missing hash token becomes an empty string rather than null.
            String hashToken = pnr.getHashToken() != null ? pnr.getHashToken().getHash() : "";
            // Only the first passenger is used, and an empty passenger list would throw
            // IndexOutOfBoundsException here.
            upcomingTrip = new UpcomingTrip(confirmationNumber, itineraryInfo, pnr.getPassengers().get(0), hashToken);
        }
    }

    public MiriVikViewModel(Parcel in) {
        // Reads the fields in exactly the order writeToParcel writes them. Reordering either side
        // puts every later value into the wrong field.
        todayViewMode = (TodayViewMode) in.readSerializable();
        upcomingTrip = in.readParcelable(UpcomingTrip.class.getClassLoader());
        isUMNR = DeltaAndroidUIUtils.readBooleanFromParcel(in);
        isUMNRPinSetUp = DeltaAndroidUIUtils.readBooleanFromParcel(in);
        isUMNRPinBlocked = DeltaAndroidUIUtils.readBooleanFromParcel(in);
        confirmationNumber = in.readString();
    }

    private ArrayList<ItineraryInfo> allItineraries(List<PnrInfo> pnrs) {
        ArrayList<ItineraryInfo> itinerariesList = new ArrayList<>();
        for (PnrInfo pnrInfo : pnrs)
            itinerariesList.addAll(pnrInfo.getItineraries2());
        return itinerariesList;
    }

    private Comparator<ItineraryInfo> comparatorByDeparturetime() {
        return (lhs, rhs) -> {
            // The long difference is compared by its sign instead of being cast to int. A gap of
            // 4,294,967,296 ms would cast to 0 and wrongly count as a tie.
            long diff = lhs.getDepartureDate().getTime() - rhs.getDepartureDate().getTime();
            return diff < 0 ? -1 : (diff > 0 ? 1 : 0);
        };
    }

    private List<TripInfo> filterNonDeltaTrips(List<TripInfo> tripInfoList) {
        // The && short-circuits, so getPnrInfo() is called only on trips that use a PNR.
        return CollectionUtils2.filterList(trip -> trip.usesPnr() && trip.getPnrInfo().isFirstItineraryWithFlights(), tripInfoList);
    }

    private Matcher2<ItineraryInfo> filterSingleFlightStandByItinerariesPredicate() {
        return itineraryInfo -> itineraryInfo.isSingleStandby();
    }

    private Matcher2<ItineraryInfo> filterValidItinerariesPredicate() {
        return this::isItineraryYetNotPastArrivalWindow;
    }

    /**
     * Sorts all itineraries by departure time, keeps those not yet past their arrival window that match the
     * single flight standby predicate, and returns the first of them.
     *
     * @param pnrList the list to parse
     * @return the first upcoming itinerary if any, or null
     */
    private ItineraryInfo firstUpcomingItinerary(List<PnrInfo> pnrList) {
        ArrayList<ItineraryInfo> rawItineraries = allItineraries(pnrList);

        // Sorting first lets the final pick be the earliest departure. Collections.sort is stable,
        // so equal departure times keep PNR order, then itinerary order.
        Collections.sort(rawItineraries, comparatorByDeparturetime());
        List<ItineraryInfo> validList = CollectionUtils2.filterList(filterValidItinerariesPredicate(), rawItineraries);
        // When nothing passes both filters, null comes back and the constructor leaves every
        // default in place.
        return CollectionUtils2.firstOrNull(CollectionUtils2.filterList(filterSingleFlightStandByItinerariesPredicate(), validList));
    }

    private boolean isItineraryYetNotPastArrivalWindow(ItineraryInfo itineraryInfo) {
        // A null arrival date excludes the itinerary. Otherwise the arrival must be later than the
        // date that dateOffsetFromNow(-2, 0) returns.
        return itineraryInfo.getArrivalDate() != null && DateUtil.isLaterThan(itineraryInfo.getArrivalDate(), DateUtil.dateOffsetFromNow(-2, 0));
    }

    private List<PnrInfo> mapTripsToPnr(List<TripInfo> tripInfoList) {
        return CollectionUtils2.mapList(TripInfo::getPnrInfo, tripInfoList);
    }

    private PnrInfo pnrForItinerary(List<PnrInfo> pnrInfoList, ItineraryInfo itineraryInfo) {
        for (PnrInfo pnr : pnrInfoList) {
            // contains relies on ItineraryInfo equality, so the first PNR that holds an equal
            // itinerary wins.
            if (pnr.getItineraries2().contains(itineraryInfo)) {
                return pnr;
            }
        }

        return null;
    }

    private TodayViewMode todayViewMode(ItineraryInfo itineraryInfo) {
        // NO_TRIPS never comes from here; it comes only from the field default.
        if (itineraryInfo.isDepartingSoon())
            return TodayViewMode.TODAY_MODE;

        return TodayViewMode.UPCOMING_MODE;
    }

    public UpcomingTrip upcomingTrip() {
        return upcomingTrip;
    }

    public TodayViewMode viewMode() {
        return todayViewMode;
    }

    public boolean isUMNR() {
        return isUMNR;
    }

    public boolean isUMNRPinSetUp() {
        return isUMNRPinSetUp;
    }

    public boolean isUMNRPinBlocked() {
        return isUMNRPinBlocked;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // getClass() is used rather than instanceof, so a subclass instance never equals a base
        // instance.
        if (o == null || getClass() != o.getClass()) return false;

        MiriVikViewModel that = (MiriVikViewModel) o;

        if (isUMNR != that.isUMNR) return false;
        if (isUMNRPinSetUp != that.isUMNRPinSetUp) return false;
        if (isUMNRPinBlocked != that.isUMNRPinBlocked) return false;
        if (todayViewMode != that.todayViewMode) return false;
        // Two null trips count as equal, and a null trip never equals a non-null one.
        if (upcomingTrip != null ? !upcomingTrip.equals(that.upcomingTrip) : that.upcomingTrip != null)
            return false;
        return confirmationNumber != null ? confirmationNumber.equals(that.confirmationNumber) : that.confirmationNumber == null;

    }

    @Override
    public int hashCode() {
        // The list constructor always leaves todayViewMode non-null, which this call needs. Each
        // later field is added after multiplying the running result by 31.
        int result = todayViewMode.hashCode();
        result = 31 * result + (upcomingTrip != null ? upcomingTrip.hashCode() : 0);
        result = 31 * result + (isUMNR ? 1 : 0);
        result = 31 * result + (isUMNRPinSetUp ? 1 : 0);
        result = 31 * result + (isUMNRPinBlocked ? 1 : 0);
        result = 31 * result + (confirmationNumber != null ? confirmationNumber.hashCode() : 0);
        return result;
    }

    public String getConfirmationNumber() {
        return confirmationNumber;
    }

    public enum TodayViewMode {
        NO_TRIPS, TODAY_MODE, UPCOMING_MODE
    }

    @Override
    public int describeContents() {
        // 0 declares no special contents, such as file descriptors, for this object.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // The order of the writes here defines the Parcel layout that the Parcel constructor reads
        // back.
        parcel.writeSerializable(todayViewMode);
        // The flags in i pass through to UpcomingTrip, which may be null here.
        parcel.writeParcelable(upcomingTrip, i);
        DeltaAndroidUIUtils.writeBooleanToParcel(parcel, isUMNR);
        DeltaAndroidUIUtils.writeBooleanToParcel(parcel, isUMNRPinSetUp);
        DeltaAndroidUIUtils.writeBooleanToParcel(parcel, isUMNRPinBlocked);
        parcel.writeString(confirmationNumber);
    }

}
