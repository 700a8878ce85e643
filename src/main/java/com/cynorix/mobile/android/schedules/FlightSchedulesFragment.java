/*
 * Collects a departure airport, an arrival airport, a date and a time-of-day choice, then opens
 * the schedules list with them. Airport codes arrive through onActivityResult from a city search
 * activity. A recent search returns a whole query, which is replayed by clicking the find button
 * on the next resume. The date lives in separate year, zero-based month and day fields plus a
 * yyyy-MM-dd string. The date picker, recent searches and state restore each refresh that string
 * and the shown text through showCurrentDate. On search, a feature toggle picks between two bundle
 * layouts for the same destination route.
 */
package com.cynorix.mobile.android.schedules;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cynorix.mobile.android.AppResourceIds;
import com.cynorix.mobile.android.DeltaApplication;
import com.cynorix.mobile.android.LayoutIds;
import com.cynorix.mobile.android.PredictiveCitySearch;
import com.cynorix.mobile.android.ResourceIds;
import com.cynorix.mobile.android.StringResources;
import com.cynorix.mobile.android.basemodule.commons.tracking.ErrorLogger;
import com.cynorix.mobile.android.basemodule.commons.util.AssetReader;
import com.cynorix.mobile.android.basemodule.commons.util.DateFormatter;
import com.cynorix.mobile.android.basemodule.flydeltaui.topappbar.TopBarActionUtils;
import com.cynorix.mobile.android.basemodule.uikit.dialog.DialogHelper;
import com.cynorix.mobile.android.basemodule.uikit.dialog.TitleCaseAlertDialog;
import com.cynorix.mobile.android.basemodule.viewmodel.AppStateViewModelKt;
import com.cynorix.mobile.android.navigation.destinations.AppDestination;
import com.cynorix.mobile.android.recentsearches.RecentSearches;
import org.apache.commons.lang3.StringUtils;
import app.analytics.AnalyticsFacade;
import widgets.FontApplier;
import resources.StringIds;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import kotlin.Unit;

/**
 * Fragment that initializes the search for flight schedules.
 */
public class FlightSchedulesFragment extends SchedulesBaseFragment {
    private final static int RECENT_SEARCHES_ID = 7;
    /**
     * Bundle key for the spinner index, saved in onSaveInstanceState and read back in
     * onViewStateRestored.
     */
    private static final String TIME_SPINNER_POSITION = "timeSpinnerPosition";

    private EditText departCity;
    private EditText arriveCity;
    private CheckBox directFlights;
    private Spinner schedSearchTime;
    private EditText schedSearchDate;
    /**
     * Airport codes are set only from activity results or restored state, and a blank one stops
     * the search with an error dialog.
     */
    private String departureAirportCode;
    private String arrivalAirportCode;

