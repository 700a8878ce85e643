/*
 * Builds a catalog screen that shows the library's button composables, grouped into collapsible
 * sections inside a PageView. The public entry point remembers one shared enabled flag and one
 * expanded flag per top-level section, and passes the MutableState objects themselves down, so
 * each section reads and writes the same state. Many demo buttons flip the shared flag when
 * clicked, and every button bound to it then follows the new value on the next recomposition. The
 * controls card holds the checkbox bound to that flag, plus two always-enabled buttons that write
 * every top-level expanded flag at once. The variations section also remembers three nested flags
 * of its own, which those two buttons never touch.
 */
package com.cynorix.mobile.library.compose.composables.elements.buttons

import elrerex.DrawableIds
import androidx.compose.animation.ExperimentalAnimationApi
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.AirlineSeatFlat
import androidx.compose.material.icons.filled.ArrowDropUp
import androidx.compose.material.icons.filled.ChevronRight
import androidx.compose.material.icons.filled.Notifications
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.cynorix.mobile.library.compose.composables.elements.CardHeaderModel
import com.cynorix.mobile.library.compose.composables.elements.ExpandableView
import com.cynorix.mobile.library.compose.composables.elements.NestedExpandableSection
import com.cynorix.mobile.library.compose.composables.elements.PageView
import com.cynorix.mobile.library.compose.composables.elements.PrimaryCard
import com.cynorix.mobile.library.compose.composables.elements.PrimaryCheckbox
import com.cynorix.mobile.library.compose.composables.elements.TopAppBarConfig
import com.cynorix.mobile.library.compose.definitions.theme.AirlineDimens

/**
 * Entry point for the button catalog. Every remembered flag is created here, above the section
 * calls, so one state object is shared by all sections that receive it. The flags keep their
 * values across recompositions but are reset to their initial values if this composable leaves the
 * composition.
 */
@ExperimentalAnimationApi
@Composable
fun PreviewButtonsContent() {
    // Demo state
    val buttonsEnabled = remember { mutableStateOf(true) }

    // Collapsible sections state
    val basicButtonsExpanded = remember { mutableStateOf(false) }
    val utilityButtonsExpanded = remember { mutableStateOf(false) }
    val overlayButtonsExpanded = remember { mutableStateOf(false) }
    val usageRulesExpanded = remember { mutableStateOf(false) }
    val iconButtonsExpanded = remember { mutableStateOf(false) }
    val variationsExpanded = remember { mutableStateOf(false) }

    // The sections are called in this order inside the page content. Passing the same
    // buttonsEnabled to each one keeps their buttons in step, because a click in one section
    // changes the enabled look everywhere.
    PageView(
        model = TopAppBarConfig(darkEnabled = true),
    ) {
        // Receives every top-level expanded flag so its buttons can write them. A new section
        // needs its flag passed here and added to the list inside DemoControls, or Expand All and
        // Collapse All will not reach it.
        DemoControls(
            buttonsEnabled,
            basicButtonsExpanded,
            utilityButtonsExpanded,
            overlayButtonsExpanded,
            usageRulesExpanded,
            iconButtonsExpanded,
            variationsExpanded
        )
        BasicButtonExamples(buttonsEnabled, basicButtonsExpanded)
        UtilityButtonExamples(buttonsEnabled, utilityButtonsExpanded)
        OverlayButtonExamples(buttonsEnabled, overlayButtonsExpanded)
        UsageRules(buttonsEnabled, usageRulesExpanded)
        IconButtonExamples(buttonsEnabled, iconButtonsExpanded)
        VariationsAndCustomizations(buttonsEnabled, variationsExpanded)
    }
}

/**
 * Draws the card with the global controls. It holds no state of its own and only writes the
 * MutableState objects it is given.
 */
