/*
 * Holds the view models for one trip: a DepartureFlightLegViewModel per flight leg, kept at that
 * leg's index, and a single ArrivalFlightLegViewModel. On each call, update() creates a leg model
 * for an index it has not seen yet and refreshes the existing model otherwise. It passes the
 * preceding leg for connection text and stamps each leg model with the trip's origin and
 * destination codes. Both parts are written to and read from a Parcel in the same order.
 */
package com.cynorix.mobile.android.today.viewmodels;

import android.os.Parcel;
import android.os.Parcelable;

import com.cynorix.mobile.android.basemodule.commons.core.collections.CollectionUtils2;
import com.cynorix.mobile.android.today.models.AirportModeResponse;
import com.cynorix.mobile.android.today.models.FlightLeg;
import com.cynorix.mobile.android.today.models.MiriVikPassenger;

import java.util.ArrayList;
import java.util.List;

public class FlightViewModel implements Parcelable {

    /**
     * Position i holds the model for flight leg i. update() appends a model when it meets a new
     * index.
     */
    private List<DepartureFlightLegViewModel> departureFlightLegViewModels = new ArrayList<>();
    private ArrivalFlightLegViewModel arrivalFlightLegViewModel;

    /**
     * List.get throws IndexOutOfBoundsException for an index the list does not hold yet.
     */
    public DepartureFlightLegViewModel getDepartureFlightLegViewModel(int indexOfFlightLeg) {
        return departureFlightLegViewModels.get(indexOfFlightLeg);
    }

    public ArrivalFlightLegViewModel getArrivalFlightLegViewModel() {
        return arrivalFlightLegViewModel;
    }

    public FlightViewModel() {
    }

    public void update(AirportModeResponse airportModeResponse,
                       List<Object> weatherResponseList,
                       MiriVikPassenger miriVikPassenger,
                       String confirmationNumber, String currentAirportName) {

        final List<FlightLeg> flightLegs = airportModeResponse.getFlightLegs();
        boolean isSkyPriorityMember = airportModeResponse.getSkyPriorityStatus();
        boolean rebookEligible = airportModeResponse.isRebookEligible();

        // The trip's destination is the last leg's destination, and its origin is the first leg's
        // origin. For example, legs ATL→JFK and JFK→LHR give origin ATL and destination LHR.
        String destinationCode = CollectionUtils2.lastOrNull(flightLegs).getDestinationCode();
        String originCode = CollectionUtils2.firstOrNull(flightLegs).getOriginCode();

        for (int i = 0; i < flightLegs.size(); i++) {
            final FlightLeg flightLeg = flightLegs.get(i);
            PassengerFlightLegBaseViewModel defaultFlightLeg;
            // This is computed before the branch below because it reads the state of any existing
            // model at this index.
            CheckedInState checkedInState = this.identifyCheckedInState(i, miriVikPassenger);

            // When the index is not yet in the list, this is a new leg, so a model is created and
            // appended.
            if (!isDepartureLegAvailable(i)) {
                final DepartureFlightLegViewModel departureFlightLegViewModel = new DepartureFlightLegViewModel(
                        confirmationNumber, null, flightLeg, miriVikPassenger,
                        airportModeResponse.getCurrencyCode(),
                        checkedInState,
                        i == 0 ? null : flightLegs.get(i - 1), isSkyPriorityMember,
                        airportModeResponse.isVacation(), rebookEligible);
                defaultFlightLeg = departureFlightLegViewModel;
                departureFlightLegViewModels.add(departureFlightLegViewModel);
            } else {
                final DepartureFlightLegViewModel departureFlightLegViewModel = departureFlightLegViewModels.get(i);
                // update() takes no sky-priority or vacation value, so an existing model keeps the
                // values it was created with.
                departureFlightLegViewModel.update(confirmationNumber, null, flightLeg,
                        miriVikPassenger,
                        airportModeResponse.getCurrencyCode(), checkedInState,
                        i == 0 ? null : flightLegs.get(i - 1),
                        rebookEligible);
                defaultFlightLeg = departureFlightLegViewModel;
            }

            defaultFlightLeg.setTripDestinationCode(destinationCode);
            defaultFlightLeg.setTripOriginCode(originCode);
        }

        // The arrival model is created once and refreshed afterwards. On refresh, the arrival
        // weather is passed separately instead of the whole response.
        if (arrivalFlightLegViewModel == null) {
            arrivalFlightLegViewModel = new ArrivalFlightLegViewModel(confirmationNumber, flightLegs,
                    airportModeResponse, miriVikPassenger, currentAirportName);
        } else {
            arrivalFlightLegViewModel.update(confirmationNumber, flightLegs,
                    airportModeResponse.getArrivalAirportWeather(),
                    miriVikPassenger, currentAirportName);
        }
    }

    /**
     * PRINT_AT_KIOSK set on an existing leg model survives updates. Otherwise the state follows
     * the passenger's checked-in flag.
     */
    private CheckedInState identifyCheckedInState(int index, MiriVikPassenger passenger) {
        if (isDepartureLegAvailable(index) && departureFlightLegViewModels.get(index).getCheckInState() == CheckedInState.PRINT_AT_KIOSK) {
            return CheckedInState.PRINT_AT_KIOSK;
        }
        return passenger.isCheckedIn() ? CheckedInState.BOARDING_PASS_AVAILABLE : CheckedInState.NOT_CHECKED_IN;
    }

    private boolean isDepartureLegAvailable(int indexOfFlightLeg) {
        return departureFlightLegViewModels.size() > indexOfFlightLeg;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The list is written before the arrival model, matching the read order in the Parcel
        // constructor.
        dest.writeList(departureFlightLegViewModels);
        dest.writeParcelable(arrivalFlightLegViewModel, flags);
    }

    public static final Creator<FlightViewModel> CREATOR = new Creator<FlightViewModel>() {
        @Override
        public FlightViewModel createFromParcel(Parcel parcel) {
            return new FlightViewModel(parcel);
        }

        @Override
        public FlightViewModel[] newArray(int i) {
            return new FlightViewModel[i];
        }
    };

    public FlightViewModel(Parcel parcel) {
        parcel.readList(departureFlightLegViewModels, DepartureFlightLegViewModel.class.getClassLoader());
        arrivalFlightLegViewModel = parcel.readParcelable(ArrivalFlightLegViewModel.class.getClassLoader());
    }
}
