/*
 * A Parcelable value holding a flight's departure date, origin, destination and flight number
 * without its airline code. It writes to a parcel and reads back the four strings in the same
 * fixed order. Equality and hashing cover all four fields and treat nulls as equal values.
 */
package com.cynorix.mobile.android.mirivik.views;

import android.os.Parcel;
import android.os.Parcelable;

public class FlightStatusFlowParams implements Parcelable {
  private String departureDate;
  private String destinationCode;
  private String flightNumberWithoutAirlineCode;
  private String originCode;

  public FlightStatusFlowParams(String departureDate, String destinationCode, String flightNumberWithoutAirlineCode, String originCode) {
    this.departureDate = departureDate;
    this.destinationCode = destinationCode;
    this.flightNumberWithoutAirlineCode = flightNumberWithoutAirlineCode;
    this.originCode = originCode;
  }

  /**
   * Fields must be read in exactly the order writeToParcel wrote them. Reordering either side
   * would load values into the wrong fields.
   */
  protected FlightStatusFlowParams(Parcel in) {
    departureDate = in.readString();
    destinationCode = in.readString();
    flightNumberWithoutAirlineCode = in.readString();
    originCode = in.readString();
  }

  /**
   * Android's Parcelable contract requires this static CREATOR to rebuild instances and to
   * allocate typed arrays.
   */
  public static final Creator<FlightStatusFlowParams> CREATOR = new Creator<FlightStatusFlowParams>() {
    @Override
    public FlightStatusFlowParams createFromParcel(Parcel in) {
      return new FlightStatusFlowParams(in);
    }

    @Override
    public FlightStatusFlowParams[] newArray(int size) {
      return new FlightStatusFlowParams[size];
    }
  };

  public String getDepartureDate() {
    return departureDate;
  }

  public String getDestinationCode() {
    return destinationCode;
  }

  public String getFlightNumberWithoutAirlineCode() {
    return flightNumberWithoutAirlineCode;
  }

  public String getOriginCode() {
    return originCode;
  }

  /**
   * Returns 0 because the object holds only strings and no special contents such as file
   * descriptors.
   */
  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeString(departureDate);
    dest.writeString(destinationCode);
    dest.writeString(flightNumberWithoutAirlineCode);
    dest.writeString(originCode);
  }


  /**
   * Compares all four fields, treating two nulls as equal and a null against a non-null as
   * different.
   */
  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (o == null || getClass() != o.getClass()) return false;

    FlightStatusFlowParams that = (FlightStatusFlowParams) o;

    if (flightNumberWithoutAirlineCode != null ? !flightNumberWithoutAirlineCode.equals(that.flightNumberWithoutAirlineCode) : that.flightNumberWithoutAirlineCode != null)
      return false;
    if (departureDate != null ? !departureDate.equals(that.departureDate) : that.departureDate != null)
      return false;
    if (originCode != null ? !originCode.equals(that.originCode) : that.originCode != null)
      return false;
    return destinationCode != null ? destinationCode.equals(that.destinationCode) : that.destinationCode == null;
  }

  /**
   * Uses the same four fields as equals, folded with the multiplier 31, so equal objects hash
   * alike. With every field null, the result is 0.
   */
  @Override
  public int hashCode() {
    int result = flightNumberWithoutAirlineCode != null ? flightNumberWithoutAirlineCode.hashCode() : 0;
    result = 31 * result + (departureDate != null ? departureDate.hashCode() : 0);
    result = 31 * result + (originCode != null ? originCode.hashCode() : 0);
    result = 31 * result + (destinationCode != null ? destinationCode.hashCode() : 0);
    return result;
  }
}
