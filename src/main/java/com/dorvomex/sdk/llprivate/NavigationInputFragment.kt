/*
 * Drives the multi-stop route input panel: an ordered list of locations shown by
 * LLMultiPointRouteAdapter, an extra add-stop field, recent-search and suggested-location lists, a
 * directions button and a loading overlay. initUIObservers binds LLState LiveData flags from the
 * parent-scoped LLViewModel, and most handlers report back by dispatching the matching Finish
 * action. Typing, focus changes, drags and result taps all lead into setLocationAtPosition or the
 * shared text watcher. These update the adapter, push the list to the view model as
 * SetMultipointLocationList and then run performSideEffectsAfterUpdatingLocation. The focussed
 * slot index lives in NavigationInputViewModel, with 999 meaning the add-stop field, and decides
 * where a chosen location lands. calculateNavPath only proceeds once no slot is a placeholder.
 */
package com.dorvomex.sdk.llprivate

import android.app.Activity
import android.content.Context
import android.graphics.drawable.AnimationDrawable
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.EditText
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.dorvomex.sdk.R
import com.dorvomex.sdk.llprivate.multipoint.LLMultiPointHelperCallback
import com.dorvomex.sdk.llprivate.multipoint.LLMultiPointRouteAdapter
import com.dorvomex.sdk.llprivate.multipoint.OnDragListener

import java.util.ArrayList

/**
 * initUIObservers comes from LLUIObserver and is bound to viewLifecycleOwner. The OnDragListener
 * callbacks start an ItemTouchHelper drag and handle the end of a successful reorder.
 */
class NavigationInputFragment : Fragment(), LLUIObserver, OnDragListener {

    /**
     * Scoped to the parent fragment, so this fragment reads state from and dispatches actions to
     * the same LLViewModel instance as its parent. The parent must exist when the property is
     * first read.
     */
    private val llViewModel: LLViewModel by viewModels({ requireParentFragment() })

    /**
     * Fragment-scoped and holds focussedLocationEditTextIndex, the slot that typed text, result
     * taps and the current-location row write into. 999 means the add-stop field; any other value
     * is an adapter position.
     */
    private val navigationInputViewModel: NavigationInputViewModel by viewModels()

    private lateinit var llSearchSuggestionTextView: TextView

    private lateinit var llNavigationRecentSearchesRecyclerView: RecyclerView
    private lateinit var llNavigationSuggestedLocationsRecyclerView: RecyclerView

    private lateinit var llNavigationRelevantToMe: ViewGroup
    private lateinit var llRelevantToMeLabel: View
    private lateinit var llNavigationRelevantToMeCurrentLocation: View

    private lateinit var llNavigationInputNoResultsFound: View

    private lateinit var multipointRecyclerView: RecyclerView
    /**
     * Created in initViewIDs. Its locations list is the working route and is read directly by most
     * methods here.
     */
    lateinit var multipointAdapter: LLMultiPointRouteAdapter

    private lateinit var llNavigationInputFragmentContainerLayout: ConstraintLayout
    private lateinit var llLoadingDirectionsAnimationView: ImageView
    private lateinit var llLoadingDirectionsAnimationViewBackground: View
    private lateinit var llNavigationBottomSpacer: View
    private lateinit var llNavigationInputDestinationFields: ConstraintLayout
    private lateinit var llDirectionsSummaryButton: Button
    private lateinit var loadingDirectionsAnimationDrawable: AnimationDrawable

    /**
     * Set true whenever a slot is replaced, a stop is added or a drag finishes, and reset by
     * calculateNavPath. While it is true, maybeCalculateNavPathAndShowDirectionsSummaryButton
     * recalculates the route even when automaticallyGetDirections is off.
     */
    private var locationsChangedSinceLastRoute = false
    /**
     * Null until initViewIDs attaches it to the list, which is why onStartDrag uses a safe call.
     */
    private var itemTouchHelper: ItemTouchHelper? = null

    /**
     * Parts of the section header inside llRelevantToMeLabel, looked up within that view rather
     * than from the fragment root.
     */
    private lateinit var llRelevantToMeLabel_llSearchResultSectionHeaderTopDivider: View
    private lateinit var llRelevantToMeLabel_llSearchResultSectionHeaderBackground: View
    private lateinit var llRelevantToMeLabel_llSearchResultSectionHeaderTextView: TextView
    private lateinit var llRelevantToMeLabel_llSearchResultSectionHeaderBottomDivider: View

    /**
     * Tagged 999 in initViewIDs, so its focus listener sets the focussed index to 999 and later
     * picks append a new stop instead of replacing one.
     */
    private lateinit var llAddStopEditTextView: EditText

    private lateinit var llUITheme: LLUITheme

