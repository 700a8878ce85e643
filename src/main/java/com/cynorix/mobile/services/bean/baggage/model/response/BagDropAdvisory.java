package com.cynorix.mobile.services.bean.baggage.model.response;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

/**
 * The advisory check-in shows before bags are dropped (a title and its message), when the bag
 * services give one.
 */
public class BagDropAdvisory implements Serializable {

    @Expose
    private String title;
    @Expose
    private String message;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
