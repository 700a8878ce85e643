package com.cynorix.mobile.android.flightstatus;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

import com.cynorix.mobile.android.DeltaApplication;
import com.cynorix.mobile.android.basemodule.uikit.view.BaseActivity;

/**
 * Shows the status of one flight: hosts {@link FlightStatusResultFragment}, which reads the
 * flight number, date, airline and airports from this activity's intent extras.
 */
public class FlightStatusResultActivity extends BaseActivity {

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
            fragment.setArguments(getIntent().getExtras());
            getSupportFragmentManager().beginTransaction().replace(container.getId(), fragment).commit();
        }
    }
}
