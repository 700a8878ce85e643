/*
 * Creates a ChoiceBenefitsModelBuilder that is given the cdnServer value from the shared
 * ServicesConstants instance.
 */
package com.cynorix.mobile.android.choicebenefits.viewmodel

import com.cynorix.mobile.android.choicebenefits.ChoiceBenefitsModelBuilder
import com.cynorix.mobile.services.util.ServicesConstants

internal object ChoiceBenefitsModelBuilderFactory {
    operator fun invoke(): ChoiceBenefitsModelBuilder {
        // The value is read again on every invoke, so nothing is cached here.
        val cdnBaseUrl = ServicesConstants.getInstance().cdnServer
        return ChoiceBenefitsModelBuilder(cdnBaseUrl)
    }
}
