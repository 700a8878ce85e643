package com.cynorix.mobile.services.bean.valdator;

import java.util.List;

/**
 * The body that checks passengers of an international trip in, with the mandates they acknowledged.
 */
public class ProcessPnrInternationalValdaTorRequest {

    private boolean connectionCarrier;
    private String href;
    private List<String> mandates;
    private String originFlightOperatedBy;
    private List<Object> selectedPassengers;

    public boolean isConnectionCarrier() {
        return connectionCarrier;
    }

    public void setConnectionCarrier(boolean connectionCarrier) {
        this.connectionCarrier = connectionCarrier;
    }

    public String getHref() {
        return href;
    }

    public void setHref(String href) {
        this.href = href;
    }

    public List<String> getMandates() {
        return mandates;
    }

    public void setMandates(List<String> mandates) {
        this.mandates = mandates;
    }

    public String getOriginFlightOperatedBy() {
        return originFlightOperatedBy;
    }

    public void setOriginFlightOperatedBy(String originFlightOperatedBy) {
        this.originFlightOperatedBy = originFlightOperatedBy;
    }

    public List<Object> getSelectedPassengers() {
        return selectedPassengers;
    }

    public void setSelectedPassengers(List<Object> selectedPassengers) {
        this.selectedPassengers = selectedPassengers;
    }
}
