/*
 * Shows or dismisses a loading dialog, or shows a titled error dialog.
 */
package app.checkin.callbacks;

public interface LoadingDialogCallbacks {
    void dismissLoadingDialog();

    void showLoadingDialog();

    void showErrorDialog(String title, String message);
}
