/*
 * Draws a loyalty header card: a box filled with a color built from an Int, a fixed-size
 * background image pinned to its right edge, and a padded column of text laid over it.
 * NextGenSkyMilesHeader is the public entry point. It hands its flags and strings to
 * NextGenHeaderCardContent, which stacks the optional badge row, the user name, the status row and
 * the miles row in that order. No state is kept; everything comes from parameters and string or
 * drawable resources, so the card changes only when it is called with new arguments.
 */
package com.cynorix.mobile.android.mydelta.skymiles.composables

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

import com.cynorix.mobile.android.DrawableIds
import com.cynorix.mobile.android.StringIds
import com.cynorix.mobile.android.mirivik.MiriVikResIds
import com.cynorix.mobile.library.compose.composables.elements.PrimaryDivider
import com.cynorix.mobile.library.compose.composables.elements.PrimaryImage
import com.cynorix.mobile.library.compose.composables.icons.IconItem
import com.cynorix.mobile.library.compose.composables.icons.PrimaryIcon
import com.cynorix.mobile.library.compose.definitions.theme.AirlineDimens
import com.cynorix.mobile.library.compose.definitions.theme.AirlineTheme
import text.format.spaceSeparate

/**
 * Badge sizes in dp. The million-miler icon is 40dp tall and the 360 image is 32dp, so the badge
 * row's bottom alignment decides where the shorter one sits.
 */
private val millionMilerLogoHeight = 40.dp
private val millionMilerLogoWidth = 32.dp
private val image360Width = 60.dp
private val image360Height = 32.dp

/**
 * These bound only the background image. The enclosing Box wraps its largest child, so if the text
 * column grows taller than 146dp, the card grows with it.
 */
private val headerWidth = 440.dp
private val headerHeight = 146.dp

/**
 * medallionStatusColor 0 becomes Color(0x00000000), which is fully transparent, so only the
 * background image shows behind the text. The newlines in skyMilesNumber make the number render on
 * three lines.
 */
@Composable
fun PreviewNextGenSkyMilesHeader() {
    AirlineTheme {
        NextGenSkyMilesHeader(medallionStatusColor = 0,
                              isMillionMiler = false,
                              is360 = false,
                              millionMilerLink = "",
                              userName = "Alex Example",
                              isSkyMilesMember = false,
                              medallionStatus = "SKY MILES MEMBER",
                              skyMilesNumber = "1234\n5678\n9876",
                              totalAvailableMiles = "98,888")
    }
}

/**
 * Two different string resources are used: one is passed as the Image's own description, and the
 * other is set through the semantics modifier.
 */
@Composable
private fun NextGenDelta360View() {
    val altText = stringResource(id = StringIds.voiceOver360Description)
    val accessibilityDescriptor = stringResource(id = StringIds.image360Description)
    Image(painter = painterResource(id = DrawableIds.image360),
        contentDescription = accessibilityDescriptor,
        modifier = Modifier
            .semantics { contentDescription = altText }
            .height(image360Height)
            .width(image360Width))
}

/**
 * Lays out, top to bottom: the badge row, the name, the status row and the miles row.
 */
@Composable
private fun NextGenHeaderCardContent(
    isMillionMiler: Boolean, is360: Boolean, millionMilerLink: String,
    userName: String, isSkyMilesMember: Boolean, medallionStatus: String,
    skyMilesNumber: String, totalAvailableMiles: String,
) {
    // spacedBy adds the gap between every pair of children, even ones with no size. When is360 and
    // isMillionMiler are both false, the empty badge row still leaves one smallIconSize gap above
    // the name.
    Column(
        modifier = Modifier.padding(AirlineDimens.mediumPadding),
        verticalArrangement = Arrangement.spacedBy(space = AirlineDimens.smallIconSize),
        horizontalAlignment = Alignment.Start,
    ) {
        Row(
            horizontalArrangement = Arrangement.spacedBy(space = AirlineDimens.mediumMargin),
            verticalAlignment = Alignment.Bottom,
        ) {
            // The 360 image comes before the million-miler icon when both flags are true.
            if (is360) {
                NextGenDelta360View()
            }
            if (isMillionMiler) {
                NextGenMillionMilerLogo(millionMilerLink = millionMilerLink)
            }
        }

        Row(horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.CenterVertically) {
            // weight(1f) gives the name all the row width that is left. ellipsis with maxLines 1
            // cuts a long name to one line instead of wrapping it.
            Text(modifier = Modifier.weight(1f),
                text = userName,
                color = AirlineDimens.colors.headerTextColor,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = AirlineDimens.fonts.headerTitle)
        }

        NextGenUpcomingStatusView(isSkyMilesMember = isSkyMilesMember, medallionStatus = medallionStatus, skyMilesNumber = skyMilesNumber,
            is360 = is360)
        NextGenMilesAvailableView(totalAvailableMiles = totalAvailableMiles)
    }
}

/**
 * Shows a label split over two stacked lines to the left of the miles value. The value string is
 * shown as given, with no formatting here.
 */
