/*
 * Stores and reads local app data in SQLite across two files. delta.db holds saved trips in
 * PNR_List, flight notifications, recent-search tracking tables, parking, geofences and wallet
 * history. airports.db is an airport and country reference file that AirportDatabaseOpenHelper can
 * copy from a raw resource. Each instance picks its file from the constructor's name, and most
 * methods check that name first, returning an empty or zero result on the other file. Connections
 * to delta.db come from a reference-counted singleton open helper: the constructor takes one count
 * and closeDatabase gives it back. endTransaction marks any open transaction successful before
 * ending it, so each begin/end pair commits, and a nested pair commits only when the outermost
 * pair ends.
 */
package com.cynorix.mobile.android.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.cynorix.mobile.android.basemodule.commons.core.collections.CollectionUtilities;
import com.cynorix.mobile.android.basemodule.commons.core.collections.Function;
import com.cynorix.mobile.android.basemodule.commons.core.collections.MapFunction;
import com.cynorix.mobile.android.basemodule.commons.logger.DLog;
import com.cynorix.mobile.android.basemodule.commons.tracking.CrashTracker;
import com.cynorix.mobile.android.basemodule.commons.util.DateUtil;
import com.cynorix.mobile.android.basemodule.commons.util.DeltaAndroidDateTimeUtils;
import com.cynorix.mobile.android.boardingpass.models.BoardingPass;
import com.cynorix.mobile.android.database.airport.AirportDetailRecord;
import com.cynorix.mobile.android.database.airport.AirportImageRecord;
import com.cynorix.mobile.android.database.airport.AirportListRecord;
import com.cynorix.mobile.android.core.commons.database.airport.AirportLocation;
import com.cynorix.mobile.android.database.baggage.BaggageTrackingRecord;
import com.cynorix.mobile.android.database.common.CountryCode;
import com.cynorix.mobile.android.database.flightschedules.FlightSchedulesTrackingRecord;
import com.cynorix.mobile.android.database.flightstatus.FlightStatusRecord;
import com.cynorix.mobile.android.database.geofence.Geofence;
import com.cynorix.mobile.android.feeds.models.FlightLegItem;
import com.cynorix.mobile.android.feeds.models.Message;
import com.cynorix.mobile.android.feeds.models.Notification;
import com.cynorix.mobile.android.mydelta.wallet.vouchers.Voucher;
import com.cynorix.mobile.android.notification.FlightNotificationDO;
import com.cynorix.mobile.android.notification.model.CheckInNotification;
import com.cynorix.mobile.android.upsell.UpsellInfo;
import com.cynorix.mobile.android.util.FlightDetailsUtil;
import com.cynorix.mobile.services.bean.PNRSerializer;
import com.cynorix.mobile.services.bean.itineraries.Flight;
import com.cynorix.mobile.services.bean.itineraries.GetPNRResponse;
import com.cynorix.mobile.services.bean.itineraries.Itinerary;
import com.cynorix.mobile.services.bean.itineraries.PnrDTO;
import com.cynorix.mobile.trips.domain.PnrInfo;
import com.cynorix.mobile.trips.domain.TripInfo;
import pnr.summary.PnrSummary;
import com.cynorix.mobile.trips.helper.TripIdentifier;
import com.cynorix.mobile.util.db.mapper.DatabaseColumn;
import com.cynorix.mobile.util.db.mapper.DatabaseRecord;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * The fields database and holdsDeltaConnection are read and changed by every method without
 * locking; only the nested open helpers synchronize, and only on their own state.
 */
public class DatabaseHelper {
	private static final String OPEN_PAREN = "(";
	private static final String CLOSE_PAREN = ")";
	/**
	 * These column names are shared by the CREATE statements in DeltaDatabaseOpenHelper.onCreate
	 * and by the queries below. CREATE TABLE if not exists leaves an existing table untouched, so
	 * renaming a constant leaves existing files with the old column, and the queries then fail.
	 */
	public static final String PNR_COLUMN_NAME = "PNR";
	public static final String ETICKET_COLUMN_NAME = "eticket";
	public static final String FIRST_NAME_COLUMN_NAME = "first_name";
	public static final String LAST_NAME_COLUMN_NAME = "last_name";
    public static final String ID_COLUMN_NAME = "id";
    public static final String ARRIVAL_COLUMN_NAME = "arrival_city_code";
    public static final String AIRPORT_CODE_COLUMN_NAME = "airport_code";
    public static final String IS_SEARCHED_COLUMN_NAME = "is_searched";
    private static final String CITY_TYPE_COLUMN_NAME = "city_type";
    public static final String CUSTOMER_ID = "customer_id";
    public static final String WALLET_TRANSACTION_ID = "wallet_transaction_id";
    /**
     * Appended to the app's data directory to form databasePath. The value ends in a slash, so
     * file names can be concatenated straight onto it, giving <dataDir>/databases/airports.db.
     */
    public static final String DATABASES_IN_FILE_PATH = "/databases/";
    public static final String ITINERARY_DETAIL_COLUMN_NAME = "itinerary_detail";
    public static final String IS_PROFILE_ITINERARY_COLUMN_NAME = "is_profile_itinerary";
    public static final String BOOKING_ID_COLUMN_NAME = "booking_id";
    /**
     * Trip table: one row per saved trip, found either by PNR or by booking_id, with the
     * serialized itinerary JSON in itinerary_detail.
     */
    private static final String PNR_LIST_TABLE = "PNR_List";
    /**
     * Only onUpgrade uses this name, to drop the table when it still exists.
     */
    private static final String TRIP_EXTRAS_TABLE = "trip_extras";
	/**
	 * Notification flag column. The orphan queries and deleteNotificationsNotInPnrTable select
	 * only rows where it is 0.
	 */
	private static final String IS_FROM_FLIGHT_STATUS = "is_from_flight_status";

    /**
     * Boarding pass table and column names; BOARDING_PASS_AND_PNR_MISMATCH_COUNT_QUERY reads the
     * same table through these names.
     */
    public static final String BOARDING_PASS_TABLE = "boarding_pass";
    public static final String CONFIRMATION_NUMBER = "CONFIRMATION_NUMBER";
    public static final String ANGLE = "ANGLE";
    public static final String ARRIVAL_DATE_TIME = "ARRIVAL_DATE_TIME";
    public static final String BAR_CODE = "BAR_CODE";
    public static final String BOARDING_TIME = "BOARDING_TIME";
    public static final String CARRIER_CODE = "CARRIER_CODE";
    public static final String DEPARTURE_DATE_TIME = "DEPARTURE_DATE_TIME";
    public static final String DESTINATION = "DESTINATION";
    public static final String DISPLAY_TSA_BIOMETRICS_BADGE = "DISPLAY_TSA_BIOMETRICS_BADGE";
    public static final String END_COLOR = "END_COLOR";
    public static final String FLIGHT_NUMBER = "FLIGHT_NUMBER";
    public static final String INTL_REMARK = "INTL_REMARK";
    public static final String LEG_ID = "LEG_ID";
    public static final String ORIGIN = "ORIGIN";
    public static final String PAX_FIRST_NAME = "PAX_FIRST_NAME";
    public static final String PAX_LAST_NAME = "PAX_LAST_NAME";
    public static final String PRECHECK_CODE = "PRECHECK_CODE";
    public static final String SEAT_NUMBER = "SEAT_NUMBER";
    public static final String SEGMENT_ID = "SEGMENT_ID";
    public static final String SKY_PRIORITY = "SKY_PRIORITY";
    public static final String START_COLOR = "START_COLOR";
    public static final String TSA_PRECHECK = "TSA_PRECHECK";
    public static final String ZONE = "ZONE";

    /**
     * getPNRCount uses only the number of rows this returns, so the ORDER BY does not change its
     * result.
     */
    private static final String DISTINCT_PNRS_QUERY = "SELECT DISTINCT PNR FROM PNR_List ORDER BY departure_time ASC";
    /**
     * DISTINCT applies to the whole seven-column tuple, so two rows for one PNR that differ in any
     * column both come back. Rows are sorted by departure_time, earliest first, with NULL times
     * first because SQLite orders NULL lowest.
     */
    private static final String ALL_DISTINCT_ITINERARY_DETAIL = "SELECT DISTINCT PNR, eticket, itinerary_detail, notification_confirmation, is_profile_itinerary, first_name, last_name FROM PNR_List ORDER BY departure_time ASC";
    /**
     * Same projection limited to one row: the trip with the smallest departure_time, which is a
     * NULL time if any row has one.
     */
    private static final String FIRST_ITINERARY_DETAIL = "SELECT DISTINCT PNR, eticket, itinerary_detail, notification_confirmation, is_profile_itinerary, first_name, last_name FROM PNR_List ORDER BY departure_time ASC LIMIT 1"; 
    /**
     * The LEFT OUTER JOIN leaves PNR_List.PNR NULL for notifications with no matching trip, and
     * ifnull turns that into '' so the WHERE keeps them. A trip row whose PNR is the empty string
     * counts as missing too. Only notifications with is_from_flight_status 0 are returned.
     */
    private static final String ALL_NOTIFICATIONS_NOT_IN_PNR_TABLE_QUERY = "SELECT Notifications.PNR, Notifications.flight_number, Notifications.departure_time, Notifications.notification_confirmation FROM Notifications LEFT OUTER JOIN PNR_List ON PNR_List.PNR=Notifications.PNR WHERE  ifnull(PNR_List.PNR, '')='' AND Notifications.is_from_flight_status=0";
    /**
     * Same orphan filter as the previous query, returning only notification_confirmation.
     */
    private static final String NOTIFICATION_SEQUENCE_NUMBERS_NOT_IN_PNR_TABLE_QUERY = "SELECT Notifications.notification_confirmation FROM Notifications LEFT OUTER JOIN PNR_List ON PNR_List.PNR=Notifications.PNR WHERE  ifnull(PNR_List.PNR, '')='' AND Notifications.is_from_flight_status=0";
    /**
     * Prefix only: callers append the PNR equality and one != term per flight number. The INNER
     * JOIN drops notifications whose PNR has no PNR_List row. A PNR with several trip rows yields
     * each notification once per row.
     */
    private static final String ALL_NOTIFICATIONS_WITH_FLIGHT_NUMBER_NOT_IN_PNR_TABLE_QUERY_START = "SELECT Notifications.PNR, Notifications.flight_number, Notifications.departure_time, Notifications.notification_confirmation FROM Notifications INNER JOIN PNR_List ON PNR_List.PNR=Notifications.PNR WHERE ";
	private static final String ALL_NOTIFICATION_SEQUENCE_NUMBERS_WITH_FLIGHT_NUMBER_NOT_IN_PNR_TABLE_QUERY_START = "SELECT Notifications.notification_confirmation FROM Notifications INNER JOIN PNR_List ON PNR_List.PNR=Notifications.PNR WHERE ";
    /**
     * Includes flight-status notifications too; DISTINCT over all four columns removes only rows
     * that are identical in every column.
     */
    private static final String ALL_NOTIFICATIONS_QUERY = "SELECT DISTINCT PNR, flight_number, departure_time, notification_confirmation FROM Notifications";
	private static final String NOTIFICATION_SEQUENCE_NUMBERS_QUERY = "SELECT DISTINCT notification_confirmation FROM Notifications";

	/**
	 * Single-column projections for getItineraryDetailByPNR and isProfilePnr.
	 */
	private static final String ITINERARY_DETAIL_COLUMN_FOR_QUERY[] = new String[] {"itinerary_detail"};
	private static final String IS_PROFILE_ITINERARY_COLUMN_FOR_QUERY[] = new String[] {"is_profile_itinerary"};

    /**
     * Counts distinct boarding pass confirmation numbers that have no PNR_List row. NOT IN against
     * a subquery that contains a NULL is never true in SQL, so a NULL PNR row makes the count 0.
     */
    private static final String BOARDING_PASS_AND_PNR_MISMATCH_COUNT_QUERY = "SELECT count(distinct(CONFIRMATION_NUMBER)) FROM boarding_pass WHERE CONFIRMATION_NUMBER NOT IN (SELECT distinct(PNR) FROM PNR_List)";

	// flight schedules
    public static final String DEPARTING_DATE_COLUMN_NAME = "departing_date";

    public static final String AIRPORT_NAME_COMLUMN_NAME = "airport_name";

    public static final String ALIAS_COLUMN_NAME = "alias";

	public static final String CODE_COLUMN_NAME = "code";
	public static final String CITY_NAME_COLUMN_NAME = "city_name";
	public static final String REGION_COLUMN_NAME = "region";
	public static final String FULL_NAME_COLUMN_NAME = "full_name";
	public static final String NAME_COLUMN_NAME = "name";
    public static final String COUNTRY_CODE_COLUMN_NAME = "country_code";
	public static final String CITY_CODE_COLUMN_NAME = "city_code";
	
	public static final String LATITUDE_COLUMN_NAME = "latitude";
	public static final String LONGITUDE_COLUMN_NAME = "longitude";
	
	public static final String SORT_ORDER_COLUMN_NAME = "sort_order";
	
	public static final String AWARD_ONLY_COLUMN_NAME = "award_only";
	
	public static final String HAS_SKY_CLUB_COLUMN_NAME = "has_sky_club";

    public static final String HAS_MULTIPLE_FLIGHTS_COLUMN_NAME = "has_multiple_flights";

    public static final String HAS_ENTERED_SKY_CLUB_DATA_COLUMN_NAME = "has_entered_sky_club_data";

    /**
     * Compared case-insensitively by isUsingDeltaDatabase, so "DELTA.DB" also selects the shared
     * delta connection.
     */
    public static final String DELTA_DATABASE_NAME = "delta.db";
    public static final String OLD_DO_NOT_USE_AIRPORT_DATABASE_NAME = "delta_airport.db";
	public static final String AIRPORT_DATABASE_NAME = "airports.db";
	private static final String EMPTY_STRING_LITERAL = "''";

    /**
     * Half-width of the search box in getNearByAirportLocation, applied to latitude and longitude
     * alike, in the same units as the airports table's coordinate columns.
     */
    public static final double nearByAirpottLat_LonDiff = 3.57;
	
    //Parking table name
    private static final String PARKING_TABLE = "tbl_parking";
    
    //Parking column names
    public static final String PARKING_NOTE_COLUMN_NAME = "note";
    public static final String IMAGE_COLUMN_NAME = "image";
    public static final String PARKING_SAVE_LOCATION_COLUMN_NAME = "saveLocation";
    
	//Parking table column names
	private static final String PARKING_TABLE_COLUMN_NAMES[] = new String[]{"id", IMAGE_COLUMN_NAME, PARKING_NOTE_COLUMN_NAME, 
		LATITUDE_COLUMN_NAME, LONGITUDE_COLUMN_NAME, PARKING_SAVE_LOCATION_COLUMN_NAME};
    
    //Notification table name
    private static final String NOTIFICATION_TABLE = "Notifications";
    
    //Notification column names
    public static final String FLIGHT_NUMBER_COLUMN_NAME = "flight_number";
    public static final String DEPARTURE_TIME_COLUMN_NAME = "departure_time";
    public static final String NOTIFICATION_CONFIRMATION_COLUMN_NAME = "notification_confirmation";
    
	//Notifications table column names
	private static final String NOTIFICATIONS_TABLE_COLUMN_NAMES[] = new String[]{PNR_COLUMN_NAME,
                                                        NOTIFICATION_CONFIRMATION_COLUMN_NAME,
                                                        DEPARTURE_TIME_COLUMN_NAME,
                                                        FLIGHT_NUMBER_COLUMN_NAME,
                                                        IS_FROM_FLIGHT_STATUS};

    //Baggage table name, column for recent searches
    private static final String BAGGAGE_TRACKING_TABLE = "baggage_tracking";

    public static final String LOOKUP_DATE_TIME_COLUMN_NAME = "lookup_time";

    public static final String BAG_TAG_NUMBER_COLUMN_NAME = "bag_tag_number";

    public static final String FILE_REFERENCE_NUMBER_COLUMN_NAME = "file_reference_number";

    public static final String WAITING_FOR_BAG = "waiting_for_bag";

    //Baggage table column names
    private static final String BAGGAGE_TRACKING_COLUMN_NAMES[] = new String[]{ID_COLUMN_NAME,
            LAST_NAME_COLUMN_NAME, BAG_TAG_NUMBER_COLUMN_NAME, FILE_REFERENCE_NUMBER_COLUMN_NAME,
            LOOKUP_DATE_TIME_COLUMN_NAME, WAITING_FOR_BAG};

    /**
     * Caps getBaggageTrackingRecords and also getFlightSchedulesTrackingRecords, passed as the SQL
     * LIMIT text "4".
     */
    public static final int MAX_BAG_TRACKING_RECORDS = 4;

    //Flight schedules fields
    private static final String FLIGHT_SCHEDULES_TRACKING_TABLE = "flight_schedules_tracking";
    public static final String DEPARTURE_NAME_COLUMN_NAME = "departure_city_code";
    //Flight schedules column names
    private static final String FLIGHT_SCHEDULES_TRACKING_COLUMN_NAMES[] = new String[]{ID_COLUMN_NAME,
            DEPARTURE_NAME_COLUMN_NAME, ARRIVAL_COLUMN_NAME, DEPARTING_DATE_COLUMN_NAME, LOOKUP_DATE_TIME_COLUMN_NAME};

    //Flight status fields
    private static final String FLIGHT_STATUS_TABLE = "flight_status";

    /**
     * Projection for flight status reads; has_multiple_flights is read as an int, not a boolean.
     */
    private static final String FLIGHT_STATUS_COLUMN_NAMES[] = new String[]{ID_COLUMN_NAME,
            DEPARTURE_NAME_COLUMN_NAME, ARRIVAL_COLUMN_NAME, FLIGHT_NUMBER_COLUMN_NAME, HAS_MULTIPLE_FLIGHTS_COLUMN_NAME, LOOKUP_DATE_TIME_COLUMN_NAME};

    //Airport detail table
    private static final String AIRPORT_DETAILS_TABLE = "airport_details";

    /**
     * Projection for the delta.db airport_details reads, which hold per-airport flags and a lookup
     * time, unlike the airports table in airports.db.
     */
    private static final String AIRPORT_DETAILS_COLUMN_NAMES[] = new String[]{AIRPORT_NAME_COMLUMN_NAME,
            AIRPORT_CODE_COLUMN_NAME, HAS_SKY_CLUB_COLUMN_NAME, LATITUDE_COLUMN_NAME, LONGITUDE_COLUMN_NAME, HAS_ENTERED_SKY_CLUB_DATA_COLUMN_NAME, IS_SEARCHED_COLUMN_NAME, LOOKUP_DATE_TIME_COLUMN_NAME};

    /**
     * LIMIT for getAirportDetailRecord, so at most one row per code is read even if several rows
     * share it.
     */
    public static final int MAX_AIRPORT_DETAIL_RECORDS_BY_AIRPORT_CODE = 1;

    /**
     * Caps both getFlightStatusRecords and getAirportCodesForRecentSearches.
     */
    public static final int MAX_FLIGHT_STATUS_RECENT_SEARCHES_RECORDS = 4;

    /**
     * Tables of airports.db; airport_aliases is joined on airport_code to match alternative names
     * in the predictive search.
     */
    private static final String AIRPORTS_TABLE = "airports";

