/*
 * Drives the search bottom sheet: a header with the input field, clear, directions and levels
 * buttons, and a content area with custom actions, recent searches, search suggestions, suggested
 * locations and a no-results layout. User input becomes LLActions dispatched to an LLViewModel
 * shared with the parent fragment. The fragment reacts to boolean "in progress" LiveData flags in
 * the ViewModel's LLState: each handler does its view work, then dispatches the matching Finish
 * action. onViewCreated binds the views and wires the listeners, and those lateinit views must
 * exist before initUIObservers runs. maybeToggleSearchContent picks which content area shows, and
 * updateBottomSpacerSize resizes a trailing spacer after layout.
 */
package com.dorvomex.sdk.llprivate

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.dorvomex.sdk.R
import com.mapbox.mapboxsdk.camera.CameraPosition
import kotlin.math.max

/**
 * Implements LLUIObserver through initUIObservers, which registers every state handler of this
 * fragment.
 */
internal class SearchFragment : Fragment(), LLUIObserver {

    /**
     * The ViewModel is scoped to the parent fragment through requireParentFragment, so every
     * fragment using the same owner sees the same state and action stream. The fragment must sit
     * inside a parent fragment, or the first access throws IllegalStateException.
     */
    private val llViewModel : LLViewModel by viewModels(ownerProducer = {
        requireParentFragment()
    })

    /**
     * Assigned in initBottomSheet. The Maximize, HalfExpand and Minimize handlers and the header
     * click listeners set its state.
     */
    private lateinit var searchBottomSheetBehavior : BottomSheetBehavior<View>
    /**
     * Created in initFaders over llMoreResultsOnOtherLevelsTooltip. The tooltip show and hide
     * handlers use it.
     */
    private lateinit var moreResultsOnOtherLevelTooltipFader: Fader

    /**
     * The recent searches, search suggestions and suggested locations adapters all share this one
     * listener. Each click builds a SearchResultClickAction for this fragment and the clicked
     * result, then invokes it at once inside LLFaultTolerantLambda.
     */
    private val searchResultPOIClickListener = object : SearchResultsAdapter.OnSearchResultClickListener {
        override fun onSearchResultClick(searchResult: SearchResult) {
            LLFaultTolerantLambda {
                SearchResultClickAction(
                        this@SearchFragment,
                        searchResult
                )()
            }
        }
    }

    /**
     * Only initGrabController assigns it, and that runs when isInitGrabFoodOrderingInProgress
     * turns true. The ShowGrabForVenue and ShowGrabForSelectedPOI handlers use it, so that init
     * flag must fire before either of them, or the lateinit access throws.
     */
    private lateinit var grabController : GrabController

    /**
     * Every view field below is bound in initViewIDs and must not be read before onViewCreated has
     * run.
     */
    private lateinit var llSearchHintTextView : TextView
    private lateinit var llSearchEditText: EditText
    private lateinit var llMapScreenClearTextButton: ImageView
    private lateinit var llDirectionsButtonImageView: ImageView
    private lateinit var llCustomActionsRecyclerView: RecyclerView
    private lateinit var llRecentSearchesRecyclerView: RecyclerView
    private lateinit var llSearchSuggestionsRecyclerView: RecyclerView
    private lateinit var llSuggestedLocationsRecyclerView: RecyclerView
    private lateinit var llMapScreenSearchImageView: ImageView
    private lateinit var llLevelsButtonImageView: ImageView
    private lateinit var llLevelsButtonBackgroundImageView: ImageView
    private lateinit var llLevelsButtonMoreResultsIconImageView: ImageView
    private lateinit var llSearchBottomSheetTopSpacer: View
    private lateinit var llSearchBottomSheetBottomSpacer: View
    private lateinit var llSearchInputFieldBackground: ImageView
    private lateinit var llSearchSubContent: View
    private lateinit var llSearchHeaderTopRim: View
    private lateinit var llSearchHeaderBackground: View
    private lateinit var llSearchContent: View
    private lateinit var llSearchNoResultsFoundLayout: View
    private lateinit var llMoreResultsOnOtherLevelsTooltip: View
    private lateinit var llLevelsButtonMoreResultsTooltipText: TextView
    private lateinit var llLevelsButtonMoreResultsTooltipIconImageView: ImageView
    private lateinit var llLevelsButtonMoreResultsTooltipMoreResultsIconImageView: ImageView

    private lateinit var llBottomSheetHeaderTopRimBackgroundDropShadow: View
    private lateinit var llBottomSheetHeaderTopRimBackground : View
    private lateinit var llBottomSheetHeaderSelectorCloseControl: ImageView
    private lateinit var llSearchHeader: View
    private lateinit var llContentFloatingAboveSearchHeaderTopRim: View

    private lateinit var llSuggestedLocationsLabel: View
    /**
     * These four are looked up inside llSuggestedLocationsLabel instead of the whole view, so they
     * resolve to that label's own children even if the same ids appear elsewhere in the layout.
     */
    private lateinit var llSuggestedLocationsLabel_llSearchResultSectionHeaderTopDivider: View
    private lateinit var llSuggestedLocationsLabel_llSearchResultSectionHeaderBackground: View
    private lateinit var llSuggestedLocationsLabel_llSearchResultSectionHeaderTextView: TextView
    private lateinit var llSuggestedLocationsLabel_llSearchResultSectionHeaderBottomDivider: View

    private lateinit var llSearchBottomSheetCoordinator: CoordinatorLayout
    private lateinit var llSearchRecyclerViewsLayout: View

