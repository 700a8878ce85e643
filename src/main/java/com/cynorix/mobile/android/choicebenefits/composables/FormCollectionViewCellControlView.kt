/*
 * Renders a radio list of promotion options taken from a form collection control, and keeps one
 * shared SelectedChoiceBenefit state in step with the chosen row. CollectionComponent keeps only
 * rows whose id matches a promotion code. It remembers the selected row, pads the recipient list,
 * then draws SelectChoiceBenefitCollection. Each radio row shows a title and an optional link.
 * Only the selected row that has nested controls also shows a form, once per gift slot. Field view
 * models are written back into the shared recipients and charityMap, and a new selection clears
 * them according to its promotion type.
 */
package com.cynorix.mobile.android.choicebenefits.composables

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.cynorix.form.builder.model.CustomDataInputControl
import com.cynorix.form.builder.model.DropDownControl
import com.cynorix.form.builder.model.EditTextControl
import com.cynorix.form.builder.model.FormCollectionViewCellControl
import com.cynorix.form.builder.model.FormControl
import com.cynorix.mobile.android.baggage.model.CollectionRows
import com.cynorix.mobile.android.choicebenefits.model.CharityGroups
import com.cynorix.mobile.android.choicebenefits.model.ChoiceBenefitFormData
import com.cynorix.mobile.android.choicebenefits.model.ChoiceBenefitItem
import com.cynorix.mobile.android.choicebenefits.model.FormDataRecipient
import com.cynorix.mobile.android.choicebenefits.model.SelectedChoiceBenefit
import com.cynorix.mobile.android.choicebenefits.model.Validation2
import com.cynorix.mobile.android.choicebenefits.model.params.BenefitSelectionParams
import com.cynorix.mobile.android.choicebenefits.model.params.CharityContext
import com.cynorix.mobile.android.choicebenefits.model.params.CollectionComponentParams
import com.cynorix.mobile.android.choicebenefits.model.params.ControlConfig
import com.cynorix.mobile.android.choicebenefits.model.params.CustomDataInputParams
import com.cynorix.mobile.android.choicebenefits.model.params.toConfig
import com.cynorix.mobile.library.compose.composables.elements.ImageTitle
import com.cynorix.mobile.library.compose.composables.elements.PrimaryRadioGroup
import com.cynorix.mobile.library.compose.composables.elements.TextFieldViewModel
import com.cynorix.mobile.library.compose.composables.elements.TextFieldType
import com.cynorix.mobile.library.compose.composables.elements.primaryTextField
import com.cynorix.mobile.library.compose.composables.elements.buttons.SizedNavigationLink
import com.cynorix.mobile.library.compose.definitions.controls.ControlState
import com.cynorix.mobile.library.compose.definitions.theme.AirlineDimens

/**
 * A row shows its form only when all three hold: the option has a promotion code, the selected
 * row's id equals that code, and the row has nested controls. In any other case only the header is
 * drawn.
 */
private fun hasSelectedNestedControls(
    choicePromotionOption: ChoiceBenefitItem?,
    nestedControls: List<FormControl>,
    selection: MutableState<CollectionRows?>
): Boolean {
    return choicePromotionOption?.promotionCode != null &&
            selection.value?.id == choicePromotionOption.promotionCode &&
            nestedControls.isNotEmpty()
}

/**
 * Runs on each composition of CollectionComponent, not just once. For a null selection the stored
 * code becomes "". With no matching option, one gift slot and a total of 1 are assumed.
 */
