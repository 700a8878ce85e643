package com.cynorix.mobile.android.cybedex.model;

import com.google.gson.annotations.Expose;

/** One paragraph of header or footer text, links marked up. */
public class CybeDexContentModel {
    @Expose
    private String contentText;

    public String getContentText() {
        return contentText;
    }

    public void setContentText(String contentText) {
        this.contentText = contentText;
    }
}
