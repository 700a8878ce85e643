/*
 * Builds the Compose UI for the profile's personal details section. The section has two expandable
 * parts: basic info (name, known traveler number, passport) and contact info (email, phones,
 * address). Each part reads the ProfileViewModel LiveData it needs and lays out entries separated
 * by dividers. Each entry's button calls a navigation method on the view model.
 * PersonalDetailsSectionView is the public entry point, and the caller owns the expanded/collapsed
 * state of both parts.
 */
package com.cynorix.mobile.android.profile.view.composables

import androidx.annotation.VisibleForTesting
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.cynorix.mobile.android.profile.ProfileDrawables
import com.cynorix.mobile.android.profile.ProfileStrings
import com.cynorix.mobile.android.profile.viewmodel.ProfileViewModel
import com.cynorix.mobile.library.compose.composables.elements.PageView
import com.cynorix.mobile.library.compose.composables.elements.PrimaryDivider
import com.cynorix.mobile.library.compose.composables.elements.TopAppBarConfig
import com.cynorix.mobile.library.compose.composables.elements.buttons.NavigationLink
import com.cynorix.mobile.library.compose.composables.icons.IconItem
import com.cynorix.mobile.library.compose.dayoftravel.PillView
import com.cynorix.mobile.library.compose.dayoftravel.PillViewModel
import com.cynorix.mobile.library.compose.definitions.theme.AirlineDimens

import resources.StringIds

/**
 * Collects the preferences and known traveler LiveData as Compose state, so the body recomposes
 * when either one emits. Both values are null until the first emission, so every field falls back
 * to an empty string or null.
 */
@VisibleForTesting
@Composable
fun PersonalDetailsBasicInfoBodyView(
    profileViewModel: ProfileViewModel,
) {
    val personalDetailsData = profileViewModel.preferencesLiveData.observeAsState().value
    val knownTravellerNumber =
        profileViewModel.knownTravellerNumberLiveData.observeAsState().value
    Column(
        modifier = Modifier.fillMaxWidth()
            .padding(start = 0.dp, end = 0.dp, top = AirlineDimens.smallIconSize, bottom = AirlineDimens.xSmallIconSize),
        verticalArrangement = Arrangement.spacedBy(AirlineDimens.mediumMargin),
        horizontalAlignment = Alignment.Start
    ) {
        // The name line always joins the two parts with a space. With firstName "Ana" and lastName
        // null it shows "Ana ", and with both null it shows a single space. Date of birth and
        // gender are passed on as nullable values.
        ProfileSectionExpandedEntryView(
            testTag = null,
            headerText = stringResource(id = StringIds.nameLabel),
            buttonText = "",
            accessibilityId = stringResource(id = ProfileStrings.nameRequired),
            bodyText1 = "${personalDetailsData?.firstName ?: ""}" +
                    " ${personalDetailsData?.lastName ?: ""}",
            bodyText2 = personalDetailsData?.dob,
            bodyText3 = personalDetailsData?.gender,
            onButtonClicked = {}
        )

        // Divider
        PrimaryDivider()

        // The body text is shown only for a non-null, non-empty number. It is the fixed prefix,
        // four bullet characters, then the stored value unchanged, so "1234" becomes "Known
        // Traveler # ••••1234". A null or empty value gives "". The button opens passenger info.
        ProfileSectionExpandedEntryView(
            testTag = null,
            headerText = stringResource(id = ProfileStrings.knownTravelerLabel),
            buttonText = stringResource(id = ProfileStrings.secondaryEntryDescription),
            accessibilityId = stringResource(id = ProfileStrings.knownTravelerRequired),
            bodyText1 =
                if (knownTravellerNumber != null && knownTravellerNumber.isNotEmpty()) {
                    "Known Traveler # " + "••••" + knownTravellerNumber
                } else {
                    ""
                },
            onButtonClicked = { profileViewModel.navigateToPassengerInfo() }
        )

        // Divider
        PrimaryDivider()

        // The edit callback is wired to navigateToTravelNotice. The same view model is passed
        // along so the passport view can read passport data and run the masking and completeness
        // checks itself.
        PersonalDetailsPassportInfoDetailsView(
            onEditClicked = {
                profileViewModel.navigateToTravelNotice()
            },
            profileViewModel
        )
    }
}

/**
 * Lays out the four contact entries from the account info LiveData. The phone and address button
 * labels change with the profile flags and with whether an address is present.
 */
