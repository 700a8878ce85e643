/*
 * Gson wrapper that parses the addMealsResponse JSON array into SavePreSelectMeal entries.
 */
package com.cynorix.mobile.android.core.domain.inflightmenu.response;

import com.cynorix.mobile.android.basemodule.commons.api.ProguardJsonMappable;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class SavePreSelectMealResponse implements ProguardJsonMappable {

    /**
     * Starts as an empty list, and Gson runs the default constructor, so a payload without this
     * key gives an empty list; the getter returns this same mutable list.
     */
    @Expose
    @SerializedName("addMealsResponse")
    private List<SavePreSelectMeal> savePreSelectMealList = new ArrayList<>();

    public List<SavePreSelectMeal> getSavePreSelectMealList() {
        return savePreSelectMealList;
    }
}
