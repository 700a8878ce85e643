/*
 * Binds the terms-and-conditions behaviour of the purchase summary base helper to one mandatory
 * check box on the activity, mapping acceptance, message text and error display onto it.
 */
package com.cynorix.mobile.android.payment;

import android.app.Activity;
import android.text.SpannableString;

import com.cynorix.mobile.android.R;
import com.cynorix.mobile.android.view.MandatoryCheckBox;

public class PurchaseSummaryTCHelper extends PurchaseSummaryTCBaseHelper
{

    private MandatoryCheckBox checkBox;

    /**
     * The activity's layout must already be set, because the check box is looked up once here and
     * every other method uses that reference.
     */
    public PurchaseSummaryTCHelper(Activity activity)
    {
        checkBox = (MandatoryCheckBox) activity.findViewById(R.id.accept_terms_purch_sum);
    }

    @Override
    public boolean isTCAccepted()
    {
        return checkBox.isChecked();
    }

    @Override
    public void setTCAccepted(boolean accepted)
    {
        checkBox.setCheckBoxValue(accepted);
    }

    @Override
    public void setTCMessage(SpannableString spannableString)
    {
        checkBox.setDescriptionText(spannableString);
    }

    @Override
    public void showTCError()
    {
        // 1 = error state
        checkBox.setState(1);
    }

    @Override
    public void dismissTCError()
    {
        // 0 = default state
        checkBox.setState(0);
    }
}
