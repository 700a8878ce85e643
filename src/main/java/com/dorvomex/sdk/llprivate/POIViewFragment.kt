/*
 * Shows the selected POI in a hideable bottom sheet whose contents and visibility follow flags in
 * a view model shared with the parent fragment. Each observer registered in initUIObservers waits
 * for an "InProgress" flag to become true, does the view work (theme, show, hide, populate,
 * half-expand) and then dispatches the matching Finish action. onViewCreated binds the views,
 * hides the root, sets up the sheet and builds an ordered list of section controllers. populate
 * walks that list, filling the sections that apply and hiding the rest. Closing by swipe and the
 * directions flow both build their action lists through dispatchHideActions.
 */
package com.dorvomex.sdk.llprivate

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetBehavior.STATE_COLLAPSED
import com.google.android.material.bottomsheet.BottomSheetBehavior.STATE_EXPANDED
import com.google.android.material.bottomsheet.BottomSheetBehavior.STATE_HIDDEN
import com.dorvomex.sdk.R
import com.dorvomex.sdk.llprivate.LLAction.ApplyLLUIThemeToPOIViewFragmentFinish
import com.dorvomex.sdk.llprivate.LLAction.HalfExpandPOIViewFinish
import com.dorvomex.sdk.llprivate.LLAction.HideNavigationRouteGuidanceStart
import com.dorvomex.sdk.llprivate.LLAction.HidePOIViewFinish
import com.dorvomex.sdk.llprivate.LLAction.MaybeLogMapImpressionAnalyticsEventStart
import com.dorvomex.sdk.llprivate.LLAction.PopulatePOIViewFinish
import com.dorvomex.sdk.llprivate.LLAction.PopulatePOIViewStart
import com.dorvomex.sdk.llprivate.LLAction.SetPOIViewDisplayed
import com.dorvomex.sdk.llprivate.LLAction.ShowPOIViewFinish

/**
 * Because the view model is obtained with requireParentFragment, this fragment must be hosted as a
 * child fragment, otherwise reading llViewModel throws.
 */
internal class POIViewFragment: Fragment(), LLUIObserver {

    private lateinit var llPOIViewContent: View
    private lateinit var llPOIViewHeaderBackground: View
    private lateinit var llBottomSheetHeaderTopRimBackgroundDropShadow: View
    private lateinit var llBottomSheetHeaderSelectorCloseControl: ImageView
    private lateinit var llBottomSheetHeaderTopRimBackground: View

    // Scoped to the parent fragment.
    val llViewModel by viewModels<LLViewModel>(ownerProducer = { requireParentFragment() })

    private fun applyLLUITheme() {
        // Both non-null assertions throw if the state or its theme has not been set yet, so the
        // theme must exist before the apply flag is raised.
        val llUITheme = llViewModel.llState.value!!.llUITheme!!

        applyLLUIThemeToBottomSheetTopRim(
            llUITheme,
            llBottomSheetHeaderTopRimBackgroundDropShadow,
            llBottomSheetHeaderTopRimBackground,
            llBottomSheetHeaderSelectorCloseControl
        )

        // The header background and the content area both take the same globalBackground colour.
        applyLLUIThemeToViewBackgroundColor(llUITheme.globalBackground, llPOIViewHeaderBackground)

        applyLLUIThemeToViewBackgroundColor(llUITheme.globalBackground, llPOIViewContent)
    }

    private fun collapsePOIView() {
        // The collapsed state shows the sheet at peekHeight, which setPeekHeight sets to half the
        // application view height, so this is how the "half expand" request is carried out.
        poiBottomSheetBehavior.setState(STATE_COLLAPSED)
    }

    /**
     * Assigned in initBottomSheet; calling collapse, expand or the hide observer before that
     * throws UninitializedPropertyAccessException.
     */
    lateinit var poiBottomSheetBehavior : BottomSheetBehavior<View>;

