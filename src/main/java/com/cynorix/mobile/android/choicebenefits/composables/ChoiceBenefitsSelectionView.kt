/*
 * Renders the choice-benefits selection screen: a header with a shopping-cart summary of the
 * member's selections, followed by one card per available choice benefit.
 * ChoiceBenefitsSelectionView is the entry point; it passes the view state and callbacks down
 * through the header and card composables and takes back no results, so every user action leaves
 * through a callback. The header path is ChoiceBenefitsSelectionHeader, then
 * ChoiceBenefitsSelectionHeaderContent, ShoppingCartView, ShoppingCartBody and
 * ShoppingCartSelectionList, which lists confirmed items, then unconfirmed ones, then empty rows.
 * The card path is ChoiceBenefitCards and MedallionBenefitChoiceCard, which selects a card only
 * when the cart has room for that card's costliest option. The top-level constants and models feed
 * CBLandingPagePreview.
 */
package com.cynorix.mobile.android.choicebenefits.composables

import androidx.annotation.DrawableRes
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.ScrollState
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.HighlightOff
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.semantics

import com.cynorix.mobile.android.DrawableResources
import com.cynorix.mobile.android.IntegerResourceIds
import com.cynorix.mobile.android.StringResources
import com.cynorix.mobile.android.choicebenefits.model.ChoiceBenefitFormData
import com.cynorix.mobile.android.choicebenefits.model.ChoiceBenefitModel
import com.cynorix.mobile.android.choicebenefits.model.ChoiceBenefitSelectionViewState
import com.cynorix.mobile.android.choicebenefits.model.ChoicePromotionGroupData
import com.cynorix.mobile.android.choicebenefits.model.FormDataRecipient
import com.cynorix.mobile.android.choicebenefits.model.SelectedChoiceBenefit
import com.cynorix.mobile.library.compose.composables.elements.CardHeaderImageSize
import com.cynorix.mobile.library.compose.composables.elements.PageView
import com.cynorix.mobile.library.compose.composables.elements.PrimaryImage
import com.cynorix.mobile.library.compose.composables.elements.headerShape
import com.cynorix.mobile.library.compose.composables.elements.primaryCard
import com.cynorix.mobile.library.compose.composables.elements.PrimaryDivider
import com.cynorix.mobile.library.compose.composables.elements.buttons.NavigationLink
import com.cynorix.mobile.library.compose.composables.elements.buttons.PrimaryButton
import com.cynorix.mobile.library.compose.composables.elements.buttons.SecondaryButton
import com.cynorix.mobile.library.compose.composables.elements.buttons.buttonSection
import com.cynorix.mobile.library.compose.composables.icons.IconItem
import com.cynorix.mobile.library.compose.composables.icons.PrimaryIcon
import com.cynorix.mobile.library.compose.dayoftravel.PillViewModel
import com.cynorix.mobile.library.compose.dayoftravel.PillView
import com.cynorix.mobile.library.compose.definitions.theme.AirlineDimens
import com.cynorix.mobile.services.bean.frequentflier.MedallionStatus

import ff.ColorParser

/**
 * Black at 40% opacity, drawn behind the cart summary in ShoppingCartView. It is internal rather
 * than private, so other files in the module can use it too.
 */
internal val overlayScrimColor = Color.Black.copy(0.4F)

/**
 * Text and colour values for the first card model used by CBLandingPagePreview. The description
 * strings contain an embedded newline and leading spaces, which Text renders as written, within
 * the two-line limit of MedallionBenefitChoiceBody.
 */
private const val title1 = "Gold Medallion® Status"
private const val subtitle1 = "Two Recipients of Your Choice"
private const val description1 =
    "Give the gift of Status by gifting Gold Medallion\n" +
        "   Status to two individuals of your choice"
/**
 * Each accent colour is passed as both gradientStartColor and gradientEndColor, so the card
 * header's horizontal gradient has a single colour.
 */
private const val accentColor1 = "#6C4F26"
private const val summaryTitle1 = "Gift Medallion Status to 2 Recipients"

