/*
 * Emits the missing-miles section as a lazy-list item. It passes the constructor's click callback
 * straight to MissingMilesSection and puts spacers above and below it.
 */
package com.cynorix.mobile.android.mydelta.accountactivity.composables

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.cynorix.mobile.library.compose.definitions.theme.AirlineDimens

class AccountActivitiesMissingMilesButton(private val onMissingMilesBtnClick: () -> Unit) {
    @Composable
    fun LazyItemScope.invoke() {
        // An empty Spacer with padding only reserves that much vertical space, here a small top
        // margin.
        Spacer(
            modifier = Modifier.padding(
                top = AirlineDimens.smallMargin
            )
        )
        MissingMilesSection(onMissingMilesBtnClick)
        Spacer(
            modifier = Modifier.padding(
                bottom = AirlineDimens.mediumPadding
            )
        )
    }
}
