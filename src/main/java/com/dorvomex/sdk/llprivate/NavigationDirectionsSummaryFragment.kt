/*
 * Shows a summary of the planned route in a bottom sheet: origin and destination names, a time
 * estimate, the list of route segments, and a section for choosing between a direct and an
 * accessible route, plus Steps/Map and Go buttons. onViewCreated hides the root view, binds every
 * view field, wires the bottom sheet and the accessibility listeners, in that order.
 * initUIObservers then watches in-progress flags in the LLState held by the parent-scoped
 * LLViewModel; each observer does its work on a true flag and dispatches the matching Finish
 * action. populate and updateIfHasNavPath fill the header, list, accessibility rows and bottom
 * sheet from that state. Drag tracking for the sheet lives in the fragment-scoped
 * NavigationDirectionsSummaryViewModel.
 */
package com.dorvomex.sdk.llprivate

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.constraintlayout.widget.ConstraintSet.END
import androidx.constraintlayout.widget.ConstraintSet.START
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.transition.AutoTransition
import androidx.transition.TransitionManager

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.dorvomex.sdk.R
import com.dorvomex.sdk.llprivate.LLAction.ApplyLLUIThemeToNavigationDirectionsSummaryFragmentFinish
import com.dorvomex.sdk.llprivate.LLAction.EndNavigation
import com.dorvomex.sdk.llprivate.LLAction.HideNavigationDirectionsSummaryFinish
import com.dorvomex.sdk.llprivate.LLAction.HideNavigationDirectionsSummaryStart
import com.dorvomex.sdk.llprivate.LLAction.PopulateNavigationDirectionsSummaryFinish
import com.dorvomex.sdk.llprivate.LLAction.RenderNavigationDirectionsSummaryMapStart
import com.dorvomex.sdk.llprivate.LLAction.SetFollowMeModeStart
import com.dorvomex.sdk.llprivate.LLAction.ShowNavigationDirectionsSummaryFinish
import com.dorvomex.sdk.llprivate.LLAction.ToggleNavAccessibilityFinish
import com.dorvomex.sdk.llprivate.LLAction.ToggleNavAccessibilityStart

/**
 * Implements LLUIObserver so initUIObservers can be called once the view exists; every observer it
 * registers uses viewLifecycleOwner, which is only available after onCreateView has returned a
 * view.
 */
internal class NavigationDirectionsSummaryFragment : Fragment(), LLUIObserver {

    /**
     * Scoped to the parent fragment, so this fragment reads and dispatches against the same
     * LLViewModel instance as its parent and any sibling using the same scope;
     * requireParentFragment throws if this fragment is not hosted inside another fragment.
     */
    private val llViewModel: LLViewModel by viewModels({ requireParentFragment() })
    /**
     * Scoped to this fragment alone; it holds isSliding and initialSlideOffsetReading for the
     * bottom sheet callback, so that drag state outlives a view recreation for as long as the
     * fragment's ViewModelStore does.
     */
    private val navigationDirectionsSummaryViewModel: NavigationDirectionsSummaryViewModel by viewModels({ this })
    /**
     * Assigned in initBottomSheet from the layout's bottom sheet view; reading it earlier throws
     * because it is lateinit.
     */
    private lateinit var directionsSummaryBottomSheetBehavior: BottomSheetBehavior<View>
    /**
     * Looked up inside llNavigationDirectionsRouteControls in initBottomSheet; its click performs
     * a single back press.
     */
    private lateinit var editButton: View
    /**
     * Looked up inside llNavigationDirectionsRouteControls in initBottomSheet; its click
     * dispatches EndNavigation and then performs two back presses.
     */
    private lateinit var exitButton: View
    /**
     * Replaced by a new adapter on every updateNavigationGuidanceList call rather than reused.
     */
    private lateinit var routeSummaryAdapter: RouteSummaryAdapter
    private lateinit var llDirectionsSummaryHeaderBackground: View
    private lateinit var llDirectionsSummaryHeaderBackground2: View
    private lateinit var llDirectionsSummaryHeaderFromToBackground: View
    private lateinit var llDirectionsSummaryOriginLabel: TextView
    private lateinit var llDirectionsSummaryDestinationLabel: TextView
    private lateinit var llNavigationDirectionsRouteGuidanceHeaderForRouteSummaryInfoTimeEstimateTextView: TextView
    private lateinit var llNavigationDirectionsSummaryHeader: View
    private lateinit var llNavigationDirectionsRouteGuidanceHeaderForRouteSummaryInfoDestinationTextView: TextView
    private lateinit var llDirectionsSummaryDestinationTextView: TextView
    private lateinit var llDirectionsSummaryOriginTextView: TextView
    private lateinit var llDirectionsSummaryFromToArrowImageView: ImageView
    private lateinit var llNavigationDirectionsRouteGuidanceHeaderForRouteSummaryInfoClosedTextView: TextView
    private lateinit var llNavigationStepsMapToggleButtonBackground: View
    private lateinit var llNavigationStepsButtonIcon: ImageView
    private lateinit var llNavigationMapButtonIcon: ImageView
    private lateinit var llNavigationStepsButtonLabel: TextView
    private lateinit var llNavigationMapButtonLabel: TextView
    private lateinit var llNavigationGoButtonBackground: View
    private lateinit var llNavigationGoButtonIcon: ImageView
    private lateinit var llNavigationGoButtonLabel: TextView
    private lateinit var llNavigationDirectionsSummaryRouteGuidanceHeaderBackground: View
    private lateinit var llNavigationDirectionsSummaryListRecyclerView: RecyclerView
    /**
     * Parent whose constraints slideAccessibilityToggle clones and rewrites; its visibility also
     * marks the whole accessibility section as shown or hidden.
     */
    private lateinit var llDirectionsSummaryAccessibilitySection: ConstraintLayout
    /**
     * The sliding thumb of the Direct/Accessible toggle; slideAccessibilityToggle reconnects its
     * start and end edges to move it between halves.
     */
    private lateinit var llDirectionsSummaryHeaderDirectAccessibleToggle: View
    /**
     * Used only as the dividing edge between the two halves of the toggle, which the thumb's start
     * or end edge is attached to.
     */
    private lateinit var llNavigationDirectionsScreenVerticalCenter: View
    private lateinit var llDirectionsSummaryHeaderDirectAccessibleToggleBackground: View
    private lateinit var llDirectionsSummaryHeaderDirectAccessibleToggleBackground2: View
    private lateinit var llDirectionsSummaryAccessibilityDirect: View
    private lateinit var llDirectionsSummaryAccessibilityAccessible: View
    private lateinit var llDirectionsSummaryAccessibilityIsAccessible: View
    private lateinit var llDirectionsSummaryAccessibilityNotAccessible: View
    private lateinit var llNavigationDirectionsAccessibilityDirectImageView: ImageView
    private lateinit var llNavigationDirectionsAccessibilityDirectTextView: TextView
    private lateinit var llNavigationDirectionsAccessibilityAccessibleImageView: ImageView
    private lateinit var llNavigationDirectionsAccessibilityAccessibleTextView: TextView
    private lateinit var llNavigationDirectionsAccessibilityIsAccessibleImageView: ImageView
    private lateinit var llNavigationDirectionsAccessibilityThisRouteIsAccessibleTextView: TextView
    private lateinit var llNavigationDirectionsAccessibilityNotAccessibleImageView: ImageView
    private lateinit var llNavigationDirectionsAccessibilityThisRouteNotAccessibleTextView: TextView
    /**
     * Hosts the bottom sheet; stays GONE after initBottomSheet until maybeUpdateBottomSheet shows
     * it, and its background color is switched between translucent gray and transparent as the
     * sheet moves.
     */
    private lateinit var llDirectionsSummaryBottomSheetCoordinator: CoordinatorLayout
    private lateinit var llBottomSheetHeaderTopRimBackgroundDropShadow: View
    private lateinit var llBottomSheetHeaderTopRimBackground: View
    private lateinit var llBottomSheetHeaderSelectorCloseControl: ImageView

