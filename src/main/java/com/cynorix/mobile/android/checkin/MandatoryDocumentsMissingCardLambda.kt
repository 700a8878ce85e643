/*
 * Shows the primary button that sends the user to complete travel-document requirements: a click
 * first sets the activity's completingRequirements flag, then starts the supplied intent through
 * the supplied context.
 */
package com.cynorix.mobile.android.checkin

import android.content.Context
import android.content.Intent
import androidx.compose.runtime.Composable
import com.cynorix.mobile.library.compose.composables.elements.buttons.PrimaryButton

internal class MandatoryDocumentsMissingCardLambda(
    private val buttonText: String,
    private val activity: CheckinPassengerActivity,
    private val context: Context,
    private val intent: Intent
) {

    @Composable
    operator fun invoke() {
        PrimaryButton(
            text = buttonText,
            onClick = {
                activity.completingRequirements = true
                context.startActivity(intent)
            }
        )
    }
}
