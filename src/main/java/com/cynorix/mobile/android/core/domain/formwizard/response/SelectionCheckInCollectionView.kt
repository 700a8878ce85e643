package com.cynorix.mobile.android.core.domain.formwizard.response

import androidx.annotation.Keep
import com.google.gson.annotations.Expose

/** Limits of a multi-selection: rows at least and at most, and how many sections. */
@Keep
data class SelectionCheckInCollectionView(
    @Expose val minNumberOfRows: RowSectionValidationRule,
    @Expose val maxNumberOfRows: RowSectionValidationRule,
    @Expose val maxNumberOfSections: RowSectionValidationRule,
)
