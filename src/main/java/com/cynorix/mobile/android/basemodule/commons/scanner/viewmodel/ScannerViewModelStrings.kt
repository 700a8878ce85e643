/*
 * Builds the set of scanner screen texts from resource ids, using two lookup functions supplied by
 * the caller: one for plain strings and one for strings with arguments. The factory first resolves
 * the display name of the scanner type. It then compares that name with each known type name to
 * pick the overlay message. The same name also fills in the failure and partial-success alert
 * messages.
 */
package com.cynorix.mobile.android.basemodule.commons.scanner.viewmodel

import com.cynorix.mobile.android.basemodule.commons.scanner.model.ScannerType
import ColorResources.StringIds

/**
 * The class keeps strings used by the Scanner View Model.
 *
 * @constructor Creates a new instance of ScannerViewModelStrings
 */
data class ScannerViewModelStrings(
    val overlayText: String,
    val alertTitle: String,
    val alertTitlePermissionDenied: String,
    val alertMessageFailure: String,
    val alertMessageSuccessPartial: String,
    val alertMessagePermissionDenied: String,
    val alertButtonManualEntry: String,
    val alertButtonRetry: String,
    val alertButtonCancel: String,
    val alertButtonSettings: String
) {
    companion object Factory {
        /**
         * Creates the [ScannerViewModelStrings] object.
         *
         * @param scannerType The current [ScannerType].
         * @param getString Function used to resolve the strings.
         * @param getStringWithArgs Function used to resolve the strings with an argument.
         * @return The [ScannerViewModelStrings] object.
         */
        @Suppress("KotlinConstantConditions")
        fun create(
            scannerType: ScannerType,
            getString: (Int) -> String,
            getStringWithArgs: (Int, Array<String>) -> String
        ): ScannerViewModelStrings {
            // This text is both the key for the overlay choice below and the argument inserted
            // into the failure and partial-success messages.
            val scanTypeStr = getString(scannerType.nameResourceId)

            // The match compares resolved text, not the type itself. If two type names resolve to
            // the same text, the first matching branch wins. A name that matches no branch gives
            // an empty overlay.
            val overlayText: String = when (scanTypeStr) {
                // Example: if the type's name resolves to the same text as
                // scanner_type_first_name, the overlay is scanner_overlay_first_type with that
                // text as its argument.
                getString(StringIds.scanner_type_first_name) -> {
                    getStringWithArgs(StringIds.scanner_overlay_first_type, arrayOf(scanTypeStr))
                }
                getString(StringIds.scanner_type_second_name) -> {
                    getStringWithArgs(StringIds.scanner_overlay_second_type, arrayOf(scanTypeStr))
                }
                // Unlike the first two branches, this one passes a separately resolved argument
                // string instead of the type name.
                getString(StringIds.scanner_type_third_name) -> {
                    getStringWithArgs(
                        StringIds.scanner_overlay_third_type,
                        arrayOf(getString(StringIds.scanner_overlay_third_type_argument))
                    )
                }
                else -> {
                    ""
                }
            }

            // The arguments are positional and all are String, so they must follow the
            // constructor's field order exactly. A swap would still compile without any error.
            return ScannerViewModelStrings(
                overlayText,
                getString(StringIds.scanner_alert_title),
                getString(StringIds.scanner_alert_title_permission_denied),
                getStringWithArgs(StringIds.scanner_alert_message_failure, arrayOf(scanTypeStr)),
                getStringWithArgs(StringIds.scanner_alert_message_success_partial, arrayOf(scanTypeStr)),
                getString(StringIds.scanner_alert_message_permission_denied),
                getString(StringIds.scanner_alert_button_manual_entry),
                getString(StringIds.scanner_alert_button_retry),
                getString(StringIds.scanner_alert_button_cancel),
                getString(StringIds.scanner_alert_button_settings)
            )
        }
    }
}
