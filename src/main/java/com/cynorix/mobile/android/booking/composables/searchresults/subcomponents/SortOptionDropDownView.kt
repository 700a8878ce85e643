/*
 * Draws a sort icon button that opens a drop-down menu of Link options, in an optional "Show
 * Prices in" section followed by a "Sort By" section. SortOptionDropDownView keeps the menu-open
 * flag and the shop-type-list flag in remembered state. It passes both flags as MutableState to
 * ShowDropDownItem, which flips them on each row tap and then hands the chosen Link to the
 * caller's onClick. The check marks come only from the shopType and sortableOptionId parameters,
 * so the caller must recompose with new values for a mark to move. A preview builds sample Link
 * lists to show the layout.
 */
package com.cynorix.mobile.android.booking.composables.searchresults.subcomponents

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CornerSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.DropdownMenu
import androidx.compose.material.DropdownMenuItem
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp

import com.cynorix.mobile.android.AppDrawables
import com.cynorix.mobile.android.AppStrings
import com.cynorix.mobile.android.core.domain.booking.flightchange.response.Link
import com.cynorix.mobile.library.compose.composables.elements.PrimaryDivider
import com.cynorix.mobile.library.compose.composables.icons.IconItem
import com.cynorix.mobile.library.compose.composables.icons.PrimaryIcon
import com.cynorix.mobile.library.compose.definitions.theme.AirlineDimens
import resources.StringIds

/**
 * The caller passes both option lists and the current selection keys and receives the tapped Link
 * through onClick. onDropDownClick defaults to a no-op and runs each time the sort button is
 * tapped, whether that opens or closes the menu.
 */