private const val title2 = "Aurora Sky Club® Executive Membership"
private const val subtitle2 = "Uses 3 Choice Benefits"
private const val description2 =
    "An Executive Membership includes unlimited complimentary\n" +
        "  access for yourself, two guests ...View Benefit"
private const val accentColor2 = "#001E3C"
private const val summaryTitle2 = "Aurora Sky Club® Executive Membership"

private const val title3 = "Starbucks® Rewards Stars"
private const val subtitle3 = "6,000"
private const val description3 =
    "6,000 Starbucks Reward Stars will be deposited into your account and may\n" +
        "  beredeemed for coffee, food, or merchandise at participating Starbucks stores"
private const val accentColor3 = "#6C4F26"
private const val summaryTitle3 = "Gift Medallion Status to 2 Recipients"

private val goldMedallionFormData = ChoiceBenefitFormData(promotionCode = "TD45C1")
private val peltaNiaFormData = ChoiceBenefitFormData(promotionCode = "TD46C2")
private val starbucksFormData = ChoiceBenefitFormData(promotionCode = "TD47C3")

/**
 * One unconfirmed cart entry that uses one choice. With totalPossibleNumberOfChoices = 3 in
 * CBLandingPagePreview, the cart shows this entry with Edit and remove controls, then 3 - 1 = 2
 * "--" rows, then a review button built with a count of 1.
 */
private val selectedChoicesPreview =
    listOf(
        SelectedChoiceBenefit(
            choiceCode = "Y25D01",
            selectedPromotionCode = "TD45C1",
            formData =
                ChoiceBenefitFormData(
                    promotionCode = "TD45C1",
                    recipients = listOf(FormDataRecipient()),
                    totalChoicesUsedPerSelection = 1,
                ),
            summaryTitle = summaryTitle1,
            totalChoicesUsedPerSelection = 1,
            isConfirmed = false,
        ),
    )

/**
 * Draws the cart summary box, which has clipped header corners and a translucent scrim. The header
 * count and the body both take their data from the same shoppingCart list. The count in the header
 * is the sum of totalChoicesUsedPerSelection, not the number of entries, so a single entry that
 * uses 3 choices counts as 3. Both that sum and totalPossibleNumberOfChoices are passed as
 * arguments to the Selected_choices_count string.
 */
@Composable
private fun ShoppingCartView(
    @DrawableRes startIconDrawable: Int,
    title: String,
    shoppingCart: List<SelectedChoiceBenefit>,
    totalPossibleNumberOfChoices: Int,
    editChoiceOnClick: (SelectedChoiceBenefit) -> Unit,
    removeChoiceOnClick: (SelectedChoiceBenefit) -> Unit,
    reviewSelectedChoices: (List<SelectedChoiceBenefit>?) -> Unit,
) {
    Column(
        modifier =
            Modifier
                .fillMaxWidth()
                .clip(headerShape)
                .background(overlayScrimColor),
    ) {
        Column(
            modifier = Modifier.padding(AirlineDimens.mediumPadding),
            verticalArrangement = Arrangement.spacedBy(AirlineDimens.smallSpacing),
        ) {
            // The third argument pairs the formatted count text with the font used to draw it.
            BenefitsSummaryCardHeaderContent(
                title,
                startIconDrawable,
                Pair(
                    stringResource(
                        StringResources.Selected_choices_count,
                        shoppingCart.sumOf { it.totalChoicesUsedPerSelection },
                        totalPossibleNumberOfChoices,
                    ),
                    AirlineDimens.fonts.bodyFont,
                ),
                AirlineDimens.colors.primaryTextColor,
            )
            PrimaryDivider(AirlineDimens.colors.accentColor)
            ShoppingCartBody(
                shoppingCart,
                totalPossibleNumberOfChoices,
                editChoiceOnClick,
                removeChoiceOnClick,
                reviewSelectedChoices,
            )
        }
    }
}

