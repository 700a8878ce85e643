/*
 * Holds a meal's description and item code and maps the code through SpecialMealCodes.
 */
package com.cynorix.mobile.services.bean.itineraries;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

import com.cynorix.mobile.android.util.SpecialMealCodes;

public class Meal implements Serializable{

    private static final long serialVersionUID = 9188080282524574715L;
    @Expose
    private String description;
    @Expose
    private String itemCode;

    public String getDescription() {
        return description;
    }

    public String getItemCode() {
        return itemCode;
    }

    public Integer getItemDescription(){
        // Returns whatever Integer lookupSpecialMeal gives for itemCode, which may differ for
        // codes it does not know.
        return SpecialMealCodes.lookupSpecialMeal(itemCode);
    }
}
