/*
 * Legacy base activity that shows a receipt details fragment. It applies the default app theme and
 * sets a container layout. On first creation it places the subclass's fragment in that container
 * and passes the launching intent's extras as the fragment's arguments.
 */
package com.cynorix.mobile.android.receipts.views;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.cynorix.mobile.android.AppResourceIds;
import com.cynorix.mobile.android.DeltaApplication;
import com.cynorix.mobile.android.ResourceIds2;
import com.cynorix.mobile.android.basemodule.uikit.view.BaseActivity;

@Deprecated
public abstract class BaseReceiptDetailsActivity extends BaseActivity {

    @Override
    protected void applyTheme() {
        setTheme(DeltaApplication.getAppThemeManager().getDefaultStyle());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(ResourceIds2.receipt_details_activity);

        // On recreation the fragment manager restores the existing fragment, so adding another one
        // here would stack a duplicate.
        if (savedInstanceState == null) {
            Fragment receiptDetailsFragment = getReceiptDetailsFragment();
            // The fragment reads its details URL from these arguments under the
            // com.cynorix.mobile.android.receipts.URL key.
            receiptDetailsFragment.setArguments(getIntent().getExtras());

            getSupportFragmentManager().beginTransaction()
                    .replace(AppResourceIds.receipt_details_fragment_container, receiptDetailsFragment, receiptDetailsFragment.getClass().getName())
                    .commit();
        }
    }

    protected abstract Fragment getReceiptDetailsFragment();
}
