/*
 * Builds the lounge visit tracker section: a titled, shadowed panel that holds a horizontal
 * peeking carousel of cards. getPeltaNiaTrackerCardList turns each visit record into a composable
 * card lambda. It picks an unlimited card when the record's threshold is met and a usage tracker
 * card otherwise, and may put a member promo card first. PeltaNiaTrackerView passes its inputs
 * unchanged to that builder and hands the resulting list to PeltaNiaTrackerCarousel, which
 * composes the lambdas as it lays out its items.
 */
package com.cynorix.mobile.android.mydelta.skymiles.composables

import ColorResources.BooleanResourceIds
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.res.booleanResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.cynorix.mobile.android.ResourceIds3
import com.cynorix.mobile.android.core.domain.loungeamexvisit.response.LoungeAmexVisitRecord
import com.cynorix.mobile.library.compose.composables.elements.PageView
import com.cynorix.mobile.library.compose.composables.elements.TopAppBarConfig
import com.cynorix.mobile.library.compose.composables.elements.headerShape
import com.cynorix.mobile.library.compose.composables.peekingcarousel.PeekingCarousel
import com.cynorix.mobile.library.compose.definitions.theme.AirlineDimens

@Composable
fun PeltaNiaTrackerCarousel(peltaNiaTrackerCardList: List<@Composable () -> Unit>) {
    // The scroll-lock state is remembered across recompositions and starts as true; the tablet
    // flag comes from a boolean resource, so it can differ by device configuration.
    PeekingCarousel(
        items = peltaNiaTrackerCardList,
        itemSpacing = 8.dp,
        isTablet = booleanResource(BooleanResourceIds.is_tablet),
        isVerticalScrollLocked = remember { mutableStateOf(true) },
    )
}

@Composable
fun PeltaNiaTrackerView(
    isPeltaNiaMember: Boolean,
    peltaNiaDiscontinueDate: String? = null,
    peltaNiaTrackerDiscontinueDate: String? = null,
    visitReportList: List<LoungeAmexVisitRecord>? = emptyList(),
    onTermsClick: () -> Unit,
) {
    // The outer column fills the width and carries the shadow and background, while the inner
    // column only adds bottom padding under the carousel.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .shadow(AirlineDimens.xSmallPadding, headerShape)
            .background(AirlineDimens.colors.background),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Column(
            modifier = Modifier.padding(bottom = AirlineDimens.mediumPadding),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // The section title is padded on all sides, unlike the carousel below it.
            Text(
                text = stringResource(ResourceIds3.visit_tracker),
                modifier = Modifier.padding(AirlineDimens.mediumPadding),
                style = AirlineDimens.fonts.body,
            )
            PeltaNiaTrackerCarousel(
                getPeltaNiaTrackerCardList(
                    isPeltaNiaMember,
                    peltaNiaDiscontinueDate,
                    peltaNiaTrackerDiscontinueDate,
                    visitReportList,
                    onTermsClick
                )
            )
        }
    }
}

@Preview
@Composable
fun PeltaNiaTrackerViewPreview() {
    PageView(
        model = TopAppBarConfig(darkEnabled = true)
    ) {
        // With an empty list, the member flag adds nothing because the promo card needs at least
        // one tracker card, so this preview shows only the title and an empty carousel.
        PeltaNiaTrackerView(true, visitReportList = emptyList()) {}
    }
}

@Composable
fun getPeltaNiaTrackerCardList(
    isPeltaNiaMember: Boolean,
    peltaNiaDiscontinueDate: String? = null,
    peltaNiaTrackerDiscontinueDate: String? = null,
    visitReportList: List<LoungeAmexVisitRecord>? = emptyList(),
    onTermsClick: () -> Unit,
): List<@Composable () -> Unit> {
    val peltaNiaTrackerCardList = ArrayList<@Composable () -> Unit>()
    // visitReportList must not be null despite its nullable type, because the non-null assertion
    // throws for null; an empty list yields no cards.
    for (visitRecord in visitReportList!!) {
        peltaNiaTrackerCardList.add {
            // Comparing with true makes a null thresholdMetInd count as not met, so such records
            // get the tracker card.
            if (visitRecord.thresholdMetInd == true) {
                PeltaNiaUnlimitedCardView(
                    isForPeltaNiaMember = false,
                    creditCardType = visitRecord.creditCardName,
                    creditCardImageUrl = visitRecord.creditCardImageUrl,
                    membershipDiscontinueDate = peltaNiaTrackerDiscontinueDate ?: "January 31, 2026",
                    onTermsClick = onTermsClick
                )
            } else {
                // These cards show used visits against the annual allotment along with the
                // record's scale indicator.
                PeltaNiaTrackerCardWithTermsView(
                    annualVisitAllotment = visitRecord.annualVisitAllotment,
                    visitUsed = visitRecord.visitsUsed,
                    visitScaleIndication = visitRecord.visitScaleInd,
                    creditCardType = visitRecord.creditCardName,
                    creditCardImageUrl = visitRecord.creditCardImageUrl,
                )
            }
        }
    }

    // The promo card leads the list only for members who already have tracker cards.
    peltaNiaTrackerCardList.takeIf { isPeltaNiaMember && it.isNotEmpty() }?.add(0) {
        // The promo card uses peltaNiaDiscontinueDate, not the tracker date used by the per-record
        // unlimited cards, and falls back to the same fixed date string.
        PeltaNiaUnlimitedCardView(
            isForPeltaNiaMember = true,
            membershipDiscontinueDate = peltaNiaDiscontinueDate ?: "January 31, 2026",
            onTermsClick = onTermsClick
        )
    }
    // Example: two records, one met and one not, for a member gives three cards in this order:
    // promo, unlimited, tracker. For a non-member the same records give two.
    return peltaNiaTrackerCardList
}
