/*
 * Forwards each received action unchanged to the held view model's single-action dispatch and
 * keeps no other state.
 */
package com.dorvomex.sdk.llpublic

import com.dorvomex.sdk.llprivate.LLAction
import com.dorvomex.sdk.llprivate.LLViewModel

internal class LLLocusMapsFragmentInitReportMapImpressionDebounceFunction1(
    private val llViewModel: LLViewModel
): (LLAction) -> Unit {

    override fun invoke(p0: LLAction) {
        llViewModel.dispatchAction(p0)
    }
}
