package com.cynorix.mobile.android.basemodule.commons.util

import android.app.Activity
import android.view.WindowManager
import android.view.WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_NONE

/**
 * Utility class to manage screen brightness and keep the screen awake.
 *
 * @property activity The activity whose window brightness should be managed.
 */
class ScreenBrightnessController(
    private val activity: Activity?
) {

    /**
     * Set only by raiseBrightness, so restoreBrightness clears the keep-screen-on flag only after
     * a raise.
     */
    private var brightnessOverridden: Boolean = false

    /**
     * Override screen brightness with a minimum of 75% and keep the screen on.
     */
    fun raiseBrightness() {
        // With a null activity, both methods do nothing.
        activity?.let {
            val layoutParams: WindowManager.LayoutParams = it.window.attributes

            // Ensure percentage is between 0 and 100
            val minBrightnessPercentage: Int = 75
            // 75 / 100f gives 0.75f, already inside 0..1.
            val desiredValue: Float = (minBrightnessPercentage / 100f).coerceIn(0f, 1f)

            // Increase brightness to desiredValue only when it is lower
            if (layoutParams.screenBrightness < desiredValue) {
                layoutParams.screenBrightness = desiredValue
                // Reassigning the attributes is what applies the edited brightness to the window.
                it.window.attributes = layoutParams
            }

            it.window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
            brightnessOverridden = true
        }
    }

    /**
     * Restore default screen brightness.
     */
    fun restoreBrightness() {
        activity?.let {
            val layoutParams: WindowManager.LayoutParams = it.window.attributes
            // Restore default brightness
            layoutParams.screenBrightness = BRIGHTNESS_OVERRIDE_NONE

            // The brightness reset runs on every call, even without an earlier raise.
            it.window.attributes = layoutParams

            if (brightnessOverridden) {
                it.window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
                brightnessOverridden = false
            }
        }
    }
}