    private static final String AIRPORT_ALIASES_TABLE = "airport_aliases";

    /**
     * Projection for getAirportListRecord; city_type and country_code come from columns the
     * predictive and nearby queries also select.
     */
    private static final String AIRPORT_LIST_COLUMN_NAMES[] = new String[]{CODE_COLUMN_NAME,
            FULL_NAME_COLUMN_NAME, NAME_COLUMN_NAME, AWARD_ONLY_COLUMN_NAME,
            CITY_CODE_COLUMN_NAME, CITY_NAME_COLUMN_NAME, REGION_COLUMN_NAME,
            LATITUDE_COLUMN_NAME, LONGITUDE_COLUMN_NAME, HAS_SKY_CLUB_COLUMN_NAME,
            SORT_ORDER_COLUMN_NAME, COUNTRY_CODE_COLUMN_NAME, CITY_TYPE_COLUMN_NAME};

    //Airport image columns
    private static final String DEFAULT_URI_COLUMN_NAME = "default_uri";
    private static final String RETINA_URI_COLUMN_NAME = "retina_uri";

    /**
     * %1$S is String.format's upper-case string conversion, so "atl" is inserted as ATL; the
     * caller doubles single quotes beforehand. The join picks the airport_images row named by
     * airports.thumbnail_image_id.
     */
    private static final String AIRPORT_THUMBNAIL_IMAGE_QUERY = "SELECT airport_images.id , airport_images.default_uri , airport_images.retina_uri FROM airport_images INNER JOIN airports on airport_images.id = airports.thumbnail_image_id WHERE airports.code = '%1$S'";
    /**
     * Same shape as the thumbnail query, following airports.map_image_id instead.
     */
    private static final String AIRPORT_MAP_IMAGE_QUERY = "SELECT airport_images.id , airport_images.default_uri , airport_images.retina_uri FROM airport_images INNER JOIN airports on airport_images.id = airports.map_image_id WHERE airports.code = '%1$S'";

    /**
     * Selects every column, but getCountOfGroundTransportationOptionsFor only counts the rows;
     * %1$S upper-cases the code.
     */
    private static final String AIRPORT_GROUND_TRANSPORTATION_OPTIONS_QUERY_FOR_AIRPORT_CODE = "SELECT * FROM ground_transportation_options WHERE airport_code = '%1$S'";

    //Country columns
    private static final String ALPHA_TWO_CODE_COLUMN_NAME = "alpha_two_code";
    private static final String ALPHA_THREE_CODE_COLUMN_NAME = "alpha_three_code";
    private static final String PHONE_CODE_COLUMN_NAME = "phone_code";

    /**
     * Countries sorted by name, with the four columns getCountryCodesAlphabeticalOrder reads.
     */
    private static final String COUNTRY_CODES_ALPHABETICAL_ORDER = "SELECT alpha_two_code, alpha_three_code, name, phone_code FROM countries ORDER BY name ASC";

    /**
     * Every REPLACE token is swapped for the upper-cased search text. This gives an exact match on
     * code and prefix matches (LIKE 'X%') on six text columns, alias included, and the LEFT JOIN
     * keeps airports that have no alias. The ORDER BY puts airports whose code starts with the
     * text first, then sorts by sort_order, then by full_name. DISTINCT includes alias, so an
     * airport can appear once per matching alias row.
     */
    private static final String PREDICTIVE_TEXT_QUERY = "Select  DISTINCT airports.code, airports.full_name, airports.name, airports.award_only, airports.city_code, airports.city_name, airports.region, airports.latitude, airports.longitude, airports.has_sky_club, airports.sort_order, airports.country_code, airports.city_type, airport_aliases.alias FROM (airports LEFT JOIN airport_aliases ON airports.code = airport_aliases.airport_code) " +
            "WHERE airports.code = 'REPLACE' " +
            "OR airports.full_name LIKE 'REPLACE%' " +
            "OR airports.name LIKE 'REPLACE%' " +
            "OR airports.city_code LIKE 'REPLACE%' " +
            "OR airports.city_name LIKE 'REPLACE%' " +
            "OR airports.region LIKE 'REPLACE%' " +
            "OR airport_aliases.alias LIKE 'REPLACE%' " +
            " " +
            "ORDER BY CASE WHEN airports.code LIKE 'REPLACE%' THEN 1 ELSE 2 END asc, airports.sort_order ASC, airports.full_name ASC";

    /**
     * Same search with the OR group in parentheses, so the country restriction applies to every
     * branch. country_replace is replaced with the caller's text verbatim, which must already be a
     * quoted SQL list.
     */
    private static final String PREDICTIVE_TEXT_COUNTRY_FILTER_QUERY = "Select  DISTINCT airports.code, airports.full_name, airports.name, airports.award_only, airports.city_code, airports.city_name, airports.region, airports.latitude, airports.longitude, airports.has_sky_club, airports.sort_order, airports.country_code, airports.city_type, airport_aliases.alias FROM (airports LEFT JOIN airport_aliases ON airports.code = airport_aliases.airport_code) " +
            "WHERE (airports.code = 'REPLACE' " +
            "OR airports.full_name LIKE 'REPLACE%' " +
            "OR airports.name LIKE 'REPLACE%' " +
            "OR airports.city_code LIKE 'REPLACE%' " +
            "OR airports.city_name LIKE 'REPLACE%' " +
            "OR airports.region LIKE 'REPLACE%' " +
            "OR airport_aliases.alias LIKE 'REPLACE%' " +
            ") AND airports.country_code IN(country_replace) " +
            " " +
            "ORDER BY CASE WHEN airports.code LIKE 'REPLACE%' THEN 1 ELSE 2 END asc, airports.sort_order ASC, airports.full_name ASC";

    /**
     * REPLACE is swapped for the upper-cased city code; DISTINCT means a city whose airports all
     * share one country gives one row.
     */
    private static final String AIRPORT_COUNTRY_CODE_QUERY = "Select  DISTINCT airports.country_code FROM airports WHERE airports.city_code = 'REPLACE'";
    /**
     * Exact-code lookup of an airport's coordinates; REPLACE is swapped for the upper-cased code.
     */
    private static final String AIRPORT_LOCATION_SEARCH_QUERY = "Select  DISTINCT airports.latitude, airports.longitude FROM airports WHERE airports.code = 'REPLACE'";

    private static final String GEOFENCES_TABLE = "geofences";
    /**
     * Removes geofences whose PNR no longer has a PNR_List row. A NULL in PNR_List.PNR makes NOT
     * IN false for every row, and then nothing is deleted.
     */
    private static final String DELETE_GEOFENCE_NOT_IN_PNR_TABLE = "DELETE FROM geofences WHERE PNR NOT IN ( SELECT PNR FROM PNR_List)";
    private static final String GEOFENCES_TABLE_COLUMN_NAMES[] = new String[]{PNR_COLUMN_NAME,
            ARRIVAL_COLUMN_NAME,
            DEPARTURE_NAME_COLUMN_NAME};

    private static final String WALLET_TRANSACTION_HISTORY_TABLE = "wallet_transaction_history";
    /**
     * Same rule as the geofence cleanup, applied to wallet transaction history rows.
     */
    private static final String DELETE_WALLET_TRANSACTION_HISTORY_NOT_IN_PNR_TABLE = "DELETE FROM wallet_transaction_history WHERE PNR NOT IN ( SELECT PNR FROM PNR_List)";
    private static final String WALLET_TRANSACTION_COLUMN_NAMES[] = new String[]{PNR_COLUMN_NAME,
            DEPARTURE_TIME_COLUMN_NAME,
            DEPARTURE_NAME_COLUMN_NAME,
            ARRIVAL_COLUMN_NAME,
            CUSTOMER_ID,
            WALLET_TRANSACTION_ID};

	private static final String ASCENDING_ORDER = "ASC";
	
	public static final String DESCENDING_ORDER = "desc";
	
	private static final String LESS_THAN = "<";
	private static final String GREATER_THAN = ">";
	
	private static final String LITERAL = " = '%1$S'";
	public static final String EQUALS = "=";
	private static final String NOT_EQUAL = "!=";
	
	private static final String AND = "AND";
	private static final String SPACE = " ";
	private static final String SINGLE_QUOTE = "'";
	public static final String QUESTION_MARK = "?";
	private static final String EMPTY_STRING = "";
	private static final String SEMI_COLON = ";";
	
	/**
	 * Run by onUpgrade only when isColumnExists finds the column absent; DEFAULT(0) gives existing
	 * notifications the value the orphan queries select.
	 */
	public static final String ALTER_NOTIFICATION = "ALTER TABLE NOTIFICATIONS ADD COLUMN is_from_flight_status int DEFAULT(0)";

	/**
	 * Same guard as ALTER_NOTIFICATION; existing bag rows then read back with waiting_for_bag
	 * false.
	 */
	public static final String ALTER_BAGGAGE_TRACKING = "ALTER TABLE BAGGAGE_TRACKING ADD COLUMN waiting_for_bag int DEFAULT(0)";
	
	private static final String TAG = "DatabaseHelper";
    /**
     * Holds the application context taken in both constructors; the static open helpers receive
     * this context.
     */
    private Context context;
    /**
     * Either the shared delta.db connection from DeltaDatabaseOpenHelper or the airports.db
     * connection from AirportDatabaseOpenHelper; after closeDatabase the field can still point at
     * a closed or released connection.
     */
    private SQLiteDatabase database;
    /**
     * Static, so every constructor overwrites it for all instances. checkDataBase and copyDataBase
     * read it without an instance, so a DatabaseHelper must have been constructed before they run.
     */
    private static String databasePath;

    /**
     * Chooses both the file opened and which methods do any work; see isUsingDeltaDatabase and
     * isUsingAirportDatabase.
     */
    private String mDatabaseName;

    /**
     * True while this instance holds one count on the shared delta.db connection.
     */
    private boolean holdsDeltaConnection;


	/**
	 * Opens delta.db at once and takes one count on the shared connection; the caller owns that
	 * count and releases it with closeDatabase.
	 */
	public DatabaseHelper(Context context) {
        setContext(context.getApplicationContext());
        setDatabasePath(context.getApplicationInfo().dataDir + DATABASES_IN_FILE_PATH);
        setDatabaseName(DELTA_DATABASE_NAME);
        this.initializeDatabase();
    }

    /**
     * Any name other than delta.db (case-insensitive) opens airports.db through
     * AirportDatabaseOpenHelper, whatever the name. Only the exact name airports.db enables the
     * airport methods; with any other name both checks fail and most methods return empty results.
     */
    public DatabaseHelper(Context context, String databaseName) {
        setContext(context.getApplicationContext());
        setDatabasePath(context.getApplicationInfo().dataDir + DATABASES_IN_FILE_PATH);
        setDatabaseName(databaseName);
        this.initializeDatabase();
    }

    /**
     * Deserializes every stored itinerary into a GetPNRResponse, in the departure_time order of
     * ALL_DISTINCT_ITINERARY_DETAIL. Returns an empty list when the helper is not on delta.db,
     * because getAllPNRRecords then returns null.
     */
    protected final List<GetPNRResponse> pnrResponsesFromDB() {
		Cursor cursor = getAllPNRRecords();
		List<GetPNRResponse> pnrs = new ArrayList<>();
		if (isCursorPopulated(cursor)) {
			do {
				String json = cursor.getString(cursor.getColumnIndex(ITINERARY_DETAIL_COLUMN_NAME));
                // Rows with a NULL itinerary_detail are skipped rather than passed to the
                // deserializer.
                if (json != null) {
                    GetPNRResponse pnr = PNRSerializer.deSerializePNR(json);
                    // Only the stored value 1 marks a profile itinerary; 0, NULL (read as 0) and
                    // any other number give false.
                    pnr.setIsProfile(cursor.getInt(cursor.getColumnIndex(IS_PROFILE_ITINERARY_COLUMN_NAME)) == 1);
                    pnrs.add(pnr);
                }
			} while (cursor.moveToNext());
		}
		// closeCursor also accepts the null cursor returned for a non-delta helper.
		closeCursor(cursor);
		return pnrs;
	}

    /**
     * equalsIgnoreCase on the configured name; a null name returns false.
     */
    private boolean isUsingDeltaDatabase() {
        return DELTA_DATABASE_NAME.equalsIgnoreCase(getDatabaseName());
    }

	private boolean isUsingAirportDatabase() {
		return AIRPORT_DATABASE_NAME.equalsIgnoreCase(getDatabaseName());
	}

    /**
     * Reopens when there is no connection, when it has been closed, or when this instance has
     * released its delta.db count. The last test is needed because the shared connection stays
     * open while other instances hold counts. With database.isOpen() alone, a released instance
     * would keep using a connection it no longer counts, and the last holder's close could shut
     * it.
     */
    private void initializeOrReuseDatabase() {
        if (database == null || !database.isOpen() || (isUsingDeltaDatabase() && !holdsDeltaConnection)) {
            initializeDatabase();
        }
    }

    /**
     * Each call on delta.db adds one count through getDatabase, and holdsDeltaConnection records
     * that this instance owes one closeDatabase. For any other name it takes the airport
     * singleton's writable connection, which has no count.
     */
    private void initializeDatabase() {
        if (isUsingDeltaDatabase()) {
            DeltaDatabaseOpenHelper deltaDatabaseHelper = DeltaDatabaseOpenHelper.getHelper(this.context);
            database = deltaDatabaseHelper.getDatabase();
            holdsDeltaConnection = true;
        } else {
            AirportDatabaseOpenHelper airportDatabaseOpenHelper = AirportDatabaseOpenHelper.getHelper(this.context);
            database = airportDatabaseOpenHelper.getWritableDatabase();
        }
        if (database != null) {
            // setLocale sets the locale SQLite's LOCALIZED collation uses; US rules apply whatever
            // the device locale.
            database.setLocale(Locale.US);
            database.setLockingEnabled(false);
        }
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }
    
    public void setDatabaseName(String databaseName) {
        this.mDatabaseName = databaseName;
    }
    
    public String getDatabaseName() {
        return mDatabaseName;
    }

    public SQLiteDatabase getDatabase() {
        return database;
    }

    private static String getDatabasePath() {
        return databasePath;
    }

    /**
     * An instance method that writes a static field, so the most recent constructor's value is the
     * one every instance and the static helpers see.
     */
    private void  setDatabasePath(String databasePath) {
        DatabaseHelper.databasePath = databasePath;
    }

    /**
     * Removes every parking row without a transaction; does nothing on airports.db.
     */
    public void deleteParkingReminder() {
        if (isUsingDeltaDatabase()) {
            database.delete(PARKING_TABLE, null, null);
        }
    }

    /**
     * Builds: Notifications.PNR NOT IN (SELECT PNR_List.PNR FROM PNR_List) AND
     * Notifications.is_from_flight_status=0, so flight-status notifications stay even without a
     * trip. Runs without a transaction.
     */
    public void deleteNotificationsNotInPnrTable() {
        if (isUsingDeltaDatabase()) {
            String whereClause = NOTIFICATION_TABLE + "." + PNR_COLUMN_NAME + " NOT IN " + "(" + "SELECT" + SPACE + PNR_LIST_TABLE + "." + PNR_COLUMN_NAME + SPACE + "FROM" + SPACE + PNR_LIST_TABLE + ")" + SPACE +
                    "AND" + SPACE + NOTIFICATION_TABLE + "." + IS_FROM_FLIGHT_STATUS + EQUALS + "0";
            database.delete(NOTIFICATION_TABLE, whereClause, null);
        }
    }

	/**
	 * Removes wallet history rows only when all six columns match. makeDBSafe quotes each value,
	 * so a null argument matches only a stored empty string, never a NULL column. Returns 0 on
	 * airports.db.
	 */
	public int deleteWalletTransactionData(String walletTransactionId, String recordLocator, String customerId, String departureCityCode, String arrivalCityCode, String departureTime) {
        int count = 0;
        if (isUsingDeltaDatabase()) {
            beginTransaction();

            // Example: recordLocator O'K becomes PNR='O''K', and the six terms are joined with
            // AND, each surrounded by spaces.
            String whereClause = PNR_COLUMN_NAME + EQUALS + makeDBSafe(recordLocator) + SPACE + AND +
                    SPACE + DEPARTURE_NAME_COLUMN_NAME + EQUALS + makeDBSafe(departureCityCode) + SPACE + AND +
                    SPACE + ARRIVAL_COLUMN_NAME + EQUALS + makeDBSafe(arrivalCityCode) + SPACE + AND +
                    SPACE + CUSTOMER_ID + EQUALS + makeDBSafe(customerId) + SPACE + AND +
                    SPACE + DEPARTURE_TIME_COLUMN_NAME + EQUALS + makeDBSafe(departureTime) + SPACE + AND +
                    SPACE + WALLET_TRANSACTION_ID + EQUALS + makeDBSafe(walletTransactionId);
            count = database.delete(WALLET_TRANSACTION_HISTORY_TABLE, whereClause, null);

            endTransaction();
        }
        return count;
	}

    //Delete all flight status records
	public int deleteFlightStatusRecords() {
        int count = 0;
        if (isUsingDeltaDatabase()) {
            beginTransaction();
            count = database.delete(FLIGHT_STATUS_TABLE, null, null);
            endTransaction();
        }
		return count;
	}

    //Delete flight status record by id
	public int deleteFlightStatusRecordById(int recordId) {
        int count = 0;
        if (isUsingDeltaDatabase()) {
            beginTransaction();
            // recordId is an int, so plain concatenation gives a clause such as id=7 with no
            // quoting needed.
            String whereClause = ID_COLUMN_NAME + EQUALS + recordId;
            count = database.delete(FLIGHT_STATUS_TABLE, whereClause, null);
            endTransaction();
        }
        return count;
	}

    //Delete all bag tracking records
	public int deleteBagTrackingRecords() {
        int count = 0;
        if (isUsingDeltaDatabase()) {
            beginTransaction();
            count = database.delete(BAGGAGE_TRACKING_TABLE, null, null);
            endTransaction();
        }
		return count;
	}

	//Delete bag tracking record by file reference
	public int deleteBagTrackingRecordByFileRef(String passengerLastName, String fileReference) {
        int count = 0;
        if (isUsingDeltaDatabase()) {
            beginTransaction();
            String whereClause = FILE_REFERENCE_NUMBER_COLUMN_NAME + EQUALS + makeDBSafe(fileReference) + SPACE +
                    AND + SPACE + LAST_NAME_COLUMN_NAME + EQUALS + makeDBSafe(passengerLastName);
            count = database.delete(BAGGAGE_TRACKING_TABLE, whereClause, null);
            endTransaction();
        }
		return count;
	}

	//Delete bag tracking record by bag number
	public int deleteBagTrackingRecordByBagTag(String passengerLastName, String bagTag) {
        int count = 0;
        if (isUsingDeltaDatabase()) {
            beginTransaction();
            String whereClause = BAG_TAG_NUMBER_COLUMN_NAME + EQUALS + makeDBSafe(bagTag) + SPACE +
                    AND + SPACE + LAST_NAME_COLUMN_NAME + EQUALS + makeDBSafe(passengerLastName);
            count = database.delete(BAGGAGE_TRACKING_TABLE, whereClause, null);
            endTransaction();
        }
		return count;
	}

