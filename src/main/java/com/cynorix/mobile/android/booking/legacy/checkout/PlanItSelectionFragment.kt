/*
 * Shows the plan option picker as Compose content inside a fragment. The host must assign
 * viewModel and must itself implement the click listener used for tracking. If the upsell changed,
 * it first asks the checkout activity to open the change-state modal. The content shows a header,
 * subheader, offer terms, a radio group of options, cost rows for the chosen option, disclosures,
 * links, and one button. The chosen option lives in remembered Compose state seeded from the view
 * model. The button either removes the saved plan or saves the chosen one, then leaves through the
 * hosting activity's back press.
 */
package com.cynorix.mobile.android.booking.legacy.checkout

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalContext
import com.cynorix.mobile.android.basemodule.uikit.view.BaseFragment
import com.cynorix.mobile.android.booking.legacy.checkout.viewmodel.PlanItOptionsSelectionFragmentViewModel
import com.cynorix.mobile.library.compose.composables.elements.PageView
import android.app.Activity
import android.content.ContextWrapper
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import com.cynorix.mobile.android.basemodule.commons.util.StringUtils2
import com.cynorix.mobile.android.booking.checkout.services.model.Brand
import com.cynorix.mobile.android.booking.legacy.checkout.services.model.planit.PlanItOption
import com.cynorix.mobile.android.booking.legacy.checkout.services.model.planit.PlanItOptionsContent
import com.cynorix.mobile.android.ResourceIds3
import com.cynorix.mobile.library.compose.composables.elements.PrimaryDivider
import com.cynorix.mobile.library.compose.composables.elements.PrimaryImage
import com.cynorix.mobile.library.compose.composables.elements.PrimaryRadioGroup
import com.cynorix.mobile.library.compose.composables.elements.RadioViewStyle
import com.cynorix.mobile.library.compose.composables.elements.buttons.NavigationLinkSize
import com.cynorix.mobile.library.compose.composables.elements.buttons.PrimaryButton
import com.cynorix.mobile.library.compose.composables.elements.buttons.SizedNavigationLink
import com.cynorix.mobile.library.compose.composables.elements.buttons.buttonSection
import com.cynorix.mobile.library.compose.composables.icons.IconItem
import com.cynorix.mobile.library.compose.composables.icons.PrimaryIcon
import com.cynorix.mobile.library.compose.definitions.theme.AirlineDimens
import ff.ColorParser
import androidx.compose.ui.res.stringResource

class PlanItSelectionFragment : BaseFragment() {

    companion object {
        const val PLAN_IT_FEE_DISCOUNT_SYMBOL = "%"
        /**
         * Duration passed along with a null option id when the saved plan is removed.
         */
        const val PLAN_IT_DURATION = 0
        /**
         * Size in dp of the promo icon drawn beside an option's title.
         */
        const val TAG_IMAGE_SIZE = 16
        /**
         * Height in dp of the branded gradient strip drawn above an upsell option.
         */
        const val HEIGHT_PLAN_IT_COLUMN = 8
        const val HEADER_IMAGE_SIZE = 48
        /**
         * Content description given to the header image.
         */
        const val HEADER_CONTENT_DESCRIPTION = "American Express Logo"
    }

    /**
     * Should be set before onCreateView, which reads it straight away. When the system recreates
     * the fragment it is unassigned, so an empty view is shown.
     */
    lateinit var viewModel: PlanItOptionsSelectionFragmentViewModel
    lateinit var selectedPlanItOptionClickListener: SelectedPlanItOptionClickListener

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host context must implement SelectedPlanItOptionClickListener; otherwise this cast
        // throws ClassCastException as soon as the fragment attaches.
        selectedPlanItOptionClickListener = context as SelectedPlanItOptionClickListener
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        if (!::viewModel.isInitialized) return View(requireContext())
        // Runs on each onCreateView call while isUpsellChanged holds and modalContent exists. The
        // host must be CheckoutActivity, because the cast throws for any other activity.
        if (viewModel.isUpsellChanged) {
            viewModel.modalContent?.let {
                (activity as CheckoutActivity).launchPlanItChangeStateModalFragment(
                    viewModel.modalStateOptional,
                    it
                )
            }
        }
        // LocalContext.current is passed down so the button can reach the activity for its back
        // press and the consent link has a context.
        return ComposeView(requireContext()).apply {
            setContent {
                PageView {
                    PlanItSelectionFragmentView(
                        viewModel,
                        LocalContext.current,
                        selectedPlanItOptionClickListener
                    )
                }
            }
        }
    }
}

