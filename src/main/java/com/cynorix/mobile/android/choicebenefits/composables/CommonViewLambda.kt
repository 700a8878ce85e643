/*
 * Lays out a fixed sample screen: a title view, then two summary card headers with hard-coded
 * text, icons, fonts and colors. The second header uses the selected icon and secondary status
 * font, and is wrapped in a Column on the overlay scrim background.
 */
package com.cynorix.mobile.android.choicebenefits.composables

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.cynorix.mobile.android.ResourceIds4
import com.cynorix.mobile.library.compose.definitions.theme.AirlineDimens

@Composable
internal fun CommonViewLambda() {

    ChoiceBenefitsTitleView("Choice Benefits", AirlineDimens.colors.surfacePrimary())
    BenefitsSummaryCardHeaderContent(
        "2025 Diamond",
        ResourceIds4.confirmedBenefitsIcon,
        Pair("0 of 3 Confirmed", AirlineDimens.fonts.statusLabel()),
        AirlineDimens.colors.surfaceSecondary()
    )

    // Only the second header sits inside this Column, so only it gets the overlayScrimColor
    // background. The title and first header are emitted straight into whatever layout calls this
    // function.
    Column(
        modifier = Modifier.background(overlayScrimColor), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start
    ) {
        BenefitsSummaryCardHeaderContent(
            "2025 Diamond",
            ResourceIds4.selectedBenefitsIcon,
            Pair("0 of 3 Selected", AirlineDimens.fonts.secondaryStatusLabel()),
            AirlineDimens.colors.surfacePrimary()
        )
    }
}
