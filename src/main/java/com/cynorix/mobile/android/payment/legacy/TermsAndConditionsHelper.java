package com.cynorix.mobile.android.payment.legacy;

import android.app.Activity;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.widget.CheckBox;

import com.cynorix.mobile.android.R;

/**
 * The terms-and-conditions box of a purchase screen (accept_terms_purch_sum in the screen's
 * layout): its linked message, whether it is ticked, and the error shown while it is not.
 */
public class TermsAndConditionsHelper {

    private final CheckBox checkBox;

    public TermsAndConditionsHelper(Activity activity) {
        checkBox = activity.findViewById(R.id.accept_terms_purch_sum);
    }

    /** The message holds a link, so the box lets its text be tapped. */
    public void setMessage(SpannableString message) {
        checkBox.setText(message);
        checkBox.setMovementMethod(LinkMovementMethod.getInstance());
    }

    public boolean isAccepted() {
        return checkBox.isChecked();
    }

    /** Clears a required error shown before. */
    public void onAccepted() {
        checkBox.setError(null);
    }

    public void showRequiredError() {
        checkBox.setError(checkBox.getContext().getString(R.string.accept_terms_and_conditions));
    }
}