    /**
     * Runs after every edit of the search field. It first swaps the clear and directions buttons,
     * then branches on whether the text is blank. setText calls in the SetQuery and
     * ClearSearchInputField handlers also pass through here, so preventSearchSideEffect decides
     * whether such a change starts a search.
     */
    private val searchTextWatcher = LLFaultTolerantTextWatcher({ searchEditableEditText ->

        toggleVisibilityOfClearButtonAndDirectionsButtonBecauseTheyOverlap()

        // Null or whitespace-only text counts as empty. Typing "  " shows the hint, resets the
        // content area and dispatches no search.
        if (searchEditableEditText == null || searchEditableEditText.isBlank()) {
            llSearchHintTextView.visibility = View.VISIBLE
            maybeToggleSearchContent(noResultsFound = false)

        } else {
            llSearchHintTextView.visibility = View.GONE
            // With the flag clear, typing "caf" builds a query whose wildcard text is "caf" and
            // whose event name is "typing". Results come back through the
            // isShowSearchResultsInProgress handler.
            if (!llState().preventSearchSideEffect) {

                val wildcardQuery = searchEditableEditText.toString()

                // The query takes the current map center, the rendered ordinal, the current
                // location and the device locale, all read at the moment of the keystroke.
                val proximitySearchQuery = ProximitySearchQuery (
                    wildcardQuery,
                    null,
                    llViewModel.mapboxCenter,
                    llViewModel.renderedOrdinal,
                    llState().currentLocation,
                    true,
                    requireContext().locale,
                    "typing",
                    isShowSuggestedLocationsOnMap = true,
                    isFromMapLogic = false
                )

                llViewModel.dispatchAction(LLAction.ProximitySearchStart(proximitySearchQuery))
            }
        }
    }, null, null)