@VisibleForTesting
@Composable
fun PersonalDetailsContactInfoBodyView(
    profileViewModel: ProfileViewModel,
) {
    // Subscribing here makes the whole column recompose when account info changes, including the
    // entries below that read accountInfoLiveData.value directly.
    val livedata = profileViewModel.accountInfoLiveData.observeAsState()
    val accountData = livedata.value

    // Reads the flags with .value instead of observing them, so this only picks up the value
    // present at each recomposition. A flag change alone does not trigger one.
    val isMFAEnabled = profileViewModel.profileFlagsLiveData.value?.isMFAEnabled
    Column(
        modifier = Modifier.fillMaxWidth()
            .padding(
                start = 0.dp,
                end = 0.dp,
                top = AirlineDimens.smallIconSize,
                bottom = AirlineDimens.xSmallIconSize
            ),
        verticalArrangement = Arrangement.spacedBy(AirlineDimens.mediumMargin),
        horizontalAlignment = Alignment.Start
    ) {
        ProfileSectionExpandedEntryView(
            testTag = null,
            headerText = stringResource(id = StringIds.emailLabel),
            buttonText = stringResource(id = ProfileStrings.existingEntryAction),
            accessibilityId = stringResource(id = ProfileStrings.emailRequired),
            bodyText1 = accountData?.email ?: "",
            onButtonClicked = { profileViewModel.navigateToPassportDetails() }
        )

        // Divider
        PrimaryDivider()

        // The flag is a nullable Boolean, so the label is compared with == true. Null and false
        // both select secondaryEntryDescription, and only true selects existingEntryAction.
        ProfileSectionExpandedEntryView(
            testTag = null,
            headerText = stringResource(id = ProfileStrings.phoneLabel),
            buttonText = if (isMFAEnabled == true) stringResource(id = ProfileStrings.existingEntryAction)
            else stringResource(id = ProfileStrings.secondaryEntryDescription),
            accessibilityId = stringResource(id = ProfileStrings.phoneRequired),
            bodyText1 = accountData?.phone ?: "",
            onButtonClicked = { profileViewModel.navigateToPrivacy() }
        )

        // Divider
        PrimaryDivider()

        ProfileSectionExpandedEntryView(
            testTag = null,
            headerText = stringResource(id = StringIds.secondaryPhoneLabel),
            buttonText = stringResource(id = ProfileStrings.existingEntryAction),
            accessibilityId = stringResource(id = ProfileStrings.secondaryPhoneRequired),
            bodyText1 = accountData?.secondaryPhone ?: "",
            onButtonClicked = { profileViewModel.navigateToLoyaltyDetails() }
        )

        // Divider
        PrimaryDivider()

        ProfileSectionExpandedEntryView(
            testTag = null,
            headerText = stringResource(id = ProfileStrings.addressLabel),
            buttonText = if (!accountData?.address.isNullOrEmpty()) stringResource(id = ProfileStrings.existingEntryAction)
            else stringResource(id = ProfileStrings.missingEntryAction),
            accessibilityId = stringResource(id = ProfileStrings.addressRequired),
            bodyText1 = "${profileViewModel.accountInfoLiveData.value?.address ?: ""}",
            onButtonClicked = {
                profileViewModel.navigateToLoginInfo()
            },
            bodyText2 = profileViewModel.accountInfoLiveData.value?.addressLine2
                ?: ""
        )
    }
}

/**
 * Shows the passport header row (label, optional pill, action link) above a row of passport
 * details. The details row is filled only when the view model reports a complete passport.
 */
