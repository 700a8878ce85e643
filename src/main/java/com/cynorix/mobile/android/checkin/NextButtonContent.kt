/*
 * Draws the Next button for the passenger picker. When it is pressed with at least one passenger
 * selected, the selection goes back to the launching screen as JSON and the activity closes.
 */
package com.cynorix.mobile.android.checkin

import android.content.Intent
import androidx.compose.runtime.Composable
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.res.stringResource
import com.cynorix.mobile.android.StringResources
import com.cynorix.mobile.library.compose.composables.elements.buttons.PrimaryButton
import com.cynorix.mobile.services.bean.itineraries.Passenger
import json.GsonProvider

internal class NextButtonContent (private val multiPassengerSelection: SnapshotStateList<Passenger>,
                                  private val activity: CheckinPassengerActivity) : @Composable () -> Unit{
    @Composable
    override fun invoke() {
        PrimaryButton(stringResource(StringResources.next),
            enabled = multiPassengerSelection.isNotEmpty()
        ) {
            // Repeats the enabled check, so a click with an empty list does nothing.
            if (multiPassengerSelection.isNotEmpty()) {
                // Hands the selected passengers back to the caller as JSON
                val intent = Intent()
                // The receiver must read the list under this exact key. The value is the whole
                // snapshot list serialized by the shared Gson instance.
                intent.putExtra(
                    "com.cynorix.mobile.android.checkin.passengerListCheckinData",
                    GsonProvider.getGson().toJson(multiPassengerSelection)
                )
                // The result code is 2002 rather than RESULT_OK, so the caller must test for this
                // number.
                activity.setResult(2002, intent)
                activity.finish()
            }
        }
    }
}
