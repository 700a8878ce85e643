/*
 * Renders a choice-benefits sub-page from a view model's state flow. A counter bar sits above a
 * selection view in the page body, and a footer holds add and remove buttons. The state is
 * collected as Compose state, so each new value recomposes every part that reads it. The footer
 * hands the same card model to the view model's add and remove methods.
 */
package com.cynorix.mobile.android.choicebenefits.composables

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.cynorix.mobile.android.AppResources
import com.cynorix.mobile.android.choicebenefits.viewmodel.ChoiceBenefitsSubPageViewModel
import com.cynorix.mobile.library.compose.composables.elements.PageView
import com.cynorix.mobile.library.compose.composables.elements.buttons.ButtonSection
import com.cynorix.mobile.library.compose.composables.elements.buttons.PrimaryButton
import com.cynorix.mobile.library.compose.composables.elements.buttons.SecondaryButton
import com.cynorix.mobile.library.compose.definitions.theme.AppTheme
import model.ChoiceBenefitCardModel

@Composable
fun ChoiceBenefitsSubPageView(subPageViewModel: ChoiceBenefitsSubPageViewModel) {
    // The `by` delegate reads the collected value, so each read subscribes this composable to
    // later emissions.
    val viewState by subPageViewModel.state.collectAsState()

    PageView(
        content = {
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // The counter bar takes plain Ints from the state. The bar itself does no checking
                // on them.
                SelectedBenefitsCounterBar(
                    maxNumberOfChoiceBenefits = viewState.b(),
                    numberOfSelectedChoiceBenefits = viewState.c()
                )
                // The same model from a() also goes to the footer buttons, so the buttons act on
                // the card shown here.
                ChoiceBenefitsSelectionView(viewState.a())
            }
        },
        footerButtons = {
            if (!viewState.d()) {
                // The footer is empty whenever d() returns true. Otherwise the add handler is
                // always passed, and the remove handler only when e() returns true.
                AddRemoveButtonSection(
                    viewState.a(),
                    subPageViewModel::addSelection,
                    if (viewState.e()) {
                        subPageViewModel::removeSelection
                    } else {
                        null
                    }
                )
            }
        }
    )
}

@Composable
private fun SelectedBenefitsCounterBar(
    maxNumberOfChoiceBenefits: Int,
    numberOfSelectedChoiceBenefits: Int
) {
    // The background comes before padding in the chain, so it also fills the padded edges.
    // SpaceBetween pushes the two texts to opposite ends of the row.
    Row(
        modifier = Modifier
            .background(AppTheme.b().o())
            .fillMaxWidth()
            .padding(
                horizontal = AppTheme.p(),
                vertical = AppTheme.d()
            ),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = stringResource(AppResources.V8),
            color = AppTheme.b().F(),
            style = AppTheme.c().u()
        )
        // The format arguments go selected count first, then the maximum. With 2 selected of 5,
        // stringResource gets (2, 5).
        Text(
            text = stringResource(
                AppResources.U8,
                numberOfSelectedChoiceBenefits,
                maxNumberOfChoiceBenefits
            ),
            color = AppTheme.b().F(),
            style = AppTheme.c().c()
        )
    }
}

// The remove button is only shown when a remove handler is given.
@Composable
private fun AddRemoveButtonSection(
    choiceBenefitCardModel: ChoiceBenefitCardModel,
    addSelectionOnClick: (ChoiceBenefitCardModel) -> Unit,
    removeSelectionOnClick: ((ChoiceBenefitCardModel) -> Unit)?
) {
    ButtonSection {
        // Each onClick lambda captures the model passed in, so a click sends the current card to
        // the handler.
        PrimaryButton(
            text = stringResource(AppResources.T0),
            onClick = { addSelectionOnClick(choiceBenefitCardModel) }
        )
        // The parameter is a val, so this null check smart-casts it to non-null inside the onClick
        // lambda.
        if (removeSelectionOnClick != null) {
            SecondaryButton(
                text = stringResource(AppResources.Qh),
                onClick = { removeSelectionOnClick(choiceBenefitCardModel) }
            )
        }
    }
}

@Composable
private fun ChoiceBenefitsSubPagePreview() {
    // Builds a new view model with its no-argument constructor and renders the full page from that
    // state.
    ChoiceBenefitsSubPageView(ChoiceBenefitsSubPageViewModel())
}