@Composable
fun SortOptionDropDownView(
    dropdownOption: List<Link>,
    shopTypeOptions: List<Link>,
    shouldShowShopType: Boolean,
    onClick: (option: Link) -> Unit,
    onDropDownClick: () -> Unit = {},
    shopType: String?,
    sortableOptionId: String?,
) {
    // The context is read here because the semantics block below is not composable, so
    // stringResource cannot be called inside it.
    val context = LocalContext.current
    // Holds whether the menu is open. It is shared as a MutableState with every ShowDropDownItem,
    // so a row tap can close the menu.
    val expanded = remember {
        mutableStateOf(false)
    }
    // Holds whether the shop-type rows are listed. onSortClick sets it to true, and a row whose
    // description equals the "Show Prices in" header toggles it.
    val shopTypeExpanded = remember {
        mutableStateOf(false)
    }
    var enabled by remember {
        mutableStateOf(true)
    }
    var selectedIndex: Int by remember {
        mutableStateOf(0)
    }
    var selectedShopIndex: Int by remember {
        mutableStateOf(0)
    }
    Box(
        modifier = Modifier
            .padding(vertical = AirlineDimens.xSmallMargin),
        contentAlignment = Alignment.TopStart
    ) {
        // Opening the menu always re-expands the shop-type list, so it reappears even if an item
        // tap collapsed it earlier. A tap and the accessibility click both run it.
        val onSortClick = {
            expanded.value = !expanded.value
            shopTypeExpanded.value = true
            enabled = true
            onDropDownClick()
        }
        // The button both anchors the DropdownMenu and draws the icon, so the menu opens at the
        // icon's position.
        IconButton(
            onClick = onSortClick,
            modifier = Modifier
                .size(SORT_ICON_BUTTON_SIZE)
                .clickable(onClickLabel = stringResource(StringIds.sortOptionsLabel), onClick = onSortClick)
                .semantics {
                    // This text is what accessibility services announce for the button.
                    contentDescription = context.getString(AppStrings.searchResultsSortOption)
                }
        ) {
            // The icon's own description is empty; the button's semantics above give the spoken
            // label.
            PrimaryIcon(
                iconItem = IconItem(drawableRes = AppDrawables.sortIcon, contentDescription = ""),
                tint = AirlineDimens.colors.iconTint
            )
            // Tapping outside the menu or pressing back sets the shared flag to false, which hides
            // the menu.
            DropdownMenu(
                expanded = expanded.value,
                onDismissRequest = { expanded.value = false },
                modifier = Modifier.background(
                    AirlineDimens.colors.menuBackground,
                    RoundedCornerShape(CornerSize(AirlineDimens.xSmallSpacing))
                )
            ) {
                // This section is drawn only when the flag is set and the list has entries.
                // Otherwise the menu holds only the Sort By card, whose rounding covers just its
                // bottom corners.
                if (shopTypeOptions.isNotEmpty() && shouldShowShopType) {
                    Column(
                        modifier = Modifier.background(
                            AirlineDimens.colors.sectionBackground
                        ),
                        verticalArrangement = Arrangement.spacedBy(space = AirlineDimens.xSmallIconSize),
                        horizontalAlignment = Alignment.Start
                    ) {
                        // Only the top corners are rounded here, so with the Sort By card below,
                        // whose bottom corners are rounded, the two read as one card.
                        Column(
                            modifier = Modifier.background(
                                AirlineDimens.colors.cardBackground,
                                RoundedCornerShape(
                                    topStart = AirlineDimens.xSmallMargin,
                                    topEnd = AirlineDimens.xSmallMargin
                                )
                            ),
                            verticalArrangement = Arrangement.Top,
                            horizontalAlignment = Alignment.Start
                        ) {
                            Row(
                                modifier = Modifier.width(width = DROP_DOWN_SHEET_SIZE),
                                horizontalArrangement = Arrangement.Start,
                                verticalAlignment = Alignment.Top
                            ) {
                                Row(
                                    modifier = Modifier.padding(
                                        horizontal = AirlineDimens.smallMargin,
                                        vertical = AirlineDimens.smallMargin
                                    ),
                                    horizontalArrangement = Arrangement.Start,
                                    verticalAlignment = Alignment.Top
                                ) {
                                    // The header text is the same constant that ShowDropDownItem
                                    // compares descriptions against to toggle the shop-type list.
                                    Text(
                                        SHOW_PRICE_IN,
                                        color = AirlineDimens.colors.textPrimary,
                                        style = AirlineDimens.fonts.header
                                    )
                                }
                            }
                            PrimaryDivider(AirlineDimens.colors.divider, true)
                            // If the flag is false, the menu still shows the "Show Prices in"
                            // header and its divider, but no rows.
                            if (shopTypeExpanded.value) {
                                enabled = false
                                // Only indices 0 through MAX_ALLOWED_ITEMS get a row, so at most
                                // three are drawn. With five options, rows 0 to 2 appear, and the
                                // thick spacer still follows because index 4 is the last index.
                                shopTypeOptions.forEachIndexed { index, textValue: Link ->
                                    if (index <= MAX_ALLOWED_ITEMS) {
                                        // A shop row is marked only on an exact match between
                                        // shopType and its linkRelation. A null shopType marks
                                        // none.
                                        val contain = shopType == textValue.linkRelation
                                        ShowDropDownItem(
                                            onClick = {
                                                onClick(textValue)
                                                selectedShopIndex = index
                                            },
                                            expanded = expanded,
                                            shopTypeExpanded = shopTypeExpanded,
                                            label = textValue,
                                            isSelected = contain
                                        )
                                        PrimaryDivider(AirlineDimens.colors.divider, true)
                                    }
                                    // The spacer draws a thicker band in the divider colour to
                                    // separate the shop-type list from the Sort By card below.
                                    if (shopTypeOptions.lastIndex == index) {
                                        Spacer(
                                            Modifier
                                                .fillMaxWidth()
                                                .background(AirlineDimens.colors.divider)
                                                .height(SPACER_HEIGHT)
                                        )
                                    }
                                }
                            }
                        }
                    }
                }

                // The Sort By card is always drawn, even when dropdownOption is empty, in which
                // case it shows only the header and divider.
                Column(
                    modifier = Modifier.background(
                        AirlineDimens.colors.cardBackground,
                        RoundedCornerShape(
                            bottomEnd = AirlineDimens.xSmallMargin,
                            bottomStart = AirlineDimens.xSmallMargin,
                        )
                    ),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    Row(
                        modifier = Modifier
                            .padding(
                                horizontal = AirlineDimens.smallMargin,
                                vertical = AirlineDimens.smallMargin
                            )
                            .width(
                                width = DROP_DOWN_SHEET_SIZE
                            ),
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.Top
                    ) {
                        Text(
                            SORT_BY,
                            color = AirlineDimens.colors.textPrimary,
                            style = AirlineDimens.fonts.header
                        )
                    }
                    PrimaryDivider(AirlineDimens.colors.divider, true)
                    // Sort rows are matched by substring, not equality, and case counts. For
                    // example, "Price" marks only the Price row, while "e" would mark Best Match,
                    // Price and departure all at once. A null or empty id marks none.
                    dropdownOption.forEachIndexed { index, label: Link ->
                        val contain: Boolean = !sortableOptionId.isNullOrEmpty() &&
                            label.linkRelation.contains(sortableOptionId)
                        ShowDropDownItem(
                            onClick = {
                                onClick(label)
                                selectedIndex = index
                            },
                            expanded = expanded,
                            shopTypeExpanded = shopTypeExpanded,
                            label = label,
                            isSelected = contain
                        )
                        // Dividers go only between sort rows, so unlike the shop-type rows, the
                        // last one has none beneath it.
                        if (dropdownOption.lastIndex != index) {
                            PrimaryDivider(AirlineDimens.colors.divider, true)
                        }
                    }
                }
            }
        }
    }
}

