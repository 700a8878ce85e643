/*
 * Shows a modal error dialog from an inflated layout, with phone numbers in the message turned
 * into tappable links. Two error codes get a title and an OK button. Every other code gets a title
 * that is made visible and a dismiss button. Either button dismisses the dialog and then runs the
 * optional callback, and the dialog cannot be closed any other way.
 */
package login;

import android.app.Activity;
import android.app.AlertDialog;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.util.Linkify;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.cynorix.mobile.android.basemodule.commons.util.VoidCallback;
import com.cynorix.mobile.android.basemodule.uikit.dialog.DialogHelper;
import com.cynorix.mobile.android.basemodule.uikit.dialog.TitleCaseAlertDialog;
import com.cynorix.mobile.android.basemodule.uikit.font.FontHelper;

import resources.LayoutIds;
import resources.StringIds;
import resources.ViewIds;

public class ErrorDialogs {

    /**
     * @param errorMessage the message body of the dialog; if null displays ""
     * @param errorCode    the error code; if null treated as ""
     */
    public static void showErrorDialog(@NonNull final Activity activity, String errorMessage,
                                       String errorTitle, String errorCode, final VoidCallback clickCallback) {

        // Null inputs become empty strings, so a null message shows an empty body and a null code
        // takes the else branch.
        if (errorMessage == null) {
            errorMessage = "";
        }
        if (errorCode == null) {
            errorCode = "";
        }


        final TitleCaseAlertDialog.Builder builder = new TitleCaseAlertDialog.Builder(activity);
        LayoutInflater inflater = LayoutInflater.from(activity);
        View dialogLayout = inflater.inflate(LayoutIds.errorDialog, null);
        builder.setView(dialogLayout);

        // The dialog is created before the listeners are set because the click lambdas capture it
        // in order to dismiss it.
        final AlertDialog dialog = builder.create();
        TextView serverErrorTitleView = (TextView) dialogLayout.findViewById(ViewIds.errorTitle);

        TextView serverErrorMessage = (TextView) dialogLayout.findViewById(ViewIds.errorMessage);
        SpannableString link = new SpannableString(errorMessage);
        // Linkify marks phone numbers in the message, and LinkMovementMethod below makes those
        // spans respond to taps.
        Linkify.addLinks(link, Linkify.PHONE_NUMBERS);
        serverErrorMessage.setText(link);
        serverErrorMessage.setMovementMethod(LinkMovementMethod.getInstance());
        FontHelper.applyFont(serverErrorMessage);


        // For these two codes the title's visibility is left as the layout sets it, and the view
        // with id okButton is used and given its text. All other codes use dismissButton and force
        // the title to be visible.
        if ("6792".equals(errorCode) || "6699".equals(errorCode)) {
            serverErrorTitleView.setText(errorTitle);
            FontHelper.applyFont(serverErrorTitleView);

            Button okButton = (Button) dialogLayout.findViewById(ViewIds.okButton);
            okButton.setText(StringIds.okButtonText);

            okButton.setVisibility(View.VISIBLE);
            okButton.setOnClickListener(view -> dismissAndRunCallback(dialog, clickCallback, view));

        } else {
            serverErrorTitleView.setVisibility(View.VISIBLE);
            serverErrorTitleView.setText(errorTitle);
            FontHelper.applyFont(serverErrorTitleView);

            Button okButton = (Button) dialogLayout.findViewById(ViewIds.dismissButton);
            okButton.setVisibility(View.VISIBLE);
            okButton.setOnClickListener(view -> dismissAndNotify(dialog, clickCallback, view));
        }

        // Back presses and taps outside are both ignored, so the button is the only way to close
        // the dialog and reach the callback.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();

    }

    /**
     * Dismisses first, then invokes the callback if one was given; dismissAndNotify below does the
     * same.
     */
    private static void dismissAndRunCallback(AlertDialog dialog, VoidCallback clickCallback, View clickView) {
        DialogHelper.dismissDialog(dialog);
        if (clickCallback != null) {
            clickCallback.invoke();
        }
    }

    private static void dismissAndNotify(AlertDialog dialog, VoidCallback clickCallback, View clickView) {
        DialogHelper.dismissDialog(dialog);
        if (clickCallback != null) {
            clickCallback.invoke();
        }
    }
}
