/*
 * Builds the check-in screen from view model state in a fixed order: the mandatory-documents card,
 * the optional-documents card, the ineligible-passenger card, then the passenger list and next
 * button when any passengers need mandatory check-in. Each card gets a message and button text
 * read with the current context, and a map from eligibility entry to passenger name built with
 * associateWith. The card composables belong to the activity and are called inside with(activity).
 */
package com.cynorix.mobile.android.checkin

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import com.cynorix.mobile.android.StringResources
import com.cynorix.mobile.android.checkin.viewmodel.CheckinViewModel

internal class CheckinScreenLambda(
    private val viewModel: CheckinViewModel,
    private val activity: CheckinPassengerActivity
) {

    @Composable
    operator fun invoke() {
        // This result, not a mandatory check, is what is passed as shouldShowMandatoryCard below.
        val hasOptional = viewModel.hasOptionalTravelDocs()
        val allMandatory = viewModel.areAllTravelDocsMandatory()
        val mandatoryMsg =
            viewModel.getMandatoryTravelDocsMessage(LocalContext.current)
        val listTravel = viewModel.getOptionalTravelDocsEligibles()
        // Keys each eligibility entry to its passenger name; entries that compare equal collapse
        // into one key.
        val listMap = listTravel.associateWith {
            viewModel.getPassengerNameByNumber(it.passengerNumber)
        }
        val taptext = viewModel.getCompleteRequirementsButtonText(LocalContext.current)
        val uri = viewModel.getTravelDocsLink()

        with(activity) {
            MandatoryDocumentsMissingCard(
                isMandatoryDocumentEligible = allMandatory,
                missingMandatoryTravelDocumentText = mandatoryMsg,
                mandatoryPassengerList = listMap,
                buttonText = taptext,
                shouldShowMandatoryCard = hasOptional,
                buttonUri = uri,
                viewModel = viewModel
            )
        }

        val allTravelDocsComplete = viewModel.areAllTravelDocsComplete()
        val areOptional = viewModel.areAllTravelDocsOptional()
        val msg =
            viewModel.getOptionalTravelDocsMessage(LocalContext.current)
        val linktravel = viewModel.getTravelDocsEligibleList()
        val linkMap = linktravel.associateWith {
            viewModel.getPassengerNameByNumber(it.passengerNumber)
        }
        // Button text and link come from the same view model calls used for the mandatory card.
        val optionaltaptext = viewModel.getCompleteRequirementsButtonText(LocalContext.current)
        val opttravellink = viewModel.getTravelDocsLink()

        with(activity) {
            // Arguments are positional, so they must follow the parameter order: optional flag,
            // message, name map, button text, link, completion flag, view model.
            OptionalDocumentsMissingCard(
                areOptional,
                msg,
                linkMap,
                optionaltaptext,
                opttravellink,
                allTravelDocsComplete,
                viewModel
            )

            // Still inside with(activity), so the cards and the unqualified
            // multiPassengerSelection given to NextButton resolve on the activity.
            val hasIneligible = viewModel.hasIneligiblePassengers()
            val isSuccess = viewModel.areAllEligibilitiesSuccessful()
            val eligiblemsg =
                viewModel.getIneligibleCheckinMessage(LocalContext.current)
            val ineligibleList = viewModel.getIneligiblePassengers()
            val ineligibleMap = ineligibleList.associateWith {
                viewModel.getPassengerNameByNumber(it.passengerNumber)
            }
            // Mixes named and positional arguments; the positional ones depend on staying in their
            // parameter slots.
            CheckinIneligibleCard(
                isCheckinEligible = isSuccess,
                eligiblemsg,
                ineligibleMap,
                shouldShowCheckinIneligibleCard = hasIneligible,
                viewModel
            )
            // The mandatory passenger list is fetched twice, once for this emptiness check and
            // again for the list itself; when it is empty, neither the list nor the next button is
            // shown.
            if (viewModel.getMandatoryCheckinPassengers().isNotEmpty()) {
                PassengerList(
                    passengerList = viewModel.getMandatoryCheckinPassengers(),
                    multiPassengerSelection = activity.multiPassengerSelection,
                    // Every passenger's mandatory documents complete: no message above the list.
                    title = if (!viewModel.areAllTravelDocsMandatory()) {
                        stringResource(StringResources.mandatoryDocsMessage)
                    } else {
                        ""
                    },
                )
                NextButton(multiPassengerSelection = multiPassengerSelection)
            }
        }

    }

}
