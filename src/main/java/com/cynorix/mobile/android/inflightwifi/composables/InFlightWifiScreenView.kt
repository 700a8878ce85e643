/*
 * Builds a scrolling Compose screen about in-flight wifi: a hero header above a column of sections
 * covering numbered steps, aircraft details, a login prompt and a tip banner. The hero is made of
 * three layers stacked in one Box (image, gradient, text), and the first two share HeroImageHeight
 * so that they line up. The join callback passes from the public entry point through the content
 * column and the login section to the promotion button. That button appears only when the session
 * manager, looked up from the Context during composition, reports no session.
 */
package com.cynorix.mobile.android.inflightwifi.composables

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Lightbulb
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.cynorix.mobile.android.AppColors
import com.cynorix.mobile.android.AppDrawables
import com.cynorix.mobile.android.AppStrings
import com.cynorix.mobile.android.core.domain.injection.DomainEntryPoints
import com.cynorix.mobile.android.basemodule.flydeltaui.banners.BannerModel
import com.cynorix.mobile.android.basemodule.flydeltaui.banners.BannerView
import com.cynorix.mobile.library.compose.composables.PromotionView
import com.cynorix.mobile.library.compose.composables.elements.PageView
import com.cynorix.mobile.library.compose.composables.elements.PrimaryDivider
import com.cynorix.mobile.library.compose.composables.elements.PrimaryImage
import com.cynorix.mobile.library.compose.composables.icons.IconItem
import com.cynorix.mobile.library.compose.definitions.theme.AirlineDimens
import com.cynorix.mobile.library.compose.util.FormattedStringList
import com.cynorix.mobile.library.compose.composables.icons.PrimaryIcon
import ff.ColorParser
import common.CommonStrings
import entrypoint.EntryPointAccessor

/**
 * Width and height of the circular number badge that ListItem draws beside each step.
 */
private val IconSize = 24.dp

/**
 * The background image and the gradient overlay both use this height, so the gradient covers
 * exactly the image area; if only one of them changes, an edge of the image is left uncovered.
 */
private val HeroImageHeight = 300.dp

@Composable
fun InFlightWifiScreenView(joinSkyMilesClick: () -> Unit) {
    PageView (
        headerContent = { HeroView() },
    ) {
        InFlightWifiContentView(joinSkyMilesClick)
    }
}

@Composable

private fun InFlightWifiContentView(joinSkyMilesClick: () -> Unit = {}) {
    Column(
        verticalArrangement = Arrangement.spacedBy(AirlineDimens.mediumMargin),
        horizontalAlignment = Alignment.Start
    ) {
        FreeWifiStepsView()
        FreeWifiAircraftView()
        PrimaryDivider()
        LoginSkyMilesView(joinSkyMilesClick)
        ProTipCard()
    }
}

@Composable
private fun InFlightWifiContentPreview() {
    PageView {
        InFlightWifiContentView()
    }
}

@Composable
private fun HeroViewPreview() {
    PageView (
        headerContent = { HeroView() },
    ) {
        InFlightWifiContentView()
    }
}

@Composable
private fun HeroView() {
    // A Box draws its children in declaration order, so the gradient sits on top of the image and
    // the text sits on top of both. BottomCenter aligns children that are smaller than the Box to
    // its bottom edge, and the Box background fills any area the image leaves uncovered.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .background(color = AirlineDimens.colors.heroBackground),
        contentAlignment = Alignment.BottomCenter
    ) {
        HeroBackgroundImageView()
        HeroGradientContainerView()
        HeroContentView()
    }
}

@Composable
private fun HeroBackgroundImageView() {
    // The empty clearAndSetSemantics block removes this element's semantics so screen readers skip
    // it as decoration. FillBounds stretches the image to the full width and the fixed height
    // without keeping its aspect ratio.
    PrimaryImage(
        model = IconItem(
            drawableRes = AppDrawables.heroBackgroundImage,
            contentDescription = stringResource(AppStrings.heroImageDescription)
        ),
        contentScale = ContentScale.FillBounds,
        modifier = Modifier
            .clearAndSetSemantics {  }
            .height(HeroImageHeight)
            .fillMaxWidth()
    )
}

