/*
 * Shows up to three cabin meal lines for a flight leg, in slots 0 to 2 for first or business,
 * coach and comfort. populate reads the leg's meal fields, decides which slots have data, and
 * passes each to showHideCabinMeal, which fills a name and value TextView pair and hides both with
 * GONE when that cabin has no meal.
 */
package com.cynorix.mobile.android.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TableRow;
import android.widget.TextView;

import com.cynorix.mobile.android.AppResourceIds;
import com.cynorix.mobile.android.ResourceIds3;
import com.cynorix.mobile.android.util.DeltaAndroidUIUtils;
import com.cynorix.mobile.services.bean.flightstatus.FlightStatusLeg;

public class FlightMealsTableRow extends TableRow
{
    public FlightMealsTableRow(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    /**
     * Text is written only when the slot is visible, so a hidden slot keeps its old text; a null
     * entityName keeps the label from the layout.
     */
    private void showHideCabinMeal(int mealsCabinEntityNameResId, int mealsCabinEntityResId, boolean isCabinMealVisible,
            String entityName, String entityValue)
    {
        TextView entityTextName = findViewById(mealsCabinEntityNameResId);
        TextView entityText = findViewById(mealsCabinEntityResId);

        final int visibility = isCabinMealVisible ? View.VISIBLE : View.GONE;
        if (isCabinMealVisible)
        {
            if (entityName != null)
            {
                entityTextName.setText(entityName);
            }
            entityText.setText(entityValue);
        }

        DeltaAndroidUIUtils.setViewVisibility(entityTextName, visibility);
        DeltaAndroidUIUtils.setViewVisibility(entityText, visibility);
    }


    public void populate(FlightStatusLeg leg)
    {
        final String firstMealCabinCode = leg.getMealCabinCodeFirstBusinessClass();
        final String firstMealDescription = leg.getMealDescriptionFirstBusinessClass();
        final String comfortMealDescription = leg.getMealDescriptionComfortClass();
        final String coachMealDescription = leg.getMealDescriptionCoachClass();

        // The first or business slot needs both a cabin code and a description; the other two need
        // only a description.
        final boolean isFirstClassMealVisible = firstMealCabinCode != null && firstMealDescription != null;
        final boolean isCoachCabinMealPresent = coachMealDescription != null;
        final boolean isComfortCabinMealPresent = comfortMealDescription != null;

        String firstClassEntityName = null;
        if (isFirstClassMealVisible)
        {
            // Any cabin code containing "F" gets the first-class label, e.g. "F" or "FJ"; a code
            // such as "J" gets the business-class label.
            int firstSectionNameId = firstMealCabinCode.contains("F") ? ResourceIds3.first_class_section_name
                    : ResourceIds3.business_class_section_name;
            firstClassEntityName = getResources().getString(firstSectionNameId);
        }

        showHideCabinMeal(AppResourceIds.cabinEntity0mealText, AppResourceIds.cabinEntity0mealEntity, isFirstClassMealVisible,
                firstClassEntityName, firstMealDescription);

        // Coach goes in slot 1 and comfort in slot 2, both keeping their layout labels.
        showHideCabinMeal(AppResourceIds.cabinEntity1mealText, AppResourceIds.cabinEntity1mealEntity, isCoachCabinMealPresent,
                null, coachMealDescription);

        showHideCabinMeal(AppResourceIds.cabinEntity2mealText, AppResourceIds.cabinEntity2mealEntity, isComfortCabinMealPresent,
                null, comfortMealDescription);
    }
}
