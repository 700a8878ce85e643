package com.cynorix.mobile.android.core.domain.complimentaryupgrade.checkin.request

import androidx.annotation.Keep
import org.simpleframework.xml.Element

/**
 * Device and application details sent with a process upgrade request.
 */
@Keep
data class ProcessComplimentaryUpgradeRequestInfo(
    @field:Element(required = false) val applicationVersion: String?,
    @field:Element(required = false) val channel: String?,
    @field:Element(required = false) val deviceType: String?,
    @field:Element(required = false) val deviceName: String?,
    @field:Element(required = false) val appId: String?,
    @field:Element(required = false) val channelId: String?,
    @field:Element(required = false) val transactionId: String?,
    @field:Element(required = false) val osName: String?,
    @field:Element(required = false) val osVersion: String?
)
