/*
 * A predicate that matches a SelectedChoiceBenefit whose id equals the captured UUID.
 */
package com.cynorix.mobile.android.choicebenefits.viewmodel

import com.cynorix.mobile.android.choicebenefits.model.SelectedChoiceBenefit
import java.util.UUID

class RemoveByIdFilter(private val id: UUID) {
    operator fun invoke(it: SelectedChoiceBenefit) = it.id == id
}
