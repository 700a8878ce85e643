/*
 * Draws a card that warns about missing optional travel documents. The card itself is always
 * composed, but its content appears only when the passenger is not eligible for optional
 * documents. That content is a warning header, the list of affected passengers and a button
 * section. The button fires an intent that the activity builds from the current context, the
 * button URI and the view model. Rendering relies on the activity's composable helpers, so the
 * activity must be the one hosting this composition.
 */
package com.cynorix.mobile.android.checkin

import android.net.Uri
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Warning
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import com.cynorix.mobile.android.checkin.viewmodel.CheckinViewModel
import com.cynorix.mobile.library.compose.composables.elements.buttons.buttonSection
import com.cynorix.mobile.library.compose.composables.elements.primaryCard
import com.cynorix.mobile.library.compose.definitions.theme.AirlineDimens
import com.cynorix.mobile.services.bean.checkin.PassengerEligible

@Composable
internal fun OptionalDocumentsMissingCardPanel(
    isOptionalDocumentEligible: Boolean,
    activity: CheckinPassengerActivity,
    missingOptionalTravelDocumentText: String,
    optionalPassengerList: Map<PassengerEligible, String>,
    viewModel: CheckinViewModel,
    buttonUri: Uri,
    buttonText: String
) {
    primaryCard {
        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // When the flag is true, the card and column still compose, but they are left empty.
            if (!isOptionalDocumentEligible) {
                val context = LocalContext.current
                // The remember call has no keys, so the intent is built on first composition and
                // reused on recompositions even if buttonUri or viewModel later change.
                val completeRequirementsIntent = remember {
                    activity.getCompleteRequirementsIntent(context, buttonUri, viewModel)
                }
                activity.CommonCardHeader(
                    Icons.Filled.Warning,
                    missingOptionalTravelDocumentText,
                    AirlineDimens.colors.warningColor()
                )

                activity.CardPassengerList(optionalPassengerList, viewModel)
                buttonSection {
                    // The call returns a composable lambda, and the trailing () invokes it right
                    // here inside the button section.
                    OptionalDocumentsMissingCardButton(
                        buttonText,
                        activity,
                        context,
                        completeRequirementsIntent
                    )()
                }
            }
        }
    }
}
