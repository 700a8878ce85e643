/*
 * Wraps one text value fixed at construction and reports type 0, where FlaggedTextData reports 1
 * and RawTextData reports 2.
 */
package com.cynorix.form.builder.model;

import app.form.TypedValue2;

public class TextData implements TypedValue2 {

    private String data;

    public TextData(String data) {
        this.data = data;
    }

    @Override
    public String getData() {
        return data;
    }

    @Override
    public int getType() {
        return 0;
    }

}
