/*
 * Lets a user look up flights either by flight number or by a departure and arrival city pair, for
 * a day picked from a three-entry spinner of today, tomorrow and yesterday. Text watchers and
 * click listeners share the searchType field and the search button's enabled state: typing a
 * flight number switches to flight-number mode and clears both city fields, while tapping a city
 * field switches to city mode and opens PredictiveCitySearch for a result. The search button, and
 * a result returned from RecentSearches, build a Bundle and navigate through appStateViewModel's
 * navController to a flight status result route or the flight schedules list route. The
 * "zulu_flight_status" toggle picks which flight status route is used and how its date is
 * formatted. Search type, both airport codes and the spinner position are kept across recreation
 * through the saved-instance Bundle.
 */
package com.cynorix.mobile.android.flightstatus;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.format.DateUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import com.cynorix.mobile.android.AppResourceIds;
import com.cynorix.mobile.android.DeltaApplication;
import com.cynorix.mobile.android.PredictiveCitySearch;
import com.cynorix.mobile.android.ResourceIds2;
import com.cynorix.mobile.android.ResourceIds3;
import com.cynorix.mobile.android.basemodule.commons.tracking.ErrorLogger;
import com.cynorix.mobile.android.basemodule.commons.util.AssetReader;
import com.cynorix.mobile.android.basemodule.commons.util.DateFormatter;
import com.cynorix.mobile.android.basemodule.flydeltaui.topappbar.TopBarActionUtils;
import com.cynorix.mobile.android.basemodule.uikit.dialog.DialogHelper;
import com.cynorix.mobile.android.basemodule.uikit.dialog.TitleCaseAlertDialog;
import com.cynorix.mobile.android.basemodule.uikit.view.EditTextControl;
import com.cynorix.mobile.android.basemodule.viewmodel.AppStateViewModelKt;
import com.cynorix.mobile.android.navigation.destinations.AppDestination;
import com.cynorix.mobile.android.recentsearches.RecentSearches;
import com.cynorix.mobile.android.util.AirportCityNames;
import com.cynorix.mobile.android.util.ListUtils;

import app.analytics.AnalyticsFacade;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import kotlin.Unit;

import com.cynorix.mobile.android.util.DeltaAndroidUIUtils;

import keyboard.KeyboardHelper;

import com.cynorix.mobile.android.basemodule.uikit.view.BaseFragment;

import ColorResources.StringIds;

/**
 * The city EditTexts show the airport's full name, while the matching code fields hold the airport
 * code that is actually sent on, so the text and the code are set together only in
 * handlePredictiveCitySearch.
 */
public class FlightStatusFragment extends Hilt_FlightStatusFragment {
    private EditText departCity;
    /**
     * Set only from a predictive city search result and read when a city-pair search is posted; it
     * stays null until a departure airport has been picked.
     */
    private String departureAirportCode;
    private EditText arriveCity;
    private String arrivalAirportCode;
    private EditText flightNumberControl;
    private Button searchButton;
    /**
     * Index into the date spinner, where 0 is today, 1 is tomorrow and 2 is yesterday, matching
     * the order built in populateArrayWithDates and the offsets in getSchedulesPostDate.
     */
    private int dateSpinnerPosition;
    /**
     * Decides which branch postFlightStatus takes; listeners switch it as the user moves between
     * the flight number field and the city fields.
     */
    private SearchType searchType;

