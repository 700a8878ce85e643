/*
 * Builds the texts and visibilities of a meal summary from two lists: meals already saved and
 * meals still pending. The saved section shows whenever any meal is saved. The pending section
 * shows only when nothing is saved and something is pending. Count texts come from plural
 * resources keyed on the list sizes.
 */
package com.cynorix.mobile.android.preselectmeal.viewmodels;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import com.cynorix.mobile.android.R;
import com.cynorix.mobile.android.basemodule.commons.core.collections.CollectionUtils2;
import com.cynorix.mobile.android.core.domain.inflightmenu.response.SavePreSelectMeal;

import java.util.List;

public class PreSelectMealSummary {
    private List<SavePreSelectMeal> savedMeals;
    private List<SavePreSelectMeal> pendingMeals;

    /**
     * Keeps the caller's lists rather than copies, so later changes to them show in every getter.
     */
    public PreSelectMealSummary(@NonNull List<SavePreSelectMeal> savedMeals, @NonNull List<SavePreSelectMeal> pendingMeals) {
        this.savedMeals = savedMeals;
        this.pendingMeals = pendingMeals;
    }

    private static void appendMealLine(StringBuilder body, Context context, SavePreSelectMeal selectableMeal) {
        // The format arguments go in this order: origin, destination, passenger first name, last
        // name. No separator is added between lines, so any separation must come from the format
        // string.
        body.append(context.getString(R.string.meal_summary_body_line_text_curly,
                selectableMeal.getOrigin(), selectableMeal.getDestination(), selectableMeal.getPassengerFirstName(),
                selectableMeal.getPassengerLastName()));
    }

    public int getSavedSummaryVisibility() {
        // Shown whenever saved meals exist. With pendingMeals visibility this gives at most
        // one of the two sections visible.
        return savedMeals.isEmpty() ? View.GONE : View.VISIBLE;
    }

    public String getSavedMealsHeaderText(@NonNull Context context) {
        // With no pending meals, the fixed header string is used. Otherwise the plural header is
        // chosen by savedMeals.size(), so 2 saved and 1 pending picks the quantity 2 form.
        return pendingMeals.isEmpty()
                ? context.getString(R.string.pre_select_meal_saved_meals_header_one_meal_header_curly)
                : context.getResources().getQuantityString(R.plurals.pre_select_meal_saved_meals_header_curly,
                                                           savedMeals.size());
    }

    public String getSavedMealsCountText(@NonNull Context context) {
        return context.getResources().getQuantityString(R.plurals.pre_select_meal_dialog_added_meal_affirmation_curly,
                                                        savedMeals.size());
    }

    public String buildSavedMealsText(@NonNull Context context) {
        StringBuilder body = new StringBuilder();
        // An empty saved list returns an empty string.
        if (!savedMeals.isEmpty()) {
            CollectionUtils2.forEachInList(selectableMeal -> appendMealLine(body, context, selectableMeal),
                          savedMeals);
        }
        return body.toString();
    }

    public int getPendingMealsVisibility() {
        return (!pendingMeals.isEmpty() && savedMeals.isEmpty()) ? View.VISIBLE : View.GONE;
    }

    public String getPendingMealsCountText(@NonNull Context context) {
        return context.getResources().getQuantityString(R.plurals.pre_select_meal_pending_total_meals, pendingMeals.size());
    }
}
