/*
 * Fills form fields in a view group with fixed sample values, for email entry and for a payment
 * and billing form. Each public method first checks that one key field exists and otherwise does
 * nothing. Helpers set a text field or spinner only when the view is found.
 */
package com.cynorix.mobile.android.util;

import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import androidx.annotation.IdRes;

import com.cynorix.mobile.android.basemodule.uikit.view.EditTextControl;
import com.cynorix.mobile.android.basemodule.uikit.view.StyledEditText;
import com.cynorix.mobile.android.IdResources;

public class TestDataFiller {

    /**
     * The found view is assigned without a type check, so an id bound to another view type throws
     * ClassCastException instead of being skipped.
     */
    private void setEditTextValue(ViewGroup viewGroup,int control, String value)
    {
        EditTextControl editText = viewGroup.findViewById(control);
        if(editText!=null)
            editText.setText(value);
    }

    private void setSpinnerSelection(ViewGroup viewGroup, @IdRes int control, int value)
    {
        Spinner spinner = viewGroup.findViewById(control);
        if(spinner!=null)
            spinner.setSelection(value);
    }

    public void fillEmailFields(ViewGroup viewGroup)
    {
        if (viewGroup.findViewById(IdResources.emailText) != null) {

            setEditTextValue(viewGroup,IdResources.emailText, "test.user@mail.example");
            // Both get the same address, keeping the confirmation equal to the email.
            setEditTextValue(viewGroup,IdResources.emailConfirmText, "test.user@mail.example");

        }
    }


    public void fillPaymentFields(ViewGroup viewGroup)
    {
        // Only the card number view is checked; the casts below assume the name, expiry and
        // verification views exist. The 16-digit number starting with 4 detects as VISA when VISA
        // is accepted.
        if (viewGroup.findViewById(IdResources.creditCardNumber) != null) {
                ((StyledEditText) viewGroup.findViewById(IdResources.creditCardNumber)).setText("4000100040001000");
                ((EditTextControl) viewGroup.findViewById(IdResources.firstName)).setText("joe");
                ((EditTextControl) viewGroup.findViewById(IdResources.lastName)).setText("doe");
                ((Spinner) viewGroup.findViewById(IdResources.expirationMonth)).setSelection(0);
                ((Spinner) viewGroup.findViewById(IdResources.expirationYear)).setSelection(1);
                ((EditTextControl) viewGroup.findViewById(IdResources.cardVerificationCode)).setText("123");
                Spinner spinner = viewGroup.findViewById(IdResources.country);
                if (spinner != null) {
                    // Selects the country by its text, so the adapter must be a string
                    // ArrayAdapter.
                    ArrayAdapter<String> adapter = (ArrayAdapter<String>) spinner.getAdapter();
                    spinner.setSelection(adapter.getPosition("United States"));
                }

                setSpinnerSelection(viewGroup,IdResources.addressType,1);
                // Positions are indexes into each spinner's adapter, not values.
                setSpinnerSelection(viewGroup,IdResources.state,8);

                setEditTextValue(viewGroup,IdResources.streetAddress,"123 Main");
                setEditTextValue(viewGroup,IdResources.city,"Los Angeles");
                setEditTextValue(viewGroup,IdResources.zip,"90012");

                setEditTextValue(viewGroup,IdResources.phone,"1234567890");
                setEditTextValue(viewGroup,IdResources.securityCode,"123");


        }
    }

}
