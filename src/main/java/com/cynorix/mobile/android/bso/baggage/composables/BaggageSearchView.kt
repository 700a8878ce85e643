/*
 * Builds the baggage search screen: a form for searching by bag tag or file reference plus last
 * name, and a list of recent searches below it. BaggageSearchView reads the form state from
 * BaggageSearchViewModel and passes it to BaggageSearchTextFields, which writes user edits and
 * scanner results back into that shared state. Pressing search either turns on error display
 * through the view model or calls onNavigateToTracking with the bag ID, last name and a bag-tag
 * flag. Tapping a recent search calls the same callback. The camera icon on the bag tag field
 * opens ScannerActivity, and the launcher returns its scanned value to the form.
 */
package com.cynorix.mobile.android.bso.baggage.composables

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Delete
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.core.app.ActivityOptionsCompat
import baggage2.BaggageTracker
import com.cynorix.mobile.android.basemodule.commons.scanner.model.BarcodeScannable
import com.cynorix.mobile.android.basemodule.commons.scanner.model.ScannerType
import com.cynorix.mobile.android.basemodule.commons.scanner.view.ScannerActivity
import com.cynorix.mobile.android.bso.baggage.StringResources
import com.cynorix.mobile.android.bso.baggage.database.RecentBagSearch
import com.cynorix.mobile.android.bso.baggage.viewmodel.BaggageSearchType
import com.cynorix.mobile.android.bso.baggage.viewmodel.BaggageSearchViewModel
import com.cynorix.mobile.android.bso.baggage.viewmodel.BaggageSearchViewModel.Companion.BaggageSearchForm
import com.cynorix.mobile.library.compose.composables.elements.ImageTitle
import com.cynorix.mobile.library.compose.composables.elements.TextFieldType
import com.cynorix.mobile.library.compose.composables.elements.TextFieldViewModel
import com.cynorix.mobile.library.compose.composables.elements.PageView
import com.cynorix.mobile.library.compose.composables.elements.cardListView
import com.cynorix.mobile.library.compose.composables.elements.primaryCard
import com.cynorix.mobile.library.compose.composables.elements.primaryTextField
import com.cynorix.mobile.library.compose.composables.elements.buttons.PrimaryButton
import com.cynorix.mobile.library.compose.definitions.controls.ControlState
import com.cynorix.mobile.library.compose.definitions.theme.AirlineDimens
import routes.Route
import resources.AnimResources
import resources.DimensionIds

/**
 * Opens the barcode scanner in baggage mode with custom enter and exit animations; the scan comes
 * back through the launcher's callback, not as a return value.
 */
private fun startBaggageScanActivity(
    context: Context,
    launcher: ManagedActivityResultLauncher<Intent, ActivityResult>
) {
    val compat =
        ActivityOptionsCompat.makeCustomAnimation(
            context,
            AnimResources.enterAnim,
            AnimResources.exitAnim
        )
    val intent = Intent(context, ScannerActivity::class.java)
    // The scan type extra is what puts ScannerActivity in baggage mode, and the second extra turns
    // on its exit animation.
    intent.putExtra(ScannerActivity.EXTRA_SCAN_TYPE, ScannerType.BAGGAGE.extraValue)
    intent.putExtra(ScannerActivity.EXTRA_SHOW_EXIT_ANIMATION, true)
    launcher.launch(intent, compat)
}


/**
 * Maps each search type to its localized label; the exhaustive when means a new BaggageSearchType
 * value will not compile until it gets a branch here.
 */
@Composable
private fun searchTypeString(type: BaggageSearchType): String {
    return when (type) {
        BaggageSearchType.BagTagNumber -> stringResource(StringResources.searchTypeBagTag)
        BaggageSearchType.FileReferenceNumber -> stringResource(StringResources.searchTypeFileReference)
    }
}


/**
 * Draws the picker, ID and last-name fields and the search button. It reads every value from the
 * shared form state and writes edits straight back into it, so the caller's onBagSearch sees the
 * latest input.
 */
