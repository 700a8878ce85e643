/*
 * Renders a reassurance card with an image, a title and a centred message, followed by up to four
 * tertiary action buttons. ReassuranceView passes the whole ReassuranceSectionUiState down to the
 * button section. That section reads one MutableState flag per button and pairs each visible
 * button with the matching click lambda from the same state. The flags are read through .value
 * during composition, so changing any of them recomposes the section and shows or hides that
 * button. The two previews build the state by hand from remembered flags.
 */
package com.cynorix.mobile.android.tripsupport.views.composables

import android.content.res.Configuration
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import com.cynorix.mobile.android.AppDrawables
import com.cynorix.mobile.android.AppStrings
import com.cynorix.mobile.android.mirivik.MiriVikResIds
import com.cynorix.mobile.android.tripsupport.views.states.ReassuranceSectionUiState
import com.cynorix.mobile.library.compose.composables.elements.PageView
import com.cynorix.mobile.library.compose.composables.elements.PrimaryImage
import com.cynorix.mobile.library.compose.composables.elements.TopAppBarConfig
import com.cynorix.mobile.library.compose.composables.elements.buttons.TertiaryButton
import com.cynorix.mobile.library.compose.composables.elements.buttons.buttonSection
import com.cynorix.mobile.library.compose.composables.elements.primaryCard
import com.cynorix.mobile.library.compose.composables.icons.IconItem
import com.cynorix.mobile.library.compose.definitions.theme.AirlineDimens
import elrerex.VectorIcons
import ColorResources.DrawableIds

/**
 * Stacks the title block and the buttons vertically inside a primary card, centred horizontally,
 * with a gap of AirlineDimens.xSmallIconSize between each child.
 */
@Composable
fun ReassuranceView(state: ReassuranceSectionUiState) {
    primaryCard {
        Column(
            verticalArrangement = Arrangement.spacedBy(AirlineDimens.xSmallIconSize),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            ReassuranceTitleView()
            ReassuranceButtonSection(state)
        }
    }
}

/**
 * Has no layout of its own, so its image, title and message go straight into the caller's Column
 * and each one gets that Column's spacing and centring.
 */
@Composable
private fun ReassuranceTitleView() {
    PrimaryImage(
        IconItem(
            imageVector = ImageVector.vectorResource(AppDrawables.reassuranceImage),
            contentDescription = ""
        )
    )

    Text(
        text = stringResource(AppStrings.reassuranceTitle),
        style = AirlineDimens.fonts.titleStyle()
    )

    // Line height follows the title style's font size
    Text(
        text = stringResource(AppStrings.reassuranceMessage),
        textAlign = TextAlign.Center,
        style = AirlineDimens.fonts.bodyStyle(),
        lineHeight = AirlineDimens.fonts.titleStyle().fontSize
    )
}

/**
 * Buttons keep a fixed order of seats, bags, service requests and cancel, and each appears only
 * when its flag is true; with all four flags false, the buttonSection block emits no buttons.
 */
@Composable
private fun ReassuranceButtonSection(state: ReassuranceSectionUiState) {
    buttonSection {
        if (state.showSeatsView.value) {
            SeatsViewActionButtonView(state.onSeatsViewClick)
        }
        if (state.showTrackBagsView.value) {
            TrackBagsActionButtonView(state.onTrackBagsClick)
        }
        if (state.showServicesRequestsView.value) {
            ServiceRequestsActionButtonView(state.onServiceRequestsClick)
        }
        if (state.cancelTripButton.value) {
            CancelTripActionButtonView(state.onCancelTripClick)
        }
    }
}

/**
 * The four button helpers share one shape: a string resource for the label, a vector resource for
 * the icon, and the caller's lambda passed on as a bound invoke reference.
 */
@Composable
private fun CancelTripActionButtonView(onClick: () -> Unit) {
    TertiaryButton(
        buttonText = stringResource(AppStrings.cancelTripTitle),
        image = ImageVector.vectorResource(DrawableIds.cancelTripIcon),
        onClick = onClick::invoke
    )
}

@Composable
private fun ServiceRequestsActionButtonView(onClick: () -> Unit) {
    TertiaryButton(
        buttonText = stringResource(AppStrings.serviceRequestsTitle),
        image = ImageVector.vectorResource(AppDrawables.serviceRequestsIcon),
        onClick = onClick::invoke
    )
}

@Composable
private fun SeatsViewActionButtonView(onClick: () -> Unit) {
    TertiaryButton(
        buttonText = stringResource(AppStrings.seatsViewTitle),
        image = ImageVector.vectorResource(VectorIcons.seatsIcon),
        onClick = onClick::invoke
    )
}

@Composable
private fun TrackBagsActionButtonView(onClick: () -> Unit) {
    TertiaryButton(
        buttonText = stringResource(MiriVikResIds.trackBagsTitle),
        image = ImageVector.vectorResource(VectorIcons.trackBagsIcon),
        onClick = onClick::invoke
    )
}

/**
 * Asks for dark styling twice, through the night uiMode and through the darkEnabled top bar; only
 * showSeatsView is passed, set to true.
 */
@Preview(uiMode = Configuration.UI_MODE_NIGHT_YES)
@Composable
private fun ReassuranceViewDarkModePreview() {
    PageView(
        TopAppBarConfig(darkEnabled = true)
    ) {
        ReassuranceView(
            ReassuranceSectionUiState(
                showSeatsView = remember { mutableStateOf(true) }
            )
        )
    }
}

@Composable
private fun ReassuranceViewPreview() {
    PageView {
        // With bags, cancel and seats true and service requests false, the section shows three
        // buttons in the order seats, bags, cancel; remember keeps each flag's MutableState across
        // recompositions rather than creating it again.
        ReassuranceView(
            ReassuranceSectionUiState(
                showTrackBagsView = remember { mutableStateOf(true) },
                showServicesRequestsView = remember { mutableStateOf(false) },
                cancelTripButton = remember { mutableStateOf(true) },
                showSeatsView = remember { mutableStateOf(true) }
            )
        )
    }
}
