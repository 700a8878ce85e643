/*
 * Shows route guidance in a bottom sheet: a header with either the current step or the whole-route
 * summary, Previous/Next buttons, and a list of route segments. The shared LLViewModel drives it.
 * Each observer in initUIObservers waits for an "InProgress" flag to become true, updates the
 * views, then dispatches the matching Finish action. Step changes are never applied locally; the
 * buttons and list rows dispatch actions built by actionsForShowNavigationStepX, and the views are
 * redrawn from navSegmentIndex when the state comes back. A per-fragment view model tracks each
 * drag of the sheet so the summary bar can slide out or back in.
 */
package com.dorvomex.sdk.llprivate

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.TranslateAnimation
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.dorvomex.sdk.R
import java.util.TimerTask

/**
 * All views are held in lateinit fields. Reading one before initViewIDs or initBottomSheet has
 * assigned it throws UninitializedPropertyAccessException.
 */
internal class NavigationRouteGuidanceFragment : Fragment(), LLUIObserver {

    // Shared with the parent fragment
    private val llViewModel: LLViewModel by viewModels(
        ownerProducer = { requireParentFragment() }
    )

    /**
     * Scoped to this fragment, not the parent. It holds the drag-tracking flags, the first slide
     * offset of a drag, and the summary bar animation duration used by the bottom sheet callback.
     */
    private val navigationRouteGuidanceViewModel: NavigationRouteGuidanceViewModel by viewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.ll_navigation_route_guidance_fragment, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // All setup runs inside LLFaultTolerantLambda. The order of the init calls below matters,
        // because later calls read fields that earlier calls assign.
        LLFaultTolerantLambda {
            super.onViewCreated(view, savedInstanceState)
            // The fragment starts hidden. Only the isShowNavigationRouteGuidanceInProgress
            // observer makes it visible again.
            view.visibility = View.GONE
            // Assigns navigationRouteGuidanceBottomSheetBehavior, editButton and exitButton. The
            // header controller and the expand/minimize listener both act on this behaviour.
            initBottomSheet()
            initBottomSheetHeaderViewController()
            // Must run before the three init calls below, which attach listeners to and configure
            // views bound here.
            initViewIDs()
            initExpandMinimizeButton()

            initPreviousNavigationButton()
            initNextNavigationButton()

            // Only sets the layout manager. The adapter is attached later, in populate.
            initNavigationGuidanceList()
        }
    }

    /**
     * Every observer ignores false values. Each acts only on true and then dispatches its Finish
     * action, which presumably clears the flag again. Each `llState.value!!` throws if the
     * LiveData holds no value yet.
     */
    override fun initUIObservers() {
        // Re-themes every static view whenever the parent requests it.
        llViewModel.llState.value!!.isApplyLLUIThemeToNavigationRouteGuidanceFragmentInProgress.observe(
            viewLifecycleOwner,
            LLFaultTolerantObserver<Boolean>{ isApplyLLUIThemeToNavigationRouteGuidanceFragmentInProgress: Boolean ->
                if (isApplyLLUIThemeToNavigationRouteGuidanceFragmentInProgress) {
                    applyLLUITheme()
                    llViewModel.dispatchAction(LLAction.ApplyLLUIThemeToNavigationRouteGuidanceFragmentFinish)
                }
            }
        )

        llViewModel.llState.value!!.isShowNavigationRouteGuidanceInProgress.observe(
            viewLifecycleOwner,
            LLFaultTolerantObserver<Boolean> { isShowNavigationRouteGuidanceInProgress : Boolean ->
                if (isShowNavigationRouteGuidanceInProgress) {
                    // Makes the root visible and snaps the sheet back to collapsed, so guidance
                    // always opens showing the current-step header rather than the expanded list.
                    requireView().visibility = View.VISIBLE
                    navigationRouteGuidanceBottomSheetBehavior.state =
                        BottomSheetBehavior.STATE_COLLAPSED
                    llViewModel.dispatchAction(LLAction.ShowNavigationRouteGuidanceFinish)
                }
            }
        )

        llViewModel.llState.value!!.isHideNavigationRouteGuidanceInProgress.observe(
            viewLifecycleOwner,
            LLFaultTolerantObserver<Boolean> { isHideNavigationRouteGuidanceInProgress : Boolean ->
                if (isHideNavigationRouteGuidanceInProgress) {
                    // Collapses the sheet before hiding the root, so the sheet is already
                    // collapsed when the fragment is hidden.
                    navigationRouteGuidanceBottomSheetBehavior.state =
                        BottomSheetBehavior.STATE_COLLAPSED
                    requireView().visibility = View.GONE
                    llViewModel.dispatchAction(LLAction.HideNavigationRouteGuidanceFinish)
                }
            }
        )

        llViewModel.llState.value!!.isPopulateNavigationRouteGuidanceInProgress.observe(
            viewLifecycleOwner,
            LLFaultTolerantObserver<Boolean> { isPopulateNavigationRouteGuidanceInProgress: Boolean ->
                if (isPopulateNavigationRouteGuidanceInProgress) {
                    // Uses the live state getter, so the adapter is rebuilt from whatever segments
                    // are current at the moment the flag fires.
                    populate(llState)
                    llViewModel.dispatchAction(LLAction.PopulateNavigationRouteGuidanceFinish)
                }
            }
        )

        llViewModel.llState.value!!.isShowNavigationStepXInProgress.observe(
            viewLifecycleOwner,
            LLFaultTolerantObserver<Boolean> { isShowNavigationStepXInProgress: Boolean ->
                if (isShowNavigationStepXInProgress) {
                    // Takes one snapshot of the state. The header update now and the button
                    // restore after the delay then both use the same navSegmentIndex and segment
                    // list.
                    val llState = llState
                    updateNavigationInstruction(llState)
                    // Dims both buttons while the camera moves. Dimming only changes alpha; the
                    // click listeners stay attached.
                    setPreviousAndNextButtonStateToDirectionsInProgress()
                    // Restore the button states once the camera animation has finished
                    val timerTask = object : TimerTask() {
                        // A TimerTask is a Runnable. Here it is never scheduled on a Timer; it is
                        // posted to the main-thread Handler below.
                        override fun run() {
                            setPreviousAndNextButtonStateForNavSegmentIndex(llState)
                            llViewModel.dispatchAction(LLAction.ShowNavigationStepXFinish)
                        }
                    }
                    // Wrapped in LLFaultTolerantTimerTask before posting.
                    val llFaultTolerantTimerTask = LLFaultTolerantTimerTask(timerTask)
                    // Runs on the main looper after cameraAnimationDurationMilliseconds.
                    // ShowNavigationStepXFinish is therefore dispatched only once that delay has
                    // passed, not as soon as the header is updated.
                    Handler(
                        Looper.getMainLooper(),
                        null
                    ).postDelayed(llFaultTolerantTimerTask, llConfig().cameraAnimationDurationMilliseconds)
                }
            }
        )

        // Refreshes the level status pill through the shared helper, using this fragment's two
        // level status views.
        llViewModel.llState.value!!.isUpdateNavigationLevelStatusInProgress.observe(
            viewLifecycleOwner,
            LLFaultTolerantObserver<Boolean> { isUpdateNavigationLevelStatusInProgress: Boolean ->
                if (isUpdateNavigationLevelStatusInProgress) {
                    updateLevelStatusMaybe(
                        llViewModel,
                        llLevelStatus_MapViewNavigationRoute,
                        llLevelStatusTextView
                    )
                    llViewModel.dispatchAction(LLAction.UpdateNavigationLevelStatusFinish)
                }
            }
        )
    }

    /**
     * Binds the sheet behaviour and the two action buttons, and installs the slide/state callback
     * that animates the summary bar.
     */
    private fun initBottomSheet() {
        val bottomSheetView: View = requireView().findViewById(R.id.llNavigationRouteGuidanceBottomSheetLayout)
        // BottomSheetBehavior.from requires the view to be a child of a CoordinatorLayout with a
        // BottomSheetBehavior attached, otherwise it throws IllegalArgumentException.
        navigationRouteGuidanceBottomSheetBehavior = BottomSheetBehavior.from(bottomSheetView)

        editButton =
            requireView().findViewById(R.id.llNavigationStepsMapToggleButtonBackground)
        exitButton =
            requireView().findViewById(R.id.llNavigationGoButtonBackground)

        // Edit issues a single back press.
        editButton.setOnClickListener {
            requireActivity().onBackPressed()
        }
        // Exit issues two back presses in a row, going one step further back than the edit button.
        exitButton.setOnClickListener {
            requireActivity().onBackPressed()
            requireActivity().onBackPressed()
        }

        // onSlide handles at most one summary bar animation per drag. The first slide event only
        // records the offset. The second compares against it and starts one animation. While
        // navigationRouteSummaryBarAnimationInProgress stays true, every later event falls into
        // the else branch and just re-records the offset. Both flags are reset only when the sheet
        // settles at EXPANDED or COLLAPSED.
        navigationRouteGuidanceBottomSheetBehavior.addBottomSheetCallback(LLFaultTolerantBottomSheetCallback(
            { _, slideOffset ->
                if (navigationRouteGuidanceViewModel.isSliding &&
                    !navigationRouteGuidanceViewModel.navigationRouteSummaryBarAnimationInProgress
                ) {
                    // Set before animating so later slide events of the same drag do not start
                    // another animation.
                    navigationRouteGuidanceViewModel.navigationRouteSummaryBarAnimationInProgress = true

                    // slideOffset grows as the sheet moves toward expanded. For example, an
                    // initial reading of 0.1 and a current one of 0.3 give -0.2, so the bar is
                    // hidden. Readings of 0.5 then 0.2 give 0.3, so the bar is shown.
                    val initialSlideOffsetDiff =
                        navigationRouteGuidanceViewModel.initialSlideOffsetReading - slideOffset
                    if (initialSlideOffsetDiff < 0) {
                        // sliding up, hide layoutHeader
                        hideLayoutNavigationHeader()
                    } else {
                        // sliding down, show layoutHeader
                        showLayoutNavigationHeader()
                    }
                } else {
                    // start a slide and record the initial offset
                    navigationRouteGuidanceViewModel.isSliding = true
                    // Also reached while an animation is in progress, so the recorded offset keeps
                    // following the drag until the sheet settles.
                    navigationRouteGuidanceViewModel.initialSlideOffsetReading = slideOffset
                }
            },

            { _, newState ->
                if (BottomSheetBehavior.STATE_EXPANDED == newState) {
                    // Expanded: end drag tracking, show the minimize icon instead of the expand
                    // icon, and switch the header to the whole-route summary.
                    navigationRouteGuidanceViewModel.isSliding = false
                    navigationRouteGuidanceViewModel.navigationRouteSummaryBarAnimationInProgress =
                        false
                    llNavigationRouteSummaryMinimizeImageView.visibility =
                        View.VISIBLE
                    llNavigationRouteSummaryExpandImageView.visibility = View.GONE
                    // true selects the route summary info and hides the current instruction info.
                    toggleNavigationRouteGuidanceHeaderInstruction(true)
                } else if (BottomSheetBehavior.STATE_COLLAPSED == newState) {
                    // Collapsed: the mirror of the expanded case, with the expand icon and the
                    // current instruction header. Dragging, settling and other states change
                    // nothing here.
                    navigationRouteGuidanceViewModel.isSliding = false
                    navigationRouteGuidanceViewModel.navigationRouteSummaryBarAnimationInProgress =
                        false
                    llNavigationRouteSummaryMinimizeImageView.visibility =
                        View.GONE
                    llNavigationRouteSummaryExpandImageView.visibility =
                        View.VISIBLE
                    // false brings back the current instruction header for the collapsed sheet.
                    toggleNavigationRouteGuidanceHeaderInstruction(false)
                }
            }
        ))

    }

    /**
     * Hands the root view, an expand listener and a collapse listener to
     * BottomSheetHeaderViewController. The created controller is not stored in a field.
     */
    private fun initBottomSheetHeaderViewController() {
        BottomSheetHeaderViewController(
            this.requireView(),
            LLFaultTolerantClickListener({
                // expand directions
                navigationRouteGuidanceBottomSheetBehavior.state =
                    BottomSheetBehavior.STATE_EXPANDED
            }),
            LLFaultTolerantClickListener({
                // Selector close
                navigationRouteGuidanceBottomSheetBehavior.state =
                    BottomSheetBehavior.STATE_COLLAPSED
            }),
            null
        )
    }

    /**
     * One listener is shared by the expand icon, the minimize icon and their background, so a tap
     * anywhere on the control toggles the sheet.
     */
    private fun initExpandMinimizeButton() {
        val llFaultTolerantClickListener = LLFaultTolerantClickListener({
            // Only the two settled states toggle. A tap while the sheet is dragging or settling
            // does nothing.
            val state = navigationRouteGuidanceBottomSheetBehavior.state
            if (BottomSheetBehavior.STATE_COLLAPSED == state) {
                navigationRouteGuidanceBottomSheetBehavior.state =
                    BottomSheetBehavior.STATE_EXPANDED
            } else if (BottomSheetBehavior.STATE_EXPANDED == state) {
                navigationRouteGuidanceBottomSheetBehavior.state =
                    BottomSheetBehavior.STATE_COLLAPSED
            }
        })
        llNavigationRouteSummaryExpandImageView.setOnClickListener(
            llFaultTolerantClickListener
        )

        llNavigationRouteSummaryMinimizeImageView.setOnClickListener(
            llFaultTolerantClickListener
        )

        llNavigationRouteSummaryButtonBackground.setOnClickListener(
            llFaultTolerantClickListener
        )
    }

    /**
     * Label, icon and background share one listener, so the whole button area steps back.
     */
    private fun initPreviousNavigationButton() {
        val prevNavStepClickListener = LLFaultTolerantClickListener({
                dispatchShowPreviousNavigationStep()
        })

        llNavigationPrevButtonLabel.setOnClickListener(prevNavStepClickListener)
        llNavigationPrevButtonIcon.setOnClickListener(prevNavStepClickListener)
        llNavigationPrevButtonBackground.setOnClickListener(prevNavStepClickListener)
    }

    /**
     * Same three-view arrangement as Previous, stepping forward.
     */
    private fun initNextNavigationButton() {
        val nextNavStepClickListener = LLFaultTolerantClickListener({
                dispatchShowNextNavigationStep()
        })

        llNavigationNextButtonLabel.setOnClickListener(nextNavStepClickListener)
        llNavigationNextButtonIcon.setOnClickListener(nextNavStepClickListener)
        llNavigationNextButtonBackground.setOnClickListener(nextNavStepClickListener)
    }

    /**
     * Reads one snapshot and turns follow-me mode off first when it is on. It then dispatches the
     * batch from actionsForShowNavigationStepX with the index one higher, e.g. 3 becomes 4. The
     * index is passed on unchanged; this method does not clamp it.
     */
    private fun dispatchShowNextNavigationStep() {
        val llState = llState
        if (llState.followMeMode) {
            llViewModel.dispatchAction(LLAction.SetFollowMeModeStart(false))
        }
        llViewModel.dispatchMultipleActions.invoke(
            actionsForShowNavigationStepX(
                llState,
                llState.isDirectionsSummaryDisplayed,
                llState.isRouteGuidanceDisplayed,
                llState.navSegmentIndex + 1,
                false
            )
        )
    }

    /**
     * Mirror of dispatchShowNextNavigationStep with the index one lower, e.g. 3 becomes 2. At
     * index 0 it passes -1 unchanged.
     */
    private fun dispatchShowPreviousNavigationStep() {
        val llState = llState
        if (llState.followMeMode) {
            llViewModel.dispatchAction(LLAction.SetFollowMeModeStart(false))
        }
        llViewModel.dispatchMultipleActions.invoke(
            actionsForShowNavigationStepX(
                llState,
                llState.isDirectionsSummaryDisplayed,
                llState.isRouteGuidanceDisplayed,
                llState.navSegmentIndex - 1,
                false
            )
        )
    }

    /**
     * A LinearLayoutManager with default settings gives a vertical, top-down list.
     */
    private fun initNavigationGuidanceList() {
        llNavigationRouteGuidanceListRecyclerView.layoutManager =
            LinearLayoutManager(requireView().context)
    }

    /**
     * Binds every lateinit view field from the inflated layout. It must run before any method that
     * reads these fields. Some views are also looked up again by id elsewhere (the two header info
     * groups and the security estimated time text) instead of through these fields.
     */
    private fun initViewIDs() {
        llLevelStatus_MapViewNavigationRoute =
            requireView().findViewById(R.id.llLevelStatus_MapViewNavigationRoute)
        llLevelStatusTextView =
            requireView().findViewById<TextView>(R.id.llLevelStatusTextView)

        // segmentIndex selector
        llNavigationPrevButtonLabel =
            requireView().findViewById<TextView>(R.id.llNavigationPrevButtonLabel)
        llNavigationPrevButtonIcon =
            requireView().findViewById<ImageView>(R.id.llNavigationPrevButtonIcon)
        llNavigationPrevButtonBackground =
            requireView().findViewById<View>(R.id.llNavigationPrevButtonBackground)
        llNavigationNextButtonLabel =
            requireView().findViewById<TextView>(R.id.llNavigationNextButtonLabel)
        llNavigationNextButtonIcon =
            requireView().findViewById<ImageView>(R.id.llNavigationNextButtonIcon)
        llNavigationNextButtonBackground =
            requireView().findViewById<View>(R.id.llNavigationNextButtonBackground)

        // Navigation header for currentNavSegments instruction info
        llNavigationRouteGuidanceHeaderForCurrentInstructionInfoImageView =
            requireView().findViewById(R.id.llNavigationRouteGuidanceHeaderForCurrentInstructionInfoImageView)

        llNavigationRouteGuidanceHeader = requireView().findViewById(R.id.llNavigationRouteGuidanceHeader)
        // destination for instruction info
        llNavigationRouteGuidanceHeaderForCurrentInstructionInfoDestinationTextView =
            requireView().findViewById(R.id.llNavigationRouteGuidanceHeaderForCurrentInstructionInfoDestinationTextView)
        // instruction
        llNavigationRouteGuidanceHeaderForCurrentInstructionInfoInstructionTextView =
            requireView().findViewById(
                R.id.llNavigationRouteGuidanceHeaderForCurrentInstructionInfoInstructionTextView
            )

        //llNavigationRouteGuidanceHeaderForRouteSummaryInfo:
        llTotalEstimateTimeTextView =
            requireView().findViewById(R.id.llTotalEstimateTimeTextView)
        // Time estimate info for whole route
        llNavigationRouteGuidanceHeaderForRouteSummaryInfoTimeEstimateTextView =
            requireView().findViewById(
                R.id.llNavigationRouteGuidanceHeaderForRouteSummaryInfoTimeEstimateTextView
            )
        // Destination for whole route
        llNavigationRouteGuidanceHeaderForRouteSummaryInfoDestinationTextView =
            requireView().findViewById(
                R.id.llNavigationRouteGuidanceHeaderForRouteSummaryInfoDestinationTextView
            )

        //estimated time
        llNavigationRouteGuidanceHeaderForCurrentInstructionInfoSecurityEstimatedTimeTextView =
            requireView().findViewById(
                R.id.llNavigationRouteGuidanceHeaderForCurrentInstructionInfoSecurityEstimatedTimeTextView
            )

        // Closed
        llNavigationRouteGuidanceHeaderForRouteSummaryInfoClosedTextView =
            requireView().findViewById(
                R.id.llNavigationRouteGuidanceHeaderForRouteSummaryInfoClosedTextView
            )
        //#################### Button for expand/minimize bottom sheet ####################
        llNavigationRouteSummaryMinimizeImageView =
            requireView().findViewById(R.id.llNavigationRouteSummaryMinimizeImageView)
        llNavigationRouteSummaryExpandImageView =
            requireView().findViewById(R.id.llNavigationRouteSummaryExpandImageView)
        llNavigationRouteSummaryButtonBackground =
            requireView().findViewById(R.id.llNavigationRouteSummaryButtonBackground)
        llNavigationRouteSummaryBar =
            requireView().findViewById(R.id.llNavigationRouteSummaryBar)

        //Navigation Route Guidance Header Selector Control
        // top rim
        llBottomSheetHeaderTopRimBackgroundDropShadow =
            requireView().findViewById(R.id.llBottomSheetHeaderTopRimBackgroundDropShadow)
        llBottomSheetHeaderTopRimBackground =
            requireView().findViewById(R.id.llBottomSheetHeaderTopRimBackground)
        llBottomSheetHeaderSelectorCloseControl =
            requireView().findViewById(R.id.llBottomSheetHeaderSelectorCloseControl)
        // header background
        llNavigationRouteGuidanceHeaderBackground =
            requireView().findViewById(R.id.llNavigationRouteGuidanceHeaderBackground)

        //GuidanceList
        llNavigationRouteGuidanceListRecyclerView =
            requireView().findViewById(R.id.llNavigationRouteGuidanceListRecyclerView)
    }

    /**
     * Created in populate. updateNavigationInstruction reads and updates its selectedIndex, so
     * populate must run before any step is shown, or this access throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var routeSummaryAdapter: RouteSummaryAdapter

    /**
     * Assigned in initBottomSheet. Used by the observers, click listeners, segment clicks and the
     * peek height task.
     */
    private lateinit var navigationRouteGuidanceBottomSheetBehavior: BottomSheetBehavior<View>

    /**
     * Bound in initBottomSheet rather than in initViewIDs.
     */
    private lateinit var editButton : View
    private lateinit var exitButton : View

    /**
     * The level status pill and its text, passed to updateLevelStatusMaybe and
     * applyLLUIThemeToLevelStatus.
     */
    private lateinit var llLevelStatus_MapViewNavigationRoute: View
    private lateinit var llLevelStatusTextView: TextView

    //NavigationHeader
    private lateinit var llNavigationPrevButtonLabel: TextView
    private lateinit var llNavigationPrevButtonIcon: ImageView
    private lateinit var llNavigationPrevButtonBackground: View
    private lateinit var llNavigationNextButtonLabel: TextView
    private lateinit var llNavigationNextButtonIcon: ImageView
    private lateinit var llNavigationNextButtonBackground: View
    /**
     * Its measured height, plus 200, becomes the sheet peek height.
     */
    private lateinit var llNavigationRouteGuidanceHeader: View
    private lateinit var llNavigationRouteGuidanceHeaderForCurrentInstructionInfoImageView: ImageView
    private lateinit var llNavigationRouteGuidanceHeaderForCurrentInstructionInfoInstructionTextView: TextView
    private lateinit var llNavigationRouteGuidanceHeaderForCurrentInstructionInfoDestinationTextView: TextView
    private lateinit var llNavigationRouteGuidanceHeaderForRouteSummaryInfoTimeEstimateTextView: TextView
    private lateinit var llNavigationRouteGuidanceHeaderForRouteSummaryInfoDestinationTextView: TextView
    /**
     * Receives the single combined string built from the destination name and the total time
     * estimate.
     */
    private lateinit var llTotalEstimateTimeTextView: TextView
    /**
     * The same view is fetched again by id in showEstimatedTimeIfSecuritySegment. This field is
     * used only for theming.
     */
    private lateinit var llNavigationRouteGuidanceHeaderForCurrentInstructionInfoSecurityEstimatedTimeTextView: TextView
    private lateinit var llNavigationRouteGuidanceHeaderForRouteSummaryInfoClosedTextView: TextView
    /**
     * At most one of the expand and minimize icons is visible after a settled state. The state
     * callback swaps them.
     */
    private lateinit var llNavigationRouteSummaryExpandImageView: ImageView
    private lateinit var llNavigationRouteSummaryMinimizeImageView: ImageView
    private lateinit var llNavigationRouteSummaryButtonBackground: View
    /**
     * Slid up or down by the drag callback, and given the widget background by the theme.
     */
    private lateinit var llNavigationRouteSummaryBar: View
    private lateinit var llBottomSheetHeaderTopRimBackgroundDropShadow: View
    private lateinit var llBottomSheetHeaderTopRimBackground: View
    private lateinit var llBottomSheetHeaderSelectorCloseControl: ImageView
    private lateinit var llNavigationRouteGuidanceHeaderBackground: View
    private lateinit var llNavigationRouteGuidanceListRecyclerView: RecyclerView

    /**
     * Reads the LiveData value on every access and throws if it is null. Callers copy it into a
     * local val when they need one consistent snapshot.
     */
    private val llState: LLState
        get() = llViewModel.llState.value!!

    private fun populate(llState: LLState) {
        // Builds a fresh adapter on each populate, so selection state from the previous route is
        // dropped. The theme must already be set.
        routeSummaryAdapter = RouteSummaryAdapter(
            llState.llUITheme!!,
            navSegmentSelectionListener
        )

        // Loads all segments of the current route as list rows.
        routeSummaryAdapter.updateDataItems(llState.currentNavSegments)
        llNavigationRouteGuidanceListRecyclerView.adapter = routeSummaryAdapter
        updateNavigationInstruction(llState)
        updateLevelStatusMaybe(llViewModel, llLevelStatus_MapViewNavigationRoute, llLevelStatusTextView)
        // Runs last, after the header has been filled with content, so the deferred measurement
        // sees the final header.
        updatePeekHeightAfterChildHeightsKnown()
    }

    /**
     * A tap on a list row collapses the sheet and asks the view model to move to the tapped
     * segment.
     */
    private val navSegmentSelectionListener: RouteSummaryAdapter.OnNavSegmentSelectionListener =
        object : RouteSummaryAdapter.OnNavSegmentSelectionListener {
            override fun onNavSegmentClick(segmentIndex: Int) {
                val llState = llState
                // The header is refreshed from the state as it was before the tap. The tapped
                // segmentIndex reaches the views only through the actions dispatched below.
                updateNavigationInstruction(llState)
                // Collapses so the map and the current-step header are visible for the chosen
                // segment.
                navigationRouteGuidanceBottomSheetBehavior.state =
                    BottomSheetBehavior.STATE_COLLAPSED
                llViewModel.dispatchMultipleActions.invoke(
                    actionsForShowNavigationStepX(
                        llState,
                        llState.isDirectionsSummaryDisplayed,
                        llState.isRouteGuidanceDisplayed,
                        segmentIndex,
                        false
                    )
                )
            }
        }

    // Updates the header, buttons and list selection for the current navSegmentIndex
    private fun updateNavigationInstruction(llState: LLState) {
        // navSegmentIndex must lie in 0..lastIndex of currentNavSegments. An empty list or an
        // index outside that range throws IndexOutOfBoundsException.
        val navSegment = llState.currentNavSegments[llState.navSegmentIndex]

        val levelDifference = navSegment.levelDifference
        val navSegmentType = navSegment.navSegmentType

        // Chooses the header icon from the segment's level difference and type.
        setNavigationInstructionImageViewResource(levelDifference, navSegmentType, llNavigationRouteGuidanceHeaderForCurrentInstructionInfoImageView)

        llNavigationRouteGuidanceHeaderForCurrentInstructionInfoInstructionTextView.text =
            navSegment.instruction
        llNavigationRouteGuidanceHeaderForCurrentInstructionInfoDestinationTextView.text =
            navSegment.destination

        // Buttons are recomputed from the same snapshot, so they match the segment shown in the
        // header.
        setPreviousAndNextButtonStateForNavSegmentIndex(llState)

        val resources = resources
        // Computed from the whole currentNavPath, not only the current segment, so the estimate is
        // the total for the route.
        val totalEstimateFormattedTime = calculateEstimatedTimeString(
            resources,
            llState.currentNavPath
        )
        // When there are no multipoint locations, the three summary texts keep whatever they
        // showed before.
        if (llState.multipointLocations.isNotEmpty()) {
            // The last entry is treated as the destination. It must be non-null, or the `!!`
            // throws.
            val destinationName = resources.getString(
                R.string.ll_directions_summary_routeTo
                , llState.multipointLocations.last()!!.name
            )
            llNavigationRouteGuidanceHeaderForRouteSummaryInfoDestinationTextView.text =
                destinationName
            llNavigationRouteGuidanceHeaderForRouteSummaryInfoTimeEstimateTextView.text =
                totalEstimateFormattedTime
            // Fills the summary bar with a string resource that takes the destination text and the
            // formatted total time.
            llTotalEstimateTimeTextView.text = resources.getString(
                R.string.ll_total_time_estimate,
                destinationName,
                totalEstimateFormattedTime
            )
        }

        // Checked across all segments, not just the current one.
        markWholeRouteClosedIfContainsOneClosedSegment(llNavigationRouteGuidanceHeaderForRouteSummaryInfoClosedTextView, llState.currentNavSegments)

        // Resets the security estimated time label and then fills it only for the current segment
        // when it applies.
        showEstimatedTimeIfSecuritySegment(navSegment)

        // Moves the list highlight. The old and new rows are both rebound, e.g. from 2 to 5
        // rebinds rows 2 and 5. If they are equal, the same row is rebound twice.
        val prevSelectedIndex: Int = routeSummaryAdapter.selectedIndex
        routeSummaryAdapter.selectedIndex = llState.navSegmentIndex

        routeSummaryAdapter.notifyItemChanged(prevSelectedIndex)
        routeSummaryAdapter.notifyItemChanged(llState.navSegmentIndex)
    }

    /**
     * Re-applies the primary button theme on every call, then sets opacity from enabled: 1.0 when
     * enabled, 0.4 when not. Only the icon and label are dimmed; the background keeps full
     * opacity.
     */
    private fun setNavButtonColor(
        navButtonBackground: View,
        navImageView: ImageView,
        navButtonText: TextView,
        enabled: Boolean
    ) {
        // Requires a non-null theme. Calling this before a theme has been set throws.
        val llUITheme = llState.llUITheme!!

        applyLLUIThemeToRoundedView(
            llUITheme.globalPrimaryButton,
            llUITheme.globalPrimaryButtonHover,
            navButtonBackground
        )
        applyLLUIThemeToImageView(llUITheme.globalPrimaryButtonText, navImageView)
        applyLLUIThemeToTextView(
            llUITheme.h2Medium,
            llUITheme.globalPrimaryButtonText,
            navButtonText
        )

        val opacity: Float = if (enabled) {
            1.0f
        } else {
            0.4f
        }

        navImageView.alpha = opacity
        navButtonText.alpha = opacity
    }

    // Sets the look of the [Previous, Next] buttons based on the navSegmentIndex:
    // navSegmentIndex = 0 => [Previous] dimmed
    // navSegmentIndex = last index => [Next] dimmed
    internal fun setPreviousAndNextButtonStateForNavSegmentIndex(llState: LLState) {
        // Index 0 is checked first. With a single segment, where 0 is also lastIndex, the
        // first-direction case wins, so Previous is dimmed and Next stays at full opacity.
        val navSegmentIndex = llState.navSegmentIndex

        if (navSegmentIndex == 0) {
            setPreviousAndNextButtonStateToFirstDirection()
        } else if (navSegmentIndex == llState.currentNavSegments.lastIndex) {
            setPreviousAndNextButtonStateToLastDirection()
        } else {
            setPreviousAndNextButtonStateToMiddleDirection()
        }
    }

    /**
     * Used only while a step change is animating. The delayed task in the ShowNavigationStepX
     * observer replaces it with the index-based state afterwards.
     */
    private fun setPreviousAndNextButtonStateToDirectionsInProgress() {
        /*
        Previous => disabled
        Next => disabled
         */
        setNavButtonColor(
            llNavigationPrevButtonBackground,
            llNavigationPrevButtonIcon,
            llNavigationPrevButtonLabel,
            false
        )
        setNavButtonColor(
            llNavigationNextButtonBackground,
            llNavigationNextButtonIcon,
            llNavigationNextButtonLabel,
            false
        )
    }

    /**
     * The state for navSegmentIndex 0.
     */
    private fun setPreviousAndNextButtonStateToFirstDirection() {
        /*
        Previous => disabled
        Next => enabled
         */
        setNavButtonColor(
            llNavigationPrevButtonBackground,
            llNavigationPrevButtonIcon,
            llNavigationPrevButtonLabel,
            false
        )
        setNavButtonColor(
            llNavigationNextButtonBackground,
            llNavigationNextButtonIcon,
            llNavigationNextButtonLabel,
            true
        )
    }

    /**
     * The state for the last segment index.
     */
    private fun setPreviousAndNextButtonStateToLastDirection() {
        /*
        Previous => enabled
        Next => disabled
         */
        setNavButtonColor(
            llNavigationPrevButtonBackground,
            llNavigationPrevButtonIcon,
            llNavigationPrevButtonLabel,
            true
        )
        setNavButtonColor(
            llNavigationNextButtonBackground,
            llNavigationNextButtonIcon,
            llNavigationNextButtonLabel,
            false
        )
    }

    /**
     * The state for any index strictly between the first and the last.
     */
    private fun setPreviousAndNextButtonStateToMiddleDirection() {
        /*
        Previous => enabled
        Next => enabled
         */
        setNavButtonColor(
            llNavigationPrevButtonBackground,
            llNavigationPrevButtonIcon,
            llNavigationPrevButtonLabel,
            true
        )
        setNavButtonColor(
            llNavigationNextButtonBackground,
            llNavigationNextButtonIcon,
            llNavigationNextButtonLabel,
            true
        )
    }

    /**
     * Styles every fixed view from the current theme. The Previous/Next buttons are not styled
     * here; setNavButtonColor themes them on every state change.
     */
    private fun applyLLUITheme() {
        // Requires a non-null theme, like setNavButtonColor.
        val llUITheme = llState.llUITheme!!

        // Level Status pill
        applyLLUIThemeToLevelStatus(
            llUITheme,
            llLevelStatus_MapViewNavigationRoute,
            llLevelStatusTextView
        )

        // widgetBackground
        applyLLUIThemeToViewBackgroundColor(
            llUITheme.widgetBackground, llNavigationRouteSummaryBar
        )

        // The combined destination and time text in the summary bar.
        applyLLUIThemeToTextView(
            llUITheme.h3Medium,
            llUITheme.widgetText,
            llTotalEstimateTimeTextView
        )

        // Themes the drop shadow, the rim background and the close control of the sheet's top rim
        // together.
        applyLLUIThemeToBottomSheetTopRim(
            llUITheme,
            llBottomSheetHeaderTopRimBackgroundDropShadow,
            llBottomSheetHeaderTopRimBackground,
            llBottomSheetHeaderSelectorCloseControl
        )

        // llNavigationRouteGuidanceHeaderBackground
        applyLLUIThemeToViewBackgroundColor(
            llUITheme.globalBackground, llNavigationRouteGuidanceHeaderBackground
        )

        // Closed label
        applyLLUIThemeToClosedTextView(
            llUITheme,
            llNavigationRouteGuidanceHeaderForRouteSummaryInfoClosedTextView
        )

        // llNavigationRouteGuidanceHeaderForRouteSummaryInfoDestinationTextView
        applyLLUIThemeToTextView(
            llUITheme.h3Regular,
            llUITheme.globalSecondaryText,
            llNavigationRouteGuidanceHeaderForRouteSummaryInfoDestinationTextView
        )

        // llNavigationRouteGuidanceHeaderForRouteSummaryInfoTimeEstimateTextView
        applyLLUIThemeToTextView(
            llUITheme.h1Medium,
            llUITheme.globalPrimaryText,
            llNavigationRouteGuidanceHeaderForRouteSummaryInfoTimeEstimateTextView
        )

        // The security checkpoint time label gets its own theming helper.
        applyLLUIThemeToEstimatedTimeTextView(
            llUITheme,
            llNavigationRouteGuidanceHeaderForCurrentInstructionInfoSecurityEstimatedTimeTextView
        )

        // llNavigationRouteGuidanceHeaderForCurrentInstructionInfoInstructionTextView
        applyLLUIThemeToTextView(
            llUITheme.h3Regular,
            llUITheme.globalSecondaryText,
            llNavigationRouteGuidanceHeaderForCurrentInstructionInfoInstructionTextView
        )

        // llNavigationRouteGuidanceHeaderForCurrentInstructionInfoDestinationTextView
        applyLLUIThemeToTextView(
            llUITheme.h1Medium,
            llUITheme.globalPrimaryText,
            llNavigationRouteGuidanceHeaderForCurrentInstructionInfoDestinationTextView
        )

        // llNavigationRouteSummaryButtonBackground
        applyLLUIThemeToRoundedView(
            llUITheme.globalSecondaryButton,
            llUITheme.globalSecondaryButtonHover,
            llNavigationRouteSummaryButtonBackground
        )

        //llNavigationRouteSummaryExpandImageView
        applyLLUIThemeToImageView(
            llUITheme.globalSecondaryButtonText,
            llNavigationRouteSummaryExpandImageView
        )

        //llNavigationRouteSummaryMinimizeImageView
        applyLLUIThemeToImageView(
            llUITheme.globalSecondaryButtonText,
            llNavigationRouteSummaryMinimizeImageView
        )

        // llNavigationRouteGuidanceListRecyclerView
        applyLLUIThemeToViewBackgroundColor(
            llUITheme.globalBackground,
            llNavigationRouteGuidanceListRecyclerView
        )
    }

    /**
     * Slides the summary bar up by its own height. For example, a height of 120 gives toYDelta
     * -120. fillAfter keeps it drawn at the end position, although its visibility stays VISIBLE.
     */
    private fun hideLayoutNavigationHeader() {
        // The height is 0 before the bar is laid out, and then the animation moves nothing.
        val viewHeight = -1.0f * llNavigationRouteSummaryBar.height
        val animate = TranslateAnimation(
            0f,  // fromXDelta
            0f,  // toXDelta
            0f,  // fromYDelta
            viewHeight.toFloat() // toYDelta
        ).apply {
            // The same duration from the per-fragment view model is used for hiding and showing.
            duration = navigationRouteGuidanceViewModel.navigationRouteSummaryBarDuration
            fillAfter = true
        }
        llNavigationRouteSummaryBar.startAnimation(animate)
    }

    /**
     * The reverse of hideLayoutNavigationHeader: starts one bar height above and slides back to 0.
     * It also sets the in-progress flag itself, so it blocks further slide animations even when
     * called outside the drag callback.
     */
    private fun showLayoutNavigationHeader() {
        navigationRouteGuidanceViewModel.navigationRouteSummaryBarAnimationInProgress =
            true
        // Made visible before animating, so the bar is drawn even if something else hid it.
        llNavigationRouteSummaryBar.visibility = View.VISIBLE
        val viewHeight = -1.0f * llNavigationRouteSummaryBar.height

        val animate = TranslateAnimation(
            0f,  // fromXDelta
            0f,  // toXDelta
            viewHeight,  // fromYDelta
            0f // toYDelta
        ).apply {
            duration = navigationRouteGuidanceViewModel.navigationRouteSummaryBarDuration
            fillAfter = true
        }
        llNavigationRouteSummaryBar.startAnimation(animate)
    }

    /**
     * true shows the route summary group and hides the current instruction group; false does the
     * opposite. Exactly one of the two is visible after each call.
     */
    private fun toggleNavigationRouteGuidanceHeaderInstruction(
        showRouteSummaryInfoNotCurrentInstructionInfo: Boolean
    ) {
        // Both groups are looked up by id on each call rather than kept in fields.
        requireView().findViewById<View>(R.id.llNavigationRouteGuidanceHeaderForRouteSummaryInfo)
            .visibility =
            if (showRouteSummaryInfoNotCurrentInstructionInfo) View.VISIBLE else View.GONE
        requireView().findViewById<View>(R.id.llNavigationRouteGuidanceHeaderForCurrentInstructionInfo)
            .visibility =
            if (showRouteSummaryInfoNotCurrentInstructionInfo) View.GONE else View.VISIBLE
    }

    /**
     * The sheet's peek height depends on the header's measured height, which may not be known yet
     * when populate runs.
     */
    private fun updatePeekHeightAfterChildHeightsKnown() {
        // Posted so that the header has been measured when the peek height is set
        val timerTaskLL = LLFaultTolerantRunnable({
            // peek height = height of R.id.llNavigationRouteGuidanceHeader + 200
            navigationRouteGuidanceBottomSheetBehavior.peekHeight =
                measuredHeight(llNavigationRouteGuidanceHeader) + 200
        })

        // Posting with a 1 ms delay to the main looper runs the task after the current message,
        // giving layout a chance first. For example, a 300 px header gives a 500 px peek height.
        Handler(Looper.getMainLooper(), null).postDelayed(timerTaskLL, 1)
    }

    /**
     * Shows the estimated time only for a security checkpoint segment that is not temporarily
     * closed.
     */
    private fun showEstimatedTimeIfSecuritySegment(navigationSegment: NavSegment) {
        val estimatedTimeTextView =
            requireView().findViewById<TextView>(R.id.llNavigationRouteGuidanceHeaderForCurrentInstructionInfoSecurityEstimatedTimeTextView)
        // Cleared on every call, so text from a previous segment never stays visible on a later
        // one.
        estimatedTimeTextView.visibility = View.GONE
        estimatedTimeTextView.text = ""
        // Both conditions must hold. A closed checkpoint keeps the label hidden and empty.
        if ((navigationSegment.navSegmentType == NavSegmentType.SecurityCheckpoint) &&
            (!navigationSegment.isTemporarilyClosed)
        ) {
            estimatedTimeTextView.visibility = View.VISIBLE
            estimatedTimeTextView.text = navigationSegment.estimatedTimeText
        }
    }

}
