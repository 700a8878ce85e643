/*
 * Renders a profile screen that lists the user's phone numbers from a PhoneNumberViewModel, with
 * an add button and footer text below. The limit and the list are read once at the start of each
 * composition. When the list is not empty, each phone becomes a card row, and tapping the row or
 * its action sends that phone to onEditPhoneNumberClick. The add button is shown only while the
 * list is shorter than the limit.
 */
package com.cynorix.mobile.android.profile.composables

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.cynorix.mobile.android.ResourceIds3
import com.cynorix.mobile.android.profile.viewmodel.PhoneNumberViewModel
import com.cynorix.mobile.library.compose.composables.elements.ListRowViewModel
import com.cynorix.mobile.library.compose.composables.elements.ListRowView
import com.cynorix.mobile.library.compose.composables.elements.PageView
import com.cynorix.mobile.library.compose.composables.elements.cardListView
import com.cynorix.mobile.library.compose.composables.elements.primaryCard
import com.cynorix.mobile.library.compose.composables.elements.buttons.PrimaryButton
import com.cynorix.mobile.library.compose.composables.elements.buttons.buttonSection
import com.cynorix.mobile.library.compose.definitions.theme.AirlineDimens
import com.cynorix.mobile.services.bean.profile.Phone
import ColorResources.StringIds

/**
 * Footer text, styled with the theme's footer color and font.
 */
@Composable
private fun ProfilePhoneNumberFooterText() {
    Text(
        text = stringResource(id = ResourceIds3.phone_number_footer_text),
        color = AirlineDimens.colors.footerTextColor(),
        style = AirlineDimens.fonts.footerTextStyle(),
    )
}

@Composable
fun ProfilePhoneNumberListView(profilePhoneNumberViewModel: PhoneNumberViewModel) {
    // Compared with the list size below; for example, a limit of 3 with 3 stored numbers hides the
    // add button.
    val phoneNumbersMaxSize = profilePhoneNumberViewModel.getPhoneNumberLimit()
    val profilePhoneNumbers = profilePhoneNumberViewModel.getPhoneNumbers()

    PageView {
        // An empty list skips the card entirely, so only the button section and the footer remain.
        if (profilePhoneNumbers.isNotEmpty()) {
            primaryCard {
                cardListView(
                    AirlineDimens.smallMargin,
                    data = profilePhoneNumbers
                ) {
                    // Tapping the whole column and tapping the row action both pass the same phone
                    // to onEditPhoneNumberClick.
                    Column(
                        modifier = Modifier.clickable(
                            onClick = { profilePhoneNumberViewModel.onEditPhoneNumberClick(it) }),
                        verticalArrangement = Arrangement.Absolute.spacedBy(AirlineDimens.smallIconSize),
                        horizontalAlignment = Alignment.Start
                    ) {
                        // A null area code or number is replaced by the empty_string resource
                        // before formatting. The title then comes from the phone_number_format
                        // template.
                        ListRowView(
                            listRowViewModel = ListRowViewModel(title = stringResource(
                                ResourceIds3.phone_number_format,
                                it.areaCode ?: stringResource(StringIds.empty_string),
                                profilePhoneNumberViewModel.formatPhoneNumber(
                                    it.phoneNumber ?: stringResource(StringIds.empty_string)
                                )
                            ),
                                actionTitle = stringResource(ResourceIds3.phone_number_row_action),
                                action = { profilePhoneNumberViewModel.onEditPhoneNumberClick(it) })
                        )
                    }
                }

            }
        }

        buttonSection {
            // The check is strictly less than, so 2 numbers with a limit of 2 shows no button, and
            // a limit of 0 never shows it.
            if (profilePhoneNumbers.size < phoneNumbersMaxSize) {
                PrimaryButton(
                    text = stringResource(ResourceIds3.add_phone_number_button),
                    onClick = {
                        profilePhoneNumberViewModel.onAddPhoneNumberClick()
                    }
                )
            }
        }

        // The footer is always shown, after the button section, whatever the list holds.
        ProfilePhoneNumberFooterText()
    }

}

/**
 * Preview that renders the full list view from a view model built with two null arguments.
 */
@Composable
private fun ProfilePhoneNumberPreview() {

    val phoneNumber = ArrayList<Phone>()
    phoneNumber.add(Phone().also {
        it.phoneNumber = "4213088"
        it.areaCode = "323"
        it.countryCode = "1"
    })
    ProfilePhoneNumberListView(PhoneNumberViewModel(null, null))
}
