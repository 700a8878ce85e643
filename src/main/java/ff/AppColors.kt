/*
 * Builds the app's palette as top-level Compose colors, each parsed once from a hex string by
 * ColorParser.parseHex, plus ColorScheme and ButtonColors2 values that keep their raw hex strings.
 * The JvmName annotation names the generated JVM class AppColors. Its static initializer runs
 * every parseHex call in this file on the first access to any one of these values, so a single
 * malformed string makes that first access throw.
 */
@file:JvmName("AppColors")

package ff

val steelGray = ColorParser.parseHex("#52595B")
val primaryRed = ColorParser.parseHex("#DA0530")
val violet = ColorParser.parseHex("#694A87")
val grayBorder = ColorParser.parseHex("#D7D8DA")
val crimson = ColorParser.parseHex("#A70D2E")
val warningOrange = ColorParser.parseHex("#BE4A0A")
val forestGreen = ColorParser.parseHex("#077950")
val onDarkWhite = ColorParser.parseHex("#FFFFFF")
/**
 * Android's parser reads eight hex digits as AARRGGBB, so the leading 64 is alpha 100 of 255,
 * about 39% opacity over the same navy as textNavy.
 */
val mistNavy = ColorParser.parseHex("#64030C16")
val textNavy = ColorParser.parseHex("#030C16")
val azureBlue = ColorParser.parseHex("#0072BD")
val mutedSlate = ColorParser.parseHex("#62696F")
val cardWhite = ColorParser.parseHex("#FFFFFF")

/**
 * ColorScheme stores these strings and parses them only when a color getter is read. Unprefixed
 * entries such as DA0530 still work because parseHex adds the missing '#'.
 */
val redTheme = ColorScheme(listOf("9D101B", "FA5560"), "DA0530", "#FAFF00", "#FAFF00", "DA0530")
val burntOrange = ColorParser.parseHex("#BE4A0A")

val grayTheme = ColorScheme(listOf("606C74", "ADB6BC"), "6B7880", "#FAFF00", "#FAFF00", "6B7880")
/**
 * Alpha 0x80 is 128 of 255, roughly half opacity.
 */
val fadedNavy = ColorParser.parseHex("#80030C16")

val goldTheme = ColorScheme(listOf("816729", "BDA55B"), "8E7333", "#FAFF00", "#FAFF00", "8E7333")
val navyText = ColorParser.parseHex("#030C16")

/**
 * All six strings are identical, so the gradient, primary and secondary colors all resolve to one
 * color.
 */
val yellowTheme = ColorScheme(listOf("#FAFF00", "#FAFF00"), "#FAFF00", "#FAFF00", "#FAFF00", "#FAFF00")
val stoneGray = ColorParser.parseHex("#676D73")

val yellowTheme2 = ColorScheme(listOf("#FAFF00", "#FAFF00"), "#FAFF00", "#FAFF00", "#FAFF00", "#FAFF00")
val blushPink = ColorParser.parseHex("#F8E3E8")

val yellowTheme3 = ColorScheme(listOf("#FAFF00", "#FAFF00"), "#FAFF00", "#FAFF00", "#FAFF00", "#FAFF00")
val alertRed = ColorParser.parseHex("#DA0530")

val plum = ColorParser.parseHex("#4F145B")
val silverGray = ColorParser.parseHex("#E6E7E8")

val redHighlight = ColorParser.parseHex("#DA0530")
val greenAccent = ColorParser.parseHex("#077950")
val slateBlue = ColorParser.parseHex("#80859C")
val azureAccent = ColorParser.parseHex("#0072BD")

val whiteSurface = ColorParser.parseHex("#FFFFFF")
val silverBorder = ColorParser.parseHex("#D7D8DA")
val orangeAccent = ColorParser.parseHex("#BE4A0A")
val inkNavy = ColorParser.parseHex("#030C16")
val whiteOverlay = ColorParser.parseHex("#FFFFFF")
val stoneText = ColorParser.parseHex("#676D73")
/**
 * Alpha 0x33 is 51 of 255, about 20% opacity.
 */