    /**
     * Colors the two toggle options so the one under the thumb contrasts with it. With Accessible
     * chosen, isAccessibleSelected is true, so the Direct text and icon get widgetIcons and the
     * Accessible text and icon get widgetBackground; with Direct chosen the colors swap. The two
     * message rows always get h3Medium and widgetIcons.
     */
    private fun invertAccessibilityToggleLabelColors() {
        // Both the state and its theme must be non-null here; either being null throws a
        // NullPointerException.
        val llUITheme = llViewModel.llState.value!!.llUITheme!!

        // Any navAccessibilityType other than Accessible, including Direct, counts as Accessible
        // not being selected.
        val isAccessibleSelected = NavAccessibilityType.Accessible == llState().navAccessibilityType
        val isAccessibleUnselected = !isAccessibleSelected

        applyLLUIThemeToToggleOption(
            isAccessibleSelected,
            llNavigationDirectionsAccessibilityDirectTextView,
            llNavigationDirectionsAccessibilityDirectImageView
        )
        applyLLUIThemeToToggleOption(
            isAccessibleUnselected,
            llNavigationDirectionsAccessibilityAccessibleTextView,
            llNavigationDirectionsAccessibilityAccessibleImageView
        )

        // The "is accessible" and "not accessible" rows are styled the same way whichever of them
        // is visible, so switching rows later needs no restyling.
        applyLLUIThemeToAccessibilityImageViewAndTextView(
            llUITheme.h3Medium,
            llUITheme.widgetIcons,
            llNavigationDirectionsAccessibilityThisRouteIsAccessibleTextView,
            llUITheme.widgetIcons,
            llNavigationDirectionsAccessibilityIsAccessibleImageView
        )
        applyLLUIThemeToAccessibilityImageViewAndTextView(
            llUITheme.h3Medium,
            llUITheme.widgetIcons,
            llNavigationDirectionsAccessibilityThisRouteNotAccessibleTextView,
            llUITheme.widgetIcons,
            llNavigationDirectionsAccessibilityNotAccessibleImageView
        )
    }

    /**
     * Moves the thumb to the half matching the chosen route type by rewriting only its two
     * horizontal connections. Direct spans the thumb from the toggle background's start to the
     * center view's end; Accessible spans it from the center view's start to the background's end.
     */
    private fun slideAccessibilityToggle() {
        // Cloning the current constraints keeps every other connection in the section unchanged,
        // so applyTo alters only the two edges set below.
        val constraintSet = ConstraintSet()
        constraintSet.clone(llDirectionsSummaryAccessibilitySection)
        val navAccessibilityType = llState().navAccessibilityType
        when (navAccessibilityType) {
            NavAccessibilityType.Direct -> {
                constraintSet.connect(
                    llDirectionsSummaryHeaderDirectAccessibleToggle.id,
                    START,
                    llDirectionsSummaryHeaderDirectAccessibleToggleBackground.id,
                    START
                )
                constraintSet.connect(
                    llDirectionsSummaryHeaderDirectAccessibleToggle.id,
                    END,
                    llNavigationDirectionsScreenVerticalCenter.id,
                    END
                )
            }
            NavAccessibilityType.Accessible -> {
                constraintSet.connect(
                    llDirectionsSummaryHeaderDirectAccessibleToggle.id,
                    START,
                    llNavigationDirectionsScreenVerticalCenter.id,
                    START
                )
                constraintSet.connect(
                    llDirectionsSummaryHeaderDirectAccessibleToggle.id,
                    END,
                    llDirectionsSummaryHeaderDirectAccessibleToggleBackground.id,
                    END
                )
            }
        }
        // The transition must be begun before applyTo; applying the constraints first would move
        // the thumb at once with no 150 ms animation.
        val transitionSet = AutoTransition()
        transitionSet.duration = 150
        TransitionManager.beginDelayedTransition(llDirectionsSummaryAccessibilitySection, transitionSet)
        constraintSet.applyTo(llDirectionsSummaryAccessibilitySection)
    }

