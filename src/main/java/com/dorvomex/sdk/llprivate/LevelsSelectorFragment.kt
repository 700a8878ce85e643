/*
 * Shows the venue's visible buildings as expandable groups, with their levels as children, in a
 * bottom sheet that starts hidden. All of it is driven by a view model shared through the parent
 * fragment. Each observer waits for an "InProgress" flag in the state, does the view work, then
 * dispatches the matching Finish action, so the view model decides when theming, list setup, show,
 * hide and highlight happen. onViewCreated finds the views and builds the sheet behavior. The list
 * setup flag has to have fired before show or highlight, since those read the lateinit adapter.
 */
package com.dorvomex.sdk.llprivate

import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ExpandableListView
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.dorvomex.sdk.R

class LevelsSelectorFragment : Fragment(), LLUIObserver {
    /**
     * Scoped to the parent fragment, so this fragment reads and writes the same state as its
     * siblings under that parent; requireParentFragment throws IllegalStateException if there is
     * no parent.
     */
    private val llViewModel: LLViewModel by viewModels(ownerProducer = {requireParentFragment()})

    private lateinit var llBottomSheetHeaderTopRimBackgroundDropShadow: View
    private lateinit var llBottomSheetHeaderTopRimBackground: View
    private lateinit var llBottomSheetHeaderSelectorCloseControl: ImageView
    private lateinit var llLevelSelectorListView: ExpandableListView
    /**
     * Assigned only in initExpandableListView; populate, collapseAllBuildings and the highlight
     * observer throw UninitializedPropertyAccessException if they run before it.
     */
    private lateinit var levelResultAdapter: LevelSelectorExpandableListAdapter