    /**
     * Every handler follows one handshake. It observes a flag with viewLifecycleOwner, ignores
     * false, and on true does its view work and then dispatches the matching Finish action. The
     * handlers attach to the LiveData fields of the LLState instance present at this call, so they
     * keep watching those same objects. viewLifecycleOwner throws if the view does not exist yet.
     */
    override fun initUIObservers() {
        llViewModel.llState.value!!.apply {
            // No view work is needed here; the handler only acknowledges the init step.
            isInitSearchViewInProgress.observe(viewLifecycleOwner, LLFaultTolerantObserver { isInit ->
                if (isInit) {
                    llViewModel.dispatchAction(LLAction.InitSearchViewFinish)
                }
            })

            // Creates grabController. The Grab handlers below depend on it.
            isInitGrabFoodOrderingInProgress.observe(viewLifecycleOwner, LLFaultTolerantObserver { isInit ->
                if (isInit) {
                    initGrabController()
                }
            })

            isApplyLLUIThemeToSearchFragmentInProgress.observe(viewLifecycleOwner, LLFaultTolerantObserver { isApplyLLUIThemeInProgress ->
                if (isApplyLLUIThemeInProgress) {
                    applyLLUITheme()
                    llViewModel.dispatchAction(LLAction.ApplyLLUIThemeToSearchFragmentFinish)
                }
            })

            // populate refreshes the hint and schedules the peek-height setup before the view
            // becomes visible, so the header measurement happens with the sheet shown.
            isShowSearchViewInProgress.observe(viewLifecycleOwner, LLFaultTolerantObserver { isShowSearchViewInProgress ->
                if (isShowSearchViewInProgress) {
                    populate()
                    requireView().visibility = View.VISIBLE
                    llViewModel.dispatchAction(LLAction.ShowSearchViewFinish)
                }
            })

            isHideSearchViewInProgress.observe(viewLifecycleOwner, LLFaultTolerantObserver { isHideSearchViewInProgress ->
                if (isHideSearchViewInProgress) {
                    requireView().visibility = View.GONE
                    llViewModel.dispatchAction(LLAction.HideSearchViewFinish)
                }
            })

            // A programmatic state change also reaches the bottom sheet callback in
            // initBottomSheet once the sheet settles, which then dispatches
            // SetSearchViewMaximized. The request therefore round-trips through the ViewModel.
            isMaximizeSearchViewInProgress.observe(viewLifecycleOwner, LLFaultTolerantObserver { isMaximizeSearchViewInProgress ->
                if (isMaximizeSearchViewInProgress) {
                    searchBottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
                    llViewModel.dispatchAction(LLAction.MaximizeSearchViewFinish)
                }
            })

            // The callback answers this state with SetSearchViewHalfExpanded, hides the keyboard
            // and resets the content area.
            isHalfExpandSearchViewInProgress.observe(viewLifecycleOwner, LLFaultTolerantObserver { isHalfExpandSearchViewInProgress ->
                if (isHalfExpandSearchViewInProgress) {
                    searchBottomSheetBehavior.state = BottomSheetBehavior.STATE_HALF_EXPANDED
                    llViewModel.dispatchAction(LLAction.HalfExpandSearchViewFinish)
                }
            })

            // The callback answers this state with SetSearchViewMinimized, hides the keyboard and
            // resets the content area.
            isMinimizeSearchViewInProgress.observe(viewLifecycleOwner, LLFaultTolerantObserver { isMinimizeSearchViewInProgress ->
                if (isMinimizeSearchViewInProgress) {
                    searchBottomSheetBehavior.state = BottomSheetBehavior.STATE_COLLAPSED
                    llViewModel.dispatchAction(LLAction.MinimizeSearchViewFinish)
                }
            })

            isShowSearchResultsInProgress.observe(viewLifecycleOwner, LLFaultTolerantObserver { isShowSearchResultsInProgress ->
                if (isShowSearchResultsInProgress) {

                    val proximitySearchQuery = llState().proximitySearchQuery
                    val searchSuggestions = llState().searchSuggestions
                    // Suggestions are trimmed only when both a query and a suggestion list exist;
                    // otherwise the list is empty. The suggested locations are sorted, maybe
                    // filtered and trimmed from the whole current state.
                    val searchSuggestionsTrimmed =
                            if (proximitySearchQuery != null && searchSuggestions != null) {
                                trimSearchSuggestions(searchSuggestions)
                            } else {
                                listOf()
                            }
                    val suggestedLocationsSortedAndMaybeFilteredAndTrimmed =
                            suggestedLocationsSortedAndMaybeFilteredAndTrimmed(llState())

                    // There are no results only when both lists are empty. Zero suggestions with
                    // three locations gives false, so the results layout shows and the suggestions
                    // list alone hides.
                    val noResultsFound =
                            searchSuggestionsTrimmed.isEmpty() && suggestedLocationsSortedAndMaybeFilteredAndTrimmed.isEmpty()

                    // Content visibility is decided before the adapters are refreshed. The adapter
                    // updates then set the visibility of each individual list and its label.
                    maybeToggleSearchContent(noResultsFound)

                    // Update
                    updateSearchSuggestionsAdapterData(searchSuggestionsTrimmed)
                    updateSuggestedLocationsAdapterData(suggestedLocationsSortedAndMaybeFilteredAndTrimmed)

                    // The query may have been cleared while this logic executed
                    val querySnapshot = llState().proximitySearchQuery
                    // Analytics get the final trimmed location list, and only while a query is
                    // still present.
                    if (querySnapshot != null) {
                        llViewModel.maybeLogSearchAnalyticsEvent(querySnapshot, suggestedLocationsSortedAndMaybeFilteredAndTrimmed)
                    }

                    llViewModel.dispatchAction(LLAction.ShowSearchResultsFinish)
                }
            })

            isDisableLevelsSelectorButtonInProgress.observe(viewLifecycleOwner, LLFaultTolerantObserver { isDisableLevelsSelectorButtonInProgress ->
                if (isDisableLevelsSelectorButtonInProgress) {
                    // Both levels views share one click listener in initLevelsButton, so both are
                    // disabled together.
                    llLevelsButtonImageView.isEnabled = false
                    llLevelsButtonBackgroundImageView.isEnabled = false
                    llViewModel.dispatchAction(LLAction.DisableLevelsSelectorButtonFinish)
                }
            })

            isEnableLevelsSelectorButtonInProgress.observe(viewLifecycleOwner, LLFaultTolerantObserver { isEnableLevelsSelectorButtonInProgress ->
                if (isEnableLevelsSelectorButtonInProgress) {
                    // Both levels views are re-enabled together, matching the shared click
                    // listener.
                    llLevelsButtonImageView.isEnabled = true
                    llLevelsButtonBackgroundImageView.isEnabled = true
                    llViewModel.dispatchAction(LLAction.EnableLevelsSelectorButtonFinish)
                }
            })

            isShowMoreResultsIndicatorInProgress.observe(viewLifecycleOwner, LLFaultTolerantObserver { isShowMoreResultsIndicatorInProgress ->
                if (isShowMoreResultsIndicatorInProgress) {
                    // Toggles only the small indicator icon on the levels button; the tooltip is
                    // separate.
                    llLevelsButtonMoreResultsIconImageView.visibility = View.VISIBLE
                    llViewModel.dispatchAction(LLAction.ShowMoreResultsIndicatorFinish)
                }
            })

            isHideMoreResultsIndicatorInProgress.observe(viewLifecycleOwner, LLFaultTolerantObserver { isHideMoreResultsIndicatorInProgress ->
                if (isHideMoreResultsIndicatorInProgress) {
                    llLevelsButtonMoreResultsIconImageView.visibility = View.GONE
                    llViewModel.dispatchAction(LLAction.HideMoreResultsIndicatorFinish)
                }
            })

            isSetQueryInProgress.observe(viewLifecycleOwner, LLFaultTolerantObserver { isSetQueryInProgress ->
                if (isSetQueryInProgress) {
                    // Writing the text fires searchTextWatcher, which swaps the buttons and,
                    // unless preventSearchSideEffect is set, starts a search.
                    llSearchEditText.setText(llViewModel.llState.value!!.query)
                    llViewModel.dispatchAction(LLAction.SetQueryFinish)
                }
            })

            isShowMoreResultsTooltipInProgress.observe(viewLifecycleOwner, LLFaultTolerantObserver { isShowMoreResultsTooltipInProgress ->
                if (isShowMoreResultsTooltipInProgress) {
                    // Shows the tooltip, then posts SearchFragmentMoreResultsTooltipRunnable on
                    // the main looper to run after 5000 ms. Each show posts its own runnable, so
                    // two shows within five seconds queue two of them.
                    moreResultsOnOtherLevelTooltipFader.show()

                    Handler(Looper.getMainLooper(), null).postDelayed(LLFaultTolerantRunnable(
                            SearchFragmentMoreResultsTooltipRunnable(
                                    this@SearchFragment
                            )
                    ), 5000)

                    llViewModel.dispatchAction(LLAction.ShowMoreResultsTooltipFinish)
                }
            })

            isHideMoreResultsTooltipInProgress.observe(viewLifecycleOwner, LLFaultTolerantObserver { isHideMoreResultsTooltipInProgress ->
                if (isHideMoreResultsTooltipInProgress) {
                    // Hides the tooltip at once; any runnable posted by the show handler still
                    // runs when its delay ends.
                    moreResultsOnOtherLevelTooltipFader.hide()
                    llViewModel.dispatchAction(LLAction.HideMoreResultsTooltipFinish)
                }
            })

            // customActions must be non-null whenever this flag turns true, or the non-null
            // assertion throws. The spacer is recomputed because the list height changes.
            isSetCustomActionsInProgress.observe(viewLifecycleOwner, LLFaultTolerantObserver { isSetCustomActionsInProgress ->
                if (isSetCustomActionsInProgress) {
                    (llCustomActionsRecyclerView.adapter as CustomActionsAdapter).updateDataItems(llViewModel.llState.value!!.customActions!!)
                    updateBottomSpacerSize()
                    llViewModel.dispatchAction(LLAction.SetCustomActionsFinish)
                }
            })

            isShowGrabForVenueInProgress.observe(viewLifecycleOwner, LLFaultTolerantObserver { isShowGrabForVenue->
                if (isShowGrabForVenue) {
                    // Needs grabController to exist already.
                    grabController.showGrab()
                    llViewModel.dispatchAction(LLAction.ShowGrabForVenueFinish)
                }
            })

            isShowGrabForSelectedPOIInProgress.observe(viewLifecycleOwner, LLFaultTolerantObserver { isShowGrabForSelectedPOIInProgress ->
                if (isShowGrabForSelectedPOIInProgress) {
                    // selectedPOI must be non-null when this flag turns true.
                    grabController.showGrabForPOI(llState().selectedPOI!!)
                    llViewModel.dispatchAction(LLAction.ShowGrabForSelectedPOIFinish)
                }
            })

            isClearSearchInputFieldInProgress.observe(viewLifecycleOwner, LLFaultTolerantObserver { isClearSearchInputFieldInProgress ->
                if (isClearSearchInputFieldInProgress) {
                    // setText("") fires the blank branch of searchTextWatcher, and the explicit
                    // toggle then applies the no-query layout with noResultsFound false.
                    clearSearchTextField()
                    maybeToggleSearchContent(false)
                    llViewModel.dispatchAction(LLAction.ClearSearchInputFieldFinish)
                }
            })
        }
    }

