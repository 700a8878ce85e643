/*
 * Renders a scrollable gallery of PrimaryTopAppBar configurations. Each one is built from a
 * TopAppBarState that sets only some fields and leaves the others at their defaults. Titles,
 * badges and the overflow flag are passed as remembered MutableState, so they persist across
 * recomposition. One remembered counter connects the notification bar near the end to the controls
 * below it. The buttons write the counter, and because both the bar's icon and the text read its
 * value, both recompose when it changes.
 */
package com.cynorix.mobile.library.compose.composables.elements.topappbar

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.cynorix.mobile.library.compose.composables.elements.buttons.PrimaryButton
import com.cynorix.mobile.library.compose.composables.elements.buttons.SecondaryButton
import com.cynorix.mobile.library.compose.composables.elements.buttons.buttonSection
import com.cynorix.mobile.library.compose.composables.icons.IconItem
import com.cynorix.mobile.library.compose.definitions.theme.AirlineDimens

// Shows the top app bar variants, plus controls to change the notification badge count.
@Composable
internal fun PrimaryTopAppBarPreviewContent() {
    // Vertical scrolling keeps every bar reachable when the stack is taller than the screen.
    // Spacing comes from the shared theme margin.
    Column(
        modifier = Modifier.verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.spacedBy(AirlineDimens.mediumMargin),
        horizontalAlignment = Alignment.Start
    ) {
        // Baseline bar: a short title, a navigation icon, and empty contextual and overflow action
        // lists.
        PrimaryTopAppBar(
            state = TopAppBarState(
                title = remember { mutableStateOf("Title") },
                navigationButton = sampleNavigationIcon(),
                onNavigationButtonClicked = {},
                contextualActionItems = emptyActions(),
                overflowMenuItems = emptyActions(),
            ),
        )

        // Same setup as the first bar, but with a long title to show how the bar lays out text
        // wider than the space it has.
        PrimaryTopAppBar(
            state = TopAppBarState(
                title = remember {
                    mutableStateOf("This is a very long page title which will get cut off")
                },
                navigationButton = sampleNavigationIcon(),
                onNavigationButtonClicked = {},
                contextualActionItems = emptyActions(),
                overflowMenuItems = emptyActions(),
            ),
        )

        // Title only. Every other field keeps TopAppBarState's defaults.
        PrimaryTopAppBar(
            state = TopAppBarState(
                title = remember { mutableStateOf("Title") },
            )
        )

        // Title plus an empty contextual action list, with no navigation button supplied.
        PrimaryTopAppBar(
            state = TopAppBarState(
                title = remember { mutableStateOf("Title") },
                contextualActionItems = emptyActions(),
            ),
        )

        // No title: the alternate navigation icon with an empty contextual action list.
        PrimaryTopAppBar(
            state = TopAppBarState(
                navigationButton = sampleNavigationIconAlt(),
                onNavigationButtonClicked = {},
                contextualActionItems = emptyActions(),
            ),
        )

        // Like the previous bar, but the overflow menu flag is given explicitly as remembered
        // state holding false.
        PrimaryTopAppBar(
            state = TopAppBarState(
                navigationButton = sampleNavigationIconAlt(),
                onNavigationButtonClicked = {},
                shouldShowOverflowMenu = remember { mutableStateOf(false) },
                contextualActionItems = emptyActions(),
            ),
        )

        // Only an empty contextual action list is supplied. Title and navigation stay at their
        // defaults.
        PrimaryTopAppBar(
            state = TopAppBarState(
                contextualActionItems = emptyActions(),
            ),
        )

        // All defaults: the bar with nothing configured.
        PrimaryTopAppBar(
            state = TopAppBarState(),
        )

        // Remembered so the count survives recomposition. It starts at 0 and is shared by the
        // notification bar and the controls below.
        val notificationCount = remember { mutableStateOf(0) }

        // Reading notificationCount.value while building this action means each change rebuilds
        // the icon. For example, after two presses of Increase, notificationBadgeIcon receives 2.
        PrimaryTopAppBar(
            state = TopAppBarState(
                overflowMenuItems = listOf(
                    TopAppBarAction(
                        id = "NOTIFICATIONS",
                        title = "Notifications",
                        overrideTint = true,
                        imageModel = IconItem(
                            drawableRes = notificationBadgeIcon(count = notificationCount.value),
                            contentDescription = "Notifications Count",
                        ),
                        onClick = {},
                    ),
                ),
            ),
        )

        // Title with a "BETA" badge, also held in remembered state.
        PrimaryTopAppBar(
            state = TopAppBarState(
                title = remember { mutableStateOf("Title") },
                titleBadge = remember { mutableStateOf("BETA") },
            ),
        )

        // Padded control panel below the bars. It reads and writes the same counter as the
        // notification bar.
        Column(
            modifier = Modifier.padding(AirlineDimens.mediumPadding),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // Shows the current count so it can be compared against the badge icon above.
            Text(
                text = "Current Notification Count: ${notificationCount.value}",
                style = AirlineDimens.fonts.textStyle(),
            )
            buttonSection {
                // Adds one per click. Three clicks show 3 here and pass 3 to
                // notificationBadgeIcon.
                PrimaryButton(
                    text = "Increase Notification Count",
                    onClick = { notificationCount.value += 1 },
                )
                // Sets the count straight back to 0 rather than decrementing, so the badge icon is
                // rebuilt with a count of 0.
                SecondaryButton(
                    text = "Reset Notification Count",
                    onClick = { notificationCount.value = 0 },
                )
            }
        }
    }
}
