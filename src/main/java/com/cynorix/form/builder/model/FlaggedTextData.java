/*
 * Holds one text value that is fixed at construction and reports type 1 to the TypedValue2
 * contract. It also carries a mutable selected flag, which starts false until setSelected changes
 * it.
 */
package com.cynorix.form.builder.model;

import app.form.TypedValue2;

public class FlaggedTextData implements TypedValue2 {

    private String data;
    private boolean selected;

    public FlaggedTextData(String data) {
        this.data = data;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    @Override
    public String getData() {
        return data;
    }

    @Override
    public int getType() {
        return 1;
    }
}
