/*
 * Enforces passenger-count rules over a shared list of selector view models. The total across all
 * types is capped at nine, and lap infants may not outnumber adults plus young adults.
 * addPassenger and removePassenger change a model's count only when these rules allow it.
 * setButtonStatusForViewModels then recomputes every model's button flags in three ordered passes.
 * The first pass sets each model's own min/max defaults, the second disables every increase at the
 * cap, and the third locks infant increase and adult decreases when the counts are equal. The
 * later passes only ever disable buttons, so swapping the order would let the defaults re-enable
 * them. The list is stored as the reference passed in.
 */
package com.cynorix.mobile.android.booking.legacy.flightsearch;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringDef;

import com.cynorix.mobile.android.basemodule.commons.core.collections.CollectionUtilities;
import com.cynorix.mobile.android.booking.legacy.flightsearch.viewmodel.PassengerSelectorViewModel;

import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

public class PassengerManager {

    /**
     * Type codes are compared case-insensitively against each model's getPassengerType.
     */
    static final String ADULTS = "ADT";
    static final String YOUNG_ADULTS = "GBE";
    static final String LAP_INFANTS = "INF";
    static final String CHILDREN = "CNN";
    /**
     * Applies to the sum of counts over every model in the list, not to any single type.
     */
    public static final int MAX_PASSENGER_LIMIT = 9;
    private final List<PassengerSelectorViewModel> passengers;

    public PassengerManager(List<PassengerSelectorViewModel> passengers) {
        this.passengers = passengers;
    }

    private void disableButtonsIfLapInfantsEqualToAdults() {
        PassengerSelectorViewModel lapInfants = getPassengerType(LAP_INFANTS);
        PassengerSelectorViewModel adults = getPassengerType(ADULTS);
        PassengerSelectorViewModel youngAdults = getPassengerType(YOUNG_ADULTS);

        // With 2 adults, 0 young adults and 2 lap infants, the infant increase and both adult
        // decreases are disabled, so neither side can break the ratio.
        if (isLapInfantsEqualToAdults()) {
            if (lapInfants != null) {
                lapInfants.setIncreaseButtonEnabled(false);
            }

            if (adults != null) {
                adults.setDecreaseButtonEnabled(false);
            }

            if (youngAdults != null) {
                youngAdults.setDecreaseButtonEnabled(false);
            }
        }
    }

    private void disableIncreaseButtonsIfAlreadyMaximumPassengers() {
        if (isPassengerCountAtMaxLimit()) {
            // At nine passengers, every type loses its increase button, even types still below
            // their own maximum.
            CollectionUtilities.forEachInList(model -> model.setIncreaseButtonEnabled(false), passengers);
        }
    }

    private int getAdultsTotal() {
        return getPassengerTypeCount(ADULTS) + getPassengerTypeCount(YOUNG_ADULTS);
    }

    private @Nullable PassengerSelectorViewModel getPassengerType(@PaxType String paxType) {
        // Returns null when no model has the type, while getPassengerTypeCount treats the same
        // case as a count of 0.
        return CollectionUtilities.findOptional(model -> model.getPassengerType().equalsIgnoreCase(paxType), passengers).orNull();
    }

    private int getPassengerTypeCount(@PaxType String paxType) {
        PassengerSelectorViewModel model = CollectionUtilities.findFirst(candidate -> candidate.getPassengerType().equalsIgnoreCase(paxType), passengers);
        if (model != null) {
            return model.getPassengerCount();
        }
        return 0;
    }

    private int getPassengersCount() {
        final AtomicInteger counter = new AtomicInteger();
        // An AtomicInteger serves as a mutable counter because a lambda can only capture
        // effectively final locals.
        CollectionUtilities.forEachInList(model -> counter.addAndGet(model.getPassengerCount()), passengers);
        return counter.get();
    }

    private boolean isLapInfantsEqualToAdults() {
        return getAdultsTotal() == getPassengerTypeCount(LAP_INFANTS);
    }

    private boolean isLapInfantsLessThanAdults() {
        return getPassengerTypeCount(LAP_INFANTS) < getAdultsTotal();
    }

    private boolean isPassengerCountAtMaxLimit() {
        return getPassengersCount() == MAX_PASSENGER_LIMIT;
    }

    private void setDefaultEnableStatusForIncreaseAndDecreaseButtons(PassengerSelectorViewModel model) {
        model.setIncreaseButtonEnabled(model.getPassengerCount() < model.getMaximumPassengersCount());
        model.setDecreaseButtonEnabled(model.getPassengerCount() > model.getMinimumPassengersCount());
    }

    public void addPassenger(@NonNull PassengerSelectorViewModel model) {
        // At the limit nothing changes and the buttons are not refreshed.
        if (getPassengersCount() < MAX_PASSENGER_LIMIT) {
            if (LAP_INFANTS.equalsIgnoreCase(model.getPassengerType())) {
                // The comparison is strict, so with 1 adult and 1 infant a second infant is
                // silently ignored.
                if (isLapInfantsLessThanAdults()) {
                    model.addPassenger();
                }
            } else {
                model.addPassenger();
            }
            setButtonStatusForViewModels();
        }
    }

    public void removePassenger(PassengerSelectorViewModel model) {
        // An adult is removed only while infants are strictly fewer, so after removal infants
        // never exceed adults; with 2 adults and 1 infant, this leaves 1 and 1.
        if (ADULTS.equalsIgnoreCase(model.getPassengerType()) || YOUNG_ADULTS.equalsIgnoreCase(model.getPassengerType())) {
            if (isLapInfantsLessThanAdults()) {
                model.removePassenger();
            }
        } else {
            model.removePassenger();
        }
        // Button flags are refreshed even when the guard skipped the removal.
        setButtonStatusForViewModels();
    }
    /**
     * Must run after any count change.
     */
    public void setButtonStatusForViewModels() {
        setDefaultEnableStatusForIncreaseAndDecreaseButtons();
        disableIncreaseButtonsIfAlreadyMaximumPassengers();
        disableButtonsIfLapInfantsEqualToAdults();
    }

    public void setDefaultValuesForViewModels() {
        // Resets every count to that model's minimum and then recomputes the flags from those
        // values.
        CollectionUtilities.forEachInList(model -> model.setPassengerCount(model.getMinimumPassengersCount()), passengers);
        setButtonStatusForViewModels();
    }

    private void setDefaultEnableStatusForIncreaseAndDecreaseButtons() {
        CollectionUtilities.forEachInList(model -> setDefaultEnableStatusForIncreaseAndDecreaseButtons(model), passengers);
    }

    /**
     * Lint restricts arguments annotated with this to the four type codes.
     */
    @StringDef({ADULTS, YOUNG_ADULTS, LAP_INFANTS, CHILDREN})
    private @interface PaxType { }
}
