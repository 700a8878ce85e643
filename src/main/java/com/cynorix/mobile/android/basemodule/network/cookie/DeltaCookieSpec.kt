/*
 * Sets the cookie rules used for parsing and matching: Apache HttpClient's RFC 6265 spec, built
 * with the basic path, domain, max-age and secure attribute handlers.
 */
package com.cynorix.mobile.android.basemodule.network.cookie

import org.apache.hc.client5.http.impl.cookie.BasicDomainHandler
import org.apache.hc.client5.http.impl.cookie.BasicMaxAgeHandler
import org.apache.hc.client5.http.impl.cookie.BasicPathHandler
import org.apache.hc.client5.http.impl.cookie.BasicSecureHandler
import org.apache.hc.client5.http.impl.cookie.RFC6265CookieSpec

class DeltaCookieSpec :
    RFC6265CookieSpec(
        BasicPathHandler(),
        BasicDomainHandler(),
        BasicMaxAgeHandler(),
        BasicSecureHandler()
    )
