/*
 * Presents a biometrics consent form during pre-check-in and returns the user's decision as a
 * result code. onCreate binds a BiometricConsentViewModel. The view model receives this activity
 * as its BiometricConsentView, along with the Omniture tracker. It calls back into
 * setConsentAndFinish to close the screen, or into invokeConsentLinkEvent when a link in the
 * consent text is tapped. Back navigation is disabled, so these callbacks are the way out of the
 * screen.
 */
package com.cynorix.mobile.android.checkin;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.method.LinkMovementMethod;

import androidx.annotation.StringDef;
import androidx.appcompat.app.ActionBar;
import androidx.databinding.DataBindingUtil;

import com.cynorix.mobile.android.DeltaApplication;
import com.cynorix.mobile.android.R;
import com.cynorix.mobile.android.basemodule.commons.gdpr.GDPRLinkingTool;
import com.cynorix.mobile.android.basemodule.commons.util.Callback;
import com.cynorix.mobile.android.basemodule.uikit.view.BaseActivity;
import com.cynorix.mobile.android.checkin.view.BiometricConsentView;
import com.cynorix.mobile.android.checkin.viewmodel.BiometricConsentViewModel;
import com.cynorix.mobile.android.databinding.ActivityBiometricsConsentFormBinding;
import com.cynorix.mobile.android.util.DeltaAndroidUIUtils;
import com.cynorix.mobile.android.webview.DeltaEmbeddedWeb;
import com.cynorix.mobile.util.tracking.Omniture;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Biometric content consent form for pre-check in experience.
 *
 */
public class BiometricConsentActivity extends BaseActivity implements BiometricConsentView {

    /**
     * Event keys the view model passes to invokeConsentLinkEvent; the BiometricLinks annotation
     * below limits annotated strings to these two values.
     */
    static final String BIOMETRICS_TSA_EVENT = "tsa_link";
    static final String BIOMETRICS_PRIVACY_POLICY_EVENT = "privacy_policy";

    /**
     * Created in onCreate and shared with the view model, so both track on the same instance.
     */
    Omniture omniture;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityBiometricsConsentFormBinding biometricFormBinding = DataBindingUtil.setContentView(this, R.layout.activity_biometrics_consent_form);
        omniture = new Omniture(getApplication());
        BiometricConsentViewModel biometricConsentViewModel = new BiometricConsentViewModel(this, omniture);
        biometricFormBinding.setBiometricConsentViewModel(biometricConsentViewModel);
        // LinkMovementMethod lets clickable spans in the bound consent text respond to taps;
        // without it the links would display but not react.
        biometricFormBinding.biometricConsentText.setMovementMethod(LinkMovementMethod.getInstance());
        // Presentation is tracked in onCreate, so a recreated activity tracks it again.
        biometricConsentViewModel.trackBiometricConsentPresentation();
    }

    @Override
    protected void setUpActionBar() {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            // The title and the up arrow are both hidden, in line with the disabled back press.
            actionBar.setDisplayShowTitleEnabled(false);
            actionBar.setDisplayHomeAsUpEnabled(false);
        }
    }

    @Override
    protected void applyTheme() {
        setTheme(DeltaApplication.getAppThemeManager().getDefaultStyle());
    }

    @Override
    public void onBackPressed() {
        // to prevent screen from going back
    }

    @Override
    public void setConsentAndFinish(int requestCode) {
        // The code from the view model becomes the activity result without a data intent, so the
        // caller learns the choice from the code alone.
        setResult(requestCode);
        finish();
    }

    @Override
    public void invokeConsentLinkEvent(String event) {
        // Each link is tracked before navigating; an unknown event string does neither.
        switch (event) {
            case BIOMETRICS_TSA_EVENT:
                omniture.trackBiometricConsentTsaLink();
                goToTsaBiometricLink();
                break;
            case BIOMETRICS_PRIVACY_POLICY_EVENT:
                omniture.trackBiometricPrivacyPolicyLink();
                goToPrivacyPolicyPage();
                break;
        }
    }

    private void goToTsaBiometricLink() {
        Callback exitApplication = this::openTsaUrl;
        // The GDPR tool gets the "gdpr" feature toggle, this context and the same TSA page address
        // used by openTsaUrl, and decides whether an external-link notice is needed.
        GDPRLinkingTool gdprLinkingTool =
                new GDPRLinkingTool.Builder()
                        .withGDPREnabled(DeltaApplication.environmentsManager.isToggleOn("gdpr"))
                        .withContext(this)
                        .withUrl("https://www.tsa.gov/biometrics-technology")
                        .build();
        if (gdprLinkingTool.shouldShowGPDRMessage()) {
            // When the notice is shown, the page opens only through the exitApplication callback;
            // null is passed for the other callback.
            DeltaAndroidUIUtils
                    .showGDPRExternalLinksPopUp(this, exitApplication, null);
        } else {
            openTsaUrl();
        }
    }

    private void openTsaUrl() {
        // Opens the TSA biometrics page in an external app with ACTION_VIEW.
        startActivity(new Intent(Intent.ACTION_VIEW,
                Uri.parse("https://www.tsa.gov/biometrics-technology")));
    }

    private void goToPrivacyPolicyPage() {
        Intent intent = new Intent(this, DeltaEmbeddedWeb.class);
        // The embedded web activity picks its page from the loadUrl_Type integer.
        intent.putExtra("loadUrl_Type", 26);
        startActivity(intent);
    }

    /**
     * Source-retention StringDef: lint checks annotated strings against the two constants, and
     * nothing of it remains at runtime.
     */
    @Retention(RetentionPolicy.SOURCE)
    @StringDef({
            BIOMETRICS_TSA_EVENT,
            BIOMETRICS_PRIVACY_POLICY_EVENT
    })
    @interface BiometricLinks {
    }
}