    private fun initBottomSheet() {
        // BottomSheetBehavior.from throws if this view's layout params are not CoordinatorLayout
        // params carrying a BottomSheetBehavior, so the inflated layout must provide one.
        val bottomSheet = requireView().findViewById<View>(R.id.llPOIViewBottomSheetLayout)
        poiBottomSheetBehavior = BottomSheetBehavior.from(bottomSheet)
        // Hideable is required for the hide observer to set STATE_HIDDEN and for the user to swipe
        // the sheet away.
        poiBottomSheetBehavior.isHideable = true
        // The second lambda receives the new state; on reaching hidden while the state still marks
        // the view as displayed, it runs the close actions with doDispatchHidePOIViewState false.
        // The isPOIViewDisplayed check means nothing is dispatched when that flag is already
        // false.
        poiBottomSheetBehavior.addBottomSheetCallback(LLFaultTolerantBottomSheetCallback(
            { _, _ ->
                llViewModel.dispatchAction(MaybeLogMapImpressionAnalyticsEventStart)
            },
            { _, newState ->
                if (newState == STATE_HIDDEN) {
                    val llState = llViewModel.llState.value!!
                    if (llState.isPOIViewDisplayed) {
                        dispatchHideActions(listOf(SetPOIViewDisplayed(false)), false)
                    }
                }
            }))
        // Fit-to-contents makes the expanded height the content's height rather than the full
        // parent height.
        poiBottomSheetBehavior.isFitToContents = true
    }

    /**
     * Must run after inflation because requireView throws before then; it assigns every lateinit
     * view field, including those declared at the end of the class.
     */
    private fun initViewIDs() {
        llBottomSheetHeaderTopRimBackgroundDropShadow =
            requireView().findViewById<View>(R.id.llBottomSheetHeaderTopRimBackgroundDropShadow)
        llBottomSheetHeaderSelectorCloseControl =
            requireView().findViewById<ImageView>(R.id.llBottomSheetHeaderSelectorCloseControl)
        llBottomSheetHeaderTopRimBackground =
            requireView().findViewById<View>(R.id.llBottomSheetHeaderTopRimBackground)
        llPOIViewHeaderBackground = requireView().findViewById<View>(R.id.llPOIViewHeaderBackground)
        llPOIViewHeader = requireView().findViewById<ViewGroup>(R.id.llPOIViewHeader)
        llPOIViewContent = requireView().findViewById<View>(R.id.llPOIViewContent)
        llPOIOpenClosedStatus = requireView().findViewById<ViewGroup>(R.id.llPOIOpenClosedStatus)
        llPOILocationDetails = requireView().findViewById<ViewGroup>(R.id.llPOILocationDetails)
        llPOIGetDirectionsButton =
            requireView().findViewById<ViewGroup>(R.id.llPOIGetDirectionsButton)
        llPOIImagesLayout = requireView().findViewById<ViewGroup>(R.id.llPOIImagesLayout)
        llPOIOtherSecurityLanesLayout =
            requireView().findViewById<ViewGroup>(R.id.llPOIOtherSecurityLanesLayout)
        llPOIExtraButtonsLayout = requireView().findViewById<ViewGroup>(R.id.llPOIExtraButtonsLayout)
        llPOIDescriptionLayout = requireView().findViewById<ViewGroup>(R.id.llPOIDescriptionLayout)
        llPOITagsLayout = requireView().findViewById<ViewGroup>(R.id.llPOITagsLayout)
        llPOIInformationLayout = requireView().findViewById<ViewGroup>(R.id.llPOIInformationLayout)
        llPOIAmenitiesLayout = requireView().findViewById<ViewGroup>(R.id.llPOIAmenitiesLayout)
    }

    /**
     * Rereads the current state on each call and throws if it is null.
     */
    private fun llState() = llViewModel.llState.value!!

    private fun populate() {
        val venue = llState().venue!!
        val selectedPOI = llState().selectedPOI!!

        // Sections are processed in the order the controllers were added in onViewCreated.
        for (poiContentItemViewController in poiContentItemViewControllers) {
            val shouldShowItemSection = poiContentItemViewController.shouldShow(venue, selectedPOI)
            if (shouldShowItemSection) {
                // Each shown section is cleared first, then shown, themed and filled, so a section
                // reused for a new POI does not keep the previous POI's widgets.
                poiContentItemViewController.depopulateWidgets(llState())
                poiContentItemViewController.show()
                val llUITheme = llViewModel.llState.value!!.llUITheme!!
                poiContentItemViewController.applyLLUITheme(llUITheme)
                poiContentItemViewController.populateWidgets(llState())
            } else {
                // Hidden sections are only hidden, not depopulated.
                poiContentItemViewController.hide()
            }
        }

        // The peek height is recomputed after every populate.
        setPeekHeight()
    }

