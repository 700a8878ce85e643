/*
 * Renders the bag-type step of the baggage form: a picker of bag types, a two-column grid of
 * sub-type tiles and a continue button, plus a preview that wires the screen to a view model
 * holding one sample form. BaggageTypeView reads the form state from the view model and looks up
 * the form for the selected attribute key. Only when that form has a control with id "bagType"
 * does it render the other pieces. Picking from the picker calls selectBagType, and tapping a tile
 * calls setBagType2 with the sub-type name and then selectBagTypeIndex with its position. The grid
 * marks a tile selected by comparing its position with the stored index, and VerticalGrid places
 * the tiles row by row.
 */
package com.cynorix.mobile.android.bso.baggage.composables

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Check
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.lifecycle.SavedStateHandle
import com.cynorix.mobile.android.bso.baggage.DimensionResources
import com.cynorix.mobile.android.bso.baggage.StringResources
import com.cynorix.mobile.android.bso.baggage.viewmodel.BaggageFormViewModel
import com.cynorix.mobile.android.core.commons.util.CountryData
import com.cynorix.mobile.android.core.domain.addressfields.AddressFieldsDataSource
import com.cynorix.mobile.android.core.domain.formwizard.FormWizardDataSource
import com.cynorix.mobile.android.core.domain.formwizard.response.AdditionalData
import com.cynorix.mobile.android.core.domain.formwizard.response.Api
import com.cynorix.mobile.android.core.domain.formwizard.response.Attributes
import com.cynorix.mobile.android.core.domain.formwizard.response.BagSubTypes
import com.cynorix.mobile.android.core.domain.formwizard.response.BagType
import com.cynorix.mobile.android.core.domain.formwizard.response.BagTypeData
import com.cynorix.mobile.android.core.domain.formwizard.response.Form
import com.cynorix.mobile.android.core.domain.formwizard.response.FormControl
import com.cynorix.mobile.android.core.domain.formwizard.response.FormTracking
import com.cynorix.mobile.android.core.domain.formwizard.response.FormTrackingAction
import com.cynorix.mobile.android.core.domain.formwizard.response.FormTrackingState
import com.cynorix.mobile.android.core.domain.formwizard.response.FormWizardResponse
import com.cynorix.mobile.android.core.domain.formwizard.response.Info
import com.cynorix.mobile.android.core.domain.formwizard.response.Method
import com.cynorix.mobile.android.core.domain.formwizard.response.OriginatorControl
import com.cynorix.mobile.android.core.domain.formwizard.response.ReviewReport
import com.cynorix.mobile.android.core.domain.formwizard.response.RowSectionValidationRule
import com.cynorix.mobile.android.core.domain.formwizard.response.SelectionCheckInCollectionView
import com.cynorix.mobile.android.core.domain.formwizard.response.SubmitAction
import com.cynorix.mobile.android.core.domain.formwizard.response.Tracking
import com.cynorix.mobile.android.core.domain.formwizard.response.TrackingAction
import com.cynorix.mobile.android.core.domain.formwizard.response.TrackingState
import com.cynorix.mobile.android.core.domain.formwizard.response.TransitionInfo
import com.cynorix.mobile.android.core.domain.formwizard.response.Validations
import com.cynorix.mobile.android.core.domain.formwizard.response.WizardDismissAlert
import com.cynorix.mobile.android.core.domain.profile.MyProfileDataSource
import com.cynorix.mobile.library.compose.composables.elements.ImageTitle
import com.cynorix.mobile.library.compose.composables.elements.PageView
import com.cynorix.mobile.library.compose.composables.elements.PrimaryImage
import com.cynorix.mobile.library.compose.composables.elements.TextFieldType
import com.cynorix.mobile.library.compose.composables.elements.TextFieldViewModel
import com.cynorix.mobile.library.compose.composables.elements.buttons.PrimaryButton
import com.cynorix.mobile.library.compose.composables.elements.buttons.buttonSection
import com.cynorix.mobile.library.compose.composables.elements.primaryTextField
import com.cynorix.mobile.library.compose.composables.icons.IconItem
import com.cynorix.mobile.library.compose.definitions.theme.AirlineDimens
import designsystem.DimensionIds

