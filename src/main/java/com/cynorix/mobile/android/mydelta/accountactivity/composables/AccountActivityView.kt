/*
 * Builds the account activity screen in Jetpack Compose from a view model's loading LiveData and
 * screen-state LiveData. The screen state decides which caller callbacks run (progress, tracking,
 * error) and whether the pull-to-refresh scaffold is drawn at all. Inside the scaffold, a
 * view-model check picks between an empty-state card and a lazy list of pending and posted
 * activities. Plain helper functions add the list sections to a LazyListScope in a fixed order.
 * Load-more links call back into the view model, and focus then jumps to the first item after the
 * counts the view model remembers from the previous load.
 */
package com.cynorix.mobile.android.mydelta.accountactivity.composables

import androidx.compose.animation.ExperimentalAnimationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Tune
import androidx.compose.material.pullrefresh.PullRefreshIndicator
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex
import com.cynorix.mobile.android.R
import com.cynorix.mobile.android.core.domain.nextgenskymiles.response.calculateScreenScaleFactor
import com.cynorix.mobile.android.mydelta.accountactivity.model.ActivityStatus
import com.cynorix.mobile.android.mydelta.accountactivity.model.LinkTypeCode
import com.cynorix.mobile.android.mydelta.accountactivity.viewmodel.AccountActivityViewModel
import com.cynorix.mobile.library.compose.composables.elements.PageView
import com.cynorix.mobile.library.compose.composables.elements.PageViewScaffold
import com.cynorix.mobile.library.compose.composables.elements.PrimaryDivider
import com.cynorix.mobile.library.compose.composables.elements.PrimaryImage
import com.cynorix.mobile.library.compose.composables.elements.TopAppBarConfig
import com.cynorix.mobile.library.compose.composables.elements.buttons.NavigationLink
import com.cynorix.mobile.library.compose.composables.elements.buttons.QuaternaryButton
import com.cynorix.mobile.library.compose.composables.elements.buttons.buttonSection
import com.cynorix.mobile.library.compose.composables.elements.primaryCard
import com.cynorix.mobile.library.compose.composables.icons.IconItem
import com.cynorix.mobile.library.compose.composables.icons.PrimaryIcon
import com.cynorix.mobile.library.compose.definitions.theme.AirlineDimens
import com.cynorix.mobile.services.util.ServicesConstants
import common.CommonStrings
import elrerex.DrawableIds
import app.startup.OmnitureTracker
import viewstate.ScreenState
import app.miles.ActivityHeaderList
import app.miles.ActivityItem

/**
 * Root composable for the screen; every user action is passed out through the lambdas, and list
 * data is read straight from the view model on each recomposition, so the caller only supplies
 * callbacks, the tracker, the filter flag and the active filter count.
 */
