package com.cynorix.mobile.android.basemodule.network.cookie

import cookiespec.CookieSpecBase
import cookiespec.DomainAttributeHandler
import cookiespec.MaxAgeAttributeHandler
import cookiespec.PathAttributeHandler
import cookiespec.SecureAttributeHandler

/**
 * Cookie spec made of exactly these four attribute handlers. AppCookieHandler uses it both to
 * parse Set-Cookie headers and to match stored cookies.
 */
class DeltaCookieSpec :
    CookieSpecBase(
        PathAttributeHandler(),
        DomainAttributeHandler(),
        MaxAgeAttributeHandler(),
        SecureAttributeHandler()
    )