/**
 * Draws one radio option. An upsell with a known brand first gets a gradient strip, then comes a
 * title row, a divider and the fee lines. Each option must have at least one installment, since
 * first() throws on an empty list.
 */
@Composable
fun AmexPlanItChoice(planItOption: PlanItOption, planBranding: Brand?, planItOptionsContent: PlanItOptionsContent, isUpsellPlanItOptionSelected: Boolean,  formattedPlanFeeText: String) {
    if(isUpsellPlanItOptionSelected && planBranding != null) {
        val gradientColors = listOf(
            ColorParser.parseHex(planBranding.brandGradientColorStart.toString()),
            ColorParser.parseHex(planBranding.brandGradientColorEnd.toString())
        )
        // The gradient runs left to right from the brand's start color to its end color across the
        // full width.
        val horizontalGradient = Brush.horizontalGradient(colors = gradientColors)

        Column(
            modifier = Modifier.Companion
                .height(PlanItSelectionFragment.HEIGHT_PLAN_IT_COLUMN.dp)
                .padding(AirlineDimens.noMargin)
                .fillMaxWidth()
                .background(horizontalGradient)
        ) {}
    }
    Column(
            modifier = Modifier.padding(AirlineDimens.mediumPadding),
            verticalArrangement = Arrangement.spacedBy(AirlineDimens.mediumMargin),
            horizontalAlignment = Alignment.Start
    ) {
        Row(
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.spacedBy(AirlineDimens.smallIconSize)
        ){
            val modifier = Modifier.size(PlanItSelectionFragment.TAG_IMAGE_SIZE.dp)
            val model = IconItem(url = planItOptionsContent.optionIcon.path, contentDescription = stringResource(ResourceIds3.plan_it_plan_icon))
            // The promo icon appears only on options flagged with a promotional duration.
            if(planItOption.durationPromoIndicator) {
                setUpPromoImage(isUpsellPlanItOptionSelected, planBranding, modifier, model)
            }

            // The title template gets the first installment's amount with a dollar prefix, then
            // the duration. For example, "12.50" and 6 might read "$12.50 a month for 6 months".
            val titleText = String.format(planItOptionsContent.optionTitle, formatAirlineCurrency(planItOption.installments.first().amount.value), planItOption.duration)
            Text(titleText, style = AirlineDimens.fonts.title)
        }
        PrimaryDivider()
        Column(
                verticalArrangement = Arrangement.spacedBy(AirlineDimens.xSmallIconSize),
                horizontalAlignment = Alignment.Start
        ) {
            // Only upsell options show the upgrade line.
            if(isUpsellPlanItOptionSelected){
                Text(planItOptionsContent.upgrade, style = AirlineDimens.fonts.title)
            }
            val installment = planItOption.installments.first()
            // The monthly fee comes from the first installment, while the plan fee and total cost
            // lines below use option-level amounts. The plan fee label is chosen by the caller,
            // total or reduced.
            Text("${planItOptionsContent.monthlyPlanFee} ${formatAirlineCurrency(installment.feeAmount.value)}",style = AirlineDimens.fonts.footnote)
            Text("$formattedPlanFeeText ${formatAirlineCurrency(planItOption.feeAmount.value)}",style = AirlineDimens.fonts.footnote)
            Text("${planItOptionsContent.totalPlanCost} ${formatAirlineCurrency(planItOption.planAmount.value)}",style = AirlineDimens.fonts.footnote)
        }
    }
}

/**
 * Header row with a fixed-size image stretched to fill its bounds, followed by the headline text.
 */
@Composable
private fun PlanItHeader(imageUrl: String, header: String) {
    Row(
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.spacedBy(AirlineDimens.mediumMargin)
    ) {
        PrimaryImage(
                model = IconItem(url = imageUrl, contentDescription = PlanItSelectionFragment.HEADER_CONTENT_DESCRIPTION),
                modifier = Modifier.size(PlanItSelectionFragment.HEADER_IMAGE_SIZE.dp),
                contentScale = ContentScale.FillBounds
        )
        Text(header, style = AirlineDimens.fonts.headline)
    }
}

/**
 * The values read straight from viewModel are read again on each recomposition. selectedPlan is
 * remembered, so it keeps the user's radio choice across recompositions and takes
 * viewModel.selectedPlanItOption only on the first composition.
 */
