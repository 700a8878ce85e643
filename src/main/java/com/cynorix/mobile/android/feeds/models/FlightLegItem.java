package com.cynorix.mobile.android.feeds.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.cynorix.mobile.util.db.mapper.Column;
import com.cynorix.mobile.util.db.mapper.DatabaseRecord;
import com.cynorix.mobile.util.db.mapper.Table;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import app.trips.cache.DatabaseHelper;
import logging.Logger2;

/**
 * A flight leg the customer watches, kept in the database for the feed's watching tab: the flight
 * (airline and number), its departure date, the two airports with their cities and the arrival
 * date. A leg is found again by flight number, departure date and the two airport codes.
 */
@Table("flight_legs")
public class FlightLegItem extends DatabaseRecord<FlightLegItem> implements Parcelable {

    private static final String TAG = "FlightLegItem";

    private static final String MATCH_SELECTION =
            "flight_number = ? AND departure_date = ? AND departure_airport_code = ? AND arrival_airport_code = ?";

    private String airlineCode;
    private String flightNumber;
    private String departureDateWithTimeZone;
    private String departureAirportCode;
    private String arrivalAirportCode;
    private String arrivalDate;
    private String departureCityName;
    private String arrivalCityName;
    private String throughFlightIndicator;
    private String changeOfGaugeIndicator;

    public FlightLegItem() {
    }

    public FlightLegItem(String airlineCode, String flightNumber, String departureDate,
                         String departureAirportCode, String arrivalAirportCode, String arrivalDate) {
        this.airlineCode = airlineCode;
        this.flightNumber = flightNumber;
        this.departureDateWithTimeZone = departureDate;
        this.departureAirportCode = departureAirportCode;
        this.arrivalAirportCode = arrivalAirportCode;
        this.arrivalDate = arrivalDate;
    }

    /** Built by retrieveByCriteria from one row. */
    public FlightLegItem(Map<String, Object> record) {
        super(record);
        airlineCode = (String) record.get("airline_code");
        flightNumber = (String) record.get("flight_number");
        departureDateWithTimeZone = (String) record.get("departure_date");
        departureAirportCode = (String) record.get("departure_airport_code");
        arrivalAirportCode = (String) record.get("arrival_airport_code");
        arrivalDate = (String) record.get("arrival_date");
        departureCityName = (String) record.get("departure_city_name");
        arrivalCityName = (String) record.get("arrival_city_name");
        throughFlightIndicator = (String) record.get("through_flight_indicator");
        changeOfGaugeIndicator = (String) record.get("change_of_gauge_indicator");
    }

    protected FlightLegItem(Parcel in) {
        airlineCode = in.readString();
        flightNumber = in.readString();
        departureDateWithTimeZone = in.readString();
        departureAirportCode = in.readString();
        arrivalAirportCode = in.readString();
        arrivalDate = in.readString();
        departureCityName = in.readString();
        arrivalCityName = in.readString();
        throughFlightIndicator = in.readString();
        changeOfGaugeIndicator = in.readString();
    }

