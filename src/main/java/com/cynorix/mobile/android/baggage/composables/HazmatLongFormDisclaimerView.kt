package com.cynorix.mobile.android.baggage.composables

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.cynorix.mobile.android.R
import com.cynorix.mobile.library.compose.composables.elements.buttons.PrimaryButton
import com.cynorix.mobile.library.compose.composables.elements.buttons.TertiaryButton
import com.cynorix.mobile.library.compose.composables.elements.pageSectionView
import com.cynorix.mobile.library.compose.composables.elements.PrimaryDivider
import com.cynorix.mobile.library.compose.definitions.theme.AirlineDimens

/**
 * Long-form "advice to passengers" shown before check-in: one section per topic, each with a
 * "View details" link that passes its web-view link id (206 hazardous materials, 207 tariff
 * inspection, 208 limitations of liability) to [onViewDetailsClick], then the Acknowledge button.
 */
@Composable
fun HazmatLongFormDisclaimerView(
    isInternationalCheckIn: Boolean,
    onViewDetailsClick: (Int) -> Unit,
    onAcknowledgeClick: () -> Unit
) {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .verticalScroll(rememberScrollState())
            .padding(AirlineDimens.mediumSpacing),
        verticalArrangement = Arrangement.spacedBy(AirlineDimens.smallSpacing)
    ) {
        Text(
            text = stringResource(
                if (isInternationalCheckIn) R.string.hazmat_advice_international else R.string.hazmat_advice_domestic
            ),
            style = AirlineDimens.fonts.bodyText()
        )
        HazmatSection(R.string.hazmat_hazardous_materials, 206, onViewDetailsClick)
        HazmatSection(R.string.hazmat_tariff_inspection, 207, onViewDetailsClick)
        HazmatSection(R.string.hazmat_limitations_of_liability, 208, onViewDetailsClick)
        PrimaryButton(text = stringResource(R.string.acknowledge), onClick = onAcknowledgeClick)
    }
}

@Composable
private fun HazmatSection(titleId: Int, linkId: Int, onViewDetailsClick: (Int) -> Unit) {
    pageSectionView(sectionTitle = stringResource(titleId)) {
        PrimaryDivider()
        TertiaryButton(buttonText = stringResource(R.string.viewDetails)) { onViewDetailsClick(linkId) }
    }
}