    /**
     * Reads the LiveData's current value on every call and throws a NullPointerException if no
     * state has been set.
     */
    private fun llState(): LLState {
        return llViewModel.llState.value!!
    }

    /**
     * Each observer ignores false values and, on true, does its work and then dispatches the
     * matching Finish action. The LiveData fields come from the LLState instance present when this
     * runs, and LiveData delivers an already-set value once the view lifecycle is started, so a
     * flag that is already true when registered is acted on then.
     */
    override fun initUIObservers() {
        llViewModel.llState.value!!.isApplyLLUIThemeToNavigationDirectionsSummaryFragmentInProgress.observe(
            viewLifecycleOwner,
            LLFaultTolerantObserver {
                if (it) {
                    // The theme is applied before the Finish action so that anything waiting on
                    // that action sees the views already colored.
                    applyLLUITheme()
                    llViewModel.dispatchAction(ApplyLLUIThemeToNavigationDirectionsSummaryFragmentFinish)
                }
            })

        llViewModel.llState.value!!.isShowNavigationDirectionsSummaryInProgress.observe(
            viewLifecycleOwner,
            LLFaultTolerantObserver {
                if (it) {
                    // Reverses the GONE that onViewCreated set on the root view.
                    requireView().visibility = VISIBLE

                    llViewModel.dispatchAction(ShowNavigationDirectionsSummaryFinish)
                }
            })

        llViewModel.llState.value!!.isHideNavigationDirectionsSummaryInProgress.observe(
            viewLifecycleOwner,
            LLFaultTolerantObserver {
                if (it) {
                    // GONE rather than INVISIBLE, so the fragment's root takes no layout space
                    // while hidden.
                    requireView().visibility = GONE

                    llViewModel.dispatchAction(HideNavigationDirectionsSummaryFinish)
                }
            })

        llViewModel.llState.value!!.isPopulateNavigationDirectionsSummaryInProgress.observe(
            viewLifecycleOwner,
            LLFaultTolerantObserver {
                if (it) {
                    // populate reads origin and destination with non-null assertions, so this flag
                    // must only be raised once both are set in the state.
                    populate()

                    llViewModel.dispatchAction(PopulateNavigationDirectionsSummaryFinish)
                }
            })

        llViewModel.llState.value!!.isToggleNavAccessibilityInProgress.observe(
            viewLifecycleOwner,
            LLFaultTolerantObserver {
                if (it) {
                    // Only rebuilds the summary from the current state; the navAccessibilityType
                    // itself is not changed here.
                    updateIfHasNavPath()
                    llViewModel.dispatchAction(ToggleNavAccessibilityFinish)
                }
            })
    }

    /**
     * Dispatches the toggle start first and the map render start second, so the map render is
     * requested after the accessibility toggle has been started.
     */
    private fun toggleNavAccessibility() {
        llViewModel.dispatchAction(ToggleNavAccessibilityStart)
        llViewModel.dispatchAction(RenderNavigationDirectionsSummaryMapStart)
    }

    /**
     * The section starts hidden until configureDirectionsSummaryBasedOnAccessibilityOptions or
     * maybeUpdateBottomSheet shows it. Both option views dispatch the same two actions, so which
     * half is tapped does not change what is dispatched.
     */
    private fun initAccessibilitySection() {
        hideDirectionsSummaryAccessibilitySection()
        llDirectionsSummaryAccessibilityAccessible.setOnClickListener(LLFaultTolerantClickListener {
            toggleNavAccessibility()
        })
        llDirectionsSummaryAccessibilityDirect.setOnClickListener(LLFaultTolerantClickListener {
            toggleNavAccessibility()
        })
    }

    /**
     * Used when only a direct path exists: hides the toggle and the accessible message and shows
     * only the not-accessible message.
     */
    private fun showNotAccessibleMessage() {
        setDirectAccessibleToggleVisibility(GONE)
        setIsAccessibleVisibility(GONE)
        setNotAccessibleVisibility(VISIBLE)
    }

    /**
     * Shows only the "is accessible" message, hiding the toggle and the not-accessible message.
     */
    private fun showIsAccessibleMessage() {
        setDirectAccessibleToggleVisibility(GONE)
        setIsAccessibleVisibility(VISIBLE)
        setNotAccessibleVisibility(GONE)
    }

    /**
     * Shows only the toggle thumb and its two options, hiding both message rows; these three show
     * methods leave exactly one of the three rows visible.
     */
    private fun showAccessibilityToggle() {
        setDirectAccessibleToggleVisibility(VISIBLE)
        setIsAccessibleVisibility(GONE)
        setNotAccessibleVisibility(GONE)
    }

    /**
     * The thumb and both option views change together, so the toggle never appears with only part
     * of it shown.
     */
    private fun setDirectAccessibleToggleVisibility(visibility: Int) {
        llDirectionsSummaryHeaderDirectAccessibleToggle.visibility = visibility
        llDirectionsSummaryAccessibilityDirect.visibility = visibility
        llDirectionsSummaryAccessibilityAccessible.visibility = visibility
    }

    private fun setIsAccessibleVisibility(visibility: Int) {
        llDirectionsSummaryAccessibilityIsAccessible.visibility = visibility
    }

    private fun setNotAccessibleVisibility(visibility: Int) {
        llDirectionsSummaryAccessibilityNotAccessible.visibility = visibility
    }

    private fun showDirectionsSummaryAccessibilitySection() {
        setDirectionsSummaryAccessibilitySection(VISIBLE)
    }

    private fun hideDirectionsSummaryAccessibilitySection() {
        setDirectionsSummaryAccessibilitySection(GONE)
    }

