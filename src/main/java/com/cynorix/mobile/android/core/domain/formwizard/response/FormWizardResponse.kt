package com.cynorix.mobile.android.core.domain.formwizard.response

import androidx.annotation.Keep
import com.google.gson.annotations.Expose

/** A server-driven form wizard: its forms in order, where it submits, the dismiss alert and the review page. */
@Keep
data class FormWizardResponse(
    @Expose val forms: List<Form>,
    @Expose val submitAction: SubmitAction,
    @Expose val wizardAlert: WizardDismissAlert,
    @Expose val reviewReport: ReviewReport,
)