@ExperimentalAnimationApi
@ExperimentalMaterialApi
@Composable
fun AccountActivityView(
    showProgressLoading: (Boolean) -> Unit,
    addTrackerForOmniture: () -> Unit,
    onErrorHandler: () -> Unit,
    onBookAFlightBtnClick: () -> Unit,
    onMissingMilesBtnClick: () -> Unit,
    onLinkTypeButtonClick: (LinkTypeCode, ActivityItem) -> Unit,
    omniture: OmnitureTracker,
    accountActivityViewModel: AccountActivityViewModel,
    isAccountActivityFilter: Boolean,
    filterCodeCount: Int,
    accountActivityFilterClick: () -> Unit = {}
) {
    // The loading LiveData has no value before its first emission, so the elvis turns that null
    // into false for the pull-to-refresh indicator.
    val isDataRefreshing = accountActivityViewModel.loading.observeAsState().value ?: false
    val accountActivityViewModelScreenState by accountActivityViewModel.uiState.observeAsState()
    // Holds the header list of the most recent Success; Error does not reset it, so after a failed
    // refresh the list keeps drawing from the last good data (or from an empty ActivityHeaderList
    // if no Success has arrived yet).
    val accountActivityHeaderList = remember { mutableStateOf(ActivityHeaderList()) }

    // This block runs during composition, so each recomposition with an unchanged state calls
    // the progress callback again. The tracker and the error handler run once per new state.
    when (accountActivityViewModelScreenState) {
        is ScreenState.Loading -> showProgressLoading(true)
        is ScreenState.Success -> {
            // Keyed on the state object, so tracking fires again only when a Success that is not
            // equal to the previous one arrives, not on every recomposition.
            LaunchedEffect(accountActivityViewModelScreenState) {
                addTrackerForOmniture.invoke()
            }
            // Copies the headers out of the Success state so the rest of the body can read them
            // regardless of which branch ran.
            accountActivityHeaderList.value =
                (accountActivityViewModelScreenState as ScreenState.Success).activityViewHeaderList
            showProgressLoading(false)
        }
        is ScreenState.Error -> {
            showProgressLoading(false)
            LaunchedEffect(accountActivityViewModelScreenState) {
                onErrorHandler.invoke()
            }
        }
        is ScreenState.Idle -> {
            // Idle draws only this error page; the scaffold condition below skips Idle, so nothing
            // else is drawn over it.
            AccountActivityErrorPageView()
        }
        else -> { }
    }

    // Pulling down asks the view model to request activities again with true, and the indicator
    // stays shown for as long as isDataRefreshing stays true.
    val pullRefreshState = rememberPullRefreshState(isDataRefreshing, {
        accountActivityViewModel.makeAccountActivitiesRequest(true)
    })

    // The scaffold is drawn for Success, Error and any other state, and also for null before the
    // first emission, because null is neither Idle nor Loading.
    if (accountActivityViewModelScreenState != ScreenState.Idle && accountActivityViewModelScreenState !is ScreenState.Loading) {
        PageViewScaffold(
            content = {
                Box(
                    Modifier
                        .fillMaxSize()
                        .pullRefresh(pullRefreshState),
                    contentAlignment = Alignment.TopStart
                ) {
                    // When the view model's shouldShowHeader returns true for the stored headers,
                    // the empty-state card replaces the whole activity list.
                    if (accountActivityViewModel.shouldShowHeader(accountActivityHeaderList.value)) {
                        AccountActivityEmptyCard(
                            isAccountActivityFilter = isAccountActivityFilter,
                            filterCodeCount = filterCodeCount,
                            onBookAFlightBtnClick = onBookAFlightBtnClick,
                            onMissingMilesBtnClick = onMissingMilesBtnClick,
                            accountActivityFilterClick = accountActivityFilterClick,
                            pendingActivities = accountActivityViewModel.pendingActivities,
                            postedActivities = accountActivityViewModel.postedActivities,
                        )
                    } else {
                        // One requester is remembered for the list branch and handed to both
                        // sections, so a focus move survives recomposition after a load-more.
                        val focusRequester = remember { FocusRequester() }
                        AccountActivities(
                            postedActivitySubTitle = stringResource(accountActivityViewModel.titleResId),
                            pendingActivities = accountActivityViewModel.pendingActivities,
                            postedActivities = accountActivityViewModel.postedActivities,
                            onMissingMilesBtnClick = onMissingMilesBtnClick,
                            onLinkTypeButtonClick = onLinkTypeButtonClick,
                            accountActivityViewModel = accountActivityViewModel,
                            activityViewHeaderList = accountActivityHeaderList.value,
                            omniture = omniture,
                            focusRequester = focusRequester,
                            isAccountActivityFilter = isAccountActivityFilter,
                            filterCodeCount = filterCodeCount,
                            accountActivityFilterClick = accountActivityFilterClick
                        )
                    }
                    // Placed last in the Box so it draws above the list content, centred at the
                    // top.
                    PullRefreshIndicator(
                        isDataRefreshing,
                        pullRefreshState,
                        Modifier.align(Alignment.TopCenter),
                        AirlineDimens.getColors().refreshIndicatorBackground(),
                        AirlineDimens.getColors().refreshIndicatorContent()
                    )
                }
            }
        )
    }
}