    //Delete bag tracking record by id
	public int deleteBagTrackingRecordById(int recordId) {
        int count = 0;
		if (isUsingDeltaDatabase()) {
            beginTransaction();
            String whereClause = ID_COLUMN_NAME + "=?";
            // The id is bound as a decimal string; the INTEGER PRIMARY KEY column's affinity
            // converts it to an integer for the comparison.
            count = database.delete(BAGGAGE_TRACKING_TABLE, whereClause, new String[] {Integer.toString(recordId, 10)});
            endTransaction();
        }
		return count;
	}

    //Delete all flight schedules tracking records
	public int deleteFlightSchedulesTrackingRecords() {
        int count = 0;
        if (isUsingDeltaDatabase()) {
            beginTransaction();
            count = database.delete(FLIGHT_SCHEDULES_TRACKING_TABLE, null, null);
            endTransaction();
        }
		return count;
	}

    //Delete flight schedules tracking record by id
	public int deleteFlightSchedulesTrackingRecordById(int recordId) {
        int count = 0;
        if (isUsingDeltaDatabase()) {
            beginTransaction();
            String whereClause = ID_COLUMN_NAME + "=?";
            count = database.delete(FLIGHT_SCHEDULES_TRACKING_TABLE, whereClause, new String[] {Integer.toString(recordId, 10)});
            endTransaction();
        }
        return count;
	}

    //Delete records of the given table looked up more than three days ago
    public int deleteExpiredTrackingRecords(String tableName) {
        int count = 0;
        if (isUsingDeltaDatabase()) {
            Calendar cal = Calendar.getInstance();

            // Calendar.add with DATE -3 steps back three calendar days from the current local
            // time, keeping the time of day.
            cal.add(Calendar.DATE, -3);
            Date threeDaysAgoDate = cal.getTime();
            // The trailing Z adds the numeric zone offset after the seconds, so the cutoff text is
            // longer than a stored value without an offset but orders the same up to the seconds.
            String dateString = DeltaAndroidDateTimeUtils.getFormattedDateString(threeDaysAgoDate, "yyyy-MM-dd HH:mm:ssZ");

            beginTransaction();
            String whereClause = LOOKUP_DATE_TIME_COLUMN_NAME + LESS_THAN + "?";
            // SQLiteDatabase.delete inserts tableName as the table name, so the callers in this
            // class pass one of its table constants.
            count = database.delete(tableName, whereClause, new String[] {dateString});
            endTransaction();
        }
        return count;
    }

    //Get the saved parking reminder
    public Cursor getParkingReminder() {
    	Cursor cursor = null;
        if (isUsingDeltaDatabase()) {
            cursor = database.query(
                    PARKING_TABLE,
                    PARKING_TABLE_COLUMN_NAMES,
                    null,
                    null, null,
                    null,
                    null);
        }

        return cursor;
    }

    /**
     * saveLocation is stored as 1 or 0. Returns the new row id, -1 if the insert fails, or 0 on
     * airports.db.
     */
    public long saveParkingReminder(String note, double lat, double lng, byte[] image, boolean saveLocation) {
        long l = 0;
        if (isUsingDeltaDatabase()) {
            ContentValues contents = new ContentValues();
            contents.put(PARKING_NOTE_COLUMN_NAME, note);
            contents.put(LATITUDE_COLUMN_NAME, lat);
            contents.put(LONGITUDE_COLUMN_NAME, lng);
            contents.put(IMAGE_COLUMN_NAME, image);
            contents.put(PARKING_SAVE_LOCATION_COLUMN_NAME, saveLocation ? 1 : 0);

            beginTransaction();

            l = database.insert(PARKING_TABLE, null, contents);

            endTransaction();
        }

        return l;
    }
    
    /**
     * Returns a cursor over matching PNR values for isPNRRecordExist, which only tests whether it
     * has a row; null on airports.db.
     */
    private Cursor getPNRRecordByPNR(String pnr) {
        Cursor cursor = null;
        if (isUsingDeltaDatabase()) {
            String query = PNR_COLUMN_NAME + EQUALS + QUESTION_MARK;
            cursor = database.query(PNR_LIST_TABLE, new String[]{PNR_COLUMN_NAME},
                    query, new String[]{pnr}, null, null, null);
        }
        return cursor;
    }

    /**
     * Same as getPNRRecordByPNR, keyed on booking_id.
     */
    private Cursor getPNRRecordByBookingId(String bookingId) {
        Cursor cursor = null;
        if (isUsingDeltaDatabase()) {
            String query = BOOKING_ID_COLUMN_NAME + EQUALS + QUESTION_MARK;
            cursor = database.query(PNR_LIST_TABLE, new String[]{BOOKING_ID_COLUMN_NAME},
                    query, new String[]{bookingId}, null, null, null);
        }
        return cursor;
    }

    /**
     * columnName is concatenated into the clause while key is bound, so columnName must be a real
     * PNR_List column such as PNR or booking_id. Returns the open cursor for the caller to close,
     * or null off delta.db.
     */
    protected final Cursor getPNRRecordByKeyColumn(String key, String columnName) {
        Cursor cursor = null;
        if (isUsingDeltaDatabase()) {
            String query = columnName + EQUALS + QUESTION_MARK;
            String[] cols = {PNR_COLUMN_NAME, BOOKING_ID_COLUMN_NAME, FIRST_NAME_COLUMN_NAME,
                    LAST_NAME_COLUMN_NAME, IS_PROFILE_ITINERARY_COLUMN_NAME, NOTIFICATION_CONFIRMATION_COLUMN_NAME};
            cursor = database.query(PNR_LIST_TABLE, cols,
                    query, new String[]{key}, null, null, null);
        }
        return cursor;
    }

    /**
     * Returns every notification matching both the PNR and the flight number, each built with the
     * same FlightNotificationDO argument order as the other notification reads.
     */
    public ArrayList<FlightNotificationDO> getNotificationByPnrAndFlightNumber(String pnr, String flightNumber) {
        Cursor cursor;

        if (isUsingDeltaDatabase()) {
            String where = PNR_COLUMN_NAME + "=?" + " AND " + FLIGHT_NUMBER_COLUMN_NAME + "=?";

            cursor = database.query(NOTIFICATION_TABLE, NOTIFICATIONS_TABLE_COLUMN_NAMES, where, new String[]{pnr, flightNumber}, null, null, null);

            ArrayList<FlightNotificationDO> notifications= new ArrayList<>();
            if (isCursorPopulated(cursor)) {
                do {
                    String notificationSequenceNumber = cursor.getString(cursor.getColumnIndex(NOTIFICATION_CONFIRMATION_COLUMN_NAME));
                    String flightNum = cursor.getString(cursor.getColumnIndex(FLIGHT_NUMBER_COLUMN_NAME));
                    String departureTime = cursor.getString(cursor.getColumnIndex(DEPARTURE_TIME_COLUMN_NAME));
                    String recordLocator =  cursor.getString(cursor.getColumnIndex(PNR_COLUMN_NAME));

                    notifications.add(new FlightNotificationDO(notificationSequenceNumber, recordLocator, flightNum, departureTime));
                }while (cursor.moveToNext());
            }
            closeCursor(cursor);
            return notifications;
        }
        return new ArrayList<>();
    }

    /**
     * Like getNotificationByPnrAndFlightNumber but across all PNRs, so one flight number stored
     * under several PNRs yields several entries.
     */
    public ArrayList<FlightNotificationDO> getNotificationByFlightNumber(String flightNumber) {
        Cursor cursor;

        if (isUsingDeltaDatabase()) {
            String where = FLIGHT_NUMBER_COLUMN_NAME + "=?";

            cursor = database.query(NOTIFICATION_TABLE, NOTIFICATIONS_TABLE_COLUMN_NAMES, where, new String[]{flightNumber}, null, null, null);

            ArrayList<FlightNotificationDO> notifications = new ArrayList<>();

            if (isCursorPopulated(cursor)) {
                do {
                String notificationSequenceNumber = cursor.getString(cursor.getColumnIndex(NOTIFICATION_CONFIRMATION_COLUMN_NAME));
                String flightNum = cursor.getString(cursor.getColumnIndex(FLIGHT_NUMBER_COLUMN_NAME));
                String departureTime = cursor.getString(cursor.getColumnIndex(DEPARTURE_TIME_COLUMN_NAME));
                String recordLocator =  cursor.getString(cursor.getColumnIndex(PNR_COLUMN_NAME));

                notifications.add(new FlightNotificationDO(notificationSequenceNumber, recordLocator, flightNum, departureTime));
                }while (cursor.moveToNext());

            }

            closeCursor(cursor);

            return notifications;
        }

        return new ArrayList<>();
    }

    /**
     * Returns the first airport_details row for the code, or null when there is none or the helper
     * is not on delta.db.
     */
    public AirportDetailRecord getAirportDetailRecord(String airportCode) {
        Cursor cursor;
        AirportDetailRecord airportDetailRecord = null;

        if (isUsingDeltaDatabase()) {
            //Clear old airport detail records
            deleteExpiredTrackingRecords(AIRPORT_DETAILS_TABLE);

            String where = AIRPORT_CODE_COLUMN_NAME + EQUALS + QUESTION_MARK;

            // distinct=true with LIMIT 1, so the loop runs at most once, and the null check keeps
            // the first row.
            cursor = database.query(true, AIRPORT_DETAILS_TABLE, AIRPORT_DETAILS_COLUMN_NAMES, where, new String[]{airportCode},
                    null, null, null, Integer.toString(MAX_AIRPORT_DETAIL_RECORDS_BY_AIRPORT_CODE, 10));

            if (isCursorPopulated(cursor)) {
                do {
                    if (airportDetailRecord == null) {
                        String airportName = cursor.getString(cursor.getColumnIndex(AIRPORT_NAME_COMLUMN_NAME));
                        String code = cursor.getString(cursor.getColumnIndex(AIRPORT_CODE_COLUMN_NAME));
                        boolean hasPeltaNia = cursor.getInt(cursor.getColumnIndex(HAS_SKY_CLUB_COLUMN_NAME)) == 1;
                        boolean enteredPeltaNiaData = cursor.getInt(cursor.getColumnIndex(HAS_ENTERED_SKY_CLUB_DATA_COLUMN_NAME)) == 1;
                        double latitude = cursor.getDouble(cursor.getColumnIndex(LATITUDE_COLUMN_NAME));
                        double longitude = cursor.getDouble(cursor.getColumnIndex(LONGITUDE_COLUMN_NAME));

                        airportDetailRecord = new AirportDetailRecord(airportName, code, hasPeltaNia, latitude, longitude, enteredPeltaNiaData);
                    }
                } while (cursor.moveToNext());
            }

            closeCursor(cursor);
        }
        return airportDetailRecord;
    }

    /**
     * Reads one airports row by exact code from airports.db; returns null when there is none or
     * the helper is not on airports.db.
     */
    public AirportListRecord getAirportListRecord(String airportCode) {
        Cursor cursor;
        AirportListRecord airportListRecord = null;

        if (isUsingAirportDatabase()) {
            String where = CODE_COLUMN_NAME + EQUALS + QUESTION_MARK;

            // The code is upper-cased with US rules before binding, so "atl" matches a row stored
            // as ATL; airportCode must not be null.
            cursor = database.query(true, AIRPORTS_TABLE, AIRPORT_LIST_COLUMN_NAMES, where,
                    new String[]{airportCode.toUpperCase(Locale.US)},
                    null, null, null, Integer.toString(1, 10));

            if (isCursorPopulated(cursor)) {
                String code = cursor.getString(cursor.getColumnIndex(CODE_COLUMN_NAME));
                String fullName = cursor.getString(cursor.getColumnIndex(FULL_NAME_COLUMN_NAME));
                String name = cursor.getString(cursor.getColumnIndex(NAME_COLUMN_NAME));
                boolean awardOnly = cursor.getInt(cursor.getColumnIndex(AWARD_ONLY_COLUMN_NAME)) == 1;
                String cityCode = cursor.getString(cursor.getColumnIndex(CITY_CODE_COLUMN_NAME));
                String cityName = cursor.getString(cursor.getColumnIndex(CITY_NAME_COLUMN_NAME));
                String region = cursor.getString(cursor.getColumnIndex(REGION_COLUMN_NAME));
                // alias stays null here; only the predictive search reads aliases.
                String alias = null;
                double latitude = cursor.getDouble(cursor.getColumnIndex(LATITUDE_COLUMN_NAME));
                double longitude = cursor.getDouble(cursor.getColumnIndex(LONGITUDE_COLUMN_NAME));
                boolean hasPeltaNia = cursor.getInt(cursor.getColumnIndex(HAS_SKY_CLUB_COLUMN_NAME)) == 1;
                String countryCode = cursor.getString(cursor.getColumnIndex(COUNTRY_CODE_COLUMN_NAME));
                String sortOrder = cursor.getString(cursor.getColumnIndex(SORT_ORDER_COLUMN_NAME));
                String cityType = cursor.getString(cursor.getColumnIndex(CITY_TYPE_COLUMN_NAME));

                airportListRecord = new AirportListRecord(code, fullName, name, awardOnly,
                        cityCode, cityName, region, alias, latitude, longitude, hasPeltaNia, countryCode, sortOrder, cityType, null);
            }

            closeCursor(cursor);
        }
        return airportListRecord;
    }

    /**
     * Returns the thumbnail image row for an airport code, reading only the first row, or null
     * when nothing matches or the helper is not on airports.db.
     */
    public AirportImageRecord getAirportThumbnailImage(String airportCode) {
        Cursor cursor;
        AirportImageRecord airportImageRecord = null;

        if (isUsingAirportDatabase()) {

            // replaceSingleQuotes doubles quotes, and a null code becomes the empty string, which
            // matches only an airport with an empty code.
            final String query = String.format(AIRPORT_THUMBNAIL_IMAGE_QUERY, replaceSingleQuotes(airportCode));

            cursor = database.rawQuery(query, null);

            if (isCursorPopulated(cursor)) {
                int id = cursor.getInt(cursor.getColumnIndex(ID_COLUMN_NAME));
                String defaultUri = cursor.getString(cursor.getColumnIndex(DEFAULT_URI_COLUMN_NAME));
                String retinaUri = cursor.getString(cursor.getColumnIndex(RETINA_URI_COLUMN_NAME));

                airportImageRecord = new AirportImageRecord(id, defaultUri, retinaUri);
            }

            closeCursor(cursor);
        }

        return airportImageRecord;
    }

    /**
     * Same as getAirportThumbnailImage, for the airport map image.
     */
    public AirportImageRecord getAirportMapImage(String airportCode) {
        Cursor cursor;
        AirportImageRecord airportImageRecord = null;

        if (isUsingAirportDatabase()) {

            final String query = String.format(AIRPORT_MAP_IMAGE_QUERY, replaceSingleQuotes(airportCode));

            cursor = database.rawQuery(query, null);

            if (isCursorPopulated(cursor)) {
                int id = cursor.getInt(cursor.getColumnIndex(ID_COLUMN_NAME));
                String defaultUri = cursor.getString(cursor.getColumnIndex(DEFAULT_URI_COLUMN_NAME));
                String retinaUri = cursor.getString(cursor.getColumnIndex(RETINA_URI_COLUMN_NAME));
                airportImageRecord = new AirportImageRecord(id, defaultUri, retinaUri);
            }

            closeCursor(cursor);
        }

        return airportImageRecord;
    }

    /**
     * Returns up to four airport codes flagged is_searched and looked up within the last three
     * days, newest lookup first.
     */
    public ArrayList<String> getAirportCodesForRecentSearches() {
        ArrayList<String> airportCodes = new ArrayList<>();
        Cursor cursor;

        // Both bounds use yyyy-MM-dd HH:mm:ss, the format saveAirportDetailRecord writes by
        // default, so the text comparison follows time order.
        String localDateRecord = DateUtil.formatDate(new Date(), "yyyy-MM-dd HH:mm:ss", Locale.US);

        Calendar cal = Calendar.getInstance();
        cal.add(Calendar.DATE, -3);

        Date threeDaysAgoDate = cal.getTime();
        String threeDaysAgoDateString = DateUtil.formatDate(threeDaysAgoDate, "yyyy-MM-dd HH:mm:ss", Locale.US);

        // Resulting clause: is_searched = 1 AND lookup_time >= '<now minus 3 days>' AND
        // lookup_time <= '<now>', with both times as quoted literals.
        String where = IS_SEARCHED_COLUMN_NAME + SPACE + EQUALS + SPACE + 1 + SPACE +
                AND + SPACE + LOOKUP_DATE_TIME_COLUMN_NAME + SPACE + GREATER_THAN + EQUALS + SPACE + SINGLE_QUOTE + threeDaysAgoDateString + SINGLE_QUOTE + SPACE +
                AND + SPACE + LOOKUP_DATE_TIME_COLUMN_NAME + SPACE + LESS_THAN + EQUALS + SPACE + SINGLE_QUOTE + localDateRecord + SINGLE_QUOTE;

        if (isUsingDeltaDatabase()) {

            //Clear old airport detail records
            deleteExpiredTrackingRecords(AIRPORT_DETAILS_TABLE);

            // The LIMIT is the flight-status cap of 4, applied after sorting by descending
            // lookup_time.
            cursor = database.query(true, AIRPORT_DETAILS_TABLE, AIRPORT_DETAILS_COLUMN_NAMES, where, null,
                    null, null, LOOKUP_DATE_TIME_COLUMN_NAME + SPACE + DESCENDING_ORDER, Integer.toString(MAX_FLIGHT_STATUS_RECENT_SEARCHES_RECORDS, 10));

            if (isCursorPopulated(cursor)) {
                do {
                    String code = cursor.getString(cursor.getColumnIndex(AIRPORT_CODE_COLUMN_NAME));
                    airportCodes.add(code);
                } while (cursor.moveToNext());
            }

            closeCursor(cursor);
        }
        return airportCodes;
    }
    
    /**
     * Clears is_searched on every flagged airport_details row and returns how many rows changed.
     */
    public int resetAirportsRecentSearchesRecords() {
    	int rowsUpdated = 0;

        if (isUsingDeltaDatabase()) {
            ContentValues values = new ContentValues();
            values.put(IS_SEARCHED_COLUMN_NAME, 0);

            String where = IS_SEARCHED_COLUMN_NAME + SPACE + EQUALS + SPACE + 1;
            beginTransaction();
            rowsUpdated = database.update(AIRPORT_DETAILS_TABLE, values, where, null);
            endTransaction();
        }
        
    	return rowsUpdated;
    }
    
    /**
     * Same as resetAirportsRecentSearchesRecords, for one airport. The code is upper-cased before
     * binding and must not be null.
     */
    public int resetAirportsRecentSearcheRecordByAirportCode(String airportCode) {
    	int rowsUpdated = 0;

        if (isUsingDeltaDatabase()) {
            ContentValues values = new ContentValues();
            values.put(IS_SEARCHED_COLUMN_NAME, 0);

            String where = IS_SEARCHED_COLUMN_NAME + SPACE + EQUALS + SPACE + 1 + SPACE +
                    AND + SPACE + AIRPORT_CODE_COLUMN_NAME + EQUALS + QUESTION_MARK;

            beginTransaction();
            rowsUpdated = database.update(AIRPORT_DETAILS_TABLE, values, where, new String[]{airportCode.toUpperCase(Locale.US)});
            endTransaction();
        }
        
    	return rowsUpdated;
    }