val scrimNavy = ColorParser.parseHex("#33030C16")
val redPrimary = ColorParser.parseHex("#DA0530")
val accentRed = ColorParser.parseHex("#DA0530")
val plumDark = ColorParser.parseHex("#4F145B")
val alertRedBright = ColorParser.parseHex("#FF0021")
val whiteBase = ColorParser.parseHex("#FFFFFF")
/**
 * Alpha 0xB3 is 179 of 255, about 70% opacity.
 */
val overlayNavy = ColorParser.parseHex("#B3030C16")
val navyBase = ColorParser.parseHex("#030C16")
val mistGray = ColorParser.parseHex("#E6E7E8")
val pureWhite = ColorParser.parseHex("#FFFFFF")
val pewterBorder = ColorParser.parseHex("#D7D8DA")
val dividerGray = ColorParser.parseHex("#E6E7E8")
val graphite = ColorParser.parseHex("#676D73")
val brandRed = ColorParser.parseHex("#DA0530")
val navyOutline = ColorParser.parseHex("#030C16")
val pressedRed = ColorParser.parseHex("#B1062B")
val crimsonOutline = ColorParser.parseHex("#A70D2E")
val darkRed = ColorParser.parseHex("#9A0728")
val greenOutline = ColorParser.parseHex("#077950")
val lightGray = ColorParser.parseHex("#E6E7E8")
val azureOutline = ColorParser.parseHex("#0072BD")
val ink = ColorParser.parseHex("#030C16")
val whiteIcon = ColorParser.parseHex("#FFFFFF")
val charcoal = ColorParser.parseHex("#262E37")
val orangeOutline = ColorParser.parseHex("#BE4A0A")
val slateDark = ColorParser.parseHex("#303840")

val lightBackground = ColorParser.parseHex("#F5F5F6")
val paleGray = ColorParser.parseHex("#E6E7E8")
/**
 * Several names here parse the same hex, such as white, pureWhite and cardWhite. Compose Color
 * compares by value, so these are equal.
 */
val white = ColorParser.parseHex("#FFFFFF")
val selectedRed = ColorParser.parseHex("#DA0530")
val surfaceLight = ColorParser.parseHex("#F5F5F6")
val paleRose = ColorParser.parseHex("#FCF1F3")
val borderLight = ColorParser.parseHex("#E6E7E8")
val deepRed = ColorParser.parseHex("#B1062B")
val roseTint = ColorParser.parseHex("#FCF1F3")
val redAccent = ColorParser.parseHex("#DA0530")
val mintTint = ColorParser.parseHex("#ECF6EF")
val maroon = ColorParser.parseHex("#9A0728")
val skyTint = ColorParser.parseHex("#EEF5FA")

/**
 * The strings here mix forms with and without '#'. To parseHex, "DA0530" and "#DA0530" give the
 * same color.
 */
val primaryButton = ButtonColors2(listOf("#FAFF00", "#FAFF00"), "DA0530", "#FAFF00", "DA0530")
val peachTint = ColorParser.parseHex("#FBF2EE")

val secondaryButton = ButtonColors2(listOf("#FAFF00", "#FAFF00"), "DA0530", "#FAFF00", "DA0530")
val errorRed = ColorParser.parseHex("#A70D2E")

val tertiaryButton = ButtonColors2(listOf("#FAFF00", "#FAFF00"), "DA0530", "#FAFF00", "DA0530")
val slate = ColorParser.parseHex("#303840")

val navyButton = ButtonColors2(listOf("#FAFF00", "#FAFF00"), "030C16", "#FAFF00", "030C16")
val successGreen = ColorParser.parseHex("#077950")

val plumButton = ButtonColors2(listOf("#FAFF00", "#FAFF00"), "4F145B", "#FAFF00", "4F145B")
val grayMid = ColorParser.parseHex("#808489")

/**
 * Unlike the buttons above, every argument here is the same string.
 */
val neutralButton = ButtonColors2(listOf("#FAFF00", "#FAFF00"), "#FAFF00", "#FAFF00", "#FAFF00")
val navy = ColorParser.parseHex("#030C16")

/**
 * Six-digit codes like this one parse with alpha FF, fully opaque.
 */
val bronze = ColorParser.parseHex("#88752B")
val onPrimaryWhite = ColorParser.parseHex("#FFFFFF")
