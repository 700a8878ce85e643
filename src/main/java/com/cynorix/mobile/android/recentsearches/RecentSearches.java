/*
 * Shows a screen of recent and upcoming searches for one of three sources, chosen by an int extra
 * in the launching intent: flight status, flight schedules, or the airports map. onCreate picks
 * the source, fills the layouts from DatabaseHelper records, and records the matching tracking
 * event; an unknown source finishes at once. Tapping a row sends the search back to the caller
 * through setResult and finishes. Rows can be deleted from the context menu, or checked and then
 * deleted from the options menu; both paths share DELETE_ID and the editEnabled lists, and each
 * delete rebuilds the screen, which resets those lists and checkBoxes.
 */
package com.cynorix.mobile.android.recentsearches;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.format.DateUtils;
import android.view.ContextMenu;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cynorix.mobile.android.DeltaApplication;
import com.cynorix.mobile.android.R;
import com.cynorix.mobile.android.basemodule.commons.core.collections.CollectionUtilities;
import com.cynorix.mobile.android.basemodule.commons.util.DeltaAndroidDateTimeUtils;
import com.cynorix.mobile.android.basemodule.uikit.dialog.TitleCaseAlertDialog;
import com.cynorix.mobile.android.basemodule.uikit.font.FontHelper;
import com.cynorix.mobile.android.basemodule.uikit.view.BaseActivity;
import com.cynorix.mobile.android.database.DatabaseHelper;
import com.cynorix.mobile.android.database.airport.AirportListRecord;
import com.cynorix.mobile.android.database.flightschedules.FlightSchedulesTrackingRecord;
import com.cynorix.mobile.android.database.flightstatus.FlightStatusRecord;
import com.cynorix.mobile.android.util.AirlineCodeUtil;
import com.cynorix.mobile.android.util.DeltaAndroidUIUtils;
import com.cynorix.mobile.android.util.display.SharedDisplayUtil;
import com.cynorix.mobile.android.util.onclick.RecentSearchesOnClickUtil;
import com.cynorix.mobile.util.tracking.Omniture;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Objects;

/**
 * Holds per-screen state: the loaded records, the rows picked for deletion, and the checkboxes
 * made by the last populate call.
 */
public class RecentSearches extends BaseActivity {

    /**
     * Caps only the airport rows; the flight status and schedules lists show every stored record.
     */
    public static final int MAX_RECENT_SEARCHES = 4;
    /**
     * Values of the screenSource extra; anything else makes onCreate finish.
     */
    public static final int FLIGHT_STATUS_SOURCE = 1;
    public static final int FLIGHT_SCHEDULES_SOURCE = 2;
    public static final int AIRPORTS_MAP_SOURCE = 3;
    /**
     * Result codes passed to setResult so the caller can tell which kind of search came back.
     */
    public static final int FLIGHT_STATUS_RECENT_SEARCHES_DONE = 101;
    public static final int FLIGHT_SCHEDULES_RECENT_SEARCHES_DONE = 102;
    public static final int AIRPORTS_MAP_RECENT_SEARCHES_DONE = 103;
    /**
     * One item id serves both the context menu delete and the options menu delete; the two
     * handlers tell them apart only by which callback fires.
     */
    public static final int DELETE_ID = Menu.FIRST + 15;

    /**
     * Views given the default typeface in onCreate.
     */
    private static final int[] viewResourceIds = new int[] { R.id.secondary_screen_title_view };

    /**
     * Section headers given the bold typeface in onCreate.
     */
    private static final int[] viewBoldIds = new int[] { R.id.upcoming_flights_view, R.id.recent_searches_view };


    /**
     * Set once in onCreate from the intent; -1 means no source and leads to finish.
     */
    private int screenSource = -1;
    /**
     * Kept in row order so a context menu row id can index straight into it.
     */
    ArrayList<FlightStatusRecord> records;
    ArrayList<FlightSchedulesTrackingRecord> schedRecords = new ArrayList<>();
    ArrayList<AirportListRecord> airportRecentSearches = new ArrayList<>();
    ArrayList<String> airportCodes = new ArrayList<>();
    /**
     * Rebuilt by each populate call; areNoneChecked reads it to decide whether the options delete
     * has anything to do.
     */
    ArrayList<CheckBox> checkBoxes = new ArrayList<>();

