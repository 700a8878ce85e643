/*
 * Shows one of three status indicators for the selected POI: a closed label, an open label, or a
 * security wait time with a pulsing image. shouldShow and populateWidgets test the same two cases.
 * The first is a security checkpoint with queue dynamic data that is either temporarily closed or
 * has a non-default, unexpired queue time. The second is any other POI with current open/closed
 * dynamic data. applyLLUITheme stores the theme and styles the views. populateWidgets only makes
 * elements visible, so depopulateWidgets is what resets them before another POI is shown.
 */
package com.dorvomex.sdk.llprivate

import android.view.View
import android.view.ViewGroup
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.widget.ImageView
import android.widget.TextView

import com.dorvomex.sdk.R

internal class POIOpenClosedStatusViewController(
    parentView: View,
    poiContentItemViewGroup: ViewGroup
) : POIContentItemViewController(parentView, poiContentItemViewGroup) {

    /**
     * Set by applyLLUITheme; because it is lateinit, reading it before that call throws.
     */
    private lateinit var llUITheme: LLUITheme

    override fun shouldShow(venue: Venue, poi: POI): Boolean {
        // This must match the first branch of populateWidgets; if the two drift apart, the section
        // can be shown with nothing visible in it.
        val securityCheckpointWithDynamicDataQueueAndNotNoQueueTime = poi.isSecurityCheckpoint() &&
                poi.hasDynamicDataQueue() &&
                (poi.isTemporarilyClosedAccordingToDynamicDataQueue() || poi.isNotQueueTimeDefaultAndNotExpired())
        val poiWithSchedulesDynamicData = poi.hasCurrentDynamicDataOpenClosed()
        // Example: an open checkpoint with queue data but the default queue time fails the first
        // test, yet is still shown when it has current open/closed data, and populateWidgets then
        // takes its second branch.
        return securityCheckpointWithDynamicDataQueueAndNotNoQueueTime || poiWithSchedulesDynamicData
    }

    override fun applyLLUITheme(llUITheme: LLUITheme) {
        this.llUITheme = llUITheme

        // These views are looked up by id on each call rather than kept as fields.
        val llPOISecurityWaitTime = parentView.findViewById<View>(R.id.llPOISecurityWaitTime)
        val llPOISecurityWaitTimeTextView =
            parentView.findViewById<TextView>(R.id.llPOISecurityWaitTimeTextView)
        val llPOIIsPOITemporarilyClosedTextView =
            parentView.findViewById<TextView>(R.id.llPOIIsPOITemporarilyClosedTextView)
        val llPOIIsPOITemporarilyOpenTextView =
            parentView.findViewById<TextView>(R.id.llPOIIsPOITemporarilyOpenTextView)

        applyLLUIThemeToViewBackgroundColorFilter(
            llUITheme.statusWaitTimeBackground,
            llPOISecurityWaitTime
        )
        applyLLUIThemeToTextView(
            llUITheme.h3Regular,
            llUITheme.statusOnTimeAndOpenText,
            llPOISecurityWaitTimeTextView
        )

        applyLLUIThemeToClosedTextView(llUITheme, llPOIIsPOITemporarilyClosedTextView)
        applyLLUIThemeToOpenTextView(llUITheme, llPOIIsPOITemporarilyOpenTextView)
    }

    override fun populateWidgets(llState: LLState) {
        val selectedPOI = llState.selectedPOI!!

        // This UI element shows on both:
        // (1) Security Checkpoints with Dynamic Data, and
        // (2) Any POI with OpenClosed Dynamic Data.

        // (1) Security Checkpoints with Dynamic Data
        if (selectedPOI.isSecurityCheckpoint() && selectedPOI.hasDynamicDataQueue() &&
            (selectedPOI.isTemporarilyClosedAccordingToDynamicDataQueue() || selectedPOI.isNotQueueTimeDefaultAndNotExpired())
        ) {
            // Closed takes precedence over queue time. A checkpoint that is neither closed nor has
            // a non-default, unexpired queue time falls through to the OpenClosed branch.
            if (selectedPOI.isTemporarilyClosedAccordingToDynamicDataQueue()) {
                setClosedTextViewVisibility(View.VISIBLE)
            } else {
                if (selectedPOI.isNotQueueTimeDefaultAndNotExpired()) {
                    showQueueTime(selectedPOI)
                }
            }

        } // (2) Any POI with OpenClosed Dynamic Data
        else if (selectedPOI.hasCurrentDynamicDataOpenClosed()) {
            // Open according to the open/closed data shows the open label; any other state shows
            // the closed label.
            if (selectedPOI.isOpenAccordingToDynamicDataOpenClosed()) {
                setOpenTextViewVisibility(View.VISIBLE)
            } else {
                setClosedTextViewVisibility(View.VISIBLE)
            }
        }
    }

    /**
     * Hides both labels and the queue time so the next POI never inherits the previous POI's status.
     */
    override fun depopulateWidgets(llState: LLState) {
        hideQueueTime()
        setClosedTextViewVisibility(View.GONE)
        setOpenTextViewVisibility(View.GONE)
    }

    private fun showQueueTime(selectedPOI: POI) {
        val showWaitTimeLinearLayout =
            parentView.findViewById<ViewGroup>(R.id.llPOISecurityWaitTime)
        showWaitTimeLinearLayout.visibility = View.VISIBLE

        // The queue time is passed as the format argument of the ll_wait_time string resource.
        val queueTimeInMinutes = parentView.resources.getString(
            R.string.ll_wait_time,
            selectedPOI.queueTimeAccordingToDynamicDataQueue()
        )
        parentView.findViewById<TextView>(R.id.llPOISecurityWaitTimeTextView).text =
            queueTimeInMinutes

        // Fades the pulsing image from fully opaque to fully transparent.
        val blinkingAnimation: Animation = AlphaAnimation(
            1f,  // alpha at start
            0f   // alpha at end
        )

        // Waits 500 ms before the fade starts, and each pass of the fade lasts 1000 ms.
        blinkingAnimation.startOffset = 500
        blinkingAnimation.duration = 1000 // duration - one second

        blinkingAnimation.repeatCount = maybeRepeatAnimationInfinitely()

        // With REVERSE, each repeat plays backwards, so the image fades out and back in rather
        // than jumping back to opaque.
        blinkingAnimation.repeatMode = Animation.REVERSE

        val llPOISecurityWaitTimePulsingImageView =
                parentView.findViewById<ImageView>(R.id.llPOISecurityWaitTimePulsingImageView)
        // startAnimation replaces any animation already running on this image.
        llPOISecurityWaitTimePulsingImageView.startAnimation(blinkingAnimation)
    }

    /**
     * The view is looked up on each call, so this works whether or not applyLLUITheme has run.
     */
    private fun setClosedTextViewVisibility(visibility: Int) {
        val closedTextView =
            parentView.findViewById<TextView>(R.id.llPOIIsPOITemporarilyClosedTextView)

        closedTextView.visibility = visibility
    }

    private fun setOpenTextViewVisibility(visibility: Int) {
        val openTextView =
            parentView.findViewById<TextView>(R.id.llPOIIsPOITemporarilyOpenTextView)

        openTextView.visibility = visibility
    }

    private fun hideQueueTime() {
        val hideWaitTimeLinearLayout =
            parentView.findViewById<ViewGroup>(R.id.llPOISecurityWaitTime)
        hideWaitTimeLinearLayout.visibility = View.GONE
        // Stops the pulse started by showQueueTime, so the hidden image is not left animating.
        parentView.findViewById<ImageView>(R.id.llPOISecurityWaitTimePulsingImageView).clearAnimation()
    }
}
