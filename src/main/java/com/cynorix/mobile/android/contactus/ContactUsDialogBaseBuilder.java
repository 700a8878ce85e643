package com.cynorix.mobile.android.contactus;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import com.cynorix.mobile.android.AppResourceIds;
import com.cynorix.mobile.android.ViewIds;
import com.cynorix.mobile.android.basemodule.commons.util.VoidCallback;
import com.cynorix.mobile.android.basemodule.uikit.dialog.DialogHelper;
import com.cynorix.mobile.android.basemodule.uikit.dialog.TitleCaseAlertDialog;
import com.cynorix.mobile.android.util.DeltaAndroidUIUtils;

import java.util.List;

import app.analytics.AnalyticsFacade;
import common.CommonStrings;
import consent.GdprConsentRequest;

/**
 * Builds the contact-us dialog of a screen: a subclass inflates its contact list and names the
 * phone-number views; this base wraps the list in a dialog, makes each number dial (and records
 * the tap) and makes the twitter handle open the airline's twitter page, behind the GDPR consent
 * popup as on the contact-us screen.
 */
public abstract class ContactUsDialogBaseBuilder {
    protected final Activity activity;

    protected ContactUsDialogBaseBuilder(Activity activity) {
        this.activity = activity;
    }

    public abstract Dialog build();

    /** The views holding the phone numbers whose taps dial and are tracked. */
    protected abstract List<Integer> getTrackableNumbersIds();

    /** A dialog showing the view, closed by its one button. */
    protected Dialog getDialogFor(View contentView) {
        return new TitleCaseAlertDialog.Builder(activity)
                .setView(contentView)
                .setPositiveButton(CommonStrings.positiveButton, (dialog, which) -> DialogHelper.dismissAny(dialog))
                .create();
    }

    protected void setTwitterHandle(View contentView) {
        View twitterHandle = contentView.findViewById(ViewIds.twitter_handle);
        if (twitterHandle != null) {
            twitterHandle.setOnClickListener(v -> openTwitterWithConsent());
        }
    }

    /** Each number view dials the number it shows; the tapped number is tracked first. */
    protected void bindPhoneClickHandlers(View contentView, Activity activity) {
        AnalyticsFacade analyticsFacade = new AnalyticsFacade(activity.getApplication());
        for (Integer numberId : getTrackableNumbersIds()) {
            View numberView = contentView.findViewById(numberId);
            if (numberView instanceof TextView) {
                numberView.setOnClickListener(v -> {
                    String number = ((TextView) v).getText().toString();
                    analyticsFacade.trackContactUsPhoneClick(number);
                    try {
                        activity.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + number)));
                    } catch (ActivityNotFoundException e) {
                        // No dialer is available on this device, so the tap is ignored.
                    }
                });
            }
        }
    }

    private void openTwitterWithConsent() {
        VoidCallback twitterCallback = this::openTwitter;
        GdprConsentRequest request = new GdprConsentRequest.Builder()
                .setContext(activity)
                .setUrl(activity.getString(AppResourceIds.twitter_url))
                .build();
        if (request.isConsentRequired()) {
            DeltaAndroidUIUtils.showGdprPopup(activity, twitterCallback, null);
        } else {
            openTwitter();
        }
    }

    private void openTwitter() {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(activity.getString(AppResourceIds.twitter_url)));
        if (DeltaAndroidUIUtils.isAppInstalled(activity, activity.getString(AppResourceIds.twitter_package_name))) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        activity.startActivity(intent);
    }
}
