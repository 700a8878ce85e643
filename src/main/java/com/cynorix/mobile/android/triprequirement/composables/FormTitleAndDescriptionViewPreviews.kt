/*
 * Holds one preview of FormTitleAndDescriptionView, which fills title, description, subText and
 * linkText with placeholder strings matching their parameter names.
 */
package com.cynorix.mobile.android.triprequirement.composables

import androidx.compose.runtime.Composable

private object FormTitleAndDescriptionViewPreviews {

    val formTitleAndDescriptionPreview1: @Composable () -> Unit = {
        FormTitleAndDescriptionView(
            title = "title",
            description = "description",
            subText = "subText",
            linkText = "link"
        )
    }
}