/**
 * Shows one empty "--" row for a choice that is still unused, so the list shows how many slots
 * remain as well as what has been picked.
 */
@Composable
private fun ShoppingCartSelectionPlaceHolderItem() {
    Row(modifier = Modifier.fillMaxWidth()) {
        Text(
            text = "--",
            modifier = Modifier.semantics { },
            color = AirlineDimens.colors.primaryTextColor,
            style = AirlineDimens.fonts.bodyFont,
        )
    }
}

/**
 * Builds the cart rows in a fixed order: confirmed entries first, then unconfirmed ones, each
 * group kept in its list order. Placeholder rows follow for the unused choices. The remaining
 * count uses choices consumed, not entries. For example, max 3 with entries using 1 and 1 gives 3
 * - 2 = 1 placeholder row. Max 3 with one entry using 3 gives 0, and a negative result also gives
 * none.
 */
@Composable
private fun ShoppingCartSelectionList(
    shoppingCart: List<SelectedChoiceBenefit>,
    maxNumberOfPotentialBenefits: Int,
    editChoiceOnClick: (SelectedChoiceBenefit) -> Unit,
    removeChoiceOnClick: (SelectedChoiceBenefit) -> Unit,
) {
    // Sums the choices used by all entries, confirmed or not, so both kinds reduce the slots left.
    val totalUsedChoicesCount = shoppingCart.sumOf { it.totalChoicesUsedPerSelection }

    val remainingChoicesCount = maxNumberOfPotentialBenefits - totalUsedChoicesCount

    shoppingCart.filter { it.isConfirmed }.forEach {
        ShoppingCartSelectionBenefitItem(
            selectedChoiceBenefit = it,
            editChoiceOnClick = editChoiceOnClick,
            removeChoiceOnClick = removeChoiceOnClick,
        )
    }
    shoppingCart.filter { !it.isConfirmed }.forEach {
        ShoppingCartSelectionBenefitItem(
            selectedChoiceBenefit = it,
            editChoiceOnClick = editChoiceOnClick,
            removeChoiceOnClick = removeChoiceOnClick,
        )
    }
    // Each choice still available shows an empty placeholder row
    if (remainingChoicesCount > 0) {
        (1..remainingChoicesCount).forEach { _ ->
            ShoppingCartSelectionPlaceHolderItem()
        }
    }
}

/**
 * Draws one cart entry: its summary title on the left and its status or remove control on the
 * right. Only unconfirmed entries get the Edit link, which passes the entry back through
 * editChoiceOnClick, so confirmed selections cannot be reopened from the cart.
 */
@Composable
private fun ShoppingCartSelectionBenefitItem(
    selectedChoiceBenefit: SelectedChoiceBenefit,
    editChoiceOnClick: (SelectedChoiceBenefit) -> Unit,
    removeChoiceOnClick: (SelectedChoiceBenefit) -> Unit,
) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        verticalAlignment = Alignment.Top,
        horizontalArrangement = Arrangement.SpaceBetween,
    ) {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Text(
                text = selectedChoiceBenefit.summaryTitle,
                style = AirlineDimens.fonts.bodyFont,
                color = AirlineDimens.colors.primaryTextColor,
            )
            if (!selectedChoiceBenefit.isConfirmed) {
                NavigationLink(
                    buttonText = stringResource(StringResources.Edit),
                    onClick = { editChoiceOnClick(selectedChoiceBenefit) },
                    style = AirlineDimens.fonts.linkFont,
                )
            }
        }
        SelectionBenefitRowItemRightSideView(selectedChoiceBenefit, removeChoiceOnClick)
    }
}

/**
 * Chooses the right-side content from isConfirmed. An unconfirmed entry gets a clickable remove
 * icon that passes that entry to removeChoiceOnClick. A confirmed entry gets static
 * "Selection_Confirmed" text with no click handler, so it cannot be removed here.
 */