    /**
     * Needs llState().llUITheme to be non-null, because the !! throws otherwise, and needs every
     * lateinit view to be bound. Runs from the theme observer and again after every layout change
     * of the multipoint list.
     */
    private fun applyLLUITheme() {
        llUITheme = llState().llUITheme!!

        applyLLUIThemeToViewBackgroundColor(llUITheme.globalBackground, requireView())
        applyLLUIThemeToViewBackgroundColor(llUITheme.widgetBackground, llNavigationInputDestinationFields)
        applyLLUIThemeToViewBackgroundColor(llUITheme.globalPrimaryText, llNavigationBottomSpacer)
        applyLLUIThemeToTextView(
            llUITheme.h2Regular,
            llUITheme.globalPrimaryText,
            llAddStopEditTextView
        )
        applyLLUIThemeToSearchResultSectionHeader(
            llUITheme,
            llRelevantToMeLabel_llSearchResultSectionHeaderTopDivider,
            llRelevantToMeLabel_llSearchResultSectionHeaderBackground,
            llRelevantToMeLabel_llSearchResultSectionHeaderTextView,
            llRelevantToMeLabel_llSearchResultSectionHeaderBottomDivider
        )
        applyLLUIThemeToNavigationGetDirectionsButton(llUITheme, llDirectionsSummaryButton, true)
        applyLLUIThemeToViewBackgroundColor(
            llUITheme.globalBackground,
            llLoadingDirectionsAnimationViewBackground
        )
        applyLLUIThemeToViewBackgroundColor(llUITheme.globalBackground, llNavigationInputNoResultsFound)

        // Only rows with a current view holder get styled. getFocussedLocationEditText returns
        // null for rows that are not laid out; those are skipped until the next layout change
        // calls this again.
        multipointAdapter.locations.forEachIndexed { index, _ ->
            getFocussedLocationEditText(index)?.let {
                applyLLUIThemeToTextView(
                    llUITheme.h2Regular,
                    llUITheme.globalPrimaryText,
                    it
                )
            }
        }
    }

    /**
     * Casts the current LiveData value. A null value makes the cast throw, so every caller depends
     * on the state already being set.
     */
    private fun llState(): LLState {
        return llViewModel.llState.value as LLState
    }