@Composable
private fun DemoControls(
    buttonsEnabled: MutableState<Boolean>,
    basicButtonsExpanded: MutableState<Boolean>,
    utilityButtonsExpanded: MutableState<Boolean>,
    overlayButtonsExpanded: MutableState<Boolean>,
    usageRulesExpanded: MutableState<Boolean>,
    iconButtonsExpanded: MutableState<Boolean>,
    variationsExpanded: MutableState<Boolean>
) {
    // Demo Controls Card
    PrimaryCard(header = CardHeaderModel("Demo Controls")) {
        // Gets the MutableState object rather than its value, so the checkbox is bound to the same
        // flag the demo buttons read and flip. It is also not tied to any enabled parameter of its
        // own.
        PrimaryCheckbox(
            checked = buttonsEnabled,
            label = "Enable Buttons"
        )

        // The list is rebuilt on each recomposition but holds the same state references, so
        // writing through it changes the parent's flags. For example, Expand All sets all six
        // values to true, and each ExpandableView then sees its isExpanded as open.
        ButtonSection {
            // Opens or closes every example section at once
            val sections = listOf(
                basicButtonsExpanded,
                utilityButtonsExpanded,
                overlayButtonsExpanded,
                usageRulesExpanded,
                iconButtonsExpanded,
                variationsExpanded
            )
            // enabled is fixed to true rather than read from buttonsEnabled, so these controls
            // still work after a demo button has turned the shared flag off.
            SecondaryButton(
                text = "Expand All",
                enabled = true,
                onClick = { sections.forEach { it.value = true } }
            )
            // Resets only the six top-level flags. The nested flags in VariationsAndCustomizations
            // are remembered outside its ExpandableView content, so they keep their old values
            // when the outer section is closed and reopened.
            SecondaryButton(
                text = "Collapse All",
                enabled = true,
                onClick = { sections.forEach { it.value = false } }
            )
        }
    }
}

/**
 * Shows the three main button tiers. Each one reads and flips the shared flag.
 */
@ExperimentalAnimationApi
@Composable
private fun BasicButtonExamples(
    buttonsEnabled: MutableState<Boolean>,
    basicButtonsExpanded: MutableState<Boolean>
) {
    ExpandableView(
        title = "Basic Buttons",
        isExpanded = basicButtonsExpanded
    ) {
        PrimaryCard {
            Column(
                verticalArrangement = Arrangement.spacedBy(AirlineDimens.mediumMargin),
                horizontalAlignment = Alignment.Start
            ) {
                // The label and enabled state come from the same value. With the flag true, this
                // reads "Primary Button Enabled". A click sets the flag to false, so on
                // recomposition all three buttons here show "Disabled" and take enabled = false.
                PrimaryButton(
                    text = if (buttonsEnabled.value) "Primary Button Enabled" else "Primary Button Disabled",
                    enabled = buttonsEnabled.value
                ) {
                    buttonsEnabled.value = !buttonsEnabled.value
                }

                Box {
                    SecondaryButton(
                        text = if (buttonsEnabled.value) "Secondary Button Enabled" else "Secondary Button Disabled",
                        enabled = buttonsEnabled.value,
                        onClick = {
                            buttonsEnabled.value = !buttonsEnabled.value
                        }
                    )
                }

                // The trailing lambda is the onClick. It flips the flag in the same way as the two
                // buttons above.
                TertiaryButton(
                    text = if (buttonsEnabled.value) "Tertiary Button Enabled" else "Tertiary Button Disabled",
                    enabled = buttonsEnabled.value
                ) {
                    buttonsEnabled.value = !buttonsEnabled.value
                }
            }
        }
    }
}

/**
 * Shows NavigationButton with an icon, with text only, and disabled, separated by dividers.
 */
