package com.cynorix.mobile.android.booking.legacy.checkout;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;

import com.cynorix.mobile.android.AppResourceIds;
import com.cynorix.mobile.android.R;
import com.cynorix.mobile.android.basemodule.commons.core.collections.Action2;
import com.cynorix.mobile.android.basemodule.uikit.dialog.DialogHelper;

/**
 * Static-only helper. The private constructor blocks instantiation.
 */
public class CreditCardPresentationUtil {

    private CreditCardPresentationUtil() { }

    /**
     * Instantiates a dialog displaying the Credit card presentation messaging. This method is the only function necessary to use this helper class.
     * @param context The context to create the dialog in.
     * @param onPresentedAcknowledgementAction The action which should be invoked if the submit button is pressed. This can be null
     * @param onPresentedRejectionAction The action which should be invoked if the reject button is pressed. This can be null
     * @param dialogTheme The resource ID of the dialog theme
     * @return The dialog which will be displayed. The dialog visibility should be controlled by the caller
     */
    public static Dialog createCreditCardPresentationDialog(Context context, Action2 onPresentedAcknowledgementAction, Action2 onPresentedRejectionAction, int dialogTheme) {
        Dialog creditCardPresentationDialog = new Dialog(context, dialogTheme);

        // The view is inflated with a null parent, so the root's XML layout params are not
        // resolved against any parent.
        View view = LayoutInflater.from(context).inflate(R.layout.layout_credit_card_presentation, null);

        final View submitButton = view.findViewById(AppResourceIds.submitButton);
        // Both buttons dismiss the dialog first and then run their action. A null action just
        // closes the dialog.
        submitButton.setOnClickListener(v -> {
            DialogHelper.dismissDialog(creditCardPresentationDialog);
            if (onPresentedAcknowledgementAction != null) {
                onPresentedAcknowledgementAction.apply(null);
            }
        });

        view.findViewById(AppResourceIds.rejectButton).setOnClickListener(v -> {
            DialogHelper.dismissDialog(creditCardPresentationDialog);
            if (onPresentedRejectionAction != null) {
                onPresentedRejectionAction.apply(null);
            }
        });

        // The submit button is only enabled while the acknowledgement box is checked
        ((CheckBox) view.findViewById(AppResourceIds.acknowledgementCheckBox)).setOnCheckedChangeListener((buttonView, isChecked) -> submitButton.setEnabled(isChecked));

        creditCardPresentationDialog.setContentView(view);

        return creditCardPresentationDialog;
    }


}
