/*
 * Carries option settings on top of GetCustomCredentialOption. The three flags start false, and
 * the label, type, subtype and provider list start null. Only the class itself can set any of
 * them.
 */
package app.credentials.options

import androidx.credentials.GetCustomCredentialOption

class CredentialOptionParams protected constructor() : GetCustomCredentialOption(null, null, null, false) {

    var isEnabled = false
        private set

    var isRequired = false
        private set

    var isAllowed = false
        private set
    var allowedProviders: List<String>? = null
        private set
    var label: String? = null
        private set

    var type: String? = null
        private set

    var subtype: String? = null
        private set

    companion object
}
