package com.cynorix.form.builder.model;

import com.google.gson.annotations.Expose;

public class EditTextAttributes {
    @Expose
    private String hint;
    @Expose
    private EditTextInputType inputType;

    public EditTextAttributes(String hint) {
        this.hint = hint;
    }

    public String getHint() {
        return hint;
    }

    public EditTextInputType getInputType() {
        return inputType;
    }
}
