/*
 * Device and app details sent with a flight schedule request, each field written as an XML element
 * by Simple XML. deviceType and build default to empty strings, and pageId defaults to "FLT_ST",
 * when callers omit them.
 */
package com.cynorix.mobile.android.flightschedules.model

import androidx.annotation.Keep
import org.simpleframework.xml.Element

@Keep
data class FlightScheduleRequestInfo(
    @field:Element
    private var applicationVersion: String,
    @field:Element
    private var channel: String,
    @field:Element
    private var deviceName: String,
    @field:Element
    private var deviceType: String = "",
    @field:Element
    private var appId: String,
    @field:Element
    private var channelId: String,
    @field:Element
    private var transactionId: String,
    @field:Element
    private var osName: String,
    @field:Element
    private var osVersion: String,
    @field:Element
    private var build: String = "",
    @field:Element
    private var pageId: String = "FLT_ST"
)