    /**
     * Purges bag rows older than three days, then returns up to four, newest lookup first.
     * waiting_for_bag is true only for the stored value 1.
     */
    public ArrayList<BaggageTrackingRecord> getBaggageTrackingRecords() {
        ArrayList<BaggageTrackingRecord> bagRecords = new ArrayList<>();
        Cursor cursor;

        if (isUsingDeltaDatabase()) {
            //Clear old baggage tracking records
            deleteExpiredTrackingRecords(BAGGAGE_TRACKING_TABLE);

            cursor = database.query(true, BAGGAGE_TRACKING_TABLE, BAGGAGE_TRACKING_COLUMN_NAMES, null, null,
                    null, null, LOOKUP_DATE_TIME_COLUMN_NAME + SPACE + DESCENDING_ORDER, Integer.toString(MAX_BAG_TRACKING_RECORDS, 10));

            if (isCursorPopulated(cursor)) {
                do {
                    BaggageTrackingRecord bagRecord = new BaggageTrackingRecord(cursor.getString(cursor.getColumnIndex(LAST_NAME_COLUMN_NAME)),
                            cursor.getString(cursor.getColumnIndex(FILE_REFERENCE_NUMBER_COLUMN_NAME)),
                            cursor.getString(cursor.getColumnIndex(BAG_TAG_NUMBER_COLUMN_NAME)),
                            cursor.getString(cursor.getColumnIndex(LOOKUP_DATE_TIME_COLUMN_NAME)),
                            cursor.getInt(cursor.getColumnIndex(ID_COLUMN_NAME)),
                            cursor.getInt(cursor.getColumnIndex(WAITING_FOR_BAG)) == 1);
                    bagRecords.add(bagRecord);
                } while (cursor.moveToNext());
            }

            closeCursor(cursor);
        }

        return bagRecords;
    }

    /**
     * Same purge and ordering as the bag records, also capped at four by MAX_BAG_TRACKING_RECORDS.
     */
    public ArrayList<FlightSchedulesTrackingRecord> getFlightSchedulesTrackingRecords() {
        ArrayList<FlightSchedulesTrackingRecord> flightSchedRecords = new ArrayList<>();
        Cursor cursor;
        if (isUsingDeltaDatabase()) {
            deleteExpiredTrackingRecords(FLIGHT_SCHEDULES_TRACKING_TABLE);

            cursor = database.query(true, FLIGHT_SCHEDULES_TRACKING_TABLE, FLIGHT_SCHEDULES_TRACKING_COLUMN_NAMES, null, null,
                    null, null, LOOKUP_DATE_TIME_COLUMN_NAME + SPACE + DESCENDING_ORDER, Integer.toString(MAX_BAG_TRACKING_RECORDS, 10));

            if (isCursorPopulated(cursor)) {
                do {
                    FlightSchedulesTrackingRecord flightSchedRecord = new FlightSchedulesTrackingRecord(cursor.getString(cursor.getColumnIndex(DEPARTURE_NAME_COLUMN_NAME)),
                            cursor.getString(cursor.getColumnIndex(ARRIVAL_COLUMN_NAME)),
                            cursor.getString(cursor.getColumnIndex(DEPARTING_DATE_COLUMN_NAME)),
                            cursor.getString(cursor.getColumnIndex(LOOKUP_DATE_TIME_COLUMN_NAME)),
                            cursor.getInt(cursor.getColumnIndex(ID_COLUMN_NAME)));
                    flightSchedRecords.add(flightSchedRecord);
                } while (cursor.moveToNext());
            }
            closeCursor(cursor);

        }

        return flightSchedRecords;
    }

    /**
     * Purges expired flight status searches and returns up to four, newest first. The last
     * constructor argument is null for stored searches.
     */
    public ArrayList<FlightStatusRecord> getFlightStatusRecords() {
        ArrayList<FlightStatusRecord> flightStatusRecords = new ArrayList<>();
        Cursor cursor;

        if (isUsingDeltaDatabase()) {
            deleteExpiredTrackingRecords(FLIGHT_STATUS_TABLE);

            cursor = database.query(true, FLIGHT_STATUS_TABLE, FLIGHT_STATUS_COLUMN_NAMES, null, null,
                    null, null, LOOKUP_DATE_TIME_COLUMN_NAME + SPACE + DESCENDING_ORDER, Integer.toString(MAX_FLIGHT_STATUS_RECENT_SEARCHES_RECORDS, 10));

            if (isCursorPopulated(cursor)) {
                do {
                    FlightStatusRecord flightStatusRecord = new FlightStatusRecord(cursor.getString(cursor.getColumnIndex(DEPARTURE_NAME_COLUMN_NAME)),
                            cursor.getString(cursor.getColumnIndex(ARRIVAL_COLUMN_NAME)),
                            cursor.getString(cursor.getColumnIndex(FLIGHT_NUMBER_COLUMN_NAME)),
                            cursor.getString(cursor.getColumnIndex(LOOKUP_DATE_TIME_COLUMN_NAME)),
                            cursor.getInt(cursor.getColumnIndex(HAS_MULTIPLE_FLIGHTS_COLUMN_NAME)),
                            cursor.getInt(cursor.getColumnIndex(ID_COLUMN_NAME)),
                            null);
                    flightStatusRecords.add(flightStatusRecord);
                } while (cursor.moveToNext());
            }
            closeCursor(cursor);

        }

        return flightStatusRecords;
    }

    /**
     * Builds flight status entries from saved trips rather than stored searches. For every flight
     * getNonUmnrFlights returns from every trip row, an entry is added when the departure is
     * earlier than two days from now.
     */
    public ArrayList<FlightStatusRecord> getUpcomingFlightStatusRecords() {
        ArrayList<FlightStatusRecord> flightStatusRecords = new ArrayList<>();

        if (isUsingDeltaDatabase()) {
            Cursor cursor = database.rawQuery(ALL_DISTINCT_ITINERARY_DETAIL, null);
            if (isCursorPopulated(cursor)) {
                do {
                    ArrayList<Flight> flights = getNonUmnrFlights(cursor);
                    for (Flight flight : flights) {
                        // The two-day limit is computed per flight from the current time.
                        Calendar twoDaysFromNow = Calendar.getInstance();
                        twoDaysFromNow.add(Calendar.DATE, 2);

                        String etd = flight.getEstimatedDepartureDateTime();
                        String std = flight.getScheduledDepartureDateTime();

                        // Estimated departure takes precedence over scheduled. The text is parsed
                        // with yyyy-MM-dd'T'HH:mm:ss and compared with now plus two days, with no
                        // lower bound. Example: a departure 30 hours ahead passes, one 50 hours
                        // ahead does not, and one already past passes.
                        if ((etd != null?etd:std) != null
                                && DeltaAndroidDateTimeUtils.getCalendarFromFormattedDate((etd != null?etd:std), "yyyy-MM-dd'T'HH:mm:ss").before(twoDaysFromNow)) {

                            // An id of -1 sends a later saveFlightStatusRecord down the insert
                            // path. hasMultipleFlights is 0, the lookup time is null, and the
                            // departure text goes in the last argument.
                            FlightStatusRecord flightStatRec = new FlightStatusRecord(flight.getOrigin().getCode(), flight.getDestination().getCode(),
                                    FlightDetailsUtil.getOperatingFlightNumber(flight), null, 0, -1, (etd != null?etd:std));
                            flightStatusRecords.add(flightStatRec);
                        }
                    }
                } while (cursor.moveToNext());
            }
            closeCursor(cursor);
        }
        return flightStatusRecords;
    }

    /**
     * Returns one schedule entry for every flight from getNonUmnrFlights that has an estimated or
     * scheduled departure, with no time window. id -1 makes saveFlightSchedulesTrackingRecord
     * insert these entries.
     */
    public ArrayList<FlightSchedulesTrackingRecord> getUpcomingFlightSchedRecords() {
        ArrayList<FlightSchedulesTrackingRecord> scheduleRecords = new ArrayList<>();

        if (isUsingDeltaDatabase()) {
            Cursor cursor = database.rawQuery(ALL_DISTINCT_ITINERARY_DETAIL, null);
            if (isCursorPopulated(cursor)) {
                do {
                    ArrayList<Flight> flights = getNonUmnrFlights(cursor);
                    for (Flight flight : flights) {
                        String etd = flight.getEstimatedDepartureDateTime();
                        String std = flight.getScheduledDepartureDateTime();

                        String departureDateTime = etd != null?etd:std;

                        if ((departureDateTime) != null) {
                            FlightSchedulesTrackingRecord scheduleRec = new FlightSchedulesTrackingRecord(flight.getOrigin().getCode(),
                                    flight.getDestination().getCode(),
                                    (departureDateTime), null, -1);
                            scheduleRecords.add(scheduleRec);
                        }
                    }
                } while (cursor.moveToNext());
            }
            closeCursor(cursor);
        }

        return scheduleRecords;
    }

    /**
     * Returns the first notification whose notification_confirmation equals the number, or null;
     * isNotificationRecordExist relies on that null.
     */
    public FlightNotificationDO getNotificationByRegistrationNumber(String registrationNumber) {
        FlightNotificationDO notification = null;
        Cursor cursor;

        if (isUsingDeltaDatabase()) {
            String where = NOTIFICATION_CONFIRMATION_COLUMN_NAME + "=?";

            cursor = database.query(NOTIFICATION_TABLE, NOTIFICATIONS_TABLE_COLUMN_NAMES, where, new String[]{registrationNumber}, null, null, null);

            if (isCursorPopulated(cursor)) {
                do {
                if (notification == null) {
                    String notificationSequenceNumber = cursor.getString(cursor.getColumnIndex(NOTIFICATION_CONFIRMATION_COLUMN_NAME));
                    String flightNumber = cursor.getString(cursor.getColumnIndex(FLIGHT_NUMBER_COLUMN_NAME));
                    String departureTime = cursor.getString(cursor.getColumnIndex(DEPARTURE_TIME_COLUMN_NAME));
                    String recordLocator =  cursor.getString(cursor.getColumnIndex(PNR_COLUMN_NAME));

                    notification = new FlightNotificationDO(notificationSequenceNumber, recordLocator, flightNumber, departureTime);
                }
                }while (cursor.moveToNext());
            }

            closeCursor(cursor);
        }

        return notification;
    }
    
    /**
     * Returns the first bag row with this id, or null; id is the INTEGER PRIMARY KEY, so at most
     * one row matches.
     */
    public BaggageTrackingRecord getBaggageTrackingRecordById(int id) {
    	BaggageTrackingRecord baggageTrackingRecord = null;
    	Cursor cursor;

        if (isUsingDeltaDatabase()) {
            String where = ID_COLUMN_NAME + EQUALS + QUESTION_MARK;
            cursor = database.query(BAGGAGE_TRACKING_TABLE, BAGGAGE_TRACKING_COLUMN_NAMES, where,
                    new String[] {Integer.toString(id, 10)}, null, null, null);

            if (isCursorPopulated(cursor)) {
                do {
                if (baggageTrackingRecord == null) { 
                	baggageTrackingRecord = new BaggageTrackingRecord(cursor.getString(cursor.getColumnIndex(LAST_NAME_COLUMN_NAME)),
                            cursor.getString(cursor.getColumnIndex(FILE_REFERENCE_NUMBER_COLUMN_NAME)),
                            cursor.getString(cursor.getColumnIndex(BAG_TAG_NUMBER_COLUMN_NAME)),
                            cursor.getString(cursor.getColumnIndex(LOOKUP_DATE_TIME_COLUMN_NAME)),
                            cursor.getInt(cursor.getColumnIndex(ID_COLUMN_NAME)),
                            cursor.getInt(cursor.getColumnIndex(WAITING_FOR_BAG)) == 1);
                }
                }while (cursor.moveToNext());
            }

            closeCursor(cursor);
        }

        return baggageTrackingRecord;
    }
    
    /**
     * Same lookup as getBaggageTrackingRecordById, for flight schedule searches.
     */
    public FlightSchedulesTrackingRecord getFlightSchedulesTrackingRecordById(int id) {
    	FlightSchedulesTrackingRecord flightSchedulesTrackingRecord = null;
    	Cursor cursor;

        if (isUsingDeltaDatabase()) {
            String where = ID_COLUMN_NAME + EQUALS + QUESTION_MARK;
            cursor = database.query(FLIGHT_SCHEDULES_TRACKING_TABLE, FLIGHT_SCHEDULES_TRACKING_COLUMN_NAMES, where,
                    new String[] {Integer.toString(id, 10)}, null, null, null);

            if (isCursorPopulated(cursor)) {
                do {
                    if (flightSchedulesTrackingRecord == null) {
                        flightSchedulesTrackingRecord = new FlightSchedulesTrackingRecord(cursor.getString(cursor.getColumnIndex(DEPARTURE_NAME_COLUMN_NAME)),
                                cursor.getString(cursor.getColumnIndex(ARRIVAL_COLUMN_NAME)),
                                cursor.getString(cursor.getColumnIndex(DEPARTING_DATE_COLUMN_NAME)),
                                cursor.getString(cursor.getColumnIndex(LOOKUP_DATE_TIME_COLUMN_NAME)),
                                cursor.getInt(cursor.getColumnIndex(ID_COLUMN_NAME)));
                    }
                } while (cursor.moveToNext());
            }

            closeCursor(cursor);
        }

        return flightSchedulesTrackingRecord;
    }
    
    /**
     * Same lookup as getBaggageTrackingRecordById, for flight status searches.
     */
    public FlightStatusRecord getFlightStatusRecordById(int id) {
    	FlightStatusRecord flightStatusRecord = null;
    	Cursor cursor;

        if (isUsingDeltaDatabase()) {
            String where = ID_COLUMN_NAME + EQUALS + QUESTION_MARK;
            cursor = database.query(FLIGHT_STATUS_TABLE, FLIGHT_STATUS_COLUMN_NAMES, where,
                    new String[] {Integer.toString(id, 10)}, null, null, null);

            if (isCursorPopulated(cursor)) {
                do {
                if (flightStatusRecord == null) { 
                	flightStatusRecord = new FlightStatusRecord(cursor.getString(cursor.getColumnIndex(DEPARTURE_NAME_COLUMN_NAME)),
                            cursor.getString(cursor.getColumnIndex(ARRIVAL_COLUMN_NAME)),
                            cursor.getString(cursor.getColumnIndex(FLIGHT_NUMBER_COLUMN_NAME)),
                            cursor.getString(cursor.getColumnIndex(LOOKUP_DATE_TIME_COLUMN_NAME)),
                            cursor.getInt(cursor.getColumnIndex(HAS_MULTIPLE_FLIGHTS_COLUMN_NAME)),
                            cursor.getInt(cursor.getColumnIndex(ID_COLUMN_NAME)),
                            null);
                }
                }while (cursor.moveToNext());
            }

            closeCursor(cursor);
        }

        return flightStatusRecord;
    }

    /**
     * Returns every orphan notification from ALL_NOTIFICATIONS_NOT_IN_PNR_TABLE_QUERY; the list
     * may hold several entries for one PNR.
     */
    public ArrayList<FlightNotificationDO> getNotificationNotInPNRTable() {
        Cursor cursor;

        ArrayList<FlightNotificationDO> notifications = new ArrayList<>();

        if (isUsingDeltaDatabase()) {
            cursor = database.rawQuery(ALL_NOTIFICATIONS_NOT_IN_PNR_TABLE_QUERY, null);
            if (isCursorPopulated(cursor)) {
                do {
                String notificationSequenceNumber = cursor.getString(cursor.getColumnIndex(NOTIFICATION_CONFIRMATION_COLUMN_NAME));
                String flightNumber = cursor.getString(cursor.getColumnIndex(FLIGHT_NUMBER_COLUMN_NAME));
                String departureTime = cursor.getString(cursor.getColumnIndex(DEPARTURE_TIME_COLUMN_NAME));
                String recordLocator =  cursor.getString(cursor.getColumnIndex(PNR_COLUMN_NAME));

                FlightNotificationDO notification = new FlightNotificationDO(notificationSequenceNumber, recordLocator, flightNumber, departureTime);
                notifications.add(notification);
                }while (cursor.moveToNext());
            }

            closeCursor(cursor);
        }

        return notifications;
    }

    /**
     * Same orphan filter, returning confirmation numbers only, duplicates kept.
     */
    public List<String> getNotificationSequenceNumbersNotInPNRTable() {
        Cursor cursor;

        List<String> notificationSequenceNumbers = new ArrayList<>();

        if (isUsingDeltaDatabase()) {
            cursor = database.rawQuery(NOTIFICATION_SEQUENCE_NUMBERS_NOT_IN_PNR_TABLE_QUERY, null);
            if (isCursorPopulated(cursor)) {
                do {
                String notificationSequenceNumber = cursor.getString(cursor.getColumnIndex(NOTIFICATION_CONFIRMATION_COLUMN_NAME));

                notificationSequenceNumbers.add(notificationSequenceNumber);
                }while (cursor.moveToNext());
            }

            closeCursor(cursor);
        }

        return notificationSequenceNumbers;
    }

    /**
     * Returns the open cursor of ALL_DISTINCT_ITINERARY_DETAIL for pnrResponsesFromDB to walk and
     * close, or null off delta.db.
     */
    private Cursor getAllPNRRecords() {
        Cursor cursor = null;
        if (isUsingDeltaDatabase()) {
            cursor = database.rawQuery(ALL_DISTINCT_ITINERARY_DETAIL, null);
        }
        return cursor;
    }

    /**
     * Reads the current row's itinerary_detail, deserializes it and returns the flights of all its
     * itineraries. Returns an empty list when PnrInfo reports isUmnrEligible. The cursor must
     * already be on a row.
     */
    private ArrayList<Flight> getNonUmnrFlights(Cursor cursor) {
        String json = cursor.getString(cursor.getColumnIndex(ITINERARY_DETAIL_COLUMN_NAME));
        GetPNRResponse pnrResponse = PNRSerializer.deSerializePNR(json);
        ArrayList<Flight> flights = new ArrayList<>();
        if (!new PnrInfo(pnrResponse).isUmnrEligible()) {
            for (Itinerary itinerary : pnrResponse.getItineraries()) {
                flights.addAll(itinerary.getFlights());
            }
        }
        return flights;
    }

    /**
     * Returns an open cursor on at most one row, the earliest-departing trip, or null off
     * delta.db; the caller closes it.
     */
    protected final Cursor getFirstPNRRecord() {
        Cursor cursor = null;
        if (isUsingDeltaDatabase()) {
            cursor = database.rawQuery(FIRST_ITINERARY_DETAIL, null);
        }
        return cursor;
    }

