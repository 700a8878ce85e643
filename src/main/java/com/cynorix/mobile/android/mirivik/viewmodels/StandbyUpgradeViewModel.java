/*
 * Reads a trip's airport-mode response once at construction to find its standby leg. It also
 * decides whether that leg's upgrade model reports zero seats left, and keeps the result in final
 * fields.
 */
package com.cynorix.mobile.android.mirivik.viewmodels;

import com.cynorix.mobile.android.basemodule.commons.core.collections.CollectionUtils2;
import com.cynorix.mobile.android.basemodule.commons.core.optional.Optional;
import com.cynorix.mobile.android.basemodule.uikit.recycler.components.RecyclerComponent;
import com.cynorix.mobile.android.mirivik.models.AirportModeResponse;
import com.cynorix.mobile.android.mirivik.models.Leg;

import java.util.List;

public class StandbyUpgradeViewModel implements RecyclerComponent {
    private final AirportModeResponse airportModeResponse;
    private final String confirmationNumber;
    private final String originCode;
    private final String destinationCode;
    private final boolean checkedIn;
    private final boolean upgradeEnabled;
    private final List<String> customerIds;
    private final List<Leg> legs;
    private final boolean noSeatsRemaining;
    private final Optional<Leg> standbyLeg;

    public StandbyUpgradeViewModel(AirportModeResponse airportModeResponse, boolean isStandbyUpgradeEnabled, List<String> customerIds) {
        this.airportModeResponse = airportModeResponse;
        this.confirmationNumber = airportModeResponse.getConfirmationNumber();
        this.originCode = airportModeResponse.getOriginCode();
        this.destinationCode = airportModeResponse.getDestinationCode();
        this.checkedIn = airportModeResponse.isCheckedIn();
        this.upgradeEnabled = isStandbyUpgradeEnabled;
        this.customerIds = customerIds;
        this.legs = airportModeResponse.getLegs();
        // Filters the legs with Leg::isStandby and keeps the first match, or an empty Optional
        // when no leg is on standby.
        this.standbyLeg = CollectionUtils2.firstOptional(CollectionUtils2.filterList(Leg::isStandby, legs));
        // Must follow the standbyLeg assignment, because the seat check reads that field.
        this.noSeatsRemaining = hasNoSeatsRemaining();
    }

    /**
     * True only when the seats-remaining text parses to zero, so "0" gives true and "3" gives
     * false. A non-numeric value such as "N/A" throws NumberFormatException and gives false. A
     * missing leg, model or value short-circuits to false before parsing.
     */
    private boolean hasNoSeatsRemaining() {
        boolean hasNoSeats;
        try {
            hasNoSeats = hasStandbyUpgradeSeats()
                    && Integer.parseInt(standbyLeg.get().getUpgradeStandbyModel().getSeatsRemaining()) == 0;
        } catch (NumberFormatException NaN) {
            hasNoSeats = false;
        }
        return hasNoSeats;
    }

    /**
     * Checks only that a standby leg, its upgrade model and its seats-remaining value are all
     * present, not the count itself.
     */
    private boolean hasStandbyUpgradeSeats() {
        return standbyLeg.isPresent()
                && standbyLeg.get().getUpgradeStandbyModel() != null
                && standbyLeg.get().getUpgradeStandbyModel().getSeatsRemaining() != null;
    }

    public AirportModeResponse getAirportModeResponse() {
        return airportModeResponse;
    }

    public List<Leg> getLegs() {
        return legs;
    }

    @Override
    public int layoutResId() {
        return 0;
    }

    @Override
    public int dataBindingVariable() {
        return 0;
    }

    public boolean isUpgradeEnabled() {
        return upgradeEnabled;
    }
}
