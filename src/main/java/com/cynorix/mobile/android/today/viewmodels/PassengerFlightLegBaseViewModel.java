/*
 * Base view model for one passenger on one flight leg. It holds the confirmation number, the leg,
 * the passenger, a vacation flag and the trip origin and destination codes. From these it derives
 * the bag screen to open, the bag count text, gate and terminal text, and whether PeltaNia details
 * apply to the signed-in user. The constructor and update() reject null arguments. The Parcel
 * write and read orders must match field for field.
 */
package com.cynorix.mobile.android.today.viewmodels;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.cynorix.mobile.android.basemodule.commons.util.StringUtils2;
import com.cynorix.mobile.android.core.commons.oauth.models.IUserSession;
import com.cynorix.mobile.android.core.domain.oauth.UserSessionManager;
import com.cynorix.mobile.android.ResourceIds3;
import com.cynorix.mobile.android.today.models.FlightLeg;
import com.cynorix.mobile.android.today.models.MiriVikPassenger;

import java.util.List;
import java.util.Locale;

public class PassengerFlightLegBaseViewModel implements Parcelable {

    /**
     * These are package-private so subclasses in this package read the passenger and leg directly.
     */
    MiriVikPassenger passenger;
    FlightLeg flightLeg;
    private String pnr;
    private boolean isVacation;
    String tripDestinationCode;
    String tripOriginCode;

    /**
     * Throws IllegalArgumentException if the pnr, leg or passenger is null.
     */
    PassengerFlightLegBaseViewModel(String pnr, FlightLeg flightLeg, MiriVikPassenger passenger, boolean isVacation){
        if(pnr == null || flightLeg == null || passenger == null){
            throw new IllegalArgumentException("Parameter is null");
        }
        this.pnr = pnr;
        this.flightLeg = flightLeg;
        this.passenger = passenger;
        this.isVacation = isVacation;
    }

    /**
     * Replaces the pnr, leg and passenger, but the vacation flag set at construction is kept.
     */
    public void update(String pnr, FlightLeg flightLeg, MiriVikPassenger passenger){
        if(pnr == null || flightLeg == null || passenger == null){
            throw new IllegalArgumentException("Parameter is null");
        }
        this.pnr = pnr;
        this.flightLeg = flightLeg;
        this.passenger = passenger;
    }

    public enum BagsNavigator {
        BAG_SEARCH_FORM,
        BAG_RESULT_PAGE,
        BAG_DETAIL_PAGE
    }

    /**
     * Chooses the bag screen from the passenger's state. A passenger who is not checked in, or who
     * has no selected bags, gets the search form. Otherwise one bag tag opens the detail page,
     * more than one opens the result list, and zero tags fall back to the search form. For
     * example, checked in with 2 bags and 1 tag gives BAG_DETAIL_PAGE.
     */
    public BagsNavigator bagsNavigator() {
        if (!passenger.isCheckedIn()) return BagsNavigator.BAG_SEARCH_FORM;

        if (passenger.selectedBagsCount() == 0) {
            return BagsNavigator.BAG_SEARCH_FORM;
        } else if (passenger.bagTagsCount() == 1) {
            return BagsNavigator.BAG_DETAIL_PAGE;
        } else if (passenger.bagTagsCount() > 1) {
            return BagsNavigator.BAG_RESULT_PAGE;
        } else {
            return BagsNavigator.BAG_SEARCH_FORM;
        }
    }

    public List<String> passengerBagTags() {
        return passenger.bagTags();
    }

    public String getConfirmationNumber() {
        return pnr;
    }

    public String getArrivalAirportCode() {
        return flightLeg.getDestinationCode();
    }

    public String getDepartureAirportCode() {
        return flightLeg.getOriginCode();
    }

    public FlightLeg getFlightLeg() {
        return flightLeg;
    }

    /**
     * Falls back to a placeholder string resource when the destination terminal is empty.
     */
    String getTerminal(Context context) {
        String destinationTerminal = flightLeg.getDestinationTerminal();
        if (StringUtils2.isEmpty(destinationTerminal))
            return context.getString(ResourceIds3.daywondata);

        return destinationTerminal;
    }