@Composable
private fun BaggageTypePreview() {
    // The saved state carries the bag id and last name the view model is built with; the form id
    // below ends with the same bag id.
    val savedStateHandle = SavedStateHandle(
        mapOf(
            "bagId" to "8006064009", "lastName" to "ToLGA", "isSearchByTagNumber" to false
        )
    )

    // Three sub-types that differ only in name, made by copy, so the grid shows one full row plus
    // one tile on the next row.
    val bagItems1 = BagSubTypes("Horizontal design suitcase Non-expendable", "", "")
    val bagItems2 = bagItems1.copy(name = "Upright Design")
    val bagItems3 = bagItems2.copy(name = "Briefcase")

    // A single bag type named "Zipper", the same name selectBagType is called with below.
    val bagTypeModalData = BagType(type = "Zipper", bagSubTypes = listOf(bagItems1, bagItems2, bagItems3))
    val bagData = BagTypeData(bagTypeModalData = listOf(bagTypeModalData))
    val context = LocalContext.current
    val viewModel =
        BaggageFormViewModel(
            AddressFieldsDataSource(), FormWizardDataSource(), MyProfileDataSource(), CountryData(context),
            savedStateHandle
        )

    // The control carries "bagType" among its values and holds the bag type data built above;
    // BaggageTypeView draws nothing unless a control's id equals "bagType".
    val control = FormControl("","","","","","bagType",
        Info("",""), OriginatorControl("",""), "", emptyList(),
        Validations(SelectionCheckInCollectionView(RowSectionValidationRule(0,""),
            RowSectionValidationRule(0, "") , RowSectionValidationRule(0, ""))), emptyList(),Attributes("", emptyList(), "Enter Additional Description"),bagData, "")

    // Sets the wizard response by hand with one form holding the control above; that form's
    // TransitionInfo is where BaggageTypeView reads the button text from.
    viewModel.wizardResponse = FormWizardResponse(
            forms = listOf(
                Form("baggage_description_8006064009", AdditionalData("","","",""),"","","","", emptyList(), emptyList(),"",
                    listOf(control), emptyList(), FormTracking("", FormTrackingAction("",""), FormTrackingState("")),"", TransitionInfo("Continue"),"")),
            submitAction = SubmitAction(Api("","","", Method.POST,"")),
            wizardAlert = WizardDismissAlert("","","",""),
            reviewReport = ReviewReport(transitionInfo = TransitionInfo(""),"", emptyList(),"", tracking = Tracking("", TrackingState(""), TrackingAction("","")))
            )

    viewModel.selectBagType("Zipper")
    // The navigation callback is empty, so the button does nothing in the preview.
    BaggageTypeView(viewModel = viewModel, onNavigateToBaggageDescription = {

    })

}

/**
 * Draws one sub-type tile; index is its position in the list and decides both its margins and,
 * through setCurrentBagTypeIndex, which position is stored as selected.
 */
