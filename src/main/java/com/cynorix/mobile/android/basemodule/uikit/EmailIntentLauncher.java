/*
 * Starts an ACTION_SEND intent with subject, recipients and body as extras. If no app handles it,
 * the error is logged and a short toast with StringIds.no_email_app is shown instead.
 */
package com.cynorix.mobile.android.basemodule.uikit;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import j3.Logger2;

import w2.StringIds;

public class EmailIntentLauncher {

    private static final String TAG = "";

    private Context context;

    public EmailIntentLauncher(Context context) {
        this.context = context;
    }

    public void sendEmail(String subject, String body) {
        // Passes an empty recipient array rather than null.
        sendEmailIntent(new String[]{}, subject, body);
    }

    public void sendEmailToRecipients(String[] recipients, String subject) {
        // Passes a null body, so EXTRA_TEXT is put as null.
        sendEmailIntent(recipients, subject, null);
    }

    public void sendEmailIntent(String[] recipients, String subject, String body) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("plain/text");
        intent.putExtra(Intent.EXTRA_SUBJECT, subject);
        intent.putExtra(Intent.EXTRA_EMAIL, recipients);
        intent.putExtra(Intent.EXTRA_TEXT, body);

        try {
            // The context given to the constructor is the one that starts the activity and shows
            // the toast.
            context.startActivity(intent);
        } catch (ActivityNotFoundException activityNotFoundException) {
            Logger2.logError(TAG, activityNotFoundException);
            Toast.makeText(context, StringIds.no_email_app, Toast.LENGTH_SHORT).show();
        }
    }
}
