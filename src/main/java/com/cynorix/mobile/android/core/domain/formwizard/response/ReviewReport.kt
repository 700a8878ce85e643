package com.cynorix.mobile.android.core.domain.formwizard.response

import androidx.annotation.Keep
import com.google.gson.annotations.Expose

/** The review page shown before the wizard submits. */
@Keep
data class ReviewReport(
    @Expose val transitionInfo: TransitionInfo,
    @Expose val titleDescription: String,
    @Expose val displaySequence: List<String>,
    @Expose val title: String,
    @Expose val tracking: Tracking,
)
