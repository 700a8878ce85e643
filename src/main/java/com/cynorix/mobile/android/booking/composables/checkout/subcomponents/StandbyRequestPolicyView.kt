/*
 * Renders a standby request policy section with the view model's header, joined section texts, and
 * a checkbox whose label area shows the joined checkbox texts. Both text lists are joined in the
 * same way: each entry goes through getStandbyRequestPolicySectionData, and the results are
 * concatenated. That function uses stringResource, so it can only be called during composition.
 * The preview builds a sample view model from fixed strings.
 */
package com.cynorix.mobile.android.booking.composables.checkout.subcomponents

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource

import com.cynorix.mobile.android.R
import com.cynorix.mobile.android.booking.viewmodel.StandbyRequestPolicyViewModel
import com.cynorix.mobile.library.compose.composables.elements.PageSectionView
import com.cynorix.mobile.library.compose.composables.elements.PageView
import com.cynorix.mobile.library.compose.composables.elements.PrimaryCheckbox
import com.cynorix.mobile.library.compose.definitions.theme.AirlineDimens

private const val ONE = 1
private const val STANDBY_REQUEST_POLICY_CHECKBOX_TEXT_TEST_TAG = "Standby Request Policy Checkbox Text"

@Composable
fun StandbyRequestPolicyView(standbyRequestPolicyViewModel: StandbyRequestPolicyViewModel) {
    PageSectionView(standbyRequestPolicyViewModel.header) {
        // When sectionTexts is null, neither the paragraph nor the spacer is emitted, but the
        // checkbox below is still shown.
        standbyRequestPolicyViewModel.sectionTexts?.let {
            // An empty list leaves this empty, so the Text still renders, with no characters.
            var standByRequestPolicyText = ""
            it.forEachIndexed { index, standByRequestText ->
                standByRequestPolicyText +=
                    getStandbyRequestPolicySectionData(index, standByRequestText, it)
            }

            Text(
                text = standByRequestPolicyText,
                style = AirlineDimens.fonts.paragraphText()
            )

            Spacer(modifier = Modifier.width(AirlineDimens.smallIconSize))
        }

        PrimaryCheckbox(
            standbyRequestPolicyViewModel.checkboxSelected,
            text = standbyRequestPolicyViewModel.checkboxHeader
        ) {
            // When checkboxSectionTexts is null, the checkbox gets no content text; its header is
            // still passed above.
            standbyRequestPolicyViewModel.checkboxSectionTexts?.let {
                var checkboxText = ""
                it.forEachIndexed { index, standByRequestText ->
                    checkboxText +=
                        getStandbyRequestPolicySectionData(index, standByRequestText, it)
                }

                // The test tag lets UI tests find this text node.
                Text(
                    text = checkboxText,
                    modifier = Modifier.testTag(STANDBY_REQUEST_POLICY_CHECKBOX_TEXT_TEST_TAG),
                    style = AirlineDimens.fonts.paragraphText()
                )
            }
        }
    }
}

/**
 * Marked composable only because stringResource needs a composition context. For a two-entry list,
 * index 0 comes back formatted and index 1 comes back unchanged; a one-entry list comes back
 * unchanged.
 */
@Composable
fun getStandbyRequestPolicySectionData(
    index: Int,
    standbyRequestPolicyText: String,
    standbyRequestPolicyList: List<String>
): String {
    var standByRequestPolicyText = standbyRequestPolicyText
    // Every entry but the last of a multi-entry list is wrapped in the separator format
    if (!(standbyRequestPolicyList.size == ONE || index == standbyRequestPolicyList.size - ONE)) {
        standByRequestPolicyText =
            stringResource(R.string.standby_request_policy_text_space, standbyRequestPolicyText)
    }

    return standByRequestPolicyText
}

@Composable
private fun StandbyRequestPolicyViewPreview() {
    PageView {
        StandbyRequestPolicyView(getStandByRequestViewModel())
    }
}

/**
 * The first list has two entries and the second has one, so the preview shows both the formatted
 * path and the single-entry path.
 */
fun getStandByRequestViewModel(): StandbyRequestPolicyViewModel =
    StandbyRequestPolicyViewModel(
        "Accept Standby Request Policy",
        listOf(
            "You will not be charged until you are assigned a seat as Standby seats are not guaranteed.",
            "Your original flight will remain confirmed until you have been cleared " +
                    "on a Standby flight."
        ),
        "Acceptance Required to Continue",
        listOf(
            "I acknowledge that my seats are not guaranteed and my card will not " +
                    "be charged until I am assigned a seat on a Standby flight."
        )
    )