@Composable
private fun SelectionBenefitRowItemRightSideView(
    selectedChoiceBenefit: SelectedChoiceBenefit,
    removeChoiceOnClick: (SelectedChoiceBenefit) -> Unit,
) {
    if (!selectedChoiceBenefit.isConfirmed) {
        PrimaryIcon(
            modifier = Modifier.clickable { removeChoiceOnClick(selectedChoiceBenefit) },
            iconItem =
                IconItem(
                    imageVector = Icons.Rounded.HighlightOff,
                    contentDescription = stringResource(StringResources.Remove_from_cart),
                ),
            tint = AirlineDimens.colors.iconColor,
        )
    } else {
        Text(
            text = stringResource(StringResources.Selection_Confirmed),
            style = AirlineDimens.fonts.bodyFont,
            color = AirlineDimens.colors.primaryTextColor,
        )
    }
}

/**
 * Decides the body content from the cart. An empty cart shows only a plural string driven by
 * maxNumberOfPotentialBenefits. A non-empty cart shows the row list and, when at least one entry
 * is unconfirmed, a review button.
 */
@Composable
private fun ShoppingCartBody(
    shoppingCart: List<SelectedChoiceBenefit>,
    maxNumberOfPotentialBenefits: Int,
    editChoiceOnClick: (SelectedChoiceBenefit) -> Unit,
    removeChoiceOnClick: (SelectedChoiceBenefit) -> Unit,
    reviewSelectedChoices: (List<SelectedChoiceBenefit>?) -> Unit,
) {
    if (shoppingCart.isNotEmpty()) {
        ShoppingCartSelectionList(shoppingCart, maxNumberOfPotentialBenefits, editChoiceOnClick, removeChoiceOnClick)

        // Only unconfirmed entries are sent for review, and their count goes into the button
        // title. If every entry is confirmed, no button is drawn at all.
        val selectedChoiceBenefits = shoppingCart.filter { !it.isConfirmed }
        if (selectedChoiceBenefits.isNotEmpty()) {
            buttonSection {
                val reviewSelectedChoicesButtonTitle =
                    stringResource(StringResources.Review_your_selection, selectedChoiceBenefits.size)
                PrimaryButton(
                    text = reviewSelectedChoicesButtonTitle,
                    onClick = { reviewSelectedChoices(selectedChoiceBenefits) },
                )
            }
        }
    } else {
        Text(
            text = pluralStringResource(IntegerResourceIds.Make_as_many_choices_as_you_wish, maxNumberOfPotentialBenefits),
            style = AirlineDimens.fonts.bodyFont,
            color = AirlineDimens.colors.primaryTextColor,
        )
    }
}

/**
 * Builds one selectable benefit card. The whole card surface and the body's button both call the
 * same onClick lambda, so tapping either one has the same effect. Selection goes to
 * selectChoiceBenefitOnClick, and a blocked selection goes to showAllBenefitsAreSelected. In both
 * cases the model passed on is the copy made in ChoiceBenefitCards.
 */
@Composable
private fun MedallionBenefitChoiceCard(
    choiceBenefitModel: ChoiceBenefitModel,
    showAllBenefitsAreSelected: (ChoiceBenefitModel?) -> Unit,
    remainingBenefitsCount: Int,
    cartHasRoom: Boolean,
    selectChoiceBenefitOnClick: (ChoiceBenefitModel?) -> Unit,
    individualCardSelectedCountForPillView: Int,
) {
    // A card can only be selected when the cart has room for its most expensive option
    val onClick = {
        val totalChoicesRequiredForCard =
            choiceBenefitModel.choicePromotion.promotionGroup?.promotionOptions?.maxOf { it.totalChoicesUsedPerSelection } ?: 1

        if (cartHasRoom && totalChoicesRequiredForCard <= remainingBenefitsCount) {
            selectChoiceBenefitOnClick(choiceBenefitModel)
        } else {
            showAllBenefitsAreSelected(choiceBenefitModel)
        }
    }

    primaryCard(
        modifier =
            Modifier
                .semantics { }
                .clickable { onClick() },
        customHeader = {
            val cardFocusRequester = remember { FocusRequester() }
            MedallionBenefitCardHeader(choiceBenefitModel, individualCardSelectedCountForPillView, cardFocusRequester)
        },
    ) {
        MedallionBenefitChoiceBody(choiceBenefitModel, onClick)
    }
}

