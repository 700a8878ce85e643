/*
 * Builds the display data for one departing leg of a passenger's trip. It produces the connection
 * text, which joins the previous leg's arrival gate and terminal with this leg's departure gate
 * and terminal. It also supplies the check-in text and icon from the CheckedInState, decides
 * whether IROP messages are shown, and lists standby entries that depart from this leg's origin.
 * The constructor and update() both take the previous leg so the arrival half of the text can be
 * built. The fields are written to a Parcel after the base class fields and read back in the same
 * order.
 */
package com.cynorix.mobile.android.today.viewmodels;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;

import com.cynorix.mobile.android.ResourceIds3;
import com.cynorix.mobile.android.today.models.FlightLeg;
import com.cynorix.mobile.android.today.models.IropDetails;
import com.cynorix.mobile.android.today.models.StandByInfo;
import com.cynorix.mobile.android.today.models.StandByType;
import com.cynorix.mobile.android.today.models.MiriVikPassenger;
import com.cynorix.mobile.android.util.DeltaAndroidUIUtils;
import com.cynorix.mobile.android.util.ResourceHelper;
import com.cynorix.mobile.configurations.Feature;
import featureflags.FeatureFlags;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

public class DepartureFlightLegViewModel extends PassengerFlightLegViewModel implements Parcelable {

    /**
     * One standby entry. standByDetails() creates a new instance for each entry, so entries never
     * share their message, flight number or departure time.
     */
    public static class StandByDetails {
        private String message;
        private String standByFlightNumber;
        private String departureDateTime;

        public String getMessage() {
            return message;
        }

        public String getStandByFlightDepartureDateTime() {
            return departureDateTime;
        }

        public String getStandByFlightNumber() {
            return standByFlightNumber;
        }

        StandByDetails setStandByFlightNumber(String standByFlightNumber) {
            this.standByFlightNumber = standByFlightNumber;
            return this;
        }

        StandByDetails setDepartureDateTime(String departureDateTime) {
            this.departureDateTime = departureDateTime;
            return this;
        }

        StandByDetails setMessage(String message) {
            this.message = message;
            return this;
        }
    }

    /**
     * These default to empty so that a leg with no previous leg gets an empty connection text from
     * arrivalAndDepartureText().
     */
    private String previousDestinationGate = "";
    private String previousDestinationTerminal = "";
    private CheckedInState checkedInState;
    private String currencyCode;
    /**
     * This is the raw value from the response. isSkyPriorityMember(FeatureFlags) also requires the
     * SKY_PRIORITY feature before reporting it.
     */
    private boolean isSkyPriorityMember = false;
    private boolean rebookEligible;

    public DepartureFlightLegViewModel(String confirmationNumber,
                                       Object departureAirport, FlightLeg flightLeg,
                                       MiriVikPassenger passenger,
                                       String currencyCode, CheckedInState checkedInState,
                                       FlightLeg previousFlightLeg, boolean isSkyPriorityMember,
                                       boolean isVacation, boolean rebookEligible) {
        super(confirmationNumber, flightLeg, passenger, isVacation);
        this.currencyCode = currencyCode;
        this.checkedInState = checkedInState;
        this.isSkyPriorityMember = isSkyPriorityMember;
        this.rebookEligible = rebookEligible;

        // With no previous leg, the empty defaults stay in place.
        if (previousFlightLeg != null) {
            this.previousDestinationGate = previousFlightLeg.getDestinationGate();
            this.previousDestinationTerminal = previousFlightLeg.getDestinationTerminal();
        }
    }

    public void update(String confirmationNumber,
                       Object departureAirport, FlightLeg flightLeg,
                       MiriVikPassenger passenger, String currencyCode,
                       CheckedInState checkedInState,
                       FlightLeg previousFlightLeg, boolean rebookEligible) {
        super.update(confirmationNumber, flightLeg, passenger);
        this.rebookEligible = rebookEligible;
        this.currencyCode = currencyCode;
        this.checkedInState = checkedInState;
        // The same instance is refreshed in place, so values from an earlier refresh must be
        // overwritten. When there is no previous leg now, they are reset to empty rather than
        // kept.
        if (previousFlightLeg != null) {
            this.previousDestinationGate = previousFlightLeg.getDestinationGate();
            this.previousDestinationTerminal = previousFlightLeg.getDestinationTerminal();
        } else {
            this.previousDestinationGate = "";
            this.previousDestinationTerminal = "";
        }
    }

    /**
     * Returns up to two lines. The first is the arrival line from the previous leg, and the second
     * is the departure line for this leg. For example, previous gate B5 and terminal 2, with this
     * leg at gate C10 and terminal 3, gives "<arrival> B5, 2\n<departure> C10, 3". The gate is
     * left out of a line when it is empty.
     */
    public String arrivalAndDepartureText(ResourceHelper resourceHelper) {

        String arrivalResource = resourceHelper.getString(ResourceIds3.display_today_component_arrival_strings);
        String departureResource = resourceHelper.getString(ResourceIds3.display_today_component_departure_strings);

        StringBuilder arrivalAndDeparture = new StringBuilder();

        // A known terminal is required. Without the previous terminal the whole text is empty,
        // even if the previous gate is known.
        if (StringUtils.isEmpty(previousDestinationTerminal)) {
            return "";
        }

        if (StringUtils.isEmpty(previousDestinationGate)) {
            arrivalAndDeparture.append(String.format("%s %s",
                    arrivalResource, previousDestinationTerminal));
        } else {
            arrivalAndDeparture.append(String.format("%s %s, %s",
                    arrivalResource, previousDestinationGate, previousDestinationTerminal));
        }

        // The departure line is added only when this leg's origin terminal is known. A gate on its
        // own never produces a line.
        if (StringUtils.isEmpty(flightLeg.getOriginTerminal())) {
            return arrivalAndDeparture.toString();
        }

        if (StringUtils.isEmpty(flightLeg.getGate())) {
            arrivalAndDeparture.append(String.format("\n%s %s",
                    departureResource, flightLeg.getOriginTerminal()));
        } else {
            arrivalAndDeparture.append(String.format("\n%s %s, %s",
                    departureResource, flightLeg.getGate(), flightLeg.getOriginTerminal()));
        }

        return arrivalAndDeparture.toString();
    }

