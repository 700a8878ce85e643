/*
 * Request body for the add upsell trips call. It carries the request info, the passenger's first
 * and last name, the confirmation number and the upsell type. It is filled once in the constructor
 * and is only read afterwards, since there are no setters.
 */
package com.cynorix.mobile.android.upsell.service;

import com.cynorix.mobile.android.basemodule.commons.api.ProguardJsonMappable;
import com.cynorix.mobile.android.basemodule.network.models.v2.RequestInfo;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * Represents a request body for upsell trips service call
 */
@Root(name = "addUpsellTripsRequest")
public class AddUpsellTripsRequest implements ProguardJsonMappable {

    /**
     * Every request is built with this reprice flag; callers cannot choose another value.
     */
    static final String DEFAULT_REPRICE_VALUE = "Y";

    /**
     * Each element is marked not required, so a null value or a missing element does not make
     * Simple XML fail.
     */
    @Element(required = false)
    private RequestInfo requestInfo;

    @Element(required = false)
    private String firstName;

    @Element(required = false)
    private String lastName;

    /**
     * Written under the element name confirmationNo rather than the field name.
     */
    @Element(name = "confirmationNo", required = false)
    private String confirmationNumber;

    @Element(required = false)
    private String upsellType;

    @Element(required = false)
    private String reprice;


    public AddUpsellTripsRequest(RequestInfo requestInfo, String firstName, String lastName,
                              String confirmationNumber, String upsellType) {
        this.requestInfo = requestInfo;
        this.firstName = firstName;
        this.lastName = lastName;
        this.confirmationNumber = confirmationNumber;
        // Holds the service value of the upsell type rather than the enum itself;
        // UpsellRepository2 maps it through UpsellType.getUpsellTypeMappingValue.
        this.upsellType = upsellType;
        this.reprice = DEFAULT_REPRICE_VALUE;
    }

    public String getConfirmationNumber() {
        return confirmationNumber;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public String getReprice() {
        return reprice;
    }

    public RequestInfo getRequestInfo() {
        return requestInfo;
    }

    public String getUpsellType() {
        return upsellType;
    }
}
