/*
 * Maps a response Property to a bullet view model, passing the card's color strings through
 * unchanged.
 */
@file:JvmName("PropertyBulletViewModelKt")

package com.cynorix.mobile.android.booking.upgradeSuggestion.latest.datamodels

import com.cynorix.mobile.android.booking.upgradeSuggestion.latest.network.model.response.Property

fun Property.toPropertyBulletViewModel(rawColorStrings: List<String>, termsAndConditions: List<String>): PropertyBulletViewModel {
    // A footer not found in the terms gives -1 + 1 = 0. A footer at index 2 gives 3. A repeated
    // footer takes its first position.
    return PropertyBulletViewModel(
        this.text,
        this.icons,
        this.displayDefault,
        this.footer,
        rawColorStrings,
        termsAndConditions.indexOf(this.footer)+1)
}
