/*
 * Shows a one-screen advisory whose title and message arrive as intent extras, are wrapped in a
 * view model and bound to the layout through data binding; the OK button simply closes the screen.
 */
package com.cynorix.mobile.android.checkin;

import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.cynorix.mobile.android.DeltaApplication;
import com.cynorix.mobile.android.R;
import com.cynorix.mobile.android.basemodule.uikit.view.BaseActivity;
import com.cynorix.mobile.android.checkin.viewmodel.CheckinAdvisoryViewModel;
import com.cynorix.mobile.android.databinding.ActivityCheckinAdvisoryBinding;

public class CheckinAdvisoryActivity extends BaseActivity {

    private static final String CHECKIN_ADVISORY_TAG = CheckinAdvisoryActivity.class.getSimpleName();

    /**
     * Extra keys are prefixed with the class's simple name, for example
     * "CheckinAdvisoryActivity.EXTRAS_CHECKIN_ADVISORY_TITLE", so callers must use these constants
     * rather than literal strings.
     */
    public static final String EXTRAS_CHECKIN_ADVISORY_TITLE =
        CHECKIN_ADVISORY_TAG + ".EXTRAS_CHECKIN_ADVISORY_TITLE";
    public static final String EXTRAS_CHECKIN_ADVISORY_MESSAGE =
        CHECKIN_ADVISORY_TAG + ".EXTRAS_CHECKIN_ADVISORY_MESSAGE";

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        hideActionBar();
        // Either extra may be absent, in which case getStringExtra yields null and that null is
        // passed to the view model unchanged.
        String title = getIntent().getStringExtra(EXTRAS_CHECKIN_ADVISORY_TITLE);
        String message = getIntent().getStringExtra(EXTRAS_CHECKIN_ADVISORY_MESSAGE);
        ActivityCheckinAdvisoryBinding binding = DataBindingUtil.setContentView(this, R.layout.activity_checkin_advisory);
        binding.setCheckinAdvisoryViewModel(new CheckinAdvisoryViewModel(title, message));
    }

    /**
     * Referenced by name from the layout's click handler, so it must stay public and keep the
     * single View parameter.
     */
    public void okButtonClicked(View view) {
        finish();
    }

    @Override
    protected void applyTheme() {
        setTheme(DeltaApplication.getAppThemeManager().getDefaultStyle());
    }

}
