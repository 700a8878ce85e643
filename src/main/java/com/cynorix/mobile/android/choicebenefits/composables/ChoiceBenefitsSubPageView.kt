/*
 * Renders a sub-page for picking choice benefits: a header with a used/maximum counter and the
 * benefit card, a body with the description, dynamic forms and terms, and a footer with add and
 * remove buttons. The top-level composable holds the cart, a mutable list of MutableState items
 * taken from the view state. It builds closures that add an item, remove one by index or remove
 * all by id, and hands them to the forms. The footer gets a plain copy of the cart values and a
 * recipient-updated flag that the forms can set through the form context. On add, cart items are
 * filled from the matching promotion option before the add callback runs.
 */
package com.cynorix.mobile.android.choicebenefits.composables

import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.res.stringResource
import com.cynorix.mobile.android.AppResources
import com.cynorix.mobile.android.R
import com.cynorix.mobile.android.choicebenefits.model.BenefitCallbacks
import com.cynorix.mobile.android.choicebenefits.model.ChoiceBenefitModel
import com.cynorix.mobile.android.choicebenefits.model.ChoiceBenefitsSubPageViewState
import com.cynorix.mobile.android.choicebenefits.model.SelectedChoiceBenefit
import com.cynorix.mobile.android.choicebenefits.model.TermsAndConditions2
import com.cynorix.mobile.android.choicebenefits.model.params.FormContext
import com.cynorix.mobile.library.compose.composables.elements.PageView
import com.cynorix.mobile.library.compose.composables.elements.PrimaryDivider
import com.cynorix.mobile.library.compose.composables.elements.attributedText
import com.cynorix.mobile.library.compose.composables.elements.buttons.NavigationLink
import com.cynorix.mobile.library.compose.composables.elements.buttons.PrimaryButton
import com.cynorix.mobile.library.compose.composables.elements.buttons.SecondaryButton
import com.cynorix.mobile.library.compose.composables.elements.buttons.buttonSection
import com.cynorix.mobile.library.compose.definitions.theme.AirlineDimens
import java.util.UUID

/**
 * Entry point for the sub-page. The view state supplies the cart, the submit flag and the model,
 * and the callbacks object reports cart and form changes outward.
 */
@Composable
fun ChoiceBenefitsSubPageView(
    viewState: ChoiceBenefitsSubPageViewState,
    navigateToUrl: (String, Boolean, Boolean, Boolean, String?) -> Unit,
    callbacks: BenefitCallbacks = BenefitCallbacks()
) {
    // remember has no keys, so the first cartStates list is kept across recompositions, even if a
    // later viewState carries a different list.
    val cart = remember { viewState.cartStates }
    // A MutableState, also kept from the first composition. The forms write it through
    // onRecipientChange, and the footer reads its value to decide which buttons to show.
    val recipientDataUpdated = remember { viewState.submitEnabled }
    // The counter bar and the card header share this one requester.
    val focusRequester = remember { FocusRequester() }

    // The body gets a toList snapshot of the cart, taken on each pass of the content lambda. Each
    // closure is remembered against callbacks and cart, so it is rebuilt only when one of those
    // changes.
    PageView(
        headerContent = {
            Column {
                // The count shown is totalCartCount from the view state, not the size of the local
                // cart list.
                SelectedBenfitsCounterBarView(
                    choiceBenefitCountViewState = viewState.maxNumberOfChoiceBenefitsCounter,
                    cart = viewState.totalCartCount(),
                    focusRequester = focusRequester
                )
                MedallionBenefitCardHeader(viewState.benefitChoiceModel, 0, focusRequester)
            }
        },
        content = {
            val list = cart.toList()
            val onRecipientChange = remember(recipientDataUpdated) { { value: Boolean ->
                recipientDataUpdated.value = value
            }}
            val formContext = FormContext(navigateToUrl, callbacks.onFormUpdate, onRecipientChange)
            val addToCart: (SelectedChoiceBenefit) -> Unit = remember(callbacks, cart) { { item: SelectedChoiceBenefit ->
                callbacks.onAddToCart.invoke()
                // The outer callback runs before the item is appended, and each appended item gets
                // its own state holder to match the list's element type.
                cart.add(mutableStateOf(item))
            } }
            val removeFromCart = remember(cart) { { i: Int ->
                if (cart.isNotEmpty() && i < cart.size) {
                    // An index at or past the end is ignored: with two items, index 2 does
                    // nothing.
                    cart.removeAt(i)
                }
            } }
            val removeSelection: (UUID) -> Unit = remember(callbacks, cart) { { id: UUID ->
                callbacks.removeSelection.invoke(id)
                // The outer callback is told first, then every entry with that id is dropped,
                // duplicates included.
                cart.removeAll { it.value.id == id }
            } }

            SubPageBody(
                viewState,
                list,
                formContext,
                addToCart,
                removeFromCart,
                removeSelection
            )

            val cartItems = cart.map { it.value }
            SubPageFooter(
                viewState,
                cartItems,
                recipientDataUpdated.value,
                callbacks.addSelection,
                callbacks.emptyCart,
                callbacks.validateForms
            )
        }
    )
}

