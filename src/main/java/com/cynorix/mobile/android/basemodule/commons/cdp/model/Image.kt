/*
 * Holds three optional image variants, all private and null by default, for Gson to fill.
 */
package com.cynorix.mobile.android.basemodule.commons.cdp.model

import com.google.gson.annotations.Expose

data class Image(
    @Expose
    private val oneX: String? = null,
    @Expose
    private val twoX: String? = null,
    @Expose
    private val threeX: String? = null
)
