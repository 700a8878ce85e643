/*
 * Carries a label, subtype and value on top of GetCustomCredentialOption; each starts null and
 * only the class itself can set it.
 */
package app.credentials.options

import androidx.credentials.GetCustomCredentialOption

class CustomCredentialOption protected constructor() : GetCustomCredentialOption(null, null, null, false) {
    var label: String? = null
        private set

    var subtype: String? = null
        private set

    var value: String? = null
        private set

    companion object
}