/**
 * Draws the card body: a description limited to two lines and a "Make your choice" button wired to
 * the caller's onClick. Because of that, the button follows the same room check as a tap on the
 * card.
 */
@Composable
private fun MedallionBenefitChoiceBody(
    choiceBenefitModel: ChoiceBenefitModel,
    onClick: () -> Unit,
) {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Text(
            text = choiceBenefitModel.benefitDescription,
            style = AirlineDimens.fonts.captionFont,
            maxLines = 2,
        )

        buttonSection {
            SecondaryButton(
                text = stringResource(StringResources.Make_your_choice),
                contentDescription = stringResource(StringResources.Make_your_choice_button),
                onClick = onClick,
            )
        }
    }
}

/**
 * Draws a card header of fixed height, filled with the model's gradient. The header is made
 * focusable and tied to a requester that the caller supplies and owns, so it can be focused from
 * outside. focusRequester comes before focusable in the chain so that the requester attaches to
 * this focus target.
 */
@Composable
fun MedallionBenefitCardHeader(
    choiceBenefitModel: ChoiceBenefitModel,
    individualCardSelectedCountForPillView: Int,
    focusRequester: FocusRequester,
) {
    Column(
        modifier =
            Modifier
                .height(CardHeaderImageSize.MEDIUM.height)
                .fillMaxWidth()
                .background(
                    brush = Brush.horizontalGradient(colors = choiceBenefitModel.gradientColors),
                )
                .semantics { }
                .focusRequester(focusRequester)
                .focusable(true),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        BenefitCardHeaderOverlay(choiceBenefitModel, individualCardSelectedCountForPillView)
    }
}

/**
 * Lays out the header contents in a row. On the left, a column with the subtitle and up to three
 * lines of title takes 1.3 parts of the width. On the right, the benefit image takes 1 part. A
 * count pill is added after the image only when the card's selected count is positive.
 */
@Composable
private fun BenefitCardHeaderOverlay(
    choiceBenefitModel: ChoiceBenefitModel,
    individualCardSelectedCountForPillView: Int,
) {
    val contentImageItem =
        IconItem(
            url = choiceBenefitModel.getImageUrl(LocalContext.current.resources.displayMetrics.densityDpi),
            contentDescription = "",
        )

    Row(
        modifier =
            Modifier
                .fillMaxSize()
                .padding(start = AirlineDimens.mediumPadding)
                .semantics { },
        verticalAlignment = Alignment.Top,
        horizontalArrangement = Arrangement.SpaceBetween,
    ) {
        val titleCardFocusRequester = remember { FocusRequester() }
        Column(
            modifier = Modifier.fillMaxHeight().weight(1.3F),
            verticalArrangement = Arrangement.Center,
        ) {
            // A bordered subtitle is drawn as a pill outlined in the accent colour. Otherwise it
            // is drawn as focusable title-styled text with its own remembered focus requester.
            if (choiceBenefitModel.subTitleBordered) {
                PillView(
                    PillViewModel(
                        text = choiceBenefitModel.subTitle,
                        contentColor = AirlineDimens.colors.primaryTextColor,
                        backgroundColor = ColorParser.parseHex("#00000000"),
                        borderColor = AirlineDimens.colors.accentColor,
                    ),
                )
            } else {
                Text(
                    text = choiceBenefitModel.subTitle,
                    style = AirlineDimens.fonts.titleFont,
                    color = AirlineDimens.colors.primaryTextColor,
                    modifier =
                        Modifier
                            .focusable(true)
                            .focusRequester(titleCardFocusRequester)
                            .semantics { },
                )
            }
            Text(
                text = choiceBenefitModel.title,
                style = AirlineDimens.fonts.subtitleFont,
                color = AirlineDimens.colors.primaryTextColor,
                maxLines = 3,
            )
        }
        PrimaryImage(
            model = contentImageItem,
            alignment = Alignment.CenterEnd,
            modifier = Modifier.fillMaxHeight().weight(1F),
            contentScale = contentImageItem.contentScale ?: ContentScale.Crop,
        )
        // A count of zero or less hides the pill, so cards with nothing in the cart show no badge.
        if (individualCardSelectedCountForPillView > 0) {
            Column(
                modifier = Modifier.padding(AirlineDimens.mediumPadding),
                verticalArrangement = Arrangement.Top,
            ) {
                PillView(
                    model =
                        PillViewModel(
                            text = individualCardSelectedCountForPillView.toString(),
                            contentColor = AirlineDimens.colors.pillTextColor,
                            backgroundColor = AirlineDimens.colors.accentColor,
                            borderColor = AirlineDimens.colors.accentColor,
                            imageModel =
                                IconItem(
                                    drawableRes = DrawableResources.community_icon_smile,
                                    contentDescription = stringResource(StringResources.Shopping_cart),
                                    contentScale = ContentScale.FillBounds,
                                ),
                        ),
                )
            }
        }
    }
}