    public static final Creator<FlightLegItem> CREATOR = new Creator<FlightLegItem>() {
        @Override
        public FlightLegItem createFromParcel(Parcel in) {
            return new FlightLegItem(in);
        }

        @Override
        public FlightLegItem[] newArray(int size) {
            return new FlightLegItem[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(airlineCode);
        dest.writeString(flightNumber);
        dest.writeString(departureDateWithTimeZone);
        dest.writeString(departureAirportCode);
        dest.writeString(arrivalAirportCode);
        dest.writeString(arrivalDate);
        dest.writeString(departureCityName);
        dest.writeString(arrivalCityName);
        dest.writeString(throughFlightIndicator);
        dest.writeString(changeOfGaugeIndicator);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Column("airline_code")
    public String getAirlineCode() {
        return airlineCode;
    }

    @Column(value = "flight_number", isPrimaryKey = true)
    public String getFlightNumber() {
        return flightNumber;
    }

    @Column(value = "departure_date", isPrimaryKey = true)
    public String getDepartureDateWithTimeZone() {
        return departureDateWithTimeZone;
    }

    @Column(value = "departure_airport_code", isPrimaryKey = true)
    public String getDepartureAirportCode() {
        return departureAirportCode;
    }

    @Column(value = "arrival_airport_code", isPrimaryKey = true)
    public String getArrivalAirportCode() {
        return arrivalAirportCode;
    }

    @Column("arrival_date")
    public String getArrivalDate() {
        return arrivalDate;
    }

    @Column("departure_city_name")
    public String getDepartureCityName() {
        return departureCityName;
    }

    public void setDepartureCityName(String departureCityName) {
        this.departureCityName = departureCityName;
    }

    @Column("arrival_city_name")
    public String getArrivalCityName() {
        return arrivalCityName;
    }

    public void setArrivalCityName(String arrivalCityName) {
        this.arrivalCityName = arrivalCityName;
    }

    @Column("through_flight_indicator")
    public String getThroughFlightIndicator() {
        return throughFlightIndicator;
    }

    public void setThroughFlightIndicator(String throughFlightIndicator) {
        this.throughFlightIndicator = throughFlightIndicator;
    }

    @Column("change_of_gauge_indicator")
    public String getChangeOfGaugeIndicator() {
        return changeOfGaugeIndicator;
    }

    public void setChangeOfGaugeIndicator(String changeOfGaugeIndicator) {
        this.changeOfGaugeIndicator = changeOfGaugeIndicator;
    }

    /** Stores the leg; a leg already stored under the same flight, date and airports stays as it is. */
    public void save(com.cynorix.mobile.android.database.DatabaseHelper database) {
        usingDatabase(asCache(database)).save();
    }

    public static List<FlightLegItem> retrieveAll(com.cynorix.mobile.android.database.DatabaseHelper database) {
        return retrieve(database, null, null);
    }

    public static List<FlightLegItem> retrieveByCriteria(com.cynorix.mobile.android.database.DatabaseHelper database,
            String flightNumber, String departureDate, String departureAirportCode, String arrivalAirportCode) {
        return retrieve(database, MATCH_SELECTION,
                new String[]{flightNumber, departureDate, departureAirportCode, arrivalAirportCode});
    }

    public static void deleteByCriteria(com.cynorix.mobile.android.database.DatabaseHelper database,
            String flightNumber, String departureDate, String departureAirportCode, String arrivalAirportCode) {
        new FlightLegItem().usingDatabase(asCache(database)).deleteByQuery(MATCH_SELECTION,
                new String[]{flightNumber, departureDate, departureAirportCode, arrivalAirportCode});
    }

    private static List<FlightLegItem> retrieve(com.cynorix.mobile.android.database.DatabaseHelper database,
            String selection, String[] selectionArgs) {
        try {
            return new ArrayList<>(new FlightLegItem().usingDatabase(asCache(database))
                    .retrieveByCriteria(FlightLegItem.class, selection, selectionArgs, null, null));
        } catch (ReflectiveOperationException e) {
            Logger2.log(TAG, e, 6);
            return new ArrayList<>();
        }
    }

    private static DatabaseHelper asCache(com.cynorix.mobile.android.database.DatabaseHelper database) {
        return database instanceof DatabaseHelper ? (DatabaseHelper) database : new DatabaseHelper(database.getContext());
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof FlightLegItem)) {
            return false;
        }
        FlightLegItem that = (FlightLegItem) other;
        return Objects.equals(flightNumber, that.flightNumber)
                && Objects.equals(departureDateWithTimeZone, that.departureDateWithTimeZone)
                && Objects.equals(departureAirportCode, that.departureAirportCode)
                && Objects.equals(arrivalAirportCode, that.arrivalAirportCode);
    }

    @Override
    public int hashCode() {
        return Objects.hash(flightNumber, departureDateWithTimeZone, departureAirportCode, arrivalAirportCode);
    }
}