@Composable
private fun BaggageSearchTextFields(
    baggageTrackingObject: BaggageTracker,
    state: BaggageSearchForm,
    onBagSearch: () -> Unit,
    setBagTagScan: (String) -> Unit
) {
    // Each delegate reads the form's Compose state, so a change made here or by the view model
    // recomposes these fields.
    val searchType by remember { state.searchType }
    val bagId by remember { state.bagId }
    val lastName by remember { state.lastName }
    val searchEnabled by remember { state.searchEnabled }
    val bagIdValid by remember { state.bagIdValid }
    val lastNameValid by remember { state.lastNameValid }
    val searchEnabledState by remember { state.searchEnabledState }

    // The label map lets a picker selection, which arrives as text, be turned back into its enum
    // value.
    val searchTypeStrings = BaggageSearchType.values().associateWith {
        searchTypeString(it)
    }
    val searchTypeText = searchTypeString(searchType)

    val searchTypeTextFieldModel = TextFieldViewModel(
        type = TextFieldType.PICKER,
        value = searchTypeText,
        title = stringResource(StringResources.searchTypeLabel),
        options = BaggageSearchType.values().map {
            // The fallback to an empty title only applies if a type has no label in the map.
            ImageTitle(title = searchTypeStrings[it] ?: "")
        }.toMutableList(),
        onOptionSelected = { selection ->
            state.searchType.value = BaggageSearchType.values().first { type ->
                searchTypeStrings[type] == selection
            }
        }
    )
    val context = LocalContext.current

    val baggageScanActivityResult = rememberLauncherForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { activityResult ->
        val data = activityResult.data
        // Cancelled scans and results without data are ignored, so the bag ID keeps its current
        // value.
        if ((data != null) && (activityResult.resultCode == Activity.RESULT_OK)) {
            val model = data.getParcelableExtra<BarcodeScannable>(ScannerActivity.EXTRA_SCANNABLE)

            // If the result has no scannable, an empty string is passed on, which clears the bag
            // ID.
            setBagTagScan(model?.rawValue ?: "")
        }
    }
    // Errors stay hidden until a search is attempted. For example, pressing search with an invalid
    // bag ID sets searchEnabled, and this field then turns ERROR until the ID becomes valid.
    val bagIdState = if (searchEnabled && !bagIdValid) {
        ControlState.ERROR
    } else ControlState.NORMAL

    val hint = when (searchType) {
        BaggageSearchType.BagTagNumber -> stringResource(StringResources.bagTagHint)
        BaggageSearchType.FileReferenceNumber -> stringResource(StringResources.fileReferenceHint)
    }
    val type =
        if (searchType == BaggageSearchType.BagTagNumber) {
            // Only bag tag searches get the camera icon, so the scanner can be opened only in that
            // mode.
            TextFieldType.CAMERA
        } else {
            TextFieldType.NORMAL
        }
    val editTrackBagsTextFieldModel = TextFieldViewModel(
        controlState = bagIdState,
        type = type,
        value = bagId,
        title = searchTypeText,
        hint = hint,
        onIconClicked = {
            startBaggageScanActivity(context, baggageScanActivityResult)
        },
        onValueChange = {
            state.bagId.value = it
        }
    )

    val lastNameTextFieldModel = TextFieldViewModel(
        controlState = if (searchEnabled && !lastNameValid) {
            ControlState.ERROR
        } else ControlState.NORMAL,
        value = lastName,
        title = stringResource(StringResources.lastNameLabel),
        hint = stringResource(StringResources.lastNameHint),
        onValueChange = {
            state.lastName.value = it
        }
    )

    primaryTextField(textFieldViewModel = searchTypeTextFieldModel)
    primaryTextField(textFieldViewModel = editTrackBagsTextFieldModel)
    primaryTextField(textFieldViewModel = lastNameTextFieldModel)

    val str = stringResource(StringResources.searchButton)
    PrimaryButton(
        text = str,
        enabled = searchEnabledState
    ) {
        // The search event is tracked on every press, even when the form is invalid and no
        // navigation happens.
        onBagSearch()
        baggageTrackingObject.trackBagSearchEvent()
    }
}

/**
 * Screen entry point. The third argument of onNavigateToTracking is true for a bag tag search and
 * false for a file reference search.
 */
