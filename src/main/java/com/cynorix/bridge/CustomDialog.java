/*
 * Shows an alert dialog described by a JSON payload from the web side and reports the user's
 * button choice back by invoking a named function on the JsObject callbacks. show parses the
 * payload with Gson into a Map. It builds the message either from a fare-change model with
 * highlighted items or from the plain message text, then inflates a custom layout and wires both
 * buttons. A button is made visible only when its text is supplied. hide dismisses whatever dialog
 * the field holds at that time.
 */
package com.cynorix.bridge;

import android.app.Activity;
import android.app.AlertDialog;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.text.util.Linkify;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.cynorix.mobile.android.ResourceIds2;
import com.cynorix.mobile.android.AppResourceIds;
import com.cynorix.mobile.android.basemodule.uikit.dialog.DialogHelper;
import com.cynorix.mobile.android.basemodule.uikit.dialog.TitleCaseAlertDialog;
import com.cynorix.mobile.android.booking.reviewAndPurchase.viewModel.FareChangeViewModel;
import com.google.gson.Gson;

import java.util.List;
import java.util.Map;

import uiresources.ColorIds;

/**
 * Class for showing a {@link android.app.AlertDialog} with any message received from the UI.
 *
 */
public class CustomDialog implements AbstractNativeUiActivity.Dialog {
    /**
     * Payload key; when its value is true, the confirm button reports a dismiss instead.
     */
    private static final String FARE_SOLD_OUT_KEY = "fareSoldOut";
    private static final String ON_CONFIRM_BUTTON_CLICKED = "onConfirmButtonClicked";
    private static final String ON_DISMISS_BUTTON_CLICKED = "onDismissButtonClicked";
    private final Activity context;
    private final String payload;
    private final JsObject callbacks;
    /**
     * Assigned from builder.create() and then from builder.show(). The click handlers read this
     * field when clicked, so they dismiss whatever it holds at that time.
     */
    private AlertDialog alertDialog;
    private final String confirmButtonText;
    private final String dismissButtonText;

    public CustomDialog(Activity context, String payload, JsObject callbacks, String confirmButtonText, String dismissButtonText) {
        this.context = context;
        this.payload = payload;
        this.callbacks = callbacks;
        this.confirmButtonText = confirmButtonText;
        this.dismissButtonText = dismissButtonText;
    }

    @Override
    public void hide() {
        DialogHelper.dismissDialog(alertDialog);
    }

    @Override
    public void show() {
        // With a raw Map target, Gson turns JSON booleans into Boolean, which the cast below
        // unboxes.
        Map payloadObject = new Gson().fromJson(payload, Map.class);
        String title = String.valueOf(payloadObject.get("title"));

        SpannableString message = getMessage(payloadObject);

        // The containsKey check keeps an absent key from being unboxed.
        boolean isFareChange = payloadObject.containsKey(FARE_SOLD_OUT_KEY) && (boolean) payloadObject.get(FARE_SOLD_OUT_KEY);
        // An empty message returns before anything is built, so no dialog appears and no callback
        // is invoked.
        if (TextUtils.isEmpty(message)) {
            return;
        }

        SpannableString spannableMessage = new SpannableString(message);
        Linkify.addLinks(spannableMessage, Linkify.PHONE_NUMBERS);

        TitleCaseAlertDialog.Builder builder = new TitleCaseAlertDialog.Builder(this.context);
        LayoutInflater inflater = LayoutInflater.from(this.context);
        // Inflating with a null root means the layout parameters of the root view are not applied.
        View dialogueView = inflater.inflate(ResourceIds2.custom_bridge_dialog, null);
        builder.setView(dialogueView);
        // Not cancelable, so the buttons are the only way to close the dialog.
        builder.setCancelable(false);
        alertDialog = builder.create();
        final Button dismissButton = dialogueView.findViewById(AppResourceIds.dismissButton);
        final Button confirmButton = dialogueView.findViewById(AppResourceIds.confirmButton);

        setDialogLayoutView(title, message, dialogueView);

        // Dismisses the dialog before notifying JavaScript.
        dismissButton.setOnClickListener((dialog) -> {
                    DialogHelper.dismissDialog(alertDialog);
                    onDismissButtonClicked();
                }
        );
        // For a sold-out fare the confirm button reports onDismissButtonClicked, so JavaScript
        // sees the same result as pressing dismiss.
        confirmButton.setOnClickListener((dialog) -> {
            DialogHelper.dismissDialog(alertDialog);
            if (isFareChange) {
                onDismissButtonClicked();
            } else {
                onConfirmButtonClicked();
            }
        });
        // The field is replaced with the result of builder.show(), and this is the instance the
        // click handlers dismiss.
        alertDialog = builder.show();
    }

