/*
 * Hosts the multi-product (group) receipt screen. It applies the application's default theme and
 * inflates a container layout. On first creation only, it places a multi-product receipt fragment
 * in that container, with the intent's extras as the fragment's arguments.
 */
package com.cynorix.mobile.android.receipts.views;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.cynorix.mobile.android.DeltaApplication;
import com.cynorix.mobile.android.R;
import com.cynorix.mobile.android.basemodule.uikit.view.BaseActivity;

public class MultiProductReceiptDetailsActivity extends BaseActivity {

    @Override
    protected void applyTheme() {
        setTheme(DeltaApplication.getAppThemeManager().getDefaultStyle());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.receipt_details_activity);

        // After recreation the fragment manager restores the fragment itself, so adding it again
        // here would place a duplicate in the container.
        if (savedInstanceState == null) {
            Fragment fragment = new MultiProductReceiptDetailsFragment();
            fragment.setArguments(getIntent().getExtras());
            getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container_id, fragment,
                    MultiProductReceiptDetailsFragment.class.getName()).commit();
        }
    }
}
