package com.cynorix.mobile.android.bso.baggage.repository

import typeinfo.TypeReference

// Captures the String type argument through its generic superclass
class StringTypeTokenSecondary : TypeReference<String>()