    private fun setPeekHeight() {
        val llMapLayout = requireView()
        val applicationViewHeight = calculateApplicationViewHeight(llMapLayout)
        // Integer division, for example an application view height of 1801 px gives a peek height
        // of 900 px.
        poiBottomSheetBehavior.peekHeight = (applicationViewHeight / 2)
    }

    /**
     * The sheet callback passes false and the directions flow passes true; the flag and the
     * caller's actions are handed on unchanged to actionsForPOIViewFragmentClose.
     */
    fun dispatchHideActions(actions: List<LLAction>, doDispatchHidePOIViewState: Boolean) {
        val mutableActions = actionsForPOIViewFragmentClose(llState(), actions, doDispatchHidePOIViewState)
        llViewModel.dispatchMultipleActions(mutableActions)
    }

    fun expandPOIView() {
        poiBottomSheetBehavior.state = STATE_EXPANDED
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        return inflater.inflate(R.layout.ll_poi_view_coordinator, container, false)
    }

    /**
     * The guidance-hide action, when needed, is placed ahead of the navigation input actions, and
     * the close actions are built around that list.
     */
    fun handleGetDirectionsButtonsTapped() {
        val destinationPOI = llState().selectedPOI!!
        val actionsForGetDirection = mutableListOf<LLAction>()
        if (llState().isRouteGuidanceDisplayed) {
            actionsForGetDirection.add(HideNavigationRouteGuidanceStart)
        }

        actionsForGetDirection.addAll(actionsForShowingNavigationInput(llState(), destinationPOI))

        // Close POI view
        dispatchHideActions(actionsForGetDirection, true)
    }

    fun scrollToBottom() {
        val contentScrollView = requireView().findViewById<View>(R.id.llPOIContentScrollView)
        // Scrolls by a fixed 2000 pixels vertically instead of computing the remaining distance.
        contentScrollView.scrollBy(0, 2000)
    }

    /**
     * Filled in onViewCreated and cleared there first, so recreating the view on the same fragment
     * instance does not duplicate controllers.
     */
    private val poiContentItemViewControllers = ArrayList<POIContentItemViewController>()

    override fun initUIObservers() {
        // Every observer is tied to viewLifecycleOwner and is removed with the view; each acts
        // only when its flag turns true and then dispatches the matching Finish action.
        llViewModel.llState.value!!.isApplyLLUIThemeToPOIViewFragmentInProgress.observe(
            viewLifecycleOwner,
            LLFaultTolerantObserver { isInProgress ->
                if (isInProgress) {
                    applyLLUITheme()

                    llViewModel.dispatchAction(ApplyLLUIThemeToPOIViewFragmentFinish)
                }
            }
        )

        llViewModel.llState.value!!.isShowPOIViewInProgress.observe(
            viewLifecycleOwner,
            LLFaultTolerantObserver { isInProgress ->
                if (isInProgress) {
                    // The root is made visible before the displayed flag is set and the show is
                    // finished.
                    requireView().visibility = View.VISIBLE
                    llViewModel.dispatchAction(SetPOIViewDisplayed(true))

                    llViewModel.dispatchAction(ShowPOIViewFinish)
                }
            }
        )

        llViewModel.llState.value!!.isHidePOIViewInProgress.observe(
            viewLifecycleOwner,
            LLFaultTolerantObserver { isInProgress ->
                if (isInProgress) {
                    // Setting STATE_HIDDEN also fires the sheet's state callback, which dispatches
                    // close actions only while isPOIViewDisplayed is still true.
                    poiBottomSheetBehavior.state = STATE_HIDDEN
                    requireView().visibility = View.GONE

                    llViewModel.dispatchAction(HidePOIViewFinish)
                }
            }
        )

        llViewModel.llState.value!!.isPopulatePOIViewInProgress.observe(
            viewLifecycleOwner,
            LLFaultTolerantObserver { isInProgress ->
                if (isInProgress) {
                    populate()

                    llViewModel.dispatchAction(PopulatePOIViewFinish)
                }
            }
        )

        llViewModel.llState.value!!.isHalfExpandPOIViewInProgress.observe(
            viewLifecycleOwner,
            LLFaultTolerantObserver { isInProgress ->
                if (isInProgress) {
                    // The half-expand request is carried out as a collapse to the peek height.
                    collapsePOIView()

                    llViewModel.dispatchAction(HalfExpandPOIViewFinish)
                }
            }
        )
    }

