package com.cynorix.mobile.library.compose.composables.icons

import androidx.compose.runtime.Composable
import com.cynorix.mobile.library.compose.composables.elements.CardHeaderModel
import com.cynorix.mobile.library.compose.composables.elements.primaryCard

/**
 * Shared composable lambdas used by the AirlineBrand previews.
 * @suppress
 */
internal object ComposableSingletonsAirlineBrandKt {
    // region ComposableSingletons$AirlineBrand

    /**
     * The supergraphic of AirlineBrand
     * @suppress
     */
    @JvmField
    val supergraphicContent: @Composable () -> Unit = { supergraphic() }

    /**
     * The brand logo of AirlineBrand
     * @suppress
     */
    @JvmField
    val brandLogoContent: @Composable () -> Unit = { brand() }

    /**
     * The text brand of AirlineBrand
     * @suppress
     */
    @JvmField
    val textBrandContent: @Composable () -> Unit = { textBrand() }

    /**
     * The text brand, forced to the light theme, of AirlineBrand
     * @suppress
     */
    @JvmField
    val textBrandLightThemeContent: @Composable () -> Unit = { textBrandForcedLightTheme() }

    /**
     * The cards of AirlineBrand, one for each of the four above
     * @suppress
     */
    @JvmField
    val brandCardsPreview: @Composable () -> Unit = {
        val cardContext =  CardHeaderModel("Brand Supergraphic")
        primaryCard(headerModel=cardContext) {
            // The cards follow the same order as supergraphicContent through textBrandLightThemeContent, so each card
            // shows the same content as one standalone lambda.
            supergraphic()
        }

        val card2Context =  CardHeaderModel("Brand Logo 1")
        primaryCard(headerModel=card2Context) {
            brand()
        }

        val card3Context =  CardHeaderModel("Brand Logo 2")
        primaryCard(headerModel=card3Context) {
            // Renaming this title means also renaming the fourth card's title, which is the same
            // text.
            textBrand()
        }

        val card4Context =  CardHeaderModel("Brand Logo 2", "Forced Light")
        primaryCard(headerModel=card4Context) {
            // This card reuses the third card's "Brand Logo 2" title, so the "Forced Light"
            // subtitle is the only thing telling the two cards apart.
            textBrandForcedLightTheme()
        }
    }

    // endregion ComposableSingletons$AirlineBrand
}
