package com.cynorix.mobile.android.mydelta;

import android.os.Bundle;

import com.cynorix.mobile.android.DeltaApplication;
import com.cynorix.mobile.android.R;
import com.cynorix.mobile.android.core.domain.oauth.UserSessionManager;
import com.cynorix.mobile.android.receipts.views.ReceiptsListFragment;

/**
 * The member's full list of receipts, opened from the wallet's receipts section (its retry
 * action). It hosts ReceiptsListFragment, with the launching intent's extras as its arguments.
 */
public class MyReceipts extends Hilt_MyReceipts {

    UserSessionManager sessionManager;

    @Override
    protected void applyTheme() {
        setTheme(DeltaApplication.getAppThemeManager().getDefaultStyle());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.receipts_list_container_activity);
        // After recreation the fragment manager restores the fragment, so it is added only once.
        if (savedInstanceState == null) {
            ReceiptsListFragment receiptsListFragment = new ReceiptsListFragment();
            receiptsListFragment.setArguments(getIntent().getExtras());
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.receiptsContainer, receiptsListFragment, MyReceipts.class.getName())
                    .commit();
        }
    }
}