    /**
     * Returns every distinct notification row, flight-status ones included.
     */
    public ArrayList<FlightNotificationDO> getNotifications() {
        Cursor cursor;

        ArrayList<FlightNotificationDO> notifications = new ArrayList<>();

        if (isUsingDeltaDatabase()) {
            cursor = database.rawQuery(ALL_NOTIFICATIONS_QUERY, null);
            if (isCursorPopulated(cursor)) {
                do {
                String notificationSequenceNumber = cursor.getString(cursor.getColumnIndex(NOTIFICATION_CONFIRMATION_COLUMN_NAME));
                String flightNumber = cursor.getString(cursor.getColumnIndex(FLIGHT_NUMBER_COLUMN_NAME));
                String departureTime = cursor.getString(cursor.getColumnIndex(DEPARTURE_TIME_COLUMN_NAME));
                String recordLocator =  cursor.getString(cursor.getColumnIndex(PNR_COLUMN_NAME));

                FlightNotificationDO notification = new FlightNotificationDO(notificationSequenceNumber, recordLocator, flightNumber, departureTime);
                notifications.add(notification);
                }while (cursor.moveToNext());
            }
            closeCursor(cursor);
        }
        return notifications;
    }

    /**
     * Distinct confirmation numbers across all notifications, flight-status ones included.
     */
    public List<String> getNotificationSequenceNumbers() {
        Cursor cursor;

        List<String> notificationSequenceNumbers  = new ArrayList<>();

        if (isUsingDeltaDatabase()) {
            cursor = database.rawQuery(NOTIFICATION_SEQUENCE_NUMBERS_QUERY, null);

            if (isCursorPopulated(cursor)) {
                do {
                String notificationSequenceNumber = cursor.getString(cursor.getColumnIndex(NOTIFICATION_CONFIRMATION_COLUMN_NAME));

                notificationSequenceNumbers.add(notificationSequenceNumber);
                }while (cursor.moveToNext());
            }
            closeCursor(cursor);
        }
        return notificationSequenceNumbers;
    }

    /**
     * Returns notifications stored under pnr whose flight number matches none of flightNumbers. An
     * empty flightNumbers list returns an empty result without running a query, not every
     * notification of the PNR.
     */
    public ArrayList<FlightNotificationDO> getRegisteredNotificationsNotInItineraryByFlightNumbers(String pnr, ArrayList<String> flightNumbers) {
        ArrayList<FlightNotificationDO> notifications = new ArrayList<>();
        Cursor cursor;


        if (isUsingDeltaDatabase() && !flightNumbers.isEmpty()) {
            StringBuilder whereBuilder = new StringBuilder();
            for(int i = 0; i < flightNumbers.size(); i++) {
                // Each flight number adds " AND Notifications.flight_number != 'N'", quoted
                // through makeDBSafe.
                whereBuilder.append(" AND " + NOTIFICATION_TABLE + "." + FLIGHT_NUMBER_COLUMN_NAME + " != " + makeDBSafe(flightNumbers.get(i)));
            }

            // Example: pnr ABC and flights 10 and 20 give ... WHERE Notifications.PNR='ABC'  AND
            // Notifications.flight_number != '10' AND Notifications.flight_number != '20'.
            String query = ALL_NOTIFICATIONS_WITH_FLIGHT_NUMBER_NOT_IN_PNR_TABLE_QUERY_START + NOTIFICATION_TABLE + "." + PNR_COLUMN_NAME + "=" + makeDBSafe(pnr) + " " + whereBuilder.toString();
            cursor = database.rawQuery(query, null);

            if (isCursorPopulated(cursor)) {
                do {
                String notificationSequenceNumber = cursor.getString(cursor.getColumnIndex(NOTIFICATION_CONFIRMATION_COLUMN_NAME));
                String flightNumber = cursor.getString(cursor.getColumnIndex(FLIGHT_NUMBER_COLUMN_NAME));
                String departureTime = cursor.getString(cursor.getColumnIndex(DEPARTURE_TIME_COLUMN_NAME));
                String recordLocator =  cursor.getString(cursor.getColumnIndex(PNR_COLUMN_NAME));

                FlightNotificationDO notification = new FlightNotificationDO(notificationSequenceNumber, recordLocator, flightNumber, departureTime);
                notifications.add(notification);
                }while (cursor.moveToNext());
            }
            closeCursor(cursor);
        }
        return notifications;
    }

	/**
	 * Confirmation-number form of getRegisteredNotificationsNotInItineraryByFlightNumbers, with
	 * the same clause and the same empty-list rule.
	 */
	public List<String> getRegisteredNotificationSequenceNumbersNotInItineraryBy(String pnr, ArrayList<String> flightNumbers) {
        List<String> notificationSequenceNumbers = new ArrayList<>();
        Cursor cursor;

        if (isUsingDeltaDatabase() && !flightNumbers.isEmpty()) {
            StringBuilder whereBuilder = new StringBuilder();
            for(int i = 0; i < flightNumbers.size(); i++) {
                whereBuilder.append(" AND " + NOTIFICATION_TABLE + "." + FLIGHT_NUMBER_COLUMN_NAME + " != " + makeDBSafe(flightNumbers.get(i)));
            }

            String query = ALL_NOTIFICATION_SEQUENCE_NUMBERS_WITH_FLIGHT_NUMBER_NOT_IN_PNR_TABLE_QUERY_START + NOTIFICATION_TABLE + "." + PNR_COLUMN_NAME + "=" + makeDBSafe(pnr) + " " + whereBuilder.toString();
            cursor = database.rawQuery(query, null);

            if (isCursorPopulated(cursor)) {
                do {
                String notificationSequenceNumber = cursor.getString(cursor.getColumnIndex(NOTIFICATION_CONFIRMATION_COLUMN_NAME));

                notificationSequenceNumbers.add(notificationSequenceNumber);
                }while (cursor.moveToNext());
            }

            closeCursor(cursor);
        }

        return notificationSequenceNumbers;
	}

    /**
     * Keeps rows whose sort_order is 1.
     */
    public ArrayList<AirportListRecord> getPredictiveTextResults(String airport, String countryCodes) { return getPredictiveTextResults(airport, countryCodes, false); }

    /**
     * Runs the airport search against airports.db and maps each row; with filterWDWs set, rows
     * whose sort_order reads as 1 are skipped. Any exception is logged and the rows gathered so
     * far are returned.
     */
    public ArrayList<AirportListRecord> getPredictiveTextResults(String airport, String countryCodes, boolean filterWDWs) {
        ArrayList<AirportListRecord> airportListRecords = new ArrayList<>();
        Cursor cursor;

        if (isUsingAirportDatabase()) {
            try {
                String queryString;
                // The country filter applies only when countryCodes contains a single quote, so it
                // must be a quoted SQL list such as 'US','CA'. An unquoted value such as US runs
                // the unfiltered query.
                if (countryCodes == null || countryCodes.equalsIgnoreCase("") || countryCodes.indexOf("'") == -1)   {
                    queryString = PREDICTIVE_TEXT_QUERY;
                    // replaceAll reads the search text as a replacement string, in which $ and \
                    // are special. Single quotes are doubled first so the literal stays intact.
                    queryString = queryString.replaceAll("REPLACE", replaceSingleQuotes(airport.toUpperCase(Locale.US)));
                }
                else {
                    queryString = PREDICTIVE_TEXT_COUNTRY_FILTER_QUERY;
                    // country_replace receives countryCodes verbatim, with no quoting or escaping.
                    queryString = queryString.replaceAll("REPLACE", replaceSingleQuotes(airport.toUpperCase(Locale.US))).replaceAll("country_replace", countryCodes);
                }

                cursor = database.rawQuery(queryString, null);

                if (isCursorPopulated(cursor)) {
                    do {
                        boolean shouldAddAirport = true;
                        // sort_order is read as an int for this test and again as a String for the
                        // record.
                        if (filterWDWs) {
                            int sortOrder = cursor.getInt(cursor.getColumnIndex(SORT_ORDER_COLUMN_NAME));
                            if (sortOrder == 1) {
                                shouldAddAirport = false;
                            }
                        }
                        if (shouldAddAirport) {
                            String code = cursor.getString(cursor.getColumnIndex(CODE_COLUMN_NAME));
                            String fullName = cursor.getString(cursor.getColumnIndex(FULL_NAME_COLUMN_NAME));
                            String name = cursor.getString(cursor.getColumnIndex(NAME_COLUMN_NAME));
                            boolean awardOnly = cursor.getInt(cursor.getColumnIndex(AWARD_ONLY_COLUMN_NAME)) == 1;
                            String cityCode = cursor.getString(cursor.getColumnIndex(CITY_CODE_COLUMN_NAME));
                            String cityName = cursor.getString(cursor.getColumnIndex(CITY_NAME_COLUMN_NAME));
                            String region = cursor.getString(cursor.getColumnIndex(REGION_COLUMN_NAME));
                            // alias comes from the joined row, so it is null for an airport
                            // without aliases.
                            String alias = cursor.getString(cursor.getColumnIndex(ALIAS_COLUMN_NAME));
                            double latitude = cursor.getDouble(cursor.getColumnIndex(LATITUDE_COLUMN_NAME));
                            double longitude = cursor.getDouble(cursor.getColumnIndex(LONGITUDE_COLUMN_NAME));
                            boolean hasPeltaNia = cursor.getInt(cursor.getColumnIndex(HAS_SKY_CLUB_COLUMN_NAME)) == 1;
                            String sortOrder = cursor.getString(cursor.getColumnIndex(SORT_ORDER_COLUMN_NAME));
                            String countryCode = cursor.getString(cursor.getColumnIndex(COUNTRY_CODE_COLUMN_NAME));
                            String cityType = cursor.getString(cursor.getColumnIndex(CITY_TYPE_COLUMN_NAME));

                            AirportListRecord airportListRecord = new AirportListRecord(code, fullName, name, awardOnly,
                                    cityCode, cityName, region, alias, latitude, longitude, hasPeltaNia, countryCode, sortOrder, cityType, region);
                            airportListRecords.add(airportListRecord);
                        }

                    } while (cursor.moveToNext());
                }
                closeCursor(cursor);
            } catch (Exception ex) {
                DLog.log(TAG, ex, Log.ERROR);
            }
        }
        return airportListRecords;
    }

    /**
     * Returns the country_code of the first airport with this city code, or null when none matches
     * or the query throws. Unlike the other airport reads, it runs on whichever file this instance
     * has open.
     */
    public String getAirportCountryCode(String airportCityCode) {
        String airportCountryCode = null;

        try {
            String queryString = AIRPORT_COUNTRY_CODE_QUERY.replaceAll("REPLACE", replaceSingleQuotes(airportCityCode.toUpperCase(Locale.US)));
            Cursor cursor = database.rawQuery(queryString, null);
            if (isCursorPopulated(cursor)) {
                // Column 0 is country_code, the only column selected.
                airportCountryCode = cursor.getString(0);
            }
            closeCursor(cursor);
        } catch (Exception ex) {
            DLog.log(TAG, ex, Log.ERROR);
        }

        return airportCountryCode;
    }

    /**
     * Returns the coordinates of the airport with this exact code, or AirportLocation.none() when
     * there is none or the helper is not on airports.db.
     */
    public AirportLocation getAirportLocation(String airport) {
        final List<AirportLocation> locationList = new ArrayList<>();

        if (isUsingAirportDatabase()) {
            String queryString = AIRPORT_LOCATION_SEARCH_QUERY.replaceAll("REPLACE", replaceSingleQuotes(airport.toUpperCase(Locale.US)));
            // The callback runs once per row and collects every match; only the first is returned.
            executeQuery(database, queryString, new Transaction() {
                @Override
                public void execute(Cursor cursor) {
                    locationList.add(new AirportLocation(cursor.getDouble(cursor.getColumnIndex(LATITUDE_COLUMN_NAME)), cursor.getDouble(cursor.getColumnIndex(LONGITUDE_COLUMN_NAME))));
                }
            });

        }
        return !locationList.isEmpty() ? locationList.get(0) : AirportLocation.none();
    }

    /**
     * Returns every geofence row for a record locator; an empty list off delta.db.
     */
    public ArrayList<Geofence> getGeoFencesForPNR(String recordLocator) {
        ArrayList<Geofence> geofences = new ArrayList<>();
        Cursor cursor;

        if (isUsingDeltaDatabase()) {
            String where = PNR_COLUMN_NAME + EQUALS + QUESTION_MARK;

            cursor = database.query(GEOFENCES_TABLE, GEOFENCES_TABLE_COLUMN_NAMES, where, new String[]{recordLocator}, null, null, null);

            if (isCursorPopulated(cursor)) {
                do {
                String recLocator = cursor.getString(cursor.getColumnIndex(PNR_COLUMN_NAME));
                String arrival = cursor.getString(cursor.getColumnIndex(ARRIVAL_COLUMN_NAME));
                String departure = cursor.getString(cursor.getColumnIndex(DEPARTURE_NAME_COLUMN_NAME));

                Geofence geofence = new Geofence(recLocator, arrival, departure);
                geofences.add(geofence);
                }while (cursor.moveToNext());
            }
            closeCursor(cursor);
        }
        return geofences;
    }

    /**
     * Exact match on all three columns. Duplicate rows, which saveGeofence allows, each come back.
     * The list is raw but holds only Geofence objects.
     */
    public List getGeoFencesForPNRArrivalAndDeparture(String pnr, String arrival, String departure) {
        List geofences  = new ArrayList<>();
        Cursor cursor;

        if (isUsingDeltaDatabase()) {
            String where = PNR_COLUMN_NAME + EQUALS + QUESTION_MARK + SPACE +
                    AND + SPACE +
                    ARRIVAL_COLUMN_NAME + EQUALS + QUESTION_MARK + SPACE +
                    AND + SPACE +
                    DEPARTURE_NAME_COLUMN_NAME + EQUALS + QUESTION_MARK;

            cursor = database.query(GEOFENCES_TABLE, GEOFENCES_TABLE_COLUMN_NAMES, where, new String[]{pnr, arrival, departure}, null, null, null);

            if (isCursorPopulated(cursor)) {
                do {
                String recLocator = cursor.getString(cursor.getColumnIndex(PNR_COLUMN_NAME));
                String arr = cursor.getString(cursor.getColumnIndex(ARRIVAL_COLUMN_NAME));
                String dept = cursor.getString(cursor.getColumnIndex(DEPARTURE_NAME_COLUMN_NAME));

                Geofence geofence = new Geofence(recLocator, arr, dept);
                geofences.add(geofence);
                }while (cursor.moveToNext());
            }
            closeCursor(cursor);
        }
        return geofences;
    }

    /**
     * Always inserts, without checking for an existing row. Returns the new row id, -1 on failure,
     * or 0 off delta.db.
     */
    public long saveGeofence(String pnr, String arrivalCode, String departureCode) {
        long l = 0;

        if (isUsingDeltaDatabase()) {
            ContentValues values = new ContentValues();
            values.put(PNR_COLUMN_NAME, pnr);
            values.put(ARRIVAL_COLUMN_NAME, arrivalCode);
            values.put(DEPARTURE_NAME_COLUMN_NAME, departureCode);

            beginTransaction();

            l = database.insert(GEOFENCES_TABLE, null, values);

            endTransaction();
        }

        return l;
    }

    /**
     * Reopens if needed, runs INSERT OR REPLACE and releases the connection; returns the row id,
     * or -1 on failure.
     */
    public long replaceQuery(String table, String nullColumnHack, ContentValues initialValues) {
        initializeOrReuseDatabase();
        long numOfRows = database.replace(table, nullColumnHack, initialValues);
        closeDatabase();
        return numOfRows;
    }

    /**
     * Reopens if needed, updates, releases the connection and returns the number of rows changed.
     */
    public long update(String table, ContentValues values,
                         String whereClause, String[] whereArgs) {
        initializeOrReuseDatabase();
        long numOfRows = database.update(table, values, whereClause, whereArgs);
        closeDatabase();
        return numOfRows;
    }

    /**
     * Reads rows as column-name-to-value maps, using each DatabaseColumn's type, then closes the
     * cursor and releases the connection.
     */
    public ArrayList<Map<String, Object>> query(String table, List<DatabaseColumn> cols, String where, String[] whereArgs,
                                     String groupBy, String having, String orderBy) {
        List<String> names = columnNames(cols);
        final String[] columns = names.toArray(new String[names.size()]);
        initializeOrReuseDatabase();
        Cursor cursor = database.query(table, columns, where,
                whereArgs, groupBy, having, orderBy);
        final ArrayList<Map<String, Object>> rows = new ArrayList<>();

        if (isCursorPopulated(cursor)) {
            do {
                rows.add(rowFromCursor(cursor, cols));
            } while (cursor.moveToNext());
            // The cursor is closed inside the branch, so closeCursor below acts only in the no-row
            // case; it skips a closed cursor.
            cursor.close();
        }
        closeCursor(cursor);
        closeDatabase();
        return rows;
    }

    /**
     * Same as the other query overload, with a LIMIT added. The finally block releases the
     * connection even when the query or a row mapping throws.
     */
    public ArrayList<Map<String, Object>> query(String table, List<DatabaseColumn> cols, String where, String[] whereArgs,
                                                String groupBy, String having, String orderBy, String limit) {

        List<String> names = columnNames(cols);
        final String[] columns = names.toArray(new String[names.size()]);
        initializeOrReuseDatabase();
        ArrayList<Map<String, Object>> rows = new ArrayList<>();
        try {
            Cursor cursor = database.query(table, columns, where,
                    whereArgs, groupBy, having, orderBy, limit);


            if (isCursorPopulated(cursor)) {
                do {
                    rows.add(rowFromCursor(cursor, cols));
                } while (cursor.moveToNext());
                cursor.close();
            }
            closeCursor(cursor);
        } finally {
            closeDatabase();
        }
        return rows;
    }

    /**
     * Returns true when at least one row matches. It opens the connection if needed but does not
     * release it, so this instance keeps its count until closeDatabase.
     */
    public boolean isRecordExists(String table, List<DatabaseColumn> cols,
                                  String where, String[] whereArgs) {
        List<String> names = columnNames(cols);
        final String[] columns = names.toArray(new String[names.size()]);
        initializeOrReuseDatabase();
        Cursor cursor = database.query(table, columns, where,
                whereArgs, null, null, null);
        if (isCursorPopulated(cursor)) {
            closeCursor(cursor);
            return true;
        }
        closeCursor(cursor);
        return false;
    }

    /**
     * Maps each DatabaseColumn to its name, keeping list order, which becomes the projection
     * order.
     */
    private List<String> columnNames(final List<DatabaseColumn> cols) {
        return CollectionUtilities.map(new MapFunction<DatabaseColumn, String>() {
            @Override
            public String map(DatabaseColumn dbColumn) {
                return dbColumn.getName();
            }
        }, cols);
    }

    /**
     * Reopens if needed, deletes without a transaction, releases the connection and returns the
     * number of rows removed.
     */
    public int deleteQuery(String table, String where, String[] whereArgs) {
        initializeOrReuseDatabase();
        int numOfRows = database.delete(table, where, whereArgs);
        closeDatabase();
        return numOfRows;
    }

    /**
     * Runs on the given db, not on this instance's field, and neither opens nor releases a
     * connection; executeInCusor closes the cursor.
     */
    public void executeQuery(SQLiteDatabase db, String queryString, Transaction transaction){
        Cursor cursor = db.rawQuery(queryString, null);
        executeInCusor(cursor, transaction);
    }

