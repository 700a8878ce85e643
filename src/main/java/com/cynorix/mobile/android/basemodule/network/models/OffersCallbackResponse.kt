/*
 * Holds a nullable callbackLink; @Expose marks it for Gson when only exposed fields are
 * serialized.
 */
package com.cynorix.mobile.android.basemodule.network.models

import androidx.compose.runtime.internal.StabilityInferred

import com.google.gson.annotations.Expose

@StabilityInferred(parameters = 0)
data class OffersCallbackResponse(@Expose val callbackLink: CallbackLink?)
