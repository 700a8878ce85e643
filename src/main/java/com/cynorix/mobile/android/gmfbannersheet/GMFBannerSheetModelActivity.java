package com.cynorix.mobile.android.gmfbannersheet;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cynorix.mobile.android.DeltaApplication;
import com.cynorix.mobile.android.basemodule.uikit.notificationbanner.model.CriticalAlertBodyModel;
import com.cynorix.mobile.android.basemodule.uikit.view.BaseActivity;
import com.cynorix.mobile.android.webview.DeltaEmbeddedWeb;

import java.util.ArrayList;
import java.util.List;

import app.criticalalert.CriticalAlertBodyViewModel;
import ui.mediacards.MediaCardAdapter;

/**
 * Shows a global-messaging banner link whose content comes with the link itself (its body parts,
 * passed as {@link DeltaEmbeddedWeb#GMF_SHEET_MODAL_RESPONSE}) instead of a web page: the parts
 * are listed as media cards, as on the critical alert page. Without parts the screen closes.
 */
public class GMFBannerSheetModelActivity extends BaseActivity {

    @Override
    protected void applyTheme() {
        setTheme(DeltaApplication.getAppThemeManager().getDefaultStyle());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ArrayList<CriticalAlertBodyModel> bodyParts =
                getIntent().getParcelableArrayListExtra(DeltaEmbeddedWeb.GMF_SHEET_MODAL_RESPONSE);
        if (bodyParts == null || bodyParts.isEmpty()) {
            finish();
            return;
        }

        List<CriticalAlertBodyViewModel> viewModels = new ArrayList<>();
        for (CriticalAlertBodyModel bodyPart : bodyParts) {
            viewModels.add(new CriticalAlertBodyViewModel(bodyPart));
        }
        RecyclerView recyclerView = new RecyclerView(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(new MediaCardAdapter(viewModels));
        setContentView(recyclerView);
    }
}
