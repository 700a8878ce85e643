/*
 * Read-only contract for a meal section: passenger, flight and meal counts, the selected passenger
 * index, titles and messages, and visibility values for header, edit, view-only, empty, error,
 * warning, no-meal and disclaimer states; getMealTripModel may return null.
 */
package app.trip.flightcard;

import androidx.annotation.Nullable;

import com.cynorix.mobile.android.preselectmeal.models.MealTripModel;

import java.util.Set;

public interface MealViewModel2 {
    int getPassengerCount();

    int getFlightCount();

    int getMealCount();

    int getSelectedPassengerIndex();

    boolean hasMeals();

    String getSubtitle();

    Boolean getMealsEditable();

    String getTitle();

    int getHeaderVisibility();

    String getMealButtonText();

    Boolean isMealSelectionEnabled();

    int getEditVisibility();

    int getViewOnlyVisibility();

    @Nullable
    MealTripModel getMealTripModel();

    Set<Integer> getMealCodes();

    boolean isViewOnly();

    int getEmptyVisibility();

    int getErrorVisibility();

    String getErrorMessage();

    String getWarningMessage();

    int getWarningVisibility();

    int getNoMealVisibility();

    int getDisclaimerVisibility();

    Boolean getAllowMultipleMeals();

    String getFooterText();
}
