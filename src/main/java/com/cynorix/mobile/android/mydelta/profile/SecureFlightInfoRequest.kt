/*
 * Fixes TypeReference's type argument to String through an empty subclass.
 */
package com.cynorix.mobile.android.mydelta.profile

import typeinfo.TypeReference

class SecureFlightInfoRequest : TypeReference<String>()