@Composable
private fun HeroGradientContainerView() {
    // Fades from transparent into the hero background colour over the image
    val gradient = Brush.verticalGradient(
        listOf(
            ColorParser.parseHex("#00000000"),
            AirlineDimens.colors.heroBackground
        )
    )
    // This empty Column exists only to paint the gradient at the image's size. A vertical gradient
    // runs from top to bottom, so the lower edge blends into the Box background behind the hero
    // text.
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
        modifier = Modifier
            .background(brush = gradient)
            .height(HeroImageHeight)
            .fillMaxWidth()
    ) {
    }
}

@Composable
private fun HeroContentView() {
    // The Context is read during composition because the semantics lambda further down runs
    // outside composable scope, where stringResource cannot be called.
    val context = LocalContext.current
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
        modifier = Modifier
            .fillMaxSize()
            .padding(
                start = AirlineDimens.mediumLargePadding,
                end = AirlineDimens.mediumLargePadding,
                bottom = AirlineDimens.mediumLargePadding
            )
    ) {
        // Semantics are cleared, so the icon's contentDescription is not announced.
        PrimaryIcon(
            iconItem = IconItem(
                drawableRes = AppDrawables.heroIcon,
                contentDescription = stringResource(AppStrings.heroIconDescription)
            ),
            modifier = Modifier.clearAndSetSemantics {  },
            tint = AirlineDimens.colors.iconOnHero
        )
        Text(
            text = stringResource(AppStrings.heroMessage),
            color = AirlineDimens.colors.textOnHero,
            style = AirlineDimens.fonts.body,
            modifier = Modifier
                .padding(horizontal = AirlineDimens.smallPadding),
            textAlign = TextAlign.Center,
        )
        // The semantics block replaces whatever this logo would report with a single description
        // taken from presentedByPartner.
        PrimaryImage(
            model = IconItem(
                drawableRes = AppDrawables.partnerLogo,
                contentDescription = stringResource(AppStrings.partnerLogoDescription)
            ),
            modifier = Modifier
                .clearAndSetSemantics {
                    contentDescription = context.getString(AppStrings.presentedByPartner)
                }
                .padding(top = AirlineDimens.mediumLargePadding),
            alignment = Alignment.Center
        )
    }
}

@Composable
private fun StepsListView() {
    Column(
        verticalArrangement = Arrangement.spacedBy(AirlineDimens.mediumMargin),
        horizontalAlignment = Alignment.Start
    ) {
        // The steps are numbered by their position in this list, so reordering the list also
        // renumbers them.
        val stepsList = listOf(
            stringResource(AppStrings.freeWifiStepOne),
            stringResource(AppStrings.freeWifiStepTwo),
            stringResource(AppStrings.freeWifiStepThree)
        )
        // forEachIndexed counts from zero, so one is added: the third string gets the label "3".
        stepsList.forEachIndexed { index, string ->
            ListItem(string, "${index + 1}")
        }
        // The divider sits inside the steps column, so the steps section ends with its own
        // divider, separate from the one in the content column.
        PrimaryDivider()
    }
}

@Composable
private fun ProTipCard() {
    // The banner uses the same accentBackground colour as the step badges and shows a vector icon
    // rather than a drawable.
    BannerView(
        bannerModel = BannerModel(
            title = stringResource(AppStrings.proTipTitle),
            body = stringResource(AppStrings.proTipBody),
            image = IconItem(
                imageVector = Icons.Outlined.Lightbulb,
                contentDescription = stringResource(AppStrings.proTipIconDescription)
            ),
            backgroundColor = AirlineDimens.colors.accentBackground
        ),
    )
}

@Composable
private fun FreeWifiStepsView() {
    // A headline followed by the numbered list, spaced by mediumMargin.
    Column (
        verticalArrangement = Arrangement.spacedBy(AirlineDimens.mediumMargin),
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            text = stringResource(AppStrings.freeWifiStepsTitle),
            style = AirlineDimens.fonts.headline
        )
        StepsListView()
    }
}