/**
 * Lays out the non-empty screen as one LazyColumn with this item order: title/filter row, divider,
 * pending cards with their load-more link, divider, optional posted subtitle, posted cards with
 * their load-more link, optional divider, missing-miles card.
 */
@ExperimentalAnimationApi
@Composable
private fun AccountActivities(
    postedActivitySubTitle: String,
    pendingActivities: List<ActivityItem>,
    postedActivities: List<ActivityItem>,
    onMissingMilesBtnClick: () -> Unit,
    onLinkTypeButtonClick: (LinkTypeCode, ActivityItem) -> Unit,
    accountActivityViewModel: AccountActivityViewModel,
    activityViewHeaderList: ActivityHeaderList,
    omniture: OmnitureTracker,
    focusRequester: FocusRequester,
    isAccountActivityFilter: Boolean,
    filterCodeCount: Int,
    accountActivityFilterClick: () -> Unit
) {
    // Only horizontal padding is applied, and each lazy item is separated by the small spacing.
    LazyColumn(
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    start = AirlineDimens.mediumPadding,
                    end = AirlineDimens.mediumPadding
                ),
            verticalArrangement = Arrangement.spacedBy(AirlineDimens.smallSpacing)
        ) {
        // The helpers take the LazyListScope explicitly, so passing this makes them add items to
        // this column at this point in the order.
        activityTitleAndFilterSection(
            this,
            isAccountActivityFilter,
            pendingActivities,
            postedActivities,
            filterCodeCount,
            accountActivityFilterClick
        )
        addSeparatorItem(this)
        // Adds nothing when there are no pending activities, so the divider item below directly
        // follows the top separator.
        pendingActivitiesSection(
            pendingActivities,
            this,
            accountActivityViewModel,
            focusRequester,
            activityViewHeaderList,
            omniture
        )
        item { PrimaryDivider() }
        // Computed once so that the subtitle and the closing divider of the posted block appear or
        // disappear together.
        val showSubtitle = shouldShowPostedActivitiesSubtitle(postedActivitySubTitle, postedActivities)
        if (showSubtitle) {
            // An empty description is passed, so SubtitleRowView shows only the subtitle line
            // here.
            item { SubtitleRowView(postedActivitySubTitle, "") }
        }
        postedActivitiesSection(
            postedActivities, this, accountActivityViewModel, focusRequester, onLinkTypeButtonClick, omniture, activityViewHeaderList
        )
        // Closes the posted block with a divider only when a subtitle opened it.
        if (showSubtitle) {
            item { PrimaryDivider() }
        }
        item { MissingMilesSection(onMissingMilesBtnClick) }
    }
}

/**
 * Wraps the title/filter row as a single lazy item; the empty flag is true only when both the
 * pending and posted lists are empty.
 */
private fun activityTitleAndFilterSection(
    scope: LazyListScope,
    isAccountActivityFilter: Boolean,
    pendingActivities: List<ActivityItem>,
    postedActivities: List<ActivityItem>,
    filterCodeCount: Int,
    accountActivityFilterClick: () -> Unit
) {
    scope.item {
        TitleAndFilterSection(
            isAccountActivityFilter,
            filterCodeCount,
            pendingActivities.isEmpty() && postedActivities.isEmpty(),
            accountActivityFilterClick
        )
    }
}

/**
 * Shared by the list and the empty card; when the title is hidden the Row still renders with its
 * vertical padding, so the space stays reserved.
 */
