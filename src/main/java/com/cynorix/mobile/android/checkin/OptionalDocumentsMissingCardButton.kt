/*
 * A secondary button that marks the activity as completing requirements and then launches the
 * intent it was given.
 */
package com.cynorix.mobile.android.checkin

import android.content.Context
import android.content.Intent
import androidx.compose.runtime.Composable
import com.cynorix.mobile.library.compose.composables.elements.buttons.SecondaryButton

internal class OptionalDocumentsMissingCardButton(private val buttonText: String,
                                                  private val activity: CheckinPassengerActivity,
                                                  private val context: Context,
                                                  private val intent: Intent): @Composable () -> Unit {

    @Composable
    override fun invoke() {
        SecondaryButton(buttonText){
            // The flag is set before the launch, so it already holds when the new activity starts.
            activity.completingRequirements = true
            context.startActivity(intent)
        }
    }
}
