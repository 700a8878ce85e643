/*
 * Renders the card shown when passengers still lack mandatory travel documents, as an object that
 * can be passed wherever a @Composable () -> Unit is expected. Inside a primary card it stacks a
 * header, the affected passengers and a button that opens the requirements flow. All three are
 * drawn only when the eligibility flag is false.
 */
package com.cynorix.mobile.android.checkin

import android.net.Uri
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Report
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import com.cynorix.mobile.android.checkin.viewmodel.CheckinViewModel
import com.cynorix.mobile.library.compose.composables.elements.primaryCard
import com.cynorix.mobile.library.compose.composables.elements.buttons.buttonSection
import com.cynorix.mobile.library.compose.definitions.theme.AirlineDimens
import com.cynorix.mobile.services.bean.checkin.PassengerEligible

/**
 * All inputs are fixed at construction. The passenger map pairs each passenger with a string and
 * is handed unchanged to the activity's passenger list.
 */
internal class MandatoryDocumentsMissingCardBody(
    private val isMandatoryDocumentEligible: Boolean,
    private val activity: CheckinPassengerActivity,
    private val missingMandatoryTravelDocumentText: String,
    private val mandatoryPassengerList: MutableMap<PassengerEligible, String>,
    private val viewModel: CheckinViewModel,
    private val buttonUri: Uri,
    private val buttonText: String,
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        primaryCard() {
            Column(
                modifier = Modifier.fillMaxWidth(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // When the flag is true, the card still appears but its column is empty.
                if (!isMandatoryDocumentEligible) {
                    val context = LocalContext.current
                    // Built once on first composition and kept afterwards
                    val completeRequirementsIntent = remember {
                        // remember has no keys, so a later buttonUri or viewModel at this same
                        // call site does not rebuild the intent.
                        activity.getCompleteRequirementsIntent(
                            context,buttonUri,viewModel
                        )
                    }
                    // The header gets the report icon, the missing-document text and a color taken
                    // from the theme dimensions.
                    activity.CommonCardHeader(
                        Icons.Filled.Report,
                        missingMandatoryTravelDocumentText,
                        AirlineDimens.getColors().getColor()
                    )
                    activity.CardPassengerList(
                        mandatoryPassengerList, viewModel
                    )
                    buttonSection {
                        // The button lambda is built and invoked at once, receiving the same
                        // context and remembered intent as this body.
                        MandatoryDocumentsMissingCardLambda(buttonText,activity,
                context,completeRequirementsIntent)()
                    }
                }
            }
        }
    }
}