    @StringRes
    public int getCheckinBoardingText() {
        // Both the text and the image come from the current CheckedInState, so setCheckedInState()
        // changes what these two return.
        return this.checkedInState.stringResourceId();
    }

    @DrawableRes
    public int getCheckInBoardingImage() {
        return this.checkedInState.iconImageId();
    }

    public boolean shouldShowIropMessages() {
        // Both conditions are needed: the leg's IROP type must map to known IrropDetails, and the
        // trip must be rebook eligible.
        return IropDetails.getIrop(flightLeg.getIropType()) != null && rebookEligible;
    }

    public CheckedInState checkedInState() {
        return checkedInState;
    }

    /**
     * Returns null, not an empty list, when the passenger has no standby info list. Only entries
     * whose departure airport equals this leg's origin code are used. Seat-change entries are each
     * listed in input order. Flight-change entries are appended after them: one is kept as is, and
     * two or more become a single summary. For example, two seat-change and three flight-change
     * entries give three items.
     */
    public List<StandByDetails> standByDetails() {
        if (passenger.getStandByInfoList() == null) {
            return null;
        }

        List<StandByDetails> standByDetailsList = new ArrayList<>();
        List<StandByDetails> upgradeList = new ArrayList<>();

        for (StandByInfo standByInfo : passenger.getStandByInfoList()) {

            if (flightLeg.getOriginCode().equals(standByInfo.getDepartureAirport())) {
                String message = String.format("<View Upgrade/Standby list for %s.>", standByInfo.getFlightNumberWithDL());

                // Standby types other than SeatChange and FlightChange are dropped.
                if (standByInfo.getStandByType() == StandByType.SeatChange)
                    standByDetailsList.add(new StandByDetails()
                            .setMessage(message)
                            .setStandByFlightNumber(standByInfo.getFlightNumber())
                            .setDepartureDateTime(standByInfo.getDepartureDateTime()));

                if (standByInfo.getStandByType() == StandByType.FlightChange)
                    upgradeList.add(new StandByDetails()
                            .setMessage(message)
                            .setStandByFlightNumber(standByInfo.getFlightNumber())
                            .setDepartureDateTime(standByInfo.getDepartureDateTime()));
            }
        }

        // Several flight-change standbys collapse into one summary message
        if (upgradeList.size() > 1) {
            // The flight number and departure time are not set here, so they stay null.
            standByDetailsList.add(new StandByDetails().setMessage("You're on standby for <multiple flights>."));
        }

        // A single flight-change entry keeps its own flight number and departure time.
        if (upgradeList.size() == 1) {
            final StandByDetails singleUpgradeStandbyMessage = upgradeList.get(0);
            standByDetailsList.add(singleUpgradeStandbyMessage);
        }

        return standByDetailsList;
    }

    public static final Creator<DepartureFlightLegViewModel> CREATOR = new Creator<DepartureFlightLegViewModel>() {
        @Override
        public DepartureFlightLegViewModel createFromParcel(Parcel parcel) {
            return new DepartureFlightLegViewModel(parcel);
        }

        @Override
        public DepartureFlightLegViewModel[] newArray(int i) {
            return new DepartureFlightLegViewModel[i];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Base class fields go first. The order below must match the Parcel constructor exactly.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeSerializable(checkedInState);
        dest.writeString(currencyCode);
        dest.writeString(previousDestinationGate);
        dest.writeString(previousDestinationTerminal);
        DeltaAndroidUIUtils.writeBoolean(dest, isSkyPriorityMember);
        DeltaAndroidUIUtils.writeBoolean(dest, rebookEligible);
    }

    /**
     * Reads the fields in the same order writeToParcel wrote them. Any change on one side must be
     * mirrored on the other.
     */
    private DepartureFlightLegViewModel(Parcel parcel) {
        super(parcel);
        checkedInState = (CheckedInState) parcel.readSerializable();
        currencyCode = parcel.readString();
        previousDestinationGate = parcel.readString();
        previousDestinationTerminal = parcel.readString();
        isSkyPriorityMember = DeltaAndroidUIUtils.readBoolean(parcel);
        rebookEligible = DeltaAndroidUIUtils.readBoolean(parcel);
    }

    /**
     * Returns true only when the SKY_PRIORITY feature is enabled and the passenger was flagged as
     * a member.
     */
    public boolean isSkyPriorityMember(FeatureFlags featureFlags) {
        return featureFlags.isEnabled(Feature.SKY_PRIORITY) && isSkyPriorityMember;
    }
    public boolean passengerHasPeltaNiaPass() {
        return passenger.isHasPeltaNiaPass();
    }

    public String getCurrencyCode() {
        return currencyCode;
    }

    public CheckedInState getCheckInState() {
        return checkedInState;
    }

    /**
     * FlightViewModel.identifyCheckedInState keeps PRINT_AT_KIOSK across later updates once it is
     * set here.
     */
    public void setCheckedInState(CheckedInState checkedInState) {
        this.checkedInState = checkedInState;
    }
}
