/*
 * Carries the confirmation number, origin airport code and customer ids for the
 * updated-boarding-pass request. It also holds a passenger list, which callers can read but which
 * is not written to XML.
 */
package com.cynorix.mobile.android.mirivik.services.models;

import com.cynorix.mobile.android.basemodule.commons.api.ProguardJsonMappable;
import com.cynorix.mobile.services.bean.itineraries.Passenger;

import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;

public class UpdatedEbpRequest implements ProguardJsonMappable {

    @Element
    private String confirmationNumber;

    @Element
    private String originAirportCode;

    /**
     * Inline list: each id is written as its own customerIds element directly inside the parent,
     * with no wrapping list element.
     */
    @ElementList(entry = "customerIds", type = String.class, inline = true)
    private List<String> customerIds;

    /**
     * Not annotated, so Simple XML skips it. It is set only through the constructor and has no
     * setter.
     */
    private List<Passenger> passengerList;

    public UpdatedEbpRequest(String confirmationNumber, String originAirportCode, List<String> customerIds, List<Passenger> passengerList) {
        this.confirmationNumber = confirmationNumber;
        this.originAirportCode = originAirportCode;
        this.customerIds = customerIds;
        this.passengerList = passengerList;
    }

    public String getConfirmationNumber() {
        return confirmationNumber;
    }

    public List<String> getCustomerIds() {
        return customerIds;
    }

    public String getOriginAirportCode() {
        return originAirportCode;
    }

    public List<Passenger> getPassengerList() {
        return passengerList;
    }

    public void setConfirmationNumber(String confirmationNumber) {
        this.confirmationNumber = confirmationNumber;
    }

    public void setCustomerIds(List<String> customerIds) {
        this.customerIds = customerIds;
    }

    public void setOriginAirportCode(String originAirportCode) {
        this.originAirportCode = originAirportCode;
    }
}