@Composable
private fun BagTypeContainer(
    index: Int,
    setCurrentBagTypeSelected: (String) -> Unit,
    sections: BagSubTypes,
    setCurrentBagTypeIndex: (Int) -> Unit,
    isSelected: Boolean,
    cdnServerUrl: String
) {
    // First row has no top margin
    val padding = if (index < 2) {
        // Indices 0 and 1 fill the first row of the two-column grid; from index 2 on each tile
        // gets smallMargin above, e.g. index 3 sits in the second row.
        AirlineDimens.noMargin
    } else {
        AirlineDimens.smallMargin
    }

    // Even indices are the left column and odd ones the right, so the left tile gets an end margin
    // and the right tile a start margin, giving a gap of two xSmallMargin between columns and none
    // at the outer edges; index 3 gets start xSmallMargin and end noMargin.
    val startMargin = if (index % 2 == 0) {
        AirlineDimens.noMargin
    } else {
        AirlineDimens.xSmallMargin
    }

    val EndMargin = if (index % 2 == 0) {
        AirlineDimens.xSmallMargin
    } else {
        AirlineDimens.noMargin
    }

    Box(
        modifier = Modifier
            .padding(
                start = startMargin,
                top = padding,
                end = EndMargin
            )
            .fillMaxWidth()
            .height(dimensionResource(id = DimensionResources.bagTypeContainerHeight))
            .border(
                dimensionResource(id = DimensionIds.borderWidth),
                if (isSelected) {
                    // The border keeps its width when unselected and only turns transparent, so
                    // selecting a tile does not change its size.
                    AirlineDimens.getColors().selectedBorder()
                } else {
                    colorResource(id = android.R.color.transparent)
                }
            )
            .clickable {
                // The name is passed before the index, so the view model receives the sub-type
                // name and its grid position from the same tile.
                setCurrentBagTypeSelected(sections.name)
                setCurrentBagTypeIndex(index)
            }

            .background(
                color = if (isSelected)
                    AirlineDimens.getColors().selectedBackground()
                else
                    AirlineDimens.getColors().unselectedBackground()
            )
            .padding(AirlineDimens.smallMargin),
        contentAlignment = Alignment.TopStart
    ) {
        // Builds the image URL by formatting the string resource with cdnServerUrl, the sub-type's
        // url and the "@Android.png" suffix.
        val baseUrl = stringResource(
            StringResources.bagTypeImageUrl, cdnServerUrl, sections.url,
            "@Android.png"
        )

        val img = IconItem(baseUrl, contentDescription = stringResource(id =
        StringResources.bagTypeImageDescription))

        Column(
            modifier = Modifier
                .fillMaxSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // weight(1f) gives the image whatever height the label leaves inside the fixed tile
            // height.
            PrimaryImage(
                model = img,
                modifier = Modifier
                    .weight(1f),
                alignment = Alignment.Center,
            )

            Text(
                text = sections.name,
                style = AirlineDimens.getFonts().tileLabel(),
                textAlign = TextAlign.Center,
            )
        }

        // The check mark is aligned to the Box's top end, over the column, and is only drawn for
        // the selected tile.
        if (isSelected) {
            Icon(
                imageVector = Icons.Outlined.Check,
                contentDescription = null,
                modifier = Modifier
                    .align(Alignment.TopEnd)
                    .size(dimensionResource(id = DimensionResources.checkIconSize))
                ,tint = AirlineDimens.getColors().checkTint(),
            )
        }

    }
}

/**
 * Shows the control's label as a section title, then a picker with the fixed title "BAG TYPE"; it
 * displays bagType as its current value and hands the chosen text to setBagType.
 */
@Composable
private fun BaggageTypeDropDown(
    title: String,
    setBagType: (String) -> Unit,
    bagType: String,
    bagTypeData: List<BagType>
) {
    Text(
        text = title,
        style = AirlineDimens.getFonts().sectionTitle()
    )


   // One option per BagType, titled with its type and kept in list order; an empty list gives a
   // picker with no options.
   val spinnerItems = bagTypeData.map {
       ImageTitle(title = it.type)
   }.toMutableList()


    primaryTextField(
        TextFieldViewModel(
            type = TextFieldType.PICKER,
            value = bagType,
            options = spinnerItems,
            title = "BAG TYPE",
            hint = "",
            onOptionSelected = {
                setBagType(it)
            }
        )
    )
}

/**
 * Lays the sub-types out in a two-column VerticalGrid; a tile is selected only when
 * bagTypeSelected is non-empty and bagTypeIndex equals its position, so a null index or an empty
 * bag type leaves every tile unselected.
 */
@Composable
private fun BaggageTypeList(
    bagSubTypeList: List<BagSubTypes>,
    bagTypeSelected: String,
    bagTypeIndex: Int?,
    setCurrentBagTypeSelected: (String) -> Unit,
    setCurrentBagTypeIndex: (Int) -> Unit,
    cdnServerUrl: String,
) {
    VerticalGrid {
        bagSubTypeList.forEachIndexed { index, sections ->
            BagTypeContainer(index, setCurrentBagTypeSelected, sections, setCurrentBagTypeIndex,
                bagTypeSelected.isNotEmpty() && bagTypeIndex != null &&  bagTypeIndex == index, cdnServerUrl)
        }
    }

}

/**
 * BaggageTypeView is a composable function that displays the baggage type view.
 */
