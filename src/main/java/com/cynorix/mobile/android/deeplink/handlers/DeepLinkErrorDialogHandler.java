/*
 * Shows an alert dialog for a deep link error, titled from a fixed resource and carrying the error
 * model's message, with its button text, deep link URL and code passed on to a
 * RedirectUrlAlertDialog.
 */
package com.cynorix.mobile.android.deeplink.handlers;

import android.app.Activity;

import com.cynorix.mobile.android.ResourceIds3;
import com.cynorix.mobile.android.booking.flightsearch.model.DialogButtonModel;
import com.cynorix.mobile.android.booking.legacy.flightsearch.viewmodel.DialogViewModel;
import com.cynorix.mobile.android.checkin.dialog.RedirectUrlAlertDialog;
import com.cynorix.mobile.android.deeplink.DeepLinkDataErrorModel;
import com.cynorix.mobile.android.mirivik.MiriVikResIds;

import themes.BaseModuleThemeIds;

public class DeepLinkErrorDialogHandler {

    private Activity activity;

    public DeepLinkErrorDialogHandler(Activity activity) {
        this.activity = activity;
    }

    /**
     * Builds and shows a new dialog on every call; the activity given to the constructor hosts it,
     * so that activity must still be able to show windows when this runs.
     */
    public void show(final DeepLinkDataErrorModel errorModel) {
        DialogButtonModel button = new DialogButtonModel(0,
                                                         1,
                                                         0, ResourceIds3.dialogButtonText);
        DialogViewModel dialogModel = new DialogViewModel(MiriVikResIds.dialogTitle, errorModel.getMessage(), button);

        // Uses the shared alert dialog theme from the base module.
        RedirectUrlAlertDialog dialog =
                new RedirectUrlAlertDialog(activity, BaseModuleThemeIds.alertDialogTheme, dialogModel,
                                           errorModel.getButtonText(), errorModel.getDeepLinkURL(), errorModel.getCode());
        dialog.show();
    }
}