    boolean isPeltaNiaEligible() {
        return flightLeg.doesOriginHasPeltaNia();
    }

    /**
     * A non-empty gate is formatted into the gate string resource. An empty gate gets the same
     * placeholder as the terminal.
     */
    public String getGate(Context context) {
        String destinationGate = flightLeg.getDestinationGate();
        if (StringUtils2.isEmpty(destinationGate))
            return context.getString(ResourceIds3.daywondata);
        return context.getString(ResourceIds3.display_today_component_gate_code_string, destinationGate);
    }

    String getDestinationName() {
        return flightLeg.getDestinationName();
    }

    String getOriginName() {
        return flightLeg.getOriginName();
    }

    /**
     * Returns an empty string both when the passenger is not checked in and when no bags are
     * selected. For example, 2 selected bags give "2".
     */
    public String getBagsCount() {
        if(!passenger.isCheckedIn()) return "";
        int bagsCount = passenger.selectedBagsCount();
        return bagsCount != 0 ? String.valueOf(bagsCount) : "";
    }

    /**
     * The session check comes first, so isCurrentPassenger only reads the user session when one is
     * available.
     */
    boolean shouldShowPeltaNiaDetails(UserSessionManager userSessionManager) {
        return userSessionManager.isUserSessionAvailable() && isCurrentPassenger(userSessionManager) && isPeltaNiaEligible();
    }

    public boolean isVacation(){
        return isVacation;
    }

    public String passengerFirstName() {
        return passenger.getFirstName();
    }
    public String passengerLastName() {
        return passenger.getLastName();
    }

    /**
     * Compares names as case-insensitive prefixes. For example, passenger first name "Jonathan"
     * matches a session first name "Jon".
     */
    private boolean isCurrentPassenger(UserSessionManager userSessionManager) {
        IUserSession iUserSession = userSessionManager.getUserSession();
        return passenger.getFirstName().toLowerCase(Locale.US)
                .startsWith(iUserSession.getFirstName().toLowerCase(Locale.US)) &&
                passenger.getLastName().toLowerCase(Locale.US)
                        .startsWith(iUserSession.getLastName().toLowerCase(Locale.US));
    }

    void setTripDestinationCode(String tripDestinationCode) {
        this.tripDestinationCode = tripDestinationCode;
    }

    void setTripOriginCode(String tripOriginCode) {
        this.tripOriginCode = tripOriginCode;
    }

    public String getTripDestinationCode() {
        return tripDestinationCode;
    }

    public String getTripOriginCode() {
        return tripOriginCode;
    }

    @Override
    public int describeContents() {
        return 0;
    }
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must match the Parcel constructor below.
        dest.writeString(pnr);
        dest.writeParcelable(flightLeg, flags);
        dest.writeParcelable(passenger, flags);
        // The boolean is stored as one byte, 1 or 0, and read back as non-zero means true.
        dest.writeByte((byte) (isVacation ? 1 : 0));
        dest.writeString(tripDestinationCode);
        dest.writeString(tripOriginCode);
    }


    /**
     * Reads the fields in the same order writeToParcel wrote them.
     */
    PassengerFlightLegBaseViewModel(Parcel parcel) {
        pnr = parcel.readString();
        flightLeg = parcel.readParcelable(FlightLeg.class.getClassLoader());
        passenger = parcel.readParcelable(MiriVikPassenger.class.getClassLoader());
        isVacation = parcel.readByte() != 0;
        tripDestinationCode = parcel.readString();
        tripOriginCode = parcel.readString();
    }

    public static final Creator<PassengerFlightLegBaseViewModel> CREATOR = new Creator<PassengerFlightLegBaseViewModel>() {
        @Override
        public PassengerFlightLegBaseViewModel createFromParcel(Parcel parcel) {
            return new PassengerFlightLegBaseViewModel(parcel);
        }

        @Override
        public PassengerFlightLegBaseViewModel[] newArray(int i) {
            return new PassengerFlightLegBaseViewModel[i];
        }
    };

}