    /**
     * Every flag below is observed on viewLifecycleOwner, so handlers stop when the view is
     * destroyed. Each handler except the loading overlay observer acts only on true, and most then
     * dispatch the paired Finish action.
     */
    override fun initUIObservers() {

        llState().isApplyLLUIThemeToNavigationInputFragmentInProgress.observe(viewLifecycleOwner, LLFaultTolerantObserver { isApplyLLUITheme ->
            if (isApplyLLUITheme == true) {
                applyLLUITheme()
                llViewModel.dispatchAction(LLAction.ApplyLLUIThemeToNavigationInputFragmentFinish)
            }
        })

        llState().isShowNavigationInputInProgress.observe(viewLifecycleOwner, LLFaultTolerantObserver { isShowNavigationInput ->
            if (isShowNavigationInput == true) {
                populate()
                llViewModel.dispatchAction(LLAction.ShowNavigationInputFinish)
            }
        })

        llState().isShowNavigationInputFromPOIViewInProgress.observe(viewLifecycleOwner, LLFaultTolerantObserver { isShowNavigationInput ->
            if (isShowNavigationInput == true) {
                populate()
                llViewModel.dispatchAction(LLAction.ShowNavigationInputFromPOIViewFinish)
            }
        })

        // Unlike the other show paths, this also shows the directions button unconditionally,
        // after populate may have hidden it.
        llState().isShowNavigationInputFromBackTapInProgress.observe(viewLifecycleOwner, LLFaultTolerantObserver { isShowNavigationInput ->
            if (isShowNavigationInput == true) {
                populate()
                llDirectionsSummaryButton.show()
                llViewModel.dispatchAction(LLAction.ShowNavigationInputFromBackTapFinish)
            }
        })

        llState().isHideNavigationInputInProgress.observe(viewLifecycleOwner, LLFaultTolerantObserver { isHideNavigationInput ->
            if (isHideNavigationInput == true) {
                requireView().hide()
                llViewModel.dispatchAction(LLAction.HideNavigationInputFinish)
            }
        })

        // Writes origin into slot 0. SetOriginFinish is dispatched on every path, including when
        // origin is null.
        llState().isSetOriginInProgress.observe(viewLifecycleOwner, LLFaultTolerantObserver { isSetOriginInProgress ->
            if (isSetOriginInProgress == true) {
                if (llState().origin != null) {
                    val existingCurrentLocationWithMultiPointAdapter =
                        multipointAdapter.locations.any { it is CurrentLocation }
                    if (llState().origin is CurrentLocation && existingCurrentLocationWithMultiPointAdapter) {
                        // Don't add a duplicate CurrentLocation if one already exists.
                        llViewModel.dispatchAction(LLAction.SetOriginFinish)
                        return@LLFaultTolerantObserver
                    }
                    setLocationAtPosition(llState().origin!!, 0)
                }
                llViewModel.dispatchAction(LLAction.SetOriginFinish)
            }
        })


        // Writes destination into the last slot. With stops [A, B, C] it replaces C at index 2,
        // and added stops stay between origin and destination.
        llState().isSetDestinationInProgress.observe(viewLifecycleOwner, LLFaultTolerantObserver { isSetDestinationInProgress ->
            if (isSetDestinationInProgress == true) {
                if (llState().destination != null) {
                    setLocationAtPosition(
                        llState().destination!!,
                        multipointAdapter.locations.size - 1
                    )
                }
                llViewModel.dispatchAction(LLAction.SetDestinationFinish)
            }
        })

        // Rebuilds the adapter from the state's multipointLocations and clears the flag itself
        // instead of dispatching an action. The write of false notifies this observer again, which
        // ignores it.
        llState().navigationInputUINeedsUpdate.observe(viewLifecycleOwner, LLFaultTolerantObserver { navigationInputUINeedsUpdate ->
            if (navigationInputUINeedsUpdate == true) {
                multipointAdapter.setData(llState().multipointLocations)
                llState().navigationInputUINeedsUpdate.value = false
            }
        })

        // No swap is done here. The handler only redraws the rows, hides suggestions and
        // re-evaluates the route.
        llState().isSwapOriginAndDestinationInProgress.observe(viewLifecycleOwner, LLFaultTolerantObserver { isSwapOriginAndDestination ->
            if (isSwapOriginAndDestination == true) {
                performSideEffectsAfterUpdatingLocation()
                llViewModel.dispatchAction(LLAction.SwapOriginAndDestinationFinish)
            }
        })

        // Resets the route to the two initial placeholders. No Finish action is dispatched for
        // this flag.
        llState().isEndingNavigation.observe(viewLifecycleOwner, LLFaultTolerantObserver { isEndingNavigation ->
            if (isEndingNavigation == true) {
                multipointAdapter.setData(getInitialLocations())
            }
        })

        // suggestedLocationsSortedAndMaybeFilteredAndTrimmed derives the list from the whole
        // state. An empty result can bring up the no-results view through
        // updateSuggestLocationsVisibility.
        llState().isShowSearchResultsForNavigationInputInProgress.observe(viewLifecycleOwner, LLFaultTolerantObserver { isShowSearchResultsForNavigationInputInProgress ->
            if (isShowSearchResultsForNavigationInputInProgress == true) {
                updateSuggestedLocationsAdapterData(
                    suggestedLocationsSortedAndMaybeFilteredAndTrimmed(
                        llState()
                    )
                )
                llViewModel.dispatchAction(LLAction.ShowSearchResultsForNavigationInputFinish)
            }
        })

        // One observer is shared by three calculation flags. Each new value from any of them shows
        // or hides the overlay, so whichever flag changed last decides what is shown.
        val showOrHideLoadingAnimationObserver = LLFaultTolerantObserver<Boolean> { shouldShow ->
            if (shouldShow) {
                showNavigationLoadingAnimation()
            } else {
                hideNavigationLoadingAnimation()
            }
        }

        llState().isCalculateNavPathForNavigationSecurityLaneSelectionInProgress.observe(
            viewLifecycleOwner,
            showOrHideLoadingAnimationObserver
        )

        llState().isCalculateNavPathForDirectionsSummaryForShowDirectionsSummaryAPIInProgress.observe(
            viewLifecycleOwner,
            showOrHideLoadingAnimationObserver
        )

        llState().isCalculateNavPathForRouteGuidanceForShowDirectionsAPIInProgress.observe(
            viewLifecycleOwner,
            showOrHideLoadingAnimationObserver
        )
        llState().isShowRelevantToMeInProgress.observe(viewLifecycleOwner, LLFaultTolerantObserver { isShowRelevantToMeInProgress ->
            if (isShowRelevantToMeInProgress == true) {
                showRelevantToMe()
                llViewModel.dispatchAction(LLAction.ShowRelevantToMeFinish)
            }
        })
        llState().isHideRelevantToMeInProgress.observe(viewLifecycleOwner, LLFaultTolerantObserver { isHideRelevantToMeInProgress ->
            if (isHideRelevantToMeInProgress == true) {
                hideRelevantToMe()
                llViewModel.dispatchAction(LLAction.HideRelevantToMeFinish)
            }
        })
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.ll_navigation_input_fragment, container, false)
    }

    /**
     * The drawable was started in initNavigationLoadingAnimation and keeps running while merely
     * invisible, so it is stopped together with the view.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        loadingDirectionsAnimationDrawable.stop()
    }

    /**
     * Order matters: initViewIDs binds every lateinit view and builds the adapter before any
     * listener, header or recycler setup touches them. The root starts hidden until a show action
     * runs populate.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        LLFaultTolerantLambda {
            super.onViewCreated(view, savedInstanceState)
            view.hide()
            initViewIDs()
            initSearchResultSectionHeaders()

            // The add-stop field gets the same watcher and focus listener factories as those
            // handed to the adapter. Typing there is handled by the 999 branch of the watcher.
            llAddStopEditTextView.addTextChangedListener(createEditTextChangeWatcher())
            llAddStopEditTextView.onFocusChangeListener = createEditTextOnFocusChangeListener()

            initRelevantToMe()

            initSearchResultsRecyclerViews()

            initShowDirectionsSummaryButton()

            initNavigationLoadingAnimation()

            // Seeds two placeholder slots, from and to, so slots 0 and 1 exist before any
            // SetOrigin or SetDestination action writes into them.
            if (this::multipointAdapter.isInitialized) {
                multipointAdapter.setData(getInitialLocations())
            }
        }
    }

    /**
     * Starts an ItemTouchHelper drag for the given row. A null holder, or no helper yet, does
     * nothing.
     */
    override fun onStartDrag(viewHolder: RecyclerView.ViewHolder?) {
        viewHolder?.also { itemTouchHelper?.startDrag(it) }
    }

    /**
     * After a reorder, placeholder hints follow position: a placeholder now first reads the
     * from-string, one now last reads the to-string, and any in between gets an empty hint. For
     * example, dragging A above the empty slot in [empty, A] gives [A, empty], and the empty slot
     * now shows the to-string. Filled locations keep their own text.
     */
    override fun onEndSuccessfulDrag() {
        locationsChangedSinceLastRoute = true
        val locations = multipointAdapter.locations
        locations.forEachIndexed { index, location ->
            if (location.isPlaceholder) {
                location.textInputHint = when {
                    location.isPlaceholder && index == 0 -> context?.getString(R.string.ll_directions_from) ?: ""
                    location.isPlaceholder && index == locations.size - 1 -> context?.getString(R.string.ll_directions_to) ?: ""
                    else -> ""
                }
            }
        }

        // The drag set locationsChangedSinceLastRoute, so a complete route is recalculated even
        // with automatic directions off.
        maybeCalculateNavPathAndShowDirectionsSummaryButton()
    }

    /**
     * Must run before anything reads the lateinit views. The directions button starts hidden and
     * the focussed index is reset to slot 0.
     */
    private fun initViewIDs() {
        llNavigationInputFragmentContainerLayout = requireView().findViewById(R.id.llNavigationInputFragmentContainerLayout)
        llDirectionsSummaryButton = requireView().findViewById(R.id.llDirectionsSummaryButton)
        llDirectionsSummaryButton.hide()
        llNavigationInputNoResultsFound = requireView().findViewById(R.id.llNavigationInputNoResultsFound)
        llNavigationRelevantToMe = requireView().findViewById(R.id.llNavigationRelevantToMe)
        llRelevantToMeLabel = requireView().findViewById(R.id.llRelevantToMeLabel)
        llRelevantToMeLabel_llSearchResultSectionHeaderTopDivider = llRelevantToMeLabel.findViewById(R.id.llSearchResultSectionHeaderTopDivider)
        llRelevantToMeLabel_llSearchResultSectionHeaderBackground = llRelevantToMeLabel.findViewById(R.id.llSearchResultSectionHeaderBackground)
        llRelevantToMeLabel_llSearchResultSectionHeaderTextView = llRelevantToMeLabel.findViewById(R.id.llSearchResultSectionHeaderTextView)
        llRelevantToMeLabel_llSearchResultSectionHeaderBottomDivider = llRelevantToMeLabel.findViewById(R.id.llSearchResultSectionHeaderBottomDivider)
        llNavigationRelevantToMeCurrentLocation = requireView().findViewById(R.id.llNavigationRelevantToMeCurrentLocation)
        llSearchSuggestionTextView = requireView().findViewById(R.id.llSearchSuggestionTextView)
        llNavigationRecentSearchesRecyclerView = requireView().findViewById(R.id.llNavigationRecentSearchesRecyclerView)
        llNavigationSuggestedLocationsRecyclerView = requireView().findViewById(R.id.llNavigationSuggestedLocationsRecyclerView)
        llLoadingDirectionsAnimationView = requireView().findViewById(R.id.llLoadingDirectionsAnimationView)
        llLoadingDirectionsAnimationViewBackground = requireView().findViewById(R.id.llLoadingDirectionsAnimationViewBackground)
        llNavigationBottomSpacer = requireView().findViewById(R.id.llNavigationBottomSpacer)
        // The adapter gets fresh watcher, editor-action and focus listener instances, plus a
        // callback that sends a cleared row's position to locationCleared.
        multipointAdapter = LLMultiPointRouteAdapter(
            this,
            createEditTextChangeWatcher(),
            createEditTextActionListener(),
            createEditTextOnFocusChangeListener(),
            { pos ->
                locationCleared(pos)
            }
        )
        multipointAdapter.setContext(context)
        llNavigationInputDestinationFields = requireView().findViewById(R.id.llNavigationInputDestinationFields)
        multipointRecyclerView = llNavigationInputDestinationFields.findViewById(R.id.ll_multipoint_view)
        // Reapplies the whole theme after every layout change of the list, so rows bound by the
        // latest layout pass pick up the theme colours and fonts.
        multipointRecyclerView.addOnLayoutChangeListener(
            object : View.OnLayoutChangeListener {
                override fun onLayoutChange(
                    v: View?,
                    left: Int,
                    top: Int,
                    right: Int,
                    bottom: Int,
                    oldLeft: Int,
                    oldTop: Int,
                    oldRight: Int,
                    oldBottom: Int,
                ) {
                    applyLLUITheme()
                }
            }
        )

        multipointRecyclerView.adapter = multipointAdapter
        // The ItemTouchHelper callback works on the adapter. Attaching the helper to the list lets
        // drags started in onStartDrag move rows.
        val multiPointHelperCallback = LLMultiPointHelperCallback(multipointAdapter)
        itemTouchHelper = ItemTouchHelper(multiPointHelperCallback)
        itemTouchHelper?.attachToRecyclerView(multipointRecyclerView)
        llAddStopEditTextView = requireView().findViewById<EditText>(R.id.llAddStopEditTextView).apply {
            // 999 marks the add-stop edit text
            tag = 999
        }
        // The add-stop button only focuses the add-stop field. The focus listener then sets the
        // focussed index to 999 and shows recent searches.
        requireView().findViewById<ImageButton>(R.id.add_stop_button).setOnClickListener {
            llAddStopEditTextView.requestFocus()
        }
        navigationInputViewModel.focussedLocationEditTextIndex = 0
    }

    private fun initSearchResultSectionHeaders() {
        llRelevantToMeLabel_llSearchResultSectionHeaderTextView.text = requireContext().getString(R.string.ll_relevant_to_me)
    }

    private fun initSearchResultsRecyclerViews() {
        initRecentSearchesRecyclerView()
        initSuggestedLocationsRecyclerView()
    }

    /**
     * The button always attempts a route; calculateNavPath itself returns early while any slot is
     * a placeholder.
     */
    private fun initShowDirectionsSummaryButton() {
        llDirectionsSummaryButton.setOnClickListener(LLFaultTolerantClickListener { _ ->
            calculateNavPath()
        })
    }

    private fun initRelevantToMe() {
        // Tapping the current-location row fills the focussed slot, or appends a new stop when the
        // add-stop field is focussed (index 999). Nothing happens if the route already contains a
        // CurrentLocation.
        llNavigationRelevantToMeCurrentLocation.setOnClickListener { view ->
            val existingCurrentLocationWithMultiPointAdapter =
                multipointAdapter.locations.any { it is CurrentLocation }
            if (existingCurrentLocationWithMultiPointAdapter) {
                // Don't add a duplicate CurrentLocation if one already exists.
            } else {
                // Does nothing when no current location is known; showRelevantToMe may still
                // show the entry.
                val currentLocation = llState().currentLocation ?: return@setOnClickListener
                setLocationAtPosition(
                    currentLocation,
                    navigationInputViewModel.focussedLocationEditTextIndex
                )
            }
        }
    }

    /**
     * Common tail of every location change: redraws all rows and hides suggestions and the
     * no-results view. maybeCalculateNavPathAndShowDirectionsSummaryButton then decides between
     * starting a route, only showing the button, or hiding it.
     */
    private fun performSideEffectsAfterUpdatingLocation() {
        multipointAdapter.notifyDataSetChanged()
        hideSuggestedLocationsRecyclerView()
        updateNoResultsFoundVisibility(false)
        maybeCalculateNavPathAndShowDirectionsSummaryButton()
    }

    /**
     * Deferred 500 ms on the main looper so the lists have their new visibility and measured
     * heights. The spacer height is the larger of 45% of the container height and the space the
     * visible lists leave free. Example: a 1000 px container with recent searches 300 px shown and
     * suggestions hidden gives max(450, 700) = 700. With both lists shown at 400 and 300 it gives
     * max(450, 300) = 450.
     */
    private fun updateBottomSpacerSize() {
        Handler(Looper.getMainLooper(), null).postDelayed(
            LLFaultTolerantRunnable {
                llNavigationBottomSpacer.layoutParams.apply {
                    val percentageOfFragmentContainerLayout = (llNavigationInputFragmentContainerLayout.height * 0.45).toInt()
                    val recentSearchesHeight = if (llNavigationRecentSearchesRecyclerView.visibility == View.VISIBLE) llNavigationRecentSearchesRecyclerView.height else 0
                    val suggestedLocationsHeight = if (llNavigationSuggestedLocationsRecyclerView.visibility == View.VISIBLE) llNavigationSuggestedLocationsRecyclerView.height else 0
                    val spaceAvailableToFill = llNavigationInputFragmentContainerLayout.height - (recentSearchesHeight + suggestedLocationsHeight)
                    height = maxOf(percentageOfFragmentContainerLayout, spaceAvailableToFill)
                }.also { llNavigationBottomSpacer.requestLayout() }
            },
            500
        )
    }

    /**
     * Route calculation runs only when every slot holds a real location. It clears all focus
     * requests, shows the button, hides the keyboard and resets locationsChangedSinceLastRoute. It
     * then dispatches the dehighlight and security-lane calculation actions together, in that
     * order.
     */
    private fun calculateNavPath() {
        val locations = multipointAdapter.locations
        val isNavReady = locations.all { !it.isPlaceholder }
        if (!isNavReady) {
            return
        }
        locations.forEach { it.requestFocus = false }
        llDirectionsSummaryButton.show()
        hideKeyboard(requireActivity())
        locationsChangedSinceLastRoute = false
        llViewModel.dispatchMultipleActions(
            listOf<LLActionStart>(
                LLAction.DehighlightPOIsStart,
                LLAction.CalculateNavPathForNavigationSecurityLaneSelectionStart
            )
        )
    }

    /**
     * One factory serves every row and the add-stop field. The watcher always acts on the slot
     * named by focussedLocationEditTextIndex, not on the field that fired. Blank text resets that
     * slot to a placeholder. Other text either starts a proximity search or, when it matches the
     * current-location label, fills the slot with the current location.
     */
    private fun createEditTextChangeWatcher(): LLFaultTolerantTextWatcher {
        return LLFaultTolerantTextWatcher(
            { editable ->
                val locations = multipointAdapter.locations
                // 999 is the index of the add-stop edit text
                val isFocussedLocationSearchedFor =
                    navigationInputViewModel.focussedLocationEditTextIndex == 999
                // Stays null for the add-stop field, whose index 999 is not a list position.
                var placeholderLocation: LLLocation? = null
                if (!isFocussedLocationSearchedFor) {
                    placeholderLocation = locations[navigationInputViewModel.focussedLocationEditTextIndex]
                }
                if (editable.isNullOrBlank()) {
                    if (!isFocussedLocationSearchedFor) {
                        val newPlaceholderLocation = createPlaceholderLocationForPosition(navigationInputViewModel.focussedLocationEditTextIndex)
                        multipointAdapter.setLocationAtPosition(
                            newPlaceholderLocation,
                            navigationInputViewModel.focussedLocationEditTextIndex
                        )
                        // notifyDataSetChanged is skipped while the list is computing its layout,
                        // since RecyclerView rejects adapter notifications during a layout pass.
                        // The slot is still replaced in the adapter's data.
                        if (!multipointRecyclerView.isComputingLayout) {
                            multipointAdapter.notifyDataSetChanged()
                        }
                    }
                    updateNoResultsFoundVisibility(false)
                    hideSuggestedLocationsRecyclerView()
                    // Clearing any field brings back recent searches when the focussed field
                    // resolves to blank text.
                    maybeShowRecentSearches()
                } else {
                    hideRecentSearches()
                    // Matching uses equals with ignoreCase true against the localized
                    // current-location label, so typing it in another case still counts. The match
                    // only applies when a current location exists.
                    if (llState().currentLocation == null || !editable.toString().equals(getString(R.string.ll_current_location), true)) {
                        // Editing a slot that held CurrentLocation, so the text no longer matches
                        // the label, swaps that slot for a placeholder. It writes straight into
                        // the list, without notifying the adapter or starting a search on this
                        // keystroke.
                        if (llState().currentLocation != null && placeholderLocation != null && placeholderLocation is CurrentLocation) {
                            locations[navigationInputViewModel.focussedLocationEditTextIndex] =
                                createPlaceholderLocationForPosition(navigationInputViewModel.focussedLocationEditTextIndex)
                        } else {
                            // Every other non-matching keystroke dispatches a new
                            // ProximitySearchStart. The query carries the raw text, the map
                            // centre, the rendered ordinal, the current location and the device
                            // locale.
                            val queryString = editable.toString()
                            llViewModel.dispatchAction(
                                LLAction.ProximitySearchStart(
                                    ProximitySearchQuery(
                                        queryString,
                                        null,
                                        llViewModel.mapboxCenter,
                                        llViewModel.renderedOrdinal,
                                        llState().currentLocation,
                                        false,
                                        locale(requireContext()),
                                        "typing",
                                        true,
                                        false
                                    )
                                )
                            )
                        }
                    } else {
                        // The route may hold only one CurrentLocation. If one exists anywhere, the
                        // typed label is left as it is and nothing changes.
                        val map = multipointAdapter.locations
                        map.forEach {
                            if (it is CurrentLocation) {
                                return@LLFaultTolerantTextWatcher
                            }
                        }
                        // Non-null here because the outer condition only reaches this branch when
                        // currentLocation is set.
                        val currentLocation = llState().currentLocation!!
                        setLocationAtPosition(
                            currentLocation,
                            navigationInputViewModel.focussedLocationEditTextIndex
                        )
                    }
                }
            },
            null,
            null
        )
    }

    /**
     * On the search or done key, the first suggested result is placed in the focussed slot if it
     * is a SearchResultPOI; another type or an empty list does nothing. Returning true consumes
     * those two actions, and any other action returns false so the default handling runs.
     */
    private fun createEditTextActionListener() = TextView.OnEditorActionListener { _, actionId, _ ->
        when (actionId) {
            EditorInfo.IME_ACTION_SEARCH, EditorInfo.IME_ACTION_DONE -> {
                val dataItems = (llNavigationSuggestedLocationsRecyclerView.adapter as SearchResultsAdapter).dataItems
                if (dataItems != null && dataItems.size >= 1) {
                    when (val searchResult = dataItems.first()) {
                        is SearchResultPOI -> {
                            setLocationAtPosition(
                                searchResult.poi,
                                navigationInputViewModel.focussedLocationEditTextIndex
                            )
                        }
                    }
                }
                true
            }
            else -> false
        }
    }

    /**
     * The view's tag selects the slot: an Int tag becomes the focussed index, and any other tag or
     * none gives -1. Exactly the slot at that index gets requestFocus true and all others false,
     * so focusing the add-stop field (999) clears it on every row.
     */
    private fun createEditTextOnFocusChangeListener(): LLFaultTolerantOnFocusChangeListener {
        return LLFaultTolerantOnFocusChangeListener { view, focused ->
            if (focused) {
                val pos = view?.tag as? Int ?: -1
                navigationInputViewModel.focussedLocationEditTextIndex = pos
                var indexWhileIterating = 0
                multipointAdapter.locations.forEach {
                    if (indexWhileIterating == pos) {
                        it.requestFocus = true
                    } else {
                        it.requestFocus = false
                    }
                    indexWhileIterating += 1
                }
                maybeShowRecentSearches()
            }
        }
    }

    /**
     * True only when the field is visible, has focus and holds null or blank text.
     */
    private fun editTextIsVisibleFocusedAndBlank(editTextView: EditText): Boolean {
        if (editTextView.isVisible && editTextView.hasFocus()) {
            if (editTextView.text.isNullOrBlank()) {
                return true
            }
        }
        return false
    }

    /**
     * Pushes the current list to the view model before checking the button. Clearing a row at
     * position 2 or later, for example the third stop, moves the focussed index to the add-stop
     * field, while slots 0 and 1 keep it. The button is shown or hidden without starting a route.
     */
    private fun locationCleared(position: Int) {
        llViewModel.dispatchAction(LLAction.SetMultipointLocationList(multipointAdapter.locations))
        if (position >= 2) {
            navigationInputViewModel.focussedLocationEditTextIndex = 999
        }

        val isNavReadyToShow = isReadyToShowDirectionsSummaryButton(
            llState()
        )
        if (isNavReadyToShow) {
            llDirectionsSummaryButton.show()
        } else {
            llDirectionsSummaryButton.hide()
        }
    }

    /**
     * isReadyToShowDirectionsSummaryButton decides from the state. When ready, a route is
     * calculated if automatic directions are on or the list changed since the last route. Example:
     * with automatic directions off and nothing changed since the last calculation, only the
     * button is shown.
     */
    private fun maybeCalculateNavPathAndShowDirectionsSummaryButton() {
        val isNavReadyToShow = isReadyToShowDirectionsSummaryButton(
            llState()
        )
        if (isNavReadyToShow) {
            if (llState().automaticallyGetDirections || locationsChangedSinceLastRoute) {
                calculateNavPath()
            } else {
                llDirectionsSummaryButton.show()
            }
        } else {
            llDirectionsSummaryButton.hide()
        }
    }

    private fun hideKeyboard(activity: Activity) {
        val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        //inputmethodmanager needs a View to work with
        var view = activity.currentFocus
        // With no focused view, a new, unattached View is passed to hideSoftInputFromWindow
        // instead.
        if (view == null) {
            view = View(activity)
        }
        imm.hideSoftInputFromWindow(view.windowToken, 0)
    }

    /**
     * The frame animation is started once here and afterwards only toggled with setVisible.
     * showNavigationLoadingAnimation passes restart true, so the frames replay from the first one
     * each time the overlay appears.
     */
    private fun initNavigationLoadingAnimation() {
        llLoadingDirectionsAnimationView.setBackgroundResource(R.drawable.ll_navigation_loading_animation)
        loadingDirectionsAnimationDrawable = llLoadingDirectionsAnimationView.background as AnimationDrawable
        loadingDirectionsAnimationDrawable.start()
        loadingDirectionsAnimationDrawable.setVisible(false, false)
    }

    private fun showNavigationLoadingAnimation() {
        llLoadingDirectionsAnimationViewBackground.show()
        llLoadingDirectionsAnimationView.show()
        loadingDirectionsAnimationDrawable.setVisible(true, true)
    }

    private fun hideNavigationLoadingAnimation() {
        llLoadingDirectionsAnimationViewBackground.hide()
        llLoadingDirectionsAnimationView.hide()
        loadingDirectionsAnimationDrawable.setVisible(false, false)
    }

    /**
     * Shared body of the three show actions: refreshes rows and button state, reveals the root
     * that onViewCreated hid, then schedules the spacer resize.
     */
    private fun populate() {
        performSideEffectsAfterUpdatingLocation()
        requireView().show()
        updateBottomSpacerSize()
    }

    private fun initRecentSearchesRecyclerView() {
        llNavigationRecentSearchesRecyclerView.layoutManager = LinearLayoutManager(requireView().context)
        llNavigationRecentSearchesRecyclerView.adapter = SearchResultsAdapter(llViewModel, searchResultPOIClickListener)
    }

    /**
     * Refreshes the recent data, then shows the list when the focussed field is blank or cannot be
     * resolved. A row without a laid-out view holder yields null text, which counts as blank.
     */
    private fun maybeShowRecentSearches() {
        updateRecentSearchesAdapterData()
        val text = getFocussedLocationEditText(navigationInputViewModel.focussedLocationEditTextIndex)?.text
        when {
            text.isNullOrBlank() -> llNavigationRecentSearchesRecyclerView.show()
            else -> llNavigationRecentSearchesRecyclerView.hide()
        }
    }

    private fun hideRecentSearches() {
        llNavigationRecentSearchesRecyclerView.hide()
    }

    private fun initSuggestedLocationsRecyclerView() {
        llNavigationSuggestedLocationsRecyclerView.layoutManager = LinearLayoutManager(requireView().context)
        llNavigationSuggestedLocationsRecyclerView.adapter = SearchResultsAdapter(llViewModel, searchResultPOIClickListener)
    }

    private fun updateNoResultsFoundVisibility(show: Boolean) {
        if (show) {
            llNavigationInputNoResultsFound.show()
        } else {
            llNavigationInputNoResultsFound.hide()
        }
    }

    /**
     * Recent searches pass through filterOutSearchSuggestionsFromRecentSearches before display.
     * Each refresh schedules a spacer resize because the list height may change.
     */
    private fun updateRecentSearchesAdapterData() {
        val recentSearches = llState().recentSearches
        val filteredRecentSearches = filterOutSearchSuggestionsFromRecentSearches(recentSearches)
        val adapter = llNavigationRecentSearchesRecyclerView.adapter
        (adapter as SearchResultsAdapter).updateDataItems(filteredRecentSearches)
        updateBottomSpacerSize()
    }

    private fun updateSearchResultAdapterData(
        recyclerView: RecyclerView,
        searchResults: List<SearchResult>
    ) {
        val adapter = recyclerView.adapter
        (adapter as SearchResultsAdapter).updateDataItems(searchResults)
        updateBottomSpacerSize()
    }

    private fun maybeToggleSearchContent(searchSuggestionsAreEmpty: Boolean) {
        updateSuggestLocationsVisibility(searchSuggestionsAreEmpty)
    }

    /**
     * Visibility is decided from emptiness before the adapter receives the new items.
     */
    private fun updateSuggestedLocationsAdapterData(suggestedLocationsSortedAndTrimmedAndFiltered: List<SearchResultPOI>) {
        maybeToggleSearchContent(suggestedLocationsSortedAndTrimmedAndFiltered.isEmpty())
        updateSearchResultAdapterData(
            llNavigationSuggestedLocationsRecyclerView,
            suggestedLocationsSortedAndTrimmedAndFiltered
        )
    }

    private fun hideSuggestedLocationsRecyclerView() {
        llNavigationSuggestedLocationsRecyclerView.hide()
    }

    /**
     * 999 resolves to the add-stop field. Any other position needs a bound view holder, and the
     * result is null for rows off screen or not yet laid out.
     */
    private fun getFocussedLocationEditText(position: Int): EditText? {
        return if (position == 999) {
            llAddStopEditTextView
        } else {
            multipointRecyclerView.findViewHolderForAdapterPosition(position)?.itemView?.findViewById<EditText>(R.id.ll_multipoint_edittext)
        }
    }

    private fun showSuggestedLocationsRecyclerView() {
        llNavigationSuggestedLocationsRecyclerView.show()
    }

    /**
     * Picks between suggestions and the no-results view. Blank focussed text hides both. Non-blank
     * text with an empty result shows no-results only when the focussed slot is a placeholder; the
     * add-stop index 999 lies past the list, so there it stays hidden. Non-blank text with results
     * shows suggestions.
     */
    private fun updateSuggestLocationsVisibility(showNoResultsFound: Boolean) {
        val index = navigationInputViewModel.focussedLocationEditTextIndex
        var isPlaceholderLocation = false
        if (index < multipointAdapter.locations.size) {
            isPlaceholderLocation = multipointAdapter.locations[index].isPlaceholder
        }
        val text = getFocussedLocationEditText(index)?.text
        val shouldShowPlaceholders = text.isNullOrBlank()
        if (shouldShowPlaceholders || showNoResultsFound) {
            hideSuggestedLocationsRecyclerView()
            if (!shouldShowPlaceholders && isPlaceholderLocation) {
                updateNoResultsFoundVisibility(true)
            } else {
                updateNoResultsFoundVisibility(false)
            }
        } else {
            showSuggestedLocationsRecyclerView()
            updateNoResultsFoundVisibility(false)
        }
    }

    /**
     * Shared by the recent-searches and suggested-locations lists. A tapped POI fills the focussed
     * slot, or is appended when the add-stop field is focussed, and other result types are
     * ignored.
     */
    private val searchResultPOIClickListener = object : SearchResultsAdapter.OnSearchResultClickListener {
        override fun onSearchResultClick(searchResult: SearchResult) {
            LLFaultTolerantLambda {
                if (searchResult is SearchResultPOI) {
                    setLocationAtPosition(
                        searchResult.poi,
                        navigationInputViewModel.focussedLocationEditTextIndex
                    )
                }
            }
        }
    }

    /**
     * Shows the relevant-to-me row with the current location's full name, or empty text when no
     * current location is known.
     */
    private fun showRelevantToMe() {
        llNavigationRelevantToMe.show()
        llSearchSuggestionTextView.text = llState().currentLocation?.fullName() ?: ""
    }

    private fun hideRelevantToMe() {
        llNavigationRelevantToMe.hide()
    }

    /**
     * Two placeholders labelled with the from and to strings, so a fresh route always has exactly
     * one origin slot and one destination slot.
     */
    private fun getInitialLocations(): ArrayList<LLLocation> {
        val locations = ArrayList<LLLocation>()
        locations.add(createPlaceholderLocation(getString(R.string.ll_directions_from), true))
        locations.add(createPlaceholderLocation(getString(R.string.ll_directions_to)))
        return locations
    }

    /**
     * The hint depends on where the slot sits: 0 gets the from-string, the last index gets the
     * to-string, and middle stops get an empty one. Position 0 is checked first, so in a one-slot
     * list it gets the from-string.
     */
    private fun createPlaceholderLocationForPosition(position: Int): LLLocation {
        return when {
            position == 0 -> createPlaceholderLocation(context?.getString(R.string.ll_directions_from) ?: "", true)
            position == multipointAdapter.locations.size - 1 -> createPlaceholderLocation(
                context?.getString(R.string.ll_directions_to) ?: "",
                true
            )
            else -> createPlaceholderLocation("", true)
        }
    }

    /**
     * Central write path for a chosen location. Index 999 appends a new stop, clears the add-stop
     * field and moves focus to the new last slot; any other index replaces that slot. The new list
     * is then dispatched, focus is requested on the first slot still empty, and the shared side
     * effects run.
     */
    internal fun setLocationAtPosition(location: LLLocation, position: Int) {
        locationsChangedSinceLastRoute = true
        when {
            position == 999 -> {
                multipointAdapter.addLocation(location)
                // Cleared before the focussed index moves. The watcher fires with blank text while
                // the index is still 999, so it only hides suggestions instead of resetting the
                // just-added slot to a placeholder.
                llAddStopEditTextView.setText("")
                navigationInputViewModel.focussedLocationEditTextIndex = multipointAdapter.locations.size - 1
            }
            else -> {
                multipointAdapter.setLocationAtPosition(location, position)
            }
        }
        val locations = multipointAdapter.locations
        val locationsListSize = locations.size
        llViewModel.dispatchAction(LLAction.SetMultipointLocationList(locations))
        multipointAdapter.locations.forEach { it.requestFocus = false }
        // Focus goes to the first slot with a blank name or a placeholder, and at most one slot
        // gets it. Example: [A, placeholder, B] requests focus on index 1, and with every slot
        // filled none is requested.
        for (listIndex in 0..(locationsListSize - 1)) {
            val loc = locations[listIndex]
            if (loc.name.isNullOrBlank() || loc.isPlaceholder) {
                loc.requestFocus = true
                break
            }
        }
        performSideEffectsAfterUpdatingLocation()
    }
}
