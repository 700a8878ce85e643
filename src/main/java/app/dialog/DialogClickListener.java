/*
 * Callback for a dialog's positive and negative button presses.
 */
package app.dialog;

public interface DialogClickListener {
    void dialogPositiveButtonClick();

    void dialogNegativeButtonClick();
}
