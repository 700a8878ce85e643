/*
 * Lists the signed-in user's vouchers, read from the local database by SkyMiles number. An image
 * download manager is created and initialized in onCreate, shared with the list adapter, started
 * in onStart, resumed in onResume and detached in onStop. Tapping a row passes the matching
 * Voucher to DeltaAndroidUIUtils.showVoucherDetails.
 */
package com.cynorix.mobile.android.mydelta.wallet;

import android.os.Bundle;
import android.widget.ListView;

import com.cynorix.apiclient.DeltaSpiceImageDownloadService;
import com.cynorix.apiclient.SpiceRequestManager;
import com.cynorix.mobile.android.DeltaApplication;
import com.cynorix.mobile.android.R;
import com.cynorix.mobile.android.core.domain.oauth.UserSessionManager;
import com.cynorix.mobile.android.mydelta.wallet.vouchers.Voucher;
import com.cynorix.mobile.android.util.DeltaAndroidUIUtils;
import app.analytics.AnalyticsFacade;
import app.trips.cache.DatabaseHelper;

import java.util.ArrayList;
import java.util.List;

public class VoucherListActivity extends VoucherListBaseActivity {

    /**
     * Package-visible and not set in this class. It is dereferenced in retrieveVouchers during
     * onCreate, so it must be non-null by then.
     */
    UserSessionManager sessionManager;
    private SpiceRequestManager imageDownloadManager;

    @Override
    protected void applyTheme() {
        setTheme(DeltaApplication.getAppThemeManager().getDefaultStyle());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        imageDownloadManager = new SpiceRequestManager(DeltaSpiceImageDownloadService.class);
        // The manager is initialized before the adapter is given it, so rows can request images as
        // soon as they are drawn.
        imageDownloadManager.initialize();
        setContentView(R.layout.activity_vouchers);
        trackThisPage();
        ListView listView = (ListView) findViewById(R.id.listView);
        // This is read once. The list does not refresh in onResume, so vouchers saved later appear
        // only when the activity is recreated.
        List<Voucher> vouchers = retrieveVouchers();
        VoucherListAdapter vouchersAdapter = new VoucherListAdapter(vouchers, this, imageDownloadManager);
        listView.setAdapter(vouchersAdapter);

        listView.setOnItemClickListener((parent, view, position, id) -> {
            // The voucher is taken from the adapter by position, so it matches the row that was
            // drawn.
            DeltaAndroidUIUtils.showVoucherDetails(VoucherListActivity.this,
                    (Voucher) parent.getAdapter().getItem(position));
        });
    }

    private List<Voucher> retrieveVouchers() {
        // It starts empty, so with no user session the adapter gets an empty list and shows no
        // rows.
        List<Voucher> vouchers = new ArrayList<>();
        if (sessionManager.isUserSessionAvailable()) {
            String skyMilesNumber = sessionManager.getUserSession().getSmNumber();
            // A new DatabaseHelper is created for this query, keyed by the session's SkyMiles
            // number.
            vouchers = Voucher.getBySkyMilesNumber(skyMilesNumber, new DatabaseHelper(this));
        }

        return vouchers;
    }

    @Override
    protected void onResume() {
        super.onResume();
        imageDownloadManager.resume();
    }

    @Override
    protected void onStart() {
        super.onStart();
        imageDownloadManager.start(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        imageDownloadManager.detach();
    }

    private void trackThisPage() {
        AnalyticsFacade omniture = new AnalyticsFacade(getApplication());
        omniture.trackInFlightVouchersPage();
    }
}