    /**
     * Hides the origin/destination block together with the route guidance header, its destination
     * and time text; the closed-route text is not touched here.
     */
    private fun hideDirectionsSummarySection() {
        llDirectionsSummaryHeaderBackground.visibility = GONE
        llDirectionsSummaryHeaderBackground2.visibility = GONE
        llDirectionsSummaryHeaderFromToBackground.visibility = GONE
        llDirectionsSummaryOriginLabel.visibility = GONE
        llDirectionsSummaryDestinationLabel.visibility = GONE
        llNavigationDirectionsRouteGuidanceHeaderForRouteSummaryInfoTimeEstimateTextView.visibility = GONE
        llNavigationDirectionsSummaryHeader.visibility = GONE
        llNavigationDirectionsRouteGuidanceHeaderForRouteSummaryInfoDestinationTextView.visibility = GONE
        llDirectionsSummaryDestinationTextView.visibility = GONE
        llDirectionsSummaryOriginTextView.visibility = GONE
        llDirectionsSummaryFromToArrowImageView.visibility = GONE
    }

    /**
     * Exact counterpart of hideDirectionsSummarySection over the same views.
     */
    private fun showDirectionsSummarySection() {
        llDirectionsSummaryHeaderBackground.visibility = VISIBLE
        llDirectionsSummaryHeaderBackground2.visibility = VISIBLE
        llDirectionsSummaryHeaderFromToBackground.visibility = VISIBLE
        llDirectionsSummaryOriginLabel.visibility = VISIBLE
        llDirectionsSummaryDestinationLabel.visibility = VISIBLE
        llNavigationDirectionsRouteGuidanceHeaderForRouteSummaryInfoTimeEstimateTextView.visibility = VISIBLE
        llNavigationDirectionsSummaryHeader.visibility = VISIBLE
        llNavigationDirectionsRouteGuidanceHeaderForRouteSummaryInfoDestinationTextView.visibility = VISIBLE
        llDirectionsSummaryDestinationTextView.visibility = VISIBLE
        llDirectionsSummaryOriginTextView.visibility = VISIBLE
        llDirectionsSummaryFromToArrowImageView.visibility = VISIBLE
    }

    private fun setDirectionsSummaryAccessibilitySection(visibility: Int) {
        llDirectionsSummaryAccessibilitySection.visibility = visibility
    }

    /**
     * Slides the thumb, then recolors the labels; both steps read navAccessibilityType from the
     * current state.
     */
    private fun updateDirectionsSummaryForChosenAccessibility() {
        slideAccessibilityToggle()
        invertAccessibilityToggleLabelColors()
    }

    /**
     * Picks the accessibility row from which paths exist. Both paths: if the accessible path is as
     * fast as or faster than the direct one, only the "is accessible" message shows, since there
     * is nothing to trade off; otherwise the toggle shows. Only direct: not-accessible message.
     * Only accessible: is-accessible message. Neither: the section is hidden.
     */
    private fun configureDirectionsSummaryBasedOnAccessibilityOptions() {
        val accessibleNavPathExists = accessibleNavPathExists(llState())
        val directNavPathExists = directNavPathExists(llState())

        if (accessibleNavPathExists && directNavPathExists) {
            showDirectionsSummaryAccessibilitySection()
            if (accessibleNavPathIsAsFastAsDirectOrFaster(llState())) {
                showIsAccessibleMessage()
            } else {
                showAccessibilityToggle()
            }
        } else if (directNavPathExists) {
            showDirectionsSummaryAccessibilitySection()
            showNotAccessibleMessage()
        } else if (accessibleNavPathExists) {
            showDirectionsSummaryAccessibilitySection()
            showIsAccessibleMessage()
        } else {
            hideDirectionsSummaryAccessibilitySection()
        }

        // Runs in every branch, including when the section was just hidden, so the thumb position
        // and label colors always follow the current choice.
        updateDirectionsSummaryForChosenAccessibility()
    }

    /**
     * Sets the collapsed height of the sheet from the header's measured height plus 200 pixels;
     * for example a header measured at 300 gives a peek height of 500.
     */
    private fun updatePeekHeightAfterChildHeightsKnown() {
        // Posted so the header has been measured before the peek height is set
        Handler(Looper.getMainLooper(), null).postDelayed(LLFaultTolerantRunnable() {
            val peekHeightForRouteGuidanceAndDirectionsSteps = measuredHeight(llNavigationDirectionsSummaryHeader)
            directionsSummaryBottomSheetBehavior.peekHeight = peekHeightForRouteGuidanceAndDirectionsSteps + 200
        }, 1)
    }

    /**
     * With hideDirectionsSummaryControls true the coordinator keeps whatever visibility it has,
     * GONE after initBottomSheet, and the peek height is not updated. The accessibility flag
     * decides both the accessibility section and the origin/destination section together.
     */
    private fun maybeUpdateBottomSheet() {
        val hideDirectionsSummaryControls = llConfig().hideDirectionsSummaryControls
        if (!hideDirectionsSummaryControls) {
            llDirectionsSummaryBottomSheetCoordinator.visibility = VISIBLE

            updatePeekHeightAfterChildHeightsKnown()
        }

        // Called after configureDirectionsSummaryBasedOnAccessibilityOptions in
        // updateIfHasNavPath, so the section's own visibility ends up set from this flag, while
        // the row chosen inside it stays as configured there.
        val hideDirectionsSummaryAccessibilityControls = llConfig().hideDirectionsSummaryAccessibilityControls
        if (hideDirectionsSummaryAccessibilityControls) {
            hideDirectionsSummaryAccessibilitySection()
            hideDirectionsSummarySection()
        } else {
            showDirectionsSummaryAccessibilitySection()
            showDirectionsSummarySection()
        }
    }

