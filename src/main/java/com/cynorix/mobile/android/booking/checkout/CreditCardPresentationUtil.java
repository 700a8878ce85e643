/*
 * Builds the dialog that asks the user to confirm credit card presentation, using a layout with
 * continue, cancel and a checkbox.
 */
package com.cynorix.mobile.android.booking.checkout;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;

import com.cynorix.mobile.android.R;
import com.cynorix.mobile.android.basemodule.commons.core.collections.Function;
import com.cynorix.mobile.android.basemodule.uikit.dialog.DialogUtils;

public class CreditCardPresentationUtil {

    /**
     * The private constructor blocks instances; only the static factory is meant to be used.
     */
    private CreditCardPresentationUtil(){
    }

    /**
     * Returns the dialog without showing it, so the caller must call show. Either handler may be
     * null.
     */
    public static Dialog createCreditCardPresentationDialog(final Context context,
                        final Function continueClickHandler, final Function cancelClickHandler, final int themeResId) {

        final Dialog dialog = new Dialog(context, themeResId);

        final LayoutInflater inflater = LayoutInflater.from(context);
        // The view is inflated with no parent; setContentView attaches it to the dialog.
        View dialogView = inflater.inflate(R.layout.layout_credit_card_presentation, null);

        final View okButton = dialogView.findViewById(R.id.credit_card_presentation_button_continue);
        okButton.setOnClickListener( v -> {
            // Each button dismisses the dialog first and then calls its handler with null.
            DialogUtils.safeDismissDialog(dialog);
            if(continueClickHandler != null) {
                continueClickHandler.apply(null);
            }
        });

        final View cancelButton = dialogView.findViewById(R.id.credit_card_presentation_button_cancel);
        cancelButton.setOnClickListener(v -> {
            DialogUtils.safeDismissDialog(dialog);
            if(cancelClickHandler != null) {
                cancelClickHandler.apply(null);
            }
        });

        final CheckBox checkBox = dialogView.findViewById(R.id.credit_card_presentation_checkbox);
        // Continue is enabled only while the box is ticked. Its state before the first toggle
        // comes from the layout.
        checkBox.setOnCheckedChangeListener( (buttonView, isChecked) -> okButton.setEnabled(isChecked) );

        dialog.setContentView(dialogView);
        return dialog;
    }

}
