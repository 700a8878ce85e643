/*
 * Shows a terms-and-conditions section whose title and body text come from a
 * TermsAndConditionsViewModel, with the body tagged so UI tests can find it.
 * TermsAndConditionsView reads termsTitle and termsBody and places the body Text inside a
 * PageSectionView, which sits in a spaced Column. The preview composable wraps the view in a
 * PageView and fills it with the mock model from getTermsViewModels.
 */
package com.cynorix.mobile.android.booking.composables.checkout.subcomponents

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import com.cynorix.mobile.android.booking.viewmodel.TermsAndConditionsViewModel
import com.cynorix.mobile.library.compose.composables.elements.PageSectionView
import com.cynorix.mobile.library.compose.composables.elements.PageView
import com.cynorix.mobile.library.compose.definitions.theme.AirlineDimens

/**
 * Any test that finds the body node by tag must use exactly this string, so changing it here means
 * changing those lookups too.
 */
private const val TERMS_AND_CONDITIONS_SECTION_BODY_TEST_TAG = "Terms and Conditions Section Body"

@Composable
private fun TermsViewPreview() {
    PageView {
        // Uses the mock model, so the preview needs no real terms data.
        TermsAndConditionsView(getTermsViewModels())
    }
}

@Composable
fun TermsAndConditionsView(termsAndConditionsViewModel: TermsAndConditionsViewModel) {
    // spacedBy only adds gaps between children. With the single section here, the smallIconSize
    // gap has no visible effect until more children are added.
    Column(verticalArrangement = Arrangement.spacedBy(AirlineDimens.smallIconSize)) {
        PageSectionView(
            title = termsAndConditionsViewModel.termsTitle
        ) {
            // The whole body is one Text, so newline pairs in termsBody (as in the mock text)
            // appear as paragraph breaks rather than separate elements.
            Text(
                text = termsAndConditionsViewModel.termsBody,
                modifier = Modifier.testTag(TERMS_AND_CONDITIONS_SECTION_BODY_TEST_TAG),
                style = AirlineDimens.typography.body
            )
        }
    }
}


// Mock data
fun getTermsViewModels() = TermsAndConditionsViewModel(
    "Terms and Conditions",
    "Lorem ipsum dolor sit amet, consectetur adipiscing elit, sed do eiusmod tempor incididunt ut labore et dolore magna aliqua. Lectus vestibulum mattis ullamcorper velit sed ullamcorper. Semper quis lectus nulla at volutpat diam ut venenatis tellus. Cursus euismod quis viverra nibh cras pulvinar mattis. Et tortor at risus viverra. Ut lectus arcu bibendum at varius vel. Morbi tincidunt augue interdum velit euismod in pellentesque. \n\nOrci porta non pulvinar neque laoreet suspendisse interdum consectetur. Vitae proin sagittis nisl rhoncus mattis rhoncus. Libero id faucibus nisl tincidunt eget nullam. Vel quam elementum pulvinar etiam non quam. Dui vivamus arcu felis bibendum ut tristique et.\n\nIaculis at erat pellentesque adipiscing commodo. Rutrum tellus pellentesque eu tincidunt tortor aliquam nulla. Facilisis sed odio morbi quis commodo odio aenean sed adipiscing. Potenti nullam ac tortor vitae purus faucibus ornare suspendisse sed. Vel elit scelerisque mauris pellentesque\n\n"
)
