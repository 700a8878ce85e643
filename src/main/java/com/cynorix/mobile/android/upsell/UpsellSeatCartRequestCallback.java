/*
 * API callback for seat cart requests. It turns the raw response body into a list of seat cart
 * items. When the call fails, it hides the progress indicator and shows an alert whose OK button
 * finishes the activity passed in. Success needs no handling here.
 */
package com.cynorix.mobile.android.upsell;

import android.app.Activity;
import android.content.DialogInterface;

import com.cynorix.apiclient.ApiCallback;
import com.cynorix.apiclient.ModelParsingException;
import com.cynorix.apiclient.Response;
import com.cynorix.mobile.android.basemodule.uikit.dialog.TitleCaseAlertDialog;
import com.cynorix.mobile.android.basemodule.uikit.view.CustomProgress;
import com.cynorix.mobile.android.StringResources;
import com.cynorix.mobile.android.util.ListUtils;
import com.cynorix.mobile.services.bean.ErrorResponse;
import com.cynorix.mobile.services.bean.upsell.UpsellSeatCartItem;

import java.io.IOException;
import java.util.List;

/**
 * Parses UpsellSeatCartItems from the response and shows an error dialog on failure.
 */
@Deprecated
public class UpsellSeatCartRequestCallback<T extends List<UpsellSeatCartItem>> extends ApiCallback<T> {
    private Activity activity;

    public UpsellSeatCartRequestCallback(Activity activity) {
        this.activity = activity;
    }

    /**
     * Matches the dialog click listener signature. Both arguments are ignored, and the held
     * activity is finished.
     */
    private void dismissAndFinish(DialogInterface dialogInterface, int id) {
        activity.finish();
    }

    public void onSuccess(T t) {
        // No action needed on success
    }

    @Override
    public T responseToModel(String responseBody) throws ModelParsingException {
        try {
            // Unchecked cast: the parser's List of items is assumed to fit T. A body that cannot
            // be read raises IOException, which is rethrown as ModelParsingException.
            return (T) UpsellSeatCartItemParser.parseSeatCartItems(Response.fromString(responseBody));
        } catch (IOException e) {
            throw new ModelParsingException(e);
        }
    }

    @Override
    public void onFailure(ErrorResponse errorResponse) {
        // The progress indicator is hidden first so it is not left showing over the error dialog.
        CustomProgress.hide();

        String title = errorResponse.getErrorTitle();
        // The generic error string is passed as the fallback for the service's error message.
        String message = ListUtils.valueOrDefault(errorResponse.getErrorMessage(),
                activity.getString(StringResources.ERROR_GENERIC));

        TitleCaseAlertDialog.Builder dialog = new TitleCaseAlertDialog.Builder(activity);

        dialog.setTitle(title)
                .setMessage(message)
                .setPositiveButton(StringResources.STRING_OK, this::dismissAndFinish);

        dialog.show();
    }
}