/**
 * The bar over the benefit card: a label and how many choices the cart uses out of the maximum.
 */
@Composable
private fun SelectedBenfitsCounterBarView(
    choiceBenefitCountViewState: Int,
    cart: Int,
    focusRequester: FocusRequester
) {
    // Merging descendants makes the label and the count one accessibility node, and focusable lets
    // the shared focus requester move focus here.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = AirlineDimens.mediumPadding, vertical = AirlineDimens.smallMargin)
            .semantics(mergeDescendants = true) {}
            .focusRequester(focusRequester)
            .focusable(),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = stringResource(AppResources.V8),
            color = AirlineDimens.colors.primaryText,
            style = AirlineDimens.fonts.body()
        )
        // The used count comes first, then the maximum.
        Text(
            text = stringResource(AppResources.U8, cart, choiceBenefitCountViewState),
            color = AirlineDimens.colors.primaryText,
            style = AirlineDimens.fonts.body()
        )
    }
}

/**
 * Shows the benefit description as rich text whose links open through navigateToUrl.
 */
@Composable
private fun DescriptionSection(
    descriptionText: String,
    navigateToUrl: (String, Boolean, Boolean, Boolean, String?) -> Unit
) {
    // Descriptions arrive with escaped line breaks.
    val s1 = descriptionText.replace("\\n", "\n")
    // The outer column's spacing has only one child, so it adds no gap.
    Column(
        verticalArrangement = Arrangement.spacedBy(AirlineDimens.mediumMargin),
        horizontalAlignment = Alignment.Start
    ) {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // A link click passes false, true, false and null as the extra arguments, unlike terms
            // links, which pass the link's own flags.
            attributedText(
                text = s1,
                onClick = { url -> navigateToUrl(url, false, true, false, null) },
                style = AirlineDimens.getFonts().bodyStyle()
            )
        }
    }
}

/**
 * Lays out, top to bottom: description, forms, divider, then terms and conditions.
 */
@Composable
private fun SubPageBody(
    viewState: ChoiceBenefitsSubPageViewState,
    cart: List<MutableState<SelectedChoiceBenefit>>,
    formContext: FormContext,
    addToCart: (SelectedChoiceBenefit) -> Unit,
    removeFromCart: (Int) -> Unit,
    removeSelection: (UUID) -> Unit
) {
    Column(
        verticalArrangement = Arrangement.spacedBy(AirlineDimens.mediumMargin),
        horizontalAlignment = Alignment.Start
    ) {
        DescriptionSection(viewState.descriptionText, formContext.navigateToUrl)
        // The forms get the cart snapshot plus all three mutators, so cart changes come back
        // through the parent's closures.
        MultipleDynamicForms(
            viewState,
            removeSelection,
            cart,
            addToCart,
            removeFromCart,
            formContext
        )
        // Wrapping the divider in a padded column adds space above and below it.
        Column(
            modifier = Modifier.padding(vertical = AirlineDimens.smallMargin),
            verticalArrangement = Arrangement.Top
        ) {
            PrimaryDivider(AirlineDimens.getColors().dividerColor())
        }
        TermsAndConditionsSection(viewState.termsAndConditionList, formContext.navigateToUrl)
    }
}

/**
 * Shows the buttons, or nothing at all.
 */
@Composable
private fun SubPageFooter(
    viewState: ChoiceBenefitsSubPageViewState,
    cart: List<SelectedChoiceBenefit>,
    recipientDataUpdated: Boolean,
    addSelection: (ChoiceBenefitModel, List<SelectedChoiceBenefit>) -> Unit,
    emptyCart: (String) -> Unit,
    validateForms: (List<SelectedChoiceBenefit>) -> Boolean
) {
    // The footer is drawn only if the view state allows continuing or recipient data has been
    // updated.
    if (viewState.canContinue() || recipientDataUpdated) {
        // Each callback passes through a helper that yields null when its condition fails, and a
        // null callback hides that button.
        AddRemoveButtonSection(
            choiceBenefitModel = viewState.benefitChoiceModel,
            cart = cart,
            addSelectionOnClick(
                viewState.computeEnabledState().value,
                recipientDataUpdated = recipientDataUpdated,
                addSelection
            ),
            removeSelectionOnClick(
                viewState.hasPendingChoice(), recipientDataUpdated = recipientDataUpdated, emptyCart
            ),
            validateForms
        )
    }
}

/**
 * Draws an add button and a remove button, each shown only when its callback is not null.
 */
