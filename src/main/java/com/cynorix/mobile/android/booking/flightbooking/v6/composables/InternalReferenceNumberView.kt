/*
 * Renders the internal reference number page from the view model's state: a top bar with back
 * navigation, a subtitle, a text field seeded with the stored reference number, and a button that
 * hands the typed text back to the view model. State flows down from the view model's state flow
 * into these composables. User actions flow back up through navigateBack and
 * saveInternalReferenceNumber. The body and button appear only while the state holds a model, but
 * the top bar is always drawn.
 */
package com.cynorix.mobile.android.booking.flightbooking.v6.composables

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.SavedStateHandle
import com.cynorix.mobile.android.ResourceIds
import com.cynorix.mobile.android.basemodule.flydeltaui.topappbar.TopBarActionUtils
import com.cynorix.mobile.library.compose.composables.elements.topappbar.TopAppBarState
import com.cynorix.mobile.android.booking.flightbooking.v6.viewmodel.InternalReferenceNumberViewModel
import com.cynorix.mobile.android.booking.flightbooking.v6.viewmodel.InternalReferenceNumberViewState
import com.cynorix.mobile.android.booking.legacy.checkout.services.model.InternalReferenceNumberModel
import com.cynorix.mobile.library.compose.composables.elements.PageView
import com.cynorix.mobile.library.compose.composables.elements.PageViewScaffold
import com.cynorix.mobile.library.compose.composables.elements.TextFieldViewModel
import com.cynorix.mobile.library.compose.composables.elements.buttons.PrimaryButton
import com.cynorix.mobile.library.compose.composables.elements.buttons.buttonSection
import com.cynorix.mobile.library.compose.composables.elements.primaryTextField
import com.cynorix.mobile.library.compose.composables.elements.topappbar.PrimaryTopAppBar
import com.cynorix.mobile.library.compose.definitions.theme.AirlineDimens

/**
 * The composable for the Internal Reference Number page.
 *
 * @param internalReferenceNumberViewModel The internal reference number view model.
 */
@Composable
fun InternalReferenceNumberView(internalReferenceNumberViewModel: InternalReferenceNumberViewModel) {
    // collectAsState subscribes to the view model's state flow and triggers recomposition on each
    // new emission. Every read of the delegated value below therefore sees the latest state.
    val internalReferenceNumberViewState by internalReferenceNumberViewModel.internalReferenceNumberViewState.collectAsState()
    PageView(
        headerContent = {
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // The model may still be null at this point. The top bar is drawn regardless, with
                // its title falling back to an empty string.
                TopBarSection(
                    internalReferenceNumberViewState.internalReferenceNumberModel,
                    internalReferenceNumberViewModel
                )
            }
        },
        content = {
            InternalReferenceNumberViewContent(
                internalReferenceNumberViewState,
                internalReferenceNumberViewModel
            )
        }
    )
}

/**
 * The composable for the Internal Reference Number page content.
 *
 * @param internalReferenceNumberViewState The state of the Internal Reference Number page.
 * @param internalReferenceNumberViewModel The internal reference number view model.
 */
@Composable
fun InternalReferenceNumberViewContent(
    internalReferenceNumberViewState: InternalReferenceNumberViewState,
    internalReferenceNumberViewModel: InternalReferenceNumberViewModel
) {
    // When the state has no model, nothing is rendered in the content area: no subtitle, no text
    // field and no save button.
    internalReferenceNumberViewState.internalReferenceNumberModel?.let { internalReferenceNumberModel ->
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = internalReferenceNumberModel.referenceNumberSubTitle.orEmpty(),
                color = AirlineDimens.getColors().subtitleTextColor(),
                style = AirlineDimens.getFonts().subtitleTextStyle(),
            )
            // The field's label comes from a string resource, not from the model, so it is the
            // same whatever the model contains.
            val internalReferenceNumberPrimaryText = stringResource(id = ResourceIds.internalReferenceNumberUserInput)
            // The field is seeded with the model's stored reference number. This same instance is
            // passed to both primaryTextField and the footer, which is how the button reads the
            // text the user typed into this particular field.
            val internalReferenceNumberPrimaryTextViewModel =
                TextFieldViewModel(value =internalReferenceNumberModel.referenceNumber, title= internalReferenceNumberPrimaryText)
            Spacer(Modifier.height(AirlineDimens.getMediumMargin()))
            primaryTextField(internalReferenceNumberPrimaryTextViewModel)
            InternalReferenceNumberFooter(
                internalReferenceNumberModel,
                internalReferenceNumberViewModel,
                internalReferenceNumberPrimaryTextViewModel
            )
        }
    }
}

/**
 * Builds the top bar and wires both back paths to the view model.
 */
@Composable
private fun TopBarSection(
    internalReferenceNumberModel: InternalReferenceNumberModel?,
    internalReferenceNumberViewModel: InternalReferenceNumberViewModel
) {
    val context = LocalContext.current
    // While this composable is in the composition, the system back press is intercepted and routed
    // to the same navigateBack call as the top bar's back button. Both ways of leaving the page
    // therefore behave identically.
    BackHandler {
        internalReferenceNumberViewModel.navigateBack()
    }
    PrimaryTopAppBar(
        state = TopAppBarState(
            title = mutableStateOf(internalReferenceNumberModel?.referenceNumberTitle.orEmpty()),
            navigationButton = TopBarActionUtils.buildBackButton(context),
            onNavigationButtonClicked = { internalReferenceNumberViewModel.navigateBack() }
        )
    )
}

/**
 * Bottom button that commits the entered reference number. It needs a non-null model, which the
 * content composable guarantees by calling it only inside its null check.
 */
@Composable
fun InternalReferenceNumberFooter(
    internalReferenceNumberModel: InternalReferenceNumberModel,
    internalReferenceNumberViewModel: InternalReferenceNumberViewModel,
    internalReferenceNumberPrimaryTextViewModel: TextFieldViewModel
) {
    buttonSection {
        // A null button label falls back to an empty string, so the button still renders.
        PrimaryButton(
            internalReferenceNumberModel.primaryButtonText.orEmpty(),
            onClick =
            {
                internalReferenceNumberViewModel.saveInternalReferenceNumber(
                    internalReferenceNumberPrimaryTextViewModel.textState.value,
                    internalReferenceNumberModel.referenceNumberSubTitle
                )
            }
        )
    }
}

/**
 * Renders the content with fixed sample text and a view model built over an empty
 * SavedStateHandle. referenceNumber is empty here, so the field starts blank.
 */
@Composable
private fun InternalReferenceNumberViewPreview() {
    PageViewScaffold(
        content = {
            InternalReferenceNumberViewContent(
                InternalReferenceNumberViewState(
                    InternalReferenceNumberModel(
                        primaryButtonText = "Done",
                        referenceNumberSubTitle = "Please provide any additional reference number related to your travel.",
                        referenceNumberTitle = "Internal Reference Number",
                        referenceNumber = ""
                    )
                ),
                InternalReferenceNumberViewModel(SavedStateHandle())
            )
        }
    )
}
