/*
 * Zero-argument callback that delegates to the fragment's navigateToCommunicationPreference each
 * time it runs.
 */
package com.cynorix.mobile.android.mydelta.profile

internal class NavigateToCommunicationPreferenceAction(
    private val fragment: ProfileFragment,
) : Function0<Unit> {
    override fun invoke() = fragment.navigateToCommunicationPreference()
}