@ExperimentalAnimationApi
@Composable
private fun UtilityButtonExamples(
    buttonsEnabled: MutableState<Boolean>,
    utilityButtonsExpanded: MutableState<Boolean>
) {
    ExpandableView(
        title = "Utility / Navigation Buttons",
        isExpanded = utilityButtonsExpanded
    ) {
        PrimaryCard {
            Column(
                verticalArrangement = Arrangement.spacedBy(AirlineDimens.mediumMargin),
                horizontalAlignment = Alignment.Start
            ) {
                Text(
                    text = "Navigation Button with Icon",
                    style = AirlineDimens.FONTS.description
                )
                // smallIconSize is used here as the gap between items in the row, not as an icon
                // size.
                Row(
                    horizontalArrangement = Arrangement.spacedBy(AirlineDimens.smallIconSize),
                    verticalAlignment = Alignment.Top
                ) {
                    // The startIcon is drawn before the text. Clicking flips the shared flag, so
                    // this button disables itself along with the others.
                    NavigationButton(
                        text = "Hide",
                        enabled = buttonsEnabled.value,
                        startIcon = Icons.Filled.ArrowDropUp
                    ) {
                        buttonsEnabled.value = !buttonsEnabled.value
                    }
                }

                Divider()

                Text(
                    text = "Navigation Button with Text",
                    style = AirlineDimens.FONTS.description
                )
                Column(
                    verticalArrangement = Arrangement.spacedBy(AirlineDimens.smallIconSize),
                    horizontalAlignment = Alignment.Start
                ) {
                    NavigationButton(
                        text = "Terms & Conditions",
                        enabled = buttonsEnabled.value
                    ) {
                        buttonsEnabled.value = !buttonsEnabled.value
                    }
                    NavigationButton(
                        text = "Privacy Policy",
                        enabled = buttonsEnabled.value
                    ) {
                        buttonsEnabled.value = !buttonsEnabled.value
                    }
                    // enabled is fixed to false and the onClick is empty, so this button stays
                    // disabled whatever the shared flag holds.
                    NavigationButton(
                        text = "Disabled Nav Button",
                        enabled = false,
                        onClick = {}
                    )
                }

                Divider()

                Text(
                    text = "Navigation Button Disabled",
                    style = AirlineDimens.FONTS.description
                )
                // fillMaxWidth stretches this permanently disabled button to the width of the
                // column. This shows how the disabled style looks at full width with a trailing
                // chevron icon.
                NavigationButton(
                    text = "Disabled Navigation",
                    enabled = false,
                    startIcon = Icons.Filled.ChevronRight,
                    modifier = Modifier.fillMaxWidth()
                ) {}
            }
        }
    }
}

/**
 * Shows BrandOverlayButton on a brand-coloured card. The text and divider use onBrand so they
 * contrast with that background.
 */
@ExperimentalAnimationApi
@Composable
private fun OverlayButtonExamples(
    buttonsEnabled: MutableState<Boolean>,
    overlayButtonsExpanded: MutableState<Boolean>
) {
    ExpandableView(
        title = "Overlay Buttons",
        isExpanded = overlayButtonsExpanded
    ) {
        PrimaryCard(backgroundColor = AirlineDimens.COLORS.brand) {
            Column(
                verticalArrangement = Arrangement.spacedBy(
                    AirlineDimens.smallMargin,
                    Alignment.Top
                ),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // fillMaxWidth makes this button span the centred column, while the next button,
                // which has no modifier, keeps its own width.
                BrandOverlayButton(
                    text = if (buttonsEnabled.value) "Brand Overlay Button Enabled" else "Brand Overlay Button Disabled",
                    enabled = buttonsEnabled.value,
                    modifier = Modifier.fillMaxWidth()
                ) {
                    buttonsEnabled.value = !buttonsEnabled.value
                }
                // enabled is fixed to false, so this one always shows the disabled overlay style
                // regardless of the shared flag.
                BrandOverlayButton(
                    text = "Disabled!",
                    enabled = false,
                    onClick = {
                        buttonsEnabled.value = !buttonsEnabled.value
                    }
                )

                // The default divider colour may not show on the brand background, so onBrand and
                // a 2 dp thickness are set explicitly.
                Divider(color = AirlineDimens.COLORS.onBrand, thickness = 2.dp)

                Text(text = "PrimaryCardOverlay can contain one or more", style = AirlineDimens.FONTS.body, color = AirlineDimens.COLORS.onBrand)

                BrandOverlayButton(
                    text = if (buttonsEnabled.value) "Yet Another One Enabled" else "Yet Another One Disabled",
                    enabled = buttonsEnabled.value,
                    modifier = Modifier.fillMaxWidth()
                ) {
                    buttonsEnabled.value = !buttonsEnabled.value
                }
            }
        }
    }
}

