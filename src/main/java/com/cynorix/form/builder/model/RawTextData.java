/*
 * Reports type 2 with its text; no constructor or setter here assigns data, so it starts null.
 */
package com.cynorix.form.builder.model;

import app.form.TypedValue2;

public class RawTextData implements TypedValue2 {

    private String data;

    @Override
    public String getData() {
        return data;
    }

    @Override
    public int getType() {
        return 2;
    }
}