@Composable
private fun PersonalDetailsPassportInfoDetailsView(
    onEditClicked: () -> Unit,
    model: ProfileViewModel,
) {
    val passportData = model.passportInfoLiveData.observeAsState().value
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(AirlineDimens.smallIconSize),
        horizontalAlignment = Alignment.Start
    ) {
        // The test tag text comes from a string resource, so UI tests can find this row by that
        // tag.
        Row(
            modifier = Modifier.testTag(stringResource(ProfileStrings.passportRowTag)),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Row(
                horizontalArrangement = Arrangement.spacedBy(AirlineDimens.smallIconSize),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = stringResource(id = ProfileStrings.passportLabel),
                    style = AirlineDimens.fonts.body
                )
                // A missing swiped indicator is passed as "", and isPassportSwiped decides from
                // that whether the pill is drawn.
                if (model.isPassportSwiped(
                        passportData?.passportData?.swipedIndicator ?: ""
                    )
                ) {
                    // The pill uses the theme's primary color at 0.92 alpha.
                    PillView(model = PillViewModel(
                        text = stringResource(id = ProfileStrings.passportPillText),
                        backgroundColor = AirlineDimens.colors.primary.copy(alpha = 0.92f)
                    ))
                }
            }
            // The weighted spacer takes all leftover width, pushing the action link to the row's
            // end edge.
            Spacer(modifier = Modifier.weight(1f))
            // The link text depends on passport completeness: existingEntryAction when complete,
            // missingEntryAction otherwise.
            val passportStatusText = if(model.hasCompletePassport()) stringResource(id = ProfileStrings.existingEntryAction) else stringResource(id = ProfileStrings.missingEntryAction)
            NavigationLink(buttonText = passportStatusText,
              style = AirlineDimens.fonts.body,
              onClick = { onEditClicked() })
        }
        // IntrinsicSize.Max sets the row height to its tallest child's maximum intrinsic height.
        // Children that fill the height then match that child.
        Row(
            modifier = Modifier.height(IntrinsicSize.Max),
            horizontalArrangement = Arrangement.spacedBy(AirlineDimens.xSmallIconSize),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // When the passport is incomplete the row has no children, so nothing is shown under
            // the header.
            if(model.hasCompletePassport()){
                val maskedNumber = model.maskNumber2(passportData?.passportData?.number.orEmpty())
                // String interpolation of a nullable value turns null into the literal text
                // "null". The country and expiry date have no empty fallback, unlike the number,
                // which uses orEmpty().
                val country = "${passportData?.passportData?.issuingCountry}"
                val expirationDate = "${passportData?.passportData?.expirationDate}"
             // The list order sets the display order: masked number, country, formatted expiry.
             // The receiver RowScope is passed so the list can lay itself out inside this row.
             ProfilePipeDelimitedTextList(
               listOf(
                 maskedNumber,
                 country,
                 stringResource(id = StringIds.passportExpirationFormat, expirationDate)
               ),
               this
             )
            }
        }
    }
}

/**
 * Public entry point. It wraps both expandable parts in a titled section container. The two
 * MutableState flags are read and written by the expandable views, so expansion survives only as
 * long as the caller keeps those state objects.
 */
@Composable
fun PersonalDetailsSectionView(
    profileViewModel: ProfileViewModel,
    isBasicInfoViewExpanded: MutableState<Boolean>,
    isContactInfoViewExpanded: MutableState<Boolean>,
) {
    ProfileSectionContainerView(profileSectionTitle = stringResource(id = StringIds.personalDetailsTitle)) {
        ProfileSectionExpandableView(
            isExpanded = isBasicInfoViewExpanded,
            headerImageModel = IconItem(
                drawableRes = ProfileDrawables.basicInfoIcon,
                contentDescription = stringResource(id = ProfileStrings.basicInfoIconDescription)
            ),
            headerText = stringResource(id = ProfileStrings.basicInfoTitle),
            headerCollapsedTextList = listOf(
                stringResource(id = StringIds.nameLabel),
                stringResource(id = ProfileStrings.knownTravelerLabel),
                stringResource(id = ProfileStrings.passportLabel)
            )
        ) {
             PersonalDetailsBasicInfoBodyView(profileViewModel)
        }

        ProfileSectionExpandableView(
            isExpanded = isContactInfoViewExpanded,
            headerImageModel = IconItem(
                drawableRes = ProfileDrawables.contactInfoIcon,
                contentDescription = stringResource(id = ProfileStrings.contactInfoIconDescription)
            ),
            headerText = stringResource(id = StringIds.contactInfoTitle),
            headerCollapsedTextList = listOf(
                stringResource(id = StringIds.emailLabel),
                stringResource(id = ProfileStrings.phoneLabel),
                stringResource(id = StringIds.secondaryPhoneLabel),
                stringResource(id = ProfileStrings.addressLabel)
            )
        ) {
            PersonalDetailsContactInfoBodyView(profileViewModel)
        }
    }
}

/**
 * Renders an empty PageView with a dark-enabled top bar, without the section itself or a view
 * model.
 */
@Composable
private fun PersonalDetailsSectionViewPreview() {
    PageView(TopAppBarConfig(darkEnabled = true)) {
    }
}
