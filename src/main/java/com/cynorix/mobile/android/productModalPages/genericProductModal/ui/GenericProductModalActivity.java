package com.cynorix.mobile.android.productModalPages.genericProductModal.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

import com.cynorix.mobile.android.DeltaApplication;
import com.cynorix.mobile.android.booking.flightbooking.v6.GenericProductModalFragment;

/**
 * The compare-experience modal opened from the flight search results: hosts
 * {@link GenericProductModalFragment}, which reads the brand list or product experience, the
 * selected index and the "isFromFlightSearch" flag from this activity's intent extras.
 */
public class GenericProductModalActivity extends Hilt_GenericProductModalActivity {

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
            Fragment fragment = new GenericProductModalFragment();
            fragment.setArguments(getIntent().getExtras());
            getSupportFragmentManager().beginTransaction().replace(container.getId(), fragment).commit();
        }
    }
}
