package com.cynorix.mobile.android.triprequirement.composables

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import com.cynorix.mobile.android.R
import com.cynorix.mobile.android.triprequirement.TripRequirementsTracker
import com.cynorix.mobile.library.compose.composables.elements.ExpandableView
import com.cynorix.mobile.library.compose.composables.icons.IconItem
import com.cynorix.mobile.library.compose.composables.icons.PrimaryIcon
import com.cynorix.mobile.library.compose.definitions.theme.AirlineDimens

// Matches text enclosed in parentheses.
private val parenthesesPattern = "\\((.*?)\\)".toRegex()

/**
 * Reading this before it is assigned throws UninitializedPropertyAccessException.
 */
private lateinit var cachedText: String

/**
 * Collapsible disclaimer whose title row doubles as the toggle.
 */
@Composable
private fun DisclaimerLayout(
    omniture: TripRequirementsTracker?
) {
    // The disclaimer starts collapsed; remember keeps the state across recompositions but resets
    // it when the layout leaves composition.
    val expanded = remember { mutableStateOf(false) }
    // A null tracker only skips analytics; expanding and collapsing still work.
    ExpandableView(
        expandedState = expanded,
        backgroundColor = colorResource(id = android.R.color.transparent),
        expandableTitle = {
            Row(
                horizontalArrangement = Arrangement.spacedBy(AirlineDimens.xSmallIconSize),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = stringResource(R.string.ofac_disclaimer_title),
                    color = AirlineDimens.colors.textPrimary,
                    style = AirlineDimens.fonts.titleStyle
                )
                // Reading expanded.value here makes the title recompose when the state flips, so
                // the chevron always matches; each content description names the action a tap will
                // perform, not the current state.
                if (expanded.value) {
                    PrimaryIcon(
                        item = IconItem(
                            iconRes = R.drawable.ic_chevron_top,
                            contentDescription = stringResource(R.string.to_collapse)
                        ),
                        modifier = Modifier.size(AirlineDimens.mediumSpacing),
                        tint = AirlineDimens.colors.iconTint
                    )
                } else {
                    PrimaryIcon(
                        item = IconItem(
                            iconRes = R.drawable.ic_chevron_bottom,
                            contentDescription = stringResource(R.string.to_expand)
                        ),
                        modifier = Modifier.size(AirlineDimens.mediumSpacing),
                        tint = AirlineDimens.colors.iconTint
                    )
                }
            }
        },
        expandableText = {
            Text(
                text = stringResource(R.string.ofac_disclaimer_text),
                style = AirlineDimens.fonts.bodyTextStyle
            )
        },
        expandedCallback = { omniture?.trackOfacDisclaimerTap() }
    )
}