    /**
     * Colours and bolds only the first occurrence of each non-null item. For example, in New fare
     * $120 the item $120 starts at index 9 and spans 9 to 13.
     */
    private SpannableString applyBoldSpan(String message, List<String> customItemsList) {
        SpannableString spannableString = new SpannableString(message);
        for (String customItem : customItemsList) {
            if (customItem == null) {
                continue;
            }
            spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, ColorIds.highlightedText)),
                    message.indexOf(customItem), message.indexOf(customItem) +
                            customItem.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            spannableString.setSpan(new StyleSpan(Typeface.BOLD), message.indexOf(customItem), message.indexOf(customItem) +
                    customItem.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        }
        return spannableString;
    }

    /**
     * A fareChange key makes the whole payload parse as FareChangeViewModel. Express checkout
     * replaces the display text with the express text but keeps the same highlighted items.
     * Otherwise, single line breaks in the plain message are doubled, so Line1\nLine2 becomes
     * Line1\n\nLine2.
     */
    private SpannableString getMessage(Map payloadObject) {
        SpannableString message;
        if (payloadObject.containsKey("fareChange")) {
            FareChangeViewModel fareChangeViewModel = new Gson().fromJson(payload, FareChangeViewModel.class);
            message = applyBoldSpan(fareChangeViewModel.getDisplayMessage(), fareChangeViewModel.getCustomItems());
            if (fareChangeViewModel.isExpressCheckout()) {
                message = applyBoldSpan(fareChangeViewModel.getExpressCheckoutDisplayMessage(), fareChangeViewModel.getCustomItems());
            }
        } else {
            message = SpannableString.valueOf(String.valueOf(payloadObject.get("message")).replace("\n", "\n\n"));
        }
        return message;
    }

    /**
     * Passes the callback name to the JsObject; which JavaScript function runs depends on that
     * object.
     */
    private void onConfirmButtonClicked() {
        callbacks.invoke(ON_CONFIRM_BUTTON_CLICKED);
    }

    private void onDismissButtonClicked() {
        callbacks.invoke(ON_DISMISS_BUTTON_CLICKED);
    }

    /**
     * @param title      dialog title
     * @param message    dialog message
     * @param dialogView update view on the basis of title and message
     */
    private void setDialogLayoutView(String title, SpannableString message, View dialogView) {
        final TextView titleText = dialogView.findViewById(AppResourceIds.dialogTitle);
        final TextView messageText = dialogView.findViewById(AppResourceIds.dialogMessage);
        final Button confirmButton = dialogView.findViewById(AppResourceIds.confirmButton);
        final Button dismissButton = dialogView.findViewById(AppResourceIds.dismissButton);
        titleText.setText(title);
        messageText.setText(message);
        if (confirmButtonText != null) {
            confirmButton.setVisibility(View.VISIBLE);
            confirmButton.setText(confirmButtonText);
        }
        if (dismissButtonText != null) {
            dismissButton.setVisibility(View.VISIBLE);
            dismissButton.setText(dismissButtonText);
        }
    }
}
