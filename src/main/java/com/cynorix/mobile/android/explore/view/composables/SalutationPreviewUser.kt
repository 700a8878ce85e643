/*
 * Supplies a fixed AccountSummary with an ordinary first name and balance for previews; refresh
 * does nothing and isEligible always returns true through loggedIn.
 */
package com.cynorix.mobile.android.explore.view.composables

import app.profile2.AccountSummary

class SalutationPreviewUser : AccountSummary {
    private val loggedIn: Boolean = true
    override val firstName: String = "SkyMiles Member"
    override val smBalance: String = "30,000"
    private val tierCode: String = "FF"

    override fun refresh() {
        // No-op for preview
    }

    override val isEligible: Boolean get() = loggedIn
}