@Composable
internal fun PlanItSelectionFragmentView(viewModel: PlanItOptionsSelectionFragmentViewModel, context: Context, selectedPlanItOptionClickItOptionClickListener: SelectedPlanItOptionClickListener) {
    val isUpsellPlanItOptionSelected = viewModel.isUpsellPlanItOptionSelected
    val totalAmount = viewModel.totalAmount
    val selectedPlan = remember { mutableStateOf(viewModel.selectedPlanItOption) }
    PlanItHeader(viewModel.planItOptionsContent.icon.path, viewModel.planItOptionsContent.header)
    // Upsell mode swaps in its own subheader template; both get the total amount filled in.
    PlanItSubHeader(planItSubHeader = if (isUpsellPlanItOptionSelected) viewModel.planItOptionsContent.upsellSubHeader else viewModel.planItOptionsContent.subHeader, totalPlanAmount = totalAmount)
    PlanItShortFormOfferTerms(viewModel.shortOfferTermsText())
    val radioStyle = RadioViewStyle(
        spacing = AirlineDimens.smallMargin,
        showSelectAll = true
    ).apply {
        selectedStateImageTopPadding = AirlineDimens.mediumPadding
    }

    // Branding comes from the first brand of the selected fare. A missing fare or an empty brand
    // list gives null, which turns off the gradient strip and the promo tint.
    val brand = viewModel.selectedFare?.brandList?.firstOrNull()
    // A null option list shows no options. Picking an option writes it into selectedPlan, which
    // redraws the cost rows and footer below.
    PrimaryRadioGroup(options = viewModel.planItOptions.options.orEmpty(), titleText = viewModel.planItOptionsContent.optionHeader, selectedOption = selectedPlan, radioViewStyle = radioStyle) { planItOption ->
        AmexPlanItChoice( planItOption, brand, viewModel.planItOptionsContent, isUpsellPlanItOptionSelected, viewModel.getTotalOrReducedPlanFeeTitle(planItOption.discount, planItOption.durationPromoIndicator))
    }

    // The cost rows and footer draw only while an option is selected, so they vanish after a
    // removal clears selectedPlan.
    SelectedPlanTotalOrReducedFees(selectedPlan.value, selectedPlan.value?.let { viewModel.getTotalOrReducedPlanFeesTitle(it.discount, it.durationPromoIndicator) })
    SelectedPlanTotalAmount(selectedPlan.value, viewModel.planItOptionsContent.totalPlanAmount)
    SelectedPlanFooter(selectedPlan.value, viewModel.minimumPaymentDisclosureText())
    Text(viewModel.disclosureText(), style = AirlineDimens.fonts.finePrint)
    SizedNavigationLink(viewModel.planItOptionsContent.termsLink, NavigationLinkSize.SMALL, onClick = { viewModel.onClickTermsActionLink() })
    // The consent and offer-terms links exist only when the options carry a promo offer.
    if(viewModel.planItOptions.promoOffer != null) {
        SizedNavigationLink(viewModel.planItOptionsContent.consentLink, NavigationLinkSize.SMALL, onClick = { viewModel.onClickConsentActionLink(context) })
        SizedNavigationLink(viewModel.planItOptionsContent.offerTermsLink, NavigationLinkSize.SMALL, onClick = { viewModel.onClickOfferTermsActionLink() })
    }

    buttonSection {
       // The click either removes or saves, then always leaves the screen through the hosting
       // activity's back press. The remove branch runs under the same condition that makes
       // getSelectPlanButtonText read "remove".
       PrimaryButton(text = getSelectPlanButtonText(viewModel, selectedPlan.value), selectedPlan.value != null, onClick = {
           // Remove if existing plan is selected
           if (selectedPlan.value != null && selectedPlan.value?.id == viewModel.selectedPlanOptionId && StringUtils2.isNotEmpty(viewModel.modalStateId)) {
               // Clearing the local selection, the stored id and the saved plan (null id, duration
               // 0) together leaves nothing selected when the screen is shown again.
               selectedPlan.value = null
               viewModel.selectedPlanOptionId = null
               viewModel.saveSelectedPlanItOption(null, PlanItSelectionFragment.PLAN_IT_DURATION)
           } else {
               // The stored id is cleared on this path too; the save and the tracking call still
               // take the id and duration from the radio selection.
               viewModel.selectedPlanOptionId = null
               // Add/Update - apply only if the modal state id is blank
               if(viewModel.modalStateId.isNullOrBlank()) {
                   viewModel.saveSelectedPlanItOption(selectedPlan.value?.id, selectedPlan.value?.duration)
               }
               // Track Add Plan Selection
               selectedPlanItOptionClickItOptionClickListener.trackSelectedPlanItOption(selectedPlan.value?.duration)
           }
           context.findActivity()?.onBackPressed()
       })
    }
}