@Composable
private fun TitleAndFilterSection(
    isAccountActivityFilter: Boolean,
    filterCodeCount: Int,
    isPendingActivityAndPostedActivityAreEmpty: Boolean,
    accountActivityFilterClick: () -> Unit
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = AirlineDimens.mediumPadding),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The title appears when there is any activity or any filter is active. For example, with
        // no activities and a filter count of 2 the title still shows, so the user can reach the
        // filter icon; with no activities and a count of 0 the row stays blank.
        if (!isPendingActivityAndPostedActivityAreEmpty || filterCodeCount > 0) {
            Text(
                text = stringResource(id = R.string.account_activity_title),
                style = AirlineDimens.getFonts().heading()
            )
            // The filter icon is shown only when the caller enables filtering; the title alone is
            // shown otherwise.
            if (isAccountActivityFilter) {
                Box(
                    modifier = Modifier.wrapContentSize(),
                    contentAlignment = Alignment.Center
                ) {
                    PrimaryIcon(
                        iconItem = IconItem(
                            imageVector = Icons.Filled.Tune,
                            contentDescription = stringResource(id = R.string.filters)
                        ),
                        modifier = Modifier.clickable {
                            accountActivityFilterClick.invoke()
                        }
                    )
                    // Badge with the number of active filters
                    if (filterCodeCount > 0) {
                        // A 16 dp circle shifted 8 dp right and 8 dp up from the icon's centre so
                        // it sits on the icon's top-right corner, and raised with zIndex so it
                        // draws above the icon.
                        Box(
                            modifier = Modifier
                                .size(16.dp)
                                .offset(x = 8.dp, y = (-8).dp)
                                .clip(CircleShape)
                                .background(AirlineDimens.getColors().badgeBackground())
                                .zIndex(1f),
                            contentAlignment = Alignment.Center,
                        ) {

                            // The raw count is shown, so a count of 12 displays "12" inside the
                            // same 16 dp circle.
                            Text(
                                text = "$filterCodeCount",
                                color = AirlineDimens.getColors().cardBackground(),
                                style = AirlineDimens.getFonts().caption(),
                            )
                        }
                    }
                }
            }
        }
    }
}

/**
 * Empty-state screen shown when the view model's header check passes; it reuses the title/filter
 * row so filters can still be changed when a filtered search returns nothing.
 */
@Composable
private fun AccountActivityEmptyCard(
    isAccountActivityFilter: Boolean,
    filterCodeCount: Int,
    onBookAFlightBtnClick: () -> Unit,
    onMissingMilesBtnClick: () -> Unit,
    accountActivityFilterClick: () -> Unit,
    pendingActivities: List<ActivityItem>,
    postedActivities: List<ActivityItem>
) {

    // overridePadding follows the filter flag, so the app bar padding differs between the
    // filter-enabled and plain variants.
    PageView(
        model = TopAppBarConfig(
            overridePadding = isAccountActivityFilter
        ),
        content = {
            Column(
                modifier = Modifier.padding(
                    horizontal = AirlineDimens.mediumPadding
                ),
                verticalArrangement = Arrangement.spacedBy(AirlineDimens.mediumMargin)
            ) {
                TitleAndFilterSection(
                    isAccountActivityFilter,
                    filterCodeCount,
                    pendingActivities.isEmpty() && postedActivities.isEmpty(),
                    accountActivityFilterClick
                )
                // A count of zero means no filter is active, so the generic no-activity card with
                // its book-a-flight action and a divider is shown; any positive count shows the
                // filter-specific message instead.
                if (filterCodeCount == 0) {
                    NoActivityCardView(onBookAFlightBtnClick)
                    PrimaryDivider()
                } else {
                    NoActivitiesCardForFilterSearch()
                }
                // The missing-miles entry is kept in both empty variants as well as at the end of
                // the full list.
                MissingMilesSection(onMissingMilesBtnClick)
            }
        }
    )
}

/**
 * Adds one card per pending activity and, when the view model reports more, a load-more link; an
 * empty list adds no items at all, including no link.
 */
