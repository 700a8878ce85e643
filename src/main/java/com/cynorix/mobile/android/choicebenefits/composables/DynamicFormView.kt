/*
 * Renders a column of form sections for the benefit selections held in a cart of mutable states,
 * one section per cart entry, and lets the user add entries or remove them. MultipleDynamicForms
 * walks the cart, wraps each entry and its index in a params object, and passes it to
 * DynamicFormSection. That section picks its header and remove action, then hands the entry to
 * IndividualDynamicForm. IndividualDynamicForm may show an external affiliate button, then calls
 * Form, which picks a custom-input or collection component by the type of the promotion group's
 * form control. The cart itself belongs to the caller, and changes go back through the addToCart,
 * removeFromCart and removeBenefit callbacks.
 */
package com.cynorix.mobile.android.choicebenefits.composables

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.res.stringArrayResource
import androidx.compose.ui.res.stringResource
import com.cynorix.form.builder.model.CustomDataInputControl
import com.cynorix.form.builder.model.FormCollectionViewCellControl
import com.cynorix.form.builder.model.FormControl
import com.cynorix.mobile.android.LayoutIds
import com.cynorix.mobile.android.ResourceIds3
import com.cynorix.mobile.android.choicebenefits.model.CharityGroups
import com.cynorix.mobile.android.choicebenefits.model.ChoiceBenefitFormData
import com.cynorix.mobile.android.choicebenefits.model.ChoiceBenefitItem
import com.cynorix.mobile.android.choicebenefits.model.ChoiceBenefitSection
import com.cynorix.mobile.android.choicebenefits.model.ChoiceBenefitsSubPageViewState
import com.cynorix.mobile.android.choicebenefits.model.ChoicePromotionGroup
import com.cynorix.mobile.android.choicebenefits.model.FormDataRecipient
import com.cynorix.mobile.android.choicebenefits.model.SelectedChoiceBenefit
import com.cynorix.mobile.android.choicebenefits.model.params.CollectionComponentParams
import com.cynorix.mobile.android.choicebenefits.model.params.CustomDataInputParams
import com.cynorix.mobile.android.choicebenefits.model.params.DynamicFormSectionParams
import com.cynorix.mobile.android.choicebenefits.model.params.FormContext
import com.cynorix.mobile.library.compose.composables.elements.pageSectionView
import com.cynorix.mobile.library.compose.composables.elements.buttons.NavigationLink
import com.cynorix.mobile.library.compose.definitions.theme.AirlineDimens
import java.util.UUID

/**
 * Draws one cart entry as a page section. The header array is indexed before the
 * multiple-selection check, so it must hold an item for every cart index even when the header is
 * hidden.
 */
@Composable
private fun DynamicFormSection(params: DynamicFormSectionParams, viewState: ChoiceBenefitsSubPageViewState) {
    // The title is null, and no header shows, when the view state allows only one selection.
    val benefitSectionHeaderText =
        stringArrayResource(id = LayoutIds.layoutEleven)[params.benefitIndex].takeIf { viewState.allowsMultipleSelections() }
    val removeButtonText = stringResource(ResourceIds3.removeBenefitText)
    pageSectionView(
        sectionTitle = benefitSectionHeaderText,
        // Only additional, unconfirmed selections can be removed
        editActionText = removeButtonText.takeIf { !params.selectedChoiceBenefit.value.isConfirmed && params.benefitIndex > 0 },
        onEditClick = { params.removeSelectedBenefit() },
        content = {
            if (params.hasChoiceOptions()) {
                // Only the section body depends on hasChoiceOptions; the header and remove action
                // still appear when the params report no choice options.
                IndividualDynamicForm(
                    benefitForm = params.choicePromotion,
                    choiceGroups = viewState.choiceGroups,
                    selectedChoiceBenefit = params.cart[params.benefitIndex],
                    formTitle = viewState.benefitChoiceModel.choicePromotion.heading,
                    isConfirmed = params.selectedChoiceBenefit.value.isConfirmed,
                    formContext = params.formContext
                )
            }
        }
    )
}

/**
 * Entry point for the whole list. It only reads the cart and reports changes through the
 * callbacks, so whoever owns the cart must update it for new sections to appear.
 */
@Composable
fun MultipleDynamicForms(
    viewState: ChoiceBenefitsSubPageViewState,
    removeBenefit: (UUID) -> Unit,
    cart: List<MutableState<SelectedChoiceBenefit>>,
    addToCart: (SelectedChoiceBenefit) -> Unit,
    removeFromCart: (Int) -> Unit,
    formContext: FormContext
) {
    val choicePromotion = viewState.benefitChoiceModel.choicePromotion
    val benefitSectionTextList = stringArrayResource(id = LayoutIds.layoutTwelve)

    Column(
        verticalArrangement = Arrangement.spacedBy(AirlineDimens.smallIconSize),
        horizontalAlignment = Alignment.Start
    ) {
        // Sections are keyed only by position. Removing an entry shifts later entries down one
        // index, so their header texts, link texts and removability follow their new position.
        cart.forEachIndexed { benefitIndex, selectedChoiceBenefit ->
            DynamicFormSection(
                DynamicFormSectionParams(benefitIndex, selectedChoiceBenefit, removeFromCart, removeBenefit, choicePromotion, cart, formContext),
                viewState
            )
            // The view state decides from the index, the last cart index and the number of link
            // texts whether a use-again link follows this entry. The text is then read at the same
            // index, so that check must keep the index inside the array.
            if (viewState.shouldShowBenefitText(benefitIndex, cart.lastIndex, benefitSectionTextList.size))
                RenderUseAgainNavigationLink(benefitSectionTextList[benefitIndex], cart, addToCart)
        }
    }
}

