/*
 * Builds city cards on top of the shared primary card. CityCardView turns a server URL and a city
 * code into a card header whose image URL comes from AirportImages, backed by a bundled
 * placeholder drawable and a localized content description, then hands the caller's content to
 * primaryCard as the card body. The private preview stacks five sample cards in a PageView to show
 * small, large and default header sizes, a header overlay label and a custom border color, each
 * filled with FlyCityContentView.
 */
package com.cynorix.mobile.android.basemodule.flydeltaui.cards

import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import app.images.AirportImages
import com.cynorix.mobile.library.compose.composables.elements.CardHeaderImageSize
import com.cynorix.mobile.library.compose.composables.elements.CardHeaderModel
import com.cynorix.mobile.library.compose.composables.elements.PageView
import com.cynorix.mobile.library.compose.composables.elements.primaryCard
import com.cynorix.mobile.library.compose.composables.icons.IconItem
import com.cynorix.mobile.library.compose.definitions.theme.AirlineDimens
import resources.DrawableIds
import resources.StringIds

/**
 * Renders the five sample cards one after another in a single PageView; the bookFlightContent and
 * bookingContent lambdas are empty, so those slots draw nothing here.
 */
@Composable
private fun CityCardPreview() {
    // The same base URL goes to both the card header image and each FlyCityContentView, so header
    // and body images resolve against one host.
    val serverUrl = "https://stage-content.example/"
    PageView {
        CityCardView(
            serverUrl = serverUrl,
            cityCode = "ATL",
            cardImageSize = CardHeaderImageSize.SMALL
        ) {
            FlyCityContentView(
                cityCode = "ATL",
                serverUrl = serverUrl,
                titleText = "This is the title of the city",
                articleTitle = "Atlanta is soo fun",
                articleDescription = "Yada Yada Yada Yada Yada Yada Yada ",
                includesFlightBooking = true,
                bookFlightContent = {

                },
                shouldShowBookingStatus = false,
                bookingContent = {

                }
            )
        }
        // Large header variant whose content is marked sponsored and shows the booking status
        // slot.
        CityCardView(
            serverUrl = serverUrl,
            cityCode = "AMS",
            cardImageSize = CardHeaderImageSize.LARGE
        ) {
            FlyCityContentView(
                cityCode = "AMS",
                serverUrl = serverUrl,
                titleText = "This is the title of the city",
                articleTitle = "Amsterdam rules",
                articleDescription = "Yada Yada Yada Yada Yada Yada Yada Yada Yada Yada Yada",
                isSponsored = true,
                includesFlightBooking = true,
                bookFlightContent = {

                },
                shouldShowBookingStatus = true,
                bookingContent = {

                }

            )
        }
        // Omits cardImageSize, so this card shows the LARGE default.
        CityCardView(
            serverUrl = serverUrl,
            cityCode = "LIT",
        ) {
            FlyCityContentView(
                cityCode = "LIT",
                serverUrl = serverUrl,
                titleText = "This is the title of the city",
                articleTitle = "Little Rock is soo fun",
                articleDescription = "Yada Yada Yada Yada Yada Yada Yada",
                includesFlightBooking = true,
                bookFlightContent = {

                },
                shouldShowBookingStatus = false,
                bookingContent = {

                }
            )
        }
        // Overlay case: a price-drop label placed at the top start of the header, with the
        // price-drop animation turned off.
        CityCardView(
            headerOverlay = {
                CardHeaderLabel(
                    iconId = DrawableIds.propSale,
                    alignment = Alignment.TopStart,
                    isPriceDropAnimating = false,
                    text = "Price drop",
                    backgroundColor = AirlineDimens.colors.priceDropBackground()
                )
            },
            serverUrl = serverUrl,
            cityCode = "AMS"
        ) {
            FlyCityContentView(
                cityCode = "AMS",
                serverUrl = serverUrl,
                titleText = "This is the title of the city",
                articleTitle = "Amsterdam rules",
                articleDescription = "Yada Yada Yada Yada Yada Yada Yada Yada Yada Yada Yada",
                isSponsored = false,
                includesFlightBooking = true,
                bookFlightContent = {

                },
                shouldShowBookingStatus = false,
                bookingContent = {

                }

            )
        }

        // Passes a highlight border color, which replaces the theme's cardBorder; its content also
        // turns flight booking off.
        CityCardView(
            serverUrl = serverUrl,
            cityCode = "LIT",
            borderColor = AirlineDimens.colors.highlightBorder()
        ) {
            FlyCityContentView(
                cityCode = "LIT",
                serverUrl = serverUrl,
                titleText = "This is the title of the city",
                articleTitle = "Little Rock is soo fun",
                articleDescription = "Yada Yada Yada Yada Yada Yada Yada",
                includesFlightBooking = false,
                bookFlightContent = {

                },
                shouldShowBookingStatus = false,
                bookingContent = {

                }
            )
        }
    }


}

/**
 * Renders a primary card whose header image is the airport image for cityCode; headerOverlay, when
 * given, is drawn over that header, and content fills the card body.
 */
@Composable
fun CityCardView(
    modifier: Modifier = Modifier,
    headerOverlay: (@Composable () -> Unit)? = null,
    serverUrl: String,
    cityCode: String,
    cardImageSize: CardHeaderImageSize = CardHeaderImageSize.LARGE,
    borderColor: Color? = null ,
    content: @Composable () -> Unit
) {
    // Rebuilt on each recomposition; stringResource must run inside composition, which is why the
    // header model is created here rather than passed in.
    val cardHeader = CardHeaderModel(
        imageModel = IconItem(
            url = AirportImages.buildImageUrl(
                serverUrl = serverUrl,
                airportCode = cityCode
            ),
            drawableRes = DrawableIds.placeholderImage,
            contentDescription = stringResource(StringIds.airportImageDescription)
        ),
        imageSize = cardImageSize
    )

    // A null borderColor falls back to the theme's cardBorder, so the default call keeps the
    // standard border; a null headerOverlay is passed through unchanged.
    primaryCard(
        modifier = modifier,
        headerModel = cardHeader,
        headerOverlay = headerOverlay,
        borderColor = borderColor ?: AirlineDimens.colors.cardBorder()
    ) {
        // The caller's content is drawn inside the card, below the header.
        content()
    }
}
