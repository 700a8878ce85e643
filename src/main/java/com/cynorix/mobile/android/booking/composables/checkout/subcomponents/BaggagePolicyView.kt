/*
 * Draws a baggage policy section, with the view model's header as its title and its section texts
 * joined into one block of text. Each entry goes through getBaggageSectionData, which bullets
 * every entry but the last through a string resource. The results are joined in list order. A
 * preview builds a one-entry sample model from the current context.
 */
package com.cynorix.mobile.android.booking.composables.checkout.subcomponents

import android.content.Context
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import com.cynorix.mobile.android.R
import com.cynorix.mobile.android.booking.viewmodel.BaggagePolicyViewModel
import com.cynorix.mobile.library.compose.composables.elements.PageSectionView
import com.cynorix.mobile.library.compose.composables.elements.PageView
import com.cynorix.mobile.library.compose.definitions.theme.AirlineDimens

@Composable
fun BaggagePolicyView(baggagePolicyViewModel: BaggagePolicyViewModel) {
    PageSectionView(title = baggagePolicyViewModel.header) {
        // When sectionTexts is null, only the titled section is drawn; an empty list still draws a
        // Text holding an empty string.
        baggagePolicyViewModel.sectionTexts?.let { baggageSectionList ->
            var baggageSectionData = ""
            // With three entries, indices 0 and 1 get the bulleted format and index 2 is added as
            // it is.
            baggageSectionList.forEachIndexed { index, baggageSectionText ->
                baggageSectionData += getBaggageSectionData(
                    index = index,
                    baggageSectionText = baggageSectionText,
                    baggageSectionList = baggageSectionList
                )
            }
            Text(
                text = baggageSectionData,
                style = AirlineDimens.getFonts().textStyle,
                textAlign = TextAlign.Start
            )
        }
    }
}

@Preview
@Composable
private fun BaggagePolicyViewPreview() {
    val context = LocalContext.current
    PageView {
        BaggagePolicyView(baggagePolicyViewModel = getBaggageSectionViewModel(context))
    }
}

/**
 * Marked composable because stringResource can only be read during composition, so callers must
 * also be composable.
 */
@Composable
fun getBaggageSectionData(
    index: Int,
    baggageSectionText: String,
    baggageSectionList: List<String>
): String {
    var baggageSectionData = baggageSectionText
    // Every entry but the last is bulleted, unless the list holds a single entry
    if (baggageSectionList.size != ONE && index != baggageSectionList.lastIndex) {
        baggageSectionData = stringResource(
            R.string.bulleted_text,
            baggageSectionText
        )
    }
    return baggageSectionData
}

private const val ONE = 1

internal fun getBaggageSectionViewModel(context: Context): BaggagePolicyViewModel {
    return BaggagePolicyViewModel(
        header = "Baggage",
        sectionTexts = listOf(context.getString(R.string.carry_on_message))
    )
}