    /**
     * Reads each column by name with the getter that fits its declared type: INTEGER as Long,
     * BOOLEAN as true only for 1, DOUBLE as Double, VARCHAR and DATE as String, and any other type
     * as null. The HashMap holds one entry per column, in no set order.
     */
    public Map<String, Object> rowFromCursor(final Cursor cursor, List<DatabaseColumn> cols) {
        final HashMap<String, Object> row = new HashMap<>();

        CollectionUtilities.each(new Function<DatabaseColumn>() {
            @Override
            public void apply(DatabaseColumn col) {
                String columnName = col.getName();
                int columnIndex = cursor.getColumnIndex(columnName);
                Object value;
                switch (col.getType()) {
                    case INTEGER:value = cursor.getLong(columnIndex);break;
                    case BOOLEAN:value = getDbValueAsBoolean(cursor.getInt(columnIndex));break;
                    case DOUBLE:value = cursor.getDouble(columnIndex);break;
                    case VARCHAR:
                    case DATE:
                        value = cursor.getString(columnIndex);break;
                    default:value = null;break;
                }
                row.put(columnName, value);
            }
        }, cols);
        return  row;
    }

    /**
     * Calls transaction.execute once per row, starting from the first, then closes the cursor;
     * with no rows or a null cursor the callback never runs.
     */
    public void executeInCusor(Cursor cursor, Transaction transaction){
        if (isCursorPopulated(cursor)) {
            do {
                transaction.execute(cursor);
            } while (cursor.moveToNext());
        }
        closeCursor(cursor);
    }

    /**
     * A non-static, non-final instance field that ends inside an open quote;
     * getNearByAirportLocation appends the bounds, the closing quotes and the ORDER BY.
     */
    String AIRPORT_NEARBY_QUERY = "Select  DISTINCT airports.code, airports.full_name, airports.name, airports.award_only, airports.city_code, airports.city_name, airports.region, airports.latitude, airports.longitude, airports.has_sky_club, airports.sort_order, airports.city_type, airports.country_code FROM airports " +
            "WHERE airports.latitude  BETWEEN  '";

    /**
     * Returns airports in a box of plus or minus nearByAirpottLat_LonDiff around the point.
     * Results are ordered by sort_order, then by the sum of the absolute latitude and longitude
     * differences, then by full_name. Exceptions are logged and the rows read so far are returned.
     */
    public ArrayList<AirportListRecord> getNearByAirportLocation(double lat, double lng) {
        ArrayList<AirportListRecord> airportListRecords = new ArrayList<>();
        Cursor cursor;
        if (isUsingAirportDatabase()) {

            // Example: lat 40.0 and lng -75.0 give latitude 36.43 to 43.57 and longitude -78.57 to
            // -71.43, give or take floating-point digits in the text.
            double expectedLatMin = lat - nearByAirpottLat_LonDiff;
            double expectedLatMax = lat + nearByAirpottLat_LonDiff;
            double expectedLngMin = lng - nearByAirpottLat_LonDiff;
            double expectedLngMax = lng + nearByAirpottLat_LonDiff;
            try {
                String queryString;

                // The bounds go into BETWEEN as quoted text, while the ORDER BY uses the bare lat
                // and lng values.
                queryString = AIRPORT_NEARBY_QUERY + expectedLatMin + "' AND '" + expectedLatMax + "' AND airports.longitude  BETWEEN  '" + expectedLngMin + "' AND '" + expectedLngMax + "' ORDER BY airports.sort_order ASC, ABS(airports.latitude - " + lat + ") + ABS(airports.longitude - " + lng + "), airports.full_name ASC";
                cursor = database.rawQuery(queryString, null);

                if (isCursorPopulated(cursor)) {
                    do {
                        String code = cursor.getString(cursor.getColumnIndex(CODE_COLUMN_NAME));
                        String fullName = cursor.getString(cursor.getColumnIndex(FULL_NAME_COLUMN_NAME));
                        String name = cursor.getString(cursor.getColumnIndex(NAME_COLUMN_NAME));
                        boolean awardOnly = cursor.getInt(cursor.getColumnIndex(AWARD_ONLY_COLUMN_NAME)) == 1;
                        String cityCode = cursor.getString(cursor.getColumnIndex(CITY_CODE_COLUMN_NAME));
                        String cityName = cursor.getString(cursor.getColumnIndex(CITY_NAME_COLUMN_NAME));
                        String region = cursor.getString(cursor.getColumnIndex(REGION_COLUMN_NAME));
                        double latitude = cursor.getDouble(cursor.getColumnIndex(LATITUDE_COLUMN_NAME));
                        double longitude = cursor.getDouble(cursor.getColumnIndex(LONGITUDE_COLUMN_NAME));
                        boolean hasPeltaNia = cursor.getInt(cursor.getColumnIndex(HAS_SKY_CLUB_COLUMN_NAME)) == 1;
                        String sortOrder = cursor.getString(cursor.getColumnIndex(SORT_ORDER_COLUMN_NAME));
                        String countryCode = cursor.getString(cursor.getColumnIndex(COUNTRY_CODE_COLUMN_NAME));
                        String cityType = cursor.getString(cursor.getColumnIndex(CITY_TYPE_COLUMN_NAME));
                        AirportListRecord airportListRecord = new AirportListRecord(code, fullName, name, awardOnly,
                                cityCode, cityName, region, latitude, longitude, hasPeltaNia, countryCode, cityType, sortOrder);
                        airportListRecords.add(airportListRecord);

                    } while (cursor.moveToNext());
                }
                closeCursor(cursor);
            } catch (Exception ex) {
                DLog.log(TAG, ex, Log.ERROR);
            }
        }
        return airportListRecords;
    }

    /**
     * When trip.usesPnr() is false the trip is looked up by booking id, otherwise by its
     * record locator. Returns false when not on delta.db.
     */
    protected final boolean isPNRRecordExist(TripInfo trip) {
        boolean doesExist = false;
        Cursor cursor;

        if (isUsingDeltaDatabase()) {
            if (!trip.usesPnr()) {
                String bookingId = trip.getBookingId();

                cursor = getPNRRecordByBookingId(bookingId);
                doesExist = isCursorPopulated(cursor);
                closeCursor(cursor);
            } else {
                String pnr = trip.getPnrInfo().getConfirmationNumber3();

                cursor = getPNRRecordByPNR(pnr);
                doesExist = isCursorPopulated(cursor);
                closeCursor(cursor);
            }
        }

        return doesExist;
    }

    /**
     * True when a notification with this confirmation number exists; false off delta.db.
     */
    public boolean isNotificationRecordExist(String sequenceNumber) {
        FlightNotificationDO notfication = null;

        if (isUsingDeltaDatabase()) {
            notfication = getNotificationByRegistrationNumber(sequenceNumber);
        }

        return notfication != null;
    }

    /**
     * Goes through getAirportDetailRecord, so it also deletes expired airport_details rows as a
     * side effect.
     */
    public boolean isAirportInAirportDetail(String airportCode) {
        boolean exists = false;
        AirportDetailRecord airportDetailRecord = null;

        if (isUsingDeltaDatabase()) {
            airportDetailRecord = getAirportDetailRecord(airportCode);

            exists = airportDetailRecord != null;
        }

        return exists;
    }

    /**
     * True when a bag row with this id exists; saveBagTrackingRecord uses it to choose update over
     * insert.
     */
    public boolean isBaggageTrackingRecordExist(int id) {
        boolean doesExist = false;
        BaggageTrackingRecord record = null;

        if (isUsingDeltaDatabase()) {
            record = getBaggageTrackingRecordById(id);

            doesExist = record != null;
        }
        return doesExist;
    }

    /**
     * True when a flight schedule row with this id exists; decides update versus insert in
     * saveFlightSchedulesTrackingRecord.
     */
    public boolean isFlightSchedulesTrackingRecordExist(int id) {
        boolean doesExist = false;
        FlightSchedulesTrackingRecord record = null;

        if (isUsingDeltaDatabase()) {
            record = getFlightSchedulesTrackingRecordById(id);

            doesExist = record != null;
        }
        return doesExist;
    }

    /**
     * True when a flight status row with this id exists; decides update versus insert in
     * saveFlightStatusRecord.
     */
    public boolean isFlightStatusRecordExist(int id) {
        boolean doesExist = false;
        FlightStatusRecord record = null;

        if (isUsingDeltaDatabase()) {
            record = getFlightStatusRecordById(id);

            doesExist = record != null;
        }
        return doesExist;
    }

	/**
	 * Returns the serialized itinerary of the first row with this PNR, or null when none exists or
	 * the helper is not on delta.db.
	 */
	protected final String getItineraryDetailByPNR(String recordLocator) {
        String itineraryDetail = null;
        Cursor cursor;

        if (isUsingDeltaDatabase()) {
            String query = PNR_COLUMN_NAME + EQUALS + QUESTION_MARK;
            cursor = database.query(PNR_LIST_TABLE, ITINERARY_DETAIL_COLUMN_FOR_QUERY, query, new String[] {recordLocator}, null, null, null);

            if (isCursorPopulated(cursor)) {
                itineraryDetail = cursor.getString(cursor.getColumnIndex(ITINERARY_DETAIL_COLUMN_NAME));
            }
            closeCursor(cursor);
        }

        return itineraryDetail;
	}

    /**
     * TripIdentifier.PNR looks up by PNR and any other identifier by booking_id. Returns true only
     * when the first matching row stores exactly 1.
     */
    protected final boolean isProfilePnr(String key, TripIdentifier identifier) {
        int isProfileItinerary = 0;
        Cursor cursor;

        if (isUsingDeltaDatabase()) {
            String columnName = identifier == TripIdentifier.PNR ?
                    PNR_COLUMN_NAME : BOOKING_ID_COLUMN_NAME;
            String query = columnName + EQUALS + QUESTION_MARK;
            cursor = database.query(PNR_LIST_TABLE, IS_PROFILE_ITINERARY_COLUMN_FOR_QUERY, query, new String[] {key}, null, null, null);

            if (isCursorPopulated(cursor)) {
                isProfileItinerary = cursor.getInt(cursor.getColumnIndex(IS_PROFILE_ITINERARY_COLUMN_NAME));
            }
            closeCursor(cursor);
        }

        return isProfileItinerary == 1;

    }

    /**
     * Counts distinct PNR values, with NULL counted as one value if present; 0 off delta.db.
     */
    protected final int getPNRCount() {
        int count = 0;
        Cursor cursor;

		if (isUsingDeltaDatabase()) {
			cursor = database.rawQuery(DISTINCT_PNRS_QUERY, null);
			if (isCursorPopulated(cursor)) {
				count = cursor.getCount();
			}
			closeCursor(cursor);
		}

        return count;

    }

	/**
	 * Deletes only profile trips (is_profile_itinerary=1) and returns how many rows were removed.
	 */
	public final int deleteAllProfilePNRs() {
        int count = 0;
        if (isUsingDeltaDatabase()) {
            beginTransaction();
            count = database.delete(PNR_LIST_TABLE, "is_profile_itinerary=1", null);
            endTransaction();
        }
        return count;
    }

	/**
	 * Package-private; empties PNR_List completely.
	 */
	final int deleteAllPNRList() {
        int count = 0;
        if (isUsingDeltaDatabase()) {
            beginTransaction();
            count = database.delete(PNR_LIST_TABLE, null, null);
            endTransaction();
        }
        return count;
    }

	/**
	 * Empties Notifications, flight-status rows included.
	 */
	public int deleteAllNotifications() {
        int count = 0;
        if (isUsingDeltaDatabase()) {
            beginTransaction();
            count = database.delete(NOTIFICATION_TABLE, null, null);
            endTransaction();
        }
        return count;
    }

    /**
     * The outer transaction wraps the lookup and every per-confirmation delete, so they all commit
     * together when it ends. Returns the total number of rows deleted.
     */
    public int deleteNotificationsNotInItineraryByFlightNumbers(String pnr, ArrayList<String> flightNumbers) {
        int count = 0;
        if (isUsingDeltaDatabase()) {
            beginTransaction();

            ArrayList<FlightNotificationDO> notifications = getRegisteredNotificationsNotInItineraryByFlightNumbers(pnr, flightNumbers);
            if (notifications != null && !notifications.isEmpty()) {
                for (FlightNotificationDO notification : notifications) {
                    count += deleteNotificationsByConfirmationNumber(notification.getRegistrationSequenceNumber());
                }
            }
            endTransaction();
        }
        return count;
    }

	/**
	 * Deletes every notification with this confirmation number. Its own begin and end nest inside
	 * a caller's transaction when one is open.
	 */
	public int deleteNotificationsByConfirmationNumber(String confirmationNumber) {
        int count = 0;

        if (isUsingDeltaDatabase()) {
            beginTransaction();

            String where = NOTIFICATION_CONFIRMATION_COLUMN_NAME + EQUALS + QUESTION_MARK;
            count = database.delete(NOTIFICATION_TABLE, where, new String[] {confirmationNumber});

            endTransaction();
        }
        return count;
	}
	
	/**
	 * Deletes every notification under this PNR, whatever its is_from_flight_status.
	 */
	public int deleteNotificationsByPNR(String pnr) {
        int count = 0;
        if (isUsingDeltaDatabase()) {
            beginTransaction();

            String where = PNR_COLUMN_NAME + EQUALS + QUESTION_MARK;
            count = database.delete(NOTIFICATION_TABLE, where, new String[] {pnr});

            endTransaction();
        }
        return count;
	}

	/**
	 * Deletes wallet history rows for trips no longer in PNR_List; cleanUpDeletedTripInformation
	 * runs it after the geofence cleanup.
	 */
	public void deleteWalletTransactionHistoryNotInPNRTable() {
		if (isUsingDeltaDatabase()) {
			beginTransaction();
			database.execSQL(DELETE_WALLET_TRANSACTION_HISTORY_NOT_IN_PNR_TABLE);
			endTransaction();
		}
	}

	/**
	 * Deletes geofences whose PNR is no longer in PNR_List, inside its own transaction.
	 */
	public void deleteGeofencesNotInPNRTable() {
        if (isUsingDeltaDatabase()) {
            beginTransaction();
            database.execSQL(DELETE_GEOFENCE_NOT_IN_PNR_TABLE);
            endTransaction();
        }
	}

	/**
	 * Finds orphan notifications, then deletes all notifications for each orphan PNR,
	 * flight-status ones included. A PNR listed twice is cleared on the first pass and the second
	 * adds 0, so count is the number of rows removed.
	 */
	public int deleteNotificationNotInPNRTable() {
	    int count = 0;
        if (isUsingDeltaDatabase()) {
            beginTransaction();
            ArrayList<FlightNotificationDO> notifications = getNotificationNotInPNRTable();
            if (notifications != null && !notifications.isEmpty()) {
                for (FlightNotificationDO notification : notifications) {
                    count += deleteNotificationsByPNR(notification.getRecordLocator());
                }
            }
            endTransaction();
        }
        return count;
	}

    /**
     * Removes PNR_List rows for trips in allTrips that are not in keptTrips and returns their
     * identifiers. With an empty keptTrips, or off delta.db, the whole table is emptied instead;
     * with an empty keptTrips every identifier of allTrips is returned.
     */
    protected final List<String> deleteInactivePNRs(final List<TripInfo> keptTrips, List<TripInfo> allTrips) {
        final List<String> deletedConfirmationNumbers = new ArrayList<>();

        if (!keptTrips.isEmpty() && isUsingDeltaDatabase()) {
            StringBuilder whereClause = new StringBuilder();
            for (TripInfo t : allTrips) {
                // contains relies on TripInfo equality to recognise kept trips.
                if (!keptTrips.contains(t)) {
                    deletedConfirmationNumbers.add(makeDBSafe(t.getIdentifier()));
                }
            }
            // Example: identifiers A and C not kept give the list ['A', 'C']. Its toString without
            // brackets is 'A', 'C', which gives the clause PNR in ('A', 'C') or booking_id in
            // ('A', 'C'). When every trip is kept the list is empty, SQLite treats in () as false,
            // and nothing is deleted.
            String listOfIds = deletedConfirmationNumbers.toString().replace("[", "").replace("]","");
            whereClause.append(PNR_COLUMN_NAME)
                    .append(" in (")
                    .append(listOfIds)
                    .append(")")
                    .append(" or ")
                    .append(BOOKING_ID_COLUMN_NAME)
                    .append(" in (")
                    .append(listOfIds)
                    .append(")");

            beginTransaction();
            database.delete(PNR_LIST_TABLE, whereClause.toString(), null);
            endTransaction();
        }
        else {
            beginTransaction();
            database.delete(PNR_LIST_TABLE, null, null);
            endTransaction();
        }
        if (keptTrips.isEmpty()) {
            return CollectionUtilities.map(new MapFunction<TripInfo, String>() {
                @Override
                public String map(TripInfo trip) {
                    return trip.getIdentifier();
                }
            }, allTrips);
        } else {
           // Strips the quotes makeDBSafe added, so the example returns A and C; an identifier
           // that itself held a quote comes back without it.
           return CollectionUtilities.map(new MapFunction<String, String>() {
                @Override
                public String map(String input) {
                    return input.replace("'","");
                }
            }, deletedConfirmationNumbers);
        }
    }

    /**
     * Wraps text in single quotes after doubling any quotes inside: O'K becomes 'O''K', and null
     * becomes ''.
     */
    public String makeDBSafe(String text) {
        return "'" + replaceSingleQuotes(text) + "'";
    }

    /**
     * Doubling is SQLite's escape for a quote inside a string literal; null gives the empty
     * string.
     */
    private String replaceSingleQuotes(String text) {
        String safe = "";
        if (text != null) {
            safe = text.replaceAll("'", "''");
        }
        return safe;
    }

    /**
     * Returns an open cursor on trips whose is_profile_itinerary is 0, or null off delta.db. Rows
     * with NULL there are excluded, because NULL=0 is not true.
     */
    protected final Cursor getNonProfilePNRs() {
        Cursor cursor = null;
        if (isUsingDeltaDatabase()) {
            cursor = database.query(PNR_LIST_TABLE, new String[] {PNR_COLUMN_NAME, BOOKING_ID_COLUMN_NAME, FIRST_NAME_COLUMN_NAME, LAST_NAME_COLUMN_NAME},
        		IS_PROFILE_ITINERARY_COLUMN_NAME + "=0", null, null, null, null);
        }
        return cursor;
    }

	/**
	 * A null locator returns 0 without touching the database.
	 */
	protected final int deletePNRRecordByPNR(String recordLocator) {
        int count = 0;
        if (recordLocator != null && isUsingDeltaDatabase()) {
            beginTransaction();

            String where = PNR_COLUMN_NAME + EQUALS + QUESTION_MARK;
            count = database.delete(PNR_LIST_TABLE,
                    where,
                    new String[]{recordLocator});

            endTransaction();
        }
        return count;
	}

    /**
     * A null booking id returns 0 without touching the database.
     */
    protected final int deletePNRRecordByBookingId(String bookingId) {
        int count = 0;
        if (bookingId != null && isUsingDeltaDatabase()) {
            beginTransaction();

            String where = BOOKING_ID_COLUMN_NAME + EQUALS + QUESTION_MARK;
            count = database.delete(PNR_LIST_TABLE,
                    where,
                    new String[]{bookingId});

            endTransaction();
        }
        return count;
    }
    
    /**
     * Integer encoding of booleans used by getDbValueForBoolean and getDbValueAsBoolean, and
     * through it by rowFromCursor.
     */
    public static final int SQLITE_FALSE = 0;
	public static final int SQLITE_TRUE = 1;
    