/**
 * Draws the page header over the status colour from the view state, with a decorative image pinned
 * to the top end and the header content laid over it. alpha comes after background in the modifier
 * chain, so the 0.9 opacity applies to the image and content drawn inside, not to the status
 * colour itself.
 */
@Composable
private fun ChoiceBenefitsSelectionHeader(
    viewState: ChoiceBenefitSelectionViewState,
    editChoiceOnClick: (SelectedChoiceBenefit) -> Unit,
    removeChoiceOnClick: (SelectedChoiceBenefit) -> Unit,
    reviewSelectedChoices: (List<SelectedChoiceBenefit>?) -> Unit,
) {
    Box(
        modifier =
            Modifier
                .fillMaxSize()
                .background(color = colorResource(viewState.statusColorRes))
                .alpha(0.9f)
                .semantics { },
        contentAlignment = Alignment.TopStart,
    ) {
        PrimaryImage(
            model =
                IconItem(
                    drawableRes = DrawableResources.golden_troy_bar,
                    contentDescription = stringResource(StringResources.Header_image_description),
                ),
            alignment = Alignment.TopEnd,
            modifier = Modifier.align(Alignment.TopEnd).clearAndSetSemantics { },
            contentScale = ContentScale.FillBounds,
        )
        ChoiceBenefitsSelectionHeaderContent(viewState, editChoiceOnClick, removeChoiceOnClick, reviewSelectedChoices)
    }
}

/**
 * Stacks the header title and subtitle above the cart summary. All of the text and cart data comes
 * from viewState, and the three cart callbacks are passed through unchanged.
 */
@Composable
private fun ChoiceBenefitsSelectionHeaderContent(
    viewState: ChoiceBenefitSelectionViewState,
    editChoiceOnClick: (SelectedChoiceBenefit) -> Unit,
    removeChoiceOnClick: (SelectedChoiceBenefit) -> Unit,
    reviewSelectedChoices: (List<SelectedChoiceBenefit>?) -> Unit,
) {
    Column(
        modifier =
            Modifier
                .padding(
                    horizontal = AirlineDimens.mediumPadding,
                    vertical = AirlineDimens.largeSpacing,
                ).semantics { },
        horizontalAlignment = Alignment.Start,
        verticalArrangement = Arrangement.spacedBy(space = AirlineDimens.mediumLargeSpacing),
    ) {
        ChoiceBenefitsSelectionHeaderTitleAndSubtitle(
            title = viewState.getSelectionViewHeaderTitle(),
            subTitle = viewState.getSelectionViewHeaderSubTitle(),
        )
        ShoppingCartView(
            startIconDrawable = viewState.statusDrawableRes,
            title = viewState.yearAndTitle,
            shoppingCart = viewState.shoppingCart,
            totalPossibleNumberOfChoices = viewState.totalPossibleNumberOfChoices,
            editChoiceOnClick = editChoiceOnClick,
            removeChoiceOnClick = removeChoiceOnClick,
            reviewSelectedChoices = reviewSelectedChoices,
        )
    }
}

