/*
 * Shows a dialog saying no route was found, or that origin and destination are the same, driven by
 * flags in a view model shared with the parent fragment. onViewCreated sets up the dialog, binds
 * the views, wires click handlers and leaves the view hidden. initUIObservers subscribes to
 * in-progress flags in llState. Each flag's handler applies the theme, shows the view with a
 * chosen subtitle, or hides it, and then dispatches the matching Finish action. Closing never
 * touches the view directly: it dispatches a hide-start action.
 */
package com.dorvomex.sdk.llprivate

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.viewModels
import com.dorvomex.sdk.R
import com.dorvomex.sdk.llprivate.LLAction.ApplyLLUIThemeToNavigationNoRouteFoundDialogFragmentFinish
import com.dorvomex.sdk.llprivate.LLAction.HideNavigationNoRouteFoundDialogFinish
import com.dorvomex.sdk.llprivate.LLAction.HideNavigationNoRouteFoundDialogStart
import com.dorvomex.sdk.llprivate.LLAction.ShowNavigationNoRouteFoundDialogFinish
import com.dorvomex.sdk.llprivate.LLAction.ShowNavigationNoRouteSameOriginAndDestinationDialogFinish

class NavigationNoRouteFoundDialogFragment: DialogFragment(), LLUIObserver {

    // The view model is shared with the parent fragment.
    private val llViewModel: LLViewModel by viewModels(ownerProducer = {requireParentFragment()})

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.ll_navigation_no_route_found_dialog, container, false)
    }

    /**
     * These lateinit view references are assigned only in initIDs; reading one earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var llNavigationNoRouteFoundDialogContent: View
    private lateinit var llNavigationNoRouteFoundTitleTextView: TextView
    private lateinit var llNavigationNoRouteFoundSubtitleTextView: TextView
    private lateinit var llNavigationNoRouteFoundButton: Button

    /**
     * Uses requireView, so it may only run after onCreateView has returned a view, as it does from
     * onViewCreated.
     */
    private fun initIDs() {
        llNavigationNoRouteFoundDialogContent = requireView().findViewById(R.id.llNavigationNoRouteFoundDialogContent)
        llNavigationNoRouteFoundTitleTextView = requireView().findViewById(R.id.llNavigationNoRouteFoundTitleTextView)
        llNavigationNoRouteFoundSubtitleTextView = requireView().findViewById(R.id.llNavigationNoRouteFoundSubtitleTextView)
        llNavigationNoRouteFoundButton = requireView().findViewById(R.id.llNavigationNoRouteFoundButton)
    }

    private fun applyLLUITheme() {
        // Both llState.value and llUITheme are asserted non-null, so a theme flag firing before a
        // theme is set throws a NullPointerException.
        with (llViewModel.llState.value!!) {
            llUITheme!!.let { llUITheme ->
                applyLLUIThemeToViewBackgroundColorFilter(
                    llUITheme.globalBackground,
                    llNavigationNoRouteFoundDialogContent
                )
                applyLLUIThemeToTextView(
                    llUITheme.h1Medium,
                    llUITheme.globalPrimaryText,
                    llNavigationNoRouteFoundTitleTextView,
                )
                applyLLUIThemeToTextView(
                    llUITheme.h3Regular,
                    llUITheme.globalPrimaryText,
                    llNavigationNoRouteFoundSubtitleTextView,
                )
                // The button gets two styles: a rounded background here and text font and color in
                // the next call.
                applyLLUIThemeToRoundedView(
                    llUITheme.globalPrimaryButton,
                    llNavigationNoRouteFoundButton,
                )
                applyLLUIThemeToTextView(
                    llUITheme.h2Medium,
                    llUITheme.globalPrimaryButtonText,
                    llNavigationNoRouteFoundButton,
                )
            }
        }
    }

    /**
     * Dispatches the close actions as a batch instead of hiding the view itself.
     */
    private fun closeDialogFragment() {
        llViewModel.dispatchMultipleActions(
            fragmentCloseActions
        )
    }

    /**
     * Holds a single action, so closing dispatches HideNavigationNoRouteFoundDialogStart only.
     */
    private val fragmentCloseActions = listOf(
        HideNavigationNoRouteFoundDialogStart
    )

    private fun initEventHandlers() {
        // The button and the root view both end in the same close path.
        llNavigationNoRouteFoundButton.setOnClickListener(LLFaultTolerantClickListener {
            closeDialogFragment()
        })

        // A click on the dialog's root view also closes it
        requireView().setOnClickListener {
            closeDialogFragment()
        }
    }

    override fun initUIObservers() {
        with (llViewModel.llState.value!!) {

            // Each observer acts only when its flag is true and ignores false values.
            isApplyLLUIThemeToNavigationNoRouteFoundDialogFragmentInProgress.observe(viewLifecycleOwner,
                LLFaultTolerantObserver {
                    if (it) {
                        applyLLUITheme()
                        llViewModel.dispatchAction(ApplyLLUIThemeToNavigationNoRouteFoundDialogFragmentFinish)
                    }
                }
            )

            isShowNavigationNoRouteFoundDialogInProgress.observe(viewLifecycleOwner,
                LLFaultTolerantObserver {
                    if (it) {
                        // Both show paths use the same view and differ only in which subtitle
                        // string they set before making it visible.
                        llNavigationNoRouteFoundSubtitleTextView.text = getString(R.string.ll_no_path_found_subtitle)
                        requireView().visibility = View.VISIBLE
                        llViewModel.dispatchAction(ShowNavigationNoRouteFoundDialogFinish)
                    }
                }
            )

            isShowNavigationNoRouteSameOriginAndDestinationInProgress.observe(viewLifecycleOwner,
                LLFaultTolerantObserver {
                    if (it) {
                        llNavigationNoRouteFoundSubtitleTextView.text = getString(R.string.ll_no_path_same_origin_destination_subtitle)
                        requireView().visibility = View.VISIBLE
                        llViewModel.dispatchAction(ShowNavigationNoRouteSameOriginAndDestinationDialogFinish)
                    }
                }
            )

            isHideNavigationNoRouteFoundDialogInProgress.observe(viewLifecycleOwner,
                LLFaultTolerantObserver {
                    if (it) {
                        // Hiding sets visibility to GONE and does not dismiss the DialogFragment,
                        // so the fragment and its observers stay alive.
                        requireView().visibility = View.GONE
                        llViewModel.dispatchAction(HideNavigationNoRouteFoundDialogFinish)
                    }
                }
            )
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        LLFaultTolerantLambda {
            super.onViewCreated(view, savedInstanceState)
            // with passes the fragment's dialog, which may be null, to initDialogProperties.
            with (dialog) {
                initDialogProperties(this)
            }
            initIDs()
            initEventHandlers()
            // The view starts hidden, and only the two show observers set it back to VISIBLE.
            requireView().visibility = View.GONE
        }
    }
}
