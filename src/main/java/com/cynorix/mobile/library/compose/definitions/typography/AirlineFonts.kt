package com.cynorix.mobile.library.compose.definitions.typography

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextDecoration

/**
 * The text styles of a theme: the scale that [typography] fills (headers, subheads, bodies,
 * eyebrows, prices), and the names the screens read a style under, which map onto the scale.
 * [update] takes another set over.
 */
@Suppress("TooManyFunctions", "LargeClass", "LongParameterList")
class AirlineFonts(
    header1: TextStyle,
    header2: TextStyle,
    header3: TextStyle,
    header4: TextStyle,
    subhead1: TextStyle,
    subhead2: TextStyle,
    subhead3: TextStyle,
    subhead4: TextStyle,
    bodyMedium1: TextStyle,
    bodyMedium2: TextStyle,
    bodyMedium3: TextStyle,
    bodyMedium4: TextStyle,
    eyebrow1Bold: TextStyle,
    eyebrow1Medium: TextStyle,
    eyebrow2Bold: TextStyle,
    eyebrow2Medium: TextStyle,
    eyebrow3Bold: TextStyle,
    eyebrow3Medium: TextStyle,
    eyebrow4Bold: TextStyle,
    eyebrow4Medium: TextStyle,
    eyebrow5Bold: TextStyle,
    eyebrow5Medium: TextStyle,
    eyebrow1WideMedium: TextStyle,
    eyebrow2WideMedium: TextStyle,
    eyebrow3WideMedium: TextStyle,
    eyebrow4WideMedium: TextStyle,
    eyebrow5WideMedium: TextStyle,
    body1Regular: TextStyle,
    body2Regular: TextStyle,
    body3Regular: TextStyle,
    body4Regular: TextStyle,
    body5Regular: TextStyle,
    priceBold: TextStyle,
    priceMedium: TextStyle,
    priceRegular: TextStyle
) {
    var header1 by mutableStateOf(header1)
        private set
    var header2 by mutableStateOf(header2)
        private set
    var header3 by mutableStateOf(header3)
        private set
    var header4 by mutableStateOf(header4)
        private set
    var subhead1 by mutableStateOf(subhead1)
        private set
    var subhead2 by mutableStateOf(subhead2)
        private set
    var subhead3 by mutableStateOf(subhead3)
        private set
    var subhead4 by mutableStateOf(subhead4)
        private set
    var bodyMedium1 by mutableStateOf(bodyMedium1)
        private set
    var bodyMedium2 by mutableStateOf(bodyMedium2)
        private set
    var bodyMedium3 by mutableStateOf(bodyMedium3)
        private set
    var bodyMedium4 by mutableStateOf(bodyMedium4)
        private set
    var eyebrow1Bold by mutableStateOf(eyebrow1Bold)
        private set
    var eyebrow1Medium by mutableStateOf(eyebrow1Medium)
        private set
    var eyebrow2Bold by mutableStateOf(eyebrow2Bold)
        private set
    var eyebrow2Medium by mutableStateOf(eyebrow2Medium)
        private set
    var eyebrow3Bold by mutableStateOf(eyebrow3Bold)
        private set
    var eyebrow3Medium by mutableStateOf(eyebrow3Medium)
        private set
    var eyebrow4Bold by mutableStateOf(eyebrow4Bold)
        private set
    var eyebrow4Medium by mutableStateOf(eyebrow4Medium)
        private set
    var eyebrow5Bold by mutableStateOf(eyebrow5Bold)
        private set
    var eyebrow5Medium by mutableStateOf(eyebrow5Medium)
        private set
    var eyebrow1WideMedium by mutableStateOf(eyebrow1WideMedium)
        private set
    var eyebrow2WideMedium by mutableStateOf(eyebrow2WideMedium)
        private set
    var eyebrow3WideMedium by mutableStateOf(eyebrow3WideMedium)
        private set
    var eyebrow4WideMedium by mutableStateOf(eyebrow4WideMedium)
        private set
    var eyebrow5WideMedium by mutableStateOf(eyebrow5WideMedium)
        private set
    var body1Regular by mutableStateOf(body1Regular)
        private set
    var body2Regular by mutableStateOf(body2Regular)
        private set
    var body3Regular by mutableStateOf(body3Regular)
        private set
    var body4Regular by mutableStateOf(body4Regular)
        private set
    var body5Regular by mutableStateOf(body5Regular)
        private set
    var priceBold by mutableStateOf(priceBold)
        private set
    var priceMedium by mutableStateOf(priceMedium)
        private set
    var priceRegular by mutableStateOf(priceRegular)
        private set

    fun update(other: AirlineFonts) {
        header1 = other.header1
        header2 = other.header2
        header3 = other.header3
        header4 = other.header4
        subhead1 = other.subhead1
        subhead2 = other.subhead2
        subhead3 = other.subhead3
        subhead4 = other.subhead4
        bodyMedium1 = other.bodyMedium1
        bodyMedium2 = other.bodyMedium2
        bodyMedium3 = other.bodyMedium3
        bodyMedium4 = other.bodyMedium4
        eyebrow1Bold = other.eyebrow1Bold
        eyebrow1Medium = other.eyebrow1Medium
        eyebrow2Bold = other.eyebrow2Bold
        eyebrow2Medium = other.eyebrow2Medium
        eyebrow3Bold = other.eyebrow3Bold
        eyebrow3Medium = other.eyebrow3Medium
        eyebrow4Bold = other.eyebrow4Bold
        eyebrow4Medium = other.eyebrow4Medium
        eyebrow5Bold = other.eyebrow5Bold
        eyebrow5Medium = other.eyebrow5Medium
        eyebrow1WideMedium = other.eyebrow1WideMedium
        eyebrow2WideMedium = other.eyebrow2WideMedium
        eyebrow3WideMedium = other.eyebrow3WideMedium
        eyebrow4WideMedium = other.eyebrow4WideMedium
        eyebrow5WideMedium = other.eyebrow5WideMedium
        body1Regular = other.body1Regular
        body2Regular = other.body2Regular
        body3Regular = other.body3Regular
        body4Regular = other.body4Regular
        body5Regular = other.body5Regular
        priceBold = other.priceBold
        priceMedium = other.priceMedium
        priceRegular = other.priceRegular
    }

    val arrivalDateStyle: TextStyle get() = body2Regular
    val badge: TextStyle get() = eyebrow2Medium
    val badgeLabel: TextStyle get() = eyebrow2Medium
    val badgeText: TextStyle get() = eyebrow2Medium
    val body: TextStyle get() = body2Regular
    val body1: TextStyle get() = body2Regular
    val body2: TextStyle get() = body2Regular
    val bodyB: TextStyle get() = body2Regular
    val bodyBold: TextStyle get() = body2Regular
    val bodyEmphasis: TextStyle get() = body2Regular
    val bodyFont: TextStyle get() = body2Regular
    val bodyLarge: TextStyle get() = body1Regular
    val bodyMedium: TextStyle get() = body2Regular
    val bodyRegular: TextStyle get() = body2Regular
    val bodySmall: TextStyle get() = body4Regular
    val bodyStyle: TextStyle get() = body2Regular
    val bodyText: TextStyle get() = body2Regular
    val bodyTextStyle: TextStyle get() = body2Regular
    val bold: TextStyle get() = bodyMedium2
    val boldBody: TextStyle get() = bodyMedium2
    val boldStyle: TextStyle get() = bodyMedium2
    val bottomLabel: TextStyle get() = eyebrow2Medium
    val brandTitle: TextStyle get() = subhead2
    val button: TextStyle get() = subhead3
    val buttonLabel: TextStyle get() = subhead3
    val buttonSubtitle: TextStyle get() = subhead3
    val buttonText: TextStyle get() = subhead3
    val calloutB: TextStyle get() = body2Regular
    val caption: TextStyle get() = body4Regular
    val captionBold: TextStyle get() = body4Regular
    val captionFont: TextStyle get() = body4Regular
    val captionStyle: TextStyle get() = body4Regular
    val captionText: TextStyle get() = body4Regular
    val captionTextStyle: TextStyle get() = body4Regular
    val cardSubtitle: TextStyle get() = subhead3
    val cardTitle: TextStyle get() = subhead2
    val chip: TextStyle get() = eyebrow2Medium
    val chipLabel: TextStyle get() = eyebrow2Medium
    val chipText: TextStyle get() = eyebrow2Medium
    val companyLabel: TextStyle get() = eyebrow2Medium
    val currencySymbol: TextStyle get() = priceBold
    val dateTimeText: TextStyle get() = body2Regular
    val default: TextStyle get() = body2Regular
    val demiBold: TextStyle get() = body2Regular
    val description: TextStyle get() = body2Regular
    val destinationTitle: TextStyle get() = subhead2
    val detailEntry: TextStyle get() = body4Regular
    val detailLabel: TextStyle get() = eyebrow2Medium
    val detailText: TextStyle get() = body4Regular
    val detailValue: TextStyle get() = body4Regular
    val detailsTextStyle: TextStyle get() = body4Regular
    val emphasis: TextStyle get() = bodyMedium2
    val emphasisStyle: TextStyle get() = bodyMedium2
    val finePrint: TextStyle get() = body4Regular
    val flightHeaderStyle: TextStyle get() = subhead2
    val footerMessage: TextStyle get() = body4Regular
    val footnote: TextStyle get() = body4Regular
    val footnoteB: TextStyle get() = body4Regular
    val footnoteC: TextStyle get() = body4Regular
    val h6: TextStyle get() = header2
    val headLine: TextStyle get() = header2
    val header: TextStyle get() = header3
    val headerLabel: TextStyle get() = header3
    val headerStyle: TextStyle get() = header3
    val headerText: TextStyle get() = header3
    val headerTitle: TextStyle get() = header3
    val headerValue: TextStyle get() = header3
    val heading: TextStyle get() = header3
    val headingStyle: TextStyle get() = header3
    val headline: TextStyle get() = header2
    val headlineA: TextStyle get() = header2
    val highlightText: TextStyle get() = bodyMedium2
    val inputStyle: TextStyle get() = body2Regular
    val label: TextStyle get() = eyebrow2Medium
    val labelMedium: TextStyle get() = eyebrow2Medium
    val labelStyle: TextStyle get() = eyebrow2Medium
    val labelText: TextStyle get() = eyebrow2Medium
    val light: TextStyle get() = body4Regular
    val lightText: TextStyle get() = body4Regular
    val link: TextStyle get() = body2Regular.copy(textDecoration = TextDecoration.Underline)
    val linkFont: TextStyle get() = body2Regular.copy(textDecoration = TextDecoration.Underline)
    val linkStyle: TextStyle get() = body2Regular.copy(textDecoration = TextDecoration.Underline)
    val linkText: TextStyle get() = body2Regular.copy(textDecoration = TextDecoration.Underline)
    val linkTextStyle: TextStyle get() = body2Regular.copy(textDecoration = TextDecoration.Underline)
    val linkValueStyle: TextStyle get() = body2Regular.copy(textDecoration = TextDecoration.Underline)
    val listBody: TextStyle get() = body2Regular
    val listNumber: TextStyle get() = body2Regular
    val medium: TextStyle get() = body2Regular
    val menuTitle: TextStyle get() = subhead2
    val messageText: TextStyle get() = body2Regular
    val milesLabel: TextStyle get() = priceBold
    val note: TextStyle get() = body4Regular
    val operatedByStyle: TextStyle get() = body2Regular
    val pageHeader: TextStyle get() = header2
    val paragraphRegular: TextStyle get() = body2Regular
    val price: TextStyle get() = priceBold
    val primaryStyle: TextStyle get() = body2Regular
    val primaryTextBold: TextStyle get() = body2Regular
    val primaryTextRegular: TextStyle get() = body2Regular
    val seatInitials: TextStyle get() = eyebrow2Medium
    val secondaryBody: TextStyle get() = body4Regular
    val secondaryStyle: TextStyle get() = body4Regular
    val sectionDescription: TextStyle get() = body2Regular
    val sectionTitle: TextStyle get() = subhead2
    val sectionTitleStyle: TextStyle get() = subhead2
    val smallLabelsLSemibold: TextStyle get() = bodyMedium2
    val smallStyle: TextStyle get() = body4Regular
    val smallText: TextStyle get() = body4Regular
    val smallTextStyle: TextStyle get() = body4Regular
    val subHeadLine: TextStyle get() = header2
    val subHeading: TextStyle get() = subhead3
    val subHeadlineB: TextStyle get() = header2
    val subheading: TextStyle get() = subhead3
    val subheadingText: TextStyle get() = subhead3
    val subheadlineA: TextStyle get() = header2
    val subtitle: TextStyle get() = subhead3
    val subtitle1: TextStyle get() = subhead3
    val subtitleFont: TextStyle get() = subhead3
    val subtitleStyle: TextStyle get() = subhead3
    val supportingStyle: TextStyle get() = body4Regular
    val textStyle: TextStyle get() = body2Regular
    val title: TextStyle get() = header3
    val titleFont: TextStyle get() = header3
    val titleSmall: TextStyle get() = header3
    val titleStyle: TextStyle get() = header3
    val titleText: TextStyle get() = header3
    val titleTextStyle: TextStyle get() = header3
    val tripTypeStyle: TextStyle get() = body2Regular
    val underline: TextStyle get() = body2Regular.copy(textDecoration = TextDecoration.Underline)
    val valueStyle: TextStyle get() = body2Regular
    val valueText: TextStyle get() = body2Regular
    fun airportCode(): TextStyle = eyebrow2Medium
    fun airportCodeTextStyle(): TextStyle = eyebrow2Medium
    fun ancillary(): TextStyle = body2Regular
    fun ancillaryText(): TextStyle = body2Regular
    fun attributedTextStyle(): TextStyle = body2Regular
    fun boldBody(): TextStyle = bodyMedium2
    fun badge(): TextStyle = eyebrow2Medium
    fun badgeStyle(): TextStyle = eyebrow2Medium
    fun bannerTextStyle(): TextStyle = body2Regular
    fun body(): TextStyle = body2Regular
    fun body1MediumEmphasis(): TextStyle = body2Regular
    fun bodyBold(): TextStyle = body2Regular
    fun bodySecondary(): TextStyle = body4Regular
    fun bodySmall(): TextStyle = body4Regular
    fun bodyStrong(): TextStyle = body2Regular
    fun bodyStyle(): TextStyle = body2Regular
    fun bodyText(): TextStyle = body2Regular
    fun bodyTextAttributes(): TextStyle = body2Regular
    fun bodyTextStyle(): TextStyle = body2Regular
    fun brandTitle(): TextStyle = subhead2
    fun bulletText(): TextStyle = body2Regular
    fun buttonLabel(): TextStyle = subhead3
    fun buttonTextStyle(): TextStyle = subhead3
    fun paragraphText(): TextStyle = body2Regular
    fun caption(): TextStyle = body4Regular
    fun captionStyle(): TextStyle = body4Regular
    fun captionText(): TextStyle = body4Regular
    fun cardHeaderTitle(): TextStyle = subhead2
    fun cardNote(): TextStyle = body4Regular
    fun cardTitle(): TextStyle = subhead2
    fun chipTextStyle(): TextStyle = eyebrow2Medium
    fun dateLabel(): TextStyle = eyebrow2Medium
    fun defaultStyle(): TextStyle = body2Regular
    fun description(): TextStyle = body2Regular
    fun descriptionStyle(): TextStyle = body2Regular
    fun detailStyle(): TextStyle = body4Regular
    fun dialogMessage(): TextStyle = body2Regular
    fun disclaimerText(): TextStyle = body4Regular
    fun displayStyle(): TextStyle = header2
    fun emphasis(): TextStyle = bodyMedium2
    fun emphasisStyle(): TextStyle = bodyMedium2
    fun emphasizedBody(): TextStyle = bodyMedium2
    fun errorLabel(): TextStyle = eyebrow2Medium
    fun fareOptionTitle(): TextStyle = subhead2
    fun fieldTitle(): TextStyle = subhead2
    fun footerTextStyle(): TextStyle = body4Regular
    fun footnote(): TextStyle = body4Regular
    @JvmName("getBodyFun") fun getBody(): TextStyle = body2Regular
    @JvmName("getBodyStyleStyle") fun getBodyStyle(): TextStyle = body2Regular
    @JvmName("getBodyTextFun") fun getBodyText(): TextStyle = body2Regular
    @JvmName("getBodyTextStyleStyle") fun getBodyTextStyle(): TextStyle = body2Regular
    fun getDetailStyle(): TextStyle = body4Regular
    @JvmName("getHeaderStyleStyle") fun getHeaderStyle(): TextStyle = header3
    @JvmName("getHeadlineStyle") fun getHeadline(): TextStyle = header2
    @JvmName("getLabelFun") fun getLabel(): TextStyle = eyebrow2Medium
    @JvmName("getLabelStyleStyle") fun getLabelStyle(): TextStyle = eyebrow2Medium
    @JvmName("getLinkFun") fun getLink(): TextStyle = body2Regular.copy(textDecoration = TextDecoration.Underline)
    fun getLongText(): TextStyle = body2Regular
    @JvmName("getSubtitleFun") fun getSubtitle(): TextStyle = subhead3
    @JvmName("getTitleFun") fun getTitle(): TextStyle = header3
    @JvmName("getValueStyleStyle") fun getValueStyle(): TextStyle = body2Regular
    fun greetingStyle(): TextStyle = header2
    fun headerStyle(): TextStyle = header3
    fun headerSubtitle(): TextStyle = subhead3
    fun headerText(): TextStyle = header3
    fun headerTextStyle(): TextStyle = header3
    fun headerTitle(): TextStyle = header3
    fun heading(): TextStyle = header3
    fun heading1(): TextStyle = header2
    fun headingStyle(): TextStyle = header3
    fun headingTextAttributes(): TextStyle = header3
    fun headline(): TextStyle = header2
    fun headlineStyle(): TextStyle = header2
    fun highlight(): TextStyle = bodyMedium2
    fun highlightStyle(): TextStyle = bodyMedium2
    fun infoTextStyle(): TextStyle = body2Regular
    fun customHeaderText(): TextStyle = body2Regular
    fun label(): TextStyle = eyebrow2Medium
    fun labelStyle(): TextStyle = eyebrow2Medium
    fun labelText(): TextStyle = eyebrow2Medium
    fun labelTextStyle(): TextStyle = eyebrow2Medium
    fun layoverCountTextStyle(): TextStyle = body4Regular
    fun layoverTextStyle(): TextStyle = body4Regular
    fun link(): TextStyle = body2Regular.copy(textDecoration = TextDecoration.Underline)
    fun linkRegular(): TextStyle = body2Regular.copy(textDecoration = TextDecoration.Underline)
    fun linkSmall(): TextStyle = body2Regular.copy(textDecoration = TextDecoration.Underline)
    fun linkStyle(): TextStyle = body2Regular.copy(textDecoration = TextDecoration.Underline)
    fun linkText(): TextStyle = body2Regular.copy(textDecoration = TextDecoration.Underline)
    fun linkTextStyle(): TextStyle = body2Regular.copy(textDecoration = TextDecoration.Underline)
    fun listItem(): TextStyle = body2Regular
    fun listItemStyle(): TextStyle = body2Regular
    fun loaderLabelSize(): TextStyle = eyebrow2Medium
    fun expandablePageTitle(): TextStyle = body2Regular
    fun noteStyle(): TextStyle = body4Regular
    fun noteText(): TextStyle = body4Regular
    fun offerStyle(): TextStyle = body2Regular
    fun optionStyle(): TextStyle = body2Regular
    fun price(): TextStyle = priceBold
    fun priceText(): TextStyle = priceBold
    fun primaryStyle(): TextStyle = body2Regular
    fun primaryTextStyle(): TextStyle = body2Regular
    fun promptStyle(): TextStyle = body2Regular
    fun routeStyle(): TextStyle = body2Regular
    fun screenTitle(): TextStyle = header2
    fun seatInitialsStyle(): TextStyle = eyebrow2Medium
    fun secondaryBody(): TextStyle = body4Regular
    fun secondaryStatusLabel(): TextStyle = eyebrow2Medium
    fun secondaryStyle(): TextStyle = body4Regular
    fun secondaryTextStyle(): TextStyle = body4Regular
    fun sectionHeader(): TextStyle = subhead2
    fun sectionHeaderSubtitle(): TextStyle = subhead3
    fun sectionHeaderTitle(): TextStyle = subhead2
    fun sectionSubtitle(): TextStyle = subhead3
    fun sectionTitle(): TextStyle = subhead2
    fun small(): TextStyle = body4Regular
    fun smallBold(): TextStyle = body4Regular
    fun smallTextAttributes(): TextStyle = body4Regular
    fun statusLabel(): TextStyle = eyebrow2Medium
    fun statusMessageStyle(): TextStyle = eyebrow2Medium
    fun statusStyle(): TextStyle = eyebrow2Medium
    fun statusTextStyle(): TextStyle = eyebrow2Medium
    fun strikeThroughText(): TextStyle = body2Regular.copy(textDecoration = TextDecoration.LineThrough)
    fun subheading(): TextStyle = subhead3
    fun subheadingStyle(): TextStyle = subhead3
    fun subtextStyle(): TextStyle = subhead3
    fun subtitle(): TextStyle = subhead3
    fun subtitleStyle(): TextStyle = subhead3
    fun subtitleTextStyle(): TextStyle = subhead3
    fun textStyle(): TextStyle = body2Regular
    fun tileLabel(): TextStyle = eyebrow2Medium
    fun title(): TextStyle = header3
    fun titleMedium(): TextStyle = header3
    fun titleStyle(): TextStyle = header3
}