    /**
     * Throws a NullPointerException if the ViewModel has no state yet. Every handler and listener
     * assumes state exists.
     */
    private fun llState() : LLState {
        return llViewModel.llState.value!!
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.ll_search_fragment, container, false)
    }

    /**
     * The order matters. initViewIDs must run first because every later step touches lateinit
     * views. The adapters must exist before initSearchEditText attaches the watcher and key
     * listener, because those cast the adapters and call into them.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        LLFaultTolerantLambda {
            super.onViewCreated(view, savedInstanceState)
            initViewIDs()

            initFaders()
            initSearchResultSectionHeaders()
            initBottomSheet()
            initClearButton()
            initNavigationButton()
            initLevelsButton()
            initSearchResultsRecyclerViews()
            initSearchEditText()
        }
    }

    /**
     * Must run before the tooltip show and hide handlers can fire.
     */
    private fun initFaders() {
        moreResultsOnOtherLevelTooltipFader = Fader(llMoreResultsOnOtherLevelsTooltip)
    }

    private fun initSearchResultSectionHeaders() {
        llSuggestedLocationsLabel_llSearchResultSectionHeaderTextView.text = this.requireContext().getString(R.string.ll_search_suggested_locations)
    }

    /**
     * Builds the controller with the shared ViewModel. It is called from the init observer, not
     * from onViewCreated.
     */
    private fun initGrabController() {
        grabController = GrabController(llViewModel)
    }

    /**
     * Each list gets its own adapter instance. The three search-result lists all share
     * searchResultPOIClickListener.
     */
    private fun initSearchResultsRecyclerViews() {
        initCustomActionRecyclerView()
        initRecentSearchesRecyclerView()
        initSearchSuggestionsRecyclerView()
        initSuggestedLocationsRecyclerView()
    }

    private fun initCustomActionRecyclerView() {

        llCustomActionsRecyclerView.setLayoutManager(LinearLayoutManager(requireView().context))
        // Branches on the custom action's behavior. Search runs a category search, Grab asks the
        // ViewModel to show Grab for the venue, and POI highlights one POI and logs the click.
        val onCustomActionClickListener = CustomActionsAdapter.OnCustomActionClickListener { customAction ->

            when(customAction . behavior) {

                // The sheet is half-expanded first. Then the action's name becomes the wildcard
                // query and its parsed value becomes the category, tagged with the event name
                // "customAction".
                CustomActionBehavior.Search -> {
                    defocusSearchFieldAndHalfExpandSearchView()
                    llViewModel.dispatchMultipleActions(
                        actionsForProximitySearchForSuggestedLocationsThatWillBeHighlightedOnMap(
                            viewModel = llViewModel,
                            llState = llViewModel.llState.value!!,
                            wildcardQuery = customAction . name,
                            category = customAction . value.parseCustomActionValue(),
                            locale = requireContext().locale,
                            searchEventName = "customAction"
                        )
                    )
                }
                CustomActionBehavior.Grab -> {
                    llViewModel.dispatchAction(LLAction.ShowGrabForVenueStart)
                }
                CustomActionBehavior.POI -> {
                    // display custom action on map
                    val pois = llState().pois!!
                    val poiIdSelectedByCustomActionButton = customAction . value
                    val poiCustomActionWasPointingTo = pois.findPOIByPOIID(poiIdSelectedByCustomActionButton)

                    // The highlight and log actions are collected into one list and dispatched
                    // together in a single call, highlight first.
                    val actions = mutableListOf<Action>()
                    val llState = llViewModel.llState.value!!
                    // The camera position is read from the map at click time and handed to the
                    // highlight actions.
                    val cameraPosition: CameraPosition = llViewModel.mapboxMap.cameraPosition
                    actions.addAll(actionsForHighlightingPOIsForSuggestedLocations(
                        viewModel = llViewModel,
                        llState = llState,
                        cameraPosition = cameraPosition,
                        filteredSuggestedPOIs = listOf(poiCustomActionWasPointingTo))
                    )

                    // log custom action
                    val resultThatThisCustomActionPointedTo = SearchResultPOI(poiCustomActionWasPointingTo)
                    actions.add(
                        LLAction.LogSearchAnalyticsEvent (
                            customAction = customAction . value,
                            searchResults = listOf (resultThatThisCustomActionPointedTo),
                            searchEvent = "customAction",
                            isActualAnalyticsEvent = true
                        )
                    )

                    llViewModel.dispatchMultipleActions(actions)
                }
            }
        }
        // The adapter receives the ViewModel together with the click listener built above.
        llCustomActionsRecyclerView.setAdapter(
            CustomActionsAdapter(
                llViewModel,
                onCustomActionClickListener
            )
        )
    }

    private fun initRecentSearchesRecyclerView() {
        llRecentSearchesRecyclerView.setLayoutManager(
            LinearLayoutManager(
                requireView() . context
            )
        )
        llRecentSearchesRecyclerView.setAdapter(
            SearchResultsAdapter(
                llViewModel,
                searchResultPOIClickListener
            )
        )
    }

    private fun initSearchSuggestionsRecyclerView() {
        llSearchSuggestionsRecyclerView.setLayoutManager(
            LinearLayoutManager(
                requireView() . context
            )
        )
        llSearchSuggestionsRecyclerView.setAdapter(
            SearchResultsAdapter(
                llViewModel,
                searchResultPOIClickListener
            )
        )
    }

    private fun initSuggestedLocationsRecyclerView() {
        llSuggestedLocationsRecyclerView.setLayoutManager(
            LinearLayoutManager(
                requireView() . context
            )
        )
        llSuggestedLocationsRecyclerView.setAdapter(
            SearchResultsAdapter(
                llViewModel,
                searchResultPOIClickListener))

    }

    /**
     * Picks exactly which content areas show. Non-blank text shows either the no-results layout or
     * the results layout, depending on noResultsFound. Blank text with focus shows recent searches
     * if there are any, and no custom actions. Blank text without focus shows only the custom
     * actions. noResultsFound is ignored whenever the text is blank.
     */
    private fun maybeToggleSearchContent(
        noResultsFound: Boolean
    ) {

        // By default
        var showRecyclerViews = false
        var showCustomActions = true
        var showRecentSearches = false
        var showNoResultsFound = false

        if (llSearchEditText.text != null && !llSearchEditText.text.isBlank()) {

            showCustomActions = false
            if (noResultsFound) {
                showNoResultsFound = true

            } else {
                showRecyclerViews = true
            }
        } else {

            if (llSearchEditText.hasFocus()) {

                // An empty recent list leaves the whole area blank while the field is focused.
                if (llState().recentSearches.isNotEmpty()) {
                    showRecentSearches = true
                }

                showCustomActions = false
            }
        }

        llCustomActionsRecyclerView.visibility = if (showCustomActions) {
            View.VISIBLE
        } else {
            View.GONE
        }
        llRecentSearchesRecyclerView.visibility = if (showRecentSearches) {
            View.VISIBLE
        } else {
            View.GONE
        }
        llSearchRecyclerViewsLayout.visibility = if (showRecyclerViews) {
            View.VISIBLE
        } else {
            View.GONE
        }
        llSearchNoResultsFoundLayout.visibility = if (showNoResultsFound) {
            View.VISIBLE
        } else {
            View.GONE
        }

        // The custom actions are rebound on every call that leaves them visible.
        if (llCustomActionsRecyclerView.visibility == View.VISIBLE) {
            val adapter = llCustomActionsRecyclerView.adapter as CustomActionsAdapter
            adapter.notifyDataSetChanged()
        }
        // Either path schedules exactly one spacer recalculation: updateRecentSearchesAdapterData
        // reaches updateBottomSpacerSize through updateSearchResultAdapterData.
        if (showRecentSearches) {
            updateRecentSearchesAdapterData()
        } else {
            updateBottomSpacerSize()
        }
    }

    /**
     * setText("") also runs searchTextWatcher, which shows the hint and resets the content through
     * its blank branch.
     */
    private fun clearSearchTextField() {
        llSearchEditText.setText("")
        llSearchHintTextView.visibility = View.VISIBLE
    }

    private fun updateRecentSearchesAdapterData() {
        updateSearchResultAdapterData(
            llRecentSearchesRecyclerView,
            llState().recentSearches
        )
    }

    /**
     * Exactly one of the two buttons is visible at any time. Blank or null text shows directions;
     * any other text shows the clear button.
     */
    private fun toggleVisibilityOfClearButtonAndDirectionsButtonBecauseTheyOverlap() {

        if (llSearchEditText.text == null || llSearchEditText.text.isBlank()) {
            llDirectionsButtonImageView.visibility = View.VISIBLE
            llMapScreenClearTextButton.visibility = View.GONE
        } else {
            llDirectionsButtonImageView.visibility = View.GONE
            llMapScreenClearTextButton.visibility = View.VISIBLE
        }
    }

    private fun updateSearchSuggestionsAdapterData(
        searchSuggestionsTrimmed: List<SearchSuggestion>
    ) {
        updateSearchResultAdapterData(
            llSearchSuggestionsRecyclerView,
            searchSuggestionsTrimmed
        )
        // The suggestions list hides when it has no rows. The results layout around it is toggled
        // separately in maybeToggleSearchContent.
        llSearchSuggestionsRecyclerView.visibility = if (searchSuggestionsTrimmed.isEmpty()) {
            View.GONE
        } else {
            View.VISIBLE
        }
    }

    private fun updateSuggestedLocationsAdapterData(
        suggestedLocationsSortedAndTrimmedAndFiltered: List<SearchResultPOI>
    ) {
        updateSearchResultAdapterData(
            llSuggestedLocationsRecyclerView,
            suggestedLocationsSortedAndTrimmedAndFiltered
        )
        // The list and its section label share one visibility, so the label never shows above an
        // empty list.
        val visibility = if (suggestedLocationsSortedAndTrimmedAndFiltered.isEmpty()) View.GONE else View.VISIBLE
        llSuggestedLocationsRecyclerView.visibility = visibility
        llSuggestedLocationsLabel.visibility = visibility
    }

    /**
     * The cast requires the list to hold a SearchResultsAdapter. Each call posts another delayed
     * spacer recalculation.
     */
    private fun updateSearchResultAdapterData(
        recyclerView: RecyclerView,
        searchResults: List<SearchResult>
    ) {
        (recyclerView.adapter as SearchResultsAdapter).updateDataItems(searchResults)
        updateBottomSpacerSize()
    }

    private fun applyLLUITheme() {

        // llUITheme must be non-null when the apply flag turns true. Each call below maps one
        // theme value onto one view.
        val llUITheme = llViewModel.llState.value!!.llUITheme!!

        applyLLUIThemeToBottomSheetTopRim(
            llUITheme,
            llBottomSheetHeaderTopRimBackgroundDropShadow,
            llBottomSheetHeaderTopRimBackground,
            llBottomSheetHeaderSelectorCloseControl
        )

        applyLLUIThemeToViewBackgroundColor(
            llUITheme.globalBackground,
            llSearchHeaderBackground
        )

        // The top and bottom spacers both take globalPrimaryText as their background color.
        applyLLUIThemeToViewBackgroundColor(
            llUITheme.globalPrimaryText,
            llSearchBottomSheetTopSpacer
        )

        applyLLUIThemeToViewBackgroundColor(
            llUITheme.globalBackground,
            llSearchContent
        )

        applyLLUIThemeToImageView(
            llUITheme.globalPrimaryText,
            llSearchInputFieldBackground
        )
        applyLLUIThemeToImageView(
            llUITheme.globalSecondaryText,
            llMapScreenSearchImageView
        )

        applyLLUIThemeToTextView(
            llUITheme.h2Regular,
            llUITheme.globalPrimaryText,
            llSearchHintTextView
        )
        applyLLUIThemeToTextView(
            llUITheme.h2Regular,
            llUITheme.globalPrimaryText,
            llSearchEditText
        )

        // The selector variants receive two theme values, secondary text first and primary text
        // second.
        applyLLUIThemeSelectorToImageView(
            llUITheme.globalSecondaryText,
            llUITheme.globalPrimaryText,
            llMapScreenClearTextButton
        )
        applyLLUIThemeSelectorToImageView(
            llUITheme.globalSecondaryText,
            llUITheme.globalPrimaryText,
            llDirectionsButtonImageView,
        )
        applyLLUIThemeToImageView(
            llUITheme.globalPrimaryText,
            llLevelsButtonBackgroundImageView
        )
        applyLLUIThemeSelectorToImageView(
            llUITheme.globalSecondaryText,
            llUITheme.globalPrimaryText,
            llLevelsButtonImageView
        )
        applyLLUIThemeToImageView(
            llUITheme.mapNavSearchResults,
            llLevelsButtonMoreResultsIconImageView
        )

        applyLLUIThemeToSearchResultSectionHeader(
            llUITheme,
            llSuggestedLocationsLabel_llSearchResultSectionHeaderTopDivider,
            llSuggestedLocationsLabel_llSearchResultSectionHeaderBackground,
            llSuggestedLocationsLabel_llSearchResultSectionHeaderTextView,
            llSuggestedLocationsLabel_llSearchResultSectionHeaderBottomDivider
        )

        applyLLUIThemeToViewBackgroundColor(
            llUITheme.globalBackground,
            llSearchNoResultsFoundLayout
        )
        applyLLUIThemeToViewBackgroundColor(
            llUITheme.globalPrimaryText,
            llSearchBottomSheetBottomSpacer
        )

        applyLLUIThemeToImageView(
            llUITheme.globalSecondaryText,
            llLevelsButtonMoreResultsTooltipIconImageView
        )
        applyLLUIThemeToImageView(
            llUITheme.mapNavSearchResults,
            llLevelsButtonMoreResultsTooltipMoreResultsIconImageView
        )
        applyLLUIThemeToTextView(
            llUITheme.h5Regular,
            llUITheme.globalSecondaryText,
            llLevelsButtonMoreResultsTooltipText
        )
        // The tooltip receives its background as a color filter, unlike the views above, which get
        // a plain background color.
        applyLLUIThemeToViewBackgroundColorFilter(
            llUITheme.globalBackground,
            llMoreResultsOnOtherLevelsTooltip
        )
    }

    private fun initSearchEditText () {

        llSearchEditText.apply {

            // Reports every focus change to the ViewModel. Gaining focus also maximizes the sheet
            // and shows recent searches.
            onFocusChangeListener = LLFaultTolerantOnFocusChangeListener { v, hasFocus ->

                llViewModel.dispatchAction(LLAction.SetSearchInputFocused(hasFocus))
                if (hasFocus) {
                    focusSearchField()
                }
            }

            // A focus listener fires only when focus changes. Tapping a field that already has
            // focus, after the sheet was lowered, reaches only this click listener, which
            // maximizes the sheet again.
            setOnClickListener(LLFaultTolerantClickListener {
                if (llSearchEditText.hasFocus()) {
                    focusSearchField()
                }
            })

            addTextChangedListener(searchTextWatcher)

            // Consumes only ACTION_DOWN of ENTER or DPAD_CENTER, and only while the text is
            // non-blank and the suggestions list has at least one row. Every other key, and the
            // matching ACTION_UP, returns false and passes on.
            setOnKeyListener(LLFaultTolerantOnKeyListener { v, keyCode, event ->

                var keyEventWasConsumed = false

                val adapter = llSearchSuggestionsRecyclerView.adapter as SearchResultsAdapter

                if (event != null
                    && event.action == KeyEvent.ACTION_DOWN
                    && (keyCode == KeyEvent.KEYCODE_ENTER ||
                        keyCode == KeyEvent.KEYCODE_DPAD_CENTER)) {

                    // Ignore the key when there is no query or no suggestion to search for
                    if (!llSearchEditText.text.isBlank()) {
                        if (adapter.llFaultTolerantGetItemCount() != 0) {
                            keyEventWasConsumed = true

                            // The cast holds because updateSearchSuggestionsAdapterData fills this
                            // adapter only with SearchSuggestion items. With the text "gate" and
                            // rows "Gate A" and "Gate B", the category becomes those two strings
                            // and the wildcard query becomes "gate".
                            val searchSuggestionsStringsTrimmed = adapter.dataItems.map { (it as SearchSuggestion).searchSuggestion }
                            val wildcardQuery = llSearchEditText.text.toString()

                            llViewModel.dispatchMultipleActions(
                                actionsForProximitySearchForSuggestedLocationsThatWillBeHighlightedOnMap(
                                    viewModel = llViewModel,
                                    llState = llViewModel.llState.value!!,
                                    wildcardQuery = wildcardQuery,
                                    category = searchSuggestionsStringsTrimmed,
                                    locale = requireContext().locale,
                                    searchEventName = "typing"
                                )
                            )
                        }
                    }
                }

                // The sheet is half-expanded only after a search was dispatched. The callback for
                // that state then hides the keyboard.
                if (keyEventWasConsumed) {
                    defocusSearchFieldAndHalfExpandSearchView()
                }

                return@LLFaultTolerantOnKeyListener keyEventWasConsumed
            })
        }
    }

    /**
     * Dispatches the Start action; the half-expand itself happens in the
     * isHalfExpandSearchViewInProgress handler. The content is then recomputed with noResultsFound
     * false.
     */
    private fun defocusSearchFieldAndHalfExpandSearchView() {
        llViewModel.dispatchAction(LLAction.HalfExpandSearchViewStart)
        maybeToggleSearchContent(noResultsFound = false)
    }

    /**
     * Like the half-expand variant, but the request goes through the Minimize handler to
     * STATE_COLLAPSED.
     */
    internal fun defocusSearchFieldAndMinimizeSearchView() {
        llViewModel.dispatchAction(LLAction.MinimizeSearchViewStart)
        maybeToggleSearchContent(noResultsFound = false)
    }

    /**
     * Maximize runs through the ViewModel, then the content is recomputed, which shows recent
     * searches when the field has focus and the text is blank.
     */
    private fun focusSearchField() {
        llViewModel.dispatchAction(LLAction.MaximizeSearchViewStart)
        maybeToggleSearchContent(noResultsFound = false)
    }

    private fun initNavigationButton() {

        // Dispatches the actions for showing navigation input, built from the current state and a
        // null second argument.
        val faultTolerantClickListener: LLFaultTolerantClickListener = LLFaultTolerantClickListener {
            llViewModel.dispatchMultipleActions(
                actionsForShowingNavigationInput(llState(), null)
            )
        }

        // The lookup uses the same id as the field bound in initViewIDs, so it resolves to that
        // same view.
        val llDirectionsButtonImageView = requireView() . findViewById<ImageView>(R.id.llDirectionsButtonImageView)

        llDirectionsButtonImageView.setOnClickListener(faultTolerantClickListener)
    }

    private fun initClearButton() {

        // The clear button does not touch the field itself; it dispatches the clearing actions to
        // the ViewModel.
        llMapScreenClearTextButton.setOnClickListener(LLFaultTolerantClickListener {
            llViewModel.dispatchMultipleActions(actionsForClearingSearchInputField())
        })

    }

    private fun initLevelsButton() {

        // Both levels views share one listener, matching how the enable and disable handlers
        // toggle them as a pair.
        val faultTolerantClickListener: LLFaultTolerantClickListener = LLFaultTolerantClickListener {
            llViewModel.dispatchMultipleActions(
                actionsForShowLevelSelector()
            )
        }
        llLevelsButtonBackgroundImageView.setOnClickListener(faultTolerantClickListener)
        llLevelsButtonImageView.setOnClickListener(faultTolerantClickListener)
    }

    private fun initViewIDs() {

        requireView().apply {

            llContentFloatingAboveSearchHeaderTopRim                            = findViewById(R.id.llContentFloatingAboveSearchHeaderTopRim)
            llMoreResultsOnOtherLevelsTooltip                                   = findViewById(R.id.llMoreResultsOnOtherLevelsTooltip)
            llLevelsButtonMoreResultsTooltipText                                = findViewById(R.id.llLevelsButtonMoreResultsTooltipText)
            llLevelsButtonMoreResultsTooltipIconImageView                       = findViewById(R.id.llLevelsButtonMoreResultsTooltipIconImageView)
            llLevelsButtonMoreResultsTooltipMoreResultsIconImageView            = findViewById(R.id.llLevelsButtonMoreResultsTooltipMoreResultsIconImageView)

            llSearchBottomSheetCoordinator                                      = findViewById(R.id.llSearchBottomSheetCoordinator)
            llBottomSheetHeaderTopRimBackgroundDropShadow                       = findViewById(R.id.llBottomSheetHeaderTopRimBackgroundDropShadow)
            llBottomSheetHeaderTopRimBackground                                 = findViewById(R.id.llBottomSheetHeaderTopRimBackground)
            llBottomSheetHeaderSelectorCloseControl                                  = findViewById(R.id.llBottomSheetHeaderSelectorCloseControl)
            llSearchHeader                                                      = findViewById(R.id.llSearchHeader)
            llSearchHeaderBackground                                            = findViewById(R.id.llSearchHeaderBackground)
            llSearchInputFieldBackground                                        = findViewById(R.id.llSearchInputFieldBackground)
            llSearchHintTextView                                                = findViewById(R.id.llSearchHintTextView)
            llSearchEditText                                                    = findViewById(R.id.llSearchEditText)
            llMapScreenClearTextButton                                          = findViewById(R.id.llMapScreenClearTextButton)
            llDirectionsButtonImageView                                         = findViewById(R.id.llDirectionsButtonImageView)
            llLevelsButtonBackgroundImageView                                   = findViewById(R.id.llLevelsButtonBackgroundImageView)
            llLevelsButtonImageView                                             = findViewById(R.id.llLevelsButtonImageView)
            llLevelsButtonMoreResultsIconImageView                              = findViewById(R.id.llLevelsButtonMoreResultsIconImageView)
            llSearchContent                                                     = findViewById(R.id.llSearchContent)
            llCustomActionsRecyclerView                                         = findViewById(R.id.llCustomActionsRecyclerView)
            llSearchNoResultsFoundLayout                                        = findViewById(R.id.llSearchNoResultsFoundLayout)
            llSearchRecyclerViewsLayout                                         = findViewById(R.id.llSearchRecyclerViewsLayout)
            llRecentSearchesRecyclerView                                        = findViewById(R.id.llRecentSearchesRecyclerView)
            llSearchSuggestionsRecyclerView                                     = findViewById(R.id.llSearchSuggestionsRecyclerView)
            llSuggestedLocationsLabel                                           = findViewById(R.id.llSuggestedLocationsLabel)

            llSuggestedLocationsLabel_llSearchResultSectionHeaderTopDivider =
                                                                                llSuggestedLocationsLabel.findViewById(R.id.llSearchResultSectionHeaderTopDivider)
            llSuggestedLocationsLabel_llSearchResultSectionHeaderBackground =
                                                                                llSuggestedLocationsLabel.findViewById(R.id.llSearchResultSectionHeaderBackground)
            llSuggestedLocationsLabel_llSearchResultSectionHeaderTextView =
                                                                                llSuggestedLocationsLabel.findViewById(R.id.llSearchResultSectionHeaderTextView)
            llSuggestedLocationsLabel_llSearchResultSectionHeaderBottomDivider =
                                                                                llSuggestedLocationsLabel.findViewById(R.id.llSearchResultSectionHeaderBottomDivider)

            llSuggestedLocationsRecyclerView                                    = findViewById(R.id.llSuggestedLocationsRecyclerView)
            llMapScreenSearchImageView                                          = findViewById(R.id.llMapScreenSearchImageView)
            llSearchBottomSheetTopSpacer                                        = findViewById(R.id.llSearchBottomSheetTopSpacer)
            llSearchBottomSheetBottomSpacer                                     = findViewById(R.id.llSearchBottomSheetBottomSpacer)
            llSearchSubContent                                                  = findViewById(R.id.llSearchSubContent)
            llSearchHeaderTopRim                                                = findViewById(R.id.llSearchHeaderTopRim)
        }
    }

    /**
     * The 50 ms delay lets the header be measured first, so the collapsed sheet shows exactly the
     * header. A header 180 px tall gives a peek height of 180. The sheet is then half-expanded.
     */
    private fun initializePeekHeightAfterChildHeightsKnown() {
        Handler(Looper.getMainLooper(), null).postDelayed(LLFaultTolerantRunnable {
            searchBottomSheetBehavior.peekHeight = llSearchHeader.height
            requireView().invalidate()
            searchBottomSheetBehavior.state = BottomSheetBehavior.STATE_HALF_EXPANDED
        }, 50L)
    }

    /**
     * Runs on every ShowSearchView, so the hint follows the current state and the peek height is
     * set again.
     */
    private fun populate() {
        populateSearchTextViewHint()
        initializePeekHeightAfterChildHeightsKnown()
    }

    private fun populateSearchTextViewHint() {
        // The hint text is derived from the whole current state.
        llSearchHintTextView.text = searchTextViewHint(llState())
    }

    /**
     * setHalfExpandedRatio accepts only values strictly between 0 and 1 and throws otherwise, so
     * any change must stay in that range.
     */
    private fun computeHalfExpandedRatio(): Float {
        return 0.4166667f
    }

    private fun initBottomSheet() {
        val llSearchBottomSheet = requireView() . findViewById<View>(R.id.llSearchBottomSheetLayout)
        searchBottomSheetBehavior = BottomSheetBehavior.from(llSearchBottomSheet)
        searchBottomSheetBehavior.apply {

            addBottomSheetCallback(
                LLFaultTolerantBottomSheetCallback(

                    { _, slideOffset ->

                        if (slideOffset > 0.9) {
                            llContentFloatingAboveSearchHeaderTopRim.visibility = View.GONE
                        } else {
                            llContentFloatingAboveSearchHeaderTopRim.visibility = View.VISIBLE
                        }
                        llViewModel.dispatchAction(LLAction.MaybeLogMapImpressionAnalyticsEventStart)
                    },
                    { _, newState ->

                        when (newState) {
                            BottomSheetBehavior.STATE_EXPANDED -> {
                                llViewModel.dispatchAction(LLAction.SetSearchViewMaximized)
                            }
                            // Half-expanded and collapsed share one handling path: report the
                            // state, hide the keyboard and reset the content with noResultsFound
                            // false.
                            BottomSheetBehavior.STATE_HALF_EXPANDED, BottomSheetBehavior.STATE_COLLAPSED -> {

                                val searchResultSelectedAction = when (newState) {
                                    BottomSheetBehavior.STATE_HALF_EXPANDED -> {
                                        LLAction.SetSearchViewHalfExpanded
                                    }
                                    BottomSheetBehavior.STATE_COLLAPSED -> {
                                        LLAction.SetSearchViewMinimized
                                    }
                                    else -> {
                                        // The outer branch admits only these two states, so this
                                        // throw cannot be reached.
                                        throw IllegalStateException("Unhandled bottom sheet newState")
                                    }
                                }

                                llViewModel.dispatchAction(searchResultSelectedAction)
                                hideKeyboard(llSearchEditText)
                                maybeToggleSearchContent(noResultsFound = false)
                            }
                        }
                    }))
            this.setHalfExpandedRatio(computeHalfExpandedRatio())
            // With isFitToContents false, BottomSheetBehavior uses the half-expanded state
            // together with the ratio set above.
            this.isFitToContents = false
        }

        initBottomSheetHeaderViewController()
    }

    private fun initBottomSheetHeaderViewController() {

        // Tapping the header's show control expands the sheet directly, and the state callback
        // then reports the new state to the ViewModel.
        val onShowBottomSheetClickListener =  LLFaultTolerantClickListener {
            searchBottomSheetBehavior.apply {
                state = BottomSheetBehavior.STATE_EXPANDED
            }
        }
        val onHideBottomSheetClickListener =  LLFaultTolerantClickListener {
            searchBottomSheetBehavior.apply {
                state = BottomSheetBehavior.STATE_COLLAPSED
            }
        }

        // The controller is built for its side effects on the view and is not stored; the fourth
        // argument is null.
        BottomSheetHeaderViewController(
            requireView(),
            onShowBottomSheetClickListener,
            onHideBottomSheetClickListener,
            null
        )
    }

    private fun updateBottomSpacerSize() {

        // Runs 500 ms later so that the measured heights are current. Each call posts its own
        // runnable, and they apply in turn.
        Handler(Looper.getMainLooper(), null).postDelayed(LLFaultTolerantRunnable {
            // To succeed in bringing text to top even if not enough content
            val applicationViewHeight = calculateApplicationViewHeight(requireView())
            val layoutParams = llSearchBottomSheetBottomSpacer.layoutParams
            // The spacer is at least 45% of the application view height. At 2000 px that floor is
            // 900 px.
            val heightSpaceNeededPx = applicationViewHeight * 0.45
            val minimumHeightOfSpacer = heightSpaceNeededPx.toInt()

            val customActionsInner =
                llSearchSubContent
            // The space left below the content is the application view height minus the
            // sub-content, the header background and the top rim. With 2000, 600, 200 and 40 px
            // this gives 1160 px, which beats the floor. A 1500 px sub-content gives 260 px, so
            // the 900 px floor wins.
            val availableHeight = applicationViewHeight -
                    customActionsInner.height -
                    (llSearchHeaderBackground . height +
                    llSearchHeaderTopRim .height)

            layoutParams.height =
                max(minimumHeightOfSpacer, availableHeight)
            // Changing the height in layoutParams takes effect only after a new layout pass, which
            // requestLayout schedules.
            llSearchBottomSheetBottomSpacer.requestLayout()
        }, 500L)
    }
}