/**
 * Unlike the other sections, this content is not wrapped in a PrimaryCard. It shows both
 * IconButton forms: one taking a vector from Icons and one taking a drawable resource id.
 */
@ExperimentalAnimationApi
@Composable
private fun IconButtonExamples(
    buttonsEnabled: MutableState<Boolean>,
    iconButtonsExpanded: MutableState<Boolean>
) {
    ExpandableView(
        title = "Icon Buttons",
        isExpanded = iconButtonsExpanded
    ) {
        Column(
            verticalArrangement = Arrangement.spacedBy(AirlineDimens.mediumMargin),
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = "These are buttons which only show an icon",
                style = AirlineDimens.FONTS.description
            )
            Row(
                horizontalArrangement = Arrangement.spacedBy(AirlineDimens.smallIconSize),
                verticalAlignment = Alignment.Top
            ) {
                // The onClick is empty, so these buttons follow the shared flag but never change
                // it. The contentDescription gives each icon-only button a text label for
                // accessibility services.
                IconButton(
                    icon = Icons.Filled.Notifications,
                    contentDescription = "Bell",
                    enabled = buttonsEnabled.value
                ) {}
                // The iconResource argument takes a drawable id from DrawableIds instead of an
                // ImageVector.
                IconButton(
                    iconResource = DrawableIds.logo,
                    contentDescription = "Logo",
                    enabled = buttonsEnabled.value
                ) {}
                IconButton(
                    iconResource = DrawableIds.visibility,
                    contentDescription = "Visibility",
                    enabled = buttonsEnabled.value
                ) {}
            }
        }
    }
}

/**
 * Groups the three rule examples in one column. Every button in them has an empty onClick, so they
 * show the current enabled state without changing it.
 */
@ExperimentalAnimationApi
@Composable
private fun UsageRules(
    buttonsEnabled: MutableState<Boolean>,
    usageRulesExpanded: MutableState<Boolean>
) {
    ExpandableView(
        title = "Usage Rules",
        isExpanded = usageRulesExpanded
    ) {
        Column(
            verticalArrangement = Arrangement.spacedBy(AirlineDimens.mediumMargin),
            horizontalAlignment = Alignment.Start
        ) {
            UsageRuleButtonContainer(buttonsEnabled)
            UsageRuleButtonContainerWithinCard(buttonsEnabled)
            UsageRuleBrandOverlayButton(buttonsEnabled)
        }
    }
}

// Rule 1
@Composable
private fun UsageRuleButtonContainer(buttonsEnabled: MutableState<Boolean>) {
    // contentSpacing sets the gap between the two rule texts, the ButtonSection and the footnote.
    Column(
        verticalArrangement = Arrangement.spacedBy(AirlineDimens.contentSpacing)
    ) {
        Text(
            text = "When adding buttons to a view, wrap them in a ButtonContainer to provide pre-defined spacing",
            style = AirlineDimens.FONTS.body
        )
        Text(
            text = "When adding multiple buttons, PrimaryButton should always be above any Secondary and Tertiary buttons",
            style = AirlineDimens.FONTS.body
        )
        // Shows the ordering the rule text describes, with the primary button declared before the
        // secondary one inside the same ButtonSection.
        ButtonSection {
            PrimaryButton(
                text = "Primary Button",
                enabled = buttonsEnabled.value
            ) {}
            SecondaryButton(
                text = "Secondary Button",
                enabled = buttonsEnabled.value
            ) {}
        }
        Text(
            text = "* Notice the buttons receive automatic spacing away from the text above them, and an automatic internal space between them.",
            style = AirlineDimens.FONTS.footnote
        )
    }
}

