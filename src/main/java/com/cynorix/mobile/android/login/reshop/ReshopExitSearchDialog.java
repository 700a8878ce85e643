package com.cynorix.mobile.android.login.reshop;

import android.app.AlertDialog;
import android.content.Context;

import com.cynorix.mobile.android.R;

/**
 * Asks whether to leave the reshop search. The listener receives the button pressed
 * (DialogInterface.BUTTON_POSITIVE to leave, BUTTON_NEGATIVE to stay).
 */
public class ReshopExitSearchDialog {

    public interface OnChoiceListener {
        void onChoice(int which);
    }

    private final AlertDialog dialog;

    public ReshopExitSearchDialog(Context context, OnChoiceListener listener) {
        dialog = new AlertDialog.Builder(context)
                .setMessage(R.string.exitSearchButton)
                .setPositiveButton(R.string.yes, (d, which) -> listener.onChoice(which))
                .setNegativeButton(R.string.no, (d, which) -> listener.onChoice(which))
                .create();
    }

    public void show() {
        dialog.show();
    }
}
