package com.cynorix.mobile.android.baggage.model;

import com.cynorix.form.builder.model.FormControl;
import com.google.gson.annotations.Expose;

import java.util.List;

/**
 * One row of a wizard collection control (a bag, a delivery option, a benefit): its id and key, the
 * text shown, the value sent, and the controls nested under it.
 */
public class CollectionRows {

    @Expose
    private String id;

    @Expose
    private String key;

    @Expose
    private String text;

    @Expose
    private String value;

    @Expose
    private List<FormControl> controls;

    public String getId() {
        return id;
    }

    public String getKey() {
        return key;
    }

    public String getText() {
        return text;
    }

    public String getValue() {
        return value;
    }

    public List<FormControl> getControls() {
        return controls;
    }
}
