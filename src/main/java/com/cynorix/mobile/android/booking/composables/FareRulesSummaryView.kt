/*
 * Shows a fare-rules screen where a picker lists one option per fare rule and the rule chosen in
 * it is shown below, with its fare basis code and one expandable section per rule category.
 * FareRulesSummaryView keeps the selected position in remembered state. generatePickerOptions
 * builds the picker titles in the same order as the rule list, so a picker position points
 * straight at a rule. Picking an option updates that position, which recomposes the detail view; a
 * preview feeds in a one-rule sample model.
 */
package com.cynorix.mobile.android.booking.composables

import android.content.Context
import androidx.compose.animation.ExperimentalAnimationApi
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import com.cynorix.mobile.android.R
import com.cynorix.mobile.android.booking.checkout.services.model.farerule.FareRule
import com.cynorix.mobile.android.booking.checkout.services.model.farerule.FareRulesResponseModel
import com.cynorix.mobile.android.booking.checkout.services.model.farerule.RuleCategory
import com.cynorix.mobile.library.compose.composables.elements.ExpandableView
import com.cynorix.mobile.library.compose.composables.elements.ImageTitle
import com.cynorix.mobile.library.compose.composables.elements.PageView
import com.cynorix.mobile.library.compose.composables.elements.TextFieldType
import com.cynorix.mobile.library.compose.composables.elements.TextFieldViewModel
import com.cynorix.mobile.library.compose.composables.elements.TopAppBarConfig
import com.cynorix.mobile.library.compose.composables.elements.primaryTextField
import com.cynorix.mobile.library.compose.definitions.theme.AirlineDimens

@Composable
fun FareRulesSummaryView(fareRulesModel: FareRulesResponseModel) {
    // Shared by the picker value and the detail view; it starts at 0, so the first rule is shown
    // until the user picks another.
    val selectedIndex = remember { mutableStateOf(0) }
    val context = LocalContext.current
    val generateDropdownOption = fareRulesModel.fareRule.orEmpty()
    // Options follow the order of generateDropdownOption, so index i in both lists refers to the
    // same fare rule.
    val pickerOptions = generatePickerOptions(context, generateDropdownOption)
    PageView(
        model = TopAppBarConfig(title = stringResource(R.string.view_fare_rules_title))
    ) {
        Column(
            verticalArrangement = Arrangement.spacedBy(AirlineDimens.smallIconSize),
            horizontalAlignment = Alignment.Start,
        ) {
            primaryTextField(
                TextFieldViewModel(
                    type = TextFieldType.PICKER,
                    title = stringResource(R.string.fare_rule_selection_hint),
                    value = pickerOptions[selectedIndex.value].title,
                    options = pickerOptions,
                    // Select the fare rule whose picker title matches the chosen option
                    onOptionSelected = { option ->
                        for ((index, imageTitle) in pickerOptions.withIndex()) {
                            // Matching is by title text, and the loop does not stop on a match, so
                            // if two rules are both ATL to JFK, the index of the later one wins.
                            if (imageTitle.title == option) {
                                selectedIndex.value = index
                            }
                        }
                    },
                )
            )
            // Uses the same index as the picker value, keeping the shown rule in step with the
            // picker label.
            LoadFareRuleExpandableView(generateDropdownOption[selectedIndex.value])
        }
    }
}

@Composable
@ExperimentalAnimationApi
fun FareRulesSummaryViewPreview() {
    // Renders the screen with the fixed sample model.
    FareRulesSummaryView(getFareRuleModelForPreview())
}

@OptIn(ExperimentalAnimationApi::class)
@Composable
fun LoadFareRuleExpandableView(fareRule: FareRule) {
    Column(
        verticalArrangement = Arrangement.spacedBy(AirlineDimens.mediumMargin),
        horizontalAlignment = Alignment.Start,
    ) {
        // A null fare basis code is formatted as empty text rather than left out.
        Text(
            text = stringResource(R.string.fare_basis_code_text, fareRule.fareBasisCode ?: ""),
            style = AirlineDimens.getFonts().title,
        )

        // A null category list shows only the fare basis code line.
        for (ruleCategory in fareRule.ruleCategory.orEmpty()) {
            // Each category gets its own expansion flag, starting expanded, remembered by its
            // position in this loop.
            val expanded = remember { mutableStateOf(true) }
            ExpandableView(
                ruleCategory.name.toString(), isExpanded = expanded
            ) {
                RuleCategoryView(ruleCategory)
            }
        }
    }
}

@Composable
private fun RuleCategoryView(category: RuleCategory) {
    Text(
        text = category.desc.toString(),
        style = AirlineDimens.getFonts().body,
    )
}

/**
 * Formats each rule's origin and destination airport codes into the selection text resource,
 * giving one title per rule in list order.
 */
private fun generatePickerOptions(
    context: Context,
    generateDropdownOption: List<FareRule>,
): MutableList<ImageTitle> {
    val list: MutableList<ImageTitle> = ArrayList()
    for (fareRule in generateDropdownOption) {
        list.add(
            ImageTitle(
                title = context.getString(
                    R.string.fare_rule_selection_text,
                    fareRule.originAirportCode,
                    fareRule.destAirportCode
                )
            )
        )
    }
    return list.toMutableList()
}

/**
 * Sample data for the preview: one ATL to JFK rule with basis code ABC123 and a single category,
 * and null for the first response field.
 */
private fun getFareRuleModelForPreview(): FareRulesResponseModel {
    val ruleCategory = RuleCategory(
        "Voluntary Changes",
        "IN THE EVENT OF CHANGES TO TICKETED FLIGHTS BEFORE DEPARTURE OF JOURNEY - CATEGORY 19 DISCOUNTS APPLY AND REPRICE USING FARES IN EFFECT WHEN TKT WAS ISSUED PROVIDED ALL OF THE FOLLOWING CONDITIONS ARE MET- 1. NO CHANGE TO 1ST FARE COMPONENT/FARE BREAKS 2. WHEN NO INTL COUPONS REMAIN - ALL NEW TRAVEL MUST BE DOMESTIC 3. DL FARES ARE USED 4. ALL RULE AND BOOKING CODE PROVISIONS ARE MET 5. ADV RES IS MEASURED FROM ORIGINAL TKT DATE TO DEPARTURE OF PRICING UNIT",
        "IN THE EVENT OF CHANGES TO TICKETED FLIGHTS BEFORE DEPARTURE OF JOURNEY - APPLIES WITHIN TKT VALIDITY CERTAIN DOMESTIC REISSUE PROVISIONS MAY BE ",
        2
    )

    val rules: MutableList<FareRule> = ArrayList()
    rules.add(
        FareRule("ATL", "JFK", "ABC123", mutableListOf(ruleCategory))
    )
    return FareRulesResponseModel(null, rules)
}