@Composable
private fun AddRemoveButtonSection(
    choiceBenefitModel: ChoiceBenefitModel,
    cart: List<SelectedChoiceBenefit>,
    addSelectionOnClick: ((ChoiceBenefitModel, List<SelectedChoiceBenefit>) -> Unit)?,
    removeSelectionOnClick: ((choiceCode: String) -> Unit)?,
    validateForms: (List<SelectedChoiceBenefit>) -> Boolean
) {
    buttonSection {
        // Unconfirmed items are always validated, even when the promotion check below skips using
        // the result.
        addSelectionOnClick?.let {
            PrimaryButton(text = stringResource(R.string.mb_cb_add_cta), onClick = {
                val cartItems = cart.filter { item -> !item.isConfirmed }
                val isFormsInvalid = validateForms(cartItems)
                // Promotions that can't be gifted are added without waiting on form validation.
                choiceBenefitModel.choicePromotion.promotionGroup?.promotionOptions?.let { promotionOption ->
                    val promotionNotGiftable = promotionOption.none { it.isGiftable }
                    // none is true for an empty option list, so such a promotion is also added
                    // without validation. A missing group or option list falls through to the
                    // validation check.
                    if (promotionNotGiftable) {
                        // The prepared cart holds confirmed items too, not only the validated
                        // ones.
                        addSelectionOnClick(choiceBenefitModel, prepareCart(cart, choiceBenefitModel))
                        return@PrimaryButton
                    }
                }
                if (!isFormsInvalid) {
                    // Adds only when validateForms returns false.
                    addSelectionOnClick(choiceBenefitModel, prepareCart(cart, choiceBenefitModel))
                }
            })
        }
        removeSelectionOnClick?.let {
            SecondaryButton(text = stringResource(id = R.string.mb_cb_remove_cta)) {
                // Removal is keyed by the model's choice code, not by any cart item.
                it(choiceBenefitModel.choiceCode)
            }
        }
    }
}

/**
 * Either flag is enough: with canAddBenefit false and recipientDataUpdated true, the callback is
 * still returned.
 */
private fun addSelectionOnClick(
    canAddBenefit: Boolean,
    recipientDataUpdated: Boolean,
    addSelection: (ChoiceBenefitModel, List<SelectedChoiceBenefit>) -> Unit
) = if (canAddBenefit || recipientDataUpdated) addSelection else null

/**
 * Same rule as for adding: null only when both flags are false.
 */
private fun removeSelectionOnClick(
    canRemoveBenefit: Boolean,
    recipientDataUpdated: Boolean,
    removeSelection: (choiceCode: String) -> Unit
) = if (canRemoveBenefit || recipientDataUpdated) removeSelection else null

/**
 * Changes the cart items in place and returns a list of the same objects, so callers holding those
 * items see the new values.
 */
private fun prepareCart(
    cart: List<SelectedChoiceBenefit>,
    choiceBenefitModel: ChoiceBenefitModel
) = cart.map { item ->
    val promotionOption = choiceBenefitModel.choicePromotion.promotionGroup?.promotionOptions
        ?.firstOrNull { it.promotionCode == item.selectedPromotionCode }
    // Each item is matched to the first promotion option whose code equals its selected promotion
    // code.
    item.also {
        // The summary title falls back from the option's summaryTitle to its title, then to an
        // empty string when nothing matches.
        it.summaryTitle = promotionOption?.summaryTitle ?: promotionOption?.title ?: ""
        // With no matching option, the selection counts as 1 choice used.
        it.totalChoicesUsedPerSelection =
            promotionOption?.totalChoicesUsedPerSelection ?: 1
    }
}

/**
 * Lists the terms and conditions, each with an optional link.
 */
@Composable
fun TermsAndConditionsSection(
    termsAndConditionList: List<TermsAndConditions2>,
    navigateToUrl: (String, Boolean, Boolean, Boolean, String?) -> Unit
) {
    // An empty list draws an empty column.
    Column(
        verticalArrangement = Arrangement.spacedBy(AirlineDimens.mediumMargin),
        horizontalAlignment = Alignment.Start
    ) {
        // Test tags use a one-based index, so the first entry's tag ends in _1.
        termsAndConditionList.forEachIndexed { index, termsAndConditions ->
            Column(
                verticalArrangement = Arrangement.spacedBy(AirlineDimens.xSmallIconSize),
                horizontalAlignment = Alignment.Start
            ) {
                Text(
                    text = termsAndConditions.title,
                    color = AirlineDimens.getColors().titleColor(),
                    style = AirlineDimens.getFonts().titleStyle()
                )

                Text(
                    text = termsAndConditions.body,
                    style = AirlineDimens.getFonts().bodyStyle()
                )
                // The link is optional, and it passes its own deep-link and in-app flags with true
                // as the fourth argument.
                termsAndConditions.link?.let { link ->
                    NavigationLink(
                        buttonText = link.linkText,
                        style = AirlineDimens.getFonts().linkStyle(),
                        testTag = "choice_benefits_terms_faq_${index + 1}",
                        onClick = {
                            navigateToUrl(link.url, link.isDeepLink, link.opensInApps, true, null)
                        }
                    )
                }
            }
        }
    }
}
