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
import com.cynorix.mobile.android.profile.ProfileDrawableIds
import com.cynorix.mobile.android.profile.ProfileStringIds
import com.cynorix.mobile.android.profile.viewmodel.ProfileViewModel
import com.cynorix.mobile.library.compose.composables.elements.PageView
import com.cynorix.mobile.library.compose.composables.elements.PrimaryDivider
import com.cynorix.mobile.library.compose.composables.elements.TopAppBarConfig
import com.cynorix.mobile.library.compose.composables.icons.IconItem
import com.cynorix.mobile.library.compose.definitions.theme.AirlineDimens

/**
 * The caller owns the expanded state of the travel preferences block, so it survives recomposition
 * of this section.
 */
@Composable
fun PreferencesSectionView(
    profileViewModel: ProfileViewModel,
    isTravelPreferenceViewExpanded: MutableState<Boolean>,
    communicationPreferenceClick: (() -> Unit)? = null,
) {
    // observeAsState holds null until the LiveData emits, so every read below goes through a safe
    // call.
    val contactDetails = profileViewModel.contactDetailsLiveData.observeAsState()
    val profileFlags = profileViewModel.profileFlagsLiveData.observeAsState()
    // The cabin upgrade entry is only listed when the profile has an upgrade preference
    val collapsedContentList = if (contactDetails.value?.cabinUpgradePreference != null) {
        // This order sets the order of the collapsed summary and matches the row order in
        // PreferencesTravelBodyView.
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
        // Until the flags LiveData has a value, neither the travel preferences block nor the
        // seat-back entry is drawn. The communication entry below does not depend on flags.
        profileFlags.value?.let {
            if (it.isTravelPreferenceEnabled) {
                ProfileSectionExpandableView(
                    isExpanded = isTravelPreferenceViewExpanded,
                    icon = IconItem(
                        drawableRes = ProfileDrawableIds.travelPreferencesIcon,
                        contentDescriptionId = stringResource(ProfileStringIds.travelPreferencesIconDescription)
                    ),
                    title = stringResource(ProfileStringIds.travelPreferencesTitle),
                    collapsedContent = collapsedContentList
                ) {
                PreferencesTravelBodyView(profileViewModel)
            }
        }
    }
        // With no communicationPreferenceClick, the entry still renders but tapping it does
        // nothing.
        ProfileSectionEntryView(
            icon = IconItem(
                drawableRes = ProfileDrawableIds.communicationPreferencesIcon,
                contentDescriptionId = stringResource(ProfileStringIds.communicationPreferencesIconDescription)
            ),
            title = stringResource(ProfileStringIds.communicationPreferencesTitle),
            subtitle = stringResource(ProfileStringIds.entrySubtitle),
            ctaText = stringResource(ProfileStringIds.communicationPreferencesCta),
            onClick = { communicationPreferenceClick?.invoke() },
            badgeTextId = ProfileStringIds.communicationPreferencesBadge
        )
        profileFlags.value?.let {
            if (it.isSeatBackPreferenceEnabled) {
                ProfileSectionEntryView(
                    icon = IconItem(
                        drawableRes = ProfileDrawableIds.seatBackPreferenceIcon,
                        contentDescriptionId = stringResource(ProfileStringIds.seatBackPreferenceIconDescription)
                    ),
                    title = stringResource(ProfileStringIds.seatBackPreferenceTitle),
                    subtitle = stringResource(ProfileStringIds.entrySubtitle),
                    ctaText = stringResource(ProfileStringIds.seatBackPreferenceCta),
                    onClick = { profileViewModel.navigateToSeatBackPreference() }
                )
            }
        }
    }
}

    /**
     * Renders the section collapsed, inside a page with a dark top app bar.
     */
    @Composable
    private fun PreferencesSectionViewPreview() {
        PageView(model = TopAppBarConfig(darkEnabled = true)){
            PreferencesSectionView(
                profileViewModel = ProfileViewModel(
                    application = Application(),
                    sharedPreferenceManager = SharedPreferenceManager(LocalContext.current)
                ),
                isTravelPreferenceViewExpanded = mutableStateOf(false),
            )
    }}

    /**
     * The expanded body can be tested without the surrounding expandable container because it
     * observes contact details itself.
     */
    @VisibleForTesting
@Composable
internal fun PreferencesTravelBodyView(profileViewModel: ProfileViewModel) {
    val contactDetails = profileViewModel.contactDetailsLiveData.observeAsState()
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = AirlineDimens.smallIconSize, bottom = AirlineDimens.xSmallIconSize),
        verticalArrangement = Arrangement.spacedBy(AirlineDimens.mediumMargin),
        horizontalAlignment = Alignment.Start
    ) {
        ProfileSectionExpandedEntryView(
            title = stringResource(ProfileStringIds.seatPreferenceTitle),
            subtitle = stringResource(ProfileStringIds.entrySubtitle),
            ctaText = stringResource(ProfileStringIds.seatPreferenceCta),
            entry = contactDetails.value?.seatPreferenceType?.value().orEmpty(),
            onClick = { profileViewModel.navigateToSeatBackSettings() },
            badgeTextId = stringResource(ProfileStringIds.seatPreferenceBadge)
        )
        PrimaryDivider()
        ProfileSectionExpandedEntryView(
            title = stringResource(ProfileStringIds.preferredAirportTitle),
            subtitle = stringResource(ProfileStringIds.entrySubtitle),
            ctaText = stringResource(ProfileStringIds.preferredAirportCta),
            entry = contactDetails.value?.preferredAirportName.orEmpty(),
            onClick = { profileViewModel.navigateToTravelSettings() }
        )
        // This uses the same null check as the collapsed summary, so the summary and the body list
        // the cabin upgrade row together or not at all.
        if (contactDetails.value?.cabinUpgradePreference != null) {
            // The divider is inside the check so the body never ends with a divider when the
            // upgrade row is absent.
            PrimaryDivider()
            ProfileSectionExpandedEntryView(
                title = stringResource(ProfileStringIds.cabinUpgradePreferenceTitle),
                subtitle = stringResource(ProfileStringIds.entrySubtitle),
                ctaText = stringResource(ProfileStringIds.cabinUpgradePreferenceCta),
                entry = contactDetails.value?.cabinUpgradePreference.orEmpty(),
                onClick = { profileViewModel.navigateToAccountRecovery() }
            )
        }
    }
}
