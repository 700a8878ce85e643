/*
 * Closed set of exactly two login flows, SkyMiles and Guest, allowing exhaustive when checks.
 */
package com.cynorix.mobile.android.login

sealed interface LoginFlow{
    object SkyMiles : LoginFlow
    object Guest : LoginFlow
}