/**
 * Link that appends a fresh selection modelled on the first cart entry.
 */
@Composable
private fun RenderUseAgainNavigationLink(
    buttonText: String,
    cart: List<MutableState<SelectedChoiceBenefit>>,
    addToCart: (SelectedChoiceBenefit) -> Unit
) {
    NavigationLink(buttonText, AirlineDimens.fonts.linkTextStyle) {
        // The cart is read when the link is clicked, not during composition. first() throws on an
        // empty cart, so the link may only be shown while the cart has an entry.
        val choiceCode = cart.first().value.choiceCode
        val totalChoicesUsedPerSelection = cart.first().value.totalChoicesUsedPerSelection
        // New selection with one empty recipient per recipient of the first selection
        val formData = ChoiceBenefitFormData(
            recipients = ArrayList<FormDataRecipient>().apply {
                // Example: if the first entry has two recipients, the new entry gets two blank
                // FormDataRecipient objects plus the same choice code and
                // totalChoicesUsedPerSelection, giving its form the same number of recipient
                // slots.
                repeat(cart.first().value.formData.recipients.size) {
                    add(
                        FormDataRecipient()
                    )
                }
            }
        )

        addToCart(
            SelectedChoiceBenefit(
                choiceCode = choiceCode,
                formData = formData,
                totalChoicesUsedPerSelection = totalChoicesUsedPerSelection
            )
        )
    }

}

/**
 * isAffiliateOnly is true only when a promotion group exists, so an affiliate-only section always
 * goes on to Form as well. Form may still draw nothing if the control type is not handled.
 */
@Composable
private fun IndividualDynamicForm(
    benefitForm: ChoiceBenefitSection,
    choiceGroups: List<CharityGroups>,
    selectedChoiceBenefit: MutableState<SelectedChoiceBenefit>,
    formTitle: String?,
    isConfirmed: Boolean,
    formContext: FormContext,

    ) {
    if (isAffiliateOnly(benefitForm)) {
        // With an empty option list, isAffiliateOnly returns true and this URL is null.
        val affiliateUrl = benefitForm.promotionGroup?.promotionOptions?.firstOrNull()?.link
        ExternalAffiliateButton(affiliateUrl, isConfirmed, formContext.navigateToUrl)
    }

    benefitForm.promotionGroup?.let {
        Form(
            benefitForm,
            it,
            selectedChoiceBenefit,
            formTitle,
            isConfirmed,
            formContext,
            choiceGroups
        )
    }
}

// True when every promotion option requires an affiliation the user does not have
private fun isAffiliateOnly(benefitForm: ChoiceBenefitSection): Boolean {
    // A missing group or option list counts as not affiliate-only. An empty list skips the loop
    // and returns true.
    val promotionOptions = benefitForm.promotionGroup?.promotionOptions ?: return false
    promotionOptions.forEach {
        // Example: for options [requires affiliation, no match] and [requires affiliation, match],
        // the second option returns false.
        if (!it.isAffiliationRequired || it.hasMatchingAffiliation) return false
    }
    return true
}

@Composable
private fun Form(
    benefitForm: ChoiceBenefitSection,
    promotionGroup: ChoicePromotionGroup,
    selectedChoiceBenefit: MutableState<SelectedChoiceBenefit>,
    formTitle: String?,
    isConfirmed: Boolean,
    formContext: FormContext,
    choiceGroups: List<CharityGroups>
) {

    val choicePromotions = benefitForm.promotionGroup?.promotionOptions

    // Only these two control types are handled; a null or any other control renders nothing. The
    // custom input receives every option, while the collection receives the filtered list.
    when (val formControl: FormControl? = promotionGroup.formControl) {
        is CustomDataInputControl ->
                formControl.CustomDataInputComponent(
                    CustomDataInputParams(
                        isConfirmed,
                        selectedChoiceBenefit = selectedChoiceBenefit,
                        formTitle = formTitle,
                        choicePromotions = choicePromotions.orEmpty(),
                        recipientDataUpdated = formContext.recipientDataUpdated
                    )
                )

        is FormCollectionViewCellControl -> {
            val promotionOptions = filterPromotionOptions(choicePromotions)
            formControl.CollectionComponent(
                CollectionComponentParams(
                    isConfirmed = isConfirmed,
                    promotionOptions = promotionOptions,
                    choiceGroups = choiceGroups,
                    selectedChoiceBenefit = selectedChoiceBenefit,
                    navigateToUrl = formContext.navigateToUrl,
                    getPickerOptionsForCharity = formContext.getPickerOptionsForCharity
                )
            )
        }
    }
}

// Keeps all options if any of them needs no affiliation, otherwise only those with a matching affiliation
private fun filterPromotionOptions(
    promotionOptions: List<ChoiceBenefitItem>?
): List<ChoiceBenefitItem> {
    if (promotionOptions == null) return emptyList()
    // Example: if A needs no affiliation and B needs one the user lacks, the flag is true and both
    // are kept. If both need one and only A matches, the flag is false and only A is kept.
    val nonAffiliationRequiredOptions = promotionOptions.any { !it.isAffiliationRequired }
    return promotionOptions.filter {
        nonAffiliationRequiredOptions || it.hasMatchingAffiliation
    }
}
