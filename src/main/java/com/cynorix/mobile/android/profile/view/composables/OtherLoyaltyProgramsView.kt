package com.cynorix.mobile.android.profile.view.composables

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import com.cynorix.mobile.android.profile.viewmodel.ProfileViewModel
import com.cynorix.mobile.library.compose.composables.elements.buttons.NavigationLink
import com.cynorix.mobile.library.compose.composables.elements.primaryCard
import com.cynorix.mobile.library.compose.definitions.theme.AirlineDimens

/**
 * The profile's other loyalty programs: one row per entry the view model builds (its icon, its
 * text and a link that runs the entry's action).
 */
@Composable
fun OtherLoyaltyProgramsView(profileViewModel: ProfileViewModel) {
    primaryCard {
        // The card lays its content over itself: the rows go in a column, one under another.
        Column {
            profileViewModel.buildLoyaltyPrograms().forEach { item ->
                Row(verticalAlignment = Alignment.CenterVertically) {
                    Image(
                        painter = painterResource(id = item.icon),
                        contentDescription = item.iconContentDescription,
                    )
                    Text(
                        text = stringResource(id = item.text),
                        modifier = Modifier.weight(1f).padding(horizontal = AirlineDimens.smallMargin),
                        style = AirlineDimens.getFonts().body(),
                    )
                    NavigationLink(
                        buttonText = stringResource(id = item.buttonText),
                        testTag = item.testTag,
                        onClick = { item.buttonClicked?.invoke() },
                    )
                }
            }
        }
    }
}
