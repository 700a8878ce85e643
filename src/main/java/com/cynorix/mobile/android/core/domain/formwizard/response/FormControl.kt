package com.cynorix.mobile.android.core.domain.formwizard.response

import androidx.annotation.Keep
import com.google.gson.annotations.Expose

/** One control of a form page; sections, validations and bag types serve the bag-selection controls. */
@Keep
data class FormControl(
    @Expose val subLabel: String,
    @Expose val label: String,
    @Expose val alias: String,
    @Expose val type: String,
    @Expose val requestParam: String,
    @Expose val id: String,
    @Expose val info: Info,
    @Expose val originatorControl: OriginatorControl,
    @Expose val defaultValue: String,
    @Expose val linkUrls: List<LinkUrls>,
    @Expose val validations: Validations,
    @Expose val sections: List<Section>,
    @Expose val attributes: Attributes,
    @Expose val bagType: BagTypeData,
    @Expose val name: String,
)