    private lateinit var levelsBottomSheetBehavior: BottomSheetBehavior<View>

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.ll_levels_selector_coordinator, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        LLFaultTolerantLambda {
            super.onViewCreated(view, savedInstanceState)
            initViewIDs()
            // The root stays GONE until the show observer makes it VISIBLE, and the hide observer
            // sets it back to GONE.
            view.visibility = View.GONE
            initBottomSheet()
        }
    }

    private fun initViewIDs() {
        this.llBottomSheetHeaderTopRimBackgroundDropShadow = requireView().findViewById(R.id.llBottomSheetHeaderTopRimBackgroundDropShadow)
        this.llBottomSheetHeaderTopRimBackground = requireView().findViewById(R.id.llBottomSheetHeaderTopRimBackground)
        this.llBottomSheetHeaderSelectorCloseControl = requireView().findViewById(R.id.llBottomSheetHeaderSelectorCloseControl)
        this.llLevelSelectorListView = requireView().findViewById(R.id.llLevelSelectorListView)
    }

    override fun initUIObservers() {
        val isApplyLLUIThemeToLevelsSelectorFragmentInProgressLiveData = llState().isApplyLLUIThemeToLevelsSelectorFragmentInProgress()
        isApplyLLUIThemeToLevelsSelectorFragmentInProgressLiveData.observe(viewLifecycleOwner, LLFaultTolerantObserver { isApplyLLUIThemeToLevelsSelectorFragmentInProgress: Boolean ->
            if (isApplyLLUIThemeToLevelsSelectorFragmentInProgress) {
                applyLLUITheme()
                llViewModel.dispatchAction(LLAction.ApplyLLUIThemeToLevelsSelectorFragmentFinish)
            }
        })

        val isLevelsSelectorInitializeInProgress = llState().isLevelsSelectorInitializeInProgress()
        isLevelsSelectorInitializeInProgress.observe(viewLifecycleOwner, LLFaultTolerantObserver { isLevelsSelectorInitializeInProgress: Boolean ->
            if (isLevelsSelectorInitializeInProgress) {
                initExpandableListView()
                llViewModel.dispatchAction(LLAction.LevelsSelectorInitializeFinish)
            }
        })

        val isShowLevelsSelectorInProgressLiveData = llState().isShowLevelsSelectorInProgress()
        isShowLevelsSelectorInProgressLiveData.observe(viewLifecycleOwner, LLFaultTolerantObserver { shouldRender: Boolean ->
            if (shouldRender) {
                populate()
                requireView().visibility = View.VISIBLE
                // Expands only after the root is visible, so the sheet can open from its hidden
                // state.
                levelsBottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED)
                llViewModel.dispatchAction(LLAction.ShowLevelsSelectorFinish)
            }
        })

        val isHideLevelsSelectorInProgressLiveData = llState().isHideLevelsSelectorInProgress()
        isHideLevelsSelectorInProgressLiveData.observe(viewLifecycleOwner, LLFaultTolerantObserver { shouldRender: Boolean ->
            if (shouldRender) {
                // Hides the sheet before removing the root, which makes the sheet callback run
                // with STATE_HIDDEN.
                levelsBottomSheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN)
                requireView().visibility = View.GONE
                llViewModel.dispatchAction(LLAction.HideLevelsSelectorFinish)
            }
        })

        val isHighlightSelectedLevelInProgress = llState().isHighlightSelectedLevelInProgress()
        isHighlightSelectedLevelInProgress.observe(viewLifecycleOwner, LLFaultTolerantObserver { isHighlightSelectedLevelInProgress: Boolean ->
            if (isHighlightSelectedLevelInProgress) {
                // Forces every row to rebind, so the adapter redraws the highlight from the state
                // its lambda returns at that moment.
                levelResultAdapter.notifyDataSetInvalidated()
                llViewModel.dispatchAction(LLAction.HighlightSelectedLevelFinish)
            }
        })
    }

    private fun applyLLUITheme() {
        // Needs both the state value and its theme to be set; either being null throws a
        // NullPointerException here.
        val llUITheme = llViewModel.llState.value!!.llUITheme!!

        applyLLUIThemeToBottomSheetTopRim(
            llUITheme,
            llBottomSheetHeaderTopRimBackgroundDropShadow,
            llBottomSheetHeaderTopRimBackground,
            llBottomSheetHeaderSelectorCloseControl
        )
        applyLLUIThemeToViewBackgroundColor(llUITheme.globalBackground, llLevelSelectorListView)

        // Divider
        val divider: Drawable = ColorDrawable().apply {
            color = llUITheme.globalPrimaryText
            // ColorDrawable alpha runs from 0 to 255, so 10 makes the divider a faint tint of the
            // primary text colour.
            alpha = 10
        }
        // The same drawable serves between buildings and between levels.
        llLevelSelectorListView.setDivider(divider)
        llLevelSelectorListView.setChildDivider(divider)

        // GroupIndicator
        var groupIndicatorDrawable = ContextCompat.getDrawable(requireContext(), R.drawable.ll_level_selector_building_group_indicator)
        // getDrawable can return null, which the !! turns into a NullPointerException.
        applyLLUIThemeToDrawable(llUITheme.globalPrimaryText, groupIndicatorDrawable!!)
        llLevelSelectorListView.setGroupIndicator(groupIndicatorDrawable)
    }

    private fun initBottomSheet() {
        //Get the bottom sheet view
        val llSheet: ViewGroup = requireView().findViewById(R.id.llLevelSheetLayout)

        //init behavior
        levelsBottomSheetBehavior = BottomSheetBehavior.from(llSheet)
        // A peek height of 0 together with hideable means the sheet is either expanded or gone,
        // with no visible strip in between.
        levelsBottomSheetBehavior.peekHeight = 0
        levelsBottomSheetBehavior.isHideable = true
        // onSlide dispatches the analytics start action on every slide update. onStateChanged
        // reacts only to collapsed and hidden.
        levelsBottomSheetBehavior.addBottomSheetCallback(
            LLFaultTolerantBottomSheetCallback(
                { bottomSheet: View, slideOffset: Float ->
                    llViewModel.dispatchAction(LLAction.MaybeLogMapImpressionAnalyticsEventStart)
                },
                { bottomSheet: View, newState: Int ->
                    when(newState) {
                        BottomSheetBehavior.STATE_COLLAPSED,
                        BottomSheetBehavior.STATE_HIDDEN -> {
                            val llState = llViewModel.llState.value!!
                            // The displayed check keeps the callback from dispatching hide actions
                            // when the state already says the selector is not shown, for example
                            // when the view model's own hide has already cleared that flag.
                            if (llState.isLevelsSelectorDisplayed()) {
                                hideFragment()
                            }
                        }
                    }
                }
            )
        )
        // Starts hidden so the sheet is not visible before the first show request.
        levelsBottomSheetBehavior.state = BottomSheetBehavior.STATE_HIDDEN

        initBottomSheetHeaderViewController()
    }

    /**
     * always run this after initBottomSheet() method
     */
    private fun initBottomSheetHeaderViewController() {
        // The expand listener opens the sheet. The collapse listener sets COLLAPSED, which reaches
        // hideFragment through the callback above.
        BottomSheetHeaderViewController(
            requireView(),
            LLFaultTolerantClickListener {
                levelsBottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
            },
            LLFaultTolerantClickListener {
                levelsBottomSheetBehavior.state = BottomSheetBehavior.STATE_COLLAPSED
            },
            null
        )
    }

    private fun initExpandableListView() {
        levelResultAdapter = LevelSelectorExpandableListAdapter(
            requireView().context,
            llViewModel
        ) { llState() }
        levelResultAdapter.setLLUITheme(llState().llUITheme!!)

        llLevelSelectorListView.setAdapter(levelResultAdapter)

        // `it` is the expanded group position, and it doubles as an index into visibleBuildings.
        // The adapter's groups must therefore follow that list's order.
        llLevelSelectorListView.setOnGroupExpandListener { // Collapse every other building group
            for (j in 0 until levelResultAdapter.groupCount) {
                if (j != it) {
                    llLevelSelectorListView.collapseGroup(j)
                }
            }

            val actions = mutableListOf<LLAction>()

            // Changes level and camera only when a different building is expanded. If group 2 is
            // expanded while the building at index 2 is already selected, only the highlight
            // action is sent.
            if (llState().selectedBuilding != llState().venue!!.visibleBuildings()[it]) {
                val building: Building = llState().venue!!.visibleBuildings()[it]

                // Switches to the building's default level, renders the zoom level and moves the
                // camera without animation, starting from the current camera target.
                actions.addAll(
                    actionsForChangingLevelAndZoomingToSearchResultsOrBuildingCenter(llState(), building.defaultLevel, llViewModel.mapboxMap.cameraPosition.target!!, llViewModel.mapboxMap.cameraPosition, shouldRenderZoomLevel = true, shouldRenderMapboxViewAnimateCamera = false).toMutableList()
                )
            }

            // Added last, so the highlight runs after any level change in the same batch.
            actions.add(LLAction.HighlightSelectedLevelStart)
            llViewModel.dispatchMultipleActions(actions)
        }

        // Hide actions come first, followed by the level change for the clicked row without a zoom
        // change. Returning true marks the click as handled by this listener.
        llLevelSelectorListView.setOnChildClickListener { _, _, groupPosition, childPosition, _ ->
            val actions: MutableList<LLAction> = actionsForHideLevelSelector().toMutableList()

            // The group position indexes visibleBuildings and the child position indexes that
            // building's levels.
            val level: Level = llState().venue!!.visibleBuildings()[groupPosition].levels[childPosition]
            actions.addAll(
                actionsForChangingLevelAndZoomingToSearchResultsOrBuildingCenter(llState(), level, llViewModel.mapboxMap.cameraPosition.target!!, llViewModel.mapboxMap.cameraPosition, shouldRenderZoomLevel = false, shouldRenderMapboxViewAnimateCamera = false)
            )

            llViewModel.dispatchMultipleActions(actions)

            true
        }
    }

    private fun hideFragment() {
        // Used by the sheet callback when a collapse or hide comes from the user.
        val actions: MutableList<LLAction> = actionsForHideLevelSelector().toMutableList()
        llViewModel.dispatchMultipleActions(actions)
    }

    private fun populate() {
        // With a selected level, its building's group is opened; with no selection, every group is
        // closed.
        val selectedLevel: Level? = llState().selectedLevel
        val building: Building? = selectedLevel?.building
        if (building != null) {
            expandBuilding(building)
        } else {
            collapseAllBuildings()
        }
    }
    private fun collapseAllBuildings() {
        val groupCount = levelResultAdapter.groupCount
        for (i in 0 until groupCount) {
            llLevelSelectorListView.collapseGroup(i)
        }
    }
    private fun expandBuilding(building: Building) {
        val index: Int = llState().venue!!.visibleBuildings().indexOf(
            building
        )
        // The index in visibleBuildings is used as the group position. The true argument asks the
        // list to animate the expansion.
        llLevelSelectorListView.expandGroup(index, true)
    }

    private fun llState(): LLState {
        // Throws if the LiveData has no value yet. Every state read in this fragment goes through
        // this or the same !! access.
        return llViewModel.llState.value!!
    }
}