    /**
     * Builds a new vertical layout manager and a new adapter on each call and fills the adapter
     * with the current nav segments before attaching it to the list.
     */
    private fun updateNavigationGuidanceList() {
        val context = requireView().context

        llNavigationDirectionsSummaryListRecyclerView.layoutManager = LinearLayoutManager(context)

        val llUITheme = llViewModel.llState.value!!.llUITheme!!

        routeSummaryAdapter =
            RouteSummaryAdapter(llUITheme, null)

        val currentNavSegments = llState().currentNavSegments
        routeSummaryAdapter.updateDataItems(currentNavSegments)

        llNavigationDirectionsSummaryListRecyclerView.adapter = routeSummaryAdapter
    }

    private fun updateNavigationGuidanceHeader() {
        // The estimate is computed from currentNavPath and the destination is asserted non-null,
        // so this must only run when both exist in the state.
        val estimatedTimeString = calculateEstimatedTimeString(resources, llState().currentNavPath)
        val destination = llState().destination!!
        // The destination name is formatted into the routeTo string resource.
        val routeTo = resources.getString(R.string.ll_directions_summary_routeTo, destination.name)
        llNavigationDirectionsRouteGuidanceHeaderForRouteSummaryInfoDestinationTextView.text = routeTo
        llNavigationDirectionsRouteGuidanceHeaderForRouteSummaryInfoTimeEstimateTextView.text = estimatedTimeString

        val currentNavSegments = llState().currentNavSegments
        // Passes the closed-route text view and the current segments to
        // markWholeRouteClosedIfContainsOneClosedSegment, which works out what the closed text
        // view shows.
        markWholeRouteClosedIfContainsOneClosedSegment(
            llNavigationDirectionsRouteGuidanceHeaderForRouteSummaryInfoClosedTextView,
            currentNavSegments
        )
    }

    /**
     * Does nothing when the state has no current nav path, leaving whatever the views already
     * show. Otherwise the accessibility rows are set first, then the header text, the segment
     * list, and finally the bottom sheet and config-driven visibility.
     */
    private fun updateIfHasNavPath() {
        if (llState().hasCurrentNavPath()) {
            configureDirectionsSummaryBasedOnAccessibilityOptions()

            updateNavigationGuidanceHeader()
            updateNavigationGuidanceList()

            maybeUpdateBottomSheet()
        }
    }

    /**
     * Only the names of the two locations are shown; no other field of LLLocation is read here.
     */
    private fun initDirectionsSummary(origin: LLLocation, destination: LLLocation) {
        llDirectionsSummaryOriginTextView.text = origin.name
        llDirectionsSummaryDestinationTextView.text = destination.name
    }

    /**
     * Origin and destination are required to be non-null; their names are set even when no nav
     * path exists yet and updateIfHasNavPath does nothing.
     */
    private fun populate() {
        val origin = llState().origin!!
        val destination = llState().destination!!
        initDirectionsSummary(origin, destination)

        updateIfHasNavPath()
    }

    /**
     * Switches the coordinator background between the translucent gray color and the transparent
     * color; called from the bottom sheet callback during drags and on settling.
     */
    private fun grayOutBackground(doGrayOut: Boolean) {
        if (doGrayOut) {
            llDirectionsSummaryBottomSheetCoordinator.setBackgroundColor(
                resources.getColor(
                    R.color.ll_bottom_sheet_translucent_gray_background,
                    null
                )
            )
        } else {
            llDirectionsSummaryBottomSheetCoordinator.setBackgroundColor(
                resources.getColor(
                    R.color.ll_transparent,
                    null
                )
            )
        }
    }

