package com.cynorix.mobile.android.cybedex.model;

import com.google.gson.annotations.Expose;

/** Button labels of a health-form page. */
public class CybeDexCallsToAction {
    @Expose
    private String nextButton;
    @Expose
    private String completeButton;
    @Expose
    private String skipButton;

    public String getNextButton() {
        return nextButton;
    }

    public void setNextButton(String nextButton) {
        this.nextButton = nextButton;
    }

    public String getCompleteButton() {
        return completeButton;
    }

    public void setCompleteButton(String completeButton) {
        this.completeButton = completeButton;
    }

    public String getSkipButton() {
        return skipButton;
    }

    public void setSkipButton(String skipButton) {
        this.skipButton = skipButton;
    }
}