private fun pendingActivitiesSection(
    pendingActivities: List<ActivityItem>,
    scope: LazyListScope,
    accountActivityViewModel: AccountActivityViewModel,
    focusRequester: FocusRequester,
    activityViewHeaderList: ActivityHeaderList,
    accountActivityOmniture: OmnitureTracker
) {
    if (pendingActivities.isNotEmpty()) {
        // The view model's previous pending count is read inside each item, so the focus target
        // follows the latest value after each load-more.
        scope.itemsIndexed(pendingActivities) { index, activity ->
            val previousPendingCount = accountActivityViewModel.previousPendingCount
            var activityItemModifier: Modifier = Modifier
            // Moves focus to the first item added by the last load
            if (index > 0 && index == previousPendingCount) {
                // Only the single item at the old count gets the requester and becomes focusable;
                // every other item keeps the plain Modifier.
                activityItemModifier = Modifier.focusRequester(focusRequester).focusable()
                // Keyed on Unit, so the focus request runs once when that item enters composition,
                // not on each recomposition of it. With a previous count of 10 and 20 items
                // loaded, the item at index 10 takes focus; index 0 is excluded, so a first load
                // with a count of 0 moves no focus.
                LaunchedEffect(Unit) {
                    focusRequester.requestFocus()
                }
            }
            // Pending items use the pending card colour, and the focus modifier sits on the inner
            // Column rather than on the card.
            primaryCard(
                backgroundColor = AirlineDimens.getColors().pendingCardColor()
            ) {
                Column(modifier = activityItemModifier) {
                    ActivityDisplayCardHeaderView(
                        accountActivityViewModel,
                        activity,
                        status = ActivityStatus.Pending,
                        modifier = Modifier
                    )
                }
            }
        }
        // The link depends on the pending header; the click handler first sends the tracking event
        // and then asks the view model to load more for that same header.
        if (accountActivityViewModel.hasMorePendingActivities(activityViewHeaderList.pendingHeader)) {
            scope.item {
                LoadMoreNavigationLink(
                    buttonText = stringResource(R.string.load_more_pending),
                    onLoadMoreBtnClick =  {
                        accountActivityOmniture.trackPendingLoadMore()
                        accountActivityViewModel.updatePendingActivities(activityViewHeaderList.pendingHeader)
                    },
                    testTag = stringResource(R.string.pending_load_tab)
                )
            }
        }
    }
}

/**
 * Mirrors the pending section for posted activities, but each item is drawn by
 * ActivityDisplayCardView, which also receives the link-type callback and the tracker.
 */
@ExperimentalAnimationApi
private fun postedActivitiesSection(
    postedActivities: List<ActivityItem>,
    scope: LazyListScope,
    accountActivityViewModel: AccountActivityViewModel,
    focusRequester: FocusRequester,
    onLinkTypeButtonClick: (LinkTypeCode, ActivityItem) -> Unit,
    omniture: OmnitureTracker,
    activityViewHeaderList: ActivityHeaderList
) {
    if (postedActivities.isNotEmpty()) {
        // The focus target is the item at the view model's previous posted count; this uses the
        // same shared requester and the same rule that skips index 0.
        scope.itemsIndexed(postedActivities) { index, activity ->
            var activityItemModifier: Modifier = Modifier
            // Moves focus to the first item added by the last load
            if (index > 0 && index == accountActivityViewModel.previousPostedCount) {
                activityItemModifier = Modifier.focusRequester(focusRequester).focusable()
                LaunchedEffect(Unit) {
                    focusRequester.requestFocus()
                }
            }
            // The focus modifier goes straight to the card view instead of to a wrapping Column.
            ActivityDisplayCardView(
                activityViewHeaderModel = activity,
                accountActivityViewModel = accountActivityViewModel,
                onLinkTypeButtonClick = onLinkTypeButtonClick,
                omniture = omniture,
                modifier = activityItemModifier
            )
        }
        if (accountActivityViewModel.hasMorePostedActivities(activityViewHeaderList.postedHeader)) {
            scope.item {
                LoadMoreNavigationLink(
                    stringResource(R.string.load_more_posted),
                    {
                        // Tracking is sent before the update call, matching the order in the
                        // pending section.
                        omniture.trackPostedLoadMore()
                        accountActivityViewModel.updatePostedActivities(activityViewHeaderList.postedHeader)
                    },
                    stringResource(R.string.posted_load_tab)
                )
            }
        }
    }
}

