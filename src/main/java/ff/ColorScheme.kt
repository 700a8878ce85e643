/*
 * Holds a theme's hex strings and turns them into Compose colors on demand through ColorParser.
 */
package ff

import androidx.compose.ui.graphics.Color

class ColorScheme(
    private val gradientHex: List<String>,
    private val primaryHex: String,
    private val secondaryHex: String,
    private val tertiaryHex: String,
    private val textHex: String
) {
    /**
     * Each read parses again, so a malformed string throws here rather than at construction.
     */
    val gradientColors: List<Color> get() = gradientHex.map { with(ColorParser) { parseHex(it) } }
    val primaryColor: Color get() = with(ColorParser) { parseHex(primaryHex) }
    val secondaryColor: Color get() = with(ColorParser) { parseHex(secondaryHex) }
}
