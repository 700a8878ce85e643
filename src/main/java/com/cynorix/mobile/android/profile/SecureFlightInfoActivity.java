/*
 * Shows a passenger's secure-flight details passed in by intent and routes the two link events on
 * that screen to an embedded web page. onCreate inflates the data-bound layout. Only when
 * EXTRA_SECURE_FLIGHT_INFO is present does it build a SecureFlightPassengerViewModel from the
 * parcel, the optional digital-ID email extra and the digital_id_opt_profile flag, bind it, enable
 * link clicks in the links text and record the view model's digital-ID track value in analytics.
 * Link events reach invokeSecureFlightInfoLink, which starts the web screen with a load type
 * chosen by the link name.
 */
package com.cynorix.mobile.android.profile;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.BindingAdapter;
import androidx.databinding.DataBindingUtil;

import com.cynorix.mobile.android.DeltaApplication;
import com.cynorix.mobile.android.ResourceIds2;
import com.cynorix.mobile.android.profile.model.SecureFlightPassengerResponse;
import com.cynorix.mobile.android.profile.viewmodel.SecureFlightPassengerViewModel;
import com.cynorix.mobile.android.webview.DeltaEmbeddedWeb;
import com.cynorix.mobile.android.AppResourceIds;

import app.analytics.AnalyticsFacade;
import app.databinding.SecureFlightInfoBinding;
import toggles.FeatureFlagChecker;

public class SecureFlightInfoActivity extends SecureFlightInfoActivityBase implements SecureFlightInfoLinkListener {
    private static final String EVENT_LEARN_MORE = "learn_more";
    private static final String EVENT_TRANSPORT_SECURITY = "transport_security";
    /**
     * The tag is MyProfileFragment's simple name, so the extra keys become
     * "MyProfileFragment.EXTRA_SECURE_FLIGHT_INFO" and
     * "MyProfileFragment.EXTRA_DIGITAL_ID_OPT_IN", and senders must use these constants.
     */
    private static final String SECURE_FLIGHT_INFO_TAG = MyProfileFragment.class.getSimpleName();
    public static final String EXTRA_SECURE_FLIGHT_INFO = SECURE_FLIGHT_INFO_TAG+".EXTRA_SECURE_FLIGHT_INFO";
    public static final String EXTRA_DIGITAL_ID_OPT_IN = SECURE_FLIGHT_INFO_TAG + ".EXTRA_DIGITAL_ID_OPT_IN";

    /**
     * Not set in this class; it must be assigned before onCreate builds the view model, which
     * reads it twice.
     */
    FeatureFlagChecker togglesManager;

    @BindingAdapter("app:drawableStartCompat")
    public static void bindDrawableStartCompat(TextView textView, Drawable drawable) {
        // The drawable is passed as the left one at its intrinsic size, and the top, right and
        // bottom drawables are cleared.
        textView.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
    }

    private void goToPassengerInfoLink() {
        Intent secureFlightIntent = new Intent(this, DeltaEmbeddedWeb.class);
        secureFlightIntent.putExtra(DeltaEmbeddedWeb.LOAD_URL_TYPE_EXTRA, 79);
        startActivity(secureFlightIntent);
    }

    private void goToTransportSecurityLink() {
        Intent transportationSecurityIntent = new Intent(this, DeltaEmbeddedWeb.class);
        transportationSecurityIntent.putExtra(DeltaEmbeddedWeb.LOAD_URL_TYPE_EXTRA, 99);
        startActivity(transportationSecurityIntent);

    }

    @Override
    protected void applyTheme() {
        setTheme(DeltaApplication.getAppThemeManager().getDefaultStyle());
    }

    @Override
    public void invokeSecureFlightInfoLink(String link) {
        // Link names other than the two event constants are ignored.
        switch (link) {
            case EVENT_LEARN_MORE:
                goToPassengerInfoLink();
                break;
            case EVENT_TRANSPORT_SECURITY:
                goToTransportSecurityLink();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SecureFlightInfoBinding activity = DataBindingUtil.setContentView(this, ResourceIds2.secureFlightInfoLayout);

        // Without this extra the layout is shown with no view model bound and no analytics event
        // is sent.
        if (getIntent().hasExtra(EXTRA_SECURE_FLIGHT_INFO)) {
            SecureFlightPassengerResponse secureFlightPassengerResponse = getIntent().getParcelableExtra(EXTRA_SECURE_FLIGHT_INFO);
            // May be null when the caller sends no digital-ID extra.
            String digitalIdEmail = getIntent().getStringExtra(EXTRA_DIGITAL_ID_OPT_IN);
            SecureFlightPassengerViewModel viewModel = new SecureFlightPassengerViewModel(
                    secureFlightPassengerResponse,
                    this,
                    this,
                    togglesManager.isFeatureEnabled("digital_id_opt_profile"),
                    digitalIdEmail,
                    togglesManager
            );
            activity.setViewModel(viewModel);

            //help TextView links without this method we can not navigate to links
            final View contentView = activity.getRoot();
            TextView linksText = contentView.findViewById(AppResourceIds.secureFlightInfoLinks);
            linksText.setMovementMethod(LinkMovementMethod.getInstance());

            //Track the digital ID value shown on this screen
            AnalyticsFacade analyticsFacade = new AnalyticsFacade(this);
            analyticsFacade.trackSecureFlightPreference(viewModel.getDigitalIdTrackValue());

        }
    }
}
