/*
 * Builds the autofill customization screen by creating a view model backed by a datastore for the
 * current context and rendering its view inside a PageView. The public composable only delegates
 * to the private, previewable one.
 */
@file:JvmName("AutofillCustomizationActivityKt")

package com.cynorix.mobile.android.settings.autofillcustomization

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.tooling.preview.Preview
import com.cynorix.mobile.android.datastore.AutofillDataStoreFactory
import com.cynorix.mobile.library.compose.composables.elements.PageView

@Preview
@Composable
private fun Content() {
    val context = LocalContext.current
    // Keyed on context, so the same view model is kept across recompositions and rebuilt only when
    // the context changes.
    val viewModel = remember(context) {
        AutofillCustomizationViewModelImplementation(
            datastore = AutofillDataStoreFactory(context),
            context = context
        )
    }
    PageView {
        AutofillCustomizationView(viewModel)
    }
}

@Composable
fun AutofillCustomizationPreview() {
    Content()
}