    /**
     * Must run after initViewIDs, because the Steps/Map and Go listeners below are set on fields
     * bound there. BottomSheetBehavior.from throws if the sheet view's layout params do not carry
     * a BottomSheetBehavior inside a CoordinatorLayout.
     */
    private fun initBottomSheet() {
        llDirectionsSummaryBottomSheetCoordinator =
            requireView().findViewById<CoordinatorLayout>(R.id.llDirectionsSummaryBottomSheetCoordinator)
        val navigationRouteControlsViews =
            llDirectionsSummaryBottomSheetCoordinator.findViewById<View>(R.id.llNavigationDirectionsRouteControls)
        editButton =
            navigationRouteControlsViews.findViewById<View>(R.id.llNavigationStepsMapToggleButtonBackground)
        exitButton =
            navigationRouteControlsViews.findViewById<View>(R.id.llNavigationGoButtonBackground)
        val bottomSheet =
            requireView().findViewById<View>(R.id.llNavigationDirectionsSummaryBottomSheetLayout)
        directionsSummaryBottomSheetBehavior = BottomSheetBehavior.from(bottomSheet)

        // Hidden until maybeUpdateBottomSheet finds hideDirectionsSummaryControls false and makes
        // it visible.
        llDirectionsSummaryBottomSheetCoordinator.visibility = GONE

        editButton.setOnClickListener {
            requireActivity().onBackPressed()
        }
        // EndNavigation is dispatched before the two back presses, so the state change is
        // requested while this fragment's activity is still handling the clicks.
        exitButton.setOnClickListener {
            llViewModel.dispatchAction(EndNavigation)
            requireActivity().onBackPressed()
            requireActivity().onBackPressed()
        }

        // Taps only switch the sheet between collapsed and expanded; see
        // toggleBottomSheetExpandedState.
        llNavigationStepsMapToggleButtonBackground.setOnClickListener(LLFaultTolerantClickListener {
            toggleBottomSheetExpandedState()
        })

        // Builds one list of actions in a fixed order: hide this summary, then the actions for
        // proceeding to route guidance, then follow-me actions when they apply, and dispatches
        // them together with dispatchMultipleActions.
        llNavigationGoButtonBackground.setOnClickListener(LLFaultTolerantClickListener {
            val actions = mutableListOf<LLAction>()

            actions.add(HideNavigationDirectionsSummaryStart)
            actions.addAll(actionsForProceedingToRouteGuidance(llState()))

            // Follow-me actions are added only when a current location is known and the origin is
            // the CurrentLocation type; a route starting from any other origin skips them.
            if (null != llState().currentLocation && llState().origin is CurrentLocation) {
                val currentLocation = llState().currentLocation
                val llStateOriginIsCurrentLocation = llState().origin is CurrentLocation
                Log.d(
                    "dorvomex",
                    "Will dispatch SetFollowMeModeStart(true) llState().currentLocation=|$currentLocation| llState().origin is CurrentLocation=|$llStateOriginIsCurrentLocation|"
                )
                actions.add(SetFollowMeModeStart(true))
                // Uses the current camera position of the Mapbox map together with the current
                // location to build the follow-me actions.
                val actionsForMaybeFollowMeMode = actionsForMaybeFollowMeMode(
                    llState(),
                    true,
                    llState().currentLocation,
                    llViewModel.mapboxMap.cameraPosition,
                    false
                )
                actions.addAll(actionsForMaybeFollowMeMode)
            }

            llViewModel.dispatchMultipleActions(actions)
        })

        // The first onSlide after the sheet settles only records the offset as a baseline and sets
        // isSliding. Later calls compare against it: baseline 0.2 and offset 0.5 give -0.3, below
        // zero, so the background grays; offset 0.1 gives 0.1, so it turns transparent. Reaching
        // EXPANDED or COLLAPSED clears isSliding, so the next drag records a new baseline.
        val bottomSheetCallback =
            LLFaultTolerantBottomSheetCallback(onSlide = { _, slideOffset ->
                if (navigationDirectionsSummaryViewModel.isSliding) {
                    if (navigationDirectionsSummaryViewModel.initialSlideOffsetReading - slideOffset < 0f) {
                        grayOutBackground(true)
                    } else {
                        grayOutBackground(false)
                    }
                } else {
                    navigationDirectionsSummaryViewModel.isSliding = true
                    navigationDirectionsSummaryViewModel.initialSlideOffsetReading = slideOffset
                }
            }, onStateChanged = { _, newState ->
                when (newState) {
                    // Expanded shows the Map button, which is how the user returns to the map
                    // view, hides the Steps button and keeps the background gray.
                    BottomSheetBehavior.STATE_EXPANDED -> {
                        navigationDirectionsSummaryViewModel.isSliding = false

                        llNavigationMapButtonIcon.visibility = VISIBLE
                        llNavigationMapButtonLabel.visibility = VISIBLE
                        llNavigationStepsButtonIcon.visibility = GONE
                        llNavigationStepsButtonLabel.visibility = GONE

                        grayOutBackground(true)
                    }
                    // Collapsed shows the Steps button, hides the Map button and clears the gray
                    // background.
                    BottomSheetBehavior.STATE_COLLAPSED -> {
                        navigationDirectionsSummaryViewModel.isSliding = false

                        llNavigationMapButtonIcon.visibility = GONE
                        llNavigationMapButtonLabel.visibility = GONE
                        llNavigationStepsButtonIcon.visibility = VISIBLE
                        llNavigationStepsButtonLabel.visibility = VISIBLE

                        grayOutBackground(false)
                    }
                }
            })

        // Other states such as dragging, settling or hidden fall through the when above and change
        // nothing.
        directionsSummaryBottomSheetBehavior.addBottomSheetCallback(bottomSheetCallback)
    }

    /**
     * Only the two settled states are switched; a tap while the sheet is dragging, settling, half
     * expanded or hidden leaves its state as it is.
     */
    private fun toggleBottomSheetExpandedState() {
        val bottomSheetState = directionsSummaryBottomSheetBehavior.state

        if (BottomSheetBehavior.STATE_COLLAPSED == bottomSheetState) {
            directionsSummaryBottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
        } else if (BottomSheetBehavior.STATE_EXPANDED == bottomSheetState) {
            directionsSummaryBottomSheetBehavior.state = BottomSheetBehavior.STATE_COLLAPSED
        }
    }

