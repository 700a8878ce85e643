/*
 * Mirrors the hidden PIN field into four visible boxes and starts validation once four characters
 * are present. It keeps no state of its own beyond the box list and the owning activity.
 */
package com.cynorix.mobile.android.umnr;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.TextView;

import java.util.List;

public class PinFieldChangeWatcher implements TextWatcher {

    private PinActivity pinActivity;
    private final List<TextView> pinFields;

    public PinFieldChangeWatcher( List<TextView> pinFields, PinActivity pinActivity) {
        this.pinFields = pinFields;
        this.pinActivity = pinActivity;
    }

    private void updateFields( Editable s) {
        int count = s.length();

        // The loop always touches four boxes, so the list must hold at least four; a shorter list
        // throws IndexOutOfBoundsException.
        for (int i = 0; i < 4; i++) {
            TextView pinField = pinFields.get(i);
            // For example, with "12" typed, boxes 0 and 1 show "*" and boxes 2 and 3 are blank.
            pinField.setText( i < count ? "*" : "");
        }
    }

    private void validatePin( Editable s) {
        pinActivity.validatePin();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) { }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) { }

    @Override
    public void afterTextChanged(Editable s) {
        updateFields(s);
        // Validation runs only at exactly four characters. A fifth character fills no new box and
        // does not revalidate, and clearing the field to zero does not validate.
        if (s.length() == 4){
            validatePin(s);
        }

    }
}