@Composable
fun PlanItShortFormOfferTerms(shortFormOfferTerms: String?) {
        // No offer terms means nothing is drawn, not an empty line.
        if (shortFormOfferTerms != null) {
            Text(shortFormOfferTerms, style = AirlineDimens.fonts.footnote)
        }
}

@Composable
private fun PlanItSubHeader(planItSubHeader: String, totalPlanAmount: String) {
    // The template receives the total amount as its only argument.
    Text(String.format(planItSubHeader, totalPlanAmount), style = AirlineDimens.fonts.footnote)
}

@Composable
private fun SelectedPlanCostItem(label: String, value: String) {
    // The weighted spacer pushes the value to the right edge, and each row ends with a divider.
    Row(verticalAlignment = Alignment.Top) {
        Text(label, style = AirlineDimens.fonts.title)
        Spacer(modifier = Modifier.Companion.weight(1f))
        Text(value, style = AirlineDimens.fonts.title)
    }
    PrimaryDivider()
}

@Composable
private fun SelectedPlanFooter(radioSelection: PlanItOption?, minimumPaymentDisclosure: String) {
    radioSelection?.let {
        val installment = radioSelection.installments.first()
        // The disclosure template receives the first installment's amount with a dollar prefix.
        val minimumPaymentDisclosureEdited = String.format(minimumPaymentDisclosure, formatAirlineCurrency(installment.amount.value))
        Text(minimumPaymentDisclosureEdited, style = AirlineDimens.fonts.caption)
    }
}

@Composable
private fun SelectedPlanTotalAmount(radioSelection: PlanItOption?, totalPlanAmount: String) {
    radioSelection?.let { SelectedPlanCostItem(totalPlanAmount, formatAirlineCurrency(it.planAmount.value)) }
}

@Composable
private fun SelectedPlanTotalOrReducedFees(radioSelection: PlanItOption?, planTitle: String?) {
    // With no title the row shows an empty label but still shows the fee.
    radioSelection?.let { SelectedPlanCostItem(planTitle?:"", formatAirlineCurrency(it.feeAmount.value)) }
}

// Walks the context wrappers up to the hosting activity
internal fun Context.findActivity(): Activity? {
    var context: Context = this
    // Follows baseContext through each wrapper until an Activity turns up; a chain that ends in a
    // context that is not a wrapper gives null, and then the back press is skipped.
    while (context is ContextWrapper) {
        if (context is Activity) {
            return context
        }
        context = context.baseContext
    }
    return null
}

private fun formatAirlineCurrency(value: String): String {
    // Only puts a dollar sign in front of the raw value, e.g. "12.50" becomes "$12.50", with no
    // parsing, rounding or locale handling.
    return "\$$value"
}

private fun getSelectPlanButtonText(viewModel: PlanItOptionsSelectionFragmentViewModel, selectedPlan: PlanItOption?): String {
    // Reads "remove" only when the radio selection is the saved plan and modalStateId is
    // non-empty; no selection reads "select".
    return if(selectedPlan == null){
        viewModel.planItOptionsContent.selectButton
    } else if(selectedPlan.id == viewModel.selectedPlanOptionId && StringUtils2.isNotEmpty(viewModel.modalStateId)) {
        viewModel.planItOptionsContent.removeButton
    } else {
        // The radio selection differs from the saved plan or modalStateId is empty. The click
        // handler then takes the add path instead of removing.
        viewModel.planItOptionsContent.selectButton
    }
}

@Composable
private fun setUpPromoImage(
        isUpsellPlanItOptionSelected: Boolean,
        planBranding: Brand?,
        sizeModifier: Modifier,
        imageModel: IconItem
) {
    // The icon takes the brand's start color only for an upsell with a non-empty start color;
    // otherwise it keeps its default tint.
    if (isUpsellPlanItOptionSelected && planBranding != null && planBranding.brandGradientColorStart?.isNotEmpty() == true){
        PrimaryIcon(iconItem = imageModel, modifier = sizeModifier, tint = ColorParser.parseHex(planBranding.brandGradientColorStart) )
    } else {
        PrimaryIcon(iconItem = imageModel, modifier = sizeModifier)
    }
}