    public int getDbValueForBoolean(boolean val) {
    	return (val ? SQLITE_TRUE : SQLITE_FALSE);
    }
    
    /**
     * Only 1 reads as true; any other value, 2 included, is false.
     */
    public boolean getDbValueAsBoolean(int val) {
    	return val == SQLITE_TRUE;
    }

    /**
     * Moves the cursor to its first row as a side effect. Callers therefore read the first row
     * right after this returns true, and use do-while loops so that row is included.
     */
    public boolean isCursorPopulated(Cursor cursor) {
        return cursor != null && cursor.moveToFirst();
    }

    /**
     * Accepts null and already closed cursors.
     */
    public void closeCursor(Cursor cursor) {
        if(cursor != null && !cursor.isClosed()) {
            cursor.close();
        }
    }

    /**
     * Sets both airport_details flag columns to 0 on every row and returns the count.
     */
    public int resetAirportDetailPeltaNiaBooleans() {
        int rowsUpdated = 0;

        if (isUsingDeltaDatabase()) {
            ContentValues values = new ContentValues();
            values.put(HAS_ENTERED_SKY_CLUB_DATA_COLUMN_NAME, 0);
            values.put(HAS_SKY_CLUB_COLUMN_NAME, 0);

            beginTransaction();
            rowsUpdated = database.update(AIRPORT_DETAILS_TABLE, values, null, null);
            endTransaction();
        }

        return rowsUpdated;
    }

	/**
	 * Writes nothing and returns 0 unless the record passes isEligible and the helper is on
	 * delta.db.
	 */
	protected final long savePNR(PnrSummary pnrRecord, TripInfo trip) {
        long rowID = 0;
        // When a row exists, the update writes only the non-null optional fields, so earlier
        // values survive a partial record. A new row gets every field written, nulls included.
        if (pnrRecord.isEligible() && isUsingDeltaDatabase()) {
            ContentValues values = new ContentValues();
            values.put(PNR_COLUMN_NAME, pnrRecord.getConfirmationNumber());
            values.put(IS_PROFILE_ITINERARY_COLUMN_NAME, pnrRecord.isProfile() ? 1 : 0);

            // The lookup uses trip, while updatePnrRecord keys on pnrRecord, so both must refer to
            // the same trip.
            if (isPNRRecordExist(trip)) {
                if (pnrRecord.getSecondaryKey() != null) {
                    values.put(ETICKET_COLUMN_NAME, pnrRecord.getSecondaryKey());
                }
                if (pnrRecord.getSerializedPnr() != null) {
                    values.put(ITINERARY_DETAIL_COLUMN_NAME, pnrRecord.getSerializedPnr());
                }
                if (pnrRecord.getTripKey() != null) {
                    values.put(DEPARTURE_TIME_COLUMN_NAME, pnrRecord.getTripKey());
                }

                // notification_confirmation is written even when the request key is null, so an
                // update can clear it.
                values.put(NOTIFICATION_CONFIRMATION_COLUMN_NAME, pnrRecord.getRequestKey());
                
                // Replaces the 1 or 0 put above with a Boolean for the same key; Android binds a
                // Boolean as 1 or 0, so the stored value is unchanged.
                values.put(IS_PROFILE_ITINERARY_COLUMN_NAME, pnrRecord.isProfile());

                if (pnrRecord.getFirstName() != null) {
                    values.put(FIRST_NAME_COLUMN_NAME, pnrRecord.getFirstName());
                }
                if (pnrRecord.getLastName() != null) {
                    values.put(LAST_NAME_COLUMN_NAME, pnrRecord.getLastName());
                }

                beginTransaction();
                rowID = updatePnrRecord(pnrRecord, values);
                endTransaction();
            } else {
                values.put(ETICKET_COLUMN_NAME, pnrRecord.getSecondaryKey());
                values.put(ITINERARY_DETAIL_COLUMN_NAME, pnrRecord.getSerializedPnr());
                values.put(DEPARTURE_TIME_COLUMN_NAME, pnrRecord.getTripKey());
                values.put(NOTIFICATION_CONFIRMATION_COLUMN_NAME, pnrRecord.getRequestKey());
                values.put(FIRST_NAME_COLUMN_NAME, pnrRecord.getFirstName());
                values.put(LAST_NAME_COLUMN_NAME, pnrRecord.getLastName());

                // booking_id is written only on insert; the update path never changes it.
                if (pnrRecord.getBookingId() != null) {
                    values.put(BOOKING_ID_COLUMN_NAME, pnrRecord.getBookingId());
                }

                beginTransaction();
                rowID = database.insert(PNR_LIST_TABLE, null, values);
                endTransaction();
            }
        }
        return rowID;
    }

    /**
     * Updates by PNR when pnrRecord has a confirmation number, otherwise by booking_id. Returns
     * the number of rows updated, which savePNR hands back as its row id.
     */
    private int updatePnrRecord(PnrSummary pnrRecord, ContentValues values) {
        String recordLocator = pnrRecord.getConfirmationNumber();
        String bookingId = recordLocator != null ? recordLocator : pnrRecord.getBookingId();
        String columnName = recordLocator != null ? PNR_COLUMN_NAME : BOOKING_ID_COLUMN_NAME;
        return database.update(PNR_LIST_TABLE, values, columnName + "=?",
                new String[]{bookingId});
    }

    /**
     * Updates the bag row when the record has a positive id that still exists, and inserts
     * otherwise. The result is the count of rows updated on the update path, and the new row id or
     * -1 on the insert path.
     */
    public long saveBagTrackingRecord(BaggageTrackingRecord bagRecord) {
        long rowID = 0;

        if (isUsingDeltaDatabase()) {
            ContentValues values = new ContentValues();
            values.put(BAG_TAG_NUMBER_COLUMN_NAME, bagRecord.getBagTagNumber());
            values.put(FILE_REFERENCE_NUMBER_COLUMN_NAME, bagRecord.getFileReferenceNumber());
            values.put(LAST_NAME_COLUMN_NAME, bagRecord.getLastName());
            values.put(WAITING_FOR_BAG, bagRecord.isWaitingForBag() ? 1 : 0);
            if (bagRecord.getDateOfLookup() != null) {
                values.put(LOOKUP_DATE_TIME_COLUMN_NAME, bagRecord.getDateOfLookup());
            } else {
                // The current time fills a missing lookup time; deleteExpiredTrackingRecords later
                // compares this text against its cutoff.
                values.put(LOOKUP_DATE_TIME_COLUMN_NAME, DeltaAndroidDateTimeUtils.getISOStringFromDate(new Date()));
            }

            beginTransaction();
            // The id > 0 test skips the lookup, so ids of 0 or below always insert.
            if (bagRecord.getId() > 0 && isBaggageTrackingRecordExist(bagRecord.getId())) {
                String whereClause = ID_COLUMN_NAME + EQUALS + QUESTION_MARK;
                rowID = database.update(BAGGAGE_TRACKING_TABLE, values, whereClause, new String[] {Integer.toString(bagRecord.getId(), 10)});
            } else {
                rowID = database.insert(BAGGAGE_TRACKING_TABLE, null, values);
            }
            endTransaction();
        }

        return rowID;
    }

    /**
     * Same upsert and return rules as saveBagTrackingRecord, for flight schedule searches.
     */
    public long saveFlightSchedulesTrackingRecord(FlightSchedulesTrackingRecord flightSchedRecord) {
        long rowID = 0;
        if (isUsingDeltaDatabase()) {
            ContentValues values = new ContentValues();
            values.put(DEPARTURE_NAME_COLUMN_NAME, flightSchedRecord.getDepartingCityCode());
            values.put(ARRIVAL_COLUMN_NAME, flightSchedRecord.getArrivalCityCode());
            values.put(DEPARTING_DATE_COLUMN_NAME, flightSchedRecord.getDepartingDate());

            if (flightSchedRecord.getDateOfLookup() != null) {
                values.put(LOOKUP_DATE_TIME_COLUMN_NAME, flightSchedRecord.getDateOfLookup());
            } else {
                values.put(LOOKUP_DATE_TIME_COLUMN_NAME, DeltaAndroidDateTimeUtils.getISOStringFromDate(new Date()));
            }

            beginTransaction();
            if (flightSchedRecord.getId() > 0 && isFlightSchedulesTrackingRecordExist(flightSchedRecord.getId())) {
                String whereClause = ID_COLUMN_NAME + EQUALS + QUESTION_MARK;
                rowID = database.update(FLIGHT_SCHEDULES_TRACKING_TABLE, values, whereClause, new String[] {Integer.toString(flightSchedRecord.getId(), 10)});
            } else {
                rowID = database.insert(FLIGHT_SCHEDULES_TRACKING_TABLE, null, values);
            }
            endTransaction();
        }

        return rowID;
    }

    /**
     * Same upsert rules for flight status searches; entries from getUpcomingFlightStatusRecords
     * carry id -1 and so are inserted.
     */
    public long saveFlightStatusRecord(FlightStatusRecord flightStatusRecord) {
        long rowID = 0;

        if (isUsingDeltaDatabase()) {
            ContentValues values = new ContentValues();
            values.put(DEPARTURE_NAME_COLUMN_NAME, flightStatusRecord.getDepartureCityCode());
            values.put(ARRIVAL_COLUMN_NAME, flightStatusRecord.getArrivalCityCode());
            values.put(FLIGHT_NUMBER_COLUMN_NAME, flightStatusRecord.getFlightNumber());
            values.put(HAS_MULTIPLE_FLIGHTS_COLUMN_NAME, flightStatusRecord.getHasMultipleFlights());

            if (flightStatusRecord.getDateOfLookup() != null) {
                values.put(LOOKUP_DATE_TIME_COLUMN_NAME, flightStatusRecord.getDateOfLookup());
            } else {
                values.put(LOOKUP_DATE_TIME_COLUMN_NAME, DeltaAndroidDateTimeUtils.getISOStringFromDate(new Date()));
            }

            beginTransaction();
            if (flightStatusRecord.getId() > 0 && isFlightStatusRecordExist(flightStatusRecord.getId())) {
                String whereClause = ID_COLUMN_NAME + EQUALS + QUESTION_MARK;
                rowID = database.update(FLIGHT_STATUS_TABLE, values, whereClause, new String[] {Integer.toString(flightStatusRecord.getId(), 10)});
            } else {
                rowID = database.insert(FLIGHT_STATUS_TABLE, null, values);
            }
            endTransaction();
        }

        return rowID;
    }

    /**
     * Upserts by airport code rather than id. The default lookup time uses yyyy-MM-dd HH:mm:ss,
     * the format getAirportCodesForRecentSearches compares against.
     */
    public long saveAirportDetailRecord(AirportDetailRecord airportDetailRecord) {
        long rowID = 0;

        if (isUsingDeltaDatabase()) {
            ContentValues values = new ContentValues();
            values.put(AIRPORT_NAME_COMLUMN_NAME, airportDetailRecord.getAirportName());
            values.put(AIRPORT_CODE_COLUMN_NAME, airportDetailRecord.getAirportCode());
            values.put(HAS_SKY_CLUB_COLUMN_NAME, airportDetailRecord.isHasPeltaNia() ? 1 : 0);
            values.put(LATITUDE_COLUMN_NAME, airportDetailRecord.getLatitude());
            values.put(LONGITUDE_COLUMN_NAME, airportDetailRecord.getLongitude());
            values.put(HAS_ENTERED_SKY_CLUB_DATA_COLUMN_NAME, airportDetailRecord.isPeltaNiaDataEntered() ? 1 : 0);
            values.put(IS_SEARCHED_COLUMN_NAME, airportDetailRecord.isSearched() ? 1 : 0);

            if (airportDetailRecord.getDateOfLookup() != null) {
                values.put(LOOKUP_DATE_TIME_COLUMN_NAME, airportDetailRecord.getDateOfLookup());
            } else {
                values.put(LOOKUP_DATE_TIME_COLUMN_NAME, DeltaAndroidDateTimeUtils.getFormattedDateString(new Date(), "yyyy-MM-dd HH:mm:ss"));
            }

            beginTransaction();

            // Before checking the code, isAirportInAirportDetail purges expired airport rows in a
            // transaction nested inside this one. An airport whose stored lookup time is over
            // three days old is therefore deleted and re-inserted, not updated.
            if (isAirportInAirportDetail(airportDetailRecord.getAirportCode())) {
                String whereClause = AIRPORT_CODE_COLUMN_NAME + EQUALS + QUESTION_MARK;
                rowID = database.update(AIRPORT_DETAILS_TABLE, values, whereClause, new String[] {airportDetailRecord.getAirportCode()});
            } else {
                rowID = database.insert(AIRPORT_DETAILS_TABLE, null, values);
            }
            endTransaction();
        }

        return rowID;
    }

    /**
     * Upserts by notification_confirmation, storing the flight-status flag from a boolean.
     */
    public long saveNotification(FlightNotificationDO notification) {
    long rowID  = 0;

    if (isUsingDeltaDatabase()) {
        ContentValues values = new ContentValues();
        values.put(NOTIFICATION_CONFIRMATION_COLUMN_NAME, notification.getRegistrationSequenceNumber());
        values.put(PNR_COLUMN_NAME, notification.getRecordLocator());
        values.put(FLIGHT_NUMBER_COLUMN_NAME, notification.getFlightNumber());
        values.put(DEPARTURE_TIME_COLUMN_NAME, notification.getLocalFlightDate());
        values.put(IS_FROM_FLIGHT_STATUS, notification.isForFlightStatus());

        beginTransaction();

        if (isNotificationRecordExist(notification.getRegistrationSequenceNumber())) {
            String whereClause = NOTIFICATION_CONFIRMATION_COLUMN_NAME + EQUALS + QUESTION_MARK;
            rowID = database.update(NOTIFICATION_TABLE, values, whereClause, new String[] {notification.getRegistrationSequenceNumber()});
        } else {
            rowID = database.insert(NOTIFICATION_TABLE, null, values);
        }
        endTransaction();
    }

    return rowID;
}

    /**
     * Counts boarding pass confirmation numbers missing from PNR_List. It reopens the connection
     * first when needed but does not release it.
     */
    public int getBoardingPassAndPnrMismatchCount() {
        int mismatchCount = 0;
        Cursor cursor;
        initializeOrReuseDatabase();
        if (isUsingDeltaDatabase()) {
            cursor = database.rawQuery(BOARDING_PASS_AND_PNR_MISMATCH_COUNT_QUERY, null);
            if (isCursorPopulated(cursor)) {
                mismatchCount = cursor.getInt(0);
            }
            closeCursor(cursor);
        }
        return mismatchCount;
    }

    /**
     * Returns all countries from airports.db sorted by name, or an empty list on another file; the
     * first CountryCode argument is null.
     */
    public ArrayList<CountryCode> getCountryCodesAlphabeticalOrder() {
        ArrayList<CountryCode> countryCodes = new ArrayList<>();
        Cursor cursor;

        if (isUsingAirportDatabase()) {
            cursor = database.rawQuery(COUNTRY_CODES_ALPHABETICAL_ORDER, null);

            if (isCursorPopulated(cursor)) {
                do {
                    String alpha2Code = cursor.getString(cursor.getColumnIndex(ALPHA_TWO_CODE_COLUMN_NAME));
                    String alpha3Code = cursor.getString(cursor.getColumnIndex(ALPHA_THREE_CODE_COLUMN_NAME));
                    String name = cursor.getString(cursor.getColumnIndex(NAME_COLUMN_NAME));
                    String phoneCode = cursor.getString(cursor.getColumnIndex(PHONE_CODE_COLUMN_NAME));

                    CountryCode countryCode = new CountryCode(null, alpha2Code, alpha3Code, name, phoneCode);

                    countryCodes.add(countryCode);
                } while (cursor.moveToNext());
                closeCursor(cursor);
            }
        }
        return countryCodes;
    }

    /**
     * Commits any open transaction, then gives back this instance's delta.db count or closes the
     * airports.db connection. Exceptions are logged, not thrown.
     */
    public void closeDatabase() {
        try {
            if (database != null && database.isOpen()) {
                // insert and delete open a transaction and rely on this call to commit it.
                endTransaction();
                if (isUsingDeltaDatabase()) {
                    // The flag makes repeated calls release only one count, so the shared counter
                    // never drops below what other instances still hold.
                    if (holdsDeltaConnection) {
                        holdsDeltaConnection = false;
                        DeltaDatabaseOpenHelper deltaDatabaseHelper = DeltaDatabaseOpenHelper.getHelper(this.context);
                        deltaDatabaseHelper.closeDatabase();
                    }
                } else {
                    // Once this connection is closed, the airport singleton's getWritableDatabase
                    // opens a new one on the next constructor or reopen.
                    database.close();
                }
            }
        } catch (Exception e) {
            DLog.log(TAG, e, Log.ERROR);
        }

    }

    /**
     * Does nothing without an open connection; otherwise starts a transaction, nested if one is
     * already open.
     */
    private void beginTransaction() {
        if (database != null && database.isOpen()) {
            database.beginTransaction();
        }
    }

    /**
     * Marks the current level successful before ending it, so the work commits when the outermost
     * level ends. setTransactionSuccessful throws IllegalStateException when the level is already
     * marked. That exception goes to CrashTracker, and the finally still ends the level.
     */
    private void endTransaction() {
        if (database.inTransaction()) {
            try {
                database.setTransactionSuccessful();
            } catch (IllegalStateException e) {
                CrashTracker.trackStackTrace(TAG, e);
            } finally {
                database.endTransaction();
            }
        }
    }

    /**
     * Singleton open helper for delta.db that shares one SQLiteDatabase among all DatabaseHelper
     * instances. It opens the database on the first getDatabase and closes it when matching
     * closeDatabase calls bring the count back to zero.
     */
    private static class DeltaDatabaseOpenHelper extends SQLiteOpenHelper{
        private static final String TAG = DatabaseHelper.class.getSimpleName();
        /**
         * The single instance, created on the first getHelper call with the context passed then.
         */
        private static DeltaDatabaseOpenHelper helper;
        private SQLiteDatabase mDatabase;
        /**
         * Number of getDatabase calls not yet matched by closeDatabase.
         */
        private AtomicInteger openCounter = new AtomicInteger(0);
         //Database version
        private static final int DATABASE_VERSION	= 53;

        DeltaDatabaseOpenHelper(Context context) {
            super(context, DELTA_DATABASE_NAME, null, DATABASE_VERSION);
        }

