/*
 * Supplies a fixed AccountSummary whose first name is one very long unbroken word, for previews
 * that stress name layout.
 */
package com.cynorix.mobile.android.explore.view.composables

import app.profile2.AccountSummary

class LongNameSalutationPreviewUser : AccountSummary {
    override val firstName: String = "AReallyReallyReallyLongNameForTestingTheLimits"
    override val smBalance: String = "16,000,000"

    private val tierCode = "FF"
    private val promoFlag: Boolean = true
    private val loggedIn = true

    override fun refresh() {
        // No-op for preview
    }

    /**
     * isEligible reads the constant loggedIn flag, so it is always true.
     */
    override val isEligible: Boolean get() = loggedIn
}
