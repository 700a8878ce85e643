package com.cynorix.mobile.android.mydelta.skymiles.model;

import com.cynorix.mobile.android.basemodule.commons.api.ProguardJsonMappable;
import com.google.gson.annotations.Expose;

/** One caption line under a medallion tracker. */
public class Caption implements ProguardJsonMappable {
    @Expose
    private String text;

    public String getText() {
        return text;
    }
}
