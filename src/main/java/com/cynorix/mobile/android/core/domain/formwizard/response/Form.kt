package com.cynorix.mobile.android.core.domain.formwizard.response

import androidx.annotation.Keep
import com.google.gson.annotations.Expose

/** One page of a form wizard: texts, its controls and the button that moves on. */
@Keep
data class Form(
    @Expose val id: String,
    @Expose val additionalData: AdditionalData,
    @Expose val nextFormId: String,
    @Expose val title: String,
    @Expose val initTitle: String,
    @Expose val subTitle: String,
    @Expose val staticContent: List<String>,
    @Expose val initStaticContent: List<String>,
    @Expose val fieldsIndicator: String,
    @Expose val controls: List<FormControl>,
    @Expose val interFieldValidations: List<String>,
    @Expose val tracking: FormTracking,
    @Expose val footerNote: String,
    @Expose val transitionInfo: TransitionInfo,
    @Expose val type: String,
)