private fun syncSelectedOption(
    params: CollectionComponentParams,
    selection: MutableState<CollectionRows?>
) {
    val choice = params.promotionOptions.firstOrNull {
        it.promotionCode == selection.value?.id
    }
    // Recipients and charityMap carry over into the new form data, so field view models registered
    // earlier stay in place.
    params.selectedChoiceBenefit.value = params.selectedChoiceBenefit.value.copy(

        selectedPromotionCode = selection.value?.id ?: "",
        formData = ChoiceBenefitFormData(
            recipients = params.selectedChoiceBenefit.value.formData.recipients.let { existing ->
                existing + List(((choice?.giftSelectionNum ?: 1) - existing.size).coerceAtLeast(0)){
                    FormDataRecipient()
                }
            },
            charityMap = params.selectedChoiceBenefit.value.formData.charityMap,
            totalChoicesUsedPerSelection = choice?.totalChoicesUsedPerSelection ?: 1
        ),
        totalChoicesUsedPerSelection = choice?.totalChoicesUsedPerSelection ?: 1
    )
}

@Composable
private fun BenefitFormContent(
    choicePromotionOption: ChoiceBenefitItem?,
    nestedControls: List<FormControl>,
    params: BenefitSelectionParams
) {
    // Each repetition is one gift slot, and its index selects the recipient it edits. Example:
    // giftSelectionNum 2 gives slots 0 and 1. A missing option gives a single slot 0.
    val iterations = choicePromotionOption?.giftSelectionNum ?: 1

    repeat(iterations) { index ->
        Column(
            modifier = Modifier.padding(top = AirlineDimens.mediumPadding),
            horizontalAlignment = Alignment.Start,
            verticalArrangement = Arrangement.spacedBy(AirlineDimens.mediumMargin)
        ) {
            NestedFormFields(nestedControls, params, index)
        }
    }
}

@Composable
private fun BenefitOptionHeader(
    choicePromotion: ChoiceBenefitItem?,
    navigateToUrl: (String, Boolean, Boolean, Boolean, String?) -> Unit,
) {
    // A missing option shows an empty title rather than skipping the Text.
    Text(
        text = choicePromotion?.title ?: "",
        color = AirlineDimens.colors.primaryText,
        style = AirlineDimens.fonts.titleStyle
    )
    choicePromotion?.link?.let { link ->
        SizedNavigationLink(
            text = link.linkText
        ) {
            // The link's url, deep-link and in-app flags are forwarded, followed by the fixed
            // values true and null.
            navigateToUrl(link.url, link.isDeepLink, link.opensInApps, true, null)
        }
    }
}

@Composable
private fun CharityDropDown(
    charityContext: CharityContext,
    choiceGroups: List<CharityGroups>,
    setFieldViewModel: (String, TextFieldViewModel, Validation2) -> Unit,
    getPickerOptionsForCharity: (String, List<CharityGroups>) -> Unit,
) {
    Column(
        horizontalAlignment = Alignment.Start,
        verticalArrangement = Arrangement.spacedBy(AirlineDimens.smallIconSize)
    ) {
        charityContext.controls.forEach { control ->
            val model = remember {
                TextFieldViewModel(
                    controlState = ControlState.NORMAL,
                    type = TextFieldType.PICKER,
                    title = control.label ?: "",
                    options = if (control.id == "charityRegion") {
                        // Only the control with id "charityRegion" lists the group names. Every
                        // other control reuses the options of the model already stored under its
                        // id in charityMap, or gets an empty list.
                        choiceGroups.map {
                            ImageTitle(title = it.name)
                        }.toMutableList()
                    } else {
                        charityContext.charityMap[control.id ?: ""]?.first?.options ?: arrayListOf()
                    },
                    value = charityContext.charityMap[control.id ?: ""]?.first?.text ?: "",
                    onPickerClicked = {
                        getPickerOptionsForCharity(control.id ?: "", choiceGroups)
                    }
                )
            }
            primaryTextField(
                textFieldViewModel = model
            )
            // Called on every composition, so the model is registered again under the control id.
            // A null id registers it under "".
            setFieldViewModel(control.id ?: "", model, control.toConfig())
        }
    }
}

