package com.cynorix.mobile.android.cybedex.model;

import com.google.gson.annotations.Expose;

import java.util.ArrayList;
import java.util.List;

/** The options of one type (countries, phone codes, ...) that fields of that optionType pick from. */
public class OptionsListModel {
    @Expose
    private String type;
    @Expose
    private List<OptionsModel> optionsList = new ArrayList<>();

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public List<OptionsModel> getOptionsList() {
        return optionsList;
    }

    public void setOptionsList(List<OptionsModel> optionsList) {
        this.optionsList = optionsList;
    }
}
