/*
 * A predicate that matches any SelectedChoiceBenefit with the same id as the captured one,
 * ignoring all other fields.
 */
package com.cynorix.mobile.android.choicebenefits.viewmodel

import com.cynorix.mobile.android.choicebenefits.model.SelectedChoiceBenefit

class RemoveSelectionFilter(private val selectedChoiceBenefit: SelectedChoiceBenefit) {

    operator fun invoke(it: SelectedChoiceBenefit) =
        it.id == selectedChoiceBenefit.id

}
