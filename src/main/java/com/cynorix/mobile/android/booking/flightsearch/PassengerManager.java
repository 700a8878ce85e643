/*
 * Applies passenger count rules to a shared list of selector view models. There is a total cap of
 * MAX_PASSENGER_LIMIT, lap infants may not outnumber the combined ADULTS and YOUNG_ADULTS, and
 * each type has its own minimum and maximum for button state. addPassenger and removePassenger
 * change a count only when the rule allows it. setButtonStatusForViewModels then recomputes every
 * increase and decrease button so the rows reflect the same limits. The list is held by reference,
 * so view models added after construction are counted too.
 */
package com.cynorix.mobile.android.booking.flightsearch;

import com.cynorix.mobile.android.basemodule.commons.core.collections.CollectionUtilities;
import com.cynorix.mobile.android.booking.flightsearch.viewmodel.PassengerSelectorViewModel;

import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

public class PassengerManager {

    /**
     * Type codes, compared case-insensitively with each view model's getPassengerType.
     */
    static final String ADULTS = "ADT";
    static final String YOUNG_ADULTS = "GBE";
    static final String CHILDREN = "CNN";
    static final String LAP_INFANTS = "INF";
    /**
     * Cap on the sum of counts across every type, not per type.
     */
    public static final int MAX_PASSENGER_LIMIT = 9;

    private final List<PassengerSelectorViewModel> passengers;

    public PassengerManager(List<PassengerSelectorViewModel> passengers) {
        this.passengers = passengers;
    }

    public void addPassenger(final PassengerSelectorViewModel passengerSelectorViewModel) {
        // With 8 passengers one more can be added, reaching 9. At 9 the call does nothing, not
        // even a button refresh.
        if (getPassengersCount() < MAX_PASSENGER_LIMIT) {
            if (LAP_INFANTS.equalsIgnoreCase(passengerSelectorViewModel.getPassengerType())) {
                // Example: 2 adults and 1 young adult make 3, so with 2 infants one more may be
                // added; at 3 infants the add is refused.
                if (isLapInfantsLessThanAdults()) {
                    passengerSelectorViewModel.addPassenger();
                }

            } else {
                passengerSelectorViewModel.addPassenger();
            }
            setButtonStatusForViewModels();
        }
    }


    public void removePassenger(final PassengerSelectorViewModel passengerSelectorViewModel) {

        // Removing an adult or young adult is allowed only while infants are strictly fewer than
        // their total. With 1 adult, 0 young adults and 1 infant the removal is refused until an
        // infant is removed.
        if (ADULTS.equalsIgnoreCase(passengerSelectorViewModel.getPassengerType()) || YOUNG_ADULTS.equalsIgnoreCase(passengerSelectorViewModel.getPassengerType())) {
            if (isLapInfantsLessThanAdults()) {
                passengerSelectorViewModel.removePassenger();
            }
        } else {
            // Other types skip the infant check; their lower limit is reflected only in the
            // decrease button state.
            passengerSelectorViewModel.removePassenger();
        }

        setButtonStatusForViewModels();
    }


    private int getPassengerTypeCount(String type) {
        // When no view model has the type, search gives null and the count is treated as zero.
        PassengerSelectorViewModel passengerType = CollectionUtilities.search(p -> p.getPassengerType().equalsIgnoreCase(type), passengers);
        if (passengerType != null) {
            return passengerType.getPassengerCount();
        }
        return 0;
    }

    private int getPassengersCount() {
        // AtomicInteger is a mutable counter the lambda can update; a local int cannot be
        // reassigned inside a lambda.
        AtomicInteger count = new AtomicInteger();
        CollectionUtilities.each(v -> count.addAndGet(v.getPassengerCount()),
                passengers);
        return count.get();
    }

    private int getAdultsTotal() {
        return getPassengerTypeCount(ADULTS) + getPassengerTypeCount(YOUNG_ADULTS);
    }

    private boolean isLapInfantsLessThanAdults() {
        return getPassengerTypeCount(LAP_INFANTS) < getAdultsTotal();
    }

    private boolean isLapInfantsEqualToAdults() {
        return getAdultsTotal() == getPassengerTypeCount(LAP_INFANTS);
    }

    /**
     * Resets every type to its own minimum, then refreshes all buttons to match.
     */
    public void setDefaultValuesForViewModels() {
        CollectionUtilities.each(passengerSelectorViewModel -> {
            final int minimumPassengersCount = passengerSelectorViewModel.getMinimumPassengersCount();
            passengerSelectorViewModel.setPassengerCount(minimumPassengersCount);
        }, passengers);
        setButtonStatusForViewModels();
    }

    /**
     * The default step must run first: the two later steps only switch buttons off, and running
     * defaults last would turn back on buttons the limits disabled.
     */
    public void setButtonStatusForViewModels() {
        setDefaultEnableStatusForIncreaseAndDecreaseButtons();
        disableIncreaseButtonsIfAlreadyMaximumPassengers();
        disableButtonsIfLapInfantsEqualToAdults();
    }

    private void setDefaultEnableStatusForIncreaseAndDecreaseButtons(final PassengerSelectorViewModel passengerSelectorViewModel) {
        // With count 0, minimum 0 and maximum 9, increase is enabled and decrease disabled; at
        // count 9 the reverse holds.
        passengerSelectorViewModel.setIncreaseButtonEnabled(passengerSelectorViewModel.getPassengerCount() < passengerSelectorViewModel.getMaximumPassengersCount());
        passengerSelectorViewModel.setDecreaseButtonEnabled(passengerSelectorViewModel.getPassengerCount() > passengerSelectorViewModel.getMinimumPassengersCount());
    }

    private boolean isPassengerCountAtMaxLimit() {
        return getPassengersCount() == MAX_PASSENGER_LIMIT;
    }

    private PassengerSelectorViewModel getPassengerType(final String type) {
        // Used only for the three types in disableButtonsIfLapInfantsEqualToAdults, which expects
        // each of them to be in the list.
        return CollectionUtilities.find(p -> p.getPassengerType().equalsIgnoreCase(type), passengers).get();
    }

    private void setDefaultEnableStatusForIncreaseAndDecreaseButtons() {
        CollectionUtilities.each(passengerSelectorViewModel -> setDefaultEnableStatusForIncreaseAndDecreaseButtons(passengerSelectorViewModel), passengers);
    }

    private void disableIncreaseButtonsIfAlreadyMaximumPassengers() {
        // At exactly 9 every increase button goes off, overriding the per-type result of the
        // default step.
        if (isPassengerCountAtMaxLimit()) {
            CollectionUtilities.each(passengerSelectorViewModel -> passengerSelectorViewModel.setIncreaseButtonEnabled(false), passengers);
        }
    }

    private void disableButtonsIfLapInfantsEqualToAdults() {
        PassengerSelectorViewModel infants = getPassengerType(LAP_INFANTS);
        PassengerSelectorViewModel adults = getPassengerType(ADULTS);
        PassengerSelectorViewModel youngAdults = getPassengerType(YOUNG_ADULTS);

        // When infants equal the adult total, no infant can be added and neither adult type can be
        // reduced. For example, 1 adult, 1 young adult and 2 infants disable the infant increase
        // and both adult decreases, matching the checks in addPassenger and removePassenger.
        if (this.isLapInfantsEqualToAdults()) {
            infants.setIncreaseButtonEnabled(false);
            adults.setDecreaseButtonEnabled(false);
            youngAdults.setDecreaseButtonEnabled(false);
        }
    }

    private @interface PaxType {
    }

}
