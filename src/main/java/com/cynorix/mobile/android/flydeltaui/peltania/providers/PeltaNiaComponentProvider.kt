package com.cynorix.mobile.android.flydeltaui.peltania.providers

import androidx.compose.runtime.Composable
import com.cynorix.mobile.android.core.commons.concierge.ConciergeComponentModel
import com.cynorix.mobile.android.core.commons.concierge.ConciergeExperienceType
import com.cynorix.mobile.android.core.commons.concierge.SharedComponentInterface
import com.cynorix.mobile.android.core.commons.concierge.PeltaNiaComponentModel
import com.cynorix.mobile.android.flydeltaui.peltania.composables.PeltaNiaExperienceView

class PeltaNiaComponentProvider : SharedComponentInterface {
    @Composable
    override fun getUIComponent(type: ConciergeExperienceType, dataModel: ConciergeComponentModel): @Composable () -> Unit {
        // The cast throws if dataModel is not a PeltaNiaComponentModel, whatever the type argument;
        // it also lets dataModel's fields be read below.
        dataModel as PeltaNiaComponentModel

        return {
            PeltaNiaExperienceView(
                dataModel.airportCode,
                dataModel.departureGate
            )
        }
    }
}