@Composable
fun BaggageTypeView(
    viewModel: BaggageFormViewModel,
    onNavigateToBaggageDescription: () -> Unit
) {
   // getFormState2 supplies the selected attribute index, the picker value in comments, the
   // sub-type list and the selected tile index in maxBags.
   val uiForm = viewModel.getFormState2()

    PageView {
        Column(
            verticalArrangement = Arrangement.spacedBy(AirlineDimens.mediumMargin),
            horizontalAlignment = Alignment.Start,
        ) {

            // Looks up the form by the attribute key at selectedIndex; elementAt throws
            // IndexOutOfBoundsException when selectedIndex is outside the keys, and keys follow
            // the attributes map's iteration order.
            val form = viewModel.getBagDescriptionForm(uiForm.attributes.keys.elementAt(uiForm.selectedIndex))

            // Without a control whose id is "bagType" the column stays empty, including the
            // continue button.
            form.controls.firstOrNull { it.id == "bagType" }?.let {
                BaggageTypeDropDown(
                    title = it.label,
                    setBagType = { selectedItem: String ->
                        viewModel.selectBagType(selectedItem)
                    },
                    bagType = uiForm.comments,
                    bagTypeData = it.bagType.bagTypeModalData
                )
                // The tile list comes from uiForm rather than from the control, and
                // getSelectedBagType falls back to an empty string so the image URL is still
                // built.
                BaggageTypeList(
                    bagSubTypeList = uiForm.bagSubTypes,
                    bagTypeSelected = viewModel.getCurrentDescription().bagType,
                    bagTypeIndex = uiForm.maxBags,
                    setCurrentBagTypeSelected = viewModel::setBagType2,
                    setCurrentBagTypeIndex = viewModel::selectBagTypeIndex,
                    cdnServerUrl = viewModel.getSelectedBagType() ?: ""
                )

                //Bottom Button
                buttonSection {
                    // The button only calls the navigation callback; it does not check that a tile
                    // has been selected.
                    PrimaryButton(
                        text = form.transitionInfo.buttonText,
                        contentDescription = form.transitionInfo.buttonText
                    ) {
                        onNavigateToBaggageDescription.invoke()
                    }
                }

            }
        }
    }

}

/**
 * Measures every child at an equal share of the width and places them left to right, wrapping
 * after each group of columns children; columns must be positive, as both the division and the
 * modulo below throw ArithmeticException on zero.
 */
@Composable
private fun VerticalGrid(
    modifier: Modifier = Modifier,
    columns: Int = 2,
    content: @Composable () -> Unit
) {
    Layout(content = content, modifier = modifier) { measurables, constraints ->
        val itemWidth = constraints.maxWidth / columns
        // Both min and max width are fixed to itemWidth, an integer division, so e.g. 1081 px
        // across 2 columns gives 540 px tiles and leaves 1 px unused on the end side.
        val itemConstraints = constraints.copy(minWidth = itemWidth, maxWidth = itemWidth)
        val placeables = measurables.map { measurable ->
            measurable.measure(itemConstraints)
        }

        // Calculate the required height for the grid
        val columnHeights = Array(columns) { 0 }
        // Sums heights per column; e.g. five 100 px tiles give columns of 300 and 200 px, so the
        // grid is 300 px tall. This matches the row-by-row placement below only while tiles in a
        // row share a height, which BagTypeContainer's fixed height gives.
        placeables.forEachIndexed { index, placeable ->
            val column = index % columns
            columnHeights[column] += placeable.height
        }

        // maxOrNull is null only for an empty array; with no children every column stays 0, so the
        // grid height is 0.
        val height = columnHeights.maxOrNull() ?: constraints.minHeight
        // Capped at maxHeight; children beyond that height are still placed at their row offsets.
        val finalHeight = height.coerceAtMost(constraints.maxHeight)

        // Layout the items
        layout(constraints.maxWidth, finalHeight) {
            var y = 0
            var maxHeightInRow = 0

            placeables.forEachIndexed { index, placeable ->
                val column = index % columns
                // placeRelative mirrors x in right-to-left layouts, so column 0 sits at the right
                // edge there.
                placeable.placeRelative(x = column * itemWidth, y = y)
                maxHeightInRow = maxOf(maxHeightInRow, placeable.height)

                // Advances y by the tallest tile of the finished row; in the five-tile example
                // tiles land at y 0, 0, 100, 100 and 200, and the last partial row needs no
                // advance.
                if (column == columns - 1) {
                    // Move to the next row
                    y += maxHeightInRow
                    maxHeightInRow = 0
                }
            }
        }
    }
}
