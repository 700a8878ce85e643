package com.cynorix.mobile.android.booking.flightbooking.v6.models

import com.cynorix.mobile.android.core.domain.booking.flightchange.response.Link

/**
 * Wraps a [Link] either as an acknowledgement link or as a fare link.
 */

sealed class BaseLink {
    /**
     * The link is a var, so a wrapper can be repointed after creation.
     */
    class AcknowledgeLink(var link: Link) : BaseLink()
    class FareLink(var link: Link) : BaseLink()


}
