package com.cynorix.form.builder.model;

import com.google.gson.annotations.Expose;

public class EditTextAttributes {
    @Expose
    private String hint;
    @Expose
    private EditTextInputType inputType;
    /** The format the value is entered in; a field that has one is typed on the number keyboard. */
    @Expose
    private String inputFormat;

    public EditTextAttributes(String hint) {
        this.hint = hint;
    }

    public String getHint() {
        return hint;
    }

    public EditTextInputType getInputType() {
        return inputType;
    }

    public String getInputFormat() {
        return inputFormat;
    }
}