/**
 * True when either a subtitle text exists or there are posted items. For example, an empty
 * subtitle with 3 posted items still returns true, so AccountActivities then draws an empty
 * subtitle row and the closing divider.
 */
fun shouldShowPostedActivitiesSubtitle(postedActivitySubTitle: String, postedActivities: List<ActivityItem>): Boolean {
    return postedActivitySubTitle.isNotEmpty() || postedActivities.isNotEmpty()
}

/**
 * The button sits inside a Column whose semantics are replaced, so screen readers hear one
 * combined label instead of the QuaternaryButton's own semantics.
 */
@Composable
private fun BookAFlightButton(
    onBookAFlightBtnClick: () -> Unit
) {
    val bookFlightButton = stringResource(R.string.book_flight_descrption)
    val bookAFlightText = stringResource(id = CommonStrings.book_a_flight)
    val doubleTabToActivate = stringResource(id = CommonStrings.double_tap_to_activate)
    buttonSection {
        Column(
            modifier = Modifier
                .testTag(bookFlightButton)
                .clearAndSetSemantics {
                    // Joins the button text and the double-tap hint with a space into one
                    // announcement.
                    contentDescription = "$bookAFlightText $doubleTabToActivate"
                }
        ) {
            QuaternaryButton(
                title = bookAFlightText,
                onClick = onBookAFlightBtnClick
            )
        }
    }
}

/**
 * Renders a subtitle whose spoken description appends the heading string, with an optional smaller
 * description line below it.
 */
@Composable
internal fun SubtitleRowView(subTitle: String, subTitleDescription: String) {
    val voiceOverHeading = stringResource(id = R.string.voiceover_heading)
    Column(
        modifier = Modifier.padding(vertical = AirlineDimens.smallSpacing),
        verticalArrangement = Arrangement.spacedBy(AirlineDimens.smallSpacing),
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            modifier = Modifier.clearAndSetSemantics {
                contentDescription = "$subTitle $voiceOverHeading"
            },
            text = subTitle,
            color = AirlineDimens.getColors().subtitleText(),
            style = AirlineDimens.getFonts().body()
        )
        // The second line is skipped for an empty description, so no blank caption takes up space.
        if (subTitleDescription.isNotEmpty()) {
            Text(
                text = subTitleDescription,
                color = AirlineDimens.getColors().subtitleText(),
                style = AirlineDimens.getFonts().caption()
            )
        }
    }
}

/**
 * The test tag goes on the full-width Column that centres the link, so tests find the whole row by
 * the tag the caller passes.
 */
@Composable
private fun LoadMoreNavigationLink(
    buttonText: String,
    onLoadMoreBtnClick: () -> Unit,
    testTag: String
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = AirlineDimens.smallMargin)
            .testTag(testTag),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Top
    ) {
        NavigationLink(
            buttonText = buttonText,
            style = AirlineDimens.getFonts().body(),
            textAlign = TextAlign.Center,
            onClick = onLoadMoreBtnClick
        )
    }
}

/**
 * The two background images are passed in order, gradient first and then the other image, with the
 * plane overlay as the card content.
 */
@Composable
private fun NoActivityCardView(
    onBookAFlightBtnClick: () -> Unit
) {
    primaryCard(
        backgroundColor = AirlineDimens.getColors().cardBackground(),
        background = {
            AccountActivityEmptyCardBackground(buildGradientNoActivityImagePath())
            AccountActivityEmptyCardBackground(buildDeltaNoActivityImagePath())
        },
        content = {
            AccountActivityEmptyCardOverlay(onBookAFlightBtnClick)
        }
    )
}

/**
 * The filtered-empty variant is a plain card with only the message and no action button.
 */
@Composable
private fun NoActivitiesCardForFilterSearch() {
    primaryCard(
        content = {
            NoActivitiesMessage()
        }
    )
}

