/*
 * Renders the choice benefits landing page from the view model's flows: an optional error dialog
 * from errorState, then one of three views chosen by the screen state. The content state shows the
 * selection view, wired to view model actions and sharing one scroll state. The error-typed state
 * shows the summary view, reports to the host whether no benefits are selected, and tracks a
 * summary page load. The loading-typed state shows the sub-page view once a sub-page state exists,
 * while all navigation goes through caller-supplied lambdas.
 */
package com.cynorix.mobile.android.choicebenefits.composables

import androidx.compose.foundation.rememberScrollState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.res.stringResource
import com.cynorix.mobile.android.ResourceIds3
import com.cynorix.mobile.android.basemodule.flydeltaui.dialog.CustomAlertDialog
import com.cynorix.mobile.android.choicebenefits.model.ChoiceBenefitState.ChoiceBenefitContent
import com.cynorix.mobile.android.choicebenefits.model.ChoiceBenefitState.ChoiceBenefitError
import com.cynorix.mobile.android.choicebenefits.model.ChoiceBenefitState.ChoiceBenefitLoading
import com.cynorix.mobile.android.choicebenefits.viewmodel.ChoiceBenefitsLandingPageViewModel
import resources.StringIds

@Composable
fun ChoiceBenefitsLandingPageView(
    viewModel: ChoiceBenefitsLandingPageViewModel,
    navigateToUrl: (String, Boolean, Boolean, Boolean) -> Unit,
    navigateToChoiceBenefitsLink: () -> Unit,
    totalNumberOfRemainingChoicesEnabled: (Boolean) -> Unit = {}
) {
    // Remembered here rather than inside the selection view, so the scroll position survives
    // recompositions caused by cart updates.
    val scrollState = rememberScrollState()
    // A non-null value draws a dialog in addition to whatever the screen state renders below; null
    // draws no dialog.
    val errorModel = viewModel.errorState.collectAsState().value

    errorModel?.let {
        // The type string picks the texts: generic errors prefer the error's own message, partial
        // errors always use fixed strings, and any other type, null included, uses the default
        // title with the message when present.
        when (it.type) {
            "GENERIC_ERROR" -> {
                ErrorAlertContent(
                    stringResource(id = ResourceIds3.genericErrorTitle),
                    it.message ?: stringResource(id = ResourceIds3.genericErrorMessage),
                    stringResource(id = ResourceIds3.errorDialogButton)
                ) {
                    viewModel.handleError(it.type.orEmpty())
                }
            }

            "PARTIAL_ERROR" -> {
                ErrorAlertContent(
                    stringResource(id = ResourceIds3.partialErrorTitle),
                    stringResource(id = ResourceIds3.partialErrorMessage),
                    stringResource(id = ResourceIds3.errorDialogButton)
                ) {
                    viewModel.handleError(it.type.orEmpty())
                }
            }

            else -> {
                ErrorAlertContent(
                    stringResource(id = StringIds.defaultErrorTitle),
                    it.message ?: stringResource(id = ResourceIds3.defaultErrorMessage),
                    stringResource(id = ResourceIds3.errorDialogButton),
                ) {
                    // Unrecognised types are reported with an empty type, whereas the two named
                    // branches pass the type through.
                    viewModel.handleError("")
                }
            }
        }
    }



    // A null screen state draws nothing, so only a pending error dialog can appear.
    when (val screenState = viewModel.screenStateFlow.collectAsState().value) {
        is ChoiceBenefitContent -> {
            val cartContent = viewModel.cartStateFlow.collectAsState().value

            ChoiceBenefitsSelectionView(
                cartContent,
                { model, summaryTitle -> model?.let { viewModel.showSummaryPage(it, summaryTitle) } },
                viewModel::removeSelectedChoice,
                { viewModel.submitSelectedBenefits(it.orEmpty()) },
                { model -> model?.let { viewModel.showAllBenefitsAreSelected(it) } },
                viewModel::countSelectedChoices,
                scrollState
            )
        }

        is ChoiceBenefitError -> {
            val summaryData by viewModel.summaryStateFlow.collectAsState()
            ChoiceBenefitsSummaryView(
                summaryData,
                viewModel::selectBenefitTier,
                { url, firstFlag, secondFlag ->
                    navigateToUrl(url, firstFlag, secondFlag, false)
                },
                navigateToChoiceBenefitsLink
            )
            // Runs on every recomposition of this branch, so the host receives the current flag
            // each time the summary data changes.
            totalNumberOfRemainingChoicesEnabled(summaryData.isNoBenefitsSelected)
            // Keyed on Unit, this fires once when the branch enters composition, not on
            // recomposition; leaving the branch and coming back fires it again.
            LaunchedEffect(Unit) {
                viewModel.omniture.trackSummaryPageLoad()
            }
        }

        is ChoiceBenefitLoading -> {
            val subPageViewState =
                viewModel.subPageStateFlow.collectAsState().value

            // Nothing is drawn until the sub-page flow emits a non-null value.
            subPageViewState?.let {
                ChoiceBenefitsSubPageView(
                    subPageViewState,
                    { url, firstFlag, secondFlag, thirdFlag, linkName ->
                        // Only links that carry a tracking name are reported
                        linkName?.let {
                            viewModel.omniture.trackSubPageLinkClick(subPageViewState.benefitChoiceModel.title, it)
                        }
                        // Navigation happens whether or not a link name was tracked.
                        navigateToUrl(url, firstFlag, secondFlag, thirdFlag)
                    },
                    viewModel.benefitCallbacks
                )
            }
        }

        null -> Unit
    }
}

@Composable
fun ErrorAlertContent(
    title: String,
    body: String,
    buttonText: String,
    buttonClickListener: () -> Unit
) {
    CustomAlertDialog(title, body, buttonText, buttonClickListener)
}