    private RecentSearchesOnClickUtil recentSearchesOnClickUtil;
    private LinearLayout recentSearchesLayout;
    private LinearLayout upcomingFlightsLayout;
    /**
     * Id of the last row long-pressed; rows get their index in records or schedRecords as their
     * id.
     */
    private int contextMenuViewId;
    /**
     * Records whose box is checked, plus any row deleted from the context menu; emptied on each
     * flight status rebuild.
     */
    private ArrayList<FlightStatusRecord> editEnabledRecords;
    private ArrayList<FlightSchedulesTrackingRecord> editEnabledFlightSchedRecords;
    /**
     * Builds the result intent for a tapped flight row and ends the screen; the airport rows use
     * their own listener instead.
     */
    private RecentSearchesOnClickUtil.OnRecentSearchListener recentSearchesClickListener = dto -> {
        Intent intent = new Intent();
        int requestCode = 0;
        switch (screenSource) {
            case FLIGHT_STATUS_SOURCE:
                // Route extras are added only when present, so a flight-number search with no
                // route carries just the number.
                if (dto.getDestination() != null) {
                    intent.putExtra("com.cynorix.mobile.android.arriving", dto.getDestination());
                }
                if (dto.getOrigin() != null) {
                    intent.putExtra("com.cynorix.mobile.android.departing", dto.getOrigin());
                }
                // A non-empty flight number marks a single lookup (0) and carries the date as
                // MM/dd/yyyy; otherwise the flag is 1 and no date is sent.
                if ((dto.getFlightNumber() != null && !dto.getFlightNumber().equals(""))) {
                    intent.putExtra("com.cynorix.mobile.android.hasMultipleLookups", 0);
                    intent.putExtra("com.cynorix.mobile.android.flightNumber", dto.getFlightNumber());
                    intent.putExtra("com.cynorix.mobile.android.flightDate",
                            DeltaAndroidDateTimeUtils.getFormattedTimeString(dto.getFlightDate().getTime(), "MM/dd/yyyy"));
                } else {
                    intent.putExtra("com.cynorix.mobile.android.hasMultipleLookups", 1);
                }
                requestCode = FLIGHT_STATUS_RECENT_SEARCHES_DONE;

                break;
            case FLIGHT_SCHEDULES_SOURCE:
                intent.putExtra("com.cynorix.mobile.android.departing", dto.getOrigin());
                intent.putExtra("com.cynorix.mobile.android.arriving", dto.getDestination());
                // The date goes back as separate day, month and year values; the month is
                // Calendar's zero-based month, so March is 2.
                intent.putExtra("com.cynorix.mobile.android.day", dto.getFlightDate().get(Calendar.DAY_OF_MONTH));
                intent.putExtra("com.cynorix.mobile.android.month", dto.getFlightDate().get(Calendar.MONTH));
                intent.putExtra("com.cynorix.mobile.android.year", dto.getFlightDate().get(Calendar.YEAR));
                intent.putExtra("com.cynorix.mobile.android.timeOfDay", dto.getFlightSchedulesTimeOfDay());
                requestCode = FLIGHT_SCHEDULES_RECENT_SEARCHES_DONE;
                break;
            // For any other source the result code stays 0 and the intent carries no extras.
            default:
                break;
        }

        // The request code doubles as the result code, so the caller sees 101 or 102 here.
        setResult(requestCode, intent);
        finish();
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.recent_searches);
        // The extra key is read exactly as written; a missing extra gives -1 and the default
        // branch below.
        screenSource = getIntent().getIntExtra("com.cynorix.mobile.andorid.screenSource", -1);


        // Fonts are applied to the whole decor view before the layouts are filled in.
        SharedDisplayUtil sharedDisplayUtil = new SharedDisplayUtil(getApplicationContext());
        sharedDisplayUtil.setViewsDefaultTypeFace(getWindow().getDecorView(), viewResourceIds);
        sharedDisplayUtil.setViewsBoldTypeFace(getWindow().getDecorView(), viewBoldIds);

        upcomingFlightsLayout = findViewById(R.id.upcoming_flights_layout);
        recentSearchesLayout = findViewById(R.id.recent_searches_dynamic_layout);

