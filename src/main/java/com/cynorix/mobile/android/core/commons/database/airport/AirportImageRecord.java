/*
 * Holds an airport image id together with its default and retina URIs as plain mutable fields.
 */
package com.cynorix.mobile.android.core.commons.database.airport;

public class AirportImageRecord {
    private int id;
    private String defaultURI;
    private String retinaURI;

    /**
     * Assigns through the setters, so any rule later added to a setter also applies at
     * construction. No value is checked, so null URIs are stored as given.
     */
    public AirportImageRecord(int id, String airportDefaultURI, String airportRetinaURI) {
        setId(id);
        setDefaultURI(airportDefaultURI);
        setRetinaURI(airportRetinaURI);
    }

    public String getDefaultURI() {
        return defaultURI;
    }

    public int getId() {
        return id;
    }

    public String getRetinaURI() {
        return retinaURI;
    }

    public void setDefaultURI(String defaultURI) {
        this.defaultURI = defaultURI;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setRetinaURI(String retinaURI) {
        this.retinaURI = retinaURI;
    }
}
