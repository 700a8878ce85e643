package com.cynorix.mobile.services.bean.ssrs;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

/**
 * A special meal that can be ordered on a flight: its meal (SSR) code and the description shown.
 */
public class SpecialMeal implements Serializable {

    private static final long serialVersionUID = 1L;

    @Expose
    private String mealCode;
    @Expose
    private String description;

    public String getMealCode() {
        return mealCode;
    }

    public void setMealCode(String mealCode) {
        this.mealCode = mealCode;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