        // The click helper must get its listener before any populate call builds rows from it.
        recentSearchesOnClickUtil = new RecentSearchesOnClickUtil(this);
        recentSearchesOnClickUtil.setOnRecentSearchListener(recentSearchesClickListener);
        Omniture pageReport = new Omniture(this.getApplication());
        // Each source fills its own layouts and then reports its page view.
        switch (screenSource) {
            case FLIGHT_STATUS_SOURCE:
                populateFlightStatusSearches();
                pageReport.trackFlightStatusRecentSearches();
                break;
            case FLIGHT_SCHEDULES_SOURCE:
                populateFlightSchedulesSearches();
                pageReport.trackFlightSchedulesRecentSearches();
                break;
            case AIRPORTS_MAP_SOURCE:
                populateAirportMapRecentSearches();
                pageReport.trackAirportsMapRecentSearches();
                break;
            // No known source means there is nothing to show, so the screen closes.
            default:
                finish();
                break;
        }

    }

    /**
     * Deletes every schedules record in the database, then puts the empty message in place of the
     * rows.
     */
    public void clearAllFlightSchedules() {
        DatabaseHelper db = new DatabaseHelper(this);
        db.deleteFlightSchedulesTrackingRecords();
        db.closeDatabase();

        // The old rows and their checkboxes stay in checkBoxes until the next populate call.
        recentSearchesLayout.removeAllViews();
        TextView noSearchesFound = getNoSearchesTextView(25, 20, 0, 20, R.string.no_recent_searches);
        recentSearchesLayout.addView(noSearchesFound);
    }

    /**
     * Same as clearAllFlightSchedules, but for the flight status table.
     */
    public void clearAllFlightStatus() {
        DatabaseHelper db = new DatabaseHelper(this);
        db.deleteFlightStatusRecords();
        db.closeDatabase();

        recentSearchesLayout.removeAllViews();
        TextView noSearchesFound = getNoSearchesTextView(25, 20, 0, 20, R.string.no_recent_searches);
        recentSearchesLayout.addView(noSearchesFound);
    }

    /**
     * Builds the small bold message used for empty sections; padding values are in pixels.
     */
    private TextView getNoSearchesTextView(int left, int top, int right, int bottom, int res) {
        TextView textView = new TextView(getBaseContext(), null);
        FontHelper.applyBold(textView);
        textView.setText(getString(res));
        textView.setTextAppearance(getApplicationContext(), R.style.Widget_App_TextView_Tertiary_xSmall);
        FontHelper.applyDefaultFont(textView);
        textView.setPadding(left, top, right, bottom);
        return textView;
    }

    /**
     * Looks up each code in the separate airports database; codes with no match are skipped, so
     * the result keeps input order but may be shorter.
     */
    private ArrayList<AirportListRecord> getAirportListRecords(ArrayList<String> airportCodesFromAirportMap) {
        DatabaseHelper db = new DatabaseHelper(this, "airports.db");
        ArrayList<AirportListRecord> airportListRecords = new ArrayList<>();
        for (int i = 0; i < airportCodesFromAirportMap.size();i++){
            AirportListRecord record = AirportListRecord.getByAirportCode(airportCodesFromAirportMap.get(i), db);
            if(record != null) {
                airportListRecords.add(record);
            }
        }
        db.closeDatabase();
        return airportListRecords;
    }

    /**
     * Fills the airport list: hides the upcoming section and the recent header, then shows up to
     * MAX_RECENT_SEARCHES airports or the empty message.
     */
    private void populateAirportMapRecentSearches() {
        recentSearchesLayout.removeAllViews();
        DeltaAndroidUIUtils.setElementVisibility(upcomingFlightsLayout, View.GONE);
        DeltaAndroidUIUtils.setElementVisibility(findViewById(R.id.recent_searches_view), View.GONE);
        // Same id as recentSearchesLayout, so this is the same container cleared just above.
        LinearLayout dynamicLayout = findViewById(R.id.recent_searches_dynamic_layout);
        dynamicLayout.removeAllViews();
        LinearLayout airportsRecentSearchesLayout = findViewById(R.id.recent_searches_layout);
        TextView noRecentSearchesTextview = findViewById(R.id.no_recent_searches);
        View transparentLineSeparator = findViewById(R.id.transparent_line_separator);

        // This helper reads the stored codes; getAirportListRecords opens and closes its own
        // airports database.
        DatabaseHelper db = new DatabaseHelper(this);
        airportCodes = db.getAirportCodesForRecentSearches();
        airportRecentSearches = getAirportListRecords(airportCodes);

        if (airportRecentSearches == null || airportRecentSearches.isEmpty()) {
            noRecentSearchesTextview.setVisibility(View.VISIBLE);
            transparentLineSeparator.setVisibility(View.GONE);
        } else {
            // With six stored airports, the length becomes 4 and only the first four rows are
            // drawn.
            int airportRecentSearchesLength = airportRecentSearches.size();

            if (airportRecentSearches.size() > MAX_RECENT_SEARCHES) {
                airportRecentSearchesLength = MAX_RECENT_SEARCHES;
            }

            airportsRecentSearchesLayout.setVisibility(View.VISIBLE);

            LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            for (int i = 0; i < airportRecentSearchesLength; i++) {

                LinearLayout linearLayout = (LinearLayout) inflater.inflate(R.layout.airports_recent_search_item, null);
                // The row index becomes the view id, which is what the context menu later reads.
                linearLayout.setId(i);

                String airportCode = airportRecentSearches.get(i).getAirportCode();
                String airportName = airportRecentSearches.get(i).getAirportName();
                String cityName = airportRecentSearches.get(i).getCityName();
                String state = airportRecentSearches.get(i).getRegion();
                String country = airportRecentSearches.get(i).getCountryCode();

                TextView airportNameTextView = linearLayout.findViewById(R.id.airport_name);
                TextView airportLocationTextView = linearLayout.findViewById(R.id.airport_location);

                airportNameTextView.setText(airportCode + ": " + airportName);
                airportLocationTextView.setText(cityName + ", " + state + " " + country);

                dynamicLayout.addView(linearLayout);
                // Long-press offers delete, but onContextItemSelected acts only for the two flight
                // sources.
                registerForContextMenu(linearLayout);
                linearLayout.setTag(airportRecentSearches.get(i));
                // The lambda captures this row's airportCode, so each row returns its own airport.
                linearLayout.setOnClickListener(v -> {
                        // User clicked one of the recent airport searches.
                        Intent intent = new Intent();
                        // The flag and the chosen airport's code go back to the caller.
                        intent.putExtra("isSearched", true);
                        intent.putExtra("com.cynorix.mobile.android.airportCode", airportCode);
                        setResult(AIRPORTS_MAP_RECENT_SEARCHES_DONE, intent);
                        finish();
                });
            }
        }
        db.closeDatabase();
    }

    /**
     * Fills two sections for schedules: every stored search with a checkbox, and up to three
     * upcoming records without one.
     */
    private void populateFlightSchedulesSearches() {
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        DatabaseHelper db = new DatabaseHelper(this);
        schedRecords = db.getFlightSchedulesTrackingRecords();
        ArrayList<FlightSchedulesTrackingRecord> upcomingFlightSchedRecords = db.getUpcomingFlightSchedRecords();
        // The upcoming list is sorted before the first entries are taken.
        CollectionUtilities.genericAscDescSorter(upcomingFlightSchedRecords, false);
        // Keeps at most three records: with five upcoming, subList(0, 3) keeps the first three;
        // with two, both are kept.
        ArrayList<FlightSchedulesTrackingRecord> upcomingFourRecords = new ArrayList<>(upcomingFlightSchedRecords.subList(0, upcomingFlightSchedRecords.size() < 3 ? upcomingFlightSchedRecords.size() : 3));
        editEnabledFlightSchedRecords = new ArrayList<>();

        LinearLayout upcomingFlightSchedulesLayout = findViewById(R.id.upcoming_flights_dynamic_layout);
        // Both containers and the checkbox list are cleared so a repeat call after a delete does
        // not add duplicate rows.
        recentSearchesLayout.removeAllViews();
        upcomingFlightSchedulesLayout.removeAllViews();
        checkBoxes.clear();

        // An empty table shows the message in place of the rows.
        if (schedRecords.isEmpty()) {

            //no recent searches
            TextView flightStatusNoSearchesTextView = new TextView(getBaseContext());
            FontHelper.applyBold(flightStatusNoSearchesTextView);
            flightStatusNoSearchesTextView.setText(getString(R.string.no_recent_searches));
            flightStatusNoSearchesTextView.setTextAppearance(getApplicationContext(), R.style.Widget_App_TextView_Tertiary_xSmall);
            FontHelper.applyDefaultFont(flightStatusNoSearchesTextView);
            flightStatusNoSearchesTextView.setPadding(25, 20, 0, 20);
            recentSearchesLayout.addView(flightStatusNoSearchesTextView);

        } else {
            for (int i = 0; i < schedRecords.size(); i++) {

                FlightSchedulesTrackingRecord fsRecord = schedRecords.get(i);
                // The stored date is parsed from yyyy-MM-dd and shown in the device's date format
                // with weekday and year, abbreviated.
                Date fsDate = DeltaAndroidDateTimeUtils.getDateFromFormattedDate(fsRecord.getDepartingDate(), "yyyy-MM-dd");
                Calendar fsCal = DeltaAndroidDateTimeUtils.getCalendarFromDate(fsDate);
                String fsDateString = DeltaAndroidDateTimeUtils.getSystemFormattedDate(fsCal, DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_SHOW_WEEKDAY | DateUtils.FORMAT_SHOW_YEAR | DateUtils.FORMAT_ABBREV_ALL);

                LinearLayout flightStatusLinearLayoutRow = (LinearLayout) inflater.inflate(R.layout.flight_status_recent_search_item, null);
                // Index i matches the position in schedRecords, which onContextItemSelected relies
                // on.
                flightStatusLinearLayoutRow.setId(i);

                CheckBox editCheckBox = flightStatusLinearLayoutRow.findViewById(R.id.fs_recent_searches_cb);

                TextView departCityCode = flightStatusLinearLayoutRow.findViewById(R.id.fs_recent_search_dep_or_fn);
                TextView arrivalCityCode = flightStatusLinearLayoutRow.findViewById(R.id.fs_recent_searches_arrival_code);
                TextView departingDate = flightStatusLinearLayoutRow.findViewById(R.id.fs_recent_searches_departing_date);
                departCityCode.setText(fsRecord.getDepartingCityCode());
                arrivalCityCode.setText(fsRecord.getArrivalCityCode());
                departingDate.setText("on " + " " + fsDateString);


                CompoundButton.OnCheckedChangeListener checkListener = new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        // Checking adds this record to the delete list; unchecking removes it and
                        // shows the upcoming section again.
                        if (isChecked) {
                            editEnabledFlightSchedRecords.add(fsRecord);
                        } else {
                            editEnabledFlightSchedRecords.remove(fsRecord);
                            upcomingFlightsLayout.setVisibility(View.VISIBLE);
                        }
                    }
                };

                editCheckBox.setOnCheckedChangeListener(checkListener);
                checkBoxes.add(editCheckBox);

                Calendar cal = DeltaAndroidDateTimeUtils.getCalendarFromFormattedDate(fsRecord.getDepartingDate(), "yyyy-MM-dd");
                // The row passes route, date and the "D" code to the click helper, whose callback
                // is recentSearchesClickListener.
                flightStatusLinearLayoutRow.setOnClickListener(Objects.requireNonNull(recentSearchesOnClickUtil).new RecentSearchesOnClickListener(fsRecord.getDepartingCityCode(), fsRecord.getArrivalCityCode(), cal, "D"));

                registerForContextMenu(flightStatusLinearLayoutRow);
                recentSearchesLayout.addView(flightStatusLinearLayoutRow);
            }
        }

        // Upcoming rows get no id, no context menu and a hidden checkbox, so they can't be deleted
        // here.
        if(!upcomingFourRecords.isEmpty()) {
            for (int i = 0; i < upcomingFourRecords.size(); i++) {
                FlightSchedulesTrackingRecord fsRecord = upcomingFourRecords.get(i);

                Date fsDate = DeltaAndroidDateTimeUtils.getDateFromFormattedDate(fsRecord.getDepartingDate(), "yyyy-MM-dd");
                Calendar fsCal = DeltaAndroidDateTimeUtils.getCalendarFromDate(fsDate);
                String fsDateString = DeltaAndroidDateTimeUtils.getSystemFormattedDate(fsCal, DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_SHOW_WEEKDAY | DateUtils.FORMAT_SHOW_YEAR | DateUtils.FORMAT_ABBREV_ALL);

                LinearLayout flightStatusLinearLayoutRow = (LinearLayout) inflater.inflate(R.layout.flight_status_recent_search_item, null);
                CheckBox editCheckBox = flightStatusLinearLayoutRow.findViewById(R.id.fs_recent_searches_cb);

                TextView arrivalCityCode = flightStatusLinearLayoutRow.findViewById(R.id.fs_recent_searches_arrival_code);
                TextView departCityCode = flightStatusLinearLayoutRow.findViewById(R.id.fs_recent_search_dep_or_fn);
                TextView departingDate = flightStatusLinearLayoutRow.findViewById(R.id.fs_recent_searches_departing_date);

                editCheckBox.setVisibility(View.GONE);

                departCityCode.setText(fsRecord.getDepartingCityCode());
                arrivalCityCode.setText(fsRecord.getArrivalCityCode());

                departingDate.setText("on " + " " + fsDateString);

                Calendar cal = DeltaAndroidDateTimeUtils.getCalendarFromFormattedDate(fsRecord.getDepartingDate(), "yyyy-MM-dd");
                flightStatusLinearLayoutRow.setOnClickListener(Objects.requireNonNull(recentSearchesOnClickUtil).new RecentSearchesOnClickListener(fsRecord.getDepartingCityCode(), fsRecord.getArrivalCityCode(), cal, "D"));

                upcomingFlightSchedulesLayout.addView(flightStatusLinearLayoutRow);
            }

        } else {//No upcoming flight schedules records found
            TextView nextFlightNoRecordsTextView = new TextView(getBaseContext());
            FontHelper.applyBold(nextFlightNoRecordsTextView);
            nextFlightNoRecordsTextView.setText(getString(R.string.flight_status_no_upcoming_flights_found));
            nextFlightNoRecordsTextView.setTextAppearance(getApplicationContext(), R.style.Widget_App_TextView_Tertiary_xSmall);
            FontHelper.applyDefaultFont(nextFlightNoRecordsTextView);
            nextFlightNoRecordsTextView.setPadding(25, 20, 0, 20);
            upcomingFlightSchedulesLayout.addView(nextFlightNoRecordsTextView);
        }

        // The upcoming section is made visible at the end of every rebuild, whatever a checkbox
        // had hidden before.
        if (upcomingFlightsLayout.getVisibility() != View.VISIBLE)
            upcomingFlightsLayout.setVisibility(View.VISIBLE);

        db.closeDatabase();
    }

    /**
     * Fills two sections for flight status: every stored search with a checkbox, and every
     * upcoming record without one.
     */
    private void populateFlightStatusSearches() {

        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        //Create the list of flight status records
        records = new ArrayList<>();
        DatabaseHelper fsDb = new DatabaseHelper(this);
        // The empty list made just above is replaced by the database list.
        records = fsDb.getFlightStatusRecords();
        ArrayList<FlightStatusRecord> upcomingFlightStatusRecords = fsDb.getUpcomingFlightStatusRecords();
        editEnabledRecords = new ArrayList<>();

        LinearLayout upcomingFlightsDynamicLayout = findViewById(R.id.upcoming_flights_dynamic_layout);
        recentSearchesLayout.removeAllViews();
        upcomingFlightsDynamicLayout.removeAllViews();
        checkBoxes.clear();

        if (records.isEmpty()) {
            //no recent searches
            TextView fsNoSearchesTxtView = getNoSearchesTextView(25, 20, 0, 20, R.string.no_recent_searches);
            recentSearchesLayout.addView(fsNoSearchesTxtView);

        } else {
            // Loop through all the records, and create the layout for each
            for (int i = 0; i < records.size(); i++) {
                FlightStatusRecord fsRecord = records.get(i);
                LinearLayout fsLayoutRow = (LinearLayout) inflater.inflate(R.layout.flight_status_recent_search_item, null);
                // Index i matches the position in records, which the context menu delete relies
                // on.
                fsLayoutRow.setId(i);
                CheckBox editCheckBox = fsLayoutRow.findViewById(R.id.fs_recent_searches_cb);
                TextView arrivalCityCode = fsLayoutRow.findViewById(R.id.fs_recent_searches_arrival_code);
                TextView departCityOrFlightNumber = fsLayoutRow.findViewById(R.id.fs_recent_search_dep_or_fn);

                // A value of 1 marks a route search: departure and arrival codes fill the two
                // fields and the date sent on tap is today.
                if (fsRecord.getHasMultipleFlights() == 1) {

                    departCityOrFlightNumber.setText(fsRecord.getDepartureCityCode());
                    arrivalCityCode.setText(fsRecord.getArrivalCityCode());
                    // While a box is checked the upcoming section is hidden; unchecking any box
                    // shows it again, even if others stay checked.
                    CompoundButton.OnCheckedChangeListener checkListener = (buttonView, isChecked) -> {
                        if (isChecked) {
                            editEnabledRecords.add(fsRecord);
                            upcomingFlightsLayout.setVisibility(View.GONE);
                        } else {
                            editEnabledRecords.remove(fsRecord);
                            upcomingFlightsLayout.setVisibility(View.VISIBLE);
                        }
                    };

                    editCheckBox.setOnCheckedChangeListener(checkListener);

                    fsLayoutRow.setOnClickListener(Objects.requireNonNull(recentSearchesOnClickUtil).new RecentSearchesOnClickListener(fsRecord.getDepartureCityCode(), fsRecord.getArrivalCityCode(), Calendar.getInstance(), "D"));
                } else {

                    CompoundButton.OnCheckedChangeListener checkListener = (buttonView, isChecked) -> {
                        if (isChecked) {
                            editEnabledRecords.add(fsRecord);
                            upcomingFlightsLayout.setVisibility(View.GONE);
                        } else {
                            editEnabledRecords.remove(fsRecord);
                            upcomingFlightsLayout.setVisibility(View.VISIBLE);
                        }
                    };

                    editCheckBox.setOnCheckedChangeListener(checkListener);

                    // Flight-number rows hide the arrival field and put everything in one text.
                    arrivalCityCode.setVisibility(View.GONE);
                    String airports = "";
                    // The route suffix is added only when both codes are present: flight 123 from
                    // ATL to JFK shows the airline code, then "123 (ATL-JFK)".
                    if (fsRecord.getArrivalCityCode() != null && fsRecord.getDepartureCityCode() != null) {
                        airports = " (" + fsRecord.getDepartureCityCode() + "-" + fsRecord.getArrivalCityCode() + ")";
                    }
                    departCityOrFlightNumber.setText(AirlineCodeUtil.getAirlineCode() + fsRecord.getFlightNumber() + airports);
                    departCityOrFlightNumber.setPadding(10, 0, 0, 0);

                    // The four-argument listener is the flight-number form of the click helper,
                    // sent with today's date.
                    fsLayoutRow.setOnClickListener(recentSearchesOnClickUtil.new RecentSearchesOnClickListener(fsRecord.getFlightNumber(), fsRecord.getDepartureCityCode(),
                            fsRecord.getArrivalCityCode(), Calendar.getInstance()));
                }
                checkBoxes.add(editCheckBox);

                registerForContextMenu(fsLayoutRow);
                recentSearchesLayout.addView(fsLayoutRow);
            }
        }
        // A null or empty upcoming list shows the no-upcoming message.
        if (upcomingFlightStatusRecords == null || upcomingFlightStatusRecords.isEmpty()) {
            TextView fsNoUpcomingTxtView = getNoSearchesTextView(25, 20, 0, 20, R.string.flight_status_no_upcoming_flights_found);
            upcomingFlightsDynamicLayout.addView(fsNoUpcomingTxtView);
        }else{
            for (int i = 0; i < upcomingFlightStatusRecords.size(); i++) {

                FlightStatusRecord fsRecord = upcomingFlightStatusRecords.get(i);
                // Defaults to today and is replaced by the record's departure date when one is
                // stored.
                Calendar cal = Calendar.getInstance();

                LinearLayout flightStatusLinearLayoutRow = (LinearLayout) inflater.inflate(R.layout.flight_status_recent_search_item, null);
                CheckBox editCheckBox = flightStatusLinearLayoutRow.findViewById(R.id.fs_recent_searches_cb);
                TextView arrivalCityCode = flightStatusLinearLayoutRow.findViewById(R.id.fs_recent_searches_arrival_code);
                TextView departCityCode = flightStatusLinearLayoutRow.findViewById(R.id.fs_recent_search_dep_or_fn);
                editCheckBox.setVisibility(View.GONE);

                if(upcomingFlightStatusRecords.get(i).getDepartureDateTime() != null){
                    cal = DeltaAndroidDateTimeUtils.getCalendarFromFormattedDate(upcomingFlightStatusRecords.get(i).getDepartureDateTime(), "yyyy-MM-dd");
                }

                // Upcoming rows use the same route or flight-number layout as the recent rows, but
                // with the stored date.
                if (fsRecord.getHasMultipleFlights() == 1 ) {
                    departCityCode.setText(fsRecord.getDepartureCityCode());
                    arrivalCityCode.setText(fsRecord.getArrivalCityCode());
                    flightStatusLinearLayoutRow.setOnClickListener(Objects.requireNonNull(recentSearchesOnClickUtil).new RecentSearchesOnClickListener(fsRecord.getDepartureCityCode(),
                            fsRecord.getArrivalCityCode(), cal, "D"));
                } else {

                    String airports = "";
                    if (fsRecord.getArrivalCityCode() != null && fsRecord.getDepartureCityCode() != null) {
                        airports = " (" + fsRecord.getDepartureCityCode() + "-" + fsRecord.getArrivalCityCode() + ")";
                    }
                    arrivalCityCode.setVisibility(View.GONE);
                    departCityCode.setText(AirlineCodeUtil.getAirlineCode() + fsRecord.getFlightNumber() + airports);

                    flightStatusLinearLayoutRow.setOnClickListener(recentSearchesOnClickUtil.new RecentSearchesOnClickListener(fsRecord.getFlightNumber(), fsRecord.getDepartureCityCode(),
                            fsRecord.getArrivalCityCode(), cal));
                }

                upcomingFlightsDynamicLayout.addView(flightStatusLinearLayoutRow);

            }
        }


        // The upcoming section is made visible at the end of every rebuild, whatever a checkbox
        // had hidden before.
        if (upcomingFlightsLayout.getVisibility() != View.VISIBLE)
            upcomingFlightsLayout.setVisibility(View.VISIBLE);

        fsDb.closeDatabase();
    }

    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        super.onCreateContextMenu(menu, v, menuInfo);

        // Remembers which row was long-pressed; the row id is its index in the loaded list.
        contextMenuViewId = v.getId();
        menu.add(Menu.NONE, DELETE_ID, 0, getResources().getString(R.string.delete_recent_search));
    }

    @Override
    public boolean onContextItemSelected(MenuItem item) {

        int id = item.getItemId();

        if (id == DELETE_ID) {

            if (screenSource == FLIGHT_STATUS_SOURCE) {
                // The long-pressed record is added to the checked ones, so a context delete also
                // removes every row still checked.
                editEnabledRecords.add(records.get(contextMenuViewId));
                deleteRecentFlightStatusSearches();
            } else if (screenSource == FLIGHT_SCHEDULES_SOURCE) {
                editEnabledFlightSchedRecords.add(schedRecords.get(contextMenuViewId));
                deleteRecentFlightSchedulesSearches();
            }

            // Returns true for any source, including the airports map, where nothing is deleted.
            return true;
        }

        return super.onContextItemSelected(item);
    }

    public void deleteRecentFlightStatusSearches() {
        // Does nothing with an empty list; otherwise deletes each record by id and rebuilds, which
        // also empties editEnabledRecords.
        if (editEnabledRecords != null && !editEnabledRecords.isEmpty()) {
            DatabaseHelper db = new DatabaseHelper(this);
            for (FlightStatusRecord record : editEnabledRecords) {
                db.deleteFlightStatusRecordById(record.getId());
            }
            db.closeDatabase();
            populateFlightStatusSearches();
        }
    }

    public void deleteRecentFlightSchedulesSearches() {
        // Same flow as the flight status delete, using the schedules table and list.
        if (editEnabledFlightSchedRecords != null && !editEnabledFlightSchedRecords.isEmpty()) {
            DatabaseHelper db = new DatabaseHelper(this);
            for (FlightSchedulesTrackingRecord record : editEnabledFlightSchedRecords) {
                db.deleteFlightSchedulesTrackingRecordById(record.getId());
            }
            db.closeDatabase();
            populateFlightSchedulesSearches();
        }
    }


    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // Must clear on each prepare since Menu instance is the same.
        menu.clear();

        populateMenu(menu);

        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Cleared first so the delete item is not added twice when both create and prepare run.
        menu.clear();
        populateMenu(menu);
        return super.onCreateOptionsMenu(menu);
    }
    private void populateMenu(Menu menu) {

        // Shares DELETE_ID with the context menu item, but this path deletes only checked rows.
        MenuItem clearRecents = menu.add(Menu.NONE, DELETE_ID, 0, R.string.delete);
        clearRecents.setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);
        clearRecents.setIcon(R.drawable.menu_clear_recent);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == DELETE_ID) {
            // With no box checked the user gets an error dialog instead of a delete.
            if (areNoneChecked()) {
                showErrorDialog();
            } else {
                deleteRecentSearches();
            }
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void applyTheme() {
        // Applies the app theme manager's default style.
        setTheme(DeltaApplication.getAppThemeManager().getDefaultStyle());
    }


    /**
     * The dialog can't be dismissed by back or outside taps; only its OK button closes it.
     */
    private void showErrorDialog() {

        new TitleCaseAlertDialog.Builder(this)
                .setMessage(R.string.error_none_selected)
                .setCancelable(false)
                .setNegativeButton(R.string.ok, null)
                .show();
    }


    /**
     * Airports map has no clear path here; only the two flight sources are handled.
     */
    public void clearAllRecentSearches() {
        switch (screenSource) {
            case FLIGHT_STATUS_SOURCE:
                clearAllFlightStatus();
                break;
            case FLIGHT_SCHEDULES_SOURCE:
                clearAllFlightSchedules();
                break;


            default:
                break;
        }
    }

    /**
     * Routes to the delete for the current source; the airports map does nothing.
     */
    public void deleteRecentSearches() {
        switch (screenSource) {
            case FLIGHT_STATUS_SOURCE:
                deleteRecentFlightStatusSearches();
                break;
            case FLIGHT_SCHEDULES_SOURCE:
                deleteRecentFlightSchedulesSearches();
                break;


            default:
                break;
        }
    }

    /**
     * Returns true only when no box in checkBoxes is checked.
     */
    public boolean areNoneChecked() {
        for (CheckBox checkbox : checkBoxes) {
            if (checkbox.isChecked()) {
                // The first checked box found is removed from checkBoxes before returning false;
                // the rebuild after a delete refills the list anyway.
                checkBoxes.remove(checkbox);
                return false;
            }
        }
        return true;
    }
}