    /**
     * Binds every view field from the fragment's root view; it must run before initBottomSheet,
     * initAccessibilitySection and any theme or populate work, since all of them read these
     * lateinit fields.
     */
    private fun initViewIDs() {
        llDirectionsSummaryHeaderBackground =
            requireView().findViewById(R.id.llDirectionsSummaryHeaderBackground)
        llDirectionsSummaryHeaderBackground2 =
            requireView().findViewById(R.id.llDirectionsSummaryHeaderBackground2)
        llDirectionsSummaryHeaderFromToBackground =
            requireView().findViewById(R.id.llDirectionsSummaryHeaderFromToBackground)
        llDirectionsSummaryOriginLabel =
            requireView().findViewById(R.id.llDirectionsSummaryOriginLabel)
        llDirectionsSummaryDestinationLabel =
            requireView().findViewById(R.id.llDirectionsSummaryDestinationLabel)
        llNavigationDirectionsRouteGuidanceHeaderForRouteSummaryInfoTimeEstimateTextView =
            requireView().findViewById(R.id.llNavigationDirectionsRouteGuidanceHeaderForRouteSummaryInfoTimeEstimateTextView)
        llNavigationDirectionsSummaryHeader =
            requireView().findViewById(R.id.llNavigationDirectionsSummaryHeader)
        llNavigationDirectionsRouteGuidanceHeaderForRouteSummaryInfoDestinationTextView =
            requireView().findViewById(R.id.llNavigationDirectionsRouteGuidanceHeaderForRouteSummaryInfoDestinationTextView)
        llDirectionsSummaryDestinationTextView =
            requireView().findViewById(R.id.llDirectionsSummaryDestinationTextView)
        llDirectionsSummaryOriginTextView =
            requireView().findViewById(R.id.llDirectionsSummaryOriginTextView)
        llDirectionsSummaryFromToArrowImageView =
            requireView().findViewById(R.id.llDirectionsSummaryFromToArrowImageView)
        llNavigationDirectionsRouteGuidanceHeaderForRouteSummaryInfoClosedTextView =
            requireView().findViewById(R.id.llNavigationDirectionsRouteGuidanceHeaderForRouteSummaryInfoClosedTextView)
        llNavigationStepsMapToggleButtonBackground =
            requireView().findViewById(R.id.llNavigationStepsMapToggleButtonBackground)
        llNavigationStepsButtonIcon =
            requireView().findViewById(R.id.llNavigationStepsButtonIcon)
        llNavigationMapButtonIcon =
            requireView().findViewById(R.id.llNavigationMapButtonIcon)
        llNavigationStepsButtonLabel =
            requireView().findViewById(R.id.llNavigationStepsButtonLabel)
        llNavigationMapButtonLabel =
            requireView().findViewById(R.id.llNavigationMapButtonLabel)
        llNavigationGoButtonBackground =
            requireView().findViewById(R.id.llNavigationGoButtonBackground)
        llNavigationGoButtonIcon =
            requireView().findViewById(R.id.llNavigationGoButtonIcon)
        llNavigationGoButtonLabel =
            requireView().findViewById(R.id.llNavigationGoButtonLabel)
        llNavigationDirectionsSummaryListRecyclerView =
            requireView().findViewById(R.id.llNavigationDirectionsSummaryListRecyclerView)
        llDirectionsSummaryAccessibilitySection =
            requireView().findViewById(R.id.llDirectionsSummaryAccessibilitySection)
        llDirectionsSummaryHeaderDirectAccessibleToggle =
            requireView().findViewById(R.id.llDirectionsSummaryHeaderDirectAccessibleToggle)
        llNavigationDirectionsScreenVerticalCenter =
            requireView().findViewById(R.id.llNavigationDirectionsScreenVerticalCenter)
        llDirectionsSummaryHeaderDirectAccessibleToggleBackground =
            requireView().findViewById(R.id.llDirectionsSummaryHeaderDirectAccessibleToggleBackground)
        llDirectionsSummaryHeaderDirectAccessibleToggleBackground2 =
            requireView().findViewById(R.id.llDirectionsSummaryHeaderDirectAccessibleToggleBackground2)
        llDirectionsSummaryAccessibilityDirect =
            requireView().findViewById(R.id.llDirectionsSummaryAccessibilityDirect)
        llDirectionsSummaryAccessibilityAccessible =
            requireView().findViewById(R.id.llDirectionsSummaryAccessibilityAccessible)
        llDirectionsSummaryAccessibilityIsAccessible =
            requireView().findViewById(R.id.llDirectionsSummaryAccessibilityIsAccessible)
        llDirectionsSummaryAccessibilityNotAccessible =
            requireView().findViewById(R.id.llDirectionsSummaryAccessibilityNotAccessible)
        llNavigationDirectionsAccessibilityDirectImageView =
            requireView().findViewById(R.id.llNavigationDirectionsAccessibilityDirectImageView)
        llNavigationDirectionsAccessibilityDirectTextView =
            requireView().findViewById(R.id.llNavigationDirectionsAccessibilityDirectTextView)
        llNavigationDirectionsAccessibilityAccessibleImageView =
            requireView().findViewById(R.id.llNavigationDirectionsAccessibilityAccessibleImageView)
        llNavigationDirectionsAccessibilityAccessibleTextView =
            requireView().findViewById(R.id.llNavigationDirectionsAccessibilityAccessibleTextView)
        llNavigationDirectionsAccessibilityIsAccessibleImageView =
            requireView().findViewById(R.id.llNavigationDirectionsAccessibilityIsAccessibleImageView)
        llNavigationDirectionsAccessibilityThisRouteIsAccessibleTextView =
            requireView().findViewById(R.id.llNavigationDirectionsAccessibilityThisRouteIsAccessibleTextView)
        llNavigationDirectionsAccessibilityNotAccessibleImageView =
            requireView().findViewById(R.id.llNavigationDirectionsAccessibilityNotAccessibleImageView)
        llNavigationDirectionsAccessibilityThisRouteNotAccessibleTextView =
            requireView().findViewById(R.id.llNavigationDirectionsAccessibilityThisRouteNotAccessibleTextView)
        llBottomSheetHeaderTopRimBackgroundDropShadow =
            requireView().findViewById(R.id.llBottomSheetHeaderTopRimBackgroundDropShadow)
        llBottomSheetHeaderTopRimBackground =
            requireView().findViewById(R.id.llBottomSheetHeaderTopRimBackground)
        llBottomSheetHeaderSelectorCloseControl =
            requireView().findViewById(R.id.llBottomSheetHeaderSelectorCloseControl)
        llNavigationDirectionsSummaryRouteGuidanceHeaderBackground =
            requireView().findViewById(R.id.llNavigationDirectionsSummaryRouteGuidanceHeaderBackground)
    }

