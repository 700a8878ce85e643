/*
 * Screen where the user enters a four-digit PIN for a confirmation number taken from the launching
 * Intent. Keystrokes go into a hidden EditText. PinFieldChangeWatcher mirrors each keystroke as
 * masked characters in the visible fields and calls validatePin() when four characters are
 * present. validatePin() shows a progress dialog and submits the confirmation number and PIN
 * through PnrActionController. The controller then answers through the PinActivityCallbacks
 * methods: it shows an error, refreshes the PNR, or finishes with RESULT_OK. Each error path
 * clears the hidden input, which blanks the visible fields and allows a fresh attempt.
 */
package com.cynorix.mobile.android.umnr;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.cynorix.apiclient.SpiceActivity;
import com.cynorix.mobile.android.AppResourceIds;
import com.cynorix.mobile.android.ItineraryManager;
import com.cynorix.mobile.android.LayoutIds;
import com.cynorix.mobile.android.StringIds;
import com.cynorix.mobile.android.basemodule.uikit.view.CustomProgress;
import com.cynorix.mobile.android.util.DeltaAndroidUIUtils;
import com.cynorix.mobile.services.bean.ErrorResponse;
import com.cynorix.mobile.trips.helper.TripIdentifier;

import app.belvovel.PnrActionController;

import app.belvovel.service.PnrRequestService;

import java.util.ArrayList;
import java.util.List;

import ui.text.LinkTextFormatter;

import app.navigation2.HomeActivityLauncher;

import w2.DrawableIds;

public class PinActivity extends SpiceActivity implements PinActivityCallbacks {

    /**
     * The only real input widget; the visible PIN boxes only display what is typed here.
     */
    private EditText hiddenPin;

    /**
     * Read once in onCreate and reused by refreshPNR() and validatePin(); it is null if the
     * launching Intent lacks the extra.
     */
    private String confirmationNumber;
    private List<TextView> pinFields;

    /**
     * Lets a tap anywhere on the container open the keyboard for the hidden field, which cannot be
     * tapped itself.
     */
    private void enableAlwaysShowSoftKeyboard( ViewGroup container,  EditText editText) {
        container.setOnClickListener(new View.OnClickListener() {
            public void onClick( View v) {
                InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
            }
        });
    }

    /**
     * Every child of the container is cast to TextView, so a child of another type throws
     * ClassCastException. The result is in child order, and the watcher fills it left to right.
     */
    private List<TextView> getPinFields(ViewGroup pinFieldContainer) {
         List<TextView> pinTexts = new ArrayList<TextView>(4);
         int count = pinFieldContainer.getChildCount();

        for (int i = 0; i < count; i++) {
            TextView pinField = (TextView) pinFieldContainer.getChildAt(i);
            pinTexts.add(pinField);
        }
        return pinTexts;
    }

    private void setPinMessage() {
        // Builds a dial Intent from the support phone string. LinkTextFormatter attaches it to the
        // link text inside the PIN message.
        final Intent callIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("tel:" + getResources().getString(StringIds.pinPhoneNumber)));
        LinkTextFormatter.setLinkText(this, AppResourceIds.pinMessage, StringIds.pinMessage,
                StringIds.pinPhoneNumber, StringIds.pinMessageLinkDescription, callIntent);
    }

    @Override
    public void onBackPressed() {
        // After the normal back handling, the home activity is launched. CLEAR_TOP with SINGLE_TOP
        // removes the activities above an existing home instance and reuses that instance instead
        // of creating a new one.
        super.onBackPressed();
        Intent activityLinkToLaunch = new Intent(this, HomeActivityLauncher.getHomeActivityClass());
        activityLinkToLaunch.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(activityLinkToLaunch);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.pinActivity);
        ViewGroup pinFieldContainer = (ViewGroup) findViewById(AppResourceIds.pinFieldContainer);
        hiddenPin = (EditText) findViewById(AppResourceIds.hiddenPin);
        confirmationNumber = getIntent().getStringExtra("com.cynorix.mobile.android.itinerarieslegacy.confirmationnumber");

        // Since the EditText is hidden, without enabling the following method, the
        // user will not be able to tap inside the PIN field and bring up the keyboard
        enableAlwaysShowSoftKeyboard(pinFieldContainer, hiddenPin);

        // Must run before the watcher is attached, because the watcher needs this list.
        pinFields = getPinFields(pinFieldContainer);

        // Focus goes to the hidden field so that typed characters land in it.
        hiddenPin.requestFocus();
        hiddenPin.addTextChangedListener(
                new PinFieldChangeWatcher(pinFields, PinActivity.this));

        setPinMessage();
    }

    @Override
    public void refreshCaller() {
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void refreshPNR() {
        ItineraryManager itineraryManager = ItineraryManager.create(getApplicationContext());
        itineraryManager.refreshPnrAndTrips(confirmationNumber, TripIdentifier.PNR);
    }

    @Override
    public void showErrorMessage( String message) {
        CustomProgress.dismiss();
        TextView tv = (TextView) findViewById(AppResourceIds.pinErrorMessage);
        DeltaAndroidUIUtils.setVisibility(tv, View.VISIBLE);
        tv.setText(message);
        for ( TextView pinField : pinFields) {
            pinField.setBackgroundResource( DrawableIds.pinFieldError);
        }
        // Clearing the text fires the watcher with length zero. That blanks all four boxes and
        // does not trigger another validation.
        hiddenPin.setText("");
    }

    @Override
    public void showErrorPopup(ErrorResponse errorResponse) {

        CustomProgress.dismiss();
        DeltaAndroidUIUtils.showErrorDialog(this, errorResponse);
        hiddenPin.setText("");
    }

    /**
     * Reached from the watcher once four characters are entered. The progress dialog cannot be
     * cancelled, so only a callback that dismisses it releases the screen.
     */
    public void validatePin() {
        CustomProgress.show(this, getResources().getString(StringIds.validatingPin), false);

        PnrRequestService pnrRequestService = new PnrRequestService(this);
        PnrActionController controller = new PnrActionController(pnrRequestService);

        controller.submitRequest(this, confirmationNumber, hiddenPin.getText().toString());
    }
}