        /**
         * Synchronized so two threads cannot create two helpers for the same file.
         */
        public static synchronized DeltaDatabaseOpenHelper getHelper(Context context) {
            if (helper == null) {
                helper = new DeltaDatabaseOpenHelper(context);
                DLog.log(TAG, "instance is null, creating", Log.DEBUG);
            }
            return helper;
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            String CREATE_PARKING_TABLE					= "CREATE TABLE if not exists " + PARKING_TABLE +
                    " (id INTEGER , image BLOB, note VARCHAR(60), latitude double, longitude double, saveLocation int);";

            // booking_id is not in this statement; alterPnrListTable adds it at the end of
            // onCreate.
            String CREATE_PNR_LIST_TABLE = "CREATE TABLE if not exists " + PNR_LIST_TABLE +
                    "(" +  PNR_COLUMN_NAME + " VARCHAR, " + ETICKET_COLUMN_NAME + " VARCHAR, " + ITINERARY_DETAIL_COLUMN_NAME + " VARCHAR, " + NOTIFICATION_CONFIRMATION_COLUMN_NAME + " VARCHAR, " + IS_PROFILE_ITINERARY_COLUMN_NAME + " INT, " + FIRST_NAME_COLUMN_NAME + " VARCHAR, " + LAST_NAME_COLUMN_NAME + " VARCHAR, " + DEPARTURE_TIME_COLUMN_NAME + " DATE" + ");";

            String CREATE_NOTIFICATIONS_TABLE = "CREATE TABLE if not exists " + NOTIFICATION_TABLE +
                    "(" + PNR_COLUMN_NAME + " VARCHAR, " + NOTIFICATION_CONFIRMATION_COLUMN_NAME + " VARCHAR, " + FLIGHT_NUMBER_COLUMN_NAME + " VARCHAR, " + DEPARTURE_TIME_COLUMN_NAME + " DATE, " + IS_FROM_FLIGHT_STATUS + " INT);";

            // The INTEGER PRIMARY KEY id columns alias the SQLite rowid, so insert assigns them
            // and the ids the records carry are row ids.
            String CREATE_BAGGAGE_TRACKING_TABLE = "CREATE TABLE if not exists " + BAGGAGE_TRACKING_TABLE + " ( " + ID_COLUMN_NAME + " INTEGER PRIMARY KEY" +
                    ", " + LAST_NAME_COLUMN_NAME + " VARCHAR" + ", " + BAG_TAG_NUMBER_COLUMN_NAME + " VARCHAR"
                    + ", " + FILE_REFERENCE_NUMBER_COLUMN_NAME + " VARCHAR, " + WAITING_FOR_BAG + " int, " + LOOKUP_DATE_TIME_COLUMN_NAME
                    + " DATE" + ");";

            String CREATE_FLIGHT_SCHEDULES_TRACKING_TABLE = "CREATE TABLE if not exists " + FLIGHT_SCHEDULES_TRACKING_TABLE + " ( " + ID_COLUMN_NAME + " INTEGER PRIMARY KEY" +
                    ", " + DEPARTURE_NAME_COLUMN_NAME + " VARCHAR" + ", " + ARRIVAL_COLUMN_NAME + " VARCHAR"
                    + ", " + DEPARTING_DATE_COLUMN_NAME + " DATE, " + LOOKUP_DATE_TIME_COLUMN_NAME
                    + " DATE" + ");";

            // New files get is_searched and lookup_time here; alterAirportDetailsTable adds them
            // to files created without them.
            String CREATE_AIRPORT_DETAILS_TABLE = "CREATE TABLE if not exists " + AIRPORT_DETAILS_TABLE + " (" +
                    AIRPORT_NAME_COMLUMN_NAME + " VARCHAR " + ", " + AIRPORT_CODE_COLUMN_NAME + " VARCHAR" +
                    ", " + LATITUDE_COLUMN_NAME + " double" + ", " + LONGITUDE_COLUMN_NAME + " double" +
                    ", " + HAS_SKY_CLUB_COLUMN_NAME + " int" + ", " + HAS_ENTERED_SKY_CLUB_DATA_COLUMN_NAME + " int" +
                    ", " + IS_SEARCHED_COLUMN_NAME + " INTEGER DEFAULT 0 NOT NULL" +
                    ", " + LOOKUP_DATE_TIME_COLUMN_NAME + " DATE" + ");";

            String CREATE_FLIGHT_STATUS_SEARCHES_TABLE = "CREATE TABLE if not exists " + FLIGHT_STATUS_TABLE + " ( " + ID_COLUMN_NAME + " INTEGER PRIMARY KEY" +
                    ", " + DEPARTURE_NAME_COLUMN_NAME + " VARCHAR" + ", " + ARRIVAL_COLUMN_NAME + " VARCHAR" +
                    ", " + FLIGHT_NUMBER_COLUMN_NAME + " VARCHAR, " + HAS_MULTIPLE_FLIGHTS_COLUMN_NAME + " INT, " + LOOKUP_DATE_TIME_COLUMN_NAME
                    + " DATE" + ");";

            String CREATE_WALLET_TRANSACTION_HISTORY_TABLE = "CREATE TABLE if not exists " + WALLET_TRANSACTION_HISTORY_TABLE + " ( " +
                    PNR_COLUMN_NAME + " VARCHAR" + ", " +
                    DEPARTURE_TIME_COLUMN_NAME + " VARCHAR" + ", " +
                    DEPARTURE_NAME_COLUMN_NAME + " VARCHAR" + ", " +
                    ARRIVAL_COLUMN_NAME + " VARCHAR" + ", " +
                    CUSTOMER_ID + " VARCHAR" + ", " +
                    WALLET_TRANSACTION_ID + " VARCHAR" +
                    ");";

            String CREATE_GEOFENCES_TABLE = "CREATE TABLE if not exists " + GEOFENCES_TABLE + "(" +
                    PNR_COLUMN_NAME + " VARCHAR, " +
                    ARRIVAL_COLUMN_NAME + " VARCHAR, " +
                    DEPARTURE_NAME_COLUMN_NAME + " VARCHAR" +
                    ");";

            db.execSQL(CREATE_PARKING_TABLE);
            db.execSQL(CREATE_PNR_LIST_TABLE);
            db.execSQL(CREATE_NOTIFICATIONS_TABLE);
            db.execSQL(CREATE_BAGGAGE_TRACKING_TABLE);
            db.execSQL(CREATE_FLIGHT_SCHEDULES_TRACKING_TABLE);
            db.execSQL(CREATE_AIRPORT_DETAILS_TABLE);
            db.execSQL(CREATE_FLIGHT_STATUS_SEARCHES_TABLE);
            db.execSQL(CREATE_WALLET_TRANSACTION_HISTORY_TABLE);
            db.execSQL(CREATE_GEOFENCES_TABLE);
            // Tables for mapped model classes, with statements built by
            // DatabaseRecord.createQuery.
            db.execSQL(DatabaseRecord.createQuery(BoardingPass.class));
            db.execSQL(DatabaseRecord.createQuery(UpsellInfo.class));
            db.execSQL(DatabaseRecord.createQuery(Notification.class));
            db.execSQL(DatabaseRecord.createQuery(Message.class));
            db.execSQL(DatabaseRecord.createQuery(Voucher.class));
            db.execSQL(DatabaseRecord.createQuery(FlightLegItem.class));
            db.execSQL(DatabaseRecord.createQuery(CheckInNotification.class));
            // Runs after the CREATE statements, since isColumnExists queries each table and needs
            // it to exist.
            alterAirportDetailsTable(db);
            alterPnrListTable(db);
        }

        /**
         * Upgrades by repair rather than by version steps. It creates missing tables, adds missing
         * columns, drops trip_extras, then lets DatabaseRecord.upgrade handle the mapped model tables. The
         * same path runs for every old version, so each step must do nothing when it has already
         * been applied.
         */
        @Override
        public void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion) {
            // onCreate runs first, so every table exists before isColumnExists queries it below.
            onCreate(database);
            if (!DatabaseHelper.isColumnExists(database, NOTIFICATION_TABLE, IS_FROM_FLIGHT_STATUS)) {
                database.execSQL(ALTER_NOTIFICATION);
            }
            if (!DatabaseHelper.isColumnExists(database, BAGGAGE_TRACKING_TABLE, WAITING_FOR_BAG)) {
                database.execSQL(ALTER_BAGGAGE_TRACKING);
            }
            // Checked through sqlite_master before the DROP, which also carries IF EXISTS.
            if (DatabaseHelper.doesTableExist(database, TRIP_EXTRAS_TABLE)) {
                database.execSQL(String.format("DROP TABLE IF EXISTS %s", TRIP_EXTRAS_TABLE));
            }
            DatabaseRecord.upgrade(UpsellInfo.class, database, oldVersion, newVersion);
            DatabaseRecord.upgrade(Notification.class, database, oldVersion, newVersion);
            DatabaseRecord.upgrade(Voucher.class, database, oldVersion, newVersion);
            DatabaseRecord.upgrade(BoardingPass.class, database, oldVersion, newVersion);
            DatabaseRecord.upgrade(Message.class, database, oldVersion, newVersion);
        }

        /**
         * Delegates to SQLiteOpenHelper.close, which closes the database this helper opened.
         */
        @Override
        public synchronized void close() {
            super.close();
        }

        /**
         * Adds is_searched and lookup_time to airport_details when absent, but only if the
         * delta.db file exists under the static databasePath.
         */
        public void alterAirportDetailsTable(SQLiteDatabase db) {
            if (AirportDatabaseOpenHelper.checkDataBase(DELTA_DATABASE_NAME)) {
                if (!DatabaseHelper.isColumnExists(db, AIRPORT_DETAILS_TABLE, IS_SEARCHED_COLUMN_NAME)) {
                    db.execSQL("ALTER TABLE " + AIRPORT_DETAILS_TABLE + " ADD COLUMN " + IS_SEARCHED_COLUMN_NAME + " INTEGER DEFAULT 0 NOT NULL");
                }

                if (!DatabaseHelper.isColumnExists(db, AIRPORT_DETAILS_TABLE, LOOKUP_DATE_TIME_COLUMN_NAME)) {
                    db.execSQL("ALTER TABLE " + AIRPORT_DETAILS_TABLE + " ADD COLUMN " + LOOKUP_DATE_TIME_COLUMN_NAME + " DATE");
                }
            }
        }

        /**
         * Adds booking_id to PNR_List when absent; existing rows then read NULL there until
         * savePNR writes a value.
         */
        public void alterPnrListTable(SQLiteDatabase db) {
            if (!DatabaseHelper.isColumnExists(db, PNR_LIST_TABLE, BOOKING_ID_COLUMN_NAME)) {
                db.execSQL("ALTER TABLE " + PNR_LIST_TABLE + " ADD COLUMN " + BOOKING_ID_COLUMN_NAME + " VARCHAR");
            }
        }

        /**
         * Opens the writable database when the count goes from 0 to 1, and returns the cached one
         * otherwise. Example: two helpers call this and the count is 2; after one closeDatabase it
         * is 1 and the database stays open.
         */
        public synchronized SQLiteDatabase getDatabase() {
            if (openCounter.incrementAndGet() == 1) {
                mDatabase = getWritableDatabase();
            }
            return mDatabase;
        }

        /**
         * Closes the database when the count returns to 0; the next getDatabase then reopens it
         * through getWritableDatabase. Synchronized with getDatabase so an open and a close cannot
         * interleave.
         */
        public synchronized void closeDatabase() {
            if (openCounter.decrementAndGet() == 0) {
                mDatabase.close();
            }
        }
    }

    /**
     * Singleton open helper for airports.db. Its schema and data come from the file that
     * copyDataBase writes, not from onCreate or onUpgrade.
     */
    public static class AirportDatabaseOpenHelper extends SQLiteOpenHelper {
        private static final String AIRPORTS_TAG = "AirportDatabaseOpenHelper";
        private static AirportDatabaseOpenHelper helper;
        private Context context;

        /**
         * Returns the one instance, creating it with the first context passed.
         */
        public static synchronized AirportDatabaseOpenHelper getHelper(Context context) {
            if (helper == null) {
                DLog.log(AIRPORTS_TAG, "instance is null, creating", Log.DEBUG);
                helper = new AirportDatabaseOpenHelper(context);
            } else {
                DLog.log(AIRPORTS_TAG, "instance is not null, reusing", Log.DEBUG);
            }
            return helper;
        }

        /**
         * The schema number is handed to SQLiteOpenHelper, which compares it with the one stored
         * in the file.
         */
        AirportDatabaseOpenHelper(Context context) {
            super(context, AIRPORT_DATABASE_NAME, null, 23);
            this.context = context;
        }

        /**
         * Empty: the tables arrive with the copied file.
         */
        @Override
        public void onCreate(SQLiteDatabase db) {
        }

        @Override
        public void onUpgrade(SQLiteDatabase database, int oldVersion,
                              int newVersion) {
            DLog.log(AIRPORTS_TAG, "database is being upgraded, should go through AirportDatabaseCopyHelper", Log.DEBUG);
        }

        @Override
        public synchronized void close() {
            super.close();
        }

        /**
         * Checks that databasePath plus the name exists; for AIRPORT_DATABASE_NAME it tests
         * <dataDir>/databases/airports.db.
         */
        public static boolean checkDataBase(String datbaseName) {
            File f = new File(DatabaseHelper.getDatabasePath() + datbaseName);
            return f.exists();
        }

        /**
         * Copies the raw resource airports over databasePath plus airports.db in 1024-byte chunks,
         * replacing any file already there.
         */
        public void copyDataBase() throws IOException {
            InputStream myInput = context.getResources().openRawResource(com.cynorix.mobile.android.R.raw.airports);

            String outputFileName = DatabaseHelper.getDatabasePath() + AIRPORT_DATABASE_NAME;

            OutputStream myOutput = null;

            try {
                myOutput = new FileOutputStream(outputFileName);

                byte[] buffer = new byte[1024];
                int length;

                // read returns -1 at the end of the stream, which ends the loop.
                while ((length = myInput.read(buffer)) > 0) {
                    myOutput.write(buffer, 0, length);
                }
            } finally {
                // Flushes and closes the output, then closes the input, whether or not the copy
                // threw.
                if (myOutput != null) {
                    myOutput.flush();
                    myOutput.close();
                }
                if (myInput != null) {
                    myInput.close();
                }
            }
        }
    }

    /**
     * Sets itinerary_detail to the empty string on every PNR_List row and returns how many rows
     * changed; the other trip columns keep their values.
     */
    public long clearItineraryDetailsForMigration() {
        long rowID = 0;

        if (isUsingDeltaDatabase()) {
            ContentValues values = new ContentValues();
            values.put(ITINERARY_DETAIL_COLUMN_NAME, "");

            beginTransaction();
            rowID = database.update(PNR_LIST_TABLE, values, null, null);
            endTransaction();
        }

        return rowID;
    }

    /**
     * Removes geofences, then wallet history, whose PNR is no longer in PNR_List, so it belongs
     * after trips are deleted.
     */
    public void cleanUpDeletedTripInformation() {
        deleteGeofencesNotInPNRTable();
        deleteWalletTransactionHistoryNotInPNRTable();
    }

    /**
     * For each PnrDTO, deletes the UpsellInfo rows with that confirmation number; the finally
     * closes the trip cache helper even when a delete throws.
     */
    public void deleteUpsellInfo(final List<PnrDTO> pnrs) {
        // Upsell records are mapped through the trip cache's helper, opened on the same database.
        app.trips.cache.DatabaseHelper tripsHelper = new app.trips.cache.DatabaseHelper(getContext());
        try {
            for (PnrDTO pnrDTO : pnrs) {
                new UpsellInfo().usingDatabase(tripsHelper).deleteByQuery("CONFIRMATION_NUMBER = ?", new String[]{pnrDTO.getConfirmationNumber()});
            }
        } finally {
            tripsHelper.close();
        }
    }

    /**
     * Opens a helper on airportDBName, reads the countries and closes it; a name other than
     * airports.db returns an empty list.
     */
    public static ArrayList<CountryCode> countryCodes(Context ctx, String airportDBName) {
        DatabaseHelper helper = new DatabaseHelper(ctx, airportDBName);
        ArrayList<CountryCode> countryCodes = helper.getCountryCodesAlphabeticalOrder();
        helper.closeDatabase();
        return countryCodes;
    }

    /**
     * Reads the table's column names from an unfiltered SELECT * cursor without stepping through
     * its rows. The table must exist, or the query throws.
     */
    public static boolean isColumnExists(SQLiteDatabase db, String tableName, String columnName) {
        boolean exist = false;

        Cursor cursor = db.query(tableName, null, null, null, null, null, null);

        if (cursor != null) {
            exist = (cursor.getColumnIndex(columnName) >= 0);

            if (!cursor.isClosed()) {
                cursor.close();
            }
        }

        return exist;
    }

    /**
     * Looks the name up in sqlite_master. The name is concatenated into the SQL, and the callers
     * here pass a table constant.
     */
    public static boolean doesTableExist(SQLiteDatabase db, String tableName) {
        boolean exist = false;

        Cursor cursor = db.rawQuery("select DISTINCT tbl_name from sqlite_master where tbl_name = '" + tableName + "'", null);


        if (cursor != null) {
            exist = (cursor.getCount() > 0);
            cursor.close();
        }

        return exist;
    }

    /**
     * Counts matching rows through DatabaseUtils.queryNumEntries, reopening the connection first
     * and releasing it afterwards.
     */
    public long queryNumOfEntries(String table, String where, String[] whereArgs) {
        initializeOrReuseDatabase();
        long count = DatabaseUtils.queryNumEntries(database, table, where, whereArgs);
        closeDatabase();
        return count;
    }

    /**
     * Reopens if needed, runs the callback for each row, closes the cursor and releases the
     * connection.
     */
    public void executeRawQuery(String query, Transaction transaction) {
        initializeOrReuseDatabase();
        Cursor cursor = database.rawQuery(query, null);
        this.executeInCusor(cursor, transaction);
        closeDatabase();
    }

    /**
     * Returns the number of ground transportation rows for the upper-cased code, or 0 when the
     * helper is not on airports.db.
     */
    public int getCountOfGroundTransportationOptionsFor(String airportCode) {
		if(isUsingAirportDatabase()) {
			final String query = String.format(AIRPORT_GROUND_TRANSPORTATION_OPTIONS_QUERY_FOR_AIRPORT_CODE, replaceSingleQuotes(airportCode));

			final Cursor cursor = database.rawQuery(query, null);
			final int count = cursor.getCount();

			cursor.close();

			return count;
		} else {
			return 0;
		}
	}

    /**
     * Opens a transaction that closeDatabase then commits; returns the new row id, or -1 on
     * failure.
     */
    public long insert(String table, String nullColumnHack, ContentValues values) {
        initializeOrReuseDatabase();
        beginTransaction();
        long rowID = database.insert(table, nullColumnHack, values);
        closeDatabase();
        return rowID;
    }

    /**
     * Uses whatever connection this instance has, starts a transaction and relies on closeDatabase
     * to commit it and release the count.
     */
    public int delete(String table, String whereClause, String[] whereArgs) {
        beginTransaction();
        int rowsAffected = database.delete(table, whereClause, whereArgs);
        closeDatabase();
        return rowsAffected;
    }

    /**
     * Deletes the delta.db file through Context.deleteDatabase whichever file this instance uses.
     * Returns false when nothing was deleted or the call threw.
     */
    public boolean dropDeltaDatabase() {
        boolean wasDeleted = false;
        try {
            wasDeleted = this.context.deleteDatabase(DatabaseHelper.DELTA_DATABASE_NAME);   
        } catch (Exception e) {
            DLog.log(TAG, e, Log.ERROR);
        }

        return wasDeleted;
    }

    /**
     * Deletes the file first, then releases this instance's connection.
     */
    public void drop() {
        dropDeltaDatabase();
        closeDatabase();
    }

    /**
     * Drops delta_users from whichever file this instance has open; IF EXISTS makes a repeat call
     * do nothing.
     */
    public void dropDeltaUsersTable() {
        database.execSQL("DROP TABLE IF EXISTS delta_users");
    }
}