    // Replace the view's content with the given POI.
    fun handleSelectDifferentPOI(poi: POI) {
        // The highlighting-change actions go first, followed by a populate request for the new
        // POI, all dispatched together.
        val mutableActions = actionsForPOIHighlightingChange(llState()).toMutableList()
        mutableActions.add(PopulatePOIViewStart(poi, "entityView", true))
        llViewModel.dispatchMultipleActions(mutableActions)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        LLFaultTolerantLambda {
            super.onViewCreated(view, savedInstanceState)

            // View lookup must come before the controllers below, which receive the lateinit view
            // groups.
            initViewIDs()

            // Keep the view hidden until it is shown
            view.visibility = View.GONE

            // Runs after the root is set to GONE and before the controllers are built.
            initBottomSheet()

            // Initialize relevant POI viewholders
            poiContentItemViewControllers.clear()
            // Controllers constructed with this receive a reference to the fragment itself.
            poiContentItemViewControllers.add(
                POIHeaderViewController(
                    view,
                    llPOIViewHeader,
                    this
                )
            )
            poiContentItemViewControllers.add(
                POIOpenClosedStatusViewController(
                    view,
                    llPOIOpenClosedStatus
                )
            )
            poiContentItemViewControllers.add(
                POILocationDetailsViewController(
                    view,
                    llPOILocationDetails
                )
            )
            poiContentItemViewControllers.add(
                POIGetDirectionsButtonViewController(
                    view,
                    llPOIGetDirectionsButton,
                    this
                )
            )
            poiContentItemViewControllers.add(POIImagesViewController(view, llPOIImagesLayout))
            poiContentItemViewControllers.add(
                POIOtherSecurityLanesViewController(
                    view,
                    llPOIOtherSecurityLanesLayout,
                    this
                )
            )
            poiContentItemViewControllers.add(
                POIExtraButtonsViewController(
                    view,
                    llPOIExtraButtonsLayout,
                    this
                )
            )
            poiContentItemViewControllers.add(
                POIDescriptionViewController(
                    view,
                    llPOIDescriptionLayout
                )
            )
            poiContentItemViewControllers.add(POITagsViewController(view, llPOITagsLayout, this))
            // The information controller receives the view model directly instead of the fragment.
            poiContentItemViewControllers.add(POIInformationViewController(view, llPOIInformationLayout, llViewModel))
            poiContentItemViewControllers.add(POIAmenitiesViewController(view, llPOIAmenitiesLayout))
        }
    }

    /**
     * This and the following view-group fields are assigned in initViewIDs; reading them earlier
     * throws.
     */
    private lateinit var llPOIViewHeader: ViewGroup

    private lateinit var llPOIOpenClosedStatus: ViewGroup

    private lateinit var llPOILocationDetails: ViewGroup

    private lateinit var llPOIGetDirectionsButton: ViewGroup

    private lateinit var llPOIImagesLayout: ViewGroup

    private lateinit var llPOIOtherSecurityLanesLayout: ViewGroup

    private lateinit var llPOIExtraButtonsLayout: ViewGroup

    private lateinit var llPOIDescriptionLayout: ViewGroup

    private lateinit var llPOITagsLayout: ViewGroup

    private lateinit var llPOIInformationLayout: ViewGroup

    private lateinit var llPOIAmenitiesLayout: ViewGroup
}
