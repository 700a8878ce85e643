/*
 * Callback for a content tap, identified only by an integer type.
 */
package com.cynorix.mobile.android.profile

interface ContentClickListener {
    fun onContentClick(contentType: Int)
}
