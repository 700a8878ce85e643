package com.cynorix.mobile.android.asl.model;

import com.cynorix.mobile.android.basemodule.commons.api.ProguardJsonMappable;
import com.google.gson.annotations.Expose;

import java.io.Serializable;

/**
 * A passenger's place on a list: cleared with a seat, or waiting at a position.
 */
public class ASLStatus implements Serializable, ProguardJsonMappable {

    @Expose
    private boolean cleared;
    @Expose
    private String seat;
    @Expose
    private int currentPosition;

    public boolean isCleared() {
        return cleared;
    }

    public String getSeat() {
        return seat;
    }

    public int getCurrentPosition() {
        return currentPosition;
    }
}
