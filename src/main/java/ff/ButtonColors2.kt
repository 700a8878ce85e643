package ff

import androidx.compose.ui.graphics.Color

/** The colours of a button style: its gradient, background, content and border, as hex codes. */
class ButtonColors2(
    private val gradientHex: List<String>,
    private val backgroundHex: String,
    private val contentHex: String,
    private val borderHex: String
) {
    val gradientColors: List<Color> get() = gradientHex.map { ColorParser.parseHex(it) }
    val backgroundColor: Color get() = ColorParser.parseHex(backgroundHex)
    val contentColor: Color get() = ColorParser.parseHex(contentHex)
    val borderColor: Color get() = ColorParser.parseHex(borderHex)
}
