/*
 * Links the passenger selection view to navigation through one shared PassengerTypesContainer.
 * Continue copies the view's current selections into that container and then passes it to the
 * navigation handler. The age category link passes the container on unchanged. Reset only asks the
 * PassengerManager to restore default view model values.
 */
package com.cynorix.mobile.android.booking.flightsearch.presenter;

import com.cynorix.mobile.android.booking.flightsearch.PassengerManager;
import com.cynorix.mobile.android.booking.legacy.flightsearch.PassengerSelectionNavigationHandler;
import com.cynorix.mobile.android.booking.flightsearch.model.PassengerTypesContainer;
import com.cynorix.mobile.android.booking.flightsearch.view.AddPassengerView;

public class AddPassengerPresenter {
    private AddPassengerView addPassengerView;
    private PassengerSelectionNavigationHandler navigationHandler;
    private PassengerTypesContainer passengerTypesContainer;
    private PassengerManager passengerManager;

    public AddPassengerPresenter(AddPassengerView addPassengerView,
                                 PassengerSelectionNavigationHandler navigationHandler,
                                 PassengerTypesContainer passengerTypesContainer,
                                 PassengerManager passengerManager) {
        this.addPassengerView = addPassengerView;
        this.navigationHandler = navigationHandler;
        this.passengerTypesContainer = passengerTypesContainer;
        this.passengerManager = passengerManager;
    }

    public void onContinueClick() {
        // Must run before the navigation call, or the handler would receive whatever selections
        // were stored by an earlier continue.
        updatePassengerSelectionResults();
        navigationHandler.onContinueClick(passengerTypesContainer);
    }

    private void updatePassengerSelectionResults() {
        passengerTypesContainer.setPassengerSelectionResultList(addPassengerView.getPassengerSelectionResults());
    }

    public void onAgeCategoryLinkClick() {
        navigationHandler.onAgeCategoryLinkClick(passengerTypesContainer);
    }

    public void onResetClick() {
        // Leaves the container alone, so it keeps the selections from the last continue until the
        // next one.
        passengerManager.setDefaultValuesForViewModels();
    }
}
