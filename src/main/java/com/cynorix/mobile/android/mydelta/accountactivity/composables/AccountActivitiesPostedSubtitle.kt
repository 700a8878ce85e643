/*
 * Renders the posted-activity subtitle row inside a lazy list. The heading comes from a string
 * resource, and the description is the string given to the constructor.
 */
package com.cynorix.mobile.android.mydelta.accountactivity.composables

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.cynorix.mobile.android.ResourceIds3

class AccountActivitiesPostedSubtitle(private val postedActivitySubTitle: String) {
    @Composable
    fun LazyItemScope.invoke() = SubtitleRowView(
        subTitle = stringResource(id = ResourceIds3.postedActivityTitle),
        subTitleDescription = postedActivitySubTitle
    )
}