@Composable
private fun NoActivitiesMessage() {
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(AirlineDimens.noMargin),
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            text = stringResource(id = R.string.no_activity),
            color = AirlineDimens.getColors().messageText(),
            style = AirlineDimens.getFonts().body()
        )
        Text(
            text = stringResource(
                id = R.string.earned_miles_msg
            ),
            modifier = Modifier
                .fillMaxWidth(),
            color = AirlineDimens.getColors().messageText(),
            style = AirlineDimens.getFonts().bodySmall()
        )
    }
}


/**
 * The whole card is the click target, and its test tag reuses the visible label's string resource.
 */
@Composable
internal fun MissingMilesSection(
    onMissingMilesBtnClick: () -> Unit
) {
    primaryCard(
        modifier = Modifier
            .clickable(onClick = onMissingMilesBtnClick)
            .testTag(stringResource(R.string.missingMiles)),
        content = {
            Text(
                text = stringResource(R.string.missingMiles),
                style = AirlineDimens.getFonts().body()
            )
        }
    )
}

/**
 * Stacks the plane icon, heading, body text and book-a-flight button, separated by Spacers whose
 * height comes from top padding.
 */
@Composable
private fun AccountActivityEmptyCardOverlay(
    onBookAFlightBtnClick: () -> Unit
) {
    Column(
        modifier = Modifier.padding(top = AirlineDimens.xSmallMargin),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Top
    ) {
        // The icon has an empty description and its semantics are cleared, so it is skipped by
        // accessibility services.
        PrimaryIcon(
            iconItem = IconItem(
                drawableRes = DrawableIds.ic_plane,
                contentDescription = ""
            ),
            modifier = Modifier.clearAndSetSemantics {},
            tint = AirlineDimens.getColors().iconTint()
        )
        Spacer(modifier = Modifier.padding(top = AirlineDimens.xSmallMargin))
        Text(
            text = stringResource(id = R.string.planeAddMileAccountHeading),
            style = AirlineDimens.getFonts().heading()
        )
        Spacer(modifier = Modifier.padding(top = AirlineDimens.smallMargin))
        Text(
            text = stringResource(id = R.string.planeAddMileAccountText),
            style = AirlineDimens.getFonts().body()
        )
        Spacer(modifier = Modifier.padding(top = AirlineDimens.largeSpacing))
        BookAFlightButton(onBookAFlightBtnClick)
    }
}

/**
 * Loads one remote background image into the empty card, showing the placeholder drawable until it
 * loads.
 */
@Composable
private fun AccountActivityEmptyCardBackground(imageUrl: String) {
    val webUrl = ServicesConstants.getInstance().webUrl
    // The URL comes from a formatted string resource filled with the configured web URL, a fixed
    // content folder and the relative image path; FillBounds stretches the image to the card
    // without keeping its aspect ratio.
    PrimaryImage(
        model =
        IconItem(
            url = stringResource(
                R.string.account_activity_image_url,
                webUrl,
                "/content/dam/mobile/orion/accountactivity/",
                imageUrl
            ),
            drawableRes = R.drawable.image_placeholder,
            contentDescription = ""
        ),
        modifier = Modifier.fillMaxSize(),
        contentScale = ContentScale.FillBounds
    )
}

/**
 * Builds a relative PNG path by applying the String extension calculateScreenScaleFactor to a
 * fixed base path and then appending ".png".
 */
private fun buildDeltaNoActivityImagePath(): String {
    val deltaImage = "noactivity/delta/Delta"
    return deltaImage.calculateScreenScaleFactor() + ".png"
}

/**
 * Same scheme as the function above, with the gradient base path.
 */
private fun buildGradientNoActivityImagePath(): String {
    val gradientImage = "noactivity/gradient/Gradient"
    return gradientImage.calculateScreenScaleFactor() + ".png"
}

/**
 * Adds exactly one divider item to the given lazy scope.
 */
private fun addSeparatorItem(
        scope: LazyListScope
) {
    scope.item { PrimaryDivider() }
}
