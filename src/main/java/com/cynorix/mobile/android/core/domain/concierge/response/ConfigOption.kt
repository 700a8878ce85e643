/*
 * Maps each config option constant to its string key, here feedback_options.
 */
package com.cynorix.mobile.android.core.domain.concierge.response

enum class ConfigOption(val configOption: String) {
    FEEDBACK_OPTIONS("feedback_options")
}
