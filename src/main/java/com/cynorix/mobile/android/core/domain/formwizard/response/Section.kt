package com.cynorix.mobile.android.core.domain.formwizard.response

import androidx.annotation.Keep
import com.google.gson.annotations.Expose

/** One group of rows of a selection control, with the passenger it belongs to. */
@Keep
data class Section(
    @Expose val value: String,
    @Expose val rowData: RowData,
    @Expose val additionalRequestData: AdditionalRequestData,
)