/**
 * Draws the cards in list order. Each model is copied with totalSelectedChoiceCount set to the
 * caller's value before it is drawn, so the original models in the view state are left unchanged.
 * The per-card pill count is looked up by choiceCode through
 * getIndividualCardSelectedCountForPillView.
 */
@Composable
private fun ChoiceBenefitCards(
    choiceBenefitsCardModels: List<ChoiceBenefitModel>,
    totalSelectedChoiceCount: Int,
    showAllBenefitsAreSelected: (ChoiceBenefitModel?) -> Unit,
    cartHasRoom: Boolean,
    remainingBenefitsCount: Int,
    selectChoiceBenefitOnClick: (ChoiceBenefitModel?) -> Unit,
    getIndividualCardSelectedCountForPillView: (String) -> Int,
) {
    Column(
        verticalArrangement = Arrangement.spacedBy(space = AirlineDimens.smallIconSize),
        horizontalAlignment = Alignment.Start,
    ) {
        choiceBenefitsCardModels.forEach { cardModel ->
            val cardModelWithTotalChoiceCount = cardModel.copy(totalSelectedChoiceCount = totalSelectedChoiceCount)
            val individualCardSelectedCount = getIndividualCardSelectedCountForPillView(cardModel.choiceCode)
            MedallionBenefitChoiceCard(
                cardModelWithTotalChoiceCount,
                showAllBenefitsAreSelected,
                remainingBenefitsCount,
                cartHasRoom,
                selectChoiceBenefitOnClick,
                individualCardSelectedCount,
            )
        }
    }
}

/**
 * The first of three card models that make up benefitCardModels. Each has exactly one promotion
 * option and no promotion-group argument. Because the option list is present, its one option's
 * totalChoicesUsedPerSelection decides the card's cost in MedallionBenefitChoiceCard.
 */
private val goldMedallionBenefitCardModel =
    ChoiceBenefitModel(
        title = title1,
        subTitle = subtitle1,
        subTitleBordered = false,
        benefitDescription = description1,
        gradientStartColor = accentColor1,
        gradientEndColor = accentColor1,
        isConfirmed = false,
        choicePromotion =
            ChoicePromotionForPreview(
                control =
                    ChoicePromotionGroupData(
                        null,
                        promotionOptions =
                            listOf(
                                ChoicePromotionOptionForPreview(
                                    promotionCode = "TD45C1",
                                    summaryTitle = summaryTitle1,
                                ),
                            ),
                    ),
            ),
    )

/**
 * The only one of the three models with subTitleBordered = true, so its subtitle is drawn as an
 * outlined pill instead of plain text.
 */
private val peltaNiaBenefitCardModel =
    ChoiceBenefitModel(
        title = title2,
        subTitle = subtitle2,
        subTitleBordered = true,
        benefitDescription = description2,
        isConfirmed = false,
        gradientStartColor = accentColor2,
        gradientEndColor = accentColor2,
        choicePromotion =
            ChoicePromotionForPreview(
                control =
                    ChoicePromotionGroupData(
                        null,
                        promotionOptions =
                            listOf(
                                ChoicePromotionOptionForPreview(
                                    promotionCode = "TD46C2",
                                    summaryTitle = summaryTitle2,
                                ),
                            ),
                    ),
            ),
    )

private val starbucksBenefitCardModel =
    ChoiceBenefitModel(
        title = title3,
        subTitle = subtitle3,
        subTitleBordered = false,
        benefitDescription = description3,
        gradientStartColor = accentColor3,
        gradientEndColor = accentColor3,
        isConfirmed = false,
        choicePromotion =
            ChoicePromotionForPreview(
                control =
                    ChoicePromotionGroupData(
                        null,
                        promotionOptions =
                            listOf(
                                ChoicePromotionOptionForPreview(
                                    promotionCode = "TD47C3",
                                    summaryTitle = summaryTitle3,
                                ),
                            ),
                    ),
            ),
    )

