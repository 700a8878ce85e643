/*
 * Settings for a drop-down control, read from JSON by Gson or built in code by DropDownControl's
 * builder through the three-argument constructor; api, dataSource and loyaltyApi are filled only
 * from JSON.
 */
package com.cynorix.form.builder.model;

import com.google.gson.annotations.Expose;

import java.util.List;

public class DropDownAttributes {
    @Expose
    private Api api;
    @Expose
    private DropDownType dataSource;
    @Expose
    private List<DropDownData> data;
    @Expose
    private String selectedValue;
    @Expose
    private LoyaltyApi loyaltyApi;

    @Expose
    private String defaultValue;

    public DropDownAttributes(List<DropDownData> data, String selectedValue) {
        this.data = data;
        this.selectedValue = selectedValue;
    }

    /**
     * Chains to the two-argument constructor, so data and selectedValue are set the same way and
     * defaultValue is added on top.
     */
    public DropDownAttributes(List<DropDownData> data, String selectedValue, String defaultValue) {
        this(data, selectedValue);
        this.defaultValue = defaultValue;
    }

    /** The prompt shown as the first, empty choice; null when the list has none. */
    public String getDefaultValue() {
        return defaultValue;
    }

    public Api getApi() {
        return api;
    }

    public List<DropDownData> getData() {
        return data;
    }

    public DropDownType getDataSource() {
        return dataSource;
    }

    public LoyaltyApi getLoyaltyApi() {
        return loyaltyApi;
    }

    public String getSelectedValue() {
        return selectedValue;
    }
}
