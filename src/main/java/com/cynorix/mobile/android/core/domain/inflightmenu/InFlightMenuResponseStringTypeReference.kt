package com.cynorix.mobile.android.core.domain.inflightmenu

import typeinfo.TypeReference

/**
 * Type reference for a String result
 */
class InFlightMenuResponseStringTypeReference: TypeReference<String>()