@Composable
private fun ChoicePromotionRadioItem(
    row: CollectionRows,
    params: BenefitSelectionParams
) {
    // A row with no matching option still renders, with an empty title and no link.
    val choicePromotionOption = params.choicePromotions.firstOrNull {
        it.promotionCode == row.id
    }
    val nestedControls = findRowControls(params, row)

    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        BenefitOptionHeader(choicePromotionOption, params.navigateToUrl)

        if (hasSelectedNestedControls(choicePromotionOption, nestedControls, params.selection)) {
            BenefitFormContent(choicePromotionOption,nestedControls, params)
        }
    }
}

@Composable
fun FormCollectionViewCellControl.CollectionComponent(
    params: CollectionComponentParams
) {
    // The rows are recomputed on each composition. The set may contain a null code, so rows with a
    // null id can pass the filter.
    val filteredRows = params.promotionOptions.map { it.promotionCode }.toSet().let {
        collectValidCollectionRows(it)
    }

    // remember has no keys, so the first row chosen here persists across compositions. The stored
    // promotion code is read only on first composition.
    val selection = remember {
        mutableStateOf(
            filteredRows.findMatchingRow(params.selectedChoiceBenefit.value)
        )
    }

    // Runs during composition, so every recomposition pads the recipients and rewrites the
    // selected code and totals.
    syncSelectedOption(params, selection)

    // One recipient state is shared by every row and every gift slot of this component.
    val recipient = remember { mutableStateOf(FormDataRecipient()) }

    SelectChoiceBenefitCollection(
        params = BenefitSelectionParams(
            choicePromotions = params.promotionOptions,
            control = this,
            data = filteredRows,
            selection = selection,
            choiceGroups = params.choiceGroups,
            selectedChoiceBenefit = params.selectedChoiceBenefit,
            navigateToUrl = params.navigateToUrl,
            isGreyedOut = params.isConfirmed,
            getPickerOptionsForCharity = params.getPickerOptionsForCharity,
            recipient = recipient,
        )
    )
}

@Composable
private fun IndividualEditTextForm(
    controls: List<EditTextControl>,
    isGreyedOut: Boolean,
    recipient: FormDataRecipient,
    setFieldViewModel: (String, TextFieldViewModel, Validation2) -> Unit,
    onTextChange: () -> Unit,
) {
    Column(
        horizontalAlignment = Alignment.Start,
        verticalArrangement = Arrangement.spacedBy(AirlineDimens.smallIconSize)
    ) {
        Column(
            horizontalAlignment = Alignment.Start,
            verticalArrangement = Arrangement.spacedBy(AirlineDimens.xSmallIconSize)
        ) {
            // Each control gets its own ControlConfig, and its validation comes from that
            // control's toConfig.
            controls.forEach { control ->
                control.EditTextComponent(
                    recipient = recipient,
                    controlConfig = ControlConfig(
                        isGreyedOut = isGreyedOut,
                        validation = control.toConfig(),
                        onTextChange = onTextChange
                    ),
                    setFieldViewModel = setFieldViewModel
                )
            }
        }
    }
}

@Composable
private fun NestedFormFields(
    nestedControls: List<FormControl>,
    params: BenefitSelectionParams,
    index: Int
) {
    // A list made only of text controls renders the gift form, and a list made only of drop-downs
    // renders the charity form. A mixed list renders neither and only draws its custom data inputs
    // below. Callers pass only non-empty lists, so both branches cannot fire at once.
    if (nestedControls.all { it is EditTextControl }) {
        nestedControls.filterIsInstance<EditTextControl>().RenderGiftForm(
            isGreyedOut = params.isGreyedOut,
            index = index,
            selectedChoiceBenefit = params.selectedChoiceBenefit,
            recipient = params.recipient,
        )
    }

    if (nestedControls.all { it is DropDownControl }) {
        nestedControls.filterIsInstance<DropDownControl>().RenderCharityForm(
            choiceGroups = params.choiceGroups,
            selectedChoiceBenefit = params.selectedChoiceBenefit,
            getPickerOptionsForCharity = params.getPickerOptionsForCharity,
        )
    }
    // Custom data inputs are drawn one by one whatever other control types are present.
    nestedControls.forEach { control ->
        if (control is CustomDataInputControl) {
            control.CustomDataInputComponent(
                CustomDataInputParams(
                    isConfirmed = params.isGreyedOut,
                    index = index,
                    recipient = params.recipient,
                    selectedChoiceBenefit = params.selectedChoiceBenefit,
                    getPickerOptionsForCharity = params.getPickerOptionsForCharity
                )
            )
        }
    }
}

