/*
 * Describes a link with its text, tracking value, URL and button style, all private; the two flags
 * default to false and the strings to null.
 */
package com.cynorix.mobile.android.basemodule.commons.cdp.model

import com.google.gson.annotations.Expose

data class Link(
    @Expose
    private val opensInApp: Boolean = false,
    @Expose
    private val linkText: String? = null,
    @Expose
    private val tracking: String? = null,
    @Expose
    private val url: String? = null,
    @Expose
    private val isDeeplink: Boolean = false,
    @Expose
    private val buttonStyle: String? = null
)
