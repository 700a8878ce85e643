/*
 * Wraps one SelectionCheckInCollectionView rule, parsed by Gson from a form wizard response.
 */
package com.cynorix.mobile.android.core.domain.formwizard.response

import androidx.annotation.Keep
import com.google.gson.annotations.Expose

@Keep
data class Validations(
    @Expose val selectionCheckInCollectionView: SelectionCheckInCollectionView
)