@Composable
private fun FreeWifiAircraftView() {
    Column (
        verticalArrangement = Arrangement.spacedBy(AirlineDimens.mediumMargin),
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            text = stringResource(AppStrings.wifiAircraftTitle),
            style = AirlineDimens.fonts.headline
        )
        // With FillBounds and fillMaxSize, the image is stretched to the space it is given rather
        // than drawn at its own aspect ratio.
        PrimaryImage(
            model = IconItem(
                drawableRes = AppDrawables.wifiAircraftImage,
                contentDescription = stringResource(AppStrings.wifiAircraftImageDescription)
            ),
            contentScale = ContentScale.FillBounds,
            modifier = Modifier
                .clearAndSetSemantics {  }
                .fillMaxSize()
        )
        Text(
            text = stringResource(AppStrings.wifiAircraftBody),
            style = AirlineDimens.fonts.body
        )
        // This nested column indents the detail list by smallMargin relative to the text above it.
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
            modifier = Modifier.padding(start = AirlineDimens.smallMargin)
        ) {
            // Both detail strings are resolved here and passed to FormattedStringList in body
            // style.
            FormattedStringList(
                listOf(stringResource(AppStrings.wifiAircraftDetailFirst),
                    stringResource(AppStrings.wifiAircraftDetailSecond)),
                AirlineDimens.fonts.body
            )
        }
    }
}

@Composable
private fun LoginSkyMilesView(joinSkyMilesClick: () -> Unit) {

    // The entry point is fetched from the current Context on every composition and supplies the
    // session manager checked below.
    val dependencies = EntryPointAccessor.get(
        LocalContext.current,
        DomainEntryPoints::class.java
    )

    // With Top arrangement and no spacing, only the title's bottom padding separates the heading
    // from the two body paragraphs, which touch each other.
    Column (
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Text(
            text = stringResource(AppStrings.loginTitle),
            style = AirlineDimens.fonts.headline,
            modifier = Modifier
                .padding(
                    bottom = AirlineDimens.mediumLargePadding
                ),
        )

        Text(
            text = stringResource(AppStrings.loginBodyFirst),
            style = AirlineDimens.fonts.body
        )

        Text(
            text = stringResource(AppStrings.loginBodySecond),
            style = AirlineDimens.fonts.body
        )
    }

    // The join promotion is offered only when nobody is signed in
    if(!dependencies.userSessionManager().isUserSessionAvailable()){
        PromotionCardView(
            joinSkyMilesClick = joinSkyMilesClick
        )
    }
    // This divider is drawn whether or not the promotion card is shown.
    PrimaryDivider()
}

@Composable
private fun PromotionCardView(joinSkyMilesClick: () -> Unit) {
    // The edge colour is repeated at both ends, so the list is symmetric around the centre colour.
    val listOfColors = listOf(
        colorResource(id = AppColors.promotionGradientEdge),
        colorResource(id = AppColors.promotionGradientCenter),
        colorResource(id = AppColors.promotionGradientEdge),
    )
    // The button title comes from CommonStrings, while the other texts come from AppStrings. A tap
    // calls the join callback directly.
    PromotionView(
        titleText = stringResource(AppStrings.promotionTitle),
        bodyText = stringResource(AppStrings.promotionBody),
        colorsList = listOfColors,
        buttonTitle = stringResource(CommonStrings.promotionButtonTitle),
        onButtonClick = joinSkyMilesClick
    )
}

@Composable
private fun ListItem(text: String, index: String) {
    // Each row holds a number badge followed by the step text, which is offset from the badge by
    // mediumLargePadding.
    Row(
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.Top,
        modifier = Modifier
            .padding(
                vertical = AirlineDimens.smallSpacing
            )
    ) {
        // The badge has a fixed size of IconSize, and the number is centred inside it on a circle
        // of accentBackground.
        Box(
            contentAlignment = Alignment.Center,
            modifier = Modifier
                .size(IconSize)
                .background(
                    color = AirlineDimens.colors.accentBackground,
                    shape = CircleShape
                )
        ) {
            Text(
                text = index,
                style = AirlineDimens.fonts.caption,
            )
        }
        Text(
            text = text,
            style = AirlineDimens.fonts.body,
            modifier = Modifier.padding(
                start = AirlineDimens.mediumLargePadding
            )
        )
    }
}
