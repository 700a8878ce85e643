/*
 * Web view fragment that gives a JavaScript flight search page native widgets. When its view is
 * created it sets up the bridge and waits for a one-time broadcast that the web view has loaded.
 * It then calls either a JS function named in the activity's intent or the default start function.
 * While resumed it listens for widget broadcasts. Date requests open a native picker whose picks
 * go back through invokeWidgetCallback. Airport requests start a city search activity; its result
 * is stored and sent back on the next resume. The stored result code links onActivityResult,
 * onPredictiveSearchDone and onResume.
 */
package com.cynorix.mobile.android.booking;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import app.calendar.DatePickerWidget;

import com.cynorix.bridge.AddPassengerFlowHandler;
import com.cynorix.bridge.RhinoService;
import com.cynorix.bridge.WebViewFragment;
import com.cynorix.mobile.android.DeltaApplication;
import com.cynorix.mobile.android.PredictiveCitySearch;
import com.google.gson.Gson;
import com.google.gson.annotations.Expose;

import java.util.Calendar;
import java.util.GregorianCalendar;

public class FlightSearchFragment extends WebViewFragment {

    /**
     * Last result code from any returned activity. A value of 1 means a city search result is
     * waiting to be sent to the page, and onResume resets it to 0 after sending it.
     */
    private int predictiveSearchResultCode = 0;
    /**
     * Airport pick held between onActivityResult and the next onResume.
     */
    private String countryCode, airportCode, cityType;

