/*
 * Runs the check-in passenger selection screen for a booking passed in as JSON through the
 * launching intent. onCreate loads that JSON into a new CheckinViewModel and hands it to
 * CheckinScreen, which wraps the page content in a top bar. The composables below build the page
 * sections: cards for ineligible passengers and for missing mandatory or optional documents, a
 * passenger list, and a next button. Most of them pass the view model and this activity to content
 * builders. The multiPassengerSelection list is shared by PassengerList, which fills it, and
 * NextButton, which reads it. The completingRequirements flag links
 * getCompleteRequirementsIntent's web flow to onResume, which finishes the activity once the user
 * comes back.
 */
package com.cynorix.mobile.android.checkin

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import com.cynorix.apiclient.SpiceActivity
import com.cynorix.mobile.android.ResourceIds3
import com.cynorix.mobile.android.ResourceIds4
import com.cynorix.mobile.android.checkin.viewmodel.CheckinViewModel
import com.cynorix.mobile.android.mirivik.models.InfantInArms
import com.cynorix.mobile.android.trip.utils.TripUtils
import com.cynorix.mobile.android.webview.DeltaEmbeddedWeb
import com.cynorix.mobile.library.compose.composables.elements.PageView
import com.cynorix.mobile.library.compose.composables.elements.PrimaryImage
import com.cynorix.mobile.library.compose.composables.elements.TopAppBarConfig
import com.cynorix.mobile.library.compose.composables.elements.cardListView
import com.cynorix.mobile.library.compose.composables.elements.pageSectionView
import com.cynorix.mobile.library.compose.composables.elements.PrimaryDivider
import com.cynorix.mobile.library.compose.composables.elements.buttons.buttonSection
import com.cynorix.mobile.library.compose.composables.icons.IconItem
import com.cynorix.mobile.library.compose.composables.icons.PrimaryIcon
import com.cynorix.mobile.library.compose.definitions.theme.AirlineDimens
import com.cynorix.mobile.services.bean.checkin.PassengerEligible
import com.cynorix.mobile.services.bean.checkin.RetrievePnrResponse
import com.cynorix.mobile.services.bean.checkin.TravelDocumentsMessage
import com.cynorix.mobile.services.bean.itineraries.Passenger
import com.cynorix.mobile.services.bean.itineraries.PnrDTO
import com.cynorix.mobile.services.util.ServicesConstants

class CheckinPassengerActivity : SpiceActivity() {

    /**
     * Because this is snapshot state, composables that read it recompose when PassengerList
     * replaces its contents or when selections change.
     */
    val multiPassengerSelection = mutableStateListOf<Passenger>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A new view model is built on every onCreate, so its loaded state comes only from the
        // intent extra and is rebuilt when the activity is recreated.
        val viewModel = CheckinViewModel()

