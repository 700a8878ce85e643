/*
 * Shows the full content of a critical alert passed in through the launching intent. onCreate
 * reads the banner and a more-info flag from the extras, binds a CriticalAlertPageModel to the
 * layout and fills the body list through renderItemsIntoRecyclerView. The activity hands itself to
 * the page model and implements CriticalAlertListener, whose onClick forwards to
 * serviceNotificationMoreDetailsClicked.
 */
package com.cynorix.mobile.android.criticalalert.view;

import android.os.Bundle;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cynorix.mobile.android.DeltaApplication;
import com.cynorix.mobile.android.R;
import com.cynorix.mobile.android.basemodule.commons.core.collections.CollectionUtils2;
import com.cynorix.mobile.android.basemodule.uikit.notificationbanner.model.CriticalAlertBodyModel;
import com.cynorix.mobile.android.basemodule.uikit.notificationbanner.model.NotificationBanner;
import com.cynorix.mobile.android.basemodule.uikit.view.BaseActivity;

import alerts.CriticalAlertListener;
import app.criticalalert.CriticalAlertBodyViewModel;
import app.criticalalert.CriticalAlertPageModel;
import bindings.CriticalAlertBinding;

import ui.mediacards.MediaCardAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Activity to display detailed content of a Critical Alert.
 */

public class CriticalAlertActivity extends BaseActivity implements CriticalAlertListener {

    /**
     * Wraps each body model in a CriticalAlertBodyViewModel, keeping input order, then shows them
     * in a vertical, non-reversed list. An empty input gives an empty list.
     */
    private void renderItemsIntoRecyclerView(List<CriticalAlertBodyModel> rawBodyContents,
                                             RecyclerView recyclerView) {
        List<CriticalAlertBodyViewModel> viewModels = new ArrayList<>();
        CollectionUtils2.forEachInList(raw -> viewModels.add(new CriticalAlertBodyViewModel(raw)), rawBodyContents);
        recyclerView.setLayoutManager(new LinearLayoutManager(this.getApplicationContext(),
                LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(new MediaCardAdapter(viewModels));
    }

    @Override
    protected void applyTheme() {
        setTheme(DeltaApplication.getAppThemeManager().getDefaultStyle());
    }

    @Override
    public void onClick() {
        serviceNotificationMoreDetailsClicked();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // finish() does not end onCreate, so the code below still runs when the banner is missing.
        // The null check before binding keeps that path from touching alert content.
        if (getIntent().getParcelableExtra("notification_banner_data") == null)
            finish();

        NotificationBanner notificationBanner = getIntent().getParcelableExtra("notification_banner_data");

        // A missing extra reads as false before it is handed to the page model.
        boolean hasMoreInfoCTA = getIntent().getBooleanExtra("critical_alert_modal_show_more_info_visibility", false);

        CriticalAlertBinding binding = DataBindingUtil.setContentView(this, R.layout.activity_critical_alert);
        if (notificationBanner != null && notificationBanner.getCriticalAlertContent() != null) {
            CriticalAlertPageModel pageModel = new CriticalAlertPageModel(notificationBanner.getCriticalAlertContent(), hasMoreInfoCTA, this);
            binding.setViewModel(pageModel);
            // Body rows come from the page model, not straight from the banner content.
            renderItemsIntoRecyclerView(pageModel.getBody(), binding.getRoot().findViewById(R.id.critical_alert_body_recycler_view));
        }
        // Runs whether or not any alert content was bound.
        hideNotificationView();
    }
}