    /**
     * The chosen date in yyyy-MM-dd form; the toggled search path sends it under the year key.
     */
    private String selectDate;
    private int currentYear;
    /**
     * Zero-based like Calendar.MONTH, so the third month is held as 2.
     */
    private int currentMonth;
    private int currentDay;
    /**
     * Holds the index last reported by the spinner listener. The search uses it to index the local
     * and zulu value arrays, so each array needs an entry for every spinner option.
     */
    private int timeSpinnerPosition;
    /**
     * Set when a recent search comes back and cleared in onResume once the search has been
     * replayed.
     */
    private boolean isFromRecentSearches = false;
    /**
     * Locale.US keeps the formatted date in ASCII digits whatever the device locale is.
     */
    SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.US);

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(ResourceIds.flightSchedulesLayout, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        updateTopBar();

        // Analytics tracking call
        new AnalyticsFacade(getActivity().getApplication()).trackFlightSchedulesScreen();

        departCity = (EditText) view.findViewById(AppResourceIds.departCityField);
        arriveCity = (EditText) view.findViewById(AppResourceIds.arriveCityField);

        // The city pickers are wired only if the device is online when the view is made; otherwise
        // tapping these fields opens no search on this view.
        if (isConnectedToInternet()) {
            departCity.setOnClickListener(onClickListenerWithCode(1));
            arriveCity.setOnClickListener(onClickListenerWithCode(2));
        }
        directFlights = (CheckBox) view.findViewById(AppResourceIds.directFlightsCheckBox);
        schedSearchTime = (Spinner) view.findViewById(AppResourceIds.schedSearchTimeSpinner);
        // Passing false starts the spinner disabled with the direct-flight list, which is the same
        // state the checkbox toggle gives when the box is checked.
        initializeSchedSearchTimeSpinner(false);

        directFlights.setOnClickListener(toggleDirectFlights);

        findFlightsButton(view).setOnClickListener(findFlightSchedules);
        schedSearchDate = (EditText) view.findViewById(AppResourceIds.schedSearchDateField);
        schedSearchDate.setOnClickListener(datePickerClickListener());

        // The current date from this calendar seeds the date fields, the yyyy-MM-dd string and the
        // shown text.
        Calendar now = Calendar.getInstance(AssetReader.forCalendar(getContext()));
        initializeDateVariables(now);
        setDateDisplay(now);
    }

    private Button findFlightsButton(View view) {
        return (Button) view.findViewById(AppResourceIds.findFlightsButton);
    }

    /**
     * Copies the calendar's year, zero-based month and day into the fields and formats selectDate
     * from it, without touching the shown text.
     */
    private void initializeDateVariables(Calendar calendar) {
        currentYear = calendar.get(Calendar.YEAR);
        currentMonth = calendar.get(Calendar.MONTH);
        currentDay = calendar.get(Calendar.DAY_OF_MONTH);
        selectDate = dateFormat.format(calendar.getTime());
    }

    private void setDateDisplay(Calendar calendar) {
        schedSearchDate.setText(DateFormatter.formatCalendarWithStyle(calendar, 524308));
    }

    /** Sets selectDate and the displayed date from currentYear, currentMonth and currentDay. */
    private void showCurrentDate() {
        // A fresh calendar keeps the current time of day, and set() rolls over out-of-range parts
        // leniently, so only the date part matters here.
        Calendar calendar = Calendar.getInstance();
        calendar.set(currentYear, currentMonth, currentDay);
        selectDate = dateFormat.format(calendar.getTime());
        setDateDisplay(calendar);
    }

    /**
     * Rebuilds the spinner through FontApplier, reassigns the field to the returned spinner and
     * reattaches the listener that records the chosen index. True loads the time-of-day list and
     * enables the spinner; false loads the direct-flight list and disables it.
     */
    private void initializeSchedSearchTimeSpinner(boolean direct) {
        String[] timesArray;
        if (direct) {
            timesArray = getResources().getStringArray(LayoutIds.timeOfDayOptions);

        } else {
            timesArray = getResources().getStringArray(LayoutIds.directFlightTimeOptions);
        }
        ArrayList<String> times = new ArrayList<>(Arrays.asList(timesArray));
        schedSearchTime = FontApplier.createSpinner(getView(), getActivity(), AppResourceIds.schedSearchTimeSpinner, times);
        schedSearchTime.setEnabled(direct);
        schedSearchTime.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                setTimeSpinnerPosition(FlightSchedulesFragment.this, position);
            }

            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }

    /**
     * Checking the box passes false, which disables the spinner and loads the direct-flight list;
     * unchecking it passes true, which enables the full time-of-day list.
     */
    private View.OnClickListener toggleDirectFlights = new View.OnClickListener() {

        public void onClick(View paramAnonymousView) {
            initializeSchedSearchTimeSpinner(!directFlights.isChecked());
        }
    };

    private View.OnClickListener findFlightSchedules = new View.OnClickListener() {

        public void onClick(View view) {
            if (isConnectedToInternet()) {
                // The checks run in order (connection, then departure, then arrival), and only the
                // first failure is shown.
                if (StringUtils.isBlank(departureAirportCode)) {
                    errorDialogForInvalidCity(StringIds.errorTitle, getString(StringResources.invalidDepartureCityMessage));
                } else if (StringUtils.isBlank(arrivalAirportCode)) {
                    errorDialogForInvalidCity(StringIds.errorTitle, getString(StringResources.invalidArrivalCityMessage));
                } else {
                    String[] timeOfDayLocalValues = getResources().getStringArray(LayoutIds.timeOfDayLocalValues);
                    String[] timeOfDayZuluValues = getResources().getStringArray(LayoutIds.timeOfDayZuluValues);
                    ErrorLogger.logMessage("FlightSchedulesFragment - SelectedDate - " + selectDate + " SpinnerPosition - " + timeSpinnerPosition);

                    // When the toggle is on, the date goes as one yyyy-MM-dd string and the time
                    // as a zulu value, with the direct choice sent as a separate boolean.
                    if (togglesManager.isFeatureEnabled("zulu_flight_status")) {
                        Bundle bundle = new Bundle();
                        bundle.putBoolean("directFlight", directFlights.isChecked());
                        bundle.putString("com.cynorix.mobile.android.year", selectDate);
                        bundle.putString("com.cynorix.mobile.android.timeOfDay", timeOfDayZuluValues[timeSpinnerPosition]);
                        bundle.putString("com.cynorix.mobile.android.departing", departureAirportCode);
                        bundle.putString("com.cynorix.mobile.android.arriving", arrivalAirportCode);
                        AppStateViewModelKt.navigate(appStateViewModel.navController, AppDestination.FlightSchedulesListDestination.INSTANCE.route(), bundle, null);

                    } else {
                        // Direct flights are requested with the "D" time-of-day code.
                        Bundle bundle = new Bundle();
                        bundle.putString("com.cynorix.mobile.android.day", Integer.toString(currentDay, 10));
                        // The month stays zero-based, so a date in the third month sends "2" here
                        // while selectDate reads 03.
                        bundle.putString("com.cynorix.mobile.android.month", Integer.toString(currentMonth, 10));
                        bundle.putString("com.cynorix.mobile.android.year", Integer.toString(currentYear, 10));
                        bundle.putString("com.cynorix.mobile.android.timeOfDay", directFlights.isChecked() ? "D" : timeOfDayLocalValues[timeSpinnerPosition]);
                        bundle.putString("com.cynorix.mobile.android.departing", departureAirportCode);
                        bundle.putString("com.cynorix.mobile.android.arriving", arrivalAirportCode);
                        AppStateViewModelKt.navigate(appStateViewModel.navController, AppDestination.FlightSchedulesListDestination.INSTANCE.route(), bundle, null);
                    }
                }
            } else {
                // When offline, the search shows a message dialog and neither validates nor
                // navigates.
                DialogHelper.showMessageDialog(getActivity(), getText(StringIds.noInternetMessage), getText(StringIds.noInternetTitle), StringIds.okButtonText, null);
            }

        }

    };

    private void updateTopBar() {
        List topAppBarActions = new ArrayList<>();
        // The recent-searches action in the top bar opens the RecentSearches activity; returning
        // Unit.INSTANCE satisfies the Kotlin function type.
        topAppBarActions.add(TopBarActionUtils.Companion.getTopBarRecentSearchesAction(requireContext(), () -> {
            launchRecentSearchActivity();
            return Unit.INSTANCE;
        }));

        updateTopAppBarState(StringResources.flightSchedulesTitle, () -> {
            // Back pops the navigation stack instead of finishing the activity.
            appStateViewModel.navController.popBackStack();
            return Unit.INSTANCE;
        }, topAppBarActions);
    }

    private void launchRecentSearchActivity() {
        Intent intent = new Intent(getActivity(), RecentSearches.class);
        intent.putExtra("com.cynorix.mobile.andorid.screenSource", 2);
        // Request code 2 is shared with the arrival city picker; onActivityResult tells them apart
        // by result code, 1 for a city and 102 for a recent search.
        startActivityForResult(intent, 2);
    }

    private View.OnClickListener datePickerClickListener() {
        // Opens on the last accepted day. The month is
        // zero-based as DatePickerDialog expects.
        return view -> new DatePickerDialog(getActivity(), mDateSetListener, currentYear, currentMonth, currentDay).show();
    }

    private final DatePickerDialog.OnDateSetListener mDateSetListener = (datePickerView, year, monthOfYear, dayOfMonth) -> {
        // These fields change only after validation, so a rejected date leaves the picker's start,
        // the legacy search date, selectDate and the text on the last accepted date.
        if (checkDate(monthOfYear, dayOfMonth, year)) {
            currentYear = year;
            currentMonth = monthOfYear;
            currentDay = dayOfMonth;
            showCurrentDate();
        }
    };

    /**
     * Accepts a date up to 331 days after now and rejects one earlier than two days before now.
     * Both bounds are built from the current moment, and selectedDate keeps the current time of
     * day. For example, one day back or 300 days ahead passes, while 332 days ahead fails.
     */
    private boolean checkDate(int monthOfYear, int dayOfMonth, int year) {
        Calendar selectedDate = Calendar.getInstance();
        selectedDate.set(year, monthOfYear, dayOfMonth);
        int maxDate = 331;
        Calendar maxCalendarDate = Calendar.getInstance();
        maxCalendarDate.add(Calendar.DAY_OF_MONTH, maxDate);
        if (selectedDate.after(maxCalendarDate)) {
            TitleCaseAlertDialog.Builder builder = new TitleCaseAlertDialog.Builder(getActivity());
            // The dialog is shown without waiting, so false returns at once and the picked date is
            // dropped; OK only moves focus to the spinner.
            builder.setTitle(StringIds.errorTitle)
                    .setMessage(StringResources.dateTooFarAheadMessage)
                    .setPositiveButton(StringResources.ok,
                            (dialog, whichButton) -> schedSearchTime.requestFocus()).show();

            return false;
        }
        int minDate = -2;
        Calendar minCalendarDate = Calendar.getInstance();
        minCalendarDate.add(Calendar.DAY_OF_MONTH, minDate);
        if (selectedDate.before(minCalendarDate)) {
            TitleCaseAlertDialog.Builder builder = new TitleCaseAlertDialog.Builder(getActivity());
            builder.setTitle(StringIds.errorTitle)
                    .setMessage(StringResources.dateTooEarlyMessage)
                    .setPositiveButton(StringResources.ok,
                            (dialog, whichButton) -> schedSearchTime.requestFocus()).show();

            return false;
        }
        return true;
    }

    /**
     * Shows a cancelable dialog whose OK button has no listener, so OK just closes it.
     */
    private void errorDialogForInvalidCity(int title, String message) {
        TitleCaseAlertDialog.Builder builder = new TitleCaseAlertDialog.Builder(getActivity());
        builder.setTitle(title)
                .setMessage(message)
                .setCancelable(true)
                .setPositiveButton(StringResources.ok, null)
                .show();
    }

    private boolean isConnectedToInternet() {
        return DeltaApplication.isConnectedToInternet();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    public String getDepartureAirportCode() {
        return departureAirportCode;
    }

    public String getArrivalAirportCode() {
        return arrivalAirportCode;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (isFromRecentSearches) {
            // performClick runs the full validation and navigation with the restored codes and
            // date. Clearing the flag afterwards stops the search from repeating when the user
            // comes back.
            findFlightsButton(getView()).performClick();
            isFromRecentSearches = false;
        }
    }

    /**
     * Request code 1 is the departure field and 2 the arrival field; onActivityResult uses it to
     * decide which code and text to fill.
     */
    private View.OnClickListener onClickListenerWithCode(final int resultCode) {

        return view -> {
            Intent getCity = new Intent(getActivity(), PredictiveCitySearch.class);
            startActivityForResult(getCity, resultCode);
        };

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent result) {
        // Result code 1 carries a picked airport: its code is stored and its full name shown in
        // the field matching the request code. Any other request code is ignored.
        if (resultCode == 1 && result != null) {
            String fieldData = result.getStringExtra("com.cynorix.mobile.android.airportCode");
            String fullName = result.getStringExtra("com.cynorix.mobile.andorid.airportFullName");

            switch (requestCode) {
                case 1:
                    setDepartureAirportCode(fieldData);
                    departCity.setText(fullName);
                    break;
                case 2:
                    setArrivalAirportCode(fieldData);
                    arriveCity.setText(fullName);
                    break;
            }
        } else if (requestCode == 2 && resultCode == 102 && result != null) {
            setDepartureAirportCode(result.getStringExtra("com.cynorix.mobile.android.departing"));
            setArrivalAirportCode(result.getStringExtra("com.cynorix.mobile.android.arriving"));
            Calendar cal = Calendar.getInstance();
            // Missing date extras fall back to today's parts, and the fallback month is zero-based
            // to match currentMonth.
            currentDay = result.getIntExtra("com.cynorix.mobile.android.day", cal.get(Calendar.DAY_OF_MONTH));
            currentMonth = result.getIntExtra("com.cynorix.mobile.android.month", cal.get(Calendar.MONTH));
            currentYear = result.getIntExtra("com.cynorix.mobile.android.year", cal.get(Calendar.YEAR));
            showCurrentDate();
            // onActivityResult runs before onResume, so the search is deferred to onResume through
            // this flag instead of navigating from here.
            isFromRecentSearches = true;
        }
    }

    private void setDepartureAirportCode(String departureAirportCode) {
        this.departureAirportCode = departureAirportCode;

    }

    private void setArrivalAirportCode(String airportCode) {
        arrivalAirportCode = airportCode;
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        // The date parts are saved as ints with a zero-based month, matching what
        // onViewStateRestored reads back.
        super.onSaveInstanceState(outState);
        outState.putString("com.cynorix.mobile.android.departing", departureAirportCode);
        outState.putString("com.cynorix.mobile.android.arriving", arrivalAirportCode);
        outState.putInt("com.cynorix.mobile.android.day", currentDay);
        outState.putInt("com.cynorix.mobile.android.month", currentMonth);
        outState.putInt("com.cynorix.mobile.android.year", currentYear);
        outState.putInt(TIME_SPINNER_POSITION, timeSpinnerPosition);

    }

    @Override
    public void onViewStateRestored(@Nullable Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        if (savedInstanceState != null) {
            // A code is taken from the bundle only when its field is null, so values this instance
            // already holds win over saved ones.
            if (departureAirportCode == null) {
                departureAirportCode = savedInstanceState.getString("com.cynorix.mobile.android.departing");
            }
            if (arrivalAirportCode == null) {
                arrivalAirportCode = savedInstanceState.getString("com.cynorix.mobile.android.arriving");
            }
            // The date fields are always overwritten, and selectDate and the displayed date
            // follow them.
            currentDay = savedInstanceState.getInt("com.cynorix.mobile.android.day");
            currentMonth = savedInstanceState.getInt("com.cynorix.mobile.android.month");
            currentYear = savedInstanceState.getInt("com.cynorix.mobile.android.year");
            showCurrentDate();

            // The spinner is rebuilt for the current checkbox state before the saved index is
            // selected, because rebuilding replaces the spinner and its list.
            initializeSchedSearchTimeSpinner(!directFlights.isChecked());
            schedSearchTime.setSelection(savedInstanceState.getInt(TIME_SPINNER_POSITION));
        }
    }

    /**
     * Static setter that the spinner listener calls to record the selected index.
     */
    static void setTimeSpinnerPosition(FlightSchedulesFragment flightSchedulesFragment, int position) {
        flightSchedulesFragment.timeSpinnerPosition = position;
    }
}