@Composable
fun List<DropDownControl>.RenderCharityForm(
    choiceGroups: List<CharityGroups>,
    selectedChoiceBenefit: MutableState<SelectedChoiceBenefit>,
    getPickerOptionsForCharity: (String, List<CharityGroups>) -> Unit
) {
    // The map is captured on first composition. Writes in setFieldViewModel go to the current
    // state's map, which is this same map for as long as formData keeps it, and copies in this
    // file keep it.
    val charityMap = remember {
        selectedChoiceBenefit.value.formData.charityMap
    }

    val charityContext = CharityContext(
        controls = this,
        charityMap = charityMap
    )

    // Keyed on the state holder, so the lambda is rebuilt only when a different MutableState is
    // passed in.
    val setFieldViewModel = remember(selectedChoiceBenefit) {
        { controlId: String, viewModel: TextFieldViewModel, validation: Validation2 ->
            selectedChoiceBenefit.value.formData.charityMap[controlId] = Pair(viewModel, validation)
        }
    }
    CharityDropDown(
        charityContext = charityContext,
        choiceGroups = choiceGroups,
        setFieldViewModel = setFieldViewModel,
        getPickerOptionsForCharity = getPickerOptionsForCharity

    )
}

@Composable
fun List<EditTextControl>.RenderGiftForm(
    isGreyedOut: Boolean,
    index: Int,
    selectedChoiceBenefit: MutableState<SelectedChoiceBenefit>,
    recipient: MutableState<FormDataRecipient>,

    ) {
    // With no recipient at this slot yet, a blank recipient is used so the fields still render.
    val current = selectedChoiceBenefit.value.formData.recipients.getOrNull(index) ?: FormDataRecipient()

    // Each field is stored twice: in the shared recipient and in the recipient at this slot. The
    // shared recipient holds fields from all slots, so a later slot with the same control id
    // replaces an earlier one there.
    val setFieldViewModel = remember<(String, TextFieldViewModel, Validation2) -> Unit>(recipient, selectedChoiceBenefit, index) {
        { controlId: String, viewModel: TextFieldViewModel, validation: Validation2 ->
            recipient.value.fields[controlId] = Pair(viewModel, validation)
            // recipients must already hold an entry at index, or this throws. The seeding in
            // syncSelectedOption pads the list to one entry per gift slot.
            recipient.value.fields[controlId]?.let { selectedChoiceBenefit.value.formData.recipients[index].fields.put(controlId,
                it
            ) }

        }
    }

    // Any text change resets every field in the shared recipient to NORMAL, across all gift slots,
    // not only the field being edited.
    val onTextChange = remember(recipient) {
        {
            recipient.value.fields.values.forEach {
                it.first.controlState.value = ControlState.NORMAL
            }
        }
    }

    // The form is built from the slot's recipient as read during this composition.
    IndividualEditTextForm(
        controls = this,
        isGreyedOut = isGreyedOut,
        recipient = current,
        setFieldViewModel = setFieldViewModel,
        onTextChange = onTextChange
    )
}

@Composable
private fun SelectChoiceBenefitCollection(
    params: BenefitSelectionParams
) {
    Column(
        horizontalAlignment = Alignment.Start,
        verticalArrangement = Arrangement.spacedBy(AirlineDimens.mediumMargin)
    ) {

        // The radio group is disabled when the benefit is greyed out. A selection maps the row id
        // to a promotion option and updates the shared state.
        PrimaryRadioGroup(
            data = params.data,
            selection = params.selection,
            isEnabled = !params.isGreyedOut,
            onSelection = {
                params.selection.selectMatchingOption(
                    params.choicePromotions,
                    params.selectedChoiceBenefit
                )
            },
            content = { row ->
                ChoicePromotionRadioItem(row, params)
            }
        )
    }
}

