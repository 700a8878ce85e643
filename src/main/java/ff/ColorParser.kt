package ff

import android.graphics.Color as AndroidColor
import androidx.compose.ui.graphics.Color

class ColorParser {

    companion object {
        /**
         * parseColor throws IllegalArgumentException on an empty string, non-hex characters, or
         * anything other than 6 or 8 digits.
         */
        fun parseHex(hexCode: String): Color {
            // Accepts hex codes with or without a leading '#'
            val cleanHex = if (hexCode.startsWith("#")) hexCode else "#$hexCode"
            return Color(AndroidColor.parseColor(cleanHex))
        }
    }
}
