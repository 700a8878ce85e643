/*
 * Holds five strings for a request body, set once in the constructor and read through getters.
 * Four fields carry @Expose, but selectAlternateFlightPayload does not. A Gson built with
 * excludeFieldsWithoutExposeAnnotation leaves that field out of the JSON, while its getter still
 * returns it.
 */
package com.cynorix.mobile.android.core.domain.aclirop.request;

import com.cynorix.mobile.android.basemodule.commons.api.ProguardJsonMappable;
import com.google.gson.annotations.Expose;

public class IropRequestBody implements ProguardJsonMappable {
    @Expose
    private final String lastName;
    @Expose
    private final String firstName;
    @Expose
    private final String recordLocator;
    private final String selectAlternateFlightPayload;
    @Expose
    private final String selectedIndex;

    /**
     * firstName comes before lastName here, the reverse of the field order. All five parameters
     * are Strings, so swapped arguments still compile.
     */
    public IropRequestBody(String firstName, String lastName, String recordLocator, String selectedIndex, String selectAlternateFlightPayload) {
        this.firstName = firstName;
        this.lastName = lastName;
        this.recordLocator = recordLocator;
        this.selectedIndex = selectedIndex;
        this.selectAlternateFlightPayload = selectAlternateFlightPayload;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public String getRecordLocator() {
        return recordLocator;
    }

    public String getSelectAlternateFlightPayload() {
        return selectAlternateFlightPayload;
    }

    public String getSelectedIndex() {
        return selectedIndex;
    }
}
