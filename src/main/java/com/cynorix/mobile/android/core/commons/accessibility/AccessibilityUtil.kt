package com.cynorix.mobile.android.core.commons.accessibility

import android.view.View
import androidx.core.view.AccessibilityDelegateCompat
import androidx.core.view.ViewCompat
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat

/**
 * Accessibility helpers for views built in code.
 */
object AccessibilityUtil {

    /** Reads the view as its text, with the hint announced after it. */
    @JvmStatic
    fun setViewAccessibility(view: View, text: CharSequence?, hint: CharSequence?) {
        view.contentDescription = text
        ViewCompat.setAccessibilityDelegate(view, object : AccessibilityDelegateCompat() {
            override fun onInitializeAccessibilityNodeInfo(host: View, info: AccessibilityNodeInfoCompat) {
                super.onInitializeAccessibilityNodeInfo(host, info)
                info.hintText = hint
            }
        })
    }

    /** Announces the view as something that can be clicked (a button). */
    @JvmStatic
    fun setAccessibilityActionOnView(view: View) {
        ViewCompat.setAccessibilityDelegate(view, object : AccessibilityDelegateCompat() {
            override fun onInitializeAccessibilityNodeInfo(host: View, info: AccessibilityNodeInfoCompat) {
                super.onInitializeAccessibilityNodeInfo(host, info)
                info.className = android.widget.Button::class.java.name
                info.addAction(AccessibilityNodeInfoCompat.AccessibilityActionCompat.ACTION_CLICK)
            }
        })
    }
}