/**
 * Draws one menu row with its label and an optional check icon. It uses the flags it is given to
 * close the menu, and in one case to toggle the shop-type list, before it reports the tap.
 */
@Composable
private fun ShowDropDownItem(
    onClick: (option: Link) -> Unit, expanded: MutableState<Boolean>, shopTypeExpanded: MutableState<Boolean>,
    label: Link, isSelected: Boolean,
) {
    // The rows exist only while the menu is open, so flipping the flag here closes it. Both flags
    // change before the caller's callback runs.
    DropdownMenuItem(
        onClick = {
            expanded.value = !expanded.value
            if (label.description == SHOW_PRICE_IN) {
                shopTypeExpanded.value = !shopTypeExpanded.value
            }
            onClick(label)
        },
        modifier = Modifier
            .semantics {
                // A null description is read out as an empty string, matching the visible text
                // below.
                this.contentDescription = label.description ?: ""
            }
            .height(DROP_DOWN_SHEET_HIGHT)
    ) {
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // When the check icon is shown, the text takes 80% of the row and the icon 20%.
            // Without the icon, the text is the only weighted child and takes the full width.
            Text(
                label.description ?: "",
                modifier = Modifier.weight(SORT_DROP_DOWN_TEXT_WEIGHT),
                color = AirlineDimens.colors.textPrimary
            )
            // The icon has an empty description, so the row's semantics above speak only the
            // label.
            if (isSelected) {
                PrimaryIcon(
                    iconItem = IconItem(drawableRes = AppDrawables.selectedIcon, contentDescription = ""),
                    modifier = Modifier
                        .fillMaxWidth()
                        .weight(SORT_DROP_DOWN_ICON_WEIGHT)
                )
            }
        }
    }
}

/**
 * The preview passes an empty sortableOptionId, so no sort row is marked. Its shopType "Best
 * Match" equals none of the sample shop relations (USD, Price, Departure), so no shop row is
 * marked either.
 */
@Composable
@Suppress("MultipleEmitters", "UnusedPrivateMember")
private fun SortOptionDropDownViewPreview() {
    SortOptionDropDownView(
        dropdownOption = generateDropdownOption(),
        shopTypeOptions = generateShopTypeOption(),
        shouldShowShopType = true,
        onClick = {},
        shopType = BEST_MATCH,
        sortableOptionId = ""
    )
}

/**
 * Builds three sample sort links. The Departure link's relation is lowercase "departure", so with
 * case-sensitive matching an id of "Departure" would not mark it.
 */
