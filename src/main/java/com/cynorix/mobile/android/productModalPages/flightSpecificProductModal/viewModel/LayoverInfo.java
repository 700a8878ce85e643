package com.cynorix.mobile.android.productModalPages.flightSpecificProductModal.viewModel;

/** The layover after a flight: how long it is and the label naming the layover airport. */
public class LayoverInfo {
    private String layoverTime;
    private String layoverTimeLabel;

    public String getLayoverTime() {
        return layoverTime;
    }

    public void setLayoverTime(String layoverTime) {
        this.layoverTime = layoverTime;
    }

    public String getLayoverTimeLabel() {
        return layoverTimeLabel;
    }

    public void setLayoverTimeLabel(String layoverTimeLabel) {
        this.layoverTimeLabel = layoverTimeLabel;
    }
}
