/*
 * Manages a pop-up inside the fragment's layout: it looks up the pop-up's four views, styles them
 * from a theme, and shows or hides the pop-up root. initViewIDs must run before any other method,
 * because every other method reads the lateinit view fields and would throw if they were unset.
 * init makes the close icon hide the pop-up, while a separate click listener can be set on the
 * pop-up root itself.
 */
package com.dorvomex.sdk.llprivate

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.dorvomex.sdk.R
import com.dorvomex.sdk.llpublic.LLLocusMapsFragment

class NewMapLoadedPopUpViewController(private val llLocusMapsFragment: LLLocusMapsFragment) {

    private lateinit var llNewMapLoadedPopUp: View
    private lateinit var llNewMapLoadedMapImageView: ImageView
    private lateinit var llNewMapLoadedTextVew: TextView
    private lateinit var llNewMapLoadedCloseImageView: ImageView

    /**
     * Must come after initViewIDs, because the lateinit close view is read here.
     */
    fun init() {
        llNewMapLoadedCloseImageView.setOnClickListener(LLFaultTolerantClickListener {
            hideNewMapLoadedPopUp()
        })
    }

    fun applyLLUITheme(llUITheme: LLUITheme) {
        // Inside apply, the success background setting is the receiver, so its colour is applied
        // to the pop-up root view.
        llUITheme.statusSuccessBackground.apply {
            applyLLUIThemeToViewBackgroundColor(llNewMapLoadedPopUp)
        }
        applyLLUIThemeToImageView(llUITheme.globalPrimaryButtonText, llNewMapLoadedMapImageView)
        // Inside apply, h4Medium is the receiver for applyLLUIThemeToTextView, which also takes
        // the primary button text setting.
        llUITheme.h4Medium.apply {
            applyLLUIThemeToTextView(llUITheme.globalPrimaryButtonText, llNewMapLoadedTextVew)
        }
        applyLLUIThemeToImageView(llUITheme.globalPrimaryButtonText, llNewMapLoadedCloseImageView)
    }

    fun initViewIDs() {
        // requireView throws if the fragment has no view yet, so call this only after the
        // fragment's view exists.
        llNewMapLoadedPopUp = llLocusMapsFragment.requireView().findViewById<View>(R.id.llNewMapLoadedPopUp)
        llNewMapLoadedMapImageView = llLocusMapsFragment.requireView().findViewById<ImageView>(R.id.llNewMapLoadedMapImageView)
        llNewMapLoadedTextVew = llLocusMapsFragment.requireView().findViewById<TextView>(R.id.llNewMapLoadedTextVew)
        llNewMapLoadedCloseImageView = llLocusMapsFragment.requireView().findViewById<ImageView>(R.id.llNewMapLoadedCloseImageView)
    }

    fun showNewMapLoadedPopUp() {
        llNewMapLoadedPopUp.visibility = View.VISIBLE
    }

    fun hideNewMapLoadedPopUp() {
        // GONE also takes the pop-up out of layout, so it no longer takes up any space.
        llNewMapLoadedPopUp.visibility = View.GONE
    }

    /**
     * Replaces any earlier listener on the pop-up root; the close icon keeps its own listener from
     * init.
     */
    fun setNewMapLoadedPopUpClickListener(newMapLoadedPopUpClickListener: LLFaultTolerantClickListener) {
        llNewMapLoadedPopUp.setOnClickListener(newMapLoadedPopUpClickListener)
    }
}
