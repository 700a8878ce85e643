/*
 * Gson model of one bullet: its text and whether it must be acknowledged. isAcknowledged has no
 * @Expose, so it is local state that a Gson instance limited to @Expose fields neither reads nor
 * writes.
 */
package com.cynorix.mobile.android.checkin.model;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;

@Keep
public class MilaNixBulletModel {

    @Expose private boolean acknowledgementRequired;
    private boolean isAcknowledged;
    @Expose private String text;

    public String getText() {
        return text;
    }

    public boolean isAcknowledged() {
        return isAcknowledged;
    }

    public boolean isAcknowledgementRequired() {
        return acknowledgementRequired;
    }

    public void setAcknowledged(boolean acknowledged) {
        isAcknowledged = acknowledged;
    }

    public void setAcknowledgementRequired(boolean acknowledgementRequired) {
        this.acknowledgementRequired = acknowledgementRequired;
    }

    public void setText(String text) {
        this.text = text;
    }
}
