package com.cynorix.mobile.android.traveling;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.cynorix.mobile.android.DeltaApplication;
import com.cynorix.mobile.android.R;
import com.cynorix.mobile.android.basemodule.uikit.view.BaseActivity;
import com.cynorix.mobile.android.webview.AircraftLayoutWebViewClient;
import com.cynorix.mobile.services.bean.ErrorResponse;

import org.json.JSONObject;

import app.aircraft.AircraftInfo;
import callback.ResponseCallback;

/**
 * The seat layout page of one aircraft (opened from AircraftDetailFragment with the aircraft id
 * under "com.cynorix.mobile.android.id"), in a web view: the aircraft types' image base URL
 * followed by the aircraft's layout image URI. A loading message shows until the page is in; a
 * page that cannot load shows the no-connection message.
 */
public class AircraftLayout extends BaseActivity {

    private WebView webView;
    private TextView messageView;

    @Override
    protected void applyTheme() {
        setTheme(DeltaApplication.getAppThemeManager().getDefaultStyle());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_aircraft_layout);
        webView = findViewById(R.id.aircraft_layout_webview);
        messageView = findViewById(R.id.aircraft_layout_message);
        webView.setWebViewClient(new AircraftLayoutWebViewClient(this));
        final String aircraftId = getIntent().getStringExtra("com.cynorix.mobile.android.id");
        AircraftInfo.loadAircraftTypes(this, new ResponseCallback<AircraftInfo, ErrorResponse>() {
            @Override
            public void onSuccess(AircraftInfo aircraftInfo) {
                showLayout(aircraftInfo, aircraftId);
            }

            @Override
            public void onFailure(ErrorResponse error) {
                // As the detail screen: the bundled types, with this same callback.
                AircraftInfo.loadBundledTypes(AircraftLayout.this, this);
            }
        });
    }

    private void showLayout(AircraftInfo aircraftInfo, String aircraftId) {
        JSONObject aircraft = aircraftId == null ? null : aircraftInfo.findAircraftById(aircraftId);
        JSONObject imageSet = aircraft == null ? null : aircraftInfo.getImageSet(aircraft);
        JSONObject layout = imageSet == null ? null : aircraftInfo.getLayout(imageSet);
        String layoutUri = layout == null ? null : aircraftInfo.getDefaultUri(layout);
        String base = aircraftInfo.getImages() == null ? null : aircraftInfo.getUrlBase(aircraftInfo.getImages());
        if (base == null || layoutUri == null) {
            hideLoadingMessage();
            showNoInternetConnectionMessage();
            return;
        }
        webView.loadUrl(base + layoutUri);
    }

    public void hideLoadingMessage() {
        messageView.setVisibility(View.GONE);
    }

    public void showNoInternetConnectionMessage() {
        messageView.setText(R.string.no_internet_connection);
        messageView.setVisibility(View.VISIBLE);
    }
}