    /**
     * Maps theme roles onto the static views. The Direct and Accessible option labels are not
     * colored here, since their colors depend on the current choice and are set in
     * invertAccessibilityToggleLabelColors.
     */
    private fun applyLLUITheme() {
        val llUITheme = llViewModel.llState.value!!.llUITheme!!

        applyLLUIThemeToViewBackgroundColor(
            llUITheme.widgetBackground,
            llDirectionsSummaryHeaderBackground
        )
        applyLLUIThemeToViewBackgroundColor(
            llUITheme.widgetBackground,
            llDirectionsSummaryHeaderBackground2
        )
        // The from/to background, the toggle background and the thumb get the widgetText color as
        // a color filter rather than as a background color.
        applyLLUIThemeToViewBackgroundColorFilter(
            llUITheme.widgetText,
            llDirectionsSummaryHeaderFromToBackground
        )
        applyLLUIThemeToTextView(
            llUITheme.h3Regular,
            llUITheme.widgetText,
            llDirectionsSummaryOriginLabel
        )
        applyLLUIThemeToTextView(
            llUITheme.h3Regular,
            llUITheme.widgetText,
            llDirectionsSummaryDestinationLabel
        )
        applyLLUIThemeToImageView(
            llUITheme.widgetIcons,
            llDirectionsSummaryFromToArrowImageView
        )
        applyLLUIThemeToTextView(
            llUITheme.h3Regular,
            llUITheme.globalPrimaryText,
            llDirectionsSummaryOriginTextView
        )
        applyLLUIThemeToTextView(
            llUITheme.h3Regular,
            llUITheme.globalPrimaryText,
            llDirectionsSummaryDestinationTextView
        )
        applyLLUIThemeToViewBackgroundColor(
            llUITheme.widgetBackground,
            llDirectionsSummaryAccessibilitySection
        )
        applyLLUIThemeToViewBackgroundColorFilter(
            llUITheme.widgetText,
            llDirectionsSummaryHeaderDirectAccessibleToggleBackground
        )
        applyLLUIThemeToViewBackgroundColor(
            llUITheme.widgetBackground,
            llDirectionsSummaryHeaderDirectAccessibleToggleBackground2
        )
        applyLLUIThemeToViewBackgroundColorFilter(
            llUITheme.widgetText,
            llDirectionsSummaryHeaderDirectAccessibleToggle
        )
        // The top rim, its drop shadow and the close control are themed together through
        // applyLLUIThemeToBottomSheetTopRim using the whole theme.
        applyLLUIThemeToBottomSheetTopRim(
            llUITheme,
            llBottomSheetHeaderTopRimBackgroundDropShadow,
            llBottomSheetHeaderTopRimBackground,
            llBottomSheetHeaderSelectorCloseControl
        )
        applyLLUIThemeToViewBackgroundColor(
            llUITheme.globalBackground,
            llNavigationDirectionsSummaryRouteGuidanceHeaderBackground
        )
        applyLLUIThemeToClosedTextView(
            llUITheme,
            llNavigationDirectionsRouteGuidanceHeaderForRouteSummaryInfoClosedTextView
        )
        applyLLUIThemeToTextView(
            llUITheme.h3Regular,
            llUITheme.globalSecondaryText,
            llNavigationDirectionsRouteGuidanceHeaderForRouteSummaryInfoDestinationTextView
        )
        applyLLUIThemeToTextView(
            llUITheme.h1Medium,
            llUITheme.globalPrimaryText,
            llNavigationDirectionsRouteGuidanceHeaderForRouteSummaryInfoTimeEstimateTextView
        )
        // Both rounded buttons are given a normal and a hover color from the theme, secondary for
        // Steps/Map and primary for Go.
        applyLLUIThemeToRoundedView(
            llUITheme.globalSecondaryButton,
            llUITheme.globalSecondaryButtonHover,
            llNavigationStepsMapToggleButtonBackground
        )
        applyLLUIThemeToImageView(
            llUITheme.globalSecondaryButtonText,
            llNavigationStepsButtonIcon
        )
        applyLLUIThemeToTextView(
            llUITheme.h2Medium,
            llUITheme.globalSecondaryButtonText,
            llNavigationStepsButtonLabel
        )
        applyLLUIThemeToImageView(
            llUITheme.globalSecondaryButtonText,
            llNavigationMapButtonIcon
        )
        applyLLUIThemeToTextView(
            llUITheme.h2Medium,
            llUITheme.globalSecondaryButtonText,
            llNavigationMapButtonLabel
        )
        applyLLUIThemeToRoundedView(
            llUITheme.globalPrimaryButton,
            llUITheme.globalPrimaryButtonHover,
            llNavigationGoButtonBackground
        )
        applyLLUIThemeToImageView(llUITheme.globalPrimaryButtonText, llNavigationGoButtonIcon)
        applyLLUIThemeToTextView(
            llUITheme.h2Medium,
            llUITheme.globalPrimaryButtonText,
            llNavigationGoButtonLabel
        )
        applyLLUIThemeToViewBackgroundColor(
            llUITheme.globalBackground,
            llNavigationDirectionsSummaryListRecyclerView
        )
    }

    /**
     * A selected option gets widgetIcons for both its text and its icon; an unselected one gets
     * widgetBackground for both, always in the h3Medium font.
     */
    private fun applyLLUIThemeToToggleOption(
        selected: Boolean,
        textView: TextView,
        imageView: ImageView
    ) {
        val llUITheme = llViewModel.llState.value!!.llUITheme!!

        val llUIColorBG = if (selected) llUITheme.widgetIcons else llUITheme.widgetBackground

        applyLLUIThemeToAccessibilityImageViewAndTextView(
            llUITheme.h3Medium,
            llUIColorBG,
            textView,
            llUIColorBG,
            imageView
        )
    }

    /**
     * Passes the font and the first color to applyLLUIThemeToTextView for the text, and the second
     * color to applyLLUIThemeToImageView for the image.
     */
    private fun applyLLUIThemeToAccessibilityImageViewAndTextView(
        llUIFont: LLUIFont,
        llUIColorFG: Int,
        textView: TextView,
        llUIColorBG: Int,
        imageView: ImageView
    ) {

        applyLLUIThemeToTextView(llUIFont, llUIColorFG, textView)

        applyLLUIThemeToImageView(llUIColorBG, imageView)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.ll_navigation_directions_summary_fragment, container, false)
    }

    /**
     * The root is hidden until a Show action arrives. View binding has to precede the bottom sheet
     * setup, which reads the bound fields, and the accessibility section setup, which hides the
     * section and sets its listeners.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        LLFaultTolerantLambda {
            super.onViewCreated(view, savedInstanceState)

            view.visibility = GONE

            initViewIDs()
            initBottomSheet()
            initAccessibilitySection()
        }
    }
}
