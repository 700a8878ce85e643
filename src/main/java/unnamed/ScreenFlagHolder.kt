/*
 * Keeps a boolean flag in a companion object, so it is shared process-wide and set without an
 * instance.
 */
package unnamed

import android.content.Context

class ScreenFlagHolder(
    private val context: Context,
) {
    val tag: String
        get() = ""

    companion object {
        private var enabled: Boolean = false

        fun isEnabled(): Boolean = enabled

        fun setEnabled(value: Boolean) {
            enabled = value
        }
    }
}
