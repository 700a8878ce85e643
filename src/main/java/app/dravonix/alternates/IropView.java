package app.dravonix.alternates;

import android.content.Context;

import com.cynorix.mobile.android.basemodule.commons.util.Callback;

/**
 * Screen that submits an irregular-operations (IROP) rebooking: it shows progress while the
 * request runs, then the error or success dialog.
 */
public interface IropView {

    Context getAppContext();

    void showIropLoader(String message);

    void hideIropLoader();

    void showIropErrorDialog(String message, String errorTitle);

    void showIropSuccessDialog(Callback callback, int successMessage);

    void dismissIropSuccessDialog();
}
