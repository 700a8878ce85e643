/*
 * Holds a signed-in user's name, miles balance, membership number and type, and login flags as
 * Gson maps them. Each field carries @Expose, so a Gson instance set to require that annotation
 * still reads and writes all of them.
 */
package com.cynorix.mobile.android.core.domain.oauth.model

import androidx.annotation.Keep

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

@Keep
data class LoginResponse(
    @Expose
    private var firstName: String,

    @Expose
    private val lastName: String,

    @Expose
    private val skymilesBalance: String,

    @Expose
    private val isLoggedIn: Boolean,

    @Expose
    private val isWarmState: Boolean,

    @Expose
    private val hasSQA: Boolean,

    @Expose
    private val hasEmail: Boolean,

    @Expose
    private val isEmailValid: Boolean,

    @Expose
    @SerializedName("smNbr")
    private val skymilesNumber: String,

    @Expose
    @SerializedName("smType")
    private val skymilesType: String,

    @Expose
    private val loginMethod: String,

    @Expose
    private val rememberMe: Boolean,

    @Expose
    private val isBusiness: Boolean,

    @Expose
    private val isSkyPriority: Boolean
)
