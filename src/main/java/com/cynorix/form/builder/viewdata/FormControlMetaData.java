/*
 * Describes one form control: whether it is shown, and either a single value or a map of dynamic
 * values. Only fields marked @Expose take part in Gson serialization.
 */
package com.cynorix.form.builder.viewdata;

import android.view.View;

import com.google.gson.annotations.Expose;

import java.util.Map;

public class FormControlMetaData {

    @Expose
    private boolean isVisible;

    @Expose
    private String controlValue;

    @Expose
    private Map<String, String> dynamicValues;

    public FormControlMetaData(boolean isVisible, String controlValue) {
        this.isVisible = isVisible;
        this.controlValue = controlValue;
    }

    public String getControlValue() {
        return controlValue;
    }

    public Map<String, String> getDynamicValues() {
        return dynamicValues;
    }

    /**
     * Hidden maps to GONE rather than INVISIBLE, so a hidden control also gives up its layout
     * space.
     */
    public int getVisibility() {
        return isVisible ? View.VISIBLE : View.GONE;
    }

    public FormControlMetaData(String controlValue) {
        isVisible = true;
        this.controlValue = controlValue;
    }

    /**
     * This constructor leaves controlValue null, and the string constructors leave dynamicValues
     * null.
     */
    public FormControlMetaData(Map<String, String> toggleValues) {
        isVisible = true;
        this.dynamicValues = toggleValues;
    }
}