    @Override
    public boolean handlesBackButton() {
        return true;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Stored before the switch so that onPredictiveSearchDone, which runs next for request
        // code 1, sees this result.
        predictiveSearchResultCode = resultCode;
        switch (requestCode) {
            // Request code 1 is the one launchPredictiveSearch uses. Results for code 4 go to the
            // add-passenger handler only when they are RESULT_OK.
            case 4:
                if (resultCode == Activity.RESULT_OK) {
                    new AddPassengerFlowHandler().handle(data, getRhino());
                }
                break;
            case 1:
                onPredictiveSearchDone(data);
                break;
            default:
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        setupRhino();
        // Registered before the page loads so the first load broadcast is not missed; the receiver
        // unregisters itself after one use.
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(webViewLoadedReceiver,
                new IntentFilter("com.cynorix.hybrid.webview.loaded"));
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Widget events are handled only while resumed. The receiver that onResume adds is removed
        // here, so the two calls must stay paired.
        LocalBroadcastManager.getInstance(getActivity().getApplicationContext()).
                unregisterReceiver(this.jsEventsReceiver);
    }

    @Override
    public void onResume() {
        super.onResume();
        LocalBroadcastManager.getInstance(getActivity().getApplicationContext()).
                registerReceiver(this.jsEventsReceiver,
                        new IntentFilter("com.cynorix.widget"));
        // Example: the city search returns code 1 with the codes set, and onActivityResult stores
        // them. This resume then passes them to the page and resets the flag, so a later resume
        // does not send them again.
        if (predictiveSearchResultCode == 1) {
            invokeWidgetCallback("airport", airportCode, countryCode, cityType);
            predictiveSearchResultCode = 0;
        }
    }

    private void handleEventsFromJs(String name, String options) {
        // date and datesForRoundTrip open the same picker; its callback picks the name to send
        // back from how many dates it receives. Other names are ignored.
        if ("date".equals(name)) {
            showDateWidget(options);
        } else if ("datesForRoundTrip".equals(name)) {
            showDateWidget(options);
        } else if ("airport".equals(name)) {
            launchPredictiveSearch(options);
        }
    }

    private void launchPredictiveSearch(String opt) {
        Gson gson = new Gson();
        // Only showConnectionAirportHelpText is read from the options; Gson skips any JSON fields
        // that AirportSearchOptions does not declare.
        AirportSearchOptions optionJson = gson.fromJson(opt, AirportSearchOptions.class);
        Intent predictiveSearchIntent = new Intent(getActivity(), PredictiveCitySearch.class);
        predictiveSearchIntent.putExtra("com.cynorix.mobile.android.showConnectionInfo",
                AirportSearchOptions.shouldShowConnectionAirportHelpText(optionJson));
        startActivityForResult(predictiveSearchIntent, 1);
    }

    private void onPredictiveSearchDone(Intent intent) {
        // The page hears that a selection finished whatever the result code was. The codes are
        // taken from the extras only when the code is 1.
        getRhino().triggerEvent(getPageProxyId(), "airportSelected");

        if (predictiveSearchResultCode == 1) {
            countryCode = intent.getExtras().getString("com.cynorix.mobile.android.countryCode");
            airportCode = intent.getExtras().getString("com.cynorix.mobile.android.airportCode");
            cityType = intent.getExtras().getString("com.cynorix.mobile.android.cityType");
        }
    }

    /**
     * Initializes the bridge for this activity and sets the activity's own class as the fallback
     * route.
     */
    private void setupRhino() {
        ((DeltaApplication)getActivity().getApplicationContext()).
                initializeRhino(getActivity()).setFallbackRouteActivity(getActivity().getClass(),
                true);
    }

    private void showDateWidget(String options) {
        // parse fills the picker's selected dates and limits from the widget's JSON options and
        // leaves any value it cannot read null.
        FlightSearchCriteria flightSearchCriteria = new FlightSearchCriteria();
        flightSearchCriteria.parse(options);
        DatePickerWidget widget = new DatePickerWidget(getFragmentManager(), flightSearchCriteria);
        widget.setup(getResources(), getActivity());
        // The callback receives one date for a one-way pick and two for a round trip. Months go
        // back zero-based, as Calendar returns them. Example: picks in January and March of one
        // year send the month strings 0 and 2.
        widget.setDateCallback(dates -> {
            Calendar calendar = new GregorianCalendar();
            calendar.setTime(dates[0]);

            if (dates.length > 1) {
                Calendar inboundDate = new GregorianCalendar();
                inboundDate.setTime(dates[1]);
                invokeWidgetCallback("datesForRoundTrip", String.valueOf(calendar.get(Calendar.YEAR)),
                        String.valueOf(calendar.get(Calendar.MONTH)),
                        String.valueOf(calendar.get(Calendar.DAY_OF_MONTH)),
                        String.valueOf(inboundDate.get(Calendar.YEAR)),
                        String.valueOf(inboundDate.get(Calendar.MONTH)),
                        String.valueOf(inboundDate.get(Calendar.DAY_OF_MONTH)));
            } else
                invokeWidgetCallback("date",String.valueOf(calendar.get(Calendar.YEAR)),
                        String.valueOf(calendar.get(Calendar.MONTH)),
                        String.valueOf(calendar.get(Calendar.DAY_OF_MONTH)));
        });
    }

    private final BroadcastReceiver jsEventsReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The action is checked again because this receiver handles only widget events.
            if ("com.cynorix.widget".equals(intent.getAction())) {
                handleEventsFromJs(
                        intent.getExtras().getString(WIDGET_NAME_FROM_JS),
                        intent.getExtras().getString(OPTIONS_FROM_JS)
                );
            }
        }
    };

    /**
     * Extra keys the widget broadcast uses for the widget name and for its JSON options.
     */
    private static final String OPTIONS_FROM_JS    = "options";
    private static final String WIDGET_NAME_FROM_JS = "name";

    private final BroadcastReceiver webViewLoadedReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The broadcast can arrive after the fragment has left its activity, and in that case
            // the receiver only unregisters itself.
            if (getActivity() == null) {
                LocalBroadcastManager.getInstance(context).unregisterReceiver(this);
                return;
            }
            // Runs once the page has loaded. It calls the JS function named in the activity's
            // intent if there is one, and otherwise starts the flight search.
            RhinoService rhinoService = ((DeltaApplication)getActivity()
                    .getApplicationContext()).getRhino(getActivity());

            if (getActivity().getIntent() != null && getActivity().getIntent().
                    hasExtra("com.cynorix.mobile.android.bridge.jsFunction")) {
                String method = getActivity().getIntent().
                        getStringExtra("com.cynorix.mobile.android.bridge.jsFunction");
                // Arguments are optional; without them the function gets an empty array.
                String[] args = getActivity().getIntent().
                        hasExtra("com.cynorix.mobile.android.bridge.jsArgs") ?
                        getActivity().getIntent().
                                getStringArrayExtra("com.cynorix.mobile.android.bridge.jsArgs") :
                        new String[0];

                rhinoService.callJsFunction(method, args);
            } else {
                rhinoService.callJsFunction("delta.startFlightSearch");
            }
            // Unregistering after the first call means a later load in the same web view does not
            // run the start call again.
            LocalBroadcastManager.getInstance(getActivity()).
                    unregisterReceiver(this);
        }
    };

    private static class AirportSearchOptions{
        @Expose
        private boolean showConnectionAirportHelpText;

        /**
         * Expects a non-null options object; Gson returns null for empty input, which would throw
         * here.
         */
        static boolean shouldShowConnectionAirportHelpText(AirportSearchOptions options){
            return options.showConnectionAirportHelpText;
        }
    }

}