/**
 * Only the charity map is emptied; recipients keep their fields.
 */
private fun clearBenefitFieldViewModels(selectedChoiceBenefit: MutableState<SelectedChoiceBenefit>) {
    selectedChoiceBenefit.value.formData.charityMap.clear()
}

/**
 * Every recipient's fields are emptied, but the recipient entries stay, so gift slot indices
 * remain valid.
 */
private fun clearRecipientFieldViewModels(selectedChoiceBenefit: MutableState<SelectedChoiceBenefit>) {
    selectedChoiceBenefit.value.formData.recipients.forEach {
        it.fields.clear()
    }
}

/**
 * Null rows are dropped, and the rows keep their order across sections. Rows whose id matches no
 * promotion code are left out.
 */
private fun FormCollectionViewCellControl.collectValidCollectionRows(
    validPromotionIds: Set<String?>
): List<CollectionRows> {
    return this.sections
        .flatMap { formRowsDTO -> formRowsDTO.rowData.collectionRows }
        .filterNotNull()
        .filter { validPromotionIds.contains(it.id) }
}

/**
 * Looks through every section for the first row with the same id. The result is empty when no row
 * matches or the row has no controls.
 */
private fun findRowControls(
    params: BenefitSelectionParams,
    row: CollectionRows
): List<FormControl> {
    return params.control.sections
        .flatMap { it.rowData.collectionRows }
        .find { it.id == row.id }
        ?.controls
        .orEmpty()
}

private fun updateSelectedChoiceBenefit(
    selection: ChoiceBenefitItem?,
    selectedChoiceBenefit: MutableState<SelectedChoiceBenefit>
) {
    // The fields of the option not chosen are cleared: GIFT empties charityMap, CHARITY empties
    // recipient fields, and SELF empties both. A null or unknown type clears nothing.
    when (selection?.promotionType) {

        "GIFT" -> {
            selectedChoiceBenefit.value.formData.charityMap.clear()
        }

        "SELF" -> {
            clearBenefitFieldViewModels(selectedChoiceBenefit)
            clearRecipientFieldViewModels(selectedChoiceBenefit)
        }

        "CHARITY" -> {
            selectedChoiceBenefit.value.formData.recipients.forEach {
                it.fields.clear()
            }
        }
    }

    // The form data is kept as is. A null selection stores an empty code and title and a total of
    // 1.
    selectedChoiceBenefit.value = selectedChoiceBenefit.value.copy(
        selectedPromotionCode = selection?.promotionCode.orEmpty(),
        summaryTitle = selection?.summaryTitle.orEmpty(),
        totalChoicesUsedPerSelection = selection?.totalChoicesUsedPerSelection ?: 1
    )
}

private fun MutableState<CollectionRows?>.selectMatchingOption(
    promotionOptions: List<ChoiceBenefitItem>,
    selectedChoiceBenefit: MutableState<SelectedChoiceBenefit>
) {
    // Null when the selected row's id matches no option, which makes updateSelectedChoiceBenefit
    // clear nothing and store empty values.
    val selection = promotionOptions.firstOrNull {
        it.promotionCode == this.value?.id
    }
    updateSelectedChoiceBenefit(selection, selectedChoiceBenefit)
}

private fun List<CollectionRows>.findMatchingRow(
    selectedChoiceBenefit: SelectedChoiceBenefit
): CollectionRows? {
    // Falls back to the first row when no row matches the stored code. Example: a stored code of
    // "" with rows A and B picks A. An empty list gives null.
    return firstOrNull {
        it.id == selectedChoiceBenefit.selectedPromotionCode
    } ?: firstOrNull()
}
