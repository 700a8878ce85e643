/*
 * Fixed set of flight carrier codes, each carried only by name.
 */
package com.cynorix.mobile.android.mydelta.accountactivity.model

enum class FlightCodes {
    DL,
    AF,
    KL,
    KLM,
    VS,
    MU,
    KE,
    AM,
    LA,
    WS
}
