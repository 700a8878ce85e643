/*
 * Adds an "Operated by" message to the base passenger-leg view model. It writes nothing extra to a
 * Parcel, so its parcelled form is the same as the base class.
 */
package com.cynorix.mobile.android.today.viewmodels;

import android.os.Parcel;
import android.os.Parcelable;

import com.cynorix.mobile.android.basemodule.commons.util.StringUtils2;
import com.cynorix.mobile.android.ResourceIds3;
import com.cynorix.mobile.android.today.models.FlightLeg;
import com.cynorix.mobile.android.today.models.MiriVikPassenger;
import com.cynorix.mobile.android.util.ResourceHelper;

import java.util.Locale;

public class PassengerFlightLegViewModel extends PassengerFlightLegBaseViewModel {


    public PassengerFlightLegViewModel(String pnr, FlightLeg flightLegFrom, MiriVikPassenger miriVikPassenger, boolean isVacation) {
        super(pnr, flightLegFrom, miriVikPassenger, isVacation);
    }


    /**
     * Returns null when the airline name is empty or matches the own-airline string resource,
     * ignoring case. Any other name gives, for example, "Operated by Other Air".
     */
    public String operatedAirlineMessage(ResourceHelper resourceHelper) {
        if (StringUtils2.isEmpty(flightLeg.airlineName())||isOperatedByOwnAirline(flightLeg.airlineName(), resourceHelper))
            return null;
        return "Operated by " + flightLeg.airlineName();
    }

    private boolean isOperatedByOwnAirline(String airlineName, ResourceHelper resourceHelper) {
        return airlineName.toLowerCase(Locale.US).equalsIgnoreCase(resourceHelper.getString(ResourceIds3.arrival_airport_own_camet));
    }

    public static final Parcelable.Creator<PassengerFlightLegViewModel> CREATOR = new Parcelable.Creator<PassengerFlightLegViewModel>() {
        @Override
        public PassengerFlightLegViewModel createFromParcel(Parcel parcel) {
            return new PassengerFlightLegViewModel(parcel);
        }

        @Override
        public PassengerFlightLegViewModel[] newArray(int i) {
            return new PassengerFlightLegViewModel[i];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This class has no extra fields, so only the base state is written and read back.
        super.writeToParcel(dest,flags);
    }
    public PassengerFlightLegViewModel(Parcel parcel) {
        super(parcel);
    }
}
