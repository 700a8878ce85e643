/*
 * Shows a screen that lists the age category and its long description for each passenger, followed
 * by a contact link, a footer note and a done button. AddPassengersMoreAgeCategoryView takes the
 * passenger list from the view state and builds one description block per passenger, then the
 * footer. The two callbacks are passed straight on to the link and the button. All spacing,
 * colours and fonts come from AirlineDimens.
 */
package com.cynorix.mobile.android.booking.flightbooking.v6.composables

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource

import com.cynorix.mobile.android.ResourceIds3
import com.cynorix.mobile.android.booking.flightbooking.v6.models.PassengerInfo
import com.cynorix.mobile.android.booking.flightbooking.v6.viewmodel.AddPassengerViewState
import com.cynorix.mobile.library.compose.composables.elements.PrimaryDivider
import com.cynorix.mobile.library.compose.composables.elements.attributedText
import com.cynorix.mobile.library.compose.composables.elements.buttons.PrimaryButton
import com.cynorix.mobile.library.compose.composables.elements.buttons.buttonSection
import com.cynorix.mobile.library.compose.definitions.theme.AirlineDimens

/**
 * buttonSection is called after the Column, so the done button is emitted as a sibling of the list
 * column in the caller's layout rather than inside it.
 */
@Composable
fun AddPassengersMoreAgeCategoryView(addPassengerViewState: State<AddPassengerViewState>, onContactUsClicked: () -> Unit,
onDoneButtonClick: () -> Unit) {
    // The passenger list is captured once and kept across recreation; later state updates are not followed.
    val passengerState = rememberSaveable { mutableStateOf(addPassengerViewState.value.passengers) }

    Column(
        modifier = Modifier
            .fillMaxSize()
            .fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(AirlineDimens.mediumMargin),
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            text = stringResource(id = ResourceIds3.more_age_categories_title),
            color = AirlineDimens.colors.primaryText,
            style = AirlineDimens.fonts.title
        )
        // Builds one block per entry of the saved list, in list order. An empty list leaves only
        // the title and the footer. Two passengers of the same type give two identical blocks,
        // because each block shows only type fields.
        passengerState.value.forEach { passengerInfo ->
            MoreAgeCategoryDescriptionView(
                passengerInfo
            )
        }
        AgeCategoriesFooterView(onContactUsClicked)
    }
    buttonSection {
        // Because enabled is fixed to true, the button can be pressed whatever the passenger list
        // holds, and every tap just forwards to onDoneButtonClick.
        PrimaryButton(
            text = stringResource(id = ResourceIds3.more_age_categories_done),
            enabled = true,
            onClick = { onDoneButtonClick() },
        )
    }
}

/**
 * The link text forwards taps to onContactUsClicked, and the caption note sits below it. The two
 * are separated by mediumPadding.
 */
@Composable
private fun AgeCategoriesFooterView(
    onContactUsClicked: () -> Unit
) {
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(AirlineDimens.mediumPadding),
        horizontalAlignment = Alignment.Start
    ) {
        attributedText(
            text = stringResource(id = ResourceIds3.age_categories_contact_us),
            onClick = { onContactUsClicked() },
            style = AirlineDimens.fonts.link,
        )
        Text(
            text = stringResource(id = ResourceIds3.age_categories_footer_note),
            color = AirlineDimens.colors.secondaryText,
            style = AirlineDimens.fonts.caption
        )
    }
}

/**
 * Reads only passengerInfo.type. The category is shown as a heading with the long age description
 * under it, and a divider closes each block so that consecutive passengers stay visually apart.
 */
@Composable
private fun MoreAgeCategoryDescriptionView(passengerInfo: PassengerInfo) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(AirlineDimens.colors.background),
        verticalArrangement = Arrangement.spacedBy(AirlineDimens.smallIconSize),
        horizontalAlignment = Alignment.Start
    ) {
        // SpaceBetween has a single child here, so the text column is placed at the start of the
        // row.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = AirlineDimens.smallMargin),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.SpaceBetween
        ) {
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Text(
                    text = passengerInfo.type.category,
                    color = AirlineDimens.colors.secondaryText,
                    style = AirlineDimens.fonts.title
                )
                Text(
                    text = passengerInfo.type.paxAgeLongDesc,
                    color = AirlineDimens.colors.descriptionText,
                    style = AirlineDimens.fonts.body
                )
            }
        }
        PrimaryDivider()
    }
}
