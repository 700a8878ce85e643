/*
 * Builds the preferences section of the profile screen. It has an expandable travel-preferences
 * group, a communication-preferences entry and a seat-back entry. Contact details and profile
 * flags come from ProfileViewModel LiveData, read as Compose state, so the section recomposes
 * whenever either emits. The caller owns the expanded flag as a MutableState, so the open or
 * closed state lives outside this function. PreferencesTravelBodyView observes the same contact
 * details on its own and must list the same rows as the collapsed summary.
 */
package com.cynorix.mobile.android.profile.view.composables

import android.app.Application
import androidx.annotation.VisibleForTesting
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.viewmodel.compose.viewModel
import com.cynorix.mobile.android.profile.ProfileDrawableIds
import com.cynorix.mobile.android.profile.ProfileStringIds
import com.cynorix.mobile.android.profile.viewmodel.ProfileViewModel
import com.cynorix.mobile.library.compose.composables.elements.PageView
import com.cynorix.mobile.library.compose.composables.elements.PrimaryDivider
import com.cynorix.mobile.library.compose.composables.elements.TopAppBarConfig
import com.cynorix.mobile.library.compose.composables.icons.IconItem
import com.cynorix.mobile.library.compose.definitions.theme.AirlineDimens

@Composable
fun PreferencesSectionView(
    profileViewModel: ProfileViewModel,
    isTravelPreferenceViewExpanded: MutableState<Boolean>,
    communicationPreferenceClick: (() -> Unit)? = null,
) {
    // observeAsState holds null until the LiveData first emits, which is why every read below goes
    // through a safe call.
    val contactDetails = profileViewModel.contactDetailsLiveData.observeAsState()
    val profileFlags = profileViewModel.profileFlagsLiveData.observeAsState()
    // The cabin upgrade entry is only listed when the profile has an upgrade preference
    val collapsedContentList = if (contactDetails.value?.cabinUpgradePreference != null) {
        listOf(
            stringResource(ProfileStringIds.seatPreferenceTitle),
            stringResource(ProfileStringIds.preferredAirportTitle),
            stringResource(ProfileStringIds.cabinUpgradePreferenceTitle)
        )
    } else {
        listOf(
            stringResource(ProfileStringIds.seatPreferenceTitle),
            stringResource(ProfileStringIds.preferredAirportTitle)
        )
    }
    ProfileSectionContainerView(stringResource(ProfileStringIds.preferencesSectionTitle)) {
        // While the flags are still null, both flagged entries are skipped. The communication
        // entry between them is outside any flag check and still renders.
        profileFlags.value?.let {
            if (it.isTravelPreferenceEnabled) {
                ProfileSectionExpandableView(
                    isExpanded = isTravelPreferenceViewExpanded,
                    headerImageModel = IconItem(
                        drawableRes = ProfileDrawableIds.travelPreferencesIcon,
                        contentDescription = stringResource(ProfileStringIds.travelPreferencesIconDescription)
                    ),
                    headerText = stringResource(ProfileStringIds.travelPreferencesTitle),
                    headerCollapsedTextList = collapsedContentList
                ) {
                PreferencesTravelBodyView(profileViewModel)
            }
        }
    }
        // The body text joins the title and the shared subtitle with a newline into one string. A
        // null communicationPreferenceClick makes the button do nothing instead of failing.
        ProfileSectionEntryView(
            imageModel = IconItem(
                drawableRes = ProfileDrawableIds.communicationPreferencesIcon,
                contentDescription = stringResource(ProfileStringIds.communicationPreferencesIconDescription)
            ),
            bodyText = stringResource(ProfileStringIds.communicationPreferencesTitle) + "\n" +
                stringResource(ProfileStringIds.entrySubtitle),
            testTag = null,
            buttonText = stringResource(ProfileStringIds.communicationPreferencesCta),
            onButtonClicked = { communicationPreferenceClick?.invoke() }
        )
        // The flags state is read a second time here instead of reusing the earlier let, so the
        // two flagged blocks stay independent of each other.
        profileFlags.value?.let {
            if (it.isSeatBackPreferenceEnabled) {
                ProfileSectionEntryView(
                    imageModel = IconItem(
                        drawableRes = ProfileDrawableIds.seatBackPreferenceIcon,
                        contentDescription = stringResource(ProfileStringIds.seatBackPreferenceIconDescription)
                    ),
                    bodyText = stringResource(ProfileStringIds.seatBackPreferenceTitle) + "\n" +
                        stringResource(ProfileStringIds.entrySubtitle),
                    testTag = null,
                    buttonText = stringResource(ProfileStringIds.seatBackPreferenceCta),
                    onButtonClicked = { profileViewModel.navigateToSeatBackPreference() }
                )
            }
        }
    }
}

    @Composable
    private fun PreferencesSectionViewPreview() {
        // No communication click callback is passed, so the communication button does nothing when
        // this is rendered.
        PageView(model = TopAppBarConfig(darkEnabled = true)){
            PreferencesSectionView(
                profileViewModel = viewModel(),
                isTravelPreferenceViewExpanded = mutableStateOf(false),
            )
    }}

    @VisibleForTesting
@Composable
internal fun PreferencesTravelBodyView(profileViewModel: ProfileViewModel) {
    // This is a separate observer of the same LiveData as PreferencesSectionView, so both read the
    // same latest contact details.
    val contactDetails = profileViewModel.contactDetailsLiveData.observeAsState()
    // Rows are spaced by the medium margin. The top and bottom padding differ, using the small and
    // extra-small icon sizes.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = AirlineDimens.smallIconSize, bottom = AirlineDimens.xSmallIconSize),
        verticalArrangement = Arrangement.spacedBy(AirlineDimens.mediumMargin),
        horizontalAlignment = Alignment.Start
    ) {
        ProfileSectionExpandedEntryView(
            testTag = null,
            headerText = stringResource(ProfileStringIds.seatPreferenceTitle),
            bodyText2 = stringResource(ProfileStringIds.entrySubtitle),
            buttonText = stringResource(ProfileStringIds.seatPreferenceCta),
            bodyText1 = contactDetails.value?.seatPreferenceType?.name.orEmpty(),
            onButtonClicked = { profileViewModel.navigateToSeatBackSettings() },
            bodyText3 = stringResource(ProfileStringIds.seatPreferenceBadge)
        )
        // Dividers go only between rows, so the optional cabin row carries its own leading divider
        // inside its condition.
        PrimaryDivider()
        ProfileSectionExpandedEntryView(
            testTag = null,
            headerText = stringResource(ProfileStringIds.preferredAirportTitle),
            bodyText2 = stringResource(ProfileStringIds.entrySubtitle),
            buttonText = stringResource(ProfileStringIds.preferredAirportCta),
            bodyText1 = contactDetails.value?.preferredAirportName.orEmpty(),
            onButtonClicked = { profileViewModel.navigateToTravelSettings() }
        )
        if (contactDetails.value?.cabinUpgradePreference != null) {
            PrimaryDivider()
            ProfileSectionExpandedEntryView(
            testTag = null,
                headerText = stringResource(ProfileStringIds.cabinUpgradePreferenceTitle),
                bodyText2 = stringResource(ProfileStringIds.entrySubtitle),
                buttonText = stringResource(ProfileStringIds.cabinUpgradePreferenceCta),
                bodyText1 = contactDetails.value?.cabinUpgradePreference.orEmpty(),
                onButtonClicked = { profileViewModel.navigateToAccountRecovery() }
            )
        }
    }
}
