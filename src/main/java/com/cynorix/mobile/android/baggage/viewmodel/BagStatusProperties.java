/*
 * Plain holder for how one bag status is drawn: an image, start and end margins, a status value
 * and a set of text colors. The three color getters delegate to the colors object, so they need an
 * instance built with the full constructor; the no-argument constructor leaves every field zero or
 * null.
 */
package com.cynorix.mobile.android.baggage.viewmodel;

public class BagStatusProperties {
    private BaggageTrackerTextColors baggageTrackerColors;
    private int image;
    private int startMargin;
    private int endMargin;
    private int status;

    public BagStatusProperties(int image, int startMargin, int endMargin, int status, BaggageTrackerTextColors baggageTrackerColors) {
        this.image = image;
        this.startMargin = startMargin;
        this.endMargin = endMargin;
        this.status = status;
        this.baggageTrackerColors = baggageTrackerColors;
    }

    public BagStatusProperties() {

    }

    public int getImage() {
        return image;
    }

    public int getStartMargin() {
        return startMargin;
    }

    public int getEndMargin() {
        return endMargin;
    }

    public int getTextColor() {
        return baggageTrackerColors.getCurrentStatusColor();
    }

    public int getLatestEventTimeColor() {
        return baggageTrackerColors.getLatestEventTimeColor();
    }

    public int getCurrentStatusTitleColor() {
        return baggageTrackerColors.getCurrentStatusTitleColor();
    }

    public int getStatus() {
        return status;
    }
}
