package com.cynorix.mobile.android.flightstatus;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

import com.cynorix.mobile.android.DeltaApplication;
import com.cynorix.mobile.android.basemodule.commons.util.DateFormatter;
import com.cynorix.mobile.android.basemodule.uikit.view.BaseActivity;

/**
 * Shows the status of one flight: hosts {@link FlightStatusResultFragment}, which reads the
 * flight number, date, airline and airports from this activity's intent extras.
 */
public class FlightStatusResultActivity extends BaseActivity {

    private static final String FLIGHT_DATE = "com.cynorix.mobile.android.flightDate";

    @Override
    protected void applyTheme() {
        setTheme(DeltaApplication.getAppThemeManager().getDefaultStyle());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout container = new FrameLayout(this);
        container.setId(View.generateViewId());
        setContentView(container);
        if (savedInstanceState == null) {
            Fragment fragment = new FlightStatusResultFragment();
            Bundle arguments = getIntent().getExtras();
            // The callers (flight details, today's flight leg) send the date as MM/dd/yyyy and the
            // inbound flag under their own key; the fragment reads yyyy-MM-dd and its own key.
            if (arguments != null) {
                arguments.putString(FLIGHT_DATE, DateFormatter.convertDateFormat(arguments.getString(FLIGHT_DATE), "MM/dd/yyyy", "yyyy-MM-dd"));
                arguments.putBoolean(FlightStatusResultFragment.INBOUND_FLIGHT_LINK_STATUS, arguments.getBoolean("com.cynorix.mobile.android.inbound", true));
            }
            fragment.setArguments(arguments);
            getSupportFragmentManager().beginTransaction().replace(container.getId(), fragment).commit();
        }
    }
}
