package ff

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.graphics.Color

/**
 * The colours of a theme: a small core palette, and the names the screens read each colour under
 * (text, backgrounds, borders, states), which map onto the core. [update] takes another palette
 * over, so composables that read a colour follow a theme change.
 */
@Suppress("TooManyFunctions", "LargeClass")
class AirlineColors(
    brand: Color,
    brandDark: Color,
    onBrand: Color,
    background: Color,
    surface: Color,
    textPrimary: Color,
    textSecondary: Color,
    textOnDark: Color,
    textDisabled: Color,
    link: Color,
    divider: Color,
    error: Color,
    warning: Color,
    success: Color,
    accent: Color,
    overlay: Color
) {
    var paletteBrand by mutableStateOf(brand)
        private set
    var paletteBrandDark by mutableStateOf(brandDark)
        private set
    var paletteOnBrand by mutableStateOf(onBrand)
        private set
    var paletteBackground by mutableStateOf(background)
        private set
    var paletteSurface by mutableStateOf(surface)
        private set
    var paletteTextPrimary by mutableStateOf(textPrimary)
        private set
    var paletteTextSecondary by mutableStateOf(textSecondary)
        private set
    var paletteTextOnDark by mutableStateOf(textOnDark)
        private set
    var paletteTextDisabled by mutableStateOf(textDisabled)
        private set
    var paletteLink by mutableStateOf(link)
        private set
    var paletteDivider by mutableStateOf(divider)
        private set
    var paletteError by mutableStateOf(error)
        private set
    var paletteWarning by mutableStateOf(warning)
        private set
    var paletteSuccess by mutableStateOf(success)
        private set
    var paletteAccent by mutableStateOf(accent)
        private set
    var paletteOverlay by mutableStateOf(overlay)
        private set

    fun update(other: AirlineColors) {
        paletteBrand = other.paletteBrand
        paletteBrandDark = other.paletteBrandDark
        paletteOnBrand = other.paletteOnBrand
        paletteBackground = other.paletteBackground
        paletteSurface = other.paletteSurface
        paletteTextPrimary = other.paletteTextPrimary
        paletteTextSecondary = other.paletteTextSecondary
        paletteTextOnDark = other.paletteTextOnDark
        paletteTextDisabled = other.paletteTextDisabled
        paletteLink = other.paletteLink
        paletteDivider = other.paletteDivider
        paletteError = other.paletteError
        paletteWarning = other.paletteWarning
        paletteSuccess = other.paletteSuccess
        paletteAccent = other.paletteAccent
        paletteOverlay = other.paletteOverlay
    }

    val accentBackground: Color get() = paletteBackground
    val accentColor: Color get() = paletteAccent
    val actionRequiredBackground: Color get() = paletteError
    val actionRequiredIconColor: Color get() = paletteError
    val actionRequiredPillBackground: Color get() = paletteError
    val actionRequiredPillContent: Color get() = paletteTextOnDark
    val addedBackground: Color get() = paletteBackground
    val alert: Color get() = paletteError
    val alertBackground: Color get() = paletteError
    val arrivalDateText: Color get() = paletteTextPrimary
    val background: Color get() = paletteBackground
    val backgroundColor: Color get() = paletteBackground
    val backgroundLight: Color get() = paletteBackground
    val badge: Color get() = paletteBrand
    val badgeBackground: Color get() = paletteBackground
    val badgeColor: Color get() = paletteBrand
    val badgeColors: Color get() = paletteBrand
    val badgeContent: Color get() = paletteTextPrimary
    val badgeDefault: Color get() = paletteBrand
    val badgeDivider: Color get() = paletteDivider
    val badgeInPolicy: Color get() = paletteBrand
    val badgeNotAllowed: Color get() = paletteBrand
    val badgeOutPolicy: Color get() = paletteBrand
    val badgeStatusText: Color get() = paletteTextPrimary
    val badgeText: Color get() = paletteTextPrimary
    val bannerBackground: Color get() = paletteBackground
    val baseTextColor: Color get() = paletteTextPrimary
    val bodyText: Color get() = paletteTextPrimary
    val border: Color get() = paletteDivider
    val borderColor: Color get() = paletteDivider
    val bottomBarBackground: Color get() = paletteBackground
    val bottomSheetBackground: Color get() = paletteBackground
    val bottomSheetContent: Color get() = paletteTextPrimary
    val brand: Color get() = paletteBrand
    val brandAccent: Color get() = paletteAccent
    val brandBackground: Color get() = paletteBackground
    val brandTileBackground: Color get() = paletteBackground
    val bubbleBackground: Color get() = paletteBackground
    val buttonBorder: Color get() = paletteDivider
    val buttonDisabledBackground: Color get() = paletteTextDisabled
    val buttonDisabledContent: Color get() = paletteTextDisabled
    val buttonPressed: Color get() = paletteBrand
    val calendarIconColor: Color get() = paletteTextPrimary
    val cancelPillText: Color get() = paletteTextPrimary
    val cancelled: Color get() = paletteTextPrimary
    val cardBackground: Color get() = paletteBackground
    val cardBorder: Color get() = paletteDivider
    val cardColor: Color get() = paletteSurface
    val cardContent: Color get() = paletteTextPrimary
    val cardHeaderGradient: Color get() = paletteTextPrimary
    val cardHeaderTextColor: Color get() = paletteTextPrimary
    val cardSurface: Color get() = paletteSurface
    val changedField: Color get() = paletteTextPrimary
    val changedFieldColor: Color get() = paletteTextPrimary
    val changedFieldHighlight: Color get() = paletteBrand
    val chipBackground: Color get() = paletteBackground
    val chipText: Color get() = paletteTextPrimary
    val cleaned: Color get() = paletteTextPrimary
    val comparableBadgeBackground: Color get() = paletteBackground
    val comparableBadgeText: Color get() = paletteTextPrimary
    val content: Color get() = paletteTextPrimary
    val contentColor: Color get() = paletteTextPrimary
    val contrastText: Color get() = paletteTextPrimary
    val customBorderColor: Color get() = paletteDivider
    val customMenuBackground: Color get() = paletteBackground
    val darkText: Color get() = paletteTextPrimary
    val defaultBackground: Color get() = paletteBackground
    val defaultBorder: Color get() = paletteDivider
    val defaultBrandContent: Color get() = paletteTextPrimary
    val defaultColor: Color get() = paletteTextPrimary
    val defaultOutlineColor: Color get() = paletteDivider
    val defaultText: Color get() = paletteTextPrimary
    val defaultTextColor: Color get() = paletteTextPrimary
    val delayed: Color get() = paletteTextPrimary
    val delayedBagCountText: Color get() = paletteTextPrimary
    val delayedBagText: Color get() = paletteTextPrimary
    val descriptionText: Color get() = paletteTextPrimary
    val disabled: Color get() = paletteTextDisabled
    val disabledActionColor: Color get() = paletteTextDisabled
    val disabledBackground: Color get() = paletteTextDisabled
    val disabledContent: Color get() = paletteTextDisabled
    val disabledTextColor: Color get() = paletteBackground
    val discountText: Color get() = paletteTextPrimary
    val divider: Color get() = paletteDivider
    val dividerColor: Color get() = paletteDivider
    val dropdownIconColor: Color get() = paletteTextPrimary
    val emptyText: Color get() = paletteTextPrimary
    val enabledTextColor: Color get() = paletteSurface
    val error: Color get() = paletteError
    val errorBorder: Color get() = paletteError
    val errorBorderColor: Color get() = paletteError
    val errorBubbleBackground: Color get() = paletteError
    val errorColor: Color get() = paletteError
    val errorIcon: Color get() = paletteError
    val errorIconColor: Color get() = paletteError
    val errorIconTint: Color get() = paletteError
    val errorText: Color get() = paletteError
    val errorTextColor: Color get() = paletteError
    val fareDetailText: Color get() = paletteTextSecondary
    val fatalError: Color get() = paletteError
    val fileReportBackground: Color get() = paletteBackground
    val flagGradientEnd: Color get() = paletteTextPrimary
    val flagGradientStart: Color get() = paletteTextPrimary
    val flagText: Color get() = paletteTextPrimary
    val flightCardBorder: Color get() = paletteDivider
    val flightPath: Color get() = paletteTextPrimary
    val floatingActionButtonBackground: Color get() = paletteTextPrimary
    val floatingActionButtonContent: Color get() = paletteTextOnDark
    val focusBorderColor: Color get() = paletteDivider
    val footerBackground: Color get() = paletteBackground
    val footerSurface: Color get() = paletteSurface
    val footnoteText: Color get() = paletteTextPrimary
    val foreground: Color get() = paletteTextPrimary
    val headerBackground: Color get() = paletteTextPrimary
    val headerText: Color get() = paletteTextPrimary
    val headerTextColor: Color get() = paletteTextPrimary
    val headingText: Color get() = paletteTextPrimary
    val heroBackground: Color get() = paletteBackground
    val highlight: Color get() = paletteBrand
    val highlightText: Color get() = paletteTextSecondary
    val hoveredContent: Color get() = paletteError
    val icon: Color get() = paletteTextPrimary
    val iconBackground: Color get() = paletteTextPrimary
    val iconColor: Color get() = paletteTextPrimary
    val iconOnHero: Color get() = paletteTextPrimary
    val iconPrimary: Color get() = paletteTextOnDark
    val iconTint: Color get() = paletteTextPrimary
    val indicatorBackground: Color get() = paletteBackground
    val indicatorContent: Color get() = paletteTextPrimary
    val inputBackground: Color get() = paletteBackground
    val invalidTextColor: Color get() = paletteError
    val itineraryModalBackground: Color get() = paletteBackground
    val labelText: Color get() = paletteTextPrimary
    val labelTextColor: Color get() = paletteTextPrimary
    val lightText: Color get() = paletteTextSecondary
    val limitedAvailabilityText: Color get() = paletteTextPrimary
    val link: Color get() = paletteLink
    val linkColor: Color get() = paletteLink
    val linkText: Color get() = paletteLink
    val linkTextColor: Color get() = paletteLink
    val loaderCardBackground: Color get() = paletteBackground
    val loadingDot: Color get() = paletteTextPrimary
    val map: Color get() = paletteTextPrimary
    val menuBackground: Color get() = paletteBackground
    val menuText: Color get() = paletteTextPrimary
    val modalBorder: Color get() = paletteDivider
    val modifiedFlightBorder: Color get() = paletteDivider
    val mutedText: Color get() = paletteTextDisabled
    val n0: Color get() = paletteTextPrimary
    val navigationLink: Color get() = paletteLink
    val neutralLight: Color get() = paletteSurface
    val normalTextColor: Color get() = paletteTextPrimary
    val onBrand: Color get() = paletteTextOnDark
    val onBrandText: Color get() = paletteTextOnDark
    val onSurface: Color get() = paletteTextPrimary
    val overlayText: Color get() = paletteOverlay
    val pageBackground: Color get() = paletteBackground
    val pendingPillBackground: Color get() = paletteBackground
    val pendingPillContent: Color get() = paletteTextPrimary
    val pillBackground: Color get() = paletteBackground
    val pillBackgroundColor: Color get() = paletteBackground
    val pillContent: Color get() = paletteTextPrimary
    val pillGradientEnd: Color get() = paletteBrand
    val pillGradientStart: Color get() = paletteBrand
    val pillTextColor: Color get() = paletteTextPrimary
    val pressed: Color get() = paletteTextPrimary
    val pressedBackground: Color get() = paletteBackground
    val pressedContent: Color get() = paletteTextPrimary
    val primary: Color get() = paletteBrand
    val primary2: Color get() = paletteBrand
    val primary3: Color get() = paletteBrand
    val primaryAccent: Color get() = paletteAccent
    val primaryColor: Color get() = paletteBrand
    val primaryText: Color get() = paletteTextPrimary
    val primaryTextColor: Color get() = paletteTextPrimary
    val progressBackground: Color get() = paletteBackground
    val progressFill: Color get() = paletteSurface
    val protectedColor: Color get() = paletteTextPrimary
    val quaternary: Color get() = paletteTextPrimary
    val rankOneFill: Color get() = paletteSurface
    val rankOneText: Color get() = paletteTextPrimary
    val rankThreeFill: Color get() = paletteSurface
    val rankThreeText: Color get() = paletteTextPrimary
    val rankTwoFill: Color get() = paletteSurface
    val rankTwoText: Color get() = paletteTextPrimary
    val redEyeIconTint: Color get() = paletteError
    val refreshIndicatorBackground: Color get() = paletteBackground
    val refreshIndicatorContent: Color get() = paletteTextPrimary
    val requiredPillBackground: Color get() = paletteError
    val requiredPillContent: Color get() = paletteTextOnDark
    val sdcPillBackground: Color get() = paletteBackground
    val sdcPillFill: Color get() = paletteSurface
    val sdsbPillBackground: Color get() = paletteBackground
    val sdsbPillFill: Color get() = paletteSurface
    val seatInitialsText: Color get() = paletteTextPrimary
    val secondary: Color get() = paletteTextPrimary
    val secondaryAccent: Color get() = paletteAccent
    val secondaryButton: Color get() = paletteBrand
    val secondaryText: Color get() = paletteTextSecondary
    val secondaryTextColor: Color get() = paletteTextSecondary
    val sectionBackground: Color get() = paletteTextPrimary
    val segmentText: Color get() = paletteTextPrimary
    val selectedBackground: Color get() = paletteBackground
    val selectedBorder: Color get() = paletteDivider
    val selectedBrandContent: Color get() = paletteTextPrimary
    val selectedLabelColor: Color get() = paletteTextPrimary
    val selectedNavTint: Color get() = paletteTextPrimary
    val selectedText: Color get() = paletteTextPrimary
    val selectedTextColor: Color get() = paletteTextPrimary
    val skyPriority: Color get() = paletteTextPrimary
    val skyPriorityColor: Color get() = paletteTextPrimary
    val standbyChangedField: Color get() = paletteTextPrimary
    val standbyFlightBorder: Color get() = paletteDivider
    val standbyPillBackgroundColor: Color get() = paletteBackground
    val standbyPillText: Color get() = paletteTextPrimary
    val standbyTextColor: Color get() = paletteTextPrimary
    val statusAlert: Color get() = paletteTextPrimary
    val statusCancelled: Color get() = paletteTextPrimary
    val statusDefault: Color get() = paletteTextPrimary
    val statusDelayed: Color get() = paletteTextPrimary
    val statusNormal: Color get() = paletteTextPrimary
    val statusWarning: Color get() = paletteWarning
    val stickyFooterBackground: Color get() = paletteBackground
    val stroke1: Color get() = paletteDivider
    val success: Color get() = paletteSuccess
    val surface: Color get() = paletteSurface
    val surfaceBackground: Color get() = paletteBackground
    val surfaceColor: Color get() = paletteSurface
    val surfaceVariant: Color get() = paletteSurface
    val switchCheckedThumb: Color get() = paletteBrand
    val switchDisabledTrack: Color get() = paletteTextDisabled
    val switchTrack: Color get() = paletteTextPrimary
    val switchUncheckedThumb: Color get() = paletteBrand
    val tertiary: Color get() = paletteTextPrimary
    val text: Color get() = paletteTextPrimary
    val textAccent: Color get() = paletteTextPrimary
    val textBody: Color get() = paletteTextPrimary
    val textColor: Color get() = paletteTextPrimary
    val textHighlight: Color get() = paletteTextSecondary
    val textMuted: Color get() = paletteTextDisabled
    val textNotAllowed: Color get() = paletteTextPrimary
    val textOnBrand: Color get() = paletteTextOnDark
    val textOnHero: Color get() = paletteTextPrimary
    val textPrimary: Color get() = paletteTextPrimary
    val textSecondary: Color get() = paletteTextSecondary
    val textSubtle: Color get() = paletteTextSecondary
    val textTertiary: Color get() = paletteTextSecondary
    val titleColor: Color get() = paletteTextPrimary
    val titleTextColor: Color get() = paletteTextPrimary
    val touchless: Color get() = paletteTextPrimary
    val trainConnectionPillFill: Color get() = paletteSurface
    val trainPillBackground: Color get() = paletteBackground
    val unchangedFieldColor: Color get() = paletteTextPrimary
    val unselectedLabelColor: Color get() = paletteTextPrimary
    val unselectedNavTint: Color get() = paletteTextPrimary
    val unselectedText: Color get() = paletteTextPrimary
    val unverifiedColor: Color get() = paletteTextPrimary
    val validTextColor: Color get() = paletteSuccess
    val valueTextColor: Color get() = paletteTextPrimary
    val verifiedColor: Color get() = paletteTextPrimary
    val verifiedPillBackground: Color get() = paletteBackground
    val verifiedPillContent: Color get() = paletteTextPrimary
    val waitingForBagBackground: Color get() = paletteBackground
    val warning: Color get() = paletteWarning
    val warningColor: Color get() = paletteWarning
    val warningText: Color get() = paletteWarning
    val white: Color get() = paletteTextOnDark
    fun accent(): Color = paletteAccent
    fun accentColor(): Color = paletteAccent
    fun actionHeaderColor(): Color = paletteTextPrimary
    fun actionIcon(): Color = paletteTextPrimary
    fun airportItemTextColor(): Color = paletteTextPrimary
    fun airportTextColor(): Color = paletteTextPrimary
    fun availableText(): Color = paletteTextPrimary
    fun backgroundColor(): Color = paletteBackground
    fun backgroundPrimary(): Color = paletteBackground
    fun backgroundSecondary(): Color = paletteBackground
    fun backgroundSelected(): Color = paletteBackground
    fun badgeBackground(): Color = paletteBackground
    fun badgeText(): Color = paletteTextPrimary
    fun bannerAccent(): Color = paletteAccent
    fun bannerBackground(): Color = paletteBackground
    fun bannerIcon(): Color = paletteTextPrimary
    fun bannerText(): Color = paletteTextPrimary
    fun bannerTextColor(): Color = paletteTextPrimary
    fun basicEconomyGradientEnd(): Color = paletteTextPrimary
    fun basicEconomyGradientStart(): Color = paletteTextPrimary
    fun bodyText(): Color = paletteTextPrimary
    fun bodyTextColor(): Color = paletteTextPrimary
    fun border(): Color = paletteDivider
    fun borderColor(): Color = paletteDivider
    fun borderSelected(): Color = paletteDivider
    fun brand(): Color = paletteBrand
    fun brandCardContent(): Color = paletteTextPrimary
    fun buttonBackground(): Color = paletteBrand
    fun buttonBackgroundColor(): Color = paletteBrand
    fun buttonContent(): Color = paletteOnBrand
    fun buttonDisabledBackground(): Color = paletteDivider
    fun buttonDisabledContent(): Color = paletteTextSecondary
    fun buttonOnColorBackground(): Color = paletteSurface
    fun buttonOnColorContent(): Color = paletteBrand
    fun buttonOnColorPressedBackground(): Color = paletteBrandDark
    fun buttonPressedBackground(): Color = paletteBrandDark
    fun buttonTextColor(): Color = paletteOnBrand
    fun cardBackground(): Color = paletteBackground
    fun cardBackgroundColor(): Color = paletteBackground
    fun cardBorder(): Color = paletteDivider
    fun cardColor(): Color = paletteSurface
    fun cardDetails(): Color = paletteSurface
    fun cardGradient(): Color = paletteSurface
    fun cardTitleText(): Color = paletteTextPrimary
    fun changedFieldColor(): Color = paletteTextPrimary
    fun changedFieldTextColor(): Color = paletteTextPrimary
    fun checkInHeaderColor(): Color = paletteTextPrimary
    fun checkTint(): Color = paletteTextPrimary
    fun checkmarkColor(): Color = paletteTextPrimary
    fun chipBackground(): Color = paletteBackground
    fun chipBackgroundColor(): Color = paletteBackground
    fun chipTextColor(): Color = paletteTextPrimary
    fun completedBackground(): Color = paletteSuccess
    fun completedIcon(): Color = paletteSuccess
    fun completedIconTint(): Color = paletteSuccess
    fun completedText(): Color = paletteSuccess
    fun containerBackground(): Color = paletteBackground
    fun contentColor(): Color = paletteTextPrimary
    fun controlColor(): Color = paletteTextPrimary
    fun d0(): Color = paletteTextPrimary
    fun dateText(): Color = paletteTextPrimary
    fun defaultBorder(): Color = paletteDivider
    fun defaultCardBackground(): Color = paletteBackground
    fun defaultCardContent(): Color = paletteTextPrimary
    fun defaultColor(): Color = paletteTextPrimary
    fun defaultContentColor(): Color = paletteTextPrimary
    fun defaultDivider(): Color = paletteDivider
    fun defaultIcon(): Color = paletteTextPrimary
    fun defaultIconTint(): Color = paletteTextPrimary
    fun defaultSeatGradient(): Color = paletteTextPrimary
    fun defaultStatusBadge(): Color = paletteBrand
    fun defaultText(): Color = paletteTextPrimary
    fun defaultTextColor(): Color = paletteTextPrimary
    fun descriptionTextColor(): Color = paletteTextPrimary
    fun disabled(): Color = paletteTextDisabled
    fun disabledColor(): Color = paletteTextDisabled
    fun disabledSurface(): Color = paletteTextDisabled
    fun divider(): Color = paletteDivider
    fun dividerColor(): Color = paletteDivider
    fun dotActive(): Color = paletteBrand
    fun dotInactive(): Color = paletteTextDisabled
    fun dotSelected(): Color = paletteBrand
    fun dragIndicatorBackground(): Color = paletteBackground
    fun error(): Color = paletteError
    fun errorBorder(): Color = paletteError
    fun errorColor(): Color = paletteError
    fun errorHeaderColor(): Color = paletteError
    fun errorIconColor(): Color = paletteError
    fun errorIconTint(): Color = paletteError
    fun errorText(): Color = paletteError
    fun fallbackColor(): Color = paletteTextPrimary
    fun first(): Color = paletteTextPrimary
    fun flagAccent(): Color = paletteAccent
    fun footerTextColor(): Color = paletteTextPrimary
    @JvmName("getCardBackgroundColor") fun getCardBackground(): Color = paletteBackground
    @JvmName("getCardContentColor") fun getCardContent(): Color = paletteTextPrimary
    fun getColor(): Color = paletteTextPrimary
    @JvmName("getIconTintColor") fun getIconTint(): Color = paletteTextPrimary
    fun getOverlayContent(): Color = paletteOverlay
    @JvmName("getPillBackgroundColor") fun getPillBackground(): Color = paletteBackground
    @JvmName("getPrimaryTextColor") fun getPrimaryText(): Color = paletteTextPrimary
    fun gradientColor(): Color = paletteTextPrimary
    fun gradientEnd(): Color = paletteTextPrimary
    fun gradientEndColor(): Color = paletteTextPrimary
    fun gradientStart(): Color = paletteTextPrimary
    fun gradientStartColor(): Color = paletteTextPrimary
    fun headerBackground(): Color = paletteTextPrimary
    fun headerText(): Color = paletteTextPrimary
    fun headerTextColor(): Color = paletteTextPrimary
    fun headingColor(): Color = paletteTextPrimary
    fun headingTextColor(): Color = paletteTextPrimary
    fun heroBackgroundColor(): Color = paletteBackground
    fun heroTextColor(): Color = paletteTextPrimary
    fun highlight(): Color = paletteBrand
    fun highlightBackground(): Color = paletteBackground
    fun highlightBorder(): Color = paletteDivider
    fun highlightedText(): Color = paletteTextSecondary
    fun hintTextColor(): Color = paletteTextDisabled
    fun iconBackground(): Color = paletteTextPrimary
    fun iconError(): Color = paletteError
    fun iconOnColorBackground(): Color = paletteTextPrimary
    fun iconPrimary(): Color = paletteTextOnDark
    fun iconTextColor(): Color = paletteTextPrimary
    fun iconTint(): Color = paletteTextPrimary
    fun inactiveBackground(): Color = paletteTextDisabled
    fun inactiveText(): Color = paletteTextDisabled
    fun indicatorActive(): Color = paletteBrand
    fun indicatorBaseColor(): Color = paletteTextPrimary
    fun indicatorInactive(): Color = paletteTextDisabled
    fun infoTextColor(): Color = paletteLink
    fun isNotEmpty(): Color = paletteTextPrimary
    fun labelTextColor(): Color = paletteTextPrimary
    fun layoverTextColor(): Color = paletteTextPrimary
    fun lineColor(): Color = paletteDivider
    fun link(): Color = paletteLink
    fun linkColor(): Color = paletteLink
    fun linkText(): Color = paletteLink
    fun loaderTint(): Color = paletteTextPrimary
    fun lockIconTint(): Color = paletteTextPrimary
    fun lowStatusBadge(): Color = paletteBrand
    fun mainGradientEnd(): Color = paletteTextPrimary
    fun mainGradientStart(): Color = paletteTextPrimary
    fun messageText(): Color = paletteTextPrimary
    fun n0(): Color = paletteTextPrimary
    fun neutralColor(): Color = paletteSurface
    fun nm100(): Color = paletteTextPrimary
    fun normalColor(): Color = paletteTextPrimary
    fun notificationBackground(): Color = paletteTextPrimary
    fun onBrand(): Color = paletteTextOnDark
    fun onColorBackground(): Color = paletteBackground
    fun onPrimary(): Color = paletteTextOnDark
    fun onSecondary(): Color = paletteTextPrimary
    fun onTimeColor(): Color = paletteTextPrimary
    fun optionText(): Color = paletteTextPrimary
    fun outline(): Color = paletteDivider
    fun outlineColor(): Color = paletteDivider
    fun pageBackground(): Color = paletteBackground
    fun pageBackgroundColor(): Color = paletteBackground
    fun pageContent(): Color = paletteTextPrimary
    fun pendingCardColor(): Color = paletteSurface
    fun pendingText(): Color = paletteTextPrimary
    fun pickerBackground(): Color = paletteBackground
    fun pillBackground(): Color = paletteBackground
    fun pillBackgroundColor(): Color = paletteBackground
    fun pillBackgroundPrimary(): Color = paletteBackground
    fun pillBackgroundSecondary(): Color = paletteBackground
    fun pillBackgroundTertiary(): Color = paletteBackground
    fun pillContentColor(): Color = paletteTextPrimary
    fun pressedColor(): Color = paletteTextPrimary
    fun priceDropBackground(): Color = paletteBackground
    fun primary(): Color = paletteBrand
    fun primaryBackground(): Color = paletteBackground
    fun primaryIconTint(): Color = paletteTextPrimary
    fun primaryText(): Color = paletteTextPrimary
    fun primaryTextColor(): Color = paletteTextPrimary
    fun progress(): Color = paletteTextPrimary
    fun progressBarColor(): Color = paletteSurface
    fun promptColor(): Color = paletteTextPrimary
    fun ratingBoxBackground(): Color = paletteBackground
    fun recentSearchTextColor(): Color = paletteTextPrimary
    fun refreshIndicatorBackground(): Color = paletteBackground
    fun refreshIndicatorContent(): Color = paletteTextPrimary
    fun sdcPillColor(): Color = paletteBrand
    fun sdsbPillColor(): Color = paletteBrand
    fun seatContentDefault(): Color = paletteTextPrimary
    fun seatContentOnGradient(): Color = paletteTextPrimary
    fun secondary(): Color = paletteTextPrimary
    fun secondaryBackground(): Color = paletteBackground
    fun secondaryContentColor(): Color = paletteTextSecondary
    fun secondaryDisabledColor(): Color = paletteTextDisabled
    fun secondaryIconTint(): Color = paletteTextSecondary
    fun secondaryText(): Color = paletteTextSecondary
    fun secondaryTextColor(): Color = paletteTextSecondary
    fun sectionBackground(): Color = paletteTextPrimary
    fun sectionBorder(): Color = paletteDivider
    fun sectionTitle(): Color = paletteTextPrimary
    fun selectedBackground(): Color = paletteBackground
    fun selectedBorder(): Color = paletteDivider
    fun selectedSeatIconColor(): Color = paletteTextPrimary
    fun selectedSeatTextColor(): Color = paletteTextPrimary
    fun selectedText(): Color = paletteTextPrimary
    fun selectionSurface(): Color = paletteTextPrimary
    fun severityHigh(): Color = paletteTextPrimary
    fun severityLow(): Color = paletteTextPrimary
    fun severityMedium(): Color = paletteTextPrimary
    fun sheetBackground(): Color = paletteBackground
    fun standbyCardDetails(): Color = paletteSurface
    fun statusAlert(): Color = paletteTextPrimary
    fun statusIconColor(): Color = paletteTextPrimary
    fun statusNormal(): Color = paletteTextPrimary
    fun statusTextColor(): Color = paletteTextPrimary
    fun statusWarning(): Color = paletteWarning
    fun subheadingText(): Color = paletteTextSecondary
    fun subtitleText(): Color = paletteTextSecondary
    fun subtitleTextColor(): Color = paletteTextSecondary
    fun subtleBackground(): Color = paletteBackground
    fun surface(): Color = paletteSurface
    fun surfaceBackground(): Color = paletteBackground
    fun surfacePrimary(): Color = paletteSurface
    fun surfaceSecondary(): Color = paletteSurface
    fun surfaceVariant(): Color = paletteSurface
    fun tabBackground(): Color = paletteBackground
    fun tertiaryContentColor(): Color = paletteTextSecondary
    fun textColor(): Color = paletteTextPrimary
    fun textDefault(): Color = paletteTextPrimary
    fun textError(): Color = paletteError
    fun textFieldColor(): Color = paletteTextPrimary
    fun textHeading(): Color = paletteTextPrimary
    fun textHighlight(): Color = paletteTextSecondary
    fun textInverse(): Color = paletteTextOnDark
    fun textLink(): Color = paletteLink
    fun textOnDark(): Color = paletteTextOnDark
    fun textOnSelection(): Color = paletteTextPrimary
    fun textPrimary(): Color = paletteTextPrimary
    fun textSecondary(): Color = paletteTextSecondary
    fun textSelected(): Color = paletteTextPrimary
    fun titleColor(): Color = paletteTextPrimary
    fun titleText(): Color = paletteTextPrimary
    fun titleTextColor(): Color = paletteTextPrimary
    fun u0(): Color = paletteTextPrimary
    fun unavailableText(): Color = paletteTextPrimary
    fun unselectedBackground(): Color = paletteBackground
    fun warningColor(): Color = paletteWarning
    fun zeroStatusBadge(): Color = paletteBrand
}