@Composable
private fun NextGenMilesAvailableView(totalAvailableMiles: String) {
    Row(
        horizontalArrangement = Arrangement.spacedBy(space = AirlineDimens.mediumMargin),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
            Text(text = stringResource(id = StringIds.milesAvailableLabelTop),
                color = AirlineDimens.colors.headerTextColor,
                style = AirlineDimens.fonts.headerLabel)
            Text(text = stringResource(id = StringIds.milesAvailableLabelBottom),
                color = AirlineDimens.colors.headerTextColor,
                style = AirlineDimens.fonts.headerLabel)
        }
        Text(text = totalAvailableMiles,
            color = AirlineDimens.colors.headerTextColor,
            style = AirlineDimens.fonts.headerValue)
    }
}

/**
 * The icon is loaded from the given link and tinted with the theme's iconTint, so the image's own
 * colors are replaced by that tint.
 */
@Composable
private fun NextGenMillionMilerLogo(millionMilerLink: String) {
    PrimaryIcon(
        iconItem = IconItem(url = millionMilerLink, contentDescription = stringResource(id = StringIds.millionMilerLogoDescription)),
        modifier = Modifier
            .height(millionMilerLogoHeight)
            .width(millionMilerLogoWidth),
        tint = AirlineDimens.colors.iconTint,
    )
}

/**
 * medallionStatusColor is read by Color(Int) as a packed ARGB value, so it needs its alpha bits
 * set to be visible.
 */
@Composable
fun NextGenSkyMilesHeader(
    medallionStatusColor: Int, isMillionMiler: Boolean, is360: Boolean,
    millionMilerLink: String, userName: String, isSkyMilesMember: Boolean,
    medallionStatus: String, skyMilesNumber: String, totalAvailableMiles: String,
) {
    Box(modifier = Modifier.background(Color(medallionStatusColor))) {
        // The image is drawn first, so the text content is painted on top of it. Fit keeps the
        // picture's aspect ratio inside 440x146dp, and CenterEnd pushes any spare space to the
        // left.
        PrimaryImage(model = IconItem(drawableRes = DrawableIds.headerBackground,
            contentDescription = stringResource(id = StringIds.headerImageDescription)),
            modifier = Modifier
                .height(headerHeight)
                .width(headerWidth),
            alignment = Alignment.CenterEnd,
            contentScale = ContentScale.Fit)
        NextGenHeaderCardContent(isMillionMiler = isMillionMiler,
            is360 = is360,
            millionMilerLink = millionMilerLink,
            userName = userName,
            isSkyMilesMember = isSkyMilesMember,
            medallionStatus = medallionStatus,
            skyMilesNumber = skyMilesNumber,
            totalAvailableMiles = totalAvailableMiles)
    }
}

/**
 * The status text is chosen in a fixed order: isSkyMilesMember wins over is360, and
 * medallionStatus is used only when both flags are false. For example, if both flags are true, the
 * member string is shown and the 360 text is not.
 */
@Composable
private fun NextGenUpcomingStatusView(
    isSkyMilesMember: Boolean,
    medallionStatus: String,
    skyMilesNumber: String,
    is360: Boolean,
) {
    // IntrinsicSize.Max gives the row a fixed height equal to the tallest child's intrinsic
    // height. This gives children that size themselves to the row's height, such as the divider, a
    // definite value to use.
    Row(modifier = Modifier.height(IntrinsicSize.Max),
        horizontalArrangement = Arrangement.spacedBy(space = AirlineDimens.xSmallIconSize),
        verticalAlignment = Alignment.Top) {
        Text(text = stringResource(id = StringIds.upcomingStatusLabel),
            color = AirlineDimens.colors.headerTextColor,
            style = AirlineDimens.fonts.headerLabel)
        if (isSkyMilesMember) {
            Text(text = stringResource(id = MiriVikResIds.skyMilesMemberStatus),
                color = AirlineDimens.colors.headerTextColor,
                style = AirlineDimens.fonts.headerLabel)
        } else if (is360) {
            // On the 360 path the visible text and the spoken description come from two different
            // resources.
            val altText = stringResource(id = StringIds.voiceOver360Description)
            val accessibilityDescriptor = stringResource(id = StringIds.status360Text)
            Text(text = accessibilityDescriptor,
                modifier = Modifier.semantics { contentDescription = altText },
                color = AirlineDimens.colors.headerTextColor,
                style = AirlineDimens.fonts.headerLabel)
        } else {
            Text(text = medallionStatus,
                color = AirlineDimens.colors.headerTextColor,
                style = AirlineDimens.fonts.headerLabel)
        }

        // Separates the status text from the number that follows it.
        PrimaryDivider(AirlineDimens.colors.dividerColor, false)

        // The spoken description comes from a format resource filled with spaceSeparate() of the
        // number. The visible text below still shows skyMilesNumber as passed in.
        val altText = stringResource(id = StringIds.voiceOverSkyMilesNumber, skyMilesNumber.spaceSeparate())
        Text(text = skyMilesNumber,
            modifier = Modifier.semantics { contentDescription = altText },
            color = AirlineDimens.colors.headerTextColor,
            style = AirlineDimens.fonts.headerLabel)
    }
}
