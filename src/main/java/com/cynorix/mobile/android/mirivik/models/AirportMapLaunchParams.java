/*
 * Immutable value holding an airport code, an optional airport name, a gate and a launch-tracking
 * flag, compared by all four fields. The three-argument constructor delegates with a null name,
 * and equals, hashCode and toString handle each null field explicitly, so no field has to be set.
 */
package com.cynorix.mobile.android.mirivik.models;

public class AirportMapLaunchParams {
    private String airportCode;
    private String airportName;
    private String gate;
    private boolean trackLaunch;

    /**
     * Leaves airportName null, so an instance built here equals one from the four-argument form
     * only when that one was also given a null name.
     */
    public AirportMapLaunchParams(String airportCode, String gate, boolean trackLaunch){
        this(airportCode, null, gate, trackLaunch);
    }

    public AirportMapLaunchParams(String airportCode, String airportName, String gate, boolean trackLaunch){
        this.airportCode = airportCode;
        this.airportName = airportName;
        this.gate = gate;
        this.trackLaunch = trackLaunch;
    }

    public String getAirportCode() {
        return airportCode;
    }

    public String getGate() {
        return gate;
    }
    public boolean getTrackLaunch() {
        return trackLaunch;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        AirportMapLaunchParams that = (AirportMapLaunchParams) o;

        if (trackLaunch != that.trackLaunch) return false;
        if (airportCode != null ? !airportCode.equals(that.airportCode) : that.airportCode != null)
            return false;
        if (airportName != null ? !airportName.equals(that.airportName) : that.airportName != null)
            return false;
        return gate != null ? gate.equals(that.gate) : that.gate == null;
    }

    @Override
    public int hashCode() {
        // A null field hashes as 0 and the flag as 1 or 0; with every string null and trackLaunch
        // true the result is 31*0+1 = 1.
        int result = airportCode != null ? airportCode.hashCode() : 0;
        result = 31 * result + (airportName != null ? airportName.hashCode() : 0);
        result = 31 * result + (gate != null ? gate.hashCode() : 0);
        result = 31 * result + (trackLaunch ? 1 : 0);
        return result;
    }

    @Override
    public String toString() {
        return "AirportMapLaunchParams{" +
                "airportCode='" + airportCode + '\'' +
                ", airportName='" + airportName + '\'' +
                ", gate='" + gate + '\'' +
                ", trackLaunch=" + trackLaunch +
                '}';
    }
}