        // The JSON is loaded only when this extra is present; otherwise the view model keeps
        // whatever state its constructor gives it.
        if (intent.extras != null && intent.hasExtra("com.cynorix.mobile.android.checkin.passengerCheckinData")) {
            val pnrResponseJson = intent.getStringExtra("com.cynorix.mobile.android.checkin.passengerCheckinData")
            viewModel.loadPnrResponseJson(pnrResponseJson)
        }
        setContent {
            CheckinScreen(viewModel)
        }
    }

    @Composable
    fun CheckinScreen(viewModel: CheckinViewModel) {
        // The title counts the passengers from getPassengers2(), so a booking with three
        // passengers passes 3 into the format string; the subtitle is null when there is no
        // confirmation number.
        val topAppBarConfig = TopAppBarConfig(
            title = stringResource(ResourceIds3.passenger_select_title, viewModel.getPassengers2().size),
            subtitle = viewModel.confirmationNumber?.let { stringResource(ResourceIds3.passenger_select_sub_title, it) },
        )
        PageView(
            model = topAppBarConfig,
            content = { CheckinScreenLambda(viewModel, this@CheckinPassengerActivity)() }
        )
    }

    @Composable
    fun CheckinScreenPreview() {
        val viewModel = CheckinViewModel()
        val pnrResponse = RetrievePnrResponse().apply {
            pnrDTO = PnrDTO().apply {
                // Three passengers share first NIN "01" and differ only in last NIN, so they stay
                // distinct records with different names.
                passengers = arrayListOf(
                    Passenger().apply {
                        setFirstNIN("01")
                        setLastNIN("01")
                        setFirstName("PETER")
                        setLastName("MILLER")
                    },
                    Passenger().apply {
                        setFirstNIN("01")
                        setLastNIN("02")
                        setFirstName("BLAKE")
                        setLastName("SMITH")
                    },
                    Passenger().apply {
                        setFirstNIN("01")
                        setLastNIN("03")
                        setFirstName("JONES")
                        setLastName("TAYLOR")
                    }
                )
                confirmationNumber = "DH55UJ"
            }
            // The eligibility entries cover mixed cases: the first lacks mandatory documents, the
            // second lacks nothing, and the third is unsuccessful and lacks both kinds.
            passengerEligibiltyList = arrayListOf(
                PassengerEligible().apply {
                    setPassengerNumber("01.01")
                    setSuccessful(true)
                    setMandatoryTravelDocuments(true)
                    setOptionalTravelDocuments(false)
                },
                PassengerEligible().apply {
                    setPassengerNumber("02.01")
                    setSuccessful(true)
                    setMandatoryTravelDocuments(false)
                    setOptionalTravelDocuments(false)
                },
                PassengerEligible().apply {
                    setPassengerNumber("03.01")
                    setSuccessful(false)
                    setMandatoryTravelDocuments(true)
                    setOptionalTravelDocuments(true)
                }
            )
            // A separate infant eligibility entry lets the preview exercise the infant path
            // alongside the adult passengers.
            infantPassengerEligibilityList = arrayListOf(
                PassengerEligible().apply {
                    setPassengerNumber("05.01")
                    setSuccessful(true)
                    setMandatoryTravelDocuments(true)
                    setOptionalTravelDocuments(true)
                })
            // The five constructor arguments fill the message texts the cards show, ending with
            // the button label "Complete Requirements".
            travelDocsMessage = TravelDocumentsMessage(
                "The following passengers cannot be checked in. Additional documentation is required to complete check-in.",
                "You are able to check-in to your flight. " +
                        "However, to board your flight, you will need to upload additional information.",
                "We're sorry, online check-in is not available for the following passengers. " +
                        "Please bring all required travel documents to the airport, " +
                        "and a Skyline agent will assist with in-person check-in.",
                "",
                "Complete Requirements"
            )
        }
        viewModel.setPnrResponse(pnrResponse)
        CheckinScreen(viewModel)
    }

    @Composable
    internal fun CheckinIneligibleCard(
        isCheckinEligible: Boolean,
        missingOptionalTravelDocumentText: String,
        ineligibleList: Map<PassengerEligible, String>,
        shouldShowCheckinIneligibleCard: Boolean,
        viewModel: CheckinViewModel
    ){
        // Returning before pageSectionView means a hidden card adds no empty section or spacing to
        // the page.
        if(!shouldShowCheckinIneligibleCard) return
        pageSectionView {
            CheckinIneligibleCardLambda(
                isCheckinEligible, this@CheckinPassengerActivity, missingOptionalTravelDocumentText,
                ineligibleList, viewModel
            )()
        }
    }

    @Composable
    internal fun MandatoryDocumentsMissingCard(
        isMandatoryDocumentEligible: Boolean,
        missingMandatoryTravelDocumentText: String,
        mandatoryPassengerList: Map<PassengerEligible, String>,
        buttonText: String,
        shouldShowMandatoryCard: Boolean,
        buttonUri: Uri,
        viewModel: CheckinViewModel
    ){
        if(!shouldShowMandatoryCard) return
        pageSectionView {
            // toMutableMap hands the body its own copy, so the body can change it without touching
            // the caller's map.
            MandatoryDocumentsMissingCardBody(
                isMandatoryDocumentEligible, this@CheckinPassengerActivity, missingMandatoryTravelDocumentText,
                mandatoryPassengerList.toMutableMap(), viewModel, buttonUri, buttonText
            )()
        }
    }

    @Composable
    internal fun NextButton(multiPassengerSelection: SnapshotStateList<Passenger>){
        // NextButtonContent receives the same shared selection that PassengerList fills, so the
        // button acts on whatever is selected at the moment it is pressed.
        buttonSection(NextButtonContent(multiPassengerSelection, this@CheckinPassengerActivity))
    }

    @Composable
    internal fun PassengerList(
        passengerList: List<Passenger>,
        multiPassengerSelection: SnapshotStateList<Passenger>,
        title: String
    ) {
        // The shared selection is reset to exactly passengerList when PassengerList enters the
        // composition or passengerList changes, so changes made to the list elsewhere last across
        // other recompositions.
        LaunchedEffect(passengerList) {
            // Clearing before addAll makes the selection equal the new list rather than a union;
            // with [A] selected and a list of [A, B], the result is [A, B], not [A, A, B].
            multiPassengerSelection.clear()
            multiPassengerSelection.addAll(passengerList)
        }
        pageSectionView {
            PassengerListContent(passengerList, title, multiPassengerSelection, this@CheckinPassengerActivity)
        }
    }

    @Composable
    internal fun OptionalDocumentsMissingCard(
        isOptionalDocumentEligible: Boolean,
        missingOptionalTravelDocumentText: String,
        optionalPassengerList: Map<PassengerEligible, String>,
        buttonText: String,
        buttonUri: Uri,
        shouldShowOptionalCard: Boolean,
        viewModel: CheckinViewModel
    ){
        // As with the other cards, the visibility flag is checked first; note that here buttonUri
        // comes before the flag in the parameter order.
        if(!shouldShowOptionalCard) return
        pageSectionView {
            OptionalDocumentsMissingCardPanel(
                isOptionalDocumentEligible, this@CheckinPassengerActivity, missingOptionalTravelDocumentText,
                optionalPassengerList, viewModel, buttonUri, buttonText
            )
        }
    }

    @Composable
    internal fun CardPassengerList(
        list: Map<PassengerEligible, String>,
        viewModel: CheckinViewModel
    ){
        // Only the map keys become rows, and each row's lambda gets the whole map so it can look
        // up the text paired with that key.
        cardListView(
            data = list.keys.toList(),
            content = { CardPassengerListLambda(list, viewModel, this@CheckinPassengerActivity)(it) },
        )
    }

    @Composable
    internal fun CommonCardHeader(icon: ImageVector, content: String, contentColor: Color) {
        Row(
            verticalAlignment = Alignment.Top,
            horizontalArrangement = Arrangement.spacedBy(AirlineDimens.smallIconSize)
        ) {
            // The content description is fixed text, whatever icon the caller supplies.
            val iconItem = IconItem(imageVector = icon, contentDescription = "Error Icon")
            PrimaryIcon(iconItem = iconItem, tint = contentColor)
            Text(
                text = content,
                style = AirlineDimens.fonts.bodySmall(),
                color = contentColor
            )
        }
    }

    /**
     * Read and reset in onResume; while true, the next resume ends this activity.
     */
    internal var completingRequirements: Boolean = false

    internal fun getCompleteRequirementsIntent(
        context: Context,
        buttonUri: Uri,
        viewModel: CheckinViewModel
    ): Intent {
        // Builds the intent for the embedded web view that opens buttonUri, plus booking details
        // drawn from the view model's itinerary.
        return Intent(context, DeltaEmbeddedWeb::class.java)
            .putExtra(DeltaEmbeddedWeb.LOAD_URL_TYPE_EXTRA, 20)
            .putExtra(DeltaEmbeddedWeb.LOAD_URL_VALUE_EXTRA, buttonUri.toString())
            .putExtra(
                "web_view_close_trigger",
                ServicesConstants.resolveServerUrl(
                    ServicesConstants.getInstance().getWebUrl(), "/PCCOciWeb/findPnr"
                )
            )
            .putExtra("check_in_confirmation_id", viewModel.confirmationNumber)
            .putExtra(
                "check_in_dep_time", viewModel.getItinerary()?.departureDateTimeString ?: ""
            )
            .putExtra(
                "check_in_origin_airport_code", TripUtils.getOriginCode(viewModel.getItinerary())
            )
            .putExtra(
                "check_in_segment_id", viewModel.getItinerary()?.flights?.first()?.segmentId ?: ""
            )
            .putExtra("is_check_in_via_fly_ready", true)
    }

    override fun onResume() {
        super.onResume()
        if (completingRequirements){//check if the user was sent to complete the requirements
            // Resetting first ensures that a later return to a new instance of this screen is not
            // closed by a stale flag.
            completingRequirements = false
            finish()//return to the previous activity
        }
    }

    @Composable
    fun CommonInfantPassengerLabel(infant: InfantInArms) {
        Row(
            modifier = Modifier.padding(start = AirlineDimens.xSmallMargin),
            horizontalArrangement = Arrangement.spacedBy(AirlineDimens.xSmallIconSize),
            verticalAlignment = Alignment.CenterVertically
        ) {
            val iconItem = IconItem(
                drawableRes = ResourceIds4.infant_icon,
                contentDescription = stringResource(id = ResourceIds3.infant_icon_description)
            )
            PrimaryImage(
                model = iconItem,
                modifier = Modifier
                    .size(dimensionResource(id = com.cynorix.mobile.android.R.dimen.infant_icon_size)),
                contentScale = ContentScale.FillBounds
            )
            Text(
                text = stringResource(
                    id = ResourceIds3.full_name_format,
                    infant.firstName, infant.lastName
                )
            )
        }
    }

    @Composable
    fun PassengerSelectionView(passenger: Passenger) {
        Column(
            horizontalAlignment = Alignment.Start,
            verticalArrangement = Arrangement.spacedBy(AirlineDimens.xSmallIconSize)
        ) {
            val passengerName = stringResource(
                id = ResourceIds3.full_name_format,
                passenger.firstName, passenger.lastName
            )
            Text(text = passengerName)
            // Without this null check, the infant label would be drawn for every passenger and
            // CommonInfantPassengerLabel would receive a null infant.
            if (passenger.infantInArms != null) {
                PrimaryDivider()
                CommonInfantPassengerLabel(infant = passenger.infantInArms)
            }
        }
    }
}