// Rule 2
@Composable
private fun UsageRuleButtonContainerWithinCard(buttonsEnabled: MutableState<Boolean>) {
    // Same pair of buttons as rule 1, but inside a PrimaryCard, to show that the card does not
    // replace the ButtonSection wrapper.
    PrimaryCard {
        Text(
            text = "Even within a PrimaryCard, you still need to use ButtonSection",
            style = AirlineDimens.FONTS.body
        )
        ButtonSection {
            PrimaryButton(
                text = "Primary Button",
                enabled = buttonsEnabled.value
            ) {}
            SecondaryButton(
                text = "Secondary Button",
                enabled = buttonsEnabled.value
            ) {}
        }
    }
}

// Rule 3
@Composable
private fun UsageRuleBrandOverlayButton(buttonsEnabled: MutableState<Boolean>) {
    // The brand background needs onBrand text colour, as in the overlay section. Only the wrapped
    // case is shown here, even though the text says the wrapper is optional.
    PrimaryCard(backgroundColor = AirlineDimens.COLORS.brand) {
        Text(
            text = "BrandOverlayButton can live inside a view with or without a ButtonSection wrapper",
            style = AirlineDimens.FONTS.body,
            color = AirlineDimens.COLORS.onBrand
        )
        ButtonSection {
            BrandOverlayButton(
                text = "BrandOverlayButton",
                enabled = buttonsEnabled.value
            ) {}
        }
    }
}

/**
 * Shows optional parameters of the secondary, tertiary and navigation buttons, each group in its
 * own nested collapsible section.
 */
@ExperimentalAnimationApi
@Composable
private fun VariationsAndCustomizations(
    buttonsEnabled: MutableState<Boolean>,
    variationsExpanded: MutableState<Boolean>
) {
    // The sample text, subtitle and icon are shared by several examples below, so the plain and
    // decorated versions differ only in the extra parameters.
    val sampleTextSecondary = "Directions to A29"
    val sampleSubtitle = "17 min walk"
    val iconBed = Icons.Filled.AirlineSeatFlat

    // Individual expandable states for each section
    val secondaryVariationsExpanded = remember { mutableStateOf(false) }
    val tertiaryVariationsExpanded = remember { mutableStateOf(false) }
    val linkVariationsExpanded = remember { mutableStateOf(false) }

    // The nested flags above are remembered outside this content lambda, so they are not reset
    // when this section collapses, and Collapse All in the controls card does not affect them.
    ExpandableView(
        title = "Variations and Customizations",
        isExpanded = variationsExpanded
    ) {
        Column(
            verticalArrangement = Arrangement.spacedBy(AirlineDimens.mediumMargin),
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = "`SecondaryButton`, `TertiaryButton` and `NavigationButton` can all be modified in a few ways.",
                style = AirlineDimens.FONTS.bodyEmphasis
            )

            // Driven by secondaryVariationsExpanded, which belongs only to this composable and is
            // not in the Expand All list.
            NestedExpandableSection(
                title = "Secondary Buttons",
                isExpanded = secondaryVariationsExpanded
            ) {
                SecondaryButton(
                    text = sampleTextSecondary,
                    enabled = buttonsEnabled.value,
                    onClick = {}
                )
                // Same text as the plain button above, with a subtitle and a start icon added, so
                // the two can be compared side by side.
                SecondaryButton(
                    text = sampleTextSecondary,
                    subtitle = sampleSubtitle,
                    startIcon = iconBed,
                    enabled = buttonsEnabled.value,
                    onClick = {}
                )
            }

            NestedExpandableSection(
                title = "Tertiary Buttons",
                isExpanded = tertiaryVariationsExpanded
            ) {
                TertiaryButton(
                    text = "Tertiary Button",
                    enabled = buttonsEnabled.value
                ) {}
                // Adds only a start icon to the tertiary button above, with the same label.
                TertiaryButton(
                    text = "Tertiary Button",
                    startIcon = iconBed,
                    enabled = buttonsEnabled.value
                ) {}
            }

            NestedExpandableSection(
                title = "Link Buttons / Navigation Link",
                isExpanded = linkVariationsExpanded
            ) {
                // enabled is fixed to true, so this link stays clickable even when the shared flag
                // is false. Its onClick is empty.
                NavigationButton(
                    text = "Navigation Link",
                    enabled = true,
                    onClick = {}
                )
            }
        }
    }
}
