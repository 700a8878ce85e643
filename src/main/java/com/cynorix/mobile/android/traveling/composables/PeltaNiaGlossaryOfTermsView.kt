package com.cynorix.mobile.android.traveling.composables

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import com.cynorix.mobile.android.peltania.viewmodel.PeltaNiaTermsViewModel
import com.cynorix.mobile.library.compose.composables.elements.cardListView
import com.cynorix.mobile.library.compose.composables.elements.primaryCard
import com.cynorix.mobile.library.compose.definitions.theme.AirlineDimens

/**
 * The Sky Club glossary: each stored term with its definition, in one card. The terms are read
 * once per view model.
 */
@Composable
fun PeltaNiaGlossaryOfTermsView(viewModel: PeltaNiaTermsViewModel) {
    val terms = remember(viewModel) { viewModel.loadTerms() }
    Column(
        modifier = Modifier
            .verticalScroll(rememberScrollState())
            .padding(AirlineDimens.mediumPadding)
    ) {
        primaryCard {
            cardListView(data = terms) { term ->
                Column(verticalArrangement = Arrangement.spacedBy(AirlineDimens.smallMargin)) {
                    Text(text = term.name, style = AirlineDimens.fonts.subtitle)
                    Text(text = term.definition, style = AirlineDimens.fonts.body)
                }
            }
        }
    }
}