    /**
     * Keys for the four values written in onSaveInstanceState and read back in onCreate.
     */
    private static final String SEARCH_TYPE = "searchType";
    private static final String DEPARTURE_AIRPORT_CODE = "departureAirportCode";
    private static final String ARRIVAL_AIRPORT_CODE = "arrivalAirportCode";
    private static final String DATE_SPINNER_POSITION = "dateSpinnerPosition";
    /**
     * Fixed to Locale.US so the yyyy-MM-dd string for a city-pair search is built the same way
     * whatever the device language is.
     */
    SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.US);

    private enum SearchType {
        FLIGHT_NUMBER, CITY;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The top bar actions use requireContext, so they are built here, once the fragment has a
        // context.
        updateTopBar();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A restored state brings back the mode, both codes and the spinner index; a first
        // creation starts in flight-number mode with both codes null and index 0.
        if (savedInstanceState != null) {
            searchType = (SearchType) savedInstanceState.getSerializable(SEARCH_TYPE);
            departureAirportCode = savedInstanceState.getString(DEPARTURE_AIRPORT_CODE);
            arrivalAirportCode = savedInstanceState.getString(ARRIVAL_AIRPORT_CODE);
            dateSpinnerPosition = savedInstanceState.getInt(DATE_SPINNER_POSITION);
        } else {
            this.searchType = SearchType.FLIGHT_NUMBER;
        }
    }

    /**
     * Builds one top bar action that opens recent searches, and a back action that pops the
     * navigation back stack.
     */
    private void updateTopBar(){
        List actions = new ArrayList<>();
        actions.add(TopBarActionUtils.Companion.getTopBarRecentSearchesAction(requireContext(),
                () -> {
                    // The action can fire when the fragment is no longer added, and starting an
                    // activity for a result then needs a host, so the launch is skipped.
                    if (isFragmentAttached()) {
                        launchRecentSearchActivity();
                    }
                    return Unit.INSTANCE;
                }));


        updateTopAppBarState(
                ResourceIds3.flightStatusTitle,
                () -> {
                    appStateViewModel.navController.popBackStack();
                    return Unit.INSTANCE;
                },
                actions
        );
    }

    private boolean isFragmentAttached() {
        return isAdded() && getContext() != null;
    }

    private void launchRecentSearchActivity() {
        Intent intent = new Intent(getActivity(), RecentSearches.class);
        intent.putExtra("com.cynorix.mobile.andorid.screenSource", 1);
        // Request code 1 is also used for a departure city pick, so onActivityResult tells the two
        // apart by result code: 101 for recent searches, 1 for a city pick.
        startActivityForResult(intent, 1);
    }

    private static final int RECENT_SEARCHES_ID = 7;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(ResourceIds2.flightStatusLayout, container, false);
        final FragmentActivity activity = getActivity();

        searchButton = rootView.findViewById(AppResourceIds.flightStatusSearchButton);
        // postFlightStatus is a field initialised when the fragment is built, so it is already set
        // when the view is inflated.
        searchButton.setOnClickListener(postFlightStatus);

        departCity = rootView.findViewById(AppResourceIds.departCityField);
        arriveCity = rootView.findViewById(AppResourceIds.arriveCityField);

        // The request ids 1 and 2 come back as the request code, and handlePredictiveCitySearch
        // uses them to fill the departure or the arrival field.
        departCity.setOnClickListener(predictiveTextOnClickListener(1));
        arriveCity.setOnClickListener(predictiveTextOnClickListener(2));

        // Each field gets its own watcher instance, but both run the same check on both fields.
        departCity.addTextChangedListener(cityChangeListener());
        arriveCity.addTextChangedListener(cityChangeListener());

        flightNumberControl = (EditText) rootView.findViewById(AppResourceIds.flightNumberField);
        flightNumberControl.addTextChangedListener(flightNumberChangeListener());
        flightNumberControl.setOnKeyListener(getOnDoneListener());

        // Fills the date spinner and starts tracking its selection into dateSpinnerPosition.
        initailizeFltStatusLeavingSpinner(rootView);
        // The analytics view event is sent each time the view is created, including after a
        // configuration change.
        new AnalyticsFacade(activity.getApplication()).trackFlightStatusView();

        this.setHasOptionsMenu(true);
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Hides the soft keyboard so it does not stay open after the view is torn down.
        KeyboardHelper.hideKeyboard(requireActivity());
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        // The airport codes may still be null here; Bundle.putString stores a null value as is.
        super.onSaveInstanceState(outState);
        outState.putSerializable(SEARCH_TYPE, searchType);
        outState.putString(DEPARTURE_AIRPORT_CODE, departureAirportCode);
        outState.putString(ARRIVAL_AIRPORT_CODE, arrivalAirportCode);
        outState.putInt(DATE_SPINNER_POSITION, dateSpinnerPosition);
    }

    private TextWatcher cityChangeListener() {
        return new TextWatcher() {
            
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
            
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }
            
            @Override
            public void afterTextChanged(Editable editable) {
                // Only ever turns the button on, and only in city mode once both fields have text;
                // turning it off is left to the city field click listener and the flight number
                // watcher.
                if (searchType == SearchType.CITY && !isFieldEmpty(departCity) && !isFieldEmpty(arriveCity)) {
                    searchButton.setEnabled(true);
                }
            }
        };
    }

    private TextWatcher flightNumberChangeListener() {
        return new TextWatcher() {
            
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
            
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }
            
            @Override
            public void afterTextChanged(Editable s) {
                // The check does not trim, so a flight number of spaces still enables the button;
                // postFlightStatus trims and then does nothing for it. An emptied field disables
                // the button whatever the mode, so clearing it in city mode also disables search
                // until a city field changes again.
                if (!isFieldEmpty(flightNumberControl)) {
                    searchButton.setEnabled(true);
                    // The mode is switched before the city fields are cleared, so the city
                    // watchers that fire from those setText calls see flight-number mode and leave
                    // the button alone.
                    searchType = SearchType.FLIGHT_NUMBER;
                    departCity.setText("");
                    arriveCity.setText("");
                } else {
                    searchButton.setEnabled(false);
                }
            }
        };
    }

    private final View.OnClickListener postFlightStatus = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // With no connection nothing is posted and an info dialog is shown instead.
            if (DeltaApplication.isConnectedToInternet()) {
                if (isFlightNumberSearchType()) {
                    if (ListUtils.isNotEmpty(flightNumberControl.getText()
                            .toString().trim())) {
                        // The string from ListUtils.getDateStringForPosition goes through
                        // getCalendarForFlightDate, which accepts either a relative word or a
                        // yyyy-MM-dd date, and is formatted again as yyyy-MM-dd for the result
                        // route.
                        if(togglesManager.isFeatureEnabled("zulu_flight_status")) {
                            String flightDate = DateFormatter.formatDate(getCalendarForFlightDate(ListUtils.getDateStringForPosition(dateSpinnerPosition)).getTime(), "yyyy-MM-dd");
                            Bundle flightStatusBundle = new Bundle();
                            flightStatusBundle.putString("com.cynorix.mobile.android.flightDate", flightDate);
                            flightStatusBundle.putString("com.cynorix.mobile.android.airlineCode", "VS");
                            flightStatusBundle.putString("com.cynorix.mobile.android.flightNumber", flightNumberControl.getText().toString().trim());
                            AppStateViewModelKt.navigate(
                                    appStateViewModel.navController,
                                    AppDestination.FlightStatusResultDestination.INSTANCE.route(),
                                    flightStatusBundle,
                                    null
                            );
                        } else {
                            // With the toggle off, the date string from
                            // ListUtils.getDateStringForPosition is passed on unchanged to the
                            // legacy result route.
                            Bundle bundle = new Bundle();
                            bundle.putString("com.cynorix.mobile.android.flightDate",
                                    ListUtils.getDateStringForPosition(dateSpinnerPosition));
                            bundle.putString("com.cynorix.mobile.android.airlineCode",
                                    "VS");
                            bundle.putString("com.cynorix.mobile.android.flightNumber",
                                    flightNumberControl.getText().toString().trim());
                            AppStateViewModelKt.navigate(
                                    appStateViewModel.navController,
                                    AppDestination.LegacyFlightStatusResultDestination.INSTANCE.route(),
                                    bundle,
                                    null
                            );
                        }
                    }
                } else {
                    // In city mode the date comes from the spinner index as an offset from now:
                    // index 1 adds one day and index 2 subtracts one, then it is formatted as
                    // yyyy-MM-dd and logged with the index.
                    final Calendar schedulesPostDate = getSchedulesPostDate(dateSpinnerPosition);
                    String postedDate = dateFormat.format(schedulesPostDate.getTime());
                    ErrorLogger
                            .log("FlightStatusFragment - Selected Date - " + postedDate + " Spinner Position - "
                                    + dateSpinnerPosition);
                    // The codes are the ones last picked in the predictive search, not parsed from
                    // the visible field text.
                    String originCode = departureAirportCode;
                    String destinationCode = arrivalAirportCode;
                    if(togglesManager.isFeatureEnabled("zulu_flight_status")) {
                        Bundle flightSchedulesBundle = new Bundle();
                        // The "year" key carries the full yyyy-MM-dd date string built above.
                        flightSchedulesBundle.putString("com.cynorix.mobile.android.year", postedDate);
                        flightSchedulesBundle.putString("com.cynorix.mobile.android.departing", originCode);
                        flightSchedulesBundle.putString("com.cynorix.mobile.android.arriving", destinationCode);
                        flightSchedulesBundle.putBoolean("isFromFlightStatus", true);
                        AppStateViewModelKt.navigate(
                                appStateViewModel.navController,
                                AppDestination.FlightSchedulesListDestination.INSTANCE.route(),
                                flightSchedulesBundle,
                                null
                        );
                    } else {
                        Bundle flightSchedulesBundle = new Bundle();
                        flightSchedulesBundle.putString("com.cynorix.mobile.android.year", postedDate);
                        flightSchedulesBundle.putString("com.cynorix.mobile.android.departing", originCode);
                        flightSchedulesBundle.putString("com.cynorix.mobile.android.arriving", destinationCode);
                        flightSchedulesBundle.putBoolean("isFromFlightStatus", true);
                        AppStateViewModelKt.navigate(
                                appStateViewModel.navController,
                                AppDestination.FlightSchedulesListDestination.INSTANCE.route(),
                                flightSchedulesBundle,
                                null
                        );
                    }
                }
            } else {
                DialogHelper.showInfoDialog(getActivity());
            }
        }
    };

    /**
     * Starts from now in the locale given by AssetReader and shifts by a day for index 1 or 2;
     * index 0, and any other value, leaves today. Calendar.add carries across month and year ends,
     * so one day after the last day of a month gives the first of the next.
     */
    private Calendar getSchedulesPostDate(int dateSpinnerPosition) {
        final Calendar schedulesPostDate = Calendar.getInstance(AssetReader.getLocale(getContext()));
        if (dateSpinnerPosition == 1) {
            schedulesPostDate.add(Calendar.DAY_OF_MONTH, 1);
        } else if (dateSpinnerPosition == 2) {
            schedulesPostDate.add(Calendar.DAY_OF_MONTH, -1);
        }
        return schedulesPostDate;
    }

    private Calendar getCalendarForFlightDate(String dateInSelectedFormat) {
        Calendar calendar;
        // The comparison ignores case, so "TODAY" also counts as a relative word. Any other string
        // is parsed as yyyy-MM-dd by DateFormatter.
        if (!"Today".equalsIgnoreCase((dateInSelectedFormat)) &&
                !"Tomorrow".equalsIgnoreCase((dateInSelectedFormat)) &&
                !"Yesterday".equalsIgnoreCase((dateInSelectedFormat)))
            calendar = DateFormatter.parseToCalendar(dateInSelectedFormat, "yyyy-MM-dd");
        else {
            // Relative words use a Calendar with the default time zone and locale; "Today" keeps
            // the current time unchanged, and the other two move it one day either way.
            calendar = Calendar.getInstance();
            if ("Tomorrow".equalsIgnoreCase(dateInSelectedFormat))
                calendar.add(Calendar.DATE, 1);
            else if ("Yesterday".equalsIgnoreCase(dateInSelectedFormat))
                calendar.add(Calendar.DATE, -1);
        }
        return calendar;
    }

    private View.OnKeyListener getOnDoneListener() {
        return new View.OnKeyListener() {

            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only Enter is handled; any other key returns false so the EditText processes it
                // as usual.
                if (keyCode != KeyEvent.KEYCODE_ENTER)
                    return false;
                if (searchType == SearchType.FLIGHT_NUMBER) {
                    // In flight-number mode, Enter enables the button only when the field holds
                    // any text at all, with no trimming.
                    searchButton.setEnabled(!("".equals(((EditText) v).getText()
                            .toString())));
                }
                if (event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
                    // The keyboard is hidden through the flight number field's window token; the
                    // listener still returns false, so the Enter event also reaches the EditText's
                    // own handling.
                    InputMethodManager imm = (InputMethodManager) getActivity()
                            .getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (imm != null) {
                        imm.hideSoftInputFromWindow(
                                flightNumberControl.getApplicationWindowToken(), 0);
                    }
                }
                return false;
            }
        };
    }

    private void initailizeFltStatusLeavingSpinner(View rootView) {

        // Capacity 3 matches the three labels added below; the spinner index maps straight to
        // their order.
        ArrayList<String> list = new ArrayList<String>(3);
        populateArrayWithDates(list);
        Spinner flightStatsDate = (Spinner) rootView
                .findViewById(AppResourceIds.flightStatusDateSpinner);
        // The adapter shows the labels in list order, so the selected position is the index
        // getSchedulesPostDate and ListUtils.getDateStringForPosition expect.
        flightStatsDate.setAdapter(DeltaAndroidUIUtils.createSpinnerAdapter(list, getActivity()));

        flightStatsDate.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view,
                    int position, long id) {
                // The index is read only when a search is posted or a recent search returns, so
                // the latest selection is always the one used.
                dateSpinnerPosition = position;
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }
    
    /**
     * Labels are an English word plus the date formatted with abbreviated names, date and year.
     * The order today, tomorrow, yesterday must match index 0, 1 and 2 in getSchedulesPostDate.
     */
    private void populateArrayWithDates(ArrayList<String> dates) {
        Calendar tomorrowCal = Calendar.getInstance();
        // Inserting at 0, 1 and 2 into the empty list appends the labels in that order.
        dates.add(0,
                "Today, " + DateFormatter.formatDateTime(Calendar.getInstance(),
                        DateUtils.FORMAT_ABBREV_ALL | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_SHOW_YEAR));

        tomorrowCal.add(Calendar.DATE, 1);
        dates.add(1,
                "Tomorrow, " + DateFormatter.formatDateTime(tomorrowCal,
                        DateUtils.FORMAT_ABBREV_ALL | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_SHOW_YEAR));

        Calendar yesterdayCal = Calendar.getInstance();
        yesterdayCal.add(Calendar.DATE, -1);
        dates.add(2,
                "Yesterday, " + DateFormatter.formatDateTime(yesterdayCal,
                        DateUtils.FORMAT_ABBREV_ALL | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_SHOW_YEAR));
    }
    
    /**
     * A tap on a city field wipes it and the flight number, turns search off and switches to city
     * mode before opening the city search. The requestId passed in comes back as the request code.
     */
    private View.OnClickListener predictiveTextOnClickListener(final int requestId) {
        return new View.OnClickListener() {
            
            @Override
            public void onClick(View v) {
                EditText city = (EditText) v;
                // This setText fires the city watcher while the field is empty, so it cannot
                // enable the button.
                city.setText("");
                searchButton.setEnabled(false);
                // Clearing the flight number fires its watcher, which sees an empty field and
                // disables the button again; the mode is switched to city only after that.
                flightNumberControl.setText("");
                flightNumberControl.clearFocus();
                searchType = SearchType.CITY;
                Intent citySearch = new Intent(getActivity(), PredictiveCitySearch.class);
                startActivityForResult(citySearch, requestId);
            }
        };
    }

    /**
     * A result code of 1 with data is treated as a city pick for any request code; recent searches
     * are matched by request code 1 together with result code 101.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Result code 1 carries an airport picked in the predictive city search
        if (resultCode == 1 && data != null) {
            handlePredictiveCitySearch(requestCode, data);
        } else if (requestCode == 1
                && resultCode == 101) {
            handleRecentSearches(data, getActivity());
        }
    }

    /**
     * A nonzero "hasMultipleLookups" extra marks a city-pair search; otherwise the result is
     * treated as a flight-number search and returns silently when the flight number is empty.
     */
    private void handleRecentSearches(Intent data, final FragmentActivity activity) {
        if (DeltaApplication.isConnectedToInternet()) {
            String searchDepartureAirportCode = data.getStringExtra("com.cynorix.mobile.android.departing");
            String searchArrivalAirportCode = data.getStringExtra("com.cynorix.mobile.android.arriving");
            boolean hasMultipleLookups = data.getIntExtra(
                    "com.cynorix.mobile.android.hasMultipleLookups", 0) != 0;
            if (!hasMultipleLookups) {
                String flightNumber = data.getStringExtra("com.cynorix.mobile.android.flightNumber");
                if (!ListUtils.isNotEmpty(flightNumber)) {
                    return;
                }

                if(togglesManager.isFeatureEnabled("zulu_flight_status")) {
                    String flightStatusDate = data.getStringExtra("com.cynorix.mobile.android.flightDate");
                    // Recent searches hand the date back as MM/dd/yyyy, and the newer result route
                    // is given it as yyyy-MM-dd.
                    flightStatusDate = DateFormatter.convertDateFormat(flightStatusDate, "MM/dd/yyyy", "yyyy-MM-dd");
                    Bundle flightStatusBundle = new Bundle();
                    flightStatusBundle.putString("com.cynorix.mobile.android.airlineCode", "VS");
                    flightStatusBundle.putString("com.cynorix.mobile.android.flightNumber", data.getStringExtra("com.cynorix.mobile.android.flightNumber"));
                    flightStatusBundle.putString("com.cynorix.mobile.android.flightDate", flightStatusDate);
                    AppStateViewModelKt.navigate(
                            appStateViewModel.navController,
                            AppDestination.FlightStatusResultDestination.INSTANCE.route(),
                            flightStatusBundle,
                            null
                    );
                } else {
                    Bundle buildFlightBundle = new Bundle();
                    buildFlightBundle.putString("com.cynorix.mobile.android.arriving", searchArrivalAirportCode);
                    buildFlightBundle.putString("com.cynorix.mobile.android.departing", searchDepartureAirportCode);
                    // The legacy route gets the date string as stored, with "Today" when the extra
                    // is absent, plus both airport codes.
                    final String flightStatusDate = data.getStringExtra("com.cynorix.mobile.android.flightDate") != null
                            ? data.getStringExtra("com.cynorix.mobile.android.flightDate") : "Today";
                    buildFlightBundle.putString("com.cynorix.mobile.android.airlineCode", "VS");
                    buildFlightBundle.putString("com.cynorix.mobile.android.flightNumber", data.getStringExtra("com.cynorix.mobile.android.flightNumber"));
                    buildFlightBundle.putString("com.cynorix.mobile.android.flightDate", flightStatusDate);
                    AppStateViewModelKt.navigate(
                            appStateViewModel.navController,
                            AppDestination.LegacyFlightStatusResultDestination.INSTANCE.route(),
                            buildFlightBundle,
                            null
                    );
                }
            } else if (!AirportCityNames.isValidAirportCode(searchDepartureAirportCode)) {
                new TitleCaseAlertDialog.Builder(activity)
                        .setTitle(StringIds.alertTitle).setMessage(
                                activity.getString(ResourceIds3.invalidDepartureMessage))
                        .setCancelable(true)
                        .setPositiveButton(ResourceIds3.okButtonText, null).show();
            } else if (!AirportCityNames.isValidAirportCode(searchArrivalAirportCode)) {
                new TitleCaseAlertDialog.Builder(activity)
                        .setTitle(StringIds.alertTitle).setMessage(
                                activity.getString(ResourceIds3.invalidArrivalMessage))
                        .setCancelable(true)
                        .setPositiveButton(ResourceIds3.okButtonText, null).show();
            } else {
                // The date for a recent city-pair search is taken from the current spinner index,
                // not from the returned data.
                final Calendar schedulesPostDate = getSchedulesPostDate(dateSpinnerPosition);
                String postedDate = dateFormat.format(schedulesPostDate.getTime());
                if(togglesManager.isFeatureEnabled("zulu_flight_status")) {
                    Bundle flightSchedulesBundle = new Bundle();
                    flightSchedulesBundle.putString("com.cynorix.mobile.android.year", postedDate);
                    flightSchedulesBundle.putString("com.cynorix.mobile.android.departing", searchDepartureAirportCode);
                    flightSchedulesBundle.putString("com.cynorix.mobile.android.arriving", searchArrivalAirportCode);
                    flightSchedulesBundle.putBoolean("isFromFlightStatus", true);
                    AppStateViewModelKt.navigate(
                            appStateViewModel.navController,
                            AppDestination.FlightSchedulesListDestination.INSTANCE.route(),
                            flightSchedulesBundle,
                            null
                    );
                } else {
                    Bundle flightSchedulesBundle = new Bundle();
                    flightSchedulesBundle.putString("com.cynorix.mobile.android.year", postedDate);
                    flightSchedulesBundle.putString("com.cynorix.mobile.android.departing", searchDepartureAirportCode);
                    flightSchedulesBundle.putString("com.cynorix.mobile.android.arriving", searchArrivalAirportCode);
                    flightSchedulesBundle.putBoolean("isFromFlightStatus", true);
                    AppStateViewModelKt.navigate(
                            appStateViewModel.navController,
                            AppDestination.FlightSchedulesListDestination.INSTANCE.route(),
                            flightSchedulesBundle,
                            null
                    );
                }
            }
        } else {
            DialogHelper.showInfoDialog(activity);
        }
    }

    /**
     * Request code 1 fills the departure code and field, 2 the arrival ones, and any other code is
     * ignored. Setting the text fires the city watcher, which enables search once both fields have
     * text in city mode.
     */
    private void handlePredictiveCitySearch(int requestCode, Intent data) {
        String selectedAirportCode = data.getStringExtra("com.cynorix.mobile.android.airportCode");
        String selectedAirportName = data
                .getStringExtra("com.cynorix.mobile.andorid.airportFullName");
        if (requestCode == 1) {
            departureAirportCode = selectedAirportCode;
            departCity.setText(selectedAirportName);
        } else if (requestCode == 2) {
            arrivalAirportCode = selectedAirportCode;
            arriveCity.setText(selectedAirportName);
        }
    }

    /**
     * Reads text from an EditText or an EditTextControl; any other view keeps a zero-length value
     * and so counts as empty. Text is not trimmed, so whitespace counts as content.
     */
    private boolean isFieldEmpty(View view) {
        String fieldValue = "";
        if (view instanceof EditText) {
            fieldValue = ((EditText) view).getText().toString();
        } else if (view instanceof EditTextControl) {
            fieldValue = ((EditTextControl) view).getText();
        }
        return "".equals(fieldValue);
    }

    private boolean isFlightNumberSearchType() {
        return SearchType.FLIGHT_NUMBER == searchType;
    }
}
