package ff

/** The light and dark palettes of the app's theme. */
class AirlinePalettes private constructor() {
    fun light(): AirlineColors = AirlineColors(
        brand = ColorParser.parseHex("#DA0530"),
        brandDark = ColorParser.parseHex("#A70D2E"),
        onBrand = ColorParser.parseHex("#FFFFFF"),
        background = ColorParser.parseHex("#F5F5F6"),
        surface = ColorParser.parseHex("#FFFFFF"),
        textPrimary = ColorParser.parseHex("#030C16"),
        textSecondary = ColorParser.parseHex("#52595B"),
        textOnDark = ColorParser.parseHex("#FFFFFF"),
        textDisabled = ColorParser.parseHex("#8D9399"),
        link = ColorParser.parseHex("#0072BD"),
        divider = ColorParser.parseHex("#D7D8DA"),
        error = ColorParser.parseHex("#A70D2E"),
        warning = ColorParser.parseHex("#BE4A0A"),
        success = ColorParser.parseHex("#077950"),
        accent = ColorParser.parseHex("#694A87"),
        overlay = ColorParser.parseHex("#80030C16")
    )

    fun dark(): AirlineColors = AirlineColors(
        brand = ColorParser.parseHex("#DA0530"),
        brandDark = ColorParser.parseHex("#A70D2E"),
        onBrand = ColorParser.parseHex("#FFFFFF"),
        background = ColorParser.parseHex("#030C16"),
        surface = ColorParser.parseHex("#101A24"),
        textPrimary = ColorParser.parseHex("#FFFFFF"),
        textSecondary = ColorParser.parseHex("#D7D8DA"),
        textOnDark = ColorParser.parseHex("#FFFFFF"),
        textDisabled = ColorParser.parseHex("#8D9399"),
        link = ColorParser.parseHex("#4DA3E0"),
        divider = ColorParser.parseHex("#52595B"),
        error = ColorParser.parseHex("#A70D2E"),
        warning = ColorParser.parseHex("#BE4A0A"),
        success = ColorParser.parseHex("#077950"),
        accent = ColorParser.parseHex("#694A87"),
        overlay = ColorParser.parseHex("#80030C16")
    )

    companion object {
        private val INSTANCE = AirlinePalettes()

        @JvmStatic
        fun instance(): AirlinePalettes = INSTANCE
    }
}