@Composable
fun BaggageSearchView(
    viewModel: BaggageSearchViewModel,
    onNavigateToTracking: (
        bagId: String,
        lastName: String,
        type: Boolean
    ) -> Unit
) {
    // The same form object is shared with BaggageSearchTextFields, so both read and write one set
    // of state values.
    val uiForm = viewModel.getSearchForm()
    val searchType by remember { uiForm.searchType }
    val bagId by remember { uiForm.bagId }
    val lastName by remember { uiForm.lastName }
    val isFormValid by remember { uiForm.formValidState }

    // Recent searches come from LiveData, so the value is null until the first emission.
    val recentSearches = viewModel.getRecentSearches().observeAsState()
    val context = LocalContext.current
    // Passing this to BaggageSearchTextFields below reads the delegate, so the tracker is built
    // from this context during composition.
    val baggageTrackingObject by lazy {
        BaggageTracker(context)
    }

    PageView {
        primaryCard {
            // The route string is used as the test tag so UI tests can find the search form.
            Column(
                modifier = Modifier.testTag(Route.SearchRoute.route),
                verticalArrangement = Arrangement.spacedBy(AirlineDimens.mediumMargin)
            ) {
                BaggageSearchTextFields(
                    baggageTrackingObject,
                    state = uiForm,

                    onBagSearch = {
                        if (!isFormValid) {
                            // An invalid submit only switches on error display; the form's own
                            // validity state decides which fields turn red.
                            viewModel.setSearchEnabled(true)
                        } else {
                            // Navigation uses the values read at the last composition, which are
                            // current because every edit recomposes this screen.
                            onNavigateToTracking(
                                bagId,
                                lastName,
                                searchType == BaggageSearchType.BagTagNumber
                            )
                        }
                    },
                    setBagTagScan = { bagId ->
                        viewModel.setBagId(bagId)
                    }
                )
            }
        }
        // The header and list are skipped both before the LiveData emits and when there are no
        // stored searches.
        if (recentSearches.value != null && recentSearches.value!!.isNotEmpty()) {
            RecentSearches(
                onRecentSearch = { lastName, isBagTag, bagTag ->
                    onNavigateToTracking(
                        bagTag,
                        lastName,
                        isBagTag
                    )

                    baggageTrackingObject.trackRecentSearch()

                },
                recentSearches = recentSearches.value ?: emptyList(),
                onDelete = {
                    viewModel.deleteRecentSearch()
                }
            )
        }
    }
}

/**
 * Shows the recent searches title with a delete icon; the icon's tap handler is its only action.
 */
@Composable
private fun RecentSearchHeader(
    deleteRecentSearch: () -> Unit
) {

    // SpaceBetween keeps the title at the start and the icon at the end of the full-width row.
    Row(
        modifier = Modifier
            .padding(top = dimensionResource(DimensionIds.headerTopPadding))
            .fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.Top
    ) {
        Text(
            text = stringResource(StringResources.recentSearchesTitle)
        )
        Icon(
            imageVector = Icons.Outlined.Delete,
            contentDescription = stringResource(StringResources.deleteRecentSearches),
            modifier = Modifier
                .size(dimensionResource(DimensionIds.iconSize))
                .clickable {
                    deleteRecentSearch()
                },
            tint = AirlineDimens.colors.iconColor
        )
    }
}

/**
 * Lists the stored searches under their header. Each row calls onRecentSearch with the search's
 * last name, its bag-tag flag and its bag tag, in that order, whatever the parameter names say.
 */
@Composable
private fun RecentSearches(
    onRecentSearch: (
        bagNumber: String,
        fileReferenceNumber: Boolean,
        name: String
    ) -> Unit,
    recentSearches: List<RecentBagSearch>,
    onDelete: () -> Unit
) {

    RecentSearchHeader(onDelete)
    primaryCard {
        cardListView(
            padding = AirlineDimens.smallMargin,
            data = recentSearches
        ) { search ->
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .clickable {
                        onRecentSearch(
                            search.lastName,
                            search.searchByTagNumber,
                            search.bagTag
                        )
                    },
                verticalArrangement = Arrangement.Top
            ) {

                // Shows the bag tag above the last name in each row.
                Text(
                    text = search.bagTag,
                    style = AirlineDimens.fonts.body
                )
                Text(
                    text = search.lastName,
                    style = AirlineDimens.fonts.body
                )
            }
        }
    }
}
