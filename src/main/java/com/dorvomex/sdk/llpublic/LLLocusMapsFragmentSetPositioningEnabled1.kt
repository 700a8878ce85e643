/*
 * Turns positioning on or off. When disabling, it first calls setCurrentLocation with nulls, then
 * dispatches the start of the positioning change.
 */
package com.dorvomex.sdk.llpublic

import com.dorvomex.sdk.llprivate.LLAction

internal class LLLocusMapsFragmentSetPositioningEnabled1(
    private val isEnabled: Boolean,
    private val fragment: LLLocusMapsFragment
): Function0<Unit> {

    override fun invoke() {
        if (!isEnabled) {
            fragment.setCurrentLocation(null, null)
        }
        fragment.llViewModel.dispatchAction(LLAction.ChangePositioningEnabledStart(isEnabled))
    }
}