/**
 * A top-level, non-private list of the three card models, used as choiceBenefitCards in
 * CBLandingPagePreview.
 */
val benefitCardModels = listOf(goldMedallionBenefitCardModel, peltaNiaBenefitCardModel, starbucksBenefitCardModel)

/**
 * Builds a fixed view state with three cards, the one-entry cart and 3 total choices, then renders
 * the full screen with callbacks that do nothing. The count lookup always returns 0, so no card
 * shows a count pill.
 */
@Composable
private fun CBLandingPagePreview() {
    val viewState =
        ChoiceBenefitSelectionViewState(
            medallionStatus = MedallionStatus.DIAMOND,
            choiceBenefitYear = 2026,
            choiceBenefitCards = benefitCardModels,
            shoppingCart = selectedChoicesPreview,
            totalPossibleNumberOfChoices = 3,
            choiceBenefitEndLocalDate = "2027-01-31",
            choiceBenefitTitle = "Diamond",
            selectionViewHeaderTitle = "Your 2026 Diamond Medallion® Benefits are Available for Selection",
            selectionViewHeaderSubTitle = "You may select up to [total_choices] Choice Benefits by [program_end_date]",
            totalRemainingNumberOfChoices = 3,
        )
    // The arguments are positional and follow ChoiceBenefitsSelectionView's parameter order: view
    // state, view callback, remove, review, all-selected, count lookup and scroll state.
    ChoiceBenefitsSelectionView(
        viewState,
        { _, _ -> },
        {},
        {},
        {},
        { 0 },
        rememberScrollState(),
    )
}

/**
 * The public entry point. It puts the header and cart in the page's header slot and the card list
 * in the body, scrolled by a ScrollState that the caller creates and keeps. One viewChoiceOnClick
 * callback serves two paths. Editing a cart entry passes a promotion code, while picking a fresh
 * card passes null, which is how a receiver can tell the two apart.
 */
@Composable
fun ChoiceBenefitsSelectionView(
    viewState: ChoiceBenefitSelectionViewState,
    viewChoiceOnClick: (ChoiceBenefitModel?, String?) -> Unit,
    removeChoiceOnClick: (SelectedChoiceBenefit) -> Unit,
    reviewSelectedChoices: (List<SelectedChoiceBenefit>?) -> Unit,
    showAllBenefitsAreSelected: (ChoiceBenefitModel?) -> Unit,
    getIndividualCardSelectedCountForPillView: (String) -> Int,
    selectionViewScrollState: ScrollState,
) {
    PageView(
        headerContent = {
            ChoiceBenefitsSelectionHeader(
                viewState,
                { selectedChoiceBenefit ->
                    // Editing reopens the card the selected choice belongs to
                    viewChoiceOnClick(
                        viewState.choiceBenefitCards.firstOrNull { it.choiceCode == selectedChoiceBenefit.choiceCode },
                        selectedChoiceBenefit.selectedPromotionCode,
                    )
                },
                { removeChoiceOnClick(it) },
                reviewSelectedChoices,
            )
        },
        scrollState = selectionViewScrollState,
    ) {
        ChoiceBenefitsTitleView(stringResource(StringResources.What_would_you_like_below), textColor = AirlineDimens.colors.titleColor)
        // This counts cart entries, not choices used. It is what each card receives as
        // totalSelectedChoiceCount, so an entry that uses 3 choices adds 1 here.
        val shoppingCartSize = viewState.shoppingCart.size

        ChoiceBenefitCards(
            viewState.choiceBenefitCards,
            shoppingCartSize,
            showAllBenefitsAreSelected,
            viewState.hasRemainingChoices(),
            viewState.remainingChoicesCount,
            { viewChoiceOnClick(it, null) },
            getIndividualCardSelectedCountForPillView,
        )
    }
}
