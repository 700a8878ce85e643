package com.cynorix.bridge;

import android.app.Activity;
import android.app.AlertDialog;

import com.cynorix.mobile.android.basemodule.uikit.dialog.DialogHelper;
import com.cynorix.mobile.android.basemodule.uikit.dialog.TitleCaseAlertDialog;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.util.Map;

import common.CommonStrings;

/**
 * The "alert" dialog a JS page asks for: the payload's title and message (or the payload itself
 * when it is plain text) with one confirm button. Confirming dismisses the dialog and calls the
 * page's onConfirmButtonClicked, the same callback name {@link CustomDialog} calls.
 */
public class ErrorDialog implements AbstractNativeUiActivity.Dialog {
    private static final String ON_CONFIRM_BUTTON_CLICKED = "onConfirmButtonClicked";
    private final Activity context;
    private final String payload;
    private final JsObject callbacks;
    private AlertDialog alertDialog;

    public ErrorDialog(Activity context, String payload, JsObject callbacks) {
        this.context = context;
        this.payload = payload;
        this.callbacks = callbacks;
    }

    @Override
    public void show() {
        String title = null;
        String message = payload;
        try {
            Map payloadObject = new Gson().fromJson(payload, Map.class);
            if (payloadObject != null && payloadObject.containsKey("message")) {
                title = payloadObject.get("title") == null ? null : String.valueOf(payloadObject.get("title"));
                message = String.valueOf(payloadObject.get("message"));
            }
        } catch (JsonSyntaxException e) {
            // A plain-text payload is the message itself.
        }

        TitleCaseAlertDialog.Builder builder = new TitleCaseAlertDialog.Builder(context);
        builder.setTitle(title);
        builder.setMessage(message);
        builder.setCancelable(false);
        builder.setPositiveButton(CommonStrings.positiveButton, (dialog, which) -> {
            DialogHelper.dismissDialog(alertDialog);
            if (callbacks != null) {
                callbacks.invoke(ON_CONFIRM_BUTTON_CLICKED);
            }
        });
        alertDialog = builder.show();
    }

    @Override
    public void hide() {
        DialogHelper.dismissDialog(alertDialog);
    }
}