private fun generateDropdownOption(): MutableList<Link> {
    val sortBestMatchLink = Link(
        description = BEST_MATCH,
        linkRelation = BEST_MATCH,
        hypertextReference = "/shop",
        payload = "eJxlj8tuwjAQRf9l1pESQCo0UhckfSgVbdqQLFDFwjgTsOTazsQWVFH-vTYrJGY5ujPn3BEIuaZ2ozmzmooWUpifM-q_2Prte_FHl7xwMVMHYw6N6bfvSdfFsyLDxS7O-uYJIv9gOGnzKvUZUksOI-ikOJ5shb3DweYkLJJgkI7AHREqW5MwhWrxEnBJBIMmyw4SS2OFVlcH7garf7deDT1iQIncYlt2HV4dlZMyrBnxU0niKNSzRwnFwgNIf0Zo0TCyjjA0k_UA6exhOX9crZZJmMgHbg5GYIKM18h1ix7_kZcwRWCDaNBJvIS-cu6z63oD07T3cUOCC3W8bRxWGLoVQQvypqpePvMd7KfpH5mxgxE=",
    )
    val sortPriceLink = Link(
        description = PRICE,
        linkRelation = PRICE,
        hypertextReference = "mbl-flightchange/v1/offers",
        payload = "eJxlj01rg0AQhv_LnIVaC00q9KCbtAi2tmIOpeSw0VE3WXbNuKJF_O_d9RTIHIf343lnICw1VakuudGUVBBCMMZ0_eLR-_fTH00sGR64Ol3OE6bx_tLEzD-cd3kwYqTGV_BsQN_q7k3qEUJDA3pQS9G0JsfrgL1hJAyS4BDOUA5EqExBoktUhZOr8z3oNRl-kph1Rmi1MnQkSrThPUosDVZZXeNKpwYp3ZtT2WYkGqF2tkQo7qwQ_s5QYcfJDIRukyx6CB-fN8HLdrvx3XlWcGOYgQvqLADTFdriD5bB4oFxiA7EtxB67bnXRkUKy3K0cocrVHO7dV3gViUOC9ghz_ef7AeOy_IPrQaA_g==",
    )
    val sortDepartureLink = Link(
        description = DEPARTURE,
        linkRelation = "departure",
        hypertextReference = "mbl-flightchange/v1/offers",
        payload = PAYLOAD,
    )
    return arrayListOf(sortBestMatchLink, sortPriceLink, sortDepartureLink)
}

/**
 * Builds three sample shop-type links, all with the "/shop" reference and the shared PAYLOAD.
 */
private fun generateShopTypeOption(): MutableList<Link> {
    val sortBestMatchLink = Link(
        description = USD,
        linkRelation = USD,
        hypertextReference = "/shop",
        payload = PAYLOAD,
    )
    val sortPriceLink = Link(
        description = PRICE,
        linkRelation = PRICE,
        hypertextReference = "/shop",
        payload = PAYLOAD,
    )
    val sortDepartureLink = Link(
        description = DEPARTURE,
        linkRelation = DEPARTURE,
        hypertextReference = "/shop",
        payload = PAYLOAD,
    )
    return arrayListOf(sortBestMatchLink, sortPriceLink, sortDepartureLink)
}


/**
 * Size of the tappable sort icon button.
 */
val SORT_ICON_BUTTON_SIZE = 30.dp
/**
 * Fixed width of the two header rows, which sets the menu's width.
 */
val DROP_DOWN_SHEET_SIZE = 190.dp
/**
 * Fixed height of each menu row.
 */
val DROP_DOWN_SHEET_HIGHT = 40.dp
/**
 * Thickness of the band drawn after the last shop-type row.
 */
val SPACER_HEIGHT = 5.dp

/**
 * This weight and the one below add up to 1, splitting a marked row 20/80 between the icon and the
 * text.
 */
private const val SORT_DROP_DOWN_ICON_WEIGHT = 0.2f
private const val SORT_DROP_DOWN_TEXT_WEIGHT = 0.8f
/**
 * The comparison uses less-than-or-equal, so this value allows three shop-type rows, not two.
 */
private const val MAX_ALLOWED_ITEMS = 2
private const val BEST_MATCH = "Best Match"
private const val USD = "USD"
/**
 * Used both as the visible section header and as the description value that makes a row toggle the
 * shop-type list.
 */
private const val SHOW_PRICE_IN = "Show Prices in"
private const val SORT_BY = "Sort By"
private const val PRICE = "Price"
private const val DEPARTURE = "Departure"
/**
 * A sample payload shared by the preview links that do not carry their own.
 */
private const val PAYLOAD =
    "eJxlj01Pg0AURf_LW5MUMf2QxEVFaohVlOBCTRdT5gFjJjP08bA1hP_uTDc2cZYv9845dwTCypLc2kqwpUxCDNHxjg4vYv3wev1DpyQbZsLs2_lmJueHL5EtHxecph_fJUerWwjcB31ru422R4iZBgyg1qppucDDgD0npBhJCYhHqAYiNFyS6jIj8eRxYQC9JRZ7jXnHypqzg8ROEA-EDtCjxopR5nWNZ0MzaO3Pgqo2J9Uoc-9Ayghfh_hz_Kv7XbrsIb5aLKOb1WoZ-he4wEVhBKGocxKJlejgT0kOUwDsNb1M6CTsmfM_uy63ME07F-9IVco0l3v9Cf2yzGtB8lYU6XPyDrtp-gUoKYIK"
